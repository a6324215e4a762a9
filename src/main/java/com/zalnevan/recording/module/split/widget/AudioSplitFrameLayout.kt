/*
 * Hosts three ImageView handles found by id and places the split handle along a horizontal track
 * with padding on both sides. The playingProgress setter clamps a ratio to [0, 1] and turns it
 * into a pixel offset within usableWidth, and onDraw moves the split handle to that offset.
 * usableWidth is set by onMeasure and by initViews. initViews runs from a delayed
 * SplitInitRunnable or lazily from onDraw, and also attaches SplitHandleTouchListener to the split
 * handle. Drag ratios reach the AudioSelectListener through dispatchSplitPosition.
 */
package com.zalnevan.recording.module.split.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.dordenia.common.utils.ScreenUtils
import app.recorder.core.feature.split.widget.SplitHandleTouchListener
import app.recorder.core.feature.split.widget.SplitInitRunnable
import com.zalnevan.recording.R

class AudioSplitFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setAudioSelectListener is called; until then dispatchSplitPosition reaches no
     * one.
     */
    private var audioSelectListener: AudioSelectListener? = null

    /**
     * Filled by initViews; onDraw treats a null startHandle as the sign that initViews has not run
     * yet.
     */
    private var startHandle: ImageView? = null
    private var endHandle: ImageView? = null
    private var splitHandle: ImageView? = null
    /**
     * Read once in initViews; if the handle has not been laid out by then it stays 0, and the
     * handle's left edge, not its centre, sits on the progress point.
     */
    private var splitHandleWidth = 0

    /**
     * Width taken from the last width spec in onMeasure.
     */
    private var measuredWidth = 0f

    // 画线
    private var linePaint: Paint
    private var progressPaint: Paint
    private var selectionPaint: Paint

    /**
     * The 10-pixel defaults are replaced in init by 20dp converted to pixels.
     */
    private var horizontalPadding: Int = 10
    private var endPadding: Int = 10

    /**
     * Pixel distance from the left padding to the split point; only the playingProgress setter
     * writes it.
     */
    private var progressOffset = 0f
    /**
     * The initial 0.5 does not run the setter, so progressOffset stays 0 and the handle sits at
     * the left padding until a value is assigned.
     */
    var playingProgress = 0.5f
        set(value) {
            // Clamps to [0, 1] so the split handle never leaves the track; e.g. 1.3 becomes 1 and
            // -0.2 becomes 0.
            val newValue = when {
                value <= 0f -> 0f
                value >= 1f -> 1f
                else -> value
            }
            field = newValue
            // Converts the ratio to pixels inside the track; e.g. a usable width of 600 and a
            // ratio of 0.5 give an offset of 300.
            progressOffset = usableWidth * newValue
            invalidate()
        }

    /**
     * Track width in pixels, written by both onMeasure and initViews; whichever ran last wins.
     */
    private var usableWidth = 0f
    private var splitRatio = 1f
    // 设置滑动进度
    fun setSplitPosition(ratio: Float) {
        // The ratio argument is ignored; this only schedules a redraw from any thread.
        postInvalidate()
    }

    init {
        // ViewGroups skip onDraw by default; without this the handle position is never updated.
        setWillNotDraw(false)
        // 线宽
        val lineWidth = ScreenUtils.dpToPx(2f).toInt()
        val lineMarginTop = ScreenUtils.dpToPx(2f).toInt()
        linePaint = Paint()
        linePaint!!.color = Color.parseColor("#007CFF")
        linePaint!!.strokeWidth = 0f
        linePaint!!.isAntiAlias = false

        progressPaint = Paint()
        progressPaint!!.color = Color.parseColor("#666666")
        progressPaint!!.strokeWidth = 0f
        progressPaint!!.isAntiAlias = false

        // Replaces the grey paint created just above, so progressPaint ends up yellow with a 2dp
        // stroke.
        progressPaint = Paint()
        progressPaint!!.color = Color.parseColor("#FFDC2A")
        progressPaint!!.strokeWidth = lineMarginTop.toFloat()
        progressPaint!!.isAntiAlias = false

        selectionPaint = Paint()
        selectionPaint!!.color = Color.parseColor("#007CFF")
        selectionPaint!!.strokeWidth = lineWidth.toFloat()
        selectionPaint!!.isAntiAlias = false

        val inactiveSelectionPaint = Paint()
        inactiveSelectionPaint.color = Color.parseColor("#666666")
        inactiveSelectionPaint.strokeWidth = lineWidth.toFloat()
        inactiveSelectionPaint.isAntiAlias = false

        // Both paddings are 20dp in pixels; initViews and onMeasure subtract them from the width
        // to get the track.
        horizontalPadding = ScreenUtils.dpToPx(20f).toInt()
        endPadding = ScreenUtils.dpToPx(20f).toInt()
        // Defers the first view lookup by 15 ms, because children and width are not ready while
        // the constructor runs.
        postDelayed(SplitInitRunnable(this), 15)
    }

    /**
     * Any failure, such as a missing id or a child that is not an ImageView, is caught and
     * printed; fields assigned before the failure keep their new values.
     */
    fun initViews() {
        try {
            startHandle = findViewById<View>(R.id.selectStartHandle) as ImageView
            endHandle = findViewById<View>(R.id.selectEndHandle) as ImageView
            splitHandle = findViewById<View>(R.id.splitHandle) as ImageView
            // Track width excludes both side paddings; this must match the width that onMeasure
            // computes, or the handle lands off target.
            usableWidth = width - horizontalPadding.toFloat() - endPadding.toFloat()
            splitHandleWidth = splitHandle?.width ?: 0
            // Touches on the split handle go to SplitHandleTouchListener, which is built around
            // this layout.
            splitHandle?.setOnTouchListener(SplitHandleTouchListener(this))
            // Pins the end handle at the right edge of the track, inside the end padding.
            endHandle?.translationX = (width - endPadding).toFloat()
            invalidate()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    // 回调拖动
    fun dispatchSplitPosition(position: Float) {
        // Clamps the drag position to [0, 1] before listeners see it, so callers never get
        // out-of-range ratios.
        var newPosition = position
        if (newPosition > 1f) {
            newPosition = 1f
        } else if (newPosition < 0) {
            newPosition = 0f
        }
        // This class calls only onSplitPositionChanged; it never calls onSplitPositionCommitted
        // itself.
        audioSelectListener?.onSplitPositionChanged(newPosition)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Falls back to a lazy lookup when the delayed runnable has not yet filled the handles.
        if (startHandle == null) {
            this.initViews()
        }
        val measuredWidth = width
        val measuredHeight = height
        val centerX = horizontalPadding + progressOffset
        // Centres the split handle on the progress point by shifting it left by half its width.
        splitHandle?.translationX = centerX - splitHandleWidth / 2f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the size from the spec rather than the final measured size, so under AT_MOST this
        // is the upper bound.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        // Subtracts the left padding twice, which equals start plus end padding only while both
        // stay 20dp.
        usableWidth = measuredWidth - horizontalPadding * 2
    }

    fun setAudioSelectListener(listener: AudioSelectListener?) {
        audioSelectListener = listener
    }

    /**
     * When a ratio is sent through dispatchSplitPosition, positionRatio is already within [0, 1].
     */
    interface AudioSelectListener {
        fun onSplitPositionChanged(positionRatio: Float)
        fun onSplitPositionCommitted(positionRatio: Float)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
