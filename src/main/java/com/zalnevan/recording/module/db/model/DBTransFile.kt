package com.zalnevan.recording.module.db.model

/**
 * @Des 翻译文件表 [DBTransFile]
 */
data class DBTransFile(
    val _id: String,
    val filePath: String?,
    var createTime: Long,
    var updateTime: Long,
    val state: String?,
    val hasRead: Boolean,
    val fileType: Int,
    var transFromPath: String?,
    var transToPath: String?,
    var transToAudio: String?,
    var transDisplay: Int
) : DBBaseModel()
