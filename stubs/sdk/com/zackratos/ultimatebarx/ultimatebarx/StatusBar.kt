/*
 * Stand-in for UltimateBarX's Kotlin API (com.gitee.zackratos:UltimateBarX, not served by Maven
 * Central): changes the current status bar settings of an activity or a fragment's activity.
 */
package com.zackratos.ultimatebarx.ultimatebarx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.getStatusBar(block: BarConfig.() -> Unit) {
    BarConfig(window).apply(block).apply()
}

fun Fragment.getStatusBar(block: BarConfig.() -> Unit) {
    requireActivity().getStatusBar(block)
}
