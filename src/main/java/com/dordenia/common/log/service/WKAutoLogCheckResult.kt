package com.dordenia.common.log.service

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a log check: status 1 asks for the log, under upload_info's log id.
 */
class WKAutoLogCheckResult(
    @SerializedName("status") private val status: Int = 0,
    @SerializedName("upload_info") private val uploadInfo: UploadInfo? = null,
) {
    class UploadInfo(@SerializedName("log_id") private val logId: Int = 0) {
        /**
         * 0 when upload_info had no log_id.
         */
        fun logId(): Int = logId
    }

    /**
     * Any other status, including a missing one read as 0, means no upload is wanted.
     */
    fun needUpload(): Boolean = status == 1

    fun uploadInfo(): UploadInfo? = uploadInfo
}
