/*
 * Gson target for the reply to creating a speech-to-text task: error fields, log_id, task_id and
 * task_status, with absent numbers 0 and strings null.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaiduAudioToTextTask : Serializable {

    @SerializedName("error_code")
    private val errorCode = 0

    @SerializedName("error_msg")
    private val errorMsg: String? = null

    @SerializedName("log_id")
    private val logId = 0L

    @SerializedName("task_id")
    private val taskId: String? = null

    @SerializedName("task_status")
    private val taskStatus: String? = null
}
