/*
 * Sets the shared rounded outline when the field is built; nothing else differs from its base.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaEditText

/**
 * JBUIAlphaEditText with rounded corners.
 */
open class JBUIRoundEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : JBUIAlphaEditText(context, attrs) {

    init {
        // The radius is taken from the current size whenever the outline is read.
        applyRoundOutline()
    }
}
