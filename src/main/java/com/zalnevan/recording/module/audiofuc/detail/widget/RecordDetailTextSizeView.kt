/*
 * Draws a horizontal four-step slider for picking a text size: a base line with tick marks, a
 * bitmap thumb on the selected tick, and a label under each tick, with the selected label in blue.
 * onSizeChanged stores the size and calls updateLayout, which works out the line's y, the tick
 * spacing, the thumb box and the label baseline. onDraw reads these fields and only recomputes the
 * thumb's horizontal edges from selectedTag. Touches map the finger's x to the nearest tick
 * through selectTagAt, which redraws only when the step changes. Callers read or set the step with
 * getCurrentSelectSizeTag and setCurrentSelectSizeTag.
 */
package com.zalnevan.recording.module.audiofuc.detail.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.zalnevan.recording.R
import dimen.DpUtils
import app.recording.utils.DrawHelper
import fontsize.FontSizeHelper
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import resource.ResourceManager

class RecordDetailTextSizeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    /** View 宽 */
    private var viewWidth = 0
    /** View 高 */
    private var viewHeight = 0

    /** 刻线间距 */
    private var itemSpacing = 0f
    /** 滑块尺寸 */
    private var thumbSize = DpUtils.dp(18).toFloat()

    /** 左右留白 */
    private val paddingStart: Float = DpUtils.dp(28)
    // 滑块图片
    private val thumbBitmap: Bitmap? = ResourceManager.getBitmapOrNull(R.mipmap.audio_detail_speed_progress_ind)

    // 滑块
    private val thumbRect = RectF()
    /* 直线 */
    private val lineColor = Color.parseColor("#D3D4D5")

    // 所有档位划分
    private val optionCount = 4
    /** 当前选中标签 */
    private var selectedTag = 1

    /** 直线、滑块的Y纵坐标 */
    private var lineY = 0f
    /** 字号描述文案的y坐标 */
    private var textY = 0f

    // 按下时的触点坐标
    private var downX = 0f
    private var downY = 0f
    /**
     * Distance a move must travel horizontally before onTouchEvent claims the drag from the
     * parent.
     */
    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop


    private val linePaint = Paint().apply {
        isAntiAlias = true
        color = lineColor
        strokeWidth = DpUtils.dp(1).toFloat()
    }
    private val textPaint = Paint().apply {
        isAntiAlias = true
        textSize = DpUtils.sp(12).toFloat()
        color = Color.parseColor("#999999")
        textAlign = Paint.Align.CENTER
    }

    // 选中色
    private val selectedColor = Color.parseColor("#1B86FE")
    // 未选中色
    private val normalColor = Color.parseColor("#999999")


    /**
     * Needs a non-zero size, so it does nothing until onSizeChanged has run, and the fields it
     * sets stay at 0 until then. The four ticks span the width minus paddingStart on each side, so
     * with a width of 376 px and a paddingStart of 28 px, itemSpacing is (376 - 56) / 3 ≈ 106.7
     * px.
     */
    private fun updateLayout() {
        if (viewWidth <= 0 || viewHeight <= 0) {
            return
        }

        // Puts the thumb's top 10dp below the view's top, with the line running through the
        // thumb's center.
        lineY = DpUtils.dp(10).toFloat() + thumbSize / 2F
        itemSpacing = (width - 2 * paddingStart) / (optionCount - 1)

        thumbRect.also {
            val drawCenterX = paddingStart + itemSpacing * selectedTag
            it.left = drawCenterX - thumbSize / 2
            it.top = lineY - thumbSize / 2
            it.right = it.left + thumbSize
            it.bottom = it.top + thumbSize
        }

        // Labels start 8dp below the thumb's bottom edge.
        textY = DrawHelper.topAlignedBaseline(lineY + thumbSize / 2 + DpUtils.dp(8), textPaint)
    }

    // 档位对应的文案
    private fun getSizeLabel(index: Int): String {
        return FontSizeHelper.getFontSizeText(index)
    }

    // 根据点击/手势达到x位置点，确定选中的标签
    private fun selectTagAt(x: Float) {
        // Boundaries sit halfway between ticks, so a touch picks the nearest tick. With
        // paddingStart 28 px and itemSpacing 106.7 px, firstX is about 81.3, so x = 100 falls in
        // the second band and selects tag 1.
        val firstX = paddingStart + itemSpacing / 2F
        val newTag = when {
            0F <= x && x <= firstX -> 0
            firstX <= x && x <= firstX + 1 * itemSpacing -> 1
            firstX + 1 * itemSpacing <= x && x <= firstX + 2 * itemSpacing -> 2
            // X values past the view width snap to 3, and negative ones from a drag outside fall
            // through to 0, so both land on the nearest end.
            firstX + 2 * itemSpacing <= x -> 3
            else -> 0
        }
        // Redraws only on an actual change, since this runs on every move event.
        if (selectedTag != newTag) {
            selectedTag = newTag
            invalidate()
        }
    }

    /**
     * Returns the stored step when it is 0 to 3, and 1 for any other value.
     */
    fun getCurrentSelectSizeTag(): Int {
        return when(selectedTag) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 1
        }
    }

    /**
     * Stores the tag as given and redraws. onDraw recomputes the thumb's horizontal position from
     * it, so updateLayout does not need to run again.
     */
    fun setCurrentSelectSizeTag(tag: Int) {
        this.selectedTag = tag
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        if (viewWidth <= 0 || viewHeight <= 0) {
            return
        }

        // 绘制主线
        linePaint.color = lineColor
        // The base line runs from the first tick to the last one.
        canvas.drawLine(paddingStart, lineY, viewWidth - paddingStart, lineY, linePaint)

        // 绘制刻线
        repeat(optionCount) { index ->
            val drawX = paddingStart + (index * itemSpacing)
            canvas.drawLine(
                drawX,
                lineY - DpUtils.dp(4),
                drawX,
                lineY + DpUtils.dp(4),
                linePaint
            )
        }

        // 滑块位置（按实际滑块大小的居中位置重新设定）
        thumbRect.also {
            // Only left and right change here; top and bottom keep the values set in updateLayout.
            val drawCenterX = paddingStart + selectedTag * itemSpacing
            it.left = drawCenterX - thumbSize / 2
            it.right = it.left + thumbSize
        }
        // 绘制位图:使用bitmap [left, top, right, bottom]代入
        thumbBitmap?.let { canvas.drawBitmap(it, null, thumbRect, linePaint) }

        // 绘制字号文字
        val drawStartX = paddingStart
        // textAlign is CENTER, so each label is centered under its tick.
        repeat(optionCount) {
            // 选中项高亮
            textPaint.color = if (it == selectedTag) {
                selectedColor
            } else {
                normalColor
            }
            // 绘制文字
            canvas.drawText(getSizeLabel(it), drawStartX + itemSpacing * it, textY, textPaint)
        }
    }

    /**
     * Width follows the parent's spec, while height is forced to exactly 64dp whatever the parent
     * asks.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度固定为 64dp
        val newHeightSpec = MeasureSpec.makeMeasureSpec(DpUtils.dp(64).toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }

    /**
     * Recomputes geometry on every size change; this is the only caller of updateLayout.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        updateLayout()
        invalidate()
    }

    /**
     * Always returns true, so the view keeps receiving the move and up events of a gesture it
     * started.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 处理滑动兼容
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                selectTagAt(event.x)
            }
            MotionEvent.ACTION_MOVE -> {
                // 判断是否是横向滑动
                val deltaX = event.x - downX
                val deltaY = event.y - downY
                // Only a mostly horizontal drag of at least touchSlop stops the parent from
                // intercepting, so vertical scrolling in a parent still works.
                if (abs(deltaX) > abs(deltaY) && abs(deltaX) >= touchSlop) {
                    // 横向拖动时禁止父布局拦截事件
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                // The selection follows the finger on every move, whether or not the drag counted
                // as horizontal.
                selectTagAt(event.x)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Gives interception back to the parent when the gesture ends or is cancelled.
                parent?.requestDisallowInterceptTouchEvent(false)
                selectTagAt(event.x)
            }
        }
        return true
    }

}
