/*
 * Holds one tab's data: the type key that HomeTabLayout.setCurrentTabType matches, the display
 * name, and drawable resource ids for the normal and selected states. Gson maps the JSON keys
 * "type" and "name" onto the first two. Serializable lets it be passed in a Bundle or Intent.
 */
package com.zalnevan.recording.home.tab.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TabEntity : Serializable {

    constructor() {
        tabType = null
    }

    constructor(tabType: String, tabName: String, normalIcon: Int, selectIcon: Int) {
        this.tabType = tabType
        this.tabName = tabName
        this.normalIcon = normalIcon
        this.selectIcon = selectIcon
    }

    /**
     * Each constructor must assign this val. The no-arg one leaves it null, and a null type never
     * equals the String passed to setCurrentTabType.
     */
    @SerializedName("type")
    val tabType: String?

    @SerializedName("name")
    private var tabName: String? = null

    private var normalIcon: Int = 0

    private var selectIcon: Int = 0

    private var normalImageUrl: String? = null

    private var selectImageUrl: String? = null

    fun getNormalIcon(): Int {
        return normalIcon
    }

    fun setNormalIcon(normalIcon: Int) {
        this.normalIcon = normalIcon
    }

    fun getSelectIcon(): Int {
        return selectIcon
    }

    fun setSelectIcon(selectIcon: Int) {
        this.selectIcon = selectIcon
    }

    fun getTabName(): String? {
        return tabName
    }
}
