/*
 * Hosts a layout with a play button, a seek bar and a total-time text, and draws the current
 * playback time above the seek bar at the point that matches the progress. The owner calls setMax
 * so that the seek bar range and the total time agree, then calls setProgress on each update.
 * setProgress stores the value, moves the seek bar only when its flag is true, and triggers a
 * redraw. The height is forced to 60dp, and the baseline of the time text is recalculated whenever
 * the size changes.
 */
package com.zalnevan.recording.module.audiofuc.detail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.recording.binding.ViewAudioControlBinding
import dimen.DpUtils
import app.recording.utils.DrawHelper
import com.dordenia.common.utils.AppInfoHelper
import kotlin.jvm.JvmOverloads

/**
 * 播放/暂停按钮、进度条与时间的控制区。
 */
class RecordAudioControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The divisor for the time text's x position, and the value shown as total time; setMax keeps
     * it equal to the seek bar's max.
     */
    private var max = 100

    /**
     * Passing `this` as the parent attaches the inflated views as children of this
     * ConstraintLayout.
     */
    val binding: ViewAudioControlBinding = ViewAudioControlBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        // Clears the view group's skip-draw flag so that its own drawing pass runs along with its
        // children's.
        setWillNotDraw(false)
        setBackgroundColor(Color.WHITE)
    }

    val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#999999")
        textSize = DpUtils.sp(11)
        textAlign = Paint.Align.CENTER
    }

    var textOffsetY = 0f                        // 文本偏移量的 y 坐标
    var textOffsetX = 0f                        // 文本偏移量的 x 坐标
    var progressTextY = 0f                      // 滑块进度文本的基线

    var progress = 0                            // 进度
    var viewWidth = AppInfoHelper.getScreenWidth()       // 视图宽度
    val fixedHeight: Int = DpUtils.dp(60).toInt()


    /**
     * Maps progress linearly onto the seek bar with a 20dp inset on each side. For example, left
     * 0, width 340dp and progress 30000 of 60000 give 0 + 0.5 × 300dp + 20dp = 170dp. Before
     * layout, the width is 0 and the seek bar's left edge is returned.
     */
    private fun getProgressPositionX(): Float {
        val left = binding.audioControlPlaySeekbar.left.toFloat()
        val width = binding.audioControlPlaySeekbar.width.toFloat()
        if (width <= 0f) {
            return left
        }
        return left + (progress.toFloat() / max) * (width - DpUtils.dp(40)) + DpUtils.dp(20)
    }

    /**
     * Gets the baseline from DrawHelper using an 8dp top value and the text paint's metrics;
     * onSizeChanged calls this again.
     */
    private fun updateTextBaseline() {
        progressTextY = DrawHelper.topAlignedBaseline(DpUtils.dp(8), textPaint)
    }

    private fun drawProgressText(canvas: Canvas?) {
        canvas ?: return
        // 绘制当前进度值文本
        canvas.drawText(formatTime(progress.toLong()), getProgressPositionX(), progressTextY, textPaint)
    }

    /**
     * Integer division truncates partial seconds. For example, 3,725,999 ms gives 3725 s, which
     * shows as 01:02:05. Hours are not wrapped, so 100 hours shows as three digits.
     */
    private fun formatTime(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = (totalSeconds % 3600 % 60)
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * The stored progress drives the drawn time text whether or not the seek bar is updated.
     */
    fun setProgress(progress: Int, isUserSetNewProgress: Boolean) {
        this.progress = progress
        if (isUserSetNewProgress) {
            binding.audioControlPlaySeekbar.progress = this.progress
        }
        invalidate()
    }

    /**
     * Drawing after super places the time text over the child views.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawProgressText(canvas)
    }

    /**
     * Ignores the parent's height constraint and always measures at exactly 60dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                fixedHeight,
                MeasureSpec.EXACTLY
            )
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewWidth = w
        updateTextBaseline()
        invalidate()
    }

    /**
     * The same value becomes the total-time text through formatTime, so max is read as
     * milliseconds.
     */
    fun setMax(max: Int) {
        this.max = max
        binding.audioControlPlaySeekbar.max = max
        binding.audioControlTotalTime.text = formatTime(this.max.toLong())
    }

    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        binding.audioControlPlaySeekbar.setOnSeekBarChangeListener(listener)
    }

    fun setPlayImageResource(resId: Int) {
        binding.audioControlPlayView.setImageResource(resId)
    }

    fun setPlayOnClickListener(listener: OnClickListener?) {
        binding.audioControlPlayView.setOnClickListener(listener)
    }
}
