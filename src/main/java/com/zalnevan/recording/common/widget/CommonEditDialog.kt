/*
 * Dialog with one text field for a file name, whose initial name and title are stored by setters
 * and applied in onInitializeView. Cancel only dismisses. Confirm dismisses first, then passes the
 * trimmed field text to the stored EditListener. That text can be empty, or null if the field has
 * no text.
 */
package com.zalnevan.recording.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.app.KiiBaseDialog
import com.app.recording.databinding.EditDialogBinding
import listener.DebouncedClickListener
import logging.Logger

class CommonEditDialog : KiiBaseDialog<EditDialogBinding>() {

    private var mInitFileName: String? = null
    private var mTitle: String? = null
    private var mOnCommonDialogListener: EditListener? = null

    interface EditListener {
        fun onConfirm(newFileName: String?)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Nothing is wired or filled when the fragment is not attached.
        if (!isAdded) {
            return
        }

        binding.cancelButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })

        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                // The text is read after dismissal; trim turns "  a  " into "a", and
                // whitespace-only input becomes "".
                val newFileName = binding.fileNameEdit.text?.toString()?.trim()
                mOnCommonDialogListener?.onConfirm(newFileName)
            }
        })

        // A failure while setting the text or cursor is logged and not rethrown, so the title
        // setup below still runs.
        try {
            val editText = binding.fileNameEdit
            editText.setText(mInitFileName ?: "")
            if (mInitFileName.isNullOrEmpty().not()) {
                // This places the cursor after the last character, e.g. index 5 for "notes".
                editText.setSelection(mInitFileName!!.length)
            }
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }

        if (!mTitle.isNullOrEmpty()) {
            binding.titleText.text = mTitle
        }
    }

    fun setFileName(fileName: String?): CommonEditDialog {
        mInitFileName = fileName
        return this
    }

    /**
     * Returns Unit, unlike setFileName and setTitle, so it must end a chain.
     */
    fun setOnCommonDialogListener(onCommonDialogListener: EditListener?) {
        mOnCommonDialogListener = onCommonDialogListener
    }

    fun setTitle(title: String?): CommonEditDialog {
        mTitle = title
        return this
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): EditDialogBinding {
        return EditDialogBinding.inflate(inflater, parent, attachToParent)
    }

}
