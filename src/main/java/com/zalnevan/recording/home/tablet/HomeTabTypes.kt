/*
 * Lists the four bottom tabs of the home screen in their order, each with a display name, its
 * statistics key, and the drawables for its normal and selected state, which callers read through
 * the accessor functions rather than the private fields.
 */
package com.zalnevan.recording.home.tablet

import androidx.annotation.DrawableRes
import com.zalnevan.recording.R

/**
 * 首页底部Tab类型。statKey is the event logged when the tab is selected.
 */
enum class HomeTabTypes(
    private val title: String,
    val statKey: String,
    @DrawableRes private val normal: Int,
    @DrawableRes private val selected: Int,
) {
    TAB_TYPE_HOME("首页", "tab_index", R.mipmap.home_tab_icon_home_normal, R.mipmap.home_tab_icon_home_select),
    TAB_TYPE_FILE("文件", "tab_file", R.mipmap.home_tab_icon_file_normal, R.mipmap.home_tab_icon_file_select),
    TAB_TYPE_TOOL("工具", "tab_gongju", R.mipmap.home_tab_icon_tools_normal, R.mipmap.home_tab_icon_tools_select),
    TAB_TYPE_MINE("我的", "tab_mine", R.mipmap.home_tab_icon_mine_normal, R.mipmap.home_tab_icon_mine_select);

    fun tabName(): String = title

    fun normalIcon(): Int = normal

    fun selectedIcon(): Int = selected
}
