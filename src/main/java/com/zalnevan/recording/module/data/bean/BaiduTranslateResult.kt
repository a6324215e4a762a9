/*
 * Gson target for a translation reply: transResult pairs each source text src with its translation
 * dst, while from and to stay private.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaiduTranslateResult : Serializable {
    @SerializedName("from")
    private val from: String = ""

    @SerializedName("to")
    private val to: String = ""

    @SerializedName("trans_result")
    val transResult: List<TransResult>? = null

    class TransResult : Serializable {
        @SerializedName("src")
        val src: String = ""

        @SerializedName("dst")
        val dst: String = ""
    }
}
