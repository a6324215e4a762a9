/*
 * Serializable record of three optional strings, content, original and soundEffect, all null by
 * default.
 */
package com.zalnevan.recording.module.text.data

import java.io.Serializable

class FileInsertExtra : Serializable {
    var content: String? = null

    var original: String? = null

    var soundEffect: String? = null
    override fun toString(): String {
        return "FileInsertExtra(content=$content, original=$original, soundEffect=$soundEffect)"
    }
}
