/*
 * Gson-mapped wrapper whose sounds array fills a list of SoundEffect categories.
 */
package com.zalnevan.recording.module.text.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SoundEffects : Serializable {
    @SerializedName("sounds")
    val sounds: List<SoundEffect>? = null
}
