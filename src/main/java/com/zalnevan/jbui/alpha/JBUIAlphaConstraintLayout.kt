/*
 * A ConstraintLayout whose alpha settings, enabled changes and pressed changes are all delegated
 * to an AlphaHelper wrapping this layout. Construction order matters: the helper exists before the
 * init block gives it the attributes and default style attribute. Each later call passes through
 * after the superclass has done its part.
 */
package com.zalnevan.jbui.alpha

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads
import ui.alpha.AlphaFeedback
import ui.alpha.AlphaHelper

/**
 * 按压透明的ConstraintLayout
 */
open class JBUIAlphaConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AlphaFeedback {

    /**
     * This is declared ahead of init because initializers run top to bottom, and init uses it
     * immediately.
     */
    private val alphaHelper = AlphaHelper(this)

    init {
        alphaHelper.applyAttributes(context, attrs, defStyleAttr)
    }


    /**
     * The three values are forwarded unchanged, and no range check happens here.
     */
    override fun setAlphas(normalAlpha: Float, pressedAlpha: Float, disabledAlpha: Float) {
        alphaHelper.setAlphas(normalAlpha, pressedAlpha, disabledAlpha)
    }

    override fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
        alphaHelper.setDisabledEnabled(changeAlphaWhenDisable)
    }

    override fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        alphaHelper.setPressedEnabled(changeAlphaWhenPress)
    }

    /**
     * super runs first so that the framework state is current when the helper reacts.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaHelper.applyEnabledState(this, enabled)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaHelper.applyPressedAlpha(this, pressed)
    }
}
