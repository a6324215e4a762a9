/*
 * Collects text in one SpannableStringBuilder. Every append method ends in appendStyled, which
 * records the new piece's range and sets one span per requested style over it. build returns that
 * same builder.
 */
package com.dordenia.common.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** Builds a text from plain and styled pieces (colour, size in sp, bold, background); null pieces are skipped. */
class RichTextBuilder {
    private val builder = SpannableStringBuilder()

    fun append(text: CharSequence?): RichTextBuilder = appendStyled(text, null, null, false, null)

    fun appendColored(text: CharSequence?, color: Int): RichTextBuilder = appendStyled(text, null, color, false, null)

    fun appendSized(text: CharSequence?, sizeSp: Int, color: Int): RichTextBuilder = appendStyled(text, sizeSp, color, false, null)

    fun appendStyled(text: CharSequence?, sizeSp: Int?, color: Int?, bold: Boolean, backgroundColor: Int?): RichTextBuilder {
        if (text == null) return this
        // start and end bracket only the new piece, e.g. appending "ab" after "xyz" styles
        // positions 3 to 5.
        val start = builder.length
        builder.append(text)
        val end = builder.length
        // EXCLUSIVE_EXCLUSIVE stops later appends from taking this style. The true flag makes the
        // size sp rather than pixels.
        sizeSp?.let { builder.setSpan(AbsoluteSizeSpan(it, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        color?.let { builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        if (bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        backgroundColor?.let { builder.setSpan(BackgroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    /**
     * This is not a copy: appending after build also changes the text already handed out.
     */
    fun build(): CharSequence = builder
}
