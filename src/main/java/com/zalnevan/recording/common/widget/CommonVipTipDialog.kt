/*
 * Shows a confirmation dialog whose message and both button labels can be overridden, with a
 * confirm and a cancel listener. The chained setters only store values. onInitializeView copies
 * the texts into the layout once, so texts must be set before the view is initialized, while
 * listeners are read on each click. Each button runs its listener, if set, and then dismisses the
 * dialog. No width override is given, so the width comes from the base dialog.
 */
package com.zalnevan.recording.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import core.recording.app.databinding.DialogCommonVipTipBinding

/**
 * @功能: 通用弹窗
 */
class CommonVipTipDialog : KiiBaseDialog<DialogCommonVipTipBinding>() {

    /**
     * Any text field left null or empty keeps the label defined in the layout.
     */
    private var mContent: String? = null
    private var mConfirmBtnText: String? = null
    private var mCancelBtnText: String? = null

    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Confirm and cancel behave alike: the optional listener fires first, then the dialog
        // closes even when no listener is set.
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mPositiveClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mNegativeClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        // Empty strings count as unset here, so passing an empty message keeps the layout's text
        // instead of blanking it.
        if (!mContent.isNullOrEmpty()) {
            binding.contentView.text = mContent
        }
        if (!mCancelBtnText.isNullOrEmpty()) {
            binding.cancelView.text = mCancelBtnText
        }
        if (!mConfirmBtnText.isNullOrEmpty()) {
            binding.confirmView.text = mConfirmBtnText
        }
    }

    fun setContent(content: String?): CommonVipTipDialog {
        this.mContent = content
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?): CommonVipTipDialog {
        this.mPositiveClickListener = listener
        return this
    }

    fun setNegativeClickListener(listener: View.OnClickListener?): CommonVipTipDialog {
        this.mNegativeClickListener = listener
        return this
    }

    fun setConfirmText(text: String?): CommonVipTipDialog {
        this.mConfirmBtnText = text
        return this
    }

    fun setCancelBtnText(text: String?): CommonVipTipDialog {
        this.mCancelBtnText = text
        return this
    }

    // 加载布局并绑定子控件，缺少控件时抛出异常
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogCommonVipTipBinding {
        // Children are looked up in the order content, cancel, confirm. missingId is advanced
        // before each lookup, so the exception reports the first one absent, by resource name.
        val view = inflater.inflate(2131492971, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        var missingId = 2131298050
        val contentView = view.findViewById<TextView>(2131298050)
        if (contentView != null) {
            missingId = 2131298052
            val cancelView = view.findViewById<TextView>(2131298052)
            if (cancelView != null) {
                missingId = 2131298053
                val confirmView = view.findViewById<TextView>(2131298053)
                if (confirmView != null) {
                    return DialogCommonVipTipBinding(view as LinearLayout, contentView, cancelView, confirmView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
