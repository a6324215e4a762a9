/*
 * Serializable pronunciation choice for the characters at startIndex: candidate pinyin entries,
 * optional extra text, and a flag for replacing every occurrence of the same characters.
 */
package com.zalnevan.recording.module.text.data

import java.io.Serializable

class PinyinChoose : Serializable {
    /**
     * 起始位置
     */
    var startIndex = 0

    /**
     * 对应的汉字
     */
    var hanzi: String? = ""

    var extra: String? = ""

    /**
     * 汉字拼音
     */
    var pinyin: MutableList<PinYinEntity>? = null

    /**
     * 是否替换全部的同名汉字
     */
    var replaceAll = false
    override fun toString(): String {
        return "PinyinChoose(startIndex=$startIndex, hanzi=$hanzi, extra=$extra, pinyin=$pinyin, replaceAll=$replaceAll)"
    }
}
