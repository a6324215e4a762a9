/*
 * Represents a number to be voiced in a given reading style. The display form appends a short
 * label for the style, and the SSML form wraps the number in a say-as element.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner

/**
 * 语音转换: 数字类型
 */
class RecordTTANumberSpan(
    private val numberStr: String,
    private val readType: String
) : RecordTextToAudioSpan() {

    init {
        refreshContent()
    }

    override fun getSpanType(): Int = TYPE_NUMBER

    override fun buildDisplayText(): String {
        return numberStr + "[=" + mapReadType(readType) + "]"
    }

    override fun buildSsml(): String {
        return "<say-as interpret-as=\"$readType\">$numberStr</say-as>"
    }

    /**
     * Three read types get short labels, e.g. "digits" becomes "number"; any other type is shown
     * unchanged.
     */
    fun mapReadType(type: String): String {
        return when (type) {
            "cardinal" -> "value"
            "digits" -> "number"
            "telephone" -> "tel"
            else -> type
        }
    }
}
