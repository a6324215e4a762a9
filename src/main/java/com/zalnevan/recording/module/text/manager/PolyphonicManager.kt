/*
 * Finds Chinese characters that have more than one pinyin reading according to pinyin4j and
 * records every position where each one occurs in the text. It returns a SpannableStringBuilder in
 * which each occurrence is colored and clickable, and a click reports that occurrence to the
 * listener as a KeyExtraPosition. polyphonicMap and extraPositions are object-wide state. Each
 * call to highlightPolyphonic with non-empty text clears and rebuilds them, so they only describe
 * the latest text. isValidPinyin checks a reading that the user typed in.
 */
package com.zalnevan.recording.module.text.manager

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.zalnevan.recording.module.text.data.ExtraPosition
import com.zalnevan.recording.module.text.data.FileInsertExtra
import com.zalnevan.recording.module.text.data.KeyExtraPosition
import logging.Logger
import com.dordenia.common.utils.ToastUtils
import lib.recorder.core.module.text.pinyin.ExtraPositionComparator
import lib.recorder.core.module.text.pinyin.OnPolyphonicClickListener
import lib.recorder.core.module.text.pinyin.PinyinConfig
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.regex.Pattern

object PolyphonicManager {

    /**
     * Maps each character to its pinyin readings. Only characters with two or more readings are
     * kept. highlightPolyphonic replaces the whole map on each run.
     */
    private var polyphonicMap: HashMap<Char, Array<String>> = hashMapOf()

    /**
     * Maps each polyphonic character to the one-character ranges where it occurs in the most
     * recently highlighted text.
     */
    private var extraPositions: HashMap<Char, HashSet<ExtraPosition>> = hashMapOf()

    private var content: String = ""

    /**
     * While the field is null, the getter returns a new empty set on every read and does not store
     * it, so callers never see null.
     */
    var fileInsertExtras: HashSet<FileInsertExtra>? = null
        get() = if (field == null) HashSet() else field


    /**
     * Null or empty input returns an empty builder and leaves the shared state untouched.
     * Otherwise the result holds the full original text, with spans only if at least one
     * polyphonic character was found.
     */
    fun highlightPolyphonic(content: String?, listener: OnPolyphonicClickListener?): SpannableStringBuilder {
        if (content.isNullOrEmpty()) return SpannableStringBuilder()
        val contentTemp = SpannableStringBuilder(content)

        polyphonicMap.clear()
        extraPositions.clear()

        val polyphonicMapTemp: HashMap<Char, Array<String>> = hashMapOf()
        // Covers the range U+4E00 to U+9FA5. find() only needs one such character anywhere in the
        // text. With none, the map stays empty and the toast path below runs.
        val pattern = Pattern.compile("[\u4E00-\u9FA5]")
        if (pattern.matcher(content).find()) {
            // Trimming only limits which characters are examined. Offsets are later searched in
            // the untrimmed content, so the spans still line up with the text that is returned.
            val charArray = content.trim().toCharArray()
            if (charArray.isNotEmpty()) {
                for (char in charArray) {
                    // Each distinct character is converted only once, so in "行人行" the character
                    // '行' is looked up a single time.
                    if (!polyphonicMapTemp.containsKey(char)) {
                        // 汉字转拼音，非汉字或转换失败时为空数组
                        val strings: Array<String> = try {
                            if (Regex("[\\u4e00-\\u9fa5]+").matches(char.toString())) {
                                val array = PinyinHelper.toHanyuPinyinStringArray(char, PinyinConfig.outputFormat)
                                if (!array.isNullOrEmpty()) {
                                    for (pinyin in array) {
                                        Logger.d("PinYinManager", "$char: $pinyin")
                                    }
                                }
                                array
                            } else {
                                arrayOf()
                            }
                        } catch (e: BadHanyuPinyinOutputFormatCombination) {
                            e.printStackTrace()
                            Logger.d("PinYinManager", "字符不能转成汉语拼音")
                            arrayOf()
                        }
                        // A character for which the library returns two readings is kept. One with
                        // a single reading, or with an empty array, is dropped.
                        if (strings.size > 1) {
                            polyphonicMapTemp[char] = strings
                        }
                    }
                }
            }
        }
        polyphonicMap = polyphonicMapTemp
        // When nothing qualifies, the user gets a toast and receives the text with no spans, while
        // both maps stay empty.
        if (polyphonicMapTemp.isEmpty()) {
            ToastUtils.show("当前未检测到多音字")
            return contentTemp
        }

        for (char in polyphonicMap.keys) {
            // The search starts at index 0 of the original, untrimmed content.
            val findExtraPosition = findExtraPosition(content, char, 0)
            extraPositions[char] = findExtraPosition
        }

        val parseColor = Color.parseColor("#1B86FE")

        // Flattens the map of sets into character and position pairs. HashMap and HashSet give no
        // iteration order, so ExtraPositionComparator decides the order in which spans are added.
        val keyExtraPositions: ArrayList<KeyExtraPosition> = arrayListOf()
        if (extraPositions.isNotEmpty()) {
            for (key in extraPositions.keys) {
                val tempExtraPositions = extraPositions[key]
                if (tempExtraPositions.isNullOrEmpty()) continue
                for (extraPosition in tempExtraPositions) {
                    val keyExtraPosition = KeyExtraPosition()
                    keyExtraPosition.extraPosition = extraPosition
                    keyExtraPosition.keyChar = key
                    keyExtraPositions.add(keyExtraPosition)
                }
            }

            if (keyExtraPositions.isNotEmpty()) {
                Collections.sort(keyExtraPositions, ExtraPositionComparator())
            }
        }

        for (keyExtraPosition in keyExtraPositions) {
            Logger.d("PolyphonicManager", "keyExtraPosition: $keyExtraPosition")
            // Each occurrence gets its own span, which captures its own KeyExtraPosition. On
            // Android, a ClickableSpan only receives taps when the TextView uses a movement method
            // such as LinkMovementMethod.
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onPolyphonicClick(keyExtraPosition)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false  //不绘制下划线
                }
            }
            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins the span,
            // while text inserted at its end does not.
            contentTemp.setSpan(span, keyExtraPosition.extraPosition!!.start, keyExtraPosition.extraPosition!!.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // This span is used only for its updateDrawState, which paints the fixed color parsed
            // above.
            val underlineSpan: UnderlineSpan = object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = parseColor
                    ds.isUnderlineText = false  //不绘制下划线
                }
            }
            contentTemp.setSpan(underlineSpan, keyExtraPosition.extraPosition!!.start, keyExtraPosition.extraPosition!!.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return contentTemp
    }

    /**
     * 查找多音字的位置
     */
    private fun findExtraPosition(text: String, char: Char, startIndex: Int): HashSet<ExtraPosition> {
        // Calls indexOf repeatedly, resuming just past the previous hit, and records each hit as
        // the range start to start + 1. For "行人行" and '行' this yields [0,1) and [2,3).
        val temp = HashSet<ExtraPosition>()
        var start = startIndex
        while (true) {
            start = text.indexOf(char, start, false)
            if (start == -1) break
            val end = start + 1
            Logger.d("PolyphonicManager", "start:$start,,,edn:$end,,,char: $char")
            val extraPosition = ExtraPosition()
            extraPosition.start = start
            extraPosition.end = end
            extraPosition.text = char.toString()
            temp.add(extraPosition)
            // Moving start past the match is what lets the loop end, because searching from the
            // same index again would find the same hit forever.
            start = end
        }
        Logger.d("PolyphonicManager", "findExtraPosition() called with: text = $text, char = $char   temp=$temp")
        return temp
    }

    /**
     * 判断发音是否合法
     */
    fun isValidPinyin(editText: String): Boolean {
        if (editText.length < 2) return false
        // One to six lowercase letters followed by a tone digit from 1 to 5, such as "hang2".
        // Uppercase letters, "ü" and a missing tone are all rejected.
        val pattern = Pattern.compile("^([a-z]{1,6}[1-5])\$")
        return pattern.matcher(editText).matches()
    }

    fun updateContent(content: String) {
        this.content = content
    }
}
