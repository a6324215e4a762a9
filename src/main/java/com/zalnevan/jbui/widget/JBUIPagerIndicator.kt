/*
 * attachToViewPager copies the page count and current page, then a page callback keeps both
 * current and redraws. onMeasure sizes the row from the count, and onDraw centres the dots
 * horizontally.
 */
package com.zalnevan.jbui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots, one per page of the attached ViewPager2, the current page's dot drawn darker.
 */
open class JBUIPagerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val radius = 3f * density
    /**
     * Space between the edges of neighbouring dots.
     */
    private val gap = 8f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var current = 0

    fun attachToViewPager(pager: ViewPager2) {
        // An adapter set after this call is seen only at the next page selection.
        count = pager.adapter?.itemCount ?: 0
        current = pager.currentItem
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                count = pager.adapter?.itemCount ?: 0
                current = position
                invalidate()
            }
        })
        // Width depends on count, so a new layout pass is needed.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example at density 2: 3 dots give 3×12 + 2×16 = 68px plus padding. With no pages the
        // width is just the padding, because the gap count is clamped at 0.
        val w = (count * radius * 2 + (count - 1).coerceAtLeast(0) * gap).toInt() + paddingLeft + paddingRight
        val h = (radius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val total = count * radius * 2 + (count - 1).coerceAtLeast(0) * gap
        // Centres the row in the full width, without padding. For example, width 100 and total 68
        // put the first centre at 22.
        var x = (width - total) / 2 + radius
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(x, y, radius, paint)
            x += radius * 2 + gap
        }
    }
}
