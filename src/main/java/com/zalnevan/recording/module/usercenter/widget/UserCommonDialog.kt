/*
 * Shows a fixed-width confirmation dialog with a title, a message and two buttons, configured
 * through chainable setters that each store a value and return the dialog. The stored values are
 * read only once in onInitializeView, so they must be set before the dialog's view is created.
 * Each button runs its optional listener and then dismisses the dialog, with clicks filtered
 * through DebouncedClickListener.
 */
package com.zalnevan.recording.module.usercenter.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.recording.R
import com.zalnevan.recording.databinding.UserCommonDialogBinding
import com.dordenia.common.app.KiiBaseDialog
import resource.ResourceManager
import com.dordenia.common.utils.ScreenUtils
import listener.DebouncedClickListener

class UserCommonDialog: KiiBaseDialog<UserCommonDialogBinding>() {
    private var mTitleString: String? = null
    private var mContentString: String? = null
    private var mPositiveString: String? = null
    private var mNegativeString: String? = null
    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null


    /**
     * Fixed at 280dp whatever the screen size, for example 840px at density 3.
     */
    override fun getDialogWidth(): Int {
        return ScreenUtils.dpToPx(280f).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The listener is called before dismissal; with no listener set, the button only closes
        // the dialog.
        binding.e.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mPositiveClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        binding.d.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mNegativeClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        // A null title, positive label or negative label falls back to a default string resource,
        // while a null content leaves the message empty.
        binding.c.text = mTitleString ?: ResourceManager.getString(R.string.app_common_dialog_title)
        binding.b.text = mContentString
        binding.e.text = mPositiveString ?: ResourceManager.getString(R.string.app_common_dialog_positive)
        binding.d.text = mNegativeString ?: ResourceManager.getString(R.string.app_common_dialog_negative)
    }

    fun setContentString(contentString: String?): UserCommonDialog {
        mContentString = contentString
        return this
    }

    fun setNegativeClickListener(negativeClickListener: View.OnClickListener?): UserCommonDialog {
        mNegativeClickListener = negativeClickListener
        return this
    }

    fun setNegativeString(negativeString: String?): UserCommonDialog {
        mNegativeString = negativeString
        return this
    }

    fun setPositiveClickListener(positiveClickListener: View.OnClickListener?): UserCommonDialog {
        mPositiveClickListener = positiveClickListener
        return this
    }

    fun setPositiveString(positiveString: String?): UserCommonDialog {
        mPositiveString = positiveString
        return this
    }

    /**
     * 设置弹窗的标题
     */
    fun setTitleString(titleString: String?): UserCommonDialog {
        mTitleString = titleString
        return this
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): UserCommonDialogBinding {
        return UserCommonDialogBinding.inflate(inflater, parent, attachToParent)
    }
}
