/*
 * Describes the JSON reply of a speech-to-text task query for Gson. The top level carries error
 * fields and a tasks_info list. Each TaskInfo may hold one TaskResult, and a TaskResult may hold a
 * list of DetailResult segments. Every nested class is Serializable too, so the whole object tree
 * can pass through Java serialization.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaiduAudioToTextResult : Serializable {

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

    /**
     * One entry of tasks_info; taskResult stays null when the reply has no task_result object.
     */
    class TaskInfo : Serializable {

        @SerializedName("task_id")
        private val taskId: String? = null

        @SerializedName("task_status")
        private val taskStatus: String? = null

        @SerializedName("task_result")
        private val taskResult: TaskResult? = null
    }

    /**
     * Output for one task; errNo and audioDuration stay 0 when their keys are absent.
     */
    class TaskResult : Serializable {

        @SerializedName("err_no")
        private val errNo = 0

        @SerializedName("err_msg")
        private val errMsg: String? = null

        @SerializedName("sn")
        private val sn: String? = null

        @SerializedName("detailed_result")
        private val detailedResult: List<DetailResult>? = null

        @SerializedName("result")
        private val result: List<String>? = null

        @SerializedName("corpus_no")
        private val corpusNo: String? = null

        @SerializedName("audio_duration")
        private val audioDuration = 0
    }

    /**
     * One timed segment of detailed_result; beginTime and endTime are Long and stay 0 if missing.
     */
    class DetailResult : Serializable {

        @SerializedName("end_time")
        private val endTime: Long = 0

        /**
         * The element type is nullable to match Gson, which stores a JSON null inside the array as
         * a null entry.
         */
        @SerializedName("words_info")
        private val wordsInfo: List<String?>? = null

        @SerializedName("corpus_no")
        private val corpusNo: String? = null

        @SerializedName("begin_time")
        private val beginTime: Long = 0

        @SerializedName("sn")
        private val sn: String? = null

        @SerializedName("res")
        private val res: MutableList<String>? = null
    }
}
