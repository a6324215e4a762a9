/*
 * Gson target holding one text field, null when absent.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class QaInfo : Serializable {
    @SerializedName("text")
    val text: String? = null
}
