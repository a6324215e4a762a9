/*
 * Holds one transcription file as a Java-serializable record: its create and update times, type,
 * read, playing and expansion flags, display option, and the paths and texts of the source, the
 * translation and the translated audio. Every field is a plain var with a default and no logic.
 * Because no serialVersionUID is declared, adding, removing or retyping a field changes the
 * computed version, so data serialized before such a change fails to read back.
 */
package com.zalnevan.recording.module.trans.data

import java.io.Serializable

/**
 *
 * 转写文件
 */
class TransFile:Serializable {
    /**
     * 创建时间
     */
    var createTime:Long = 0
    /**
     * 文件类型
     */
    var fileType:Int = 0
    /**
     * 是否阅读过
     */
    var hasRead:Boolean = false
    /**
     * Like the other flags, nothing here sets or clears this, so whatever shows playback state
     * must keep it in step itself.
     */
    var playing:Boolean = false
    /**
     * 是否选中状态
     */
    private var selected:Boolean = false
    /**
     * 字段显示选项
     */
    var transDisplay:Int = 0
    /**
     * 是否展开译文
     */
    var transExpand:Boolean = false
    /**
     * 上次更新时间
     */
    var updateTime:Long = 0
    /**
     * 唯一ID
     */
    var id:String = ""
    /**
     * 文件路径
     */
    var filePath:String? = ""
    /**
     * 转写文件状态
     */
    var state:String? = ""
    /**
     * 文本路径
     */
    private var textPath:String = ""
    /**
     * 原始文本路径
     */
    var transFromPath:String? = ""
    /**
     * 翻译文本路径
     */
    var transToPath:String? = ""
    /**
     * 翻译声音路径
     */
    var transToAudio:String? = ""
    /**
     * 原始文本
     */
    var transFromText:String? = ""
    /**
     * 翻译文本
     */
    var transToText:String?="";
}
