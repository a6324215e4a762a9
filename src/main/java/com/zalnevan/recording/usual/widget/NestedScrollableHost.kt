/*
 * Wraps one scrollable child inside a ViewPager2 and decides, gesture by gesture, whether the
 * pager or the child gets the touches. For each intercepted event it finds the nearest ancestor
 * ViewPager2 and checks that the child can scroll along the pager's axis. It then allows or blocks
 * interception by ancestors, based on the gesture's main direction and whether the child can still
 * scroll that way. startX and startY carry the down position to later move events.
 */
package com.zalnevan.recording.usual.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * 控制ViewPager2与内部可滚动子控件的按方向滑动冲突
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var touchSlop = 0
    private var startX = 0f
    private var startY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A finger moving right (delta > 0) means the content scrolls back toward its start, so
        // the child is asked about dir -1; a delta of 0 gives dir 0.
        val dir = -delta.sign.toInt()
        // 0 and 1 are ViewPager2's horizontal and vertical orientations; any other value throws.
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(dir) ?: false
            1 -> getChild()?.canScrollVertically(dir) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    fun handleTouchEvent(ev: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation

        // 检查视口是否是可滚动的，如果不是就不用管了.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            startX = ev.x
            startY = ev.y
            // Claims the gesture at first; the first move past touch slop decides who keeps it.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - startX
            val dy = ev.y - startY
            val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL

            // Movement along the pager's own axis is halved. On a horizontal pager, dx 40 and dy
            // 25 become 20 and 25, so the gesture counts as perpendicular.
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

            // Until either scaled distance exceeds touchSlop, the claim made on ACTION_DOWN stays.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // 判断手势方向是否与ViewPager2方向垂直
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // 允许父控件（ViewPager2）获取事件去处理
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 视口可以滚动的话，不让父控件（ViewPager2）拦截事件
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    /**
     * handleTouchEvent only changes what ancestors may intercept; whether this view intercepts is
     * left to super.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

}
