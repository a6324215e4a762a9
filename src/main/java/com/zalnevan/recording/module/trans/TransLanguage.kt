/*
 * Holds one language's display and speech settings as a serializable value whose identity rests on
 * name, code and icon alone.
 */
package com.zalnevan.recording.module.trans

import java.io.Serializable

class TransLanguage : Serializable {
    var languageName: String = ""
    var languageCode: String = ""
    var languageIcon: Int = 0
    var languageDesc: String = ""
    var languageKey: String = ""
    var languagePlay: Boolean = false
    var languageSpeaker = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TransLanguage

        // Description, key, play flag and speaker are ignored, so two entries differing only there
        // compare equal.
        if (languageName != other.languageName) return false
        if (languageCode != other.languageCode) return false
        return languageIcon == other.languageIcon
    }

    override fun hashCode(): Int {
        // Mixes the same three fields as equals, keeping equal objects' hashes equal.
        var result = languageName.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + languageIcon
        return result
    }

    fun isSpeakable(): Boolean{
        // Both conditions must hold: an empty speaker returns false even when languagePlay is
        // true.
        return languagePlay && languageSpeaker.isNotEmpty()
    }

    override fun toString(): String {
        return "TransLanguage(languageName='$languageName', languageCode='$languageCode', languageIcon=$languageIcon, languageDesc='$languageDesc', languageKey='$languageKey', languagePlay=$languagePlay, languageSpeaker='$languageSpeaker')"
    }


}
