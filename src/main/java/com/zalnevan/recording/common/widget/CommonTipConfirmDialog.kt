/*
 * Shows a fixed-width confirmation dialog with one message and two buttons, configured by chaining
 * setters before it is shown. The setters only store values in fields. onInitializeView copies the
 * message into the layout once, so a later setContent does not update it. The listeners, by
 * contrast, are read at click time. Each button runs its caller-supplied listener, if any, and
 * then dismisses the dialog, while inflateBinding builds the view binding by hand and fails as
 * soon as a required child is missing.
 */
package com.zalnevan.recording.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import com.dordenia.common.utils.ScreenUtils
import core.recording.app.databinding.DialogCommonTipConfirmBinding

/**
 * @功能: 通用弹窗
 */
class CommonTipConfirmDialog : KiiBaseDialog<DialogCommonTipConfirmBinding>() {

    /**
     * Message text; null or empty leaves the layout's own text in place.
     */
    private var mContent: String? = ""
    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    override fun getDialogWidth(): Int {
        return ScreenUtils.dp2px(304f).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The caller's listener runs before the dismissal, so it sees the dialog still open; with
        // a null listener the button just closes the dialog.
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mPositiveClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mNegativeClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        if (!mContent.isNullOrEmpty()) {
            binding.contentView.text = mContent
        }
    }

    fun setContent(content: String?): CommonTipConfirmDialog {
        this.mContent = content
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?): CommonTipConfirmDialog {
        this.mPositiveClickListener = listener
        return this
    }

    fun setNegativeClickListener(listener: View.OnClickListener?): CommonTipConfirmDialog {
        this.mNegativeClickListener = listener
        return this
    }

    // 加载布局并绑定子控件，缺少控件时抛出异常
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogCommonTipConfirmBinding {
        // The view is inflated without attaching so that it is added to parent only when asked.
        // missingId is advanced before each lookup, so the exception names the first child that
        // was not found. The root must be a LinearLayout for the cast.
        val view = inflater.inflate(2131492969, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        var missingId = 2131297049
        val contentView = view.findViewById<TextView>(2131297049)
        if (contentView != null) {
            missingId = 2131297050
            val closeView = view.findViewById<ImageView>(2131297050)
            if (closeView != null) {
                missingId = 2131297051
                val confirmView = view.findViewById<TextView>(2131297051)
                if (confirmView != null) {
                    return DialogCommonTipConfirmBinding(view as LinearLayout, contentView, closeView, confirmView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
