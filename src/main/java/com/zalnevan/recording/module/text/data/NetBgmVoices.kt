/*
 * Gson-mapped wrapper whose music array fills a list of NetBgmVoice categories.
 */
package com.zalnevan.recording.module.text.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NetBgmVoices : Serializable {
    @SerializedName("music")
    val netBgmVoices: List<NetBgmVoice>? = null
}
