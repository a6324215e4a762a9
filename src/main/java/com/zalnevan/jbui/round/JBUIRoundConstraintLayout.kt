/*
 * Adds one GradientDrawable background inside the rounded clip. Colour and stroke live in the same
 * drawable, so setting one keeps the other.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout

/**
 * JBUIAlphaConstraintLayout with rounded corners.
 */
open class JBUIRoundConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : JBUIAlphaConstraintLayout(context, attrs, defStyleAttr) {

    /** Fill and border drawn inside the rounded outline. */
    private val roundBackground = GradientDrawable()

    init {
        // Clip radius is 12dp, or half the shorter side for a smaller view.
        applyRoundOutline()
    }

    fun setRoundBackgroundColor(color: Int) {
        roundBackground.setColor(color)
        // Assigning the same drawable each time makes it the background on whichever setter runs
        // first.
        background = roundBackground
    }

    fun setRoundStroke(width: Int, color: Int) {
        roundBackground.setStroke(width, color)
        background = roundBackground
    }
}
