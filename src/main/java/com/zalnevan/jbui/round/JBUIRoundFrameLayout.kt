/*
 * Sets the shared rounded outline when the layout is built; nothing else differs from its base.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaFrameLayout

/**
 * JBUIAlphaFrameLayout with rounded corners.
 */
open class JBUIRoundFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : JBUIAlphaFrameLayout(context, attrs, defStyleAttr) {

    init {
        // Radius is min(12dp, half the shorter side).
        applyRoundOutline()
    }
}
