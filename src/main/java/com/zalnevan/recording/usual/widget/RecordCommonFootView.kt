/*
 * Footer for paged lists with three exclusive states: a loading indicator, a load-more hint, or a
 * no-more-data hint. Each show method sets the visibility of both children together, so the last
 * call alone decides what appears. The two hints share one text view and differ only in the string
 * resource.
 */
package com.zalnevan.recording.usual.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.recording.binding.RecordViewLoadingFooterBinding
import com.zalnevan.recording.R

class RecordCommonFootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: RecordViewLoadingFooterBinding =
        RecordViewLoadingFooterBinding.inflate(LayoutInflater.from(context), this, true)

    fun showLoadMore() {
        binding.loadingView.visibility = GONE
        binding.textView.visibility = VISIBLE
        binding.textView.setText(R.string.record_load_more_data_tips)
    }

    fun showLoading() {
        binding.loadingView.visibility = VISIBLE
        binding.textView.visibility = GONE
    }

    fun showNoMore() {
        binding.loadingView.visibility = GONE
        binding.textView.visibility = VISIBLE
        binding.textView.setText(R.string.record_no_more_data_tips)
    }

}
