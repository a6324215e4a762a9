/*
 * Turns off ViewPager swiping unless scrollable is true. When it is false, the short-circuit keeps
 * events from ever reaching ViewPager, and returning false leaves them unconsumed.
 */
package com.zalnevan.recording.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * @功能: 防左右滑动->ViewPager
 */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    var scrollable = false

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return scrollable && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return scrollable && super.onTouchEvent(event)
    }
}
