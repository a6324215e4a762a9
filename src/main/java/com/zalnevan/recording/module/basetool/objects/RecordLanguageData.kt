/*
 * Gson-mapped language entry; isAuto and hasSpeaker derive flags from the code and speaker fields.
 */
package com.zalnevan.recording.module.basetool.objects

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class RecordLanguageData : Serializable {

    @SerializedName("key")
    var key: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("code")
    var code: String? = null

    val isAuto: Boolean
        get() = "auto" == code

    @SerializedName("icon")
    var icon: Int = 0
    @SerializedName("speaker")
    var speaker: String? = null
    fun hasSpeaker(): Boolean {
        // A null speaker yields null here, not false, so only a non-empty speaker returns true.
        return speaker?.isEmpty() == false
    }

    @SerializedName("chinese")
    var chinese: String? = null

}
