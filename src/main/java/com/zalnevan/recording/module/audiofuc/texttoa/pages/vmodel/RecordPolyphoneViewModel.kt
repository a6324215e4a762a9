/*
 * Marks each character of a text that has more than one pronunciation in PolyphoneDict with a
 * clickable span, and publishes the result through LiveData. startParseContent posts null at once
 * for null or empty text. Otherwise the first lambda given to AsyncRunner builds the spanned text,
 * and the second lambda posts it to mParseState.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.vmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ta.AsyncRunner
import w8.PolyphoneDict
import app.spans.ClickableCharSpan as PolyphoneSpan

class RecordPolyphoneViewModel : ViewModel() {

    private val mParseState = MutableLiveData<CharSequence?>()

    fun getParseState(): LiveData<CharSequence?> {
        return mParseState
    }

    fun startParseContent(
        text: String?,
        listener: PolyphoneSpan.OnSpanClickListener?
    ) {
        // Observers get null for both a null and an empty string, so one check covers both.
        if (text.isNullOrEmpty()) {
            mParseState.postValue(null)
            return
        }
        AsyncRunner.runInBackground({
            val spb = SpannableStringBuilder(text)
            val size = text.length
            // 为有多个读音的字添加可选择读音的 Span
            for (x in 0 until size) {
                val curChar = text[x]
                val polyChar = PolyphoneDict.findPronunciations(curChar)
                // Characters with one reading, or none found, stay plain; e.g. in a
                // three-character text where only index 1 has two readings, one span covers range
                // 1 to 2.
                if (polyChar != null && polyChar.size > 1) {
                    val correctChar = PolyphoneDict.findCorrections(curChar)
                    val span = PolyphoneSpan(curChar)
                    span.listener = listener
                    span.upperLines = polyChar
                    span.lowerLines = correctChar
                    // An exclusive-exclusive span covers just this one character and does not grow
                    // when text is inserted at its edges.
                    spb.setSpan(span, x, x + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            spb
        }, {
            mParseState.postValue(it)
        })
    }
}
