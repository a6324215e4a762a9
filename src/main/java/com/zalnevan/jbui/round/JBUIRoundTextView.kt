/*
 * Sets the shared rounded outline when built, and adds a colour setter.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaTextView

/**
 * JBUIAlphaTextView with rounded corners.
 */
open class JBUIRoundTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : JBUIAlphaTextView(context, attrs, defStyleAttr) {

    init {
        // Radius is min(12dp, half the shorter side).
        applyRoundOutline()
    }

    /**
     * A plain colour background; the outline clip rounds its corners.
     */
    fun setRoundBackgroundColor(color: Int) = setBackgroundColor(color)
}
