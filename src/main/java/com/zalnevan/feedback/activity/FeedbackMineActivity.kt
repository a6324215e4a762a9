/*
 * Lists the user's own feedback entries page by page and switches the screen between loading,
 * list, empty and no-network views. onReady shows the full-screen loading view and starts the
 * first load; later loads come from onCompleted and from taps on the list, empty or no-network
 * views. loadContent guards on the loading flag, requests the current page of listMyComments on an
 * IO thread and passes the main-thread result through handleResult to appendResult. appendResult
 * grows feedbackList, advances page, sets the footer and then picks the list or an error view from
 * whether any entries have been loaded. page is never reset here, so a load asks for page 1 or the
 * page after the last non-empty one.
 */
package com.zalnevan.feedback.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.ActivityStackManager
import app.feedback.FeedbackContentAdapter
import app.feedback2.FeedbackApi
import app.net.HttpObserver
import app.playback.CompletionListener
import app.playback.FeedbackItemDecoration
import com.zalnevan.feedback.FeedbackConfig
import com.zalnevan.feedback.objects.FeedbackContentEntity
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.widget.FeedbackLoadView
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ScreenUtils
import com.dordenia.common.utils.ToastUtils
import feedback.binding.FeedbackMineBinding

class FeedbackMineActivity: KiiBaseActivity<FeedbackMineBinding>(), CompletionListener {
    private var adapter: FeedbackContentAdapter? = null
    private var loadView: FeedbackLoadView? = null

    /**
     * Entries of all loaded pages; the adapter receives this same list on every update.
     */
    private val feedbackList = mutableListOf<FeedbackContentEntity>()
    /**
     * True while a request runs; set and cleared on the main thread.
     */
    var loading = false
    /**
     * 1-based number of the next page to request, incremented only after a non-empty page.
     */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies to the views created afterwards.
        setTheme(FeedbackConfig.getThemeResId())

        super.onCreate(savedInstanceState)
    }

    override fun inflateBinding(inflater: LayoutInflater): FeedbackMineBinding {
        return FeedbackMineBinding.inflate(inflater)
    }

    override fun getRootView(): View {
        return getBinding().feedbackMineStatusHolder
    }

    override fun initViews() {
        getBinding().titleBack.setOnClickListener { onBackClicked(this@FeedbackMineActivity, it) }
        // Type 1 and type 2 get their own default titles and any other value falls to the last
        // branch; a non-empty config title below overrides them.
        if (FeedbackConfig.getFeedbackType() == 1) {
            getBinding().titleView.setText("我的投诉")
        } else if (FeedbackConfig.getFeedbackType() == 2) {
            getBinding().titleView.setText("我的反馈")
        } else {
            getBinding().titleView.setText("我的留言")
        }

        adapter = FeedbackContentAdapter(this)
        loadView = FeedbackLoadView(this)
        // The activity is registered as the footer's load-more action target.
        loadView?.setLoadMoreAction(this)
        adapter?.setFooterView(loadView)

        getBinding().recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        getBinding().recyclerView.itemAnimator = DefaultItemAnimator()
        getBinding().recyclerView.addItemDecoration(FeedbackItemDecoration(ScreenUtils.dpToPx(8.0F).toInt(), ScreenUtils.dpToPx(8.0F).toInt()))
        getBinding().recyclerView.adapter = adapter
        // Tapping the list, the empty view or the no-network view starts a new load of the current
        // page; the loading flag drops taps while a request is running.
        getBinding().recyclerView.setOnClickListener { onRetryClicked(this@FeedbackMineActivity, it) }
        getBinding().mineDataEmpty.root.setOnClickListener { onRetryClicked(this@FeedbackMineActivity, it) }
        getBinding().mineNoNetwork.root.setOnClickListener { onRetryClicked(this@FeedbackMineActivity, it) }

        // Any exception thrown while reading or applying these config texts is swallowed, leaving
        // the type-based title and the layout's own empty text.
        kotlin.runCatching {
            if (!FeedbackConfig.getMineTitle().isNullOrEmpty()) {
                getBinding().titleView.text = FeedbackConfig.getMineTitle()
            }
            if (!FeedbackConfig.getEmptyText().isNullOrEmpty()) {
                getBinding().mineDataEmpty.feedbackEmptyDataTextView.text = FeedbackConfig.getEmptyText()
            }
        }
    }

    override fun onReady() {
        // The full-screen loading view hides the list until the first result decides between the
        // list and an error view.
        showLoadingState()
        loadContent()
    }

    override fun onCompleted() {
        loadContent()
    }

    private fun buildPageParams(): Map<String, String> {
        val param = mutableMapOf<String, String>()
        param["page"] = page.toString()
        return param
    }

    private fun loadContent() {
        // Results are not checked against the page here, since page changes only in appendResult
        // after a result arrives.
        if (loading) {
            return
        }

        val observer = object: HttpObserver<FeedbackContentResult>() {
            override fun onNext(t: FeedbackContentResult) {
                loading = false
                handleResult(this@FeedbackMineActivity, t)
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                loading = false
                handleResult(this@FeedbackMineActivity, null)
            }
        }

        // Set before subscribing so calls arriving during the request are dropped; the footer
        // switches to its loading state.
        loading = true
        loadView?.showLoading()
        FeedbackApi.getApi()
            .listMyComments(buildPageParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Example: the first load fails offline, so the result is null, a toast shows, feedbackList
     * stays empty and showErrorState shows the no-network view; a later tap retries page 1. With
     * entries already shown, a failure only toasts and the list stays visible.
     */
    private fun appendResult(result: FeedbackContentResult?) {
        val r = result
        if (r != null && !r.getContents().isNullOrEmpty()) {
            showListState()
            if (page == 1) {
                feedbackList.clear()
            }
            feedbackList.addAll(r.getContents()!!)
            adapter?.setItems(feedbackList)
            page++
            loadView?.showLoadMore()
        } else {
            if (r == null) {
                ToastUtils.showToast("网络请求失败，请重试")
                loadView?.showLoadMore()
            } else {
                // This toast is shown even on the first load, so an account with no entries sees
                // it once.
                ToastUtils.showToast("暂无更多数据")
                loadView?.showNoMoreData()
            }
        }
        // The final view depends on the entries loaded so far, not on this result alone.
        if (feedbackList.isEmpty()) {
            showErrorState()
        } else {
            showListState()
        }
    }

    private fun showListState() {
        getBinding().viewLoading.root.setVisibility(View.GONE)
        getBinding().recyclerView.setVisibility(View.VISIBLE)
        getBinding().mineDataEmpty.root.setVisibility(View.GONE)
        getBinding().mineNoNetwork.root.setVisibility(View.GONE)
    }

    private fun showLoadingState() {
        getBinding().viewLoading.root.setVisibility(View.VISIBLE)
        getBinding().recyclerView.setVisibility(View.GONE)
        getBinding().mineDataEmpty.root.setVisibility(View.GONE)
        getBinding().mineNoNetwork.root.setVisibility(View.GONE)
    }

    /**
     * An empty list while connected shows the empty view; without a connection it shows the
     * no-network view.
     */
    private fun showErrorState() {
        getBinding().viewLoading.root.setVisibility(View.GONE)
        getBinding().recyclerView.setVisibility(View.GONE)
        if (NetworkUtils.isNetworkConnected(this)) {
            getBinding().mineDataEmpty.root.setVisibility(View.VISIBLE)
            getBinding().mineNoNetwork.root.setVisibility(View.GONE)
        } else {
            getBinding().mineDataEmpty.root.setVisibility(View.GONE)
            getBinding().mineNoNetwork.root.setVisibility(View.VISIBLE)
        }
    }

    companion object {
        private fun handleResult(activity: FeedbackMineActivity, result: FeedbackContentResult?) {
            activity.appendResult(result)
        }

        private fun onBackClicked(activity: FeedbackMineActivity, v: View) {
            ActivityStackManager.finishActivity(activity)
        }

        /**
         * Retry does not switch to the loading view; the current list or error view stays until
         * the result arrives.
         */
        private fun onRetryClicked(activity: FeedbackMineActivity, v: View) {
            activity.loadContent()
        }
    }

}
