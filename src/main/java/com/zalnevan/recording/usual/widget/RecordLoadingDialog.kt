/*
 * Shows a fixed-width loading dialog with a description and a percentage label that callers update
 * while the dialog is active.
 */
package com.zalnevan.recording.usual.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnevan.recording.databinding.DialogLoadingViewBinding
import com.dordenia.common.app.KiiBaseDialog
import dimen.DpUtils

class RecordLoadingDialog : KiiBaseDialog<DialogLoadingViewBinding>() {

    private var mShowDesc: String? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogLoadingViewBinding {
        return DialogLoadingViewBinding.inflate(inflater, parent, attachToParent)
    }

    override fun getDialogWidth(): Int {
        return DpUtils.dpToPx(140).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The percent label starts blank until the first refreshPercent call, and a null
        // description falls back to a built-in loading text.
        getBinding().percentView.text = ""
        getBinding().descView.text = mShowDesc ?: "正在加载..."
    }

    @SuppressLint("SetTextI18n")
    fun refreshPercent(percent: Float) {
        // Calls made while the dialog is not active are dropped, not stored. Percent is a 0..1
        // fraction: 0.456 becomes 45.6, which is truncated to "45%".
        if (isDialogActive()) {
            getBinding().percentView.text = (percent * 100).toInt().toString() + "%"
        }
    }

    fun setShowDesc(showDesc: String?) {
        mShowDesc = showDesc
    }
}
