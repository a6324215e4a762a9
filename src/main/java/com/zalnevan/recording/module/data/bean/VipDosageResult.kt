/*
 * Gson target for usage counts; only isLimited is readable outside, and it is true just when
 * limited equals 1, so 0, 2 or a missing key give false.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VipDosageResult : Serializable {

    @SerializedName("duration_seconds")
    private val durationSeconds = 0

    @SerializedName("times")
    private val times = 0

    @SerializedName("words_count")
    private val wordsCount = 0

    /**
     * 是否已达限额 1已达限额
     */
    @SerializedName("limited")
    private val limited = 0

    /**
     * 是否限额
     */
    val isLimited: Boolean
        get() = limited == 1

    /**
     * Prints the private counters for logging.
     */
    override fun toString(): String {
        return "VipDosageResult(durationSeconds=$durationSeconds, times=$times, wordsCount=$wordsCount, limited=$limited)"
    }
}
