/*
 * Pairs source text with a pinyin reading, shown as text[reading] and emitted as an SSML phoneme
 * element.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner

/**
 * 语音转换：生僻字、多音字类型
 */
class RecordTTAPolyphoneSpan(
    private val src: String,
    private val polyphone: String
) : RecordTextToAudioSpan() {

    var start: Int = -1
    var end: Int = -1

    init {
        refreshContent()
    }

    /**
     * True only when 0 <= start <= end, so the -1 defaults fail, and equal start and end pass.
     */
    fun isValidRange(): Boolean {
        return start in 0..end
    }

    override fun getSpanType(): Int = TYPE_POLYPHONE

    override fun buildDisplayText(): String {
        return src + "[" + polyphone + "]"
    }

    override fun buildSsml(): String {
        return "<phoneme alphabet=\"py\" ph=\"$polyphone\">$src</phoneme>"
    }
}
