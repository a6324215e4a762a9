/*
 * Builds a dialog whose setters only store values; onInitializeView then copies them into the
 * inflated views. The setters therefore have to run before the dialog builds its view to show up.
 * Both buttons use debounced click listeners and dismiss the dialog with state loss allowed; the
 * positive button then calls the stored callback.
 */
package com.zalnevan.uc.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogCommonBinding
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener

/**
 * The user centre's plain dialog: a title, a text and one or two buttons. Without a negative text
 * only the positive button shows; either button closes the dialog.
 */
class JBUserCommonDialog : KiiBaseDialog<DialogCommonBinding>() {
    private var titleString: String? = null
    private var contentString: CharSequence? = null
    private var contentGravity = Gravity.CENTER
    private var positiveString: String? = null
    private var negativeString: String? = null
    private var positiveClickListener: View.OnClickListener? = null

    fun setTitleString(title: String?) {
        titleString = title
    }

    /**
     * Gravity defaults to centred; a caller can pass Gravity.START, for example, to left-align a
     * long text.
     */
    fun setContentString(content: CharSequence?, gravity: Int = Gravity.CENTER) {
        contentString = content
        contentGravity = gravity
    }

    fun setPositiveString(text: String?) {
        positiveString = text
    }

    fun setNegativeString(text: String?) {
        negativeString = text
    }

    fun setPositiveClickListener(listener: View.OnClickListener?) {
        positiveClickListener = listener
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, isAttachToRoot: Boolean): DialogCommonBinding {
        return DialogCommonBinding.inflate(inflater, container, isAttachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.topImageView.visibility = View.GONE
        // A null or empty title hides the title view rather than leaving a blank row.
        binding.titleView.visibility = if (titleString.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.titleView.text = titleString
        binding.contentView.text = contentString
        binding.contentView.gravity = contentGravity
        // The agreement links in the login dialogs need the movement method to be tappable.
        binding.contentView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        // With no positive text, the confirm button keeps the text the layout gives it.
        positiveString?.let { binding.confirmButton.text = it }
        // A null or empty negative text hides the cancel button, leaving only the confirm button.
        if (negativeString.isNullOrEmpty()) {
            binding.cancelButton.visibility = View.GONE
        } else {
            binding.cancelButton.text = negativeString
        }
        binding.cancelButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closing; with a null callback the tap only closes it.
                dismissAllowingStateLoss()
                positiveClickListener?.onClick(v)
            }
        })
    }
}
