/*
 * Gson target for the query reply of a long-text task. Error fields sit at the top level beside a
 * tasks_info list, and each TaskInfo may wrap one TaskResult. The nested classes are Serializable,
 * so the whole graph serializes together.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaiduLongTextResult : Serializable {

    @SerializedName("tasks_info")
    private val tasksInfo: List<TaskInfo>? = null

    @SerializedName("log_id")
    private val logId: Long = 0

    @SerializedName("error_code")
    private val errorCode = 0

    @SerializedName("error_msg")
    private val errorMsg: String? = null

    @SerializedName("error_info")
    private val errorInfo: List<String>? = null

    class TaskInfo : Serializable {

        @SerializedName("task_id")
        private val taskId: String? = null

        @SerializedName("task_status")
        private val taskStatus: String? = null

        @SerializedName("task_result")
        private val taskResult: TaskResult? = null
    }

    /**
     * errNo stays 0 and speechUrl and errMsg stay null when their keys are absent.
     */
    class TaskResult : Serializable {

        @SerializedName("err_no")
        private val errNo = 0

        @SerializedName("sn")
        private val sn: String? = null

        @SerializedName("speech_url")
        private val speechUrl: String? = null

        @SerializedName("err_msg")
        private val errMsg: String? = null
    }
}
