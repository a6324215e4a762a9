/*
 * Leaf scene level, the only one carrying an appKey; getLabel returns the title, or an empty
 * string when null.
 */
package com.zalnevan.recording.module.ali.data

import framework.ui.widget.picker.wheel.option.data.Labeled
import java.io.Serializable

class AsrXXXScene : Labeled, Serializable {
    private val id: String? = null
    val title: String? = null
    val appKey: String? = null
    override fun getLabel(): String {
        return title ?: ""
    }

}
