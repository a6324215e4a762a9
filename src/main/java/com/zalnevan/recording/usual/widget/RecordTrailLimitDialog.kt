/*
 * Shows a trial-limit notice with a title, content, a confirm button and a close button, with each
 * text set before the view is built. Close only dismisses the dialog; confirm dismisses it and
 * then calls TrailLimitListener.onConfirm. Dismissal by either button, or in any other way the
 * dialog fragment is dismissed, reaches onDismiss, which forwards to the listener. A confirm click
 * therefore produces both onDismiss and onConfirm.
 */
package com.zalnevan.recording.usual.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.TrailLimitDialogBinding
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener

class RecordTrailLimitDialog : KiiBaseDialog<TrailLimitDialogBinding>() {

    private var mTitleString: CharSequence? = null
    private var mContentString: CharSequence? = null
    private var mConfirmString: CharSequence? = null
    private var mListener: TrailLimitListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): TrailLimitDialogBinding {
        return TrailLimitDialogBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told about every dismissal, including the one caused by confirm, so an
        // onDismiss handler cannot assume the user declined.
        super.onDismiss(dialog)
        mListener?.onDismiss()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Title and confirm text fall back to built-in defaults when null; content has no default,
        // and a null value leaves it empty.
        getBinding().trailLimitTitleView.text = mTitleString ?: "试用限制"
        getBinding().trailLimitContentView.text = mContentString
        getBinding().trailLimitConfirmView.text = mConfirmString ?: "立即开通"

        getBinding().trailLimitCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })

        getBinding().trailLimitConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                mListener?.onConfirm()
            }
        })
    }

    fun setConfirmString(confirmString: CharSequence?) {
        mConfirmString = confirmString
    }

    fun setContentString(contentString: CharSequence?) {
        mContentString = contentString
    }

    fun setListener(listener: TrailLimitListener?) {
        mListener = listener
    }

    fun setTitleString(titleString: CharSequence?) {
        mTitleString = titleString
    }

    interface TrailLimitListener {
        fun onConfirm() {}
        fun onDismiss() {}
    }
}
