/*
 * Serializable record of a start and end offset, both 0 by default, plus optional content text.
 */
package com.zalnevan.recording.module.text.data

import java.io.Serializable

class ExtraPosition : Serializable {
    var start = 0

    var end = 0

    var content: String? = null
    override fun toString(): String {
        return "ExtraPosition(start=$start, end=$end, content=$content)"
    }
}
