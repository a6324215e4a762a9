package com.zalnevan.recording.module.db.model

/**
 * @Des 视频文件实体类 [DBVideoFile]
 */
data class DBVideoFile(
    val _id: String,
    var duration: Long,
    var fileName: String?,
    var filePath: String?,
    var fileSize: Long,
    var createTime: Long,
    var updateTime: Long,
    val state: String?,
    var hasRead: Boolean,
    var fileType: Int,
    var convertToAudio: Boolean,
    var convertToText: Boolean,
    var audioPath: String?,
    var textPath: String?,
    var audioId: String?
) : DBBaseModel()
