package com.dordenia.common.log.service

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a log upload.
 */
class WKAutoLogUploadStatus(
    @SerializedName("status") private val status: Int = 0,
    @SerializedName("result") private val result: String? = null,
) {
    /**
     * Null when the answer had no result.
     */
    fun result(): String? = result
}
