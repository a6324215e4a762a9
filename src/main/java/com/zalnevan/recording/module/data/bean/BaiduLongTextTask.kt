/*
 * Gson target for the reply to creating a long-text task: task_id and task_status plus error_code,
 * error_msg and log_id, with defaults for absent keys.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaiduLongTextTask : Serializable {

    @SerializedName("error_code")
    private val errorCode = 0

    @SerializedName("log_id")
    private val logId = 0L

    @SerializedName("task_status")
    private val taskStatus: String? = null

    @SerializedName("task_id")
    private val taskId: String? = null

    @SerializedName("error_msg")
    private val errorMsg: String? = null
}
