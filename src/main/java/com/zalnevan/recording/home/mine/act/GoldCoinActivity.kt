/*
 * Shows the user's gold coin records in a list. The records come back through the view model's
 * coinRecords LiveData to CoinObserver. loadData checks the network, then either shows the empty
 * view or shows the loading view and asks the view model for the next page.
 */
package com.zalnevan.recording.home.mine.act

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.zalnevan.recording.R
import com.zalnevan.recording.common.widget.SafeLinearLayoutManager
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import resource.ResourceManager
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import modules.recorder.app.business.vip.VipHelper
import modules.recorder.app.databinding.MyGoldBinding
import modules.recorder.app.ui.mine.adapter.GoldCoinAdapter
import modules.recorder.app.ui.mine.listener.CoinObserver
import modules.recorder.app.ui.mine.listener.WithdrawCallback
import modules.recorder.app.ui.mine.viewmodel.GoldViewModel
import java.util.ArrayList

class GoldCoinActivity : KiiBaseActivity<MyGoldBinding>(){
	val viewModel by viewModels<GoldViewModel>()
    /**
     * Starts at START_PAGE, so with 0 the first request asks for page 1.
     */
    var currentPage = START_PAGE
    var firstLoad = true
	lateinit var adapter: GoldCoinAdapter
	override fun inflateBinding(inflater: LayoutInflater) = MyGoldBinding.inflate(inflater)
	override fun initView(){
		// Observed with this activity as lifecycle owner, so records are delivered only while it
		// is active.
		viewModel.coinRecords.observe(this, CoinObserver(this))
		binding.backView.setOnClickListener(object : DebouncedClickListener() {
			override fun onDebouncedClick(v: View) {
				ActivityUtils.finishPage(this@GoldCoinActivity)
			}
		})
		// Starts with an empty list so the RecyclerView has an adapter before any records arrive.
		adapter = GoldCoinAdapter(this, ArrayList())
		binding.recyclerView.layoutManager = SafeLinearLayoutManager(this)
		binding.recyclerView.adapter = adapter
		binding.refreshLayout.x(WithdrawCallback(this))
	}
    override fun loadData() {
        // Without a network no request is made, and the empty view replaces the loading view.
        if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(ResourceManager.getString(R.string.no_network))
            showEmptyState()
            return
        }
		// The placeholder views are hidden so only the loading view shows while the request runs.
		binding.loadingView.setVisibility(View.VISIBLE)
		binding.emptyView.visibility = View.GONE
		binding.noDataView.visibility = View.GONE
        loadCoinRecords()
    }
	override fun getStatusView():View{
		return binding.statusBarView
	}

    fun loadCoinRecords() {
        // Requests the page after the current one; currentPage itself is not advanced here
        val page = currentPage + 1
		val appToken =
			VipHelper.VipManager.getToken()
		viewModel.loadCoinRecord(page, appToken)
    }
    fun showEmptyState() {
		binding.loadingView.setVisibility(View.GONE)
		binding.emptyView.setVisibility(View.VISIBLE)
		binding.noDataView.setVisibility(View.GONE)
    }

	private val binding get() = getBinding<MyGoldBinding>()
	
	companion object {
        const val START_PAGE = 0
    }

}
