/*
 * Rejects any typed or pasted chunk that contains a character in the pattern's ranges, shows a
 * toast, and lets everything else through unchanged.
 */
package com.zalnevan.recording.module.trans

import android.text.InputFilter
import android.text.Spanned

import com.dordenia.common.utils.ToastUtils

import java.util.regex.Pattern

/**
 *  表情输入过滤
 */
class EmojiInputFilter : InputFilter {

    private val emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
    Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {

        // The whole source is checked, not just start to end; returning an empty string drops the
        // entire incoming chunk.
        if (emojiPattern.matcher(source).find()) {
            ToastUtils.show("禁止输入非法字符!")
            return ""
        }

        // Returning null tells the EditText to keep the input as is.
        return null
    }
}
