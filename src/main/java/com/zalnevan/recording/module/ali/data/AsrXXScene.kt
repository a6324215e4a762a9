/*
 * Middle tree level holding AsrXXXScene leaves; title is private, so it is readable only through
 * getLabel.
 */
package com.zalnevan.recording.module.ali.data

import framework.ui.widget.picker.wheel.option.data.Labeled
import java.io.Serializable

class AsrXXScene : Labeled, Serializable {
    val items: MutableList<AsrXXXScene> = mutableListOf()
    private val id: String? = null
    private val title: String? = null
    override fun getLabel(): String {
        // Null title gives an empty label.
        return title ?: ""
    }

}
