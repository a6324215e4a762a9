/*
 * Text view whose text holds ClickableCharSpan characters annotated with a pinyin in topText.
 * TTASpannable reads those annotations back as RecordTTAPolyphoneSpan entries with their span
 * positions, and replacePolyphone rewrites the annotations for a given character. Both do anything
 * only when the text is Spannable.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.widget

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.util.AttributeSet
import app.spans.ClickableCharSpan
import app.spans.SpanSelectionMovement
import com.zalnevan.jbui.round.JBUIRoundTextView
import com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner.RecordTTAPolyphoneSpan

class RecordPolyphoneTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JBUIRoundTextView(context, attrs) {

    init {
        // SpanSelectionMovement, set as the movement method, handles span clicks, while the view
        // itself is kept from taking focus.
        movementMethod = SpanSelectionMovement()
        isFocusable = false
        isFocusableInTouchMode = false
    }

    /**
     * Returns null when the text isn't Spannable or has no ClickableCharSpan, and returns an empty
     * list when spans exist but none carry a pinyin. Each kept span becomes an entry with its
     * character, its pinyin and its start and end offsets in the text.
     */
    val TTASpannable: List<RecordTTAPolyphoneSpan>?
        get() {
            val text = text ?: return null

            if (text !is Spannable) return null

            val spannable = text
            val spans = spannable.getSpans(0, text.length, ClickableCharSpan::class.java)
            if (!spans.isNullOrEmpty()) {
                val polyphoneList = ArrayList<RecordTTAPolyphoneSpan>()
                for (span in spans) {
                    if (span.topText.isNullOrEmpty()) continue

                    val start = spannable.getSpanStart(span)
                    val end = spannable.getSpanEnd(span)
                    val word = span.character.toString()
                    val pinyin = span.topText!!

                    val ttaSpan = RecordTTAPolyphoneSpan(word, pinyin)
                    ttaSpan.start = start
                    ttaSpan.end = end
                    polyphoneList.add(ttaSpan)
                }
                return polyphoneList
            }

            return null
        }

    fun replacePolyphone(word: Char?, pinyin: String?, sign: String?) {
        val text = text ?: return
        if (text !is Spannable) return

        val spannable = text as Spannable
        val spans = spannable.getSpans(0, text.length, ClickableCharSpan::class.java)
        if (spans.isNullOrEmpty()) {
            return
        }

        // Every span with a matching character is updated, so all occurrences of that character
        // get the new pinyin and sign, not just one.
        for (span in spans) {
            if (span.character == word) {
                span.topText = pinyin
                span.bottomText = sign
            }
        }

    }

}
