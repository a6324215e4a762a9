/*
 * A button that hands its alpha configuration and its enabled and pressed changes to an
 * AlphaHelper bound to itself. The helper is built first and then reads the XML attributes and
 * default style. After that, the three AlphaFeedback setters pass their values straight through.
 */
package com.zalnevan.jbui.alpha

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import kotlin.jvm.JvmOverloads
import ui.alpha.AlphaFeedback
import ui.alpha.AlphaHelper

/**
 * 按压透明的AppCompatButton
 */
open class JBUIAlphaButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr), AlphaFeedback {

    /**
     * This must stay above the init block, because Kotlin runs property initializers and init
     * blocks in source order.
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
     * super runs before the helper, so the view's own enabled flag already holds the new value
     * when the helper receives it.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaHelper.applyEnabledState(this, enabled)
    }

    /**
     * Pressed changes follow the same order: the framework state comes first, then the helper.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaHelper.applyPressedAlpha(this, pressed)
    }
}
