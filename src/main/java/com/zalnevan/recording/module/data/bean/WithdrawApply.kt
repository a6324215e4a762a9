/*
 * Gson target for a withdrawal application reply: status plus an estimated arrival time given in
 * milliseconds.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 提现申请
 */
class WithdrawApply : Serializable {

    /**
     * 提现状态
     */
    @SerializedName("status")
    val status = 0

    /**
     * 预计到账时间
     */
    @SerializedName("estimate_time")
    private val estimateTime = 0

    /**
     * estimate_time is Int seconds; the 1000L factor makes the product Long, avoiding Int
     * overflow.
     */
    val estimateTimeMillis: Long
        get() = estimateTime * 1000L
}
