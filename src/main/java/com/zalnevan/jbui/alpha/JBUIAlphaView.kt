/*
 * A plain View that routes alpha feedback through an AlphaHelper wrapping itself. The helper gets
 * the XML attributes and default style during construction. The setters forward their values, and
 * the enabled and pressed overrides report each new state only after the View superclass has
 * applied it.
 */
package com.zalnevan.jbui.alpha

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.jvm.JvmOverloads
import ui.alpha.AlphaFeedback
import ui.alpha.AlphaHelper

/**
 * 按压透明的 View
 */
open class JBUIAlphaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), AlphaFeedback {

    /**
     * This must be initialized before init, which holds because it is declared first.
     */
    private val alphaHelper = AlphaHelper(this)

    init {
        alphaHelper.applyAttributes(context, attrs, defStyleAttr)
    }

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
     * The superclass call precedes the helper, so the helper sees a view already in its new
     * enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaHelper.applyEnabledState(this, enabled)
    }

    /**
     * Pressed updates keep the same framework-first order.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaHelper.applyPressedAlpha(this, pressed)
    }
}
