/*
 * Serializable pinyin pair: the form shown and a numbered form, both empty strings by default.
 */
package com.zalnevan.recording.module.text.data

import java.io.Serializable

class PinYinEntity : Serializable {
    /**
     * 显示的拼音
     */
    var showPinYin: String? = ""

    /**
     * 带数字的拼音
     */
    var numberPinYin: String? = ""
    override fun toString(): String {
        return "PinYinEntity(showPinYin=$showPinYin, numberPinYin=$numberPinYin)"
    }
}
