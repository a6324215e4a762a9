/*
 * Represents one selectable voice speaker as a serializable bean whose identity is only catId plus
 * speakerCode, so name, description, type and the selected and playing flags never affect equality
 * or hashing.
 */
package com.zalnevan.recording.module.text.data

import java.io.Serializable

class VoiceSpeaker : Serializable {
    var catId: String? = ""
    var speakerName = ""
    var speakerCode = ""
    var speakerDesc = ""
    var speakerType = ""
    var selected = false
    var playing = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VoiceSpeaker

        if (catId != other.catId) return false
        if (speakerCode != other.speakerCode) return false

        return true
    }

    override fun hashCode(): Int {
        // A null catId hashes as 0, consistent with equals treating two null catIds as equal.
        var result = catId?.hashCode() ?: 0
        result = 31 * result + speakerCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "VoiceSpeaker(catId=$catId, speakerName='$speakerName', speakerCode='$speakerCode', speakerDesc='$speakerDesc', speakerType='$speakerType', selected=$selected, playing=$playing)"
    }
}
