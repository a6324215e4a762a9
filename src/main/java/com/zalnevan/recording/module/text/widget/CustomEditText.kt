/*
 * Text field that hands the cut, copy and share context-menu actions to a registered listener
 * instead of running the default behavior. Other actions, and all actions when no listener is set,
 * go through normally. Menu items routed through onMenuItemClick take the same path.
 */
package com.zalnevan.recording.module.text.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText : AppCompatEditText, MenuItem.OnMenuItemClickListener {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var onEditMenuClickListener: OnEditMenuClickListener? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        return when (id) {
            android.R.id.cut,
            android.R.id.copy,
            android.R.id.shareText -> {
                // Returning true marks the action as handled, so the framework's own cut, copy or
                // share does not run.
                if (onEditMenuClickListener != null) {
                    onEditMenuClickListener?.onMenuItemSelected(id)
                    return true
                }
                super.onTextContextMenuItem(id)
            }

            else -> {
                super.onTextContextMenuItem(id)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return this.onTextContextMenuItem(item.itemId)
    }

    interface OnEditMenuClickListener {
        fun onMenuItemSelected(id: Int)
    }
}
