/*
 * Lists feedback entries page by page in a RecyclerView whose adapter carries an edit header and a
 * load-more footer. initViews builds the views and onReady starts the first load; later loads come
 * through onCompleted, and onPlaybackError restarts from page one. Each load goes through
 * loadContent, which guards on the loading flag, requests the current page on an IO thread and
 * hands the main-thread result via handleResult to appendResult. appendResult grows feedbackList,
 * advances page and sets the footer state, so page names the next page to fetch. Picture picking
 * runs through onPlaybackPrepared and onActivityResult into the edit header.
 */
package com.zalnevan.feedback.activity

import android.content.Intent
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
import app.playback.PlaybackListener
import com.zalnevan.feedback.FeedbackConfig
import com.zalnevan.feedback.objects.FeedbackContentEntity
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.widget.FeedbackEditView
import com.zalnevan.feedback.widget.FeedbackLoadView
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ScreenUtils
import com.dordenia.common.utils.ToastUtils
import feedback.binding.FeedbackMainBinding

class FeedbackMainActivity: KiiBaseActivity<FeedbackMainBinding>(), PlaybackListener, CompletionListener {
    private var adapter: FeedbackContentAdapter? = null
    private var editView: FeedbackEditView? = null
    private var loadView: FeedbackLoadView? = null

    /**
     * Entries of all loaded pages, passed as the same instance to the adapter on every update;
     * cleared only when a page-1 result with entries arrives.
     */
    private val feedbackList = mutableListOf<FeedbackContentEntity>()
    /**
     * True from the start of a request until its onNext or onFailure runs; both callbacks run on
     * the main thread, so the flag is not raced.
     */
    var loading = false
    /**
     * 1-based number of the next page to request; incremented only after a non-empty page arrives
     * and set back to 1 by resetPage.
     */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so that it applies to the views created
        // afterwards.
        setTheme(FeedbackConfig.getThemeResId())

        super.onCreate(savedInstanceState)
    }

    override fun inflateBinding(inflater: LayoutInflater): FeedbackMainBinding {
        return FeedbackMainBinding.inflate(inflater)
    }

    override fun getRootView(): View {
        return getBinding().feedbackMainStatusHolder
    }

    override fun initViews() {
        getBinding().titleBack.setOnClickListener { onBackClicked(this@FeedbackMainActivity, it) }
        getBinding().mineView.setOnClickListener { openMineActivity(this@FeedbackMainActivity, it) }
        // Type 1 and type 2 get their own default texts and any other value falls to the last
        // branch; non-empty config titles at the end of this method override these.
        if (FeedbackConfig.getFeedbackType() == 1) {
            getBinding().titleView.setText("投诉")
            getBinding().mineView.setText("我的投诉")
        } else if (FeedbackConfig.getFeedbackType() == 2) {
            getBinding().titleView.setText("意见反馈")
            getBinding().mineView.setText("我的反馈")
        } else {
            getBinding().titleView.setText("留言板")
            getBinding().mineView.setText("我的留言")
        }

        adapter = FeedbackContentAdapter(this)
        editView = FeedbackEditView(this)
        // The activity is registered as the action target of both the edit header and the load
        // footer.
        editView?.setSelectPictureAction(this)
        loadView = FeedbackLoadView(this)
        loadView?.setLoadMoreAction(this)
        adapter?.setHeaderView(editView)
        adapter?.setFooterView(loadView)

        getBinding().recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        getBinding().recyclerView.itemAnimator = DefaultItemAnimator()
        // 8 dp converted to pixels is passed for both decoration arguments.
        getBinding().recyclerView.addItemDecoration(FeedbackItemDecoration(ScreenUtils.dpToPx(8.0F).toInt(), ScreenUtils.dpToPx(8.0F).toInt()))
        getBinding().recyclerView.adapter = adapter

        if (!FeedbackConfig.getMineTitle().isNullOrEmpty()) {
            getBinding().mineView.text = FeedbackConfig.getMineTitle()
        }
        if (!FeedbackConfig.getMainTitle().isNullOrEmpty()) {
            getBinding().titleView.text = FeedbackConfig.getMainTitle()
        }
    }

    override fun onReady() {
        // With initial true, an empty first page sets the footer to no-more-data without a toast.
        loadContent(true)
    }

    // Reloads the list from the first page
    override fun onPlaybackError() {
        // If a request is in flight, this loadContent call is dropped, but the changed page makes
        // that request's callback discard its result and load page 1 instead.
        resetPage()
        loadContent(false)
    }

    override fun onCompleted() {
        loadContent(false)
    }

    // Opens the system picker to choose an image for the feedback
    override fun onPlaybackPrepared() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful pick answering this activity's own request is handled; data.data is
        // passed on as it is, even if it is null.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            editView?.addPicture(data.data)
        }
    }

    /**
     * Example: page 3 gives a single entry with key "page" and value "3".
     */
    private fun buildPageParams(): Map<String, String> {
        val param = mutableMapOf<String, String>()
        param["page"] = page.toString()
        return param
    }

    /**
     * Only one request runs at a time; a call made while loading is dropped rather than queued. A
     * reload asked for mid-request resets the page, so the stale response is discarded and the
     * first page is loaded instead. The flag is cleared on both success and failure, before the
     * result is handled.
     */
    private fun loadContent(initial: Boolean) {
        if (loading) {
            return
        }

        // Example: page 3 is requested, onPlaybackError sets page to 1 meanwhile, so the callback
        // sees 3 != 1, drops the result and loads page 1.
        val requestPage = page
        val observer = object: HttpObserver<FeedbackContentResult>() {
            override fun onNext(t: FeedbackContentResult) {
                loading = false
                if (requestPage != page) {
                    loadContent(false)
                    return
                }
                handleResult(this@FeedbackMainActivity, t, initial)
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                loading = false
                if (requestPage != page) {
                    loadContent(false)
                    return
                }
                handleResult(this@FeedbackMainActivity, null, initial)
            }
        }

        // Set before subscribing so any call arriving while the request runs is dropped.
        loading = true
        loadView?.showLoading()
        // The request runs on an IO thread and the callbacks on the main thread, where the list,
        // page and adapter are touched.
        FeedbackApi.getApi()
            .listComments(buildPageParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Example: page 1 returns 10 entries, so the list is cleared, filled with 10, page becomes 2
     * and the footer offers load-more; the next load asks for page 2.
     */
    private fun appendResult(result: FeedbackContentResult?, initial: Boolean) {
        val r = result
        if (r != null && !r.getContents().isNullOrEmpty()) {
            if (page == 1) {
                feedbackList.clear()
            }
            feedbackList.addAll(r.getContents()!!)
            adapter?.setItems(feedbackList)
            page++
            loadView?.showLoadMore()
        } else if (r != null) {
            if (!initial) {
                ToastUtils.showToast("暂无更多数据")
            }
            loadView?.showNoMoreData()
        } else {
            ToastUtils.showToast("网络请求失败，请重试")
            loadView?.showLoadMore()
        }
    }

    private fun resetPage() {
        page = 1
    }

    companion object {
        const val REQUEST_CODE_PICK_IMAGE = 12009

        private fun handleResult(activity: FeedbackMainActivity, result: FeedbackContentResult?, initial: Boolean) {
            activity.appendResult(result, initial)
        }

        private fun onBackClicked(activity: FeedbackMainActivity, v: View) {
            ActivityStackManager.finishActivity(activity)
        }

        private fun openMineActivity(activity: FeedbackMainActivity, v: View) {
            ActivityUtils.startActivity(activity, Intent(activity, FeedbackMineActivity::class.java))
        }
    }
}
