/*
 * Models one speech-recognition message as a header plus a payload, each a nested Serializable
 * class whose fields all start as null. The payload keeps begin time, confidence, index and time
 * as Strings, so callers must parse them before comparing or doing arithmetic. Its word list
 * reuses SentenceWords, the same type AsrSentence holds.
 */
package com.zalnevan.recording.module.record.recording.bean

import java.io.Serializable

/**
 * Asr信息
 */
class AudioAsr : Serializable {

    var header: AsrHeader? = null
    var payload: AsrPayload? = null

    override fun toString(): String {
        return "AudioAsr{" +
                "header=" + header +
                ", payload=" + payload +
                '}'
    }

    /**
     * Asr头
     */
    class AsrHeader : Serializable {

        var message_id: String? = null
        var name: String? = null
        var namespace: String? = null
        var status: String? = null
        var status_text: String? = null
        var task_id: String? = null

        override fun toString(): String {
            return "AsrHeader(message_id=$message_id, name=$name, namespace=$namespace, status=$status, status_text=$status_text, task_id=$task_id)"
        }

    }

    /**
     * Asr内容
     */
    class AsrPayload : Serializable {

        /**
         * 开始时间。
         */
        var begin_time: String? = null

        /**
         * 置信度。
         */
        var confidence: String? = null

        /**
         * 结果标号。
         */
        var index: String? = null

        /**
         * 识别结果。
         */
        var result: String? = null

        /**
         * 句子序号。
         */
        var sentence_id: String? = null
            get() {
                // The custom getter returns the stored value unchanged and adds no conversion or
                // default.
                return field
            }

        /**
         * 识别状态。
         */
        var status: String? = null

        /**
         * 时间。
         */
        var time: String? = null

        /**
         * 单词列表。
         */
        var words: List<SentenceWords>? = null

        /**
         * Words are printed through each SentenceWords' own toString, so a long word list makes
         * this string long.
         */
        override fun toString(): String {
            return "AsrPayload(begin_time=$begin_time, confidence=$confidence, index=$index, result=$result, sentence_id=$sentence_id, status=$status, time=$time, words=$words)"
        }

    }

}
