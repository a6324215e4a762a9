/*
 * Top level of a three-level scene tree: its AsrXXScene children hold AsrXXXScene leaves, and
 * getLabel gives the title as picker text.
 */
package com.zalnevan.recording.module.ali.data

import framework.ui.widget.picker.wheel.option.data.Labeled
import java.io.Serializable

class AsrXScene : Labeled, Serializable {
    val items: MutableList<AsrXXScene> = mutableListOf()
    private val id: String? = null
    val title: String? = null
    override fun getLabel(): String {
        // A null title yields an empty label rather than null.
        return title ?: ""
    }

    override fun toString(): String {
        return "AsrXScene(items=$items, id=$id, title=$title)"
    }

}
