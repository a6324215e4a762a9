/*
 * Serializable file description with name, path, size, MIME type and two timestamps; id is private
 * and has no accessor here.
 */
package com.zalnevan.recording.module.text.data

import java.io.Serializable

class TextFile : Serializable {
    private val id: String = ""
    var fileName: String? = ""

    var filePath: String? = ""
    var fileSize: Long = 0
    var mimeType: String? = ""
    var createTime: Long = 0
    var updateTime: Long = 0
}
