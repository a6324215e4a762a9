/*
 * Holds the selection as two pixel positions, startX and endX, inside a track that leaves one
 * handle width free on each side so the handles can be drawn outside it. onSizeChanged sizes the
 * handles and selects the whole track. Touch events move one handle at a time and report fractions
 * from currentPercent to the listener during and at the end of a drag. onDraw paints the
 * background, masks, progress line and handles from those fields, and progress is kept apart as a
 * fraction of the same track.
 */
package com.zalnevan.recording.module.audiofuc.audcut.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zalnevan.recording.R
import dimen.DpUtils
import resource.ResourceManager

/**
 * Strip with two draggable handles over a wave background: the part between them is the
 * selection to keep, reported as start and end fractions (0..1) of the track; a line shows the
 * playback progress.
 */
class AudioWaveCutSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * onCutChanged fires on every move and on resetSelection; onCutFinished fires only when a drag
     * that grabbed a handle ends.
     */
    interface WaveCutListener {
        fun onCutChanged(percentStart: Float, percentEnd: Float)
        fun onCutFinished(percentStart: Float, percentEnd: Float)
    }

    private var cutListener: WaveCutListener? = null

    private val leftBitmap: Bitmap? = ResourceManager.getBitmapOrNull(R.mipmap.record_audio_wave_left)
    private val rightBitmap: Bitmap? = ResourceManager.getBitmapOrNull(R.mipmap.record_audio_wave_right)
    private val backgroundBitmap: Bitmap? = ResourceManager.getBitmapOrNull(R.mipmap.record_audio_wave_bg_image)

    private val bitmapPaint = Paint().apply { isAntiAlias = true }
    private val maskPaint = Paint().apply { color = Color.parseColor("#99E7F4FF") }
    private val progressPaint = Paint().apply {
        color = Color.parseColor("#3D7BFF")
        strokeWidth = DpUtils.dpToPx(2)
    }

    /**
     * Pixel sizes and positions in view coordinates; they hold real values only after
     * onSizeChanged has run.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    private var handleWidth = 0
    private var startX = 0
    private var endX = 0
    private var progress = 0f

    // 0: none, 1: start handle, 2: end handle
    private var dragging = 0
    private var lastX = 0f

    /**
     * The track is inset by one handle width on each side, e.g. a width of 400 with handles of 40
     * gives a track from 40 to 360.
     */
    private val trackLeft get() = handleWidth
    private val trackRight get() = viewWidth - handleWidth

    /** The selection as (start, end) fractions of the track. */
    val currentPercent: Pair<Float, Float>
        get() {
            // Example: a track from 40 to 360 has range 320, so startX 120 and endX 280 give
            // (0.25, 0.75).
            val range = trackRight - trackLeft
            if (range <= 0) return Pair(0f, 1f)
            return Pair((startX - trackLeft).toFloat() / range, (endX - trackLeft).toFloat() / range)
        }

    fun setWaveCutListener(listener: WaveCutListener?) {
        this.cutListener = listener
    }

    /** Selects the whole file again. */
    fun resetSelection() {
        startX = trackLeft
        endX = trackRight
        progress = 0f
        invalidate()
        // The listener hears the full range through onCutChanged, not onCutFinished.
        currentPercent.let { cutListener?.onCutChanged(it.first, it.second) }
    }

    fun setProgress(percent: Float) {
        // Out-of-range values are clamped, e.g. 1.3 draws at the right end of the track.
        progress = percent.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        viewWidth = width
        viewHeight = height
        // Handle width follows the height and the handle image's shape.
        val ratio = leftBitmap?.let { it.width.toFloat() / it.height } ?: 0.4364f
        // The cap keeps the track at least half the view wide; e.g. height 100 with the fallback
        // ratio gives 43, but a view 120 wide caps it at 30.
        handleWidth = (height * ratio).toInt().coerceAtMost(width / 4)
        // A resize selects the whole track again, dropping any earlier drag.
        startX = trackLeft
        endX = trackRight
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The background fills the middle half of the height, e.g. a height of 100 draws it from
        // 25 to 75.
        val offset = viewHeight / 4
        backgroundBitmap?.let {
            canvas.drawBitmap(it, null, Rect(trackLeft, offset, trackRight, viewHeight - offset), bitmapPaint)
        }
        // The parts outside the selection are masked.
        canvas.drawRect(trackLeft.toFloat(), 0f, startX.toFloat(), viewHeight.toFloat(), maskPaint)
        canvas.drawRect(endX.toFloat(), 0f, trackRight.toFloat(), viewHeight.toFloat(), maskPaint)
        // Maps the fraction onto the track, e.g. progress 0.5 on a track from 40 to 360 draws at
        // 200.
        val progressX = trackLeft + progress * (trackRight - trackLeft)
        canvas.drawLine(progressX, 0f, progressX, viewHeight.toFloat(), progressPaint)
        // Handles are drawn last so they sit above the masks and the progress line.
        leftBitmap?.let { canvas.drawBitmap(it, null, Rect(startX - handleWidth, 0, startX, viewHeight), bitmapPaint) }
        rightBitmap?.let { canvas.drawBitmap(it, null, Rect(endX, 0, endX + handleWidth, viewHeight), bitmapPaint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                val x = event.x.toInt()
                // A press picks the handle it lands on; the start handle sits left of startX, the
                // end handle right of endX.
                dragging = when {
                    // When the handles touch, both ranges share one x, and a press there takes the
                    // start handle because it is checked first.
                    x in (startX - handleWidth)..startX -> 1
                    x in endX..(endX + handleWidth) -> 2
                    else -> 0
                }
                // Claiming the gesture keeps a scrolling parent from taking the drag away.
                if (dragging != 0) parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // Movement is taken relative to the previous event and truncated to whole pixels.
                val dx = (event.x - lastX).toInt()
                lastX = event.x
                // The handles can meet but never pass each other.
                when (dragging) {
                    // Example: startX 300, endX 320 and dx +50 stop the start handle at 320.
                    1 -> startX = (startX + dx).coerceIn(trackLeft, endX)
                    2 -> endX = (endX + dx).coerceIn(startX, trackRight)
                    else -> return true
                }
                invalidate()
                currentPercent.let { cutListener?.onCutChanged(it.first, it.second) }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // A press that grabbed no handle reports nothing on release.
                if (dragging != 0) {
                    currentPercent.let { cutListener?.onCutFinished(it.first, it.second) }
                }
                dragging = 0
            }
        }
        // Returning true for every event keeps the rest of the gesture coming, even when no handle
        // was pressed.
        return true
    }
}
