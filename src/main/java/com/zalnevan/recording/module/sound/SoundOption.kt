/*
 * A serializable value for one voice-change choice: its name, icon id, type and playing flag.
 * toString prints all four fields.
 */
package com.zalnevan.recording.module.sound

import java.io.Serializable

class SoundOption : Serializable {
    var soundName = ""
    var soundIcon = 0
    var soundType = 0
    var isPlaying = false

    override fun toString(): String {
        return "SoundOption(soundName='$soundName', " +
                "soundIcon=$soundIcon, " +
                "soundType=$soundType, " +
                "isPlaying=$isPlaying)"
    }
}
