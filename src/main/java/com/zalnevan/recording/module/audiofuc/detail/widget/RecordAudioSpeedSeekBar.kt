/*
 * A custom view that draws a six-tick track for choosing playback speed, with an indicator bitmap
 * over the selected tick and a highlighted label beneath it. updateLayoutRects builds the geometry
 * once the size is known; onDraw then moves only the horizontal edges of the indicator and the
 * highlight to the current index. Each touch down, move and up snaps x to the nearest tick, and a
 * horizontal drag past the touch slop stops the parent from intercepting. The selected index maps
 * both to labels and to RecordAudioPlaySpeed values, and it starts at 2, the 1x entry.
 */
package com.zalnevan.recording.module.audiofuc.detail.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import dimen.DpUtils
import app.recording.utils.DrawHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.detail.objects.RecordAudioPlaySpeed
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import resource.ResourceManager

/**
 * 播放速度选择 SeekBar
 * 自定义UI形式
 */
class RecordAudioSpeedSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    private var viewWidth = 0
    private var viewHeight = 0
    private var labelBaselineY = 0f

    /**
     * The side length of the square indicator, and the band in which the thinner 6dp track is
     * centered vertically.
     */
    private val trackHeight = DpUtils.dp(18)
    private val paddingX = DpUtils.dp(20)
    private val indicatorBitmap =
        ResourceManager.getBitmapOrNull(R.mipmap.audio_detail_speed_progress_ind)
    private val indicatorRect = RectF()

    private val trackColor = Color.parseColor("#EEEEEE")
    private val tickColor = Color.parseColor("#B0B3B6")
    private val trackPaint: Paint = Paint().apply {
        isAntiAlias = true
    }
    private val trackRect = RectF()

    /**
     * This must match the six entries in speedLabel and getCurrentSelectSpeed; tick spacing
     * divides the track into tickCount - 1 gaps.
     */
    private val tickCount = 6

    private var selectedIndex = 2

    /**
     * The down position is the reference point for judging whether a later move is mostly
     * horizontal.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val labelPaint: Paint = Paint().apply {
        isAntiAlias = true
        textSize = DpUtils.sp(12)
        color = Color.parseColor("#1B86FE")
        textAlign = Paint.Align.CENTER
    }
    /**
     * The selected color is captured before onDraw overwrites labelPaint.color for each label.
     */
    private val selectedLabelColor = labelPaint.color
    private val unselectedLabelColor = Color.parseColor("#999999")

    //选中刻度背景颜色
    private val selectedBgPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#D9EBFF")
    }
    private val thumbWidth = DpUtils.dp(36)
    private val thumbHeight = DpUtils.dp(16)
    private val highlightRect = RectF()
    private var tickSpacing = 0f

    /**
     * Example at a width of 360dp: the track runs from 20dp to 340dp, so the spacing is 320 / 5 =
     * 64dp. The track's top is 10 + (18 - 6) / 2 = 16dp and its center is 19dp. The indicator at
     * index 2 spans 139dp to 157dp horizontally and 10dp to 28dp vertically. The highlight starts
     * at 38dp and is 16dp tall, so it ends at 54dp, inside the 56dp measured height.
     */
    private fun updateLayoutRects() {
        if (viewWidth <= 0 || viewHeight <= 0) {
            return
        }
        val topSpace = DpUtils.dp(10)
        val trackVHeight = DpUtils.dp(6)
        val rectLeft = paddingX.toFloat()
        val rectRight = (viewWidth - paddingX).toFloat()
        trackRect.set(
            rectLeft, topSpace + (trackHeight - trackVHeight) / 2f,
            rectRight, topSpace + (trackHeight - trackVHeight) / 2f + trackVHeight
        )
        tickSpacing = trackRect.width() / (tickCount - 1)
        indicatorRect.set(
            paddingX + tickSpacing * selectedIndex - trackHeight / 2f,
            trackRect.centerY() - trackHeight / 2f,
            0f, 0f
        )
        indicatorRect.right = indicatorRect.left + trackHeight
        indicatorRect.bottom = indicatorRect.top + trackHeight

        highlightRect.set(
            paddingX + tickSpacing * selectedIndex - thumbWidth / 2f,
            indicatorRect.bottom + DpUtils.dp(10),
            0f, 0f
        )
        highlightRect.right = highlightRect.left + thumbWidth
        highlightRect.bottom = highlightRect.top + thumbHeight
        labelBaselineY = DrawHelper.topAlignedBaseline(highlightRect.top, labelPaint)
    }

    /**
     * An index outside 0..5 yields an empty label.
     */
    private fun speedLabel(index: Int): String {
        return when (index) {
            0 -> "0.5x"
            1 -> "0.75x"
            2 -> "1x"
            3 -> "1.25x"
            4 -> "1.5x"
            5 -> "2x"
            else -> ""
        }
    }

    /**
     * Snaps x to the nearest tick, with boundaries halfway between ticks. Shared boundary values
     * fall to the lower index because the first matching branch wins. An x below 0 falls to
     * index 0; an x beyond the last boundary, even past the width, stays at index 5.
     */
    private fun updateSelectedIndex(x: Float) {
        // centerX is the midpoint between ticks 0 and 1. With 20dp padding and 64dp spacing it is
        // 52dp, so x = 100dp falls in 52..116dp and selects tick 1 at 84dp. Before onSizeChanged,
        // tickSpacing is 0, every boundary collapses onto paddingX, and any x beyond it selects
        // index 5.
        val centerX = paddingX + tickSpacing / 2f
        val index = when {
            x in 0f..centerX -> 0
            x in centerX + 0 * tickSpacing..(centerX + 1f * tickSpacing) -> 1
            x in centerX + 1f * tickSpacing..(centerX + 2f * tickSpacing) -> 2
            x in centerX + 2f * tickSpacing..(centerX + 3f * tickSpacing) -> 3
            x in centerX + 3f * tickSpacing..(centerX + 4f * tickSpacing) -> 4
            x >= centerX + 4f * tickSpacing -> 5
            else -> 0
        }
        // A redraw happens only when the tick actually changes, so a drag within one zone does not
        // redraw on every move.
        if (selectedIndex != index) {
            selectedIndex = index
            invalidate()
        }
    }


    /**
     * Any index outside 0..5 falls back to 1x.
     */
    fun getCurrentSelectSpeed(): RecordAudioPlaySpeed {
        return when (selectedIndex) {
            0 -> RecordAudioPlaySpeed.SPEED_0_50
            1 -> RecordAudioPlaySpeed.SPEED_0_75
            2 -> RecordAudioPlaySpeed.SPEED_1_00
            3 -> RecordAudioPlaySpeed.SPEED_1_25
            4 -> RecordAudioPlaySpeed.SPEED_1_50
            5 -> RecordAudioPlaySpeed.SPEED_2_00
            else -> RecordAudioPlaySpeed.SPEED_1_00
        }
    }

    /**
     * speed.index is used directly as the tick position. No layout pass is needed, because onDraw
     * recomputes the horizontal edges from selectedIndex.
     */
    fun setCurrentSelectSpeed(speed: RecordAudioPlaySpeed) {
        selectedIndex = speed.index
        invalidate()
    }

    /**
     * The drawing order is track, ticks, indicator, highlight, then labels, so each later layer
     * paints over the earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        canvas ?: return
        if (viewWidth <= 0 || viewHeight <= 0) {
            return
        }
        trackPaint.color = trackColor
        canvas.drawRoundRect(trackRect, trackRect.height() / 2f, trackRect.height() / 2f, trackPaint)
        // The ticks reuse trackPaint with a new color and are circles whose radius is half the
        // track height, placed paddingX + i × tickSpacing.
        trackPaint.color = tickColor

        val centerY = trackRect.centerY()
        var tickX = paddingX.toFloat()
        repeat(tickCount) {
            canvas.drawCircle(tickX, centerY, trackRect.height() / 2f, trackPaint)
            tickX += tickSpacing
        }

        // Only the left and right edges are refreshed here; top and bottom keep the values set in
        // updateLayoutRects.
        indicatorRect.left = paddingX + tickSpacing * selectedIndex - trackHeight / 2f
        indicatorRect.right = indicatorRect.left + trackHeight
        // If the bitmap failed to load, the indicator is skipped and the rest still draws.
        indicatorBitmap?.let {
            canvas.drawBitmap(it, null, indicatorRect, trackPaint)
        }

        highlightRect.left = paddingX + tickSpacing * selectedIndex - thumbWidth / 2f
        highlightRect.right = highlightRect.left + thumbWidth
        canvas.drawRoundRect(
            highlightRect,
            highlightRect.height() / 2f,
            highlightRect.height() / 2f,
            selectedBgPaint
        )

        var x = paddingX.toFloat()
        repeat(tickCount) { index ->
            labelPaint.color = if (index == selectedIndex) selectedLabelColor else unselectedLabelColor
            canvas.drawText(speedLabel(index), x, labelBaselineY, labelPaint)
            x += tickSpacing
        }
    }

    /**
     * The height is always exactly 56dp, whatever the parent asks.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(DpUtils.dp(56).toInt(), MeasureSpec.EXACTLY)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        updateLayoutRects()
        invalidate()
    }


    /**
     * Returning true for every event, including a null one, keeps this view as the target for the
     * rest of the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                updateSelectedIndex(event.x)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - touchDownX
                val dy = event.y - touchDownY
                // Only a mostly horizontal drag of at least the touch slop locks out the parent;
                // the selection still follows x on every move.
                if (abs(dx) > abs(dy) && abs(dx) >= touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                updateSelectedIndex(event.x)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releases the parent lock and snaps to the final x, so lifting the finger commits
                // the tick under it.
                parent?.requestDisallowInterceptTouchEvent(false)
                updateSelectedIndex(event.x)
            }
        }
        return true
    }
}
