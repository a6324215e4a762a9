/*
 * Holds one recognized sentence: its id, its text, its per-word timings and its start and end
 * times. Equality and hashing use only sentenceId and the sentence text, so two instances that
 * differ only in words or times count as equal and collapse to one entry in a set or map.
 */
package com.zalnevan.recording.module.record.recording.bean

import java.io.Serializable
import java.util.Objects

/**
 * Asr句子
 */
class AsrSentence : Serializable {

    /**
     * 当前一句话的序号。
     */
    var sentenceId: String? = null

    /**
     * 当前一句话的识别结果。
     */
    var sentence: String? = null

    /**
     * 单词列表。
     */
    var words: List<SentenceWords>? = null

    /**
     * 当前一句话的开始时间。
     */
    var startTime: Long = 0

    /**
     * 当前一句话的结束时间。
     */
    var endTime: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using `is` means a subclass instance never equals an
        // AsrSentence.
        if (other == null || AsrSentence::class.java != other.javaClass) return false
        val sentence: AsrSentence = other as AsrSentence
        return sentenceId == sentence.sentenceId &&
                this.sentence == sentence.sentence
    }

    override fun hashCode(): Int {
        return Objects.hash(sentenceId, sentence)
    }

    override fun toString(): String {
        return "AsrSentence{" +
                "sentenceId='" + sentenceId + '\'' +
                ", sentence='" + sentence + '\'' +
                ", words=" + words +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}'
    }

}
