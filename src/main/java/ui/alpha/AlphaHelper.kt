/*
 * Drives a view's alpha for pressed and disabled states. The target is held only through a
 * WeakReference, so the helper does not keep it alive. Alpha values come from the constructor,
 * then from XML attributes through applyAttributes, then from setAlphas. applyEnabledState and
 * applyPressedAlpha write the alpha, and both return without effect once the target has been
 * collected.
 */
package ui.alpha

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zalnevan.jbui.R
import java.lang.ref.WeakReference

/**
 * desc：规范长按、disable时的透明度处理
 */

class AlphaHelper(target: View, pressedAlpha: Float = 0.6f, disabledAlpha: Float = 0.6f) {

    private var normalAlpha : Float = 1.0f
    private var pressedAlpha : Float = 0.6f
    private var disabledAlpha : Float = 0.6f

    /**
     * Both effects are off by default, so normalAlpha is used until attributes or setters turn
     * them on.
     */
    private var disabledEnabled : Boolean = false
    private var pressedEnabled : Boolean = false

    private var targetView : WeakReference<View> = WeakReference(target)

    init {
        this.pressedAlpha = pressedAlpha
        this.disabledAlpha = disabledAlpha
    }

    fun applyAttributes(context: Context?, attrs : AttributeSet? = null, defStyleAttr: Int = 0) {
        try {
            if (context != null) {
                val typedArray = context.obtainStyledAttributes(attrs, R.styleable.JBUIAlphaBaseView, defStyleAttr, 0)
                pressedEnabled = typedArray.getBoolean(R.styleable.JBUIAlphaBaseView_jbui_alpha_pressed_enable, false)
                // Read without a range check, unlike setAlphas. The 0.6 fallback also replaces any
                // value given to the constructor whenever a context is supplied.
                pressedAlpha = typedArray.getFloat(R.styleable.JBUIAlphaBaseView_jbui_alpha_pressed_value, 0.6f)
                disabledEnabled = typedArray.getBoolean(R.styleable.JBUIAlphaBaseView_jbui_alpha_disabled_enable, false)
                disabledAlpha = typedArray.getFloat(R.styleable.JBUIAlphaBaseView_jbui_alpha_disabled_value, 0.6f)
                typedArray.recycle()
            }
        } catch (_: Throwable) {
        }
    }

    private fun isValidAlpha(alpha: Float) : Boolean {
        return alpha in 0.0f..1.0f
    }

    /**
     * Reapplies the enabled-state alpha at once. setPressedEnabled does not, so a pressed change
     * shows only on the next applyPressedAlpha.
     */
    fun setDisabledEnabled(enabled : Boolean) {
        disabledEnabled = enabled
        targetView.get()?.let {
            applyEnabledState(it, it.isEnabled)
        }
    }

    fun setPressedEnabled(enabled : Boolean) {
        pressedEnabled = enabled
    }

    /**
     * Each value is kept only if it lies in 0..1, checked independently. For example,
     * setAlphas(1f, 1.5f, 0.3f) keeps the old pressed alpha and updates the other two.
     */
    fun setAlphas(normalAlpha : Float, pressedAlpha : Float, disabledAlpha : Float) {
        if (isValidAlpha(normalAlpha)) {
            this.normalAlpha = normalAlpha
        }
        if (isValidAlpha(pressedAlpha)) {
            this.pressedAlpha = pressedAlpha
        }
        if (isValidAlpha(disabledAlpha)) {
            this.disabledAlpha = disabledAlpha
        }
    }

    fun applyEnabledState(current: View, enabled: Boolean) {
        val view = targetView.get() ?: return
        // Disabled alpha applies only when the feature is on and enabled is false. With
        // disabledEnabled true and enabled false it gives disabledAlpha; every other combination
        // gives normalAlpha.
        val aimAlpha = if (disabledEnabled) if (enabled) normalAlpha else disabledAlpha else normalAlpha
        // When current is a different view, the target's enabled flag is copied from enabled as
        // well.
        if (current != view) {
            if (view.isEnabled != enabled) {
                view.isEnabled = enabled
            }
        }
        view.alpha = aimAlpha
    }

    fun applyPressedAlpha(current: View, isPrased: Boolean) {
        val view = targetView.get()
        if (view != null) {
            if (current.isEnabled) {
                view.alpha = if (pressedEnabled && isPrased && current.isClickable) pressedAlpha else normalAlpha
            } else {
                // With the disabled effect off, a disabled view's alpha is left as it was.
                if (disabledEnabled) {
                    view.alpha = disabledAlpha
                }
            }
        }
    }
}
