/*
 * A ProgressBar that spins rather than showing a level.
 */
package com.zalnevan.jbui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Spinning loading indicator.
 */
open class JBUILoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    init {
        // Runs after the super constructor, so it overrides any XML setting.
        isIndeterminate = true
    }
}
