/*
 * Wraps both ViewPager touch entry points so that any Throwable from them is logged instead of
 * propagating. On failure each method returns false, which reports the event as neither
 * intercepted nor consumed. The class is open so that other pagers can extend it.
 */
package com.zalnevan.recording.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import logging.Logger

open class SafeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var result = false
        try {
            result = super.onInterceptTouchEvent(ev)
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
        return result
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        var result = false
        try {
            result = super.onTouchEvent(ev)
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
        return result
    }

}
