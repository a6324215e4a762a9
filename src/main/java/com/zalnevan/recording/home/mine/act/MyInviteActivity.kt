/*
 * Lists invite records fetched page by page from the invite-page endpoint, and offers two ways
 * into the invite share screen. initViews does the setup: it registers InviteDataObserver on the
 * view model's inviteData, wires the clicks, and installs an empty InviteAdapter in the list.
 * loadContent then checks connectivity, switches the state views to loading and calls
 * loadInvitePage. That request is subscribed on the IO scheduler and reports on the main thread to
 * an InvitePageObserver, which wraps an InviteLoadCallback built on the same viewModel that
 * inviteData belongs to.
 */
package com.zalnevan.recording.home.mine.act

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.zalnevan.recording.R
import com.zalnevan.recording.common.widget.SafeLinearLayoutManager
import com.zalnevan.recording.module.share.invite.InviteShareActivity
import com.dordenia.common.app.KiiBaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import resource.ResourceManager
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import lib.recorder.core.binding.MyInviteBinding
import lib.recorder.core.home.mine.adapter.InviteAdapter
import lib.recorder.core.home.mine.listener.InviteDataObserver
import lib.recorder.core.home.mine.listener.InviteRefreshListener
import lib.recorder.core.home.mine.model.InviteLoadCallback
import lib.recorder.core.home.mine.model.MyInviteViewModel
import lib.recorder.core.module.http.api.WithdrawApi
import lib.recorder.core.module.http.observer.InvitePageObserver
import lib.recorder.core.module.vip.VipHelper
import java.util.ArrayList

class MyInviteActivity : KiiBaseActivity<MyInviteBinding>() {

    companion object{

        const val CODE = 0
    }

    /**
     * Scoped to this activity by viewModels(), so every InviteLoadCallback and the inviteData
     * observer work with the one instance.
     */
    val viewModel: MyInviteViewModel by viewModels()

    var firstLoad = true

    /**
     * Last page taken as loaded; loadInvitePage always asks for currentPage + 1, so with the
     * starting value of 0 the first request is for page 1.
     */
    var currentPage = 0
    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: InviteAdapter

    override fun isTitleBarEnabled(): Boolean {
       return true
    }

    override fun inflateBinding(inflater: LayoutInflater): MyInviteBinding {
        return MyInviteBinding.inflate(inflater)
    }

    override fun getStateTargetView(): View {
       return binding.statusBarView
    }

    override fun initViews() {
        // The observation is tied to this activity's lifecycle, so InviteDataObserver only gets
        // updates while the screen is active and is removed when it is destroyed.
        viewModel.inviteData.observe(this, InviteDataObserver(this))

        binding.backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finishActivity(this@MyInviteActivity)
            }
        })

        // Both the button and the whole invite layout open the same share screen.
        binding.inviteButton.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                InviteShareActivity.start(this@MyInviteActivity)
            }

        })

        binding.inviteLayout.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                InviteShareActivity.start(this@MyInviteActivity)
            }
        })

        adapter = InviteAdapter(this, ArrayList())
        binding.recyclerView.layoutManager = SafeLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.x(InviteRefreshListener(this))

    }

    override fun loadContent() {
        // Without a connection no request is made: a toast is shown and the error view is shown in
        // place of loading.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(
                ResourceManager.getString(
                    R.string.no_network
                )
            )
            showErrorState()
            return
        }

        // Only the loading view is left visible while the request is in flight.
        binding.loadingView.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        loadInvitePage()
    }

    fun loadInvitePage(){
        val nextPage  =currentPage + 1
        val token = VipHelper.getToken()
        val callback = InviteLoadCallback(viewModel)
        // With an empty token no request is sent, and inviteData is handed null through j instead.
        if (token.isEmpty()) {
            viewModel.inviteData.j(null)
        } else {
            // This catch only sees failures thrown while building or subscribing the request;
            // errors the stream emits later go to the observer, and ex.message may be null.
            try {
                val observer = InvitePageObserver(callback)
                WithdrawApi.CODE.api.getInvitePage(
                    token,
                    hashMapOf(
                        Pair("page", nextPage.toString())
                    )
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            } catch (ex: Throwable) {
                callback.onError(ex.message)
            }
        }

    }

    /**
     * Also used by loadContent when there is no network; it hides the loading and empty views.
     */
    fun showErrorState() {
        binding.loadingView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }


}
