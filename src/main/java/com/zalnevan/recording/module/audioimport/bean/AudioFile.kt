/*
 * A serializable, mutable record for one audio file. It holds the file's metadata, per-item list
 * state (selected, read, playing, converting), text paths and segment-translation paths. Equality
 * and hashing use only eight metadata fields. So two instances with different id, times, state or
 * list flags still compare equal.
 */
package com.zalnevan.recording.module.audioimport.bean

import java.io.Serializable

/**
 * Description:音频资源实体类
 */
class AudioFile : Serializable {
    var id: String = ""           // 文件ID
    var duration: Long = 0L         // 时长
    var fileName: String? = ""      // 文件名
    var filePath: String? = ""      // 文件路径
    var fileSize: Long = 0L         // 文件大小
    var mimeType: String? = ""      // 类型
    var createTime: Long = 0        // 文件创建时间
    var updateTime: Long = 0        // 最近更新时间
    var state: String? = ""         // 状态

    var searchName: String? = null    // 搜索名称
    var selected: Boolean = false     // 选中状态
    var hasRead: Boolean = false      // 是否读过该项
    var playing: Boolean = false      // 是否正在播放
    var convert: Boolean = false      // 是否转换中
    var textPath: String? = ""      // 文本文件路径
    var textTxt: String? = null       // 文本内容
    var fileType: Int = 0          // 文件类型
    var mergeIndex: Int = 0        // 合并列表中的index

    private var transExpand: Boolean = false       // 分段是否展开
    var transFromPath: String? = ""      // 分段翻译源文件的路径
    private var transFromTxt: String? = ""       // 分段翻译源文件文本
    var transToPath: String? = ""        // 分段翻译后的文件路径
    private var transToTxt: String? = ""         // 分段翻译后的文本
    var transToAudio: String? = ""              // 分段翻译后的音频文件路径

    /**
     * Compares exactly duration, fileName, filePath, fileSize, mimeType, convert, textPath and
     * fileType. Toggling convert changes equality, while toggling selected or playing does not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an `is` check means an instance of any subclass
        // never equals an AudioFile.
        if (javaClass != other?.javaClass) return false

        other as AudioFile

        if (duration != other.duration) return false
        if (fileName != other.fileName) return false
        if (filePath != other.filePath) return false
        if (fileSize != other.fileSize) return false
        if (mimeType != other.mimeType) return false
        if (convert != other.convert) return false
        if (textPath != other.textPath) return false
        if (fileType != other.fileType) return false

        return true
    }

    /**
     * Combines the same eight fields as equals so that equal objects hash equally. A null string
     * contributes 0. Any field added to equals must also be added here.
     */
    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + (filePath?.hashCode() ?: 0)
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + convert.hashCode()
        result = 31 * result + (textPath?.hashCode() ?: 0)
        result = 31 * result + fileType
        return result
    }

    /**
     * Leaves out searchName, textTxt and every trans* field, so those never appear in logs.
     */
    override fun toString(): String {
        return "AudioFile(id='$id', duration=$duration, fileName=$fileName, filePath=$filePath, fileSize=$fileSize, " +
                "mimeType=$mimeType, createTime=$createTime, updateTime=$updateTime, state=$state, selected=$selected, " +
                "hasRead=$hasRead, playing=$playing, convert=$convert, textPath=$textPath, fileType=$fileType, mergeIndex=$mergeIndex)"
    }


}
