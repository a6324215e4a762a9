/*
 * A dialog that pre-fills an edit field with the current name and returns a trimmed new name
 * through the callback. setCurrentName and setRenameCallback should be called before the view is
 * initialized, because the name is read only in onInitializeView. Confirm rejects empty or
 * unchanged input with a toast and leaves the dialog open; otherwise it dismisses the dialog and
 * then calls the callback.
 */
package com.zalnevan.recording.module.audiofuc.detail.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.DialogAudioRenameBinding
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import com.dordenia.common.utils.ToastUtils

/**
 * 编辑音频 名字操作
 */
class RecordAudioRenameDialog : KiiBaseDialog<DialogAudioRenameBinding>() {

    private var mCallback: RenameCallback? = null
    private var mCurrentName: String? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parentContainer: ViewGroup?,
        attachParent: Boolean
    ): DialogAudioRenameBinding {
        return DialogAudioRenameBinding.inflate(
            inflater, parentContainer, attachParent
        )
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.editView.setText(mCurrentName)
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Trimming happens before the comparison, so "  memo " against a current name of
                // "memo" counts as unchanged.
                val newName = binding.editView.text?.toString()?.trim()
                if (newName.isNullOrEmpty() || newName == mCurrentName) {
                    ToastUtils.show("请输入新的名字")
                    return
                }

                dismissAllowingStateLoss()
                mCallback?.onNameConfirmed(newName)
            }
        })
    }

    fun setCurrentName(currentName: String?) {
        mCurrentName = currentName
    }

    fun setRenameCallback(callback: RenameCallback?) {
        mCallback = callback
    }

    /**
     * The method has an empty default body, so an implementer that does not override it ignores
     * the result.
     */
    interface RenameCallback {
        fun onNameConfirmed(newName: String?) {}
    }
}
