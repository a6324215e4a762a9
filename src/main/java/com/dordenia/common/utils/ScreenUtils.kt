/*
 * Reads the Resources.getSystem() display metrics on every call, so the values describe the whole
 * display rather than an app window, and they ignore app-level resource overrides.
 */
package com.dordenia.common.utils

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.TypedValue

/** Screen size and unit conversion from the system display metrics. */
object ScreenUtils {

    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun getScreenWidth(): Int = metrics.widthPixels

    @JvmStatic
    fun density(): Float = metrics.density

    @JvmStatic
    fun getDensity(): Float = metrics.density

    @JvmStatic
    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

    @JvmStatic
    fun dp2px(dp: Float): Float = dpToPx(dp)

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        // Looks up the status bar dimension by name in the android package. An id of 0 means it
        // was not found, and the method then gives 0.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
