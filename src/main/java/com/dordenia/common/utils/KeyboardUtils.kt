package com.dordenia.common.utils

import android.content.Context
import android.view.View

/**
 * Delegates to ActivityUtils, so a null view does nothing and a null context only focuses the
 * view.
 */
object KeyboardUtils {
    /** Focuses the view and shows the soft keyboard for it. */
    fun showKeyboard(context: Context?, view: View?) = ActivityUtils.showSoftInput(context, view)
}
