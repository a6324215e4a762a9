/*
 * Draws a horizontal bar filled from the left edge in proportion to progress out of 100, using the
 * project color. The progress setter clamps the value and invalidates, onLayout caches the view
 * size, and each onDraw rebuilds the rectangle from both before painting it.
 */
package com.zalnevan.recording.module.webview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zalnevan.recording.R
import resource.ResourceManager
import kotlin.math.max
import kotlin.math.min

class WebProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var viewWidth = 0

    private var viewHeight = 0

    private val maxProgress = 100f

    var progress = 0f
        set(value) {
            // Clamps to 0..100, so 150 stores 100 and -5 stores 0.
            field = clampProgress(value)
            invalidate()
        }

    private val projectColor: Int = ResourceManager.getColorOrZero(R.color.project_color)

    private val paint = Paint().apply {
        isAntiAlias = true
        color = projectColor
        style = Paint.Style.FILL
    }

    private val progressRect = RectF()

    private fun updateRect() {
        progressRect.left = 0f
        progressRect.top = 0f
        // The fill width scales linearly: progress 25 on a 400 px wide view gives right = 100.
        progressRect.right = progress * viewWidth / maxProgress
        progressRect.bottom = viewHeight.toFloat()
    }

    private fun clampProgress(value: Float): Float {
        return min(max(value, 0f), maxProgress)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Cached here so updateRect uses the laid-out size; before layout both are 0 and the bar
        // has no area.
        viewWidth = width
        viewHeight = height
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        updateRect()
        canvas.drawRect(progressRect, paint)
    }
}
