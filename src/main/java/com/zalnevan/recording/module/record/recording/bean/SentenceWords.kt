/*
 * Holds one recognized word with its start and end times; text defaults to null and both times to
 * 0.
 */
package com.zalnevan.recording.module.record.recording.bean

import java.io.Serializable

/**
 * 单词信息
 */
class SentenceWords : Serializable {

    /**
     * 单词内容。
     */
    var text: String? = null

    /**
     * 开始时间。
     */
    var startTime: Long = 0

    /**
     * 结束时间。
     */
    var endTime: Long = 0

    override fun toString(): String {
        return "SentenceWords{" +
                "text='" + text + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}'
    }

}
