/*
 * Gson-mapped template category whose items take a title from the label key and their text from
 * content.
 */
package com.zalnevan.recording.module.text.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TextTemplate : Serializable {
    @SerializedName("items")
    val items: List<TemplateItem?>? = null

    @SerializedName("id")
    private val id: String = ""

    @SerializedName("cat")
    val cat: String = ""

    inner class TemplateItem : Serializable {
        @SerializedName("label")
        val title: String? = null

        @SerializedName("content")
        val content: String? = null
        /**
         * Has no JSON key, so it starts false for every parsed item.
         */
        var isExpanded: Boolean = false
    }
}
