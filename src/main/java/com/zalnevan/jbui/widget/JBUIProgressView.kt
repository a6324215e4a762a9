package com.zalnevan.jbui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Horizontal progress bar fed with a fraction.
 */
open class JBUIProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    init {
        isIndeterminate = false
        max = 1000
    }

    /** Shows progress as a fraction of the whole, 0f to 1f. */
    fun updateProgress(progress: Float) {
        // e.g. 0.4257f becomes 425 of 1000 (truncated); out-of-range values are clamped and NaN
        // gives 0.
        setProgress((progress.coerceIn(0f, 1f) * max).toInt())
    }
}
