/*
 * An AppCompatImageButton that routes its alpha settings and its enabled and pressed state changes
 * to an AlphaHelper holding this view. Attributes and the default style are given to the helper
 * once during construction. Each override calls super first and then passes the same value on, so
 * framework state leads and the helper follows.
 */
package com.zalnevan.jbui.alpha

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import kotlin.jvm.JvmOverloads
import ui.alpha.AlphaFeedback
import ui.alpha.AlphaHelper

/**
 * 按下透明的ImageButton
 */
open class JBUIAlphaImageButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    AppCompatImageButton(context, attrs, defStyleAttr), AlphaFeedback {

    /**
     * This is created before init uses it, because property initializers and init blocks execute
     * in source order.
     */
    private val alphaHelper = AlphaHelper(this)

    init {
        alphaHelper.applyAttributes(context, attrs, defStyleAttr)
    }


    /**
     * The normal, pressed and disabled values go to the helper as given.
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

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaHelper.applyEnabledState(this, enabled)
    }

    /**
     * super.setPressed runs before the helper, keeping the view's pressed flag current for it.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaHelper.applyPressedAlpha(this, pressed)
    }
}
