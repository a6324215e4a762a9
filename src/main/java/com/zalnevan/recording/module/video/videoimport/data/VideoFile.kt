/*
 * A mutable, serializable record of one video file: its ids, name, path, duration, size, type and
 * timestamps, a read flag, and the paths and flags of its audio and text conversions.
 */
package com.zalnevan.recording.module.video.videoimport.data

import java.io.Serializable

class VideoFile : Serializable {
    var id = ""
    var audioId: String? = ""

    var fileName: String? = ""
    var filePath: String? = ""

    var duration: Long = 0
    var fileSize: Long = 0
    var fileType = 0

    var createTime: Long = 0
    var updateTime: Long = 0

    var hasRead = false
    private var state: String? = ""

    var audioPath: String? = ""
    var convertToAudio = false
    var convertToText = false
    var textPath: String? = ""
}
