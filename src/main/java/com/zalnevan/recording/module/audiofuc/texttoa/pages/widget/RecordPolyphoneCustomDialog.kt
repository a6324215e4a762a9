/*
 * Shows a dialog where the user types a pinyin reading and chooses whether it replaces every
 * occurrence. Confirm trims the input and validates it with PinyinValidator. Only on success does
 * it hand the pinyin and the replace-all flag to the registered Callback before dismissing.
 * Invalid input shows a toast and keeps the dialog open.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.PolyphoneCustomDialogBinding
import app.speaker.PinyinValidator
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener

internal class RecordPolyphoneCustomDialog : KiiBaseDialog<PolyphoneCustomDialogBinding>() {

    private var mCallBack: Callback? = null
    /**
     * Starts false for each dialog instance, and replaceAllView toggles it.
     */
    private var mReplaceAll = false

    fun setCallback(callback: Callback?) {
        mCallBack = callback
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): PolyphoneCustomDialogBinding {
        return PolyphoneCustomDialogBinding.inflate(inflater, container, attachToParent)
    }

    override fun onInitializeView(inState: Bundle?) {
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                val pinyin = binding.editText.text?.toString()?.trim()
                if (!PinyinValidator.isValidPinyin(pinyin)) {
                    ToastUtils.showToast("请输入正确的拼音~")
                    return
                }
                // With no callback set, confirm still dismisses but reports nothing.
                mCallBack?.onConfirm(pinyin, mReplaceAll)
                dismissAllowingStateLoss()
            }
        })

        // Syncs the selected look with the flag before any toggle, so the view starts unselected.
        binding.replaceAllView.isSelected = mReplaceAll
        binding.replaceAllView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                mReplaceAll = !mReplaceAll
                binding.replaceAllView.isSelected = mReplaceAll
            }
        })
    }


    interface Callback {
        fun onConfirm(pinyin: String?, all: Boolean)
    }

}
