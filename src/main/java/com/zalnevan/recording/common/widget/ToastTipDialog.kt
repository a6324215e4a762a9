/*
 * Shows a short tip with an icon and a message, and closes it without any button. The message is
 * copied into the layout once in onInitializeView, so setContent must be called before showing;
 * show then queues the dismissal.
 */
package com.zalnevan.recording.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import core.recording.app.databinding.DialogToastTipBinding

/**
 * @功能: 通用弹窗
 */
class ToastTipDialog : KiiBaseDialog<DialogToastTipBinding>() {

    private var mContent: String? = null

    override fun getDialogWidth(): Int {
        // Screen width less 110dp on each side, so the dialog narrows with the screen while the
        // margins stay fixed.
        return ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(110f).toInt() * 2
    }

    override fun getDialogStyle(): Int {
        return R.style.Kii_TranslucentStatusBar
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        if (!mContent.isNullOrEmpty()) {
            binding.contentView.text = mContent
        }
    }

    fun setContent(content: String?): ToastTipDialog {
        this.mContent = content
        return this
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The dismissal is queued through postRunnable with 2000 as its second argument, so the
        // tip closes on its own. dismissAllowingStateLoss still dismisses if the host has saved
        // its state by the time it runs.
        postRunnable({
            dismissAllowingStateLoss()
        }, 2000)
    }

    // 加载布局并绑定子控件，缺少控件时抛出异常
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogToastTipBinding {
        // The icon is looked up before the content, and missingId names whichever was not found.
        val view = inflater.inflate(2131492990, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        var missingId = 2131297143
        val iconView = view.findViewById<ImageView>(2131297143)
        if (iconView != null) {
            missingId = 2131297144
            val contentView = view.findViewById<TextView>(2131297144)
            if (contentView != null) {
                return DialogToastTipBinding(view as LinearLayout, iconView, contentView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
