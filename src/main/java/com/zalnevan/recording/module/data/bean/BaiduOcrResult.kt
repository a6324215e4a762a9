/*
 * Gson target for a text recognition reply: wordsResult holds one WordsResult per entry of
 * words_result, and only that list is readable outside.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaiduOcrResult : Serializable {

    @SerializedName("log_id")
    private val logId: String = ""

    @SerializedName("words_result_num")
    private val wordsResultNum: Int = 0

    @SerializedName("words_result")
    val wordsResult: List<WordsResult>? = null

    /**
     * Includes the private fields and, through WordsResult.toString, every words value, so a log
     * line shows the whole reply.
     */
    override fun toString(): String {
        return "BaiduOcrResult(logId=$logId, wordsResultNum=$wordsResultNum, wordsResult=$wordsResult)"
    }

    class WordsResult : Serializable {
        @SerializedName("words")
        val words: String? = null

        override fun toString(): String {
            return "WordsResult(words=$words)"
        }
    }
}
