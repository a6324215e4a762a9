/*
 * An AppCompatImageView whose alpha feedback lives in an AlphaHelper bound to it. The helper is
 * created, then given the XML attributes and default style attribute. After that, the setters
 * forward their flags and values unchanged, and the enabled and pressed overrides notify it after
 * the superclass has applied the new state.
 */
package com.zalnevan.jbui.alpha

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.JvmOverloads
import ui.alpha.AlphaFeedback
import ui.alpha.AlphaHelper

/**
 * 按压透明的ImageView
 */
open class JBUIAlphaImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), AlphaFeedback {

    /**
     * The declaration order puts this before init, which relies on it already existing.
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
     * super goes first, so the framework's enabled state is already set when the helper sees the
     * same value.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaHelper.applyEnabledState(this, enabled)
    }

    /**
     * Pressed changes follow the same framework-then-helper order.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaHelper.applyPressedAlpha(this, pressed)
    }
}
