/*
 * Shows a 254 dp wide dialog with two buttons, each running the caller's listener if set and then
 * dismissing, and forwards dismissal to an optional listener after the base class handles it.
 * While the view is initialised it fills the content text with an HTML line holding a random
 * count, rendered through Html.fromHtml.
 */
package com.zalnevan.recording.home.main.widget

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dordenia.common.app.KiiBaseDialog

import com.app.recording.databinding.DialogVipLimitedTimeOfferBinding
import listener.DebouncedClickListener
import logging.Logger
import com.dordenia.common.utils.ScreenUtils

class VipLimitedTimeOfferDialog : KiiBaseDialog<DialogVipLimitedTimeOfferBinding>() {

    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Returns this so the setters can be chained; listeners are read at click time, so one set
     * after the view exists is still used.
     */
    fun setNegativeClickListener(listener: View.OnClickListener?): VipLimitedTimeOfferDialog {
        mNegativeClickListener = listener
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?): VipLimitedTimeOfferDialog {
        mPositiveClickListener = listener
        return this
    }

    fun setDialogDismissListener(listener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = listener
    }

    override fun getDialogWidth(): Int {
        return ScreenUtils.dpToPx(254f).toInt()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnDismissListener?.onDismiss(dialog)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.positiveButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                mPositiveClickListener?.onClick(view)
                dismissAllowingStateLoss()
            }
        })
        binding.negativeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                mNegativeClickListener?.onClick(view)
                dismissAllowingStateLoss()
            }
        })
        try {
            // (50..100).random() includes both ends, so the count falls between 25418 and 25468,
            // chosen anew each time the view is initialised.
            val rand: Int = (25368 + (50..100).random())
            val builder = StringBuilder()
            builder.append("已有")
            // Only the number sits inside the font tag, so only it is drawn in white.
            builder.append("<font color='#FFFFFF'>")
            builder.append(rand)
            builder.append("</font>人开通超级会员")
            // From API 24 the flag overload is used; older versions only have the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.contentText.text =
                    Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.contentText.text = Html.fromHtml(builder.toString())
            }
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogVipLimitedTimeOfferBinding {
        return DialogVipLimitedTimeOfferBinding.inflate(inflater, parent, attachToParent)
    }
}
