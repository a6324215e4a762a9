package com.zalnevan.recording.module.record.recording.bean

import java.io.Serializable

/**
 * 转换文字选项
 */
class TranscriberText : Serializable {

    /**
     * 转译后的文字信息
     */
    var transResult: String? = null

    /**
     * 高亮文字信息
     */
    var highlightWords: String? = null

}
