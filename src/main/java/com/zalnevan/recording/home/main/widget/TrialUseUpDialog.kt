/*
 * Shows a fixed-width dialog with optional title and content text and two buttons, built on
 * KiiBaseDialog's binding. Callers set text and listeners before it shows; onInitializeView then
 * wires each button to run the caller's listener, if any, and dismiss, and copies the texts into
 * the layout. A caller's dismiss listener runs after the base class has handled dismissal.
 */
package com.zalnevan.recording.home.main.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dordenia.common.app.KiiBaseDialog

import com.app.recording.databinding.DialogTrialUseUpBinding
import listener.DebouncedClickListener
import com.dordenia.common.utils.ScreenUtils

class TrialUseUpDialog : KiiBaseDialog<DialogTrialUseUpBinding>() {

    private var mOnDismissListener: DialogInterface.OnDismissListener? = null

    private var mTitle: String? = null
    private var mContent: String? = null

    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    fun setTitle(title: String?) {
        mTitle = title
    }

    fun setContent(content: String?) {
        mContent = content
    }

    /**
     * Returns this so the button setters can be chained.
     */
    fun setNegativeClickListener(listener: View.OnClickListener?): TrialUseUpDialog {
        mNegativeClickListener = listener
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?): TrialUseUpDialog {
        mPositiveClickListener = listener
        return this
    }

    fun setDialogDismissListener(listener: DialogInterface.OnDismissListener?) {
        this.mOnDismissListener = listener
    }

    /**
     * 280 dp converted to pixels and truncated; at density 3 that is 840.
     */
    override fun getDialogWidth(): Int {
        return ScreenUtils.dpToPx(280f).toInt()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnDismissListener?.onDismiss(dialog)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Dismissal uses dismissAllowingStateLoss, so a click after the host saved its state still
        // closes the dialog instead of throwing.
        binding.negativeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                mNegativeClickListener?.onClick(view)
                dismissAllowingStateLoss()
            }
        })
        binding.positiveButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                mPositiveClickListener?.onClick(view)
                dismissAllowingStateLoss()
            }
        })
        // Null or empty values keep whatever text the layout defines; these fields are read only
        // here, so setting them after the view is initialised has no effect.
        if (!mTitle.isNullOrEmpty()) {
            binding.titleText.text = mTitle
        }
        if (!mContent.isNullOrEmpty()) {
            binding.contentText.text = mContent
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogTrialUseUpBinding {
        return DialogTrialUseUpBinding.inflate(inflater, parent, attachToParent)
    }

}
