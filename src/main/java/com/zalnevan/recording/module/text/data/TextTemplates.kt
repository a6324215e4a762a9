/*
 * Gson-mapped wrapper whose templates array fills a list of TextTemplate categories.
 */
package com.zalnevan.recording.module.text.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TextTemplates : Serializable {
    @SerializedName("templates")
    val templates: List<TextTemplate?>? = null
}
