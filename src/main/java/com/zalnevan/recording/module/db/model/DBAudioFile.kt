/*
 * Stored audio recording row with file details, timestamps, UI flags and paths to its text and
 * translation outputs.
 */
package com.zalnevan.recording.module.db.model

/**
 * _id and state are fixed at construction; every other field may be changed in place.
 */
data class DBAudioFile(
    val _id: String,
    var duration: Long,
    var fileName: String?,
    var filePath: String?,
    var fileSize: Long,
    var mimeType: String?,
    var createTime: Long,
    var updateTime: Long,
    val state: String?,
    var selected: Boolean,
    var hasRead: Boolean,
    var playing: Boolean,
    var fileType: Int,

    var convert: Boolean,
    var textPath: String?,
    var textTxt: String?,
    var transFromPath: String?,
    var transToPath: String?,
    var transToAudio: String?,
) : DBBaseModel()
