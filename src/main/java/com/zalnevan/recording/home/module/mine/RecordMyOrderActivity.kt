/*
 * Shows the user's order records and reloads them both when the screen is ready and whenever a
 * MakeInvoiceSuccess event arrives. The loading, empty and list views are switched so that exactly
 * one is visible. showLoading runs at the end of initViews, and the ViewModel's orderRecords
 * LiveData then chooses between content and empty. The empty view's refresh button restarts the
 * same show-loading-then-load cycle.
 */
package com.zalnevan.recording.home.module.mine

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.recording.binding.RecordActivityMyOrderBinding
import app.viewmodel.OrderRecordViewModel
import com.zalnevan.recording.R
import com.zalnevan.recording.usual.rxevent.MakeInvoiceSuccess
import com.dordenia.common.app.KiiBaseActivity
import recording.ui.RecordOrderAdapter
import resource.ResourceManager
import listener.DebouncedClickListener
import eventbus.EventBus

class RecordMyOrderActivity : KiiBaseActivity<RecordActivityMyOrderBinding>() {

    private val viewModel: OrderRecordViewModel by viewModels()

    /**
     * Built when the activity object is constructed; it is created once and reused for every
     * reload.
     */
    private val orderAdapter: RecordOrderAdapter = RecordOrderAdapter(this)

    override fun getRootView(): View = binding.myOrderStatusBar

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getNavigationBarColor(): Int? {
        return ResourceManager.getColorOrZero(R.color.project_content_area_color)
    }

    /**
     * Each received event triggers a fresh load, and the observer then redraws the list; null
     * events are ignored.
     */
    override fun initData() {
        // 监听开票成功事件
        EventBus.subscribe(this, MakeInvoiceSuccess::class.java, { success ->
            if (success != null) {
                viewModel.loadOrderRecords()
            }
        })
    }

    override fun initViews() {
        // titleBar 返回按钮点击
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })

        // 初始化空布局
        binding.emptyView.setEmptyImage(R.mipmap.record_image_data_empty)
        binding.emptyView.setEmptyDesc("暂无订单记录")
        binding.emptyView.setEmptyButtonVisible(true)
        binding.emptyView.setEmptyButtonText("点击刷新")
        binding.emptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showLoading()
                viewModel.loadOrderRecords()
            }
        })

        // 初始化列表View
        binding.contentView.layoutManager = LinearLayoutManager(this)
        binding.contentView.adapter = orderAdapter

        // 绑定 liveData
        viewModel.orderRecords.observe(this) { orders ->
            if(!orders.isNullOrEmpty()) {
                showContent()
                orderAdapter.replaceItems(orders)
            } else {
                showEmpty()
            }
        }

        // Loading is shown before onReady starts the first request, so neither the list nor the
        // empty view flashes first.
        showLoading()
    }

    override fun onReady() {
        viewModel.loadOrderRecords()
    }

    override fun inflateBinding(inflater: LayoutInflater): RecordActivityMyOrderBinding {
        return RecordActivityMyOrderBinding.inflate(inflater)
    }

    private fun showContent() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.contentView.visibility = View.GONE
    }

    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.contentView.visibility = View.GONE
    }
}
