/*
 * A single text line shows one of three states. The whole footer is clickable, but a tap reaches
 * the action only in the load-more state.
 */
package com.zalnevan.feedback.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.playback.CompletionListener
import feedback.binding.FeedbackLoadMoreBinding

/**
 * Footer of the feedback lists: "loading", "load more" (a tap asks for the next page) or "no more".
 */
class FeedbackLoadView(context: Context) : FrameLayout(context) {

    private val binding = FeedbackLoadMoreBinding.inflate(LayoutInflater.from(context), this)
    private var loadMoreAction: CompletionListener? = null
    /**
     * Set by show; true only while "load more" is displayed.
     */
    private var canLoadMore = false

    init {
        // RecyclerView params, full width, so the footer can sit as a list item.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.feedbackLoadMoreTextView.gravity = Gravity.CENTER
        setOnClickListener {
            // A second tap before another state is set calls the action again.
            if (canLoadMore) loadMoreAction?.onCompleted()
        }
    }

    fun setLoadMoreAction(action: CompletionListener?) {
        loadMoreAction = action
    }

    fun showLoading() = show("正在加载...", false)

    fun showLoadMore() = show("点击加载更多", true)

    fun showNoMoreData() = show("没有更多了", false)

    private fun show(text: String, loadMore: Boolean) {
        canLoadMore = loadMore
        binding.feedbackLoadMoreTextView.text = text
    }
}
