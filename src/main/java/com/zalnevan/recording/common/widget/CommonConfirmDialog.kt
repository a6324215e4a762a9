/*
 * Confirmation dialog whose message, button labels and callbacks are stored by chained setters and
 * applied once in onInitializeView. The setters only assign fields, so calling them after the view
 * is built does not change what is shown. Both buttons use debounced click listeners and dismiss
 * the dialog, but they order dismissal and callback differently.
 */
package com.zalnevan.recording.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.app.KiiBaseDialog
import com.app.recording.databinding.ConfirmDialogBinding
import listener.DebouncedClickListener

class CommonConfirmDialog : KiiBaseDialog<ConfirmDialogBinding>() {

    private var mNegativeClickListener: View.OnClickListener? = null
    private var mContent: String? = ""
    private var mBtnNegativeText: String? = null
    private var mBtnConfirmText: String? = null
    private var mOnCommonDialogListener: ConfirmListener? = null

    interface ConfirmListener {
        fun onConfirm()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // When the fragment is not attached it returns early, so no listeners are wired and no
        // text is applied.
        if (!isAdded) {
            return
        }

        binding.negativeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The negative callback runs before dismissAllowingStateLoss, the opposite order
                // of the confirm button.
                mNegativeClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Dismissal comes first and then onConfirm; with no listener set, the button only
                // closes the dialog.
                dismissAllowingStateLoss()
                mOnCommonDialogListener?.onConfirm()
            }
        })

        // A null or empty value keeps the layout's default text rather than clearing it; the same
        // rule holds for both button labels.
        if (!mContent.isNullOrEmpty()) {
            binding.contentText.text = mContent
        }

        if (!mBtnConfirmText.isNullOrEmpty()) {
            binding.confirmButton.text = mBtnConfirmText
        }

        if (!mBtnNegativeText.isNullOrEmpty()) {
            binding.negativeButton.text = mBtnNegativeText
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, parent, attachToParent)
    }

    fun setContent(content: String?): CommonConfirmDialog {
        mContent = content
        return this
    }

    fun setBtnConfirmText(btnConfirmText: String?): CommonConfirmDialog {
        mBtnConfirmText = btnConfirmText
        return this
    }

    fun setBtnNegativeText(btnNegativeText: String?): CommonConfirmDialog {
        mBtnNegativeText = btnNegativeText
        return this
    }

    fun setNegativeClickListener(negativeClickListener: View.OnClickListener?): CommonConfirmDialog {
        mNegativeClickListener = negativeClickListener
        return this
    }

    /**
     * This setter returns Unit, unlike the others, so it can only end a setter chain.
     */
    fun setOnCommonDialogListener(onCommonDialogListener: ConfirmListener?) {
        mOnCommonDialogListener = onCommonDialogListener
    }

}
