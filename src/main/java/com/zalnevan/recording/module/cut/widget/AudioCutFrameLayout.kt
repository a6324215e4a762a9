/*
 * Draws a range-selection track: a bitmap strip, translucent rounded masks outside two handles,
 * and a yellow playhead line. The handles are child ImageViews found by id in bindHandles, which
 * also attaches their touch listeners, measures the track width and parks the right handle at the
 * track end. bindHandles runs from a 20 ms delayed post queued at construction, or from onDraw if
 * drawing comes first. setStartProgress and setEndProgress clamp a fraction and forward it to an
 * AudioSelectListener, while the host moves the playhead through playingProgress. The pixel insets
 * and paints are set across two init blocks, which run in declaration order with the property
 * initializers between them.
 */
package com.zalnevan.recording.module.cut.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zalnevan.recording.R
import com.dordenia.common.utils.ScreenUtils

class AudioCutFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Decoded once at construction; onDraw draws it unscaled, vertically centred, starting
     * handleInset px from the left edge.
     */
    private var backgroundBitmap: Bitmap? = BitmapFactory.decodeResource(resources, R.drawable.cut_play_tracker)
    /**
     * These stay null until bindHandles runs; onDraw uses a null leftHandle as its signal to bind.
     */
    private var leftHandle: ImageView? = null
    private var rightHandle: ImageView? = null

    /**
     * Corner radius of the two mask rectangles, 5dp converted to pixels.
     */
    private var cornerRadius: Int = ScreenUtils.dpToPx(5f).toInt()
    /**
     * Overwritten with 30dp in the second init block; the 10 here only holds until that block
     * runs.
     */
    private var handleInset: Int = 10
    /**
     * Like handleInset, this is replaced with 30dp in the second init block.
     */
    private var rightPadding: Int = 10
    /**
     * Track width in px between the insets; stays 0 until bindHandles runs after layout, so
     * playheadX is 0 until then.
     */
    private var selectableWidth: Float = 0f

    /**
     * These hold the last clamped values; the masks in onDraw are placed from the handles'
     * translationX, not from these fields.
     */
    private var startProgress: Float = 0f
    private var endProgress: Float = 1f

    init {
        // A FrameLayout skips onDraw by default; without this the track, mask and playhead would
        // never be drawn.
        setWillNotDraw(false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The suppression covers the Paint allocated for the bitmap on every draw.
     */
    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Fallback when onDraw runs before the delayed bindHandles; the handles are dereferenced
        // with !! just below.
        if (leftHandle == null) {
            bindHandles()
        }

        val viewWidth = width
        val viewHeight = height
        // 计算背景位置居中
        val bgX = handleInset
        // Centres the bitmap vertically, e.g. height 120 and bitmap 40 gives y = 40.
        val bgY = (viewHeight - backgroundBitmap!!.height) / 2
        canvas.drawBitmap(backgroundBitmap!!, bgX.toFloat(), bgY.toFloat(), Paint())

        // 获取左右手柄的边界
        val leftBound = (leftHandle!!.translationX + handleInset).toInt()
        // The right mask starts at the right handle's own translation, with no inset added, unlike
        // the left bound.
        val rightBound = rightHandle!!.translationX.toInt()

        // 绘制选区外的遮罩
        overlayPaint?.let { paint ->
            // 绘制左侧区域
            canvas.drawRoundRect(
                handleInset.toFloat(), 0f, leftBound.toFloat(), (viewHeight - 1).toFloat(),
                cornerRadius.toFloat(), cornerRadius.toFloat(), paint
            )

            // 绘制右侧区域
            canvas.drawRoundRect(
                rightBound.toFloat(), 0f, (viewWidth - rightPadding).toFloat(), (viewHeight - 1).toFloat(),
                cornerRadius.toFloat(), cornerRadius.toFloat(), paint
            )
        }

        // 绘制黄线
        yellowLinePaint?.let {
            // Playhead is offset by handleInset so progress 0 sits at the left edge of the track.
            canvas.drawLine(
                handleInset + playheadX, 0f, handleInset + playheadX, viewHeight.toFloat(), it
            )
        }
    }

    /**
     * Must run after layout, since width is read here; with width 0 selectableWidth goes negative.
     */
    fun bindHandles() {
        leftHandle = findViewById<View>(R.id.cut_left_handle) as ImageView
        rightHandle = findViewById<View>(R.id.cut_right_handle) as ImageView

        // E.g. width 1080 and both insets 90 gives a 900 px track.
        selectableWidth = width.toFloat() - handleInset - rightPadding
        leftHandle?.setOnTouchListener(LeftHandleTouchListener(this))
        rightHandle?.setOnTouchListener(RightHandleTouchListener(this))
        // Places the right handle at the track's right end, matching a full selection.
        rightHandle?.translationX = (width - rightPadding).toFloat()

        // Redraws so the masks follow the new handle positions.
        invalidate()
    }

    private var blueStrokePaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    private var yellowLinePaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    private var overlayPaint: Paint? = null
    private var blueBarPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * These assignments replace the Paint objects created by the initializers just above, since
     * this block runs after them.
     */
    init {
        blueStrokePaint = Paint().apply {
            color = Color.parseColor("#007CFF")
        }
        blueStrokePaint?.strokeWidth = 0f
        blueStrokePaint?.isAntiAlias = false

        //黄色竖线
        yellowLinePaint = Paint().apply {
            color = Color.parseColor("#FFDC2A")
        }
        // The 2dp width is truncated to whole pixels before being used as the stroke width.
        yellowLinePaint?.strokeWidth = ScreenUtils.dpToPx(2f).toInt().toFloat()
        yellowLinePaint?.isAntiAlias = false

        //未选中区域遮罩
        overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FFFFFF")
            style = Paint.Style.FILL
            // About 69% opaque white, so the audio outside the selection stays faintly visible.
            alpha = 175
        }

        blueBarPaint = Paint().apply {
            color = Color.parseColor("#007CFF")
        }
        blueBarPaint?.strokeWidth = ScreenUtils.dpToPx(2f).toInt().toFloat()
        blueBarPaint?.isAntiAlias = false

        // Set before the delayed bindHandles so selectableWidth is computed with the dp values.
        handleInset = ScreenUtils.dpToPx(30f).toInt() //左侧边距
        rightPadding = ScreenUtils.dpToPx(30f).toInt() //右侧边距

        // Delayed so the children are inflated and width is known; 20 ms is not guaranteed to
        // follow layout.
        postDelayed({
            bindHandles()
        }, 20)
    }

    /**
     * Receives start and end progress after clamping, each in 0..1.
     */
    interface AudioSelectListener {
        fun onStartProgressChanged(progress: Float)
        fun onEndProgressChanged(progress: Float)
    }

    private var audioSelectListener: AudioSelectListener? = null
    /**
     * Playhead offset in pixels from the track start; onDraw adds handleInset to it.
     */
    private var playheadX: Float = 0f
    /**
     * Clamped to 0..1; playheadX is computed from the track width at the time of setting, so it is
     * not recomputed when bindHandles later changes selectableWidth.
     */
    var playingProgress: Float = .5f
        set(value) {
            // E.g. -0.2 is stored as 0 and 1.3 as 1.
            field = if (value <= 0.0f) {
                0f
            } else if (value >= 1.0f) {
                1.0f
            } else {
                value
            }
            // E.g. 0.5 on a 900 px track gives 450 px from the track start.
            playheadX = field * selectableWidth
            invalidate()
        }

    fun setAudioSelectListener(listener: AudioSelectListener?) {
        audioSelectListener = listener
    }

    /**
     * Clamps to 0..1 and always notifies the listener, even when the value is unchanged; does not
     * redraw.
     */
    fun setEndProgress(progress: Float) {
        endProgress = if (progress > 1f) {
            1f
        } else if (progress < 0f) {
            0f
        } else {
            progress
        }
        audioSelectListener?.onEndProgressChanged(endProgress)
    }

    /**
     * Clamps to 0..1 like setEndProgress; the start is not checked against the end.
     */
    fun setStartProgress(progress: Float) {
        startProgress = if (progress > 1f) {
            1f
        } else if (progress < 0f) {
            0f
        } else {
            progress
        }
        // Because the value is forwarded unconditionally, a listener may be called with a start
        // that lies past the current end.
        audioSelectListener?.onStartProgressChanged(startProgress)
    }
}
