package com.dordenia.common.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Builds a text from plain and coloured pieces; null pieces are skipped. */
class RichTextBuilder {
    private val builder = SpannableStringBuilder()

    fun append(text: CharSequence?): RichTextBuilder {
        if (text != null) builder.append(text)
        return this
    }

    fun appendColored(text: CharSequence?, color: Int): RichTextBuilder {
        if (text == null) return this
        val start = builder.length
        builder.append(text)
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): CharSequence = builder
}
