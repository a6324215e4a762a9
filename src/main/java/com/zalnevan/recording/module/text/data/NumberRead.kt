/*
 * Serializable pair of a number and its reading, both empty strings by default.
 */
package com.zalnevan.recording.module.text.data

import java.io.Serializable

class NumberRead : Serializable {
    /**
     * 数字
     */
    var numberName = ""

    /**
     * 读法
     */
    var numberCode = ""
}
