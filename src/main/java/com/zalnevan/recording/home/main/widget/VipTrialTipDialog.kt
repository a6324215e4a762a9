/*
 * Shows a 248 dp wide dialog with close, positive and negative buttons, all wired when the view is
 * initialised. Close only dismisses; the other two run the caller's listener, if one was set, and
 * then dismiss with dismissAllowingStateLoss, so a click after the host saved its state does not
 * throw.
 */
package com.zalnevan.recording.home.main.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dordenia.common.app.KiiBaseDialog

import com.app.recording.databinding.DialogVipTrialTipBinding
import listener.DebouncedClickListener
import com.dordenia.common.utils.ScreenUtils

class VipTrialTipDialog : KiiBaseDialog<DialogVipTrialTipBinding>() {

    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    /**
     * Returns this for chaining; the field is read at click time, so a listener set after the view
     * exists is still used.
     */
    fun setNegativeClickListener(listener: View.OnClickListener?): VipTrialTipDialog {
        mNegativeClickListener = listener
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?): VipTrialTipDialog {
        mPositiveClickListener = listener
        return this
    }

    /**
     * 248 dp in pixels, truncated; at density 2 that is 496.
     */
    override fun getDialogWidth(): Int {
        return ScreenUtils.dpToPx(248f).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Closing skips both listeners, so callers get no callback on this path.
        binding.closeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                dismissAllowingStateLoss()
            }
        })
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
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogVipTrialTipBinding {
        return DialogVipTrialTipBinding.inflate(inflater, parent, attachToParent)
    }
}
