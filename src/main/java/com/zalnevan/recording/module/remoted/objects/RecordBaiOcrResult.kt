/*
 * Holds an OCR response read from JSON and joins its recognized words into one text.
 */
package com.zalnevan.recording.module.remoted.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecordBaiOcrResult : Serializable {

    @SerializedName("log_id")
    var ocrLogId: String? = null

    @SerializedName("words_result_num")
    var resultNum: Int = 0

    @SerializedName("words_result")
    var results: MutableList<RecordBaiOcrWord>? = null

    /**
     * Returns null for a null or empty list. Otherwise each non-empty words value is followed by a
     * newline, so lines a and b give a, newline, b, newline, and items that are all empty give an
     * empty string.
     */
    fun getResultText(): String? {
        if (results.isNullOrEmpty()) {
            return null
        }

        return buildString {
            results?.forEach {
                if (!it.words.isNullOrEmpty()) {
                    append(it.words)
                    append("\n")
                }
            }
        }
    }
}
