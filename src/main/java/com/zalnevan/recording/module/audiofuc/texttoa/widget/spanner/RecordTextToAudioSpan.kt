/*
 * Base for the blue foreground-colour spans that the text-to-audio editor lays over its text. Each
 * subclass supplies its display text, its SSML and a type code. refreshContent caches the display
 * text and SSML, so that content, ssmlString and ssmlLength return the cached strings without
 * rebuilding them.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner

import android.graphics.Color
import android.text.style.ForegroundColorSpan

/**
 * 语音转换：字词颜色类型
 */
abstract class RecordTextToAudioSpan : ForegroundColorSpan(Color.BLUE) {

    companion object {
        /**
         * Type codes returned by getSpanType, which lets callers tell span kinds apart without
         * type checks.
         */
        const val TYPE_POLYPHONE = 1
        const val TYPE_SECOND = 2
        const val TYPE_THIRD = 3
        const val TYPE_NUMBER = 4
    }

    /**
     * Both strings are set only by refreshContent; reading content or ssmlString before it runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mContent: String

    private lateinit var mSsmlString: String

    val content: String
        get() = mContent

    /**
     * The length of the cached SSML, not of the displayed content, which can differ.
     */
    val ssmlLength: Int
        get() = mSsmlString.length

    val ssmlString: String
        get() = mSsmlString

    abstract fun buildDisplayText(): String

    abstract fun buildSsml(): String

    abstract fun getSpanType(): Int

    /**
     * Subclasses call this from their own init, not the base constructor, so their fields are set
     * first. Call again after anything the builders read changes.
     */
    fun refreshContent() {
        mContent = buildDisplayText()
        mSsmlString = buildSsml()
    }
}
