/*
 * Dialog that collects a custom pinyin reading together with a checkbox flag. Confirm trims the
 * input, validates it with PolyphonicManager.isValidPinyin, passes the string and flag to the
 * listener and then closes. When the input is invalid, a toast appears and the dialog stays open.
 * The listener has to be set before confirming, or the result is dropped even though the dialog
 * closes.
 */
package com.zalnevan.recording.module.text.widget

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.recording.module.text.manager.PolyphonicManager
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import com.dordenia.common.utils.ToastUtils
import lib.recorder.core.databinding.CustomPinYinBinding

class CustomPinYinDialog : KiiBaseDialog<CustomPinYinBinding>() {

    private var mOnCustomPinYinListener: OnCustomPinYinListener? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Trimming means " hang2 " is checked and delivered as "hang2".
                val string = binding.editText.text?.toString()?.trim()
                // Empty and malformed input show the same toast. The return keeps the dialog open
                // so the user can correct the text.
                if (string.isNullOrEmpty()) {
                    ToastUtils.show("请输入正确的发音")
                    return
                }
                if (!PolyphonicManager.isValidPinyin(string)) {
                    ToastUtils.show("请输入正确的发音")
                    return
                }
                val checkedTemp = binding.checkBox.isChecked
                mOnCustomPinYinListener?.onPinYinConfirmed(string, checkedTemp)
                dismissAllowingStateLoss()
            }
        })

        // Tapping the surrounding toggle view flips the checkbox as well, not just tapping the box
        // itself.
        binding.toggleView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                val checkedTemp = binding.checkBox.isChecked
                binding.checkBox.isChecked = !checkedTemp
            }
        })

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button appears only when the trimmed text is non-empty, so whitespace
                // alone keeps it hidden.
                if (binding.editText.text?.toString()?.trim().isNullOrEmpty()) {
                    binding.clearView.visibility = View.GONE
                } else {
                    binding.clearView.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.clearView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Setting empty text fires onTextChanged, which hides the clear button again.
                binding.editText.setText("")
            }
        })
    }

    fun setOnCustomPinYinListener(listener: OnCustomPinYinListener?) {
        mOnCustomPinYinListener = listener
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomPinYinBinding {
        return CustomPinYinBinding.inflate(inflater, parent, attachToParent)
    }

    interface OnCustomPinYinListener {
        fun onPinYinConfirmed(string: String, checked: Boolean)
    }
}
