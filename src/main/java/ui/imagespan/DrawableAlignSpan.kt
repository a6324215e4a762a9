/*
 * Draws a drawable inline in text, either scaled into a target size or at the drawable's own
 * bounds, and places it vertically by alignment. Subclasses supply createDrawable, getWidth and
 * getHeight. getDrawable keeps the created drawable only in a weak reference, so it may be created
 * again after garbage collection. Layout calls getSize, which returns the width and rewrites the
 * font metrics to reserve the image's height. draw then translates the canvas to the computed top
 * and, when scaling, maps the intrinsic size onto the target with a matrix. The canvas is saved
 * and restored around each draw.
 */
package ui.imagespan

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.annotation.IntDef
import androidx.annotation.IntRange
import java.lang.ref.WeakReference

/**
 * 自定义ImageSpan，支持对齐方式
 * 实现了自适应尺寸
 *
 * 1. 支持传入尺寸，并进行自适应
 * 2. 支持对齐方式，包括
 * （1）底部对齐 ALIGN_TOP
 * （2）居中对齐 ALIGN_CENTER
 * （3）基线对齐 ALIGN_BASELINE
 * 3. 支持创建方法回调
 * 4. 懒加载可重用Drawable
 *
 * @property alignment [AlignMode]
 */
abstract class DrawableAlignSpan(
    @AlignMode val alignment: Int = ALIGN_TOP
) : ReplacementSpan() {

    /**
     * 创建Drawable的回调方法，需要实现，不要执行耗时操作
     */
    protected abstract fun createDrawable(): Drawable?

    protected abstract fun getWidth(): Int

    protected abstract fun getHeight(): Int

    /**
     * Drawable弱引用对象
     */
    private var cachedDrawable: WeakReference<Drawable?>? = null

    /**
     * 获取Drawable对象的懒加载方法，复用机制
     *
     * @return Drawable系列
     */
    fun getDrawable(): Drawable? {
        // 重建Drawable，有回调
        val drawable = cachedDrawable?.get() ?: createDrawable().apply {
            // apply also runs when createDrawable returns null. The reference then holds null, so
            // the next call tries creating the drawable again.
            cachedDrawable = WeakReference(this)
        }
        return drawable
    }

    /** 原始绘制区域 */
    private val srcRect = RectF()

    /** 目标缩放绘制区域 */
    private val dstRect = RectF()

    /** 绘制矩阵 */
    private var matrix = Matrix()

    /**
     * [ReplacementSpan] 系列方法，绘制Drawable
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        @IntRange(from = 0) start: Int,
        @IntRange(from = 0) end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = getDrawable() ?: return

        // Drawable宽度和高度
        val drawableIntrinsicWidth = drawable.intrinsicWidth
        val drawableIntrinsicHeight = drawable.intrinsicHeight

        // 尺寸适配的最终宽高
        val targetWidth = getWidth()
        val targetHeight = getHeight()

        canvas.save()
        // 有适配尺寸
        if (targetWidth > 0 && targetHeight > 0) {
            // By default the image's bottom sits on the line's bottom: with bottom 60 and target
            // height 40, the top is 20.
            var drawHeightTop = bottom - targetHeight
            when (alignment) {
                ALIGN_BASELINE -> {
                    val fmi = paint.fontMetricsInt
                    // Raises the image by the font's descent: with descent 8, a top of 20 becomes
                    // 12.
                    drawHeightTop -= fmi.descent
                }

                ALIGN_CENTER -> {
                    // Centers in the line box: with top 0, bottom 60 and target height 40, this
                    // gives 30 - 20 = 10.
                    drawHeightTop = top + (bottom - top) / 2 - targetHeight / 2
                }
            }
            canvas.translate(x, drawHeightTop.toFloat())
            if (drawableIntrinsicWidth > 0 && drawableIntrinsicHeight > 0) {
                drawable.setBounds(0, 0, drawableIntrinsicWidth, drawableIntrinsicHeight)
                // 图片绘制与适配的转换
                srcRect.set(0f, 0f, drawableIntrinsicWidth.toFloat(), drawableIntrinsicHeight.toFloat())
                dstRect.set(0f, 0f, targetWidth.toFloat(), targetHeight.toFloat())
                matrix.reset()
                // CENTER keeps the aspect ratio. A 100x50 source into a 40x40 target scales by
                // min(0.4, 0.8) = 0.4, giving 40x20 shifted down 10.
                matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER)
            } else {
                // A drawable with no intrinsic size is stretched to the target through its bounds
                // instead of the matrix.
                drawable.setBounds(0, 0, targetWidth, targetHeight)
                // 不做缩放，重置矩阵
                matrix.reset()
            }
            canvas.concat(matrix)
            drawable.draw(canvas)
        } else {
            // 使用Drawable本身的尺寸，不做缩放
            var drawHeightTop = bottom - drawable.bounds.bottom
            if (alignment == ALIGN_BASELINE) {
                val fmi = paint.fontMetricsInt
                drawHeightTop -= fmi.descent
            } else if (alignment == ALIGN_CENTER) {
                drawHeightTop = top + (bottom - top) / 2 - drawable.bounds.height() / 2
            }
            canvas.translate(x, drawHeightTop.toFloat())
            // Draws at whatever bounds were set beforehand, with no scaling.
            drawable.draw(canvas)
        }
        // Undoes the translate and the matrix so that later text drawing is not shifted.
        canvas.restore()
    }

    /**
     * [ReplacementSpan] 系列方法，获取宽高尺寸
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        @IntRange(from = 0) start: Int,
        @IntRange(from = 0) end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        val drawable = getDrawable()
        val targetWidth = getWidth()
        val targetHeight = getHeight()
        // 有适配
        if (targetWidth > 0 && targetHeight > 0) {
            if (fmi != null) {
                val padding = targetHeight
                // The line reserves exactly the image height above the baseline and nothing below
                // it: a target height of 40 sets ascent and top to -40.
                fmi.ascent = -padding
                fmi.descent = 0
                fmi.top = -padding
                fmi.bottom = 0
            }
            return targetWidth
        } else {
            // Without a target size a drawable is required. Bounds of (0,0,120,80) measure 120
            // wide and reserve 80 above the baseline.
            val rect = drawable!!.bounds
            if (fmi != null) {
                val padding = rect.bottom
                fmi.ascent = -padding
                fmi.descent = 0
                fmi.top = -padding
                fmi.bottom = 0
            }
            return rect.right
        }
    }

    @IntDef(ALIGN_TOP, ALIGN_BASELINE, ALIGN_CENTER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class AlignMode

    companion object {
        /**
         * Despite its name, this mode puts the image's bottom on the line's bottom in draw.
         */
        const val ALIGN_TOP = 0
        const val ALIGN_BASELINE = 1
        const val ALIGN_CENTER = 2
    }
}
