package com.zalnevan.jbui.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import banner.adapter.BannerAdapter

/**
 * Banner: a ViewPager2 that starts in the middle of its adapter's looping range and turns to the
 * next page every few seconds while the view is attached.
 */
open class JBUIBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val pager = ViewPager2(context)
    private val autoTurn = object : Runnable {
        override fun run() {
            val count = pager.adapter?.itemCount ?: 0
            // Wraps at the end: with 5 pages, item 4 goes to 0. One page or none never turns.
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            // Reposts even when it did not turn, so an adapter set later starts turning.
            postDelayed(this, INTERVAL_MS)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setBannerAdapter(adapter: BannerAdapter<*, *>) {
        pager.adapter = adapter
        pager.setCurrentItem(adapter.getVirtualCount(), false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removed first, so a repeated attach does not start a second timer.
        removeCallbacks(autoTurn)
        postDelayed(autoTurn, INTERVAL_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoTurn)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val INTERVAL_MS = 3000L
    }
}
