/*
 * Draws a waveform picture with a draggable cut indicator and reports the indicator's position as
 * a fraction from 0 to 1. onSizeChanged stores the size and calls updateLayout, which sizes the
 * indicator to the full view height, parks it at the left edge and insets the waveform background.
 * A touch that goes down inside the indicator starts a drag. Each move shifts the indicator by the
 * distance since the previous event through moveCutBy, which clamps it and notifies
 * onCutPercentChanged, and lifting the finger reports onCutFinished. setCutPercent moves the
 * indicator from outside, but only while no drag is in progress.
 */
package com.zalnevan.recording.module.audiofuc.split.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.zalnevan.recording.R
import resource.ResourceManager
import dimen.DpUtils

class AudioWaveSplitSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * onCutPercentChanged fires on every drag step and on resetCut with 0; onCutFinished fires
     * once at the end of a drag. setCutPercent calls neither.
     */
    interface WaveCutListener {
        fun onCutPercentChanged(percent: Float) // 0~1
        fun onCutFinished(percent: Float)
    }

    private var cutListener: WaveCutListener? = null

    private val indicatorBitmap: Bitmap? = ResourceManager.getBitmapOrNull(R.mipmap.audio_common_split_indicator)
    private val backgroundBitmap: Bitmap? = ResourceManager.getBitmapOrNull(R.mipmap.record_audio_wave_bg_image);

    private val bitmapPaint = Paint().apply { isAntiAlias = true }
    private val maskPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#99E7F4FF")
    }

    private var viewWidth = 0
    private var viewHeight = 0
    private var cutCenterX = 0
    private var cutWidth = 0

    private val indicatorRect = Rect()
    private val backgroundRect = Rect()
    private val maskRect = Rect()
    /**
     * Width-to-height ratio of the indicator; init replaces the default with the bitmap's own
     * ratio, so the indicator keeps its proportions when stretched to the view height.
     */
    private var aspectRatio = 0.4364f
    private var isDragging = false
    private var downX = 0f
    /**
     * lastX feeds incremental drag steps, while downX and downY measure the whole gesture to
     * detect horizontal intent.
     */
    private var lastX = 0f

    private var downY = 0f
    private var touchSlop: Int


    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        indicatorBitmap?.let { bitmap ->
            aspectRatio = bitmap.width.toFloat() / bitmap.height
        }
    }

    fun updateDragState(downX: Float, downY: Float) {
        // A drag only starts when the touch lands inside the indicator's current rectangle.
        isDragging = indicatorRect.contains(downX.toInt(), downY.toInt())
    }

    fun updateLayout() {
        // Skipped until the view has a real size.
        if (viewWidth <= 0 || viewHeight <= 0) return

        val rectWidth = (viewHeight * aspectRatio).toInt()
        cutWidth = rectWidth

        cutCenterX = rectWidth / 2

        indicatorRect.apply {
            left = 0
            top = 0
            right = cutCenterX + rectWidth / 2
            bottom = viewHeight
        }

        val offset = viewHeight / 4
        backgroundRect.apply {
            // The waveform background is inset by half the indicator width on each side and by a
            // quarter of the height top and bottom, so the indicator's center can travel its full
            // length.
            left = rectWidth / 2
            top = offset
            right = viewWidth - rectWidth / 2
            bottom = viewHeight - offset
        }

        maskRect.apply {
            left = 0
            top = 0
            right = viewWidth
            bottom = viewHeight
        }

        invalidate()
    }


    fun moveCutBy(dx: Float): Boolean {
        // The step is truncated to whole pixels before being applied.
        val deltaX = dx.toInt()
        if (!isDragging) return false
        val newCenter = cutCenterX + deltaX

        // The center is clamped so the indicator stays inside the view; for a cutWidth of 48 in a
        // 500px view it stays within 24..476.
        cutCenterX = when {
            newCenter < cutWidth / 2 -> cutWidth / 2
            newCenter > viewWidth - cutWidth / 2 -> viewWidth - cutWidth / 2
            else -> newCenter
        }

        indicatorRect.apply {
            left = cutCenterX - cutWidth / 2
            top = 0
            right = cutCenterX + cutWidth / 2
            bottom = viewHeight
        }

        notifyPercentChanged()
        return true
    }

    fun notifyPercentChanged() {
        // The percent is the indicator's left edge over the free travel; with cutWidth 48 and
        // width 500, a center of 250 gives 226 / 452 = 0.5.
        val percent = (cutCenterX - cutWidth / 2).toFloat() / (viewWidth - cutWidth)
        cutListener?.onCutPercentChanged(percent)
    }

    fun setCutPercent(percent: Float) {
        // A programmatic update is ignored while the user drags, so a playback position cannot
        // pull the indicator out from under the finger.
        if (isDragging) return
        // This is the inverse of the percent formula: 0.5 * 452 + 24 = 250 in the example above.
        // The value is not clamped, so a percent outside 0..1 puts the indicator beyond the range
        // that moveCutBy enforces.
        val newCenter = (percent * (viewWidth - cutWidth)).toInt() + cutWidth / 2
        cutCenterX = newCenter

        indicatorRect.apply {
            left = cutCenterX - cutWidth / 2
            top = 0
            right = cutCenterX + cutWidth / 2
            bottom = viewHeight
        }
        invalidate()
    }

    fun resetCut() {
        // Returns the indicator to the left edge through updateLayout and reports 0.
        updateLayout()
        cutListener?.onCutPercentChanged(0f)
    }

    fun getCurrentPercent(): Float {
        return (cutCenterX - cutWidth / 2).toFloat() / (viewWidth - cutWidth)
    }

    fun setWaveCutListener(listener: WaveCutListener?) {
        this.cutListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        canvas ?: return
        // The layers are drawn in order: the rounded mask, then the waveform, then the indicator
        // on top.
        canvas.drawRoundRect(
            RectF(maskRect),
            DpUtils.dpToPx(4),
            DpUtils.dpToPx(4),
            maskPaint
        )

        backgroundBitmap?.let {
            canvas.drawBitmap(it, null, backgroundRect, bitmapPaint)
        }
        indicatorBitmap?.let {
            canvas.drawBitmap(it, null, indicatorRect, bitmapPaint)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        this.viewWidth = width
        this.viewHeight = height
        updateLayout()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                updateDragState(event.x, event.y)
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                // The parent is asked to stop intercepting only once the total movement is mostly
                // horizontal and at least the system touch slop.
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) >= touchSlop) {
                    // 水平滑动是真实操作时，阻止父类拦截
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                // Movement is applied relative to the previous event rather than to the down
                // point, so each step adds only the new distance.
                val dragDx = event.x - lastX
                lastX = event.x
                if (moveCutBy(dragDx)) {
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releases the parent's intercept block and reports the final percent only if a
                // drag was actually in progress.
                parent?.requestDisallowInterceptTouchEvent(false)
                if (isDragging) {
                    cutListener?.onCutFinished(getCurrentPercent())
                }
                isDragging = false
            }
        }
        // Returning true keeps the view receiving the move and up events of every gesture that
        // starts on it.
        return true
    }

}
