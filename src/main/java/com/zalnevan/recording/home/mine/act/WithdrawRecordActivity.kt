/*
 * Shows the signed-in user's withdrawal history as a list. initViews attaches an observer to the
 * view model's withdrawRecords live data, sets up the back and customer-service buttons, the list
 * and the pull-refresh listener. onLoadData then checks the network, switches the screen to its
 * loading state and calls loadRecords. loadRecords sends the paged request off the main thread and
 * passes its outcome to a WithdrawCallback bound to the view model, so results reach the screen
 * only through withdrawRecords and its observer.
 */
package com.zalnevan.recording.home.mine.act

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.zalnevan.recording.common.widget.SafeLinearLayoutManager
import com.zalnevan.recording.module.about.CustomerWXActivity
import com.recorder.app.data.account.VipHelper
import com.recorder.app.data.network.api.WithdrawApi
import com.recorder.app.data.network.observer.RecordSubscriber
import com.recorder.app.databinding.WithdrawRecordBinding
import com.recorder.app.ui.mine.adapter.RecordAdapter
import com.recorder.app.ui.mine.listener.RecordRefreshListener
import com.recorder.app.ui.mine.listener.WithdrawRecordObserver
import com.recorder.app.ui.mine.viewmodel.WithdrawCallback
import com.recorder.app.ui.mine.viewmodel.WithdrawRecordViewModel
import app.activity.ActivityStackManager
import listener.DebouncedClickListener
import resource.ResourceManager
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.app.KiiBaseActivity
import java.util.ArrayList
import java.util.HashMap

class WithdrawRecordActivity : KiiBaseActivity<WithdrawRecordBinding>() {

    companion object {
        /**
         * A null context starts nothing, so callers can pass a nullable context straight through.
         */
        fun start(context: Context?) {
            if (context != null) {
                context.startActivity(Intent(context, WithdrawRecordActivity::class.java))
            }
        }
    }

    /**
     * The viewModels delegate scopes this to the activity, so it survives configuration changes
     * and is shared by the observer and the callback built from it.
     */
    val viewModel by viewModels<WithdrawRecordViewModel>()
    lateinit var adapter: RecordAdapter
    /**
     * loadRecords asks for pageIndex + 1, so the starting value 0 makes the first request page 1.
     */
    var pageIndex: Int = 0
    var firstLoad = true

    //region about ui

    override fun inflateBinding(inflater: LayoutInflater): WithdrawRecordBinding {
        return WithdrawRecordBinding.inflate(inflater)
    }

    //endregion

    //region about logic

    override fun initViews() {
        // Registered before any load, so the first published result reaches
        // WithdrawRecordObserver, including the null one published when there is no token.
        // Delivery follows this activity's lifecycle.
        viewModel.withdrawRecords.observe(this, WithdrawRecordObserver(this))

        (getBinding() as WithdrawRecordBinding).backView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                ActivityStackManager.finishActivity(this@WithdrawRecordActivity)
            }
        })
        (getBinding() as WithdrawRecordBinding).customerServiceView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                ActivityUtils.startActivity(this@WithdrawRecordActivity, CustomerWXActivity::class.java)
            }
        })

        // The list starts empty; rows arrive later through the observer.
        adapter = RecordAdapter(this, ArrayList())
        (getBinding() as WithdrawRecordBinding).recyclerView.let { recyclerView ->
            recyclerView.layoutManager = SafeLinearLayoutManager(this)
            recyclerView.adapter = adapter
        }
        (getBinding() as WithdrawRecordBinding).refreshLayout.x(RecordRefreshListener(this))
    }

    override fun onLoadData() {
        // With no network the request is never built: a toast is shown and the error view is
        // displayed.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(ResourceManager.getString(2131755043))
            showErrorState()
            return
        }

        (getBinding() as WithdrawRecordBinding).loadingView.isVisible = true
        (getBinding() as WithdrawRecordBinding).errorView.isVisible = false
        (getBinding() as WithdrawRecordBinding).emptyView.isVisible = false

        loadRecords()
    }

    override fun getStatusBarView(): View {
        return (getBinding() as WithdrawRecordBinding).statusBarView
    }

    /**
     * Sends one page request. The subscriber and any synchronous failure both end in the same
     * callback, so the view model receives success and failure alike.
     */
    fun loadRecords() {
        val nextPageIndex = pageIndex + 1
        val token = VipHelper.getUserToken()
        val callback = WithdrawCallback(viewModel)
        if (token.isEmpty()) {
            // Without a token there is nothing to request; publish an empty result
            viewModel.withdrawRecords.j(null)
        } else {
            try {
                val subscriber = RecordSubscriber(callback)
                val api = WithdrawApi.WithdrawApiHolder.getInstance()
                val params = HashMap<String, String>()
                params["page"] = nextPageIndex.toString()
                // Network work runs on the io scheduler and the result is delivered on the main
                // thread, where the callback can update live data and views.
                api.getWithdrawRecords(token, params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(subscriber)
            } catch (e: Throwable) {
                // This catch handles errors thrown while building or subscribing to the request;
                // errors during the request itself go to the subscriber. The message may be null.
                callback.onFailure(e.message)
            }
        }
    }

    //endregion

    //region about state

    fun showErrorState() {
        (getBinding() as WithdrawRecordBinding).loadingView.isVisible = false
        (getBinding() as WithdrawRecordBinding).errorView.isVisible = true
        (getBinding() as WithdrawRecordBinding).emptyView.isVisible = false
    }

    //endregion

    override fun isStatusBarTextDark(): Boolean {
        return true
    }
}
