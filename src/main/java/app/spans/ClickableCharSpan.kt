/*
 * Draws one character in place of a span of text, centred in a box as wide as the wider of the
 * character and its bottomText caption, with 2dp of padding on each side. getSize sets the text
 * sizes and stores the width, and draw reuses that stored width to find the centre, so draw
 * depends on getSize running first. dispatchClick passes the click to the registered listener.
 */
package app.spans

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import app.recording.utils.DrawHelper
import dimen.DpUtils
import kotlin.math.max

class ClickableCharSpan(
        val character: Char,
        var topText: String? = null,
        var bottomText: String? = null) : ReplacementSpan() {

    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.BLUE
        textAlign = Paint.Align.CENTER
    }

    private val subPaint = Paint().apply {
        isAntiAlias = true
        color = Color.BLUE
        textAlign = Paint.Align.CENTER
    }

    private var textWidth = 0f
    private val padding = DpUtils.dpToPx(2)

    var listener: OnSpanClickListener? = null

    var upperLines: Array<String>? = null

    var lowerLines: Array<String>? = null

    fun dispatchClick() {
        listener?.onSpanClick(this)
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The centre uses the width stored by getSize; for example x=10 and a width of 30 put the
        // glyph at 25.
        val horizontalCenter = x + textWidth / 2
        canvas.drawText(character.toString(), horizontalCenter, y.toFloat(), textPaint)
        bottomText?.let {
            // ascent() is negative, so the caption's baseline moves up by the host text's ascent
            // and the caption sits above the character.
            canvas.drawText(it, horizontalCenter, y + paint.ascent(), subPaint)
        }
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: FontMetricsInt?): Int {
        textPaint.textSize = paint.textSize
        // The caption is 60% of the host text size, so 20px text gives a 12px caption.
        subPaint.textSize = paint.textSize * 0.6f
        val bottomWidth = DrawHelper.textWidth(bottomText, subPaint)
        val textWidth = DrawHelper.textWidth(character.toString(), textPaint)
        // Padding is added on both sides of the wider text: captions of 12px and a glyph of 9px
        // give 2*padding+12.
        this.textWidth = padding * 2 + max(bottomWidth, textWidth)
        return this.textWidth.toInt()
    }

    interface OnSpanClickListener {

        fun onSpanClick(span: ClickableCharSpan)
    }

}
