/*
 * Adds a clear button to an AppCompatEditText. A text watcher and a focus listener both call
 * updateClearButton, which puts the clear drawable in the end compound slot only while the field
 * has focus and holds text. onTouchEvent treats a release over that end area as a request to empty
 * the field.
 */
package com.zalnevan.uc.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/** An input with a clear button at its end, shown while it holds text and focus. */
class JBUserClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The system clear icon is sized to 1.2 times the text size, so 40 px text gives a 48 by 48 px
     * square. setBounds is needed because setCompoundDrawablesRelative uses the bounds as they
     * stand.
     */
    private val clearDrawable: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
            val size = (textSize * 1.2f).toInt()
            setBounds(0, 0, size, size)
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearButton()
        })
        setOnFocusChangeListener { _, _ -> updateClearButton() }
    }

    private fun updateClearButton() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawablesRelative
        // Start, top and bottom drawables are passed back unchanged; only the end slot changes.
        setCompoundDrawablesRelative(d[0], d[1], if (show) clearDrawable else null, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val end = compoundDrawablesRelative[2]
        // A release at any x inside the end padding, where the icon sits, clears the text and
        // consumes the event; all other touches go to normal editing.
        if (end != null && event.action == MotionEvent.ACTION_UP && event.x >= width - totalPaddingEnd) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
