/*
 * Shows a permission prompt with an optional top image, a title, content text and two buttons, all
 * taken from fields that the setters fill in before the view is built. The fields are copied onto
 * the inflated binding in onInitializeView, so setter calls made after that point change only the
 * fields and do not update views already on screen. Each button debounces its clicks, runs the
 * caller's optional listener and then dismisses the dialog.
 */
package com.zalnevan.permission

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import app.permission.ui.PermissionDialogBinding

class JBPermissionDialog : KiiBaseDialog<PermissionDialogBinding>() {
    private var mImageResource = 0
    private var mTitleString: CharSequence? = null
    private var mContentString: CharSequence? = null
    private var mContentGravity = Gravity.CENTER
    private var mPositiveString: CharSequence? = null
    private var mNegativeString: CharSequence? = null
    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    /**
     * Returns Unit rather than the dialog, so unlike the other setters it cannot be chained and
     * must be called as its own statement.
     */
    fun setImageResource(resId: Int) {
        mImageResource = resId
    }

    fun setTitleString(title: CharSequence?): JBPermissionDialog {
        mTitleString = title
        return this
    }

    /**
     * Gravity is overwritten on every call, so a one-argument call resets any earlier gravity back
     * to CENTER.
     */
    fun setContentString(content: CharSequence?, gravity: Int = Gravity.CENTER): JBPermissionDialog {
        mContentString = content
        mContentGravity = gravity
        return this
    }

    fun setPositiveString(str: CharSequence?): JBPermissionDialog {
        mPositiveString = str
        return this
    }

    fun setNegativeString(str: CharSequence?): JBPermissionDialog {
        mNegativeString = str
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?): JBPermissionDialog {
        mPositiveClickListener = listener
        return this
    }

    fun setNegativeClickListener(listener: View.OnClickListener?): JBPermissionDialog {
        mNegativeClickListener = listener
        return this
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The caller's listener runs before the dismiss. dismissAllowingStateLoss lets the dialog
        // close even if the host's state has already been saved.
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mPositiveClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mNegativeClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        // A resource id of 0 means no image. The holder view is shown or hidden together with the
        // image.
        if (mImageResource != 0) {
            binding.topImageView.visibility = View.VISIBLE
            binding.holderView.visibility = View.VISIBLE
            binding.topImageView.setImageResource(mImageResource)
        } else {
            binding.topImageView.visibility = View.GONE
            binding.holderView.visibility = View.GONE
        }
        // Only null falls back to the built-in default text here and on the buttons, so an empty
        // string is shown as empty.
        binding.titleView.text = mTitleString ?: "温馨提示"
        binding.contentView.text = mContentString
        binding.contentView.gravity = mContentGravity
        // Links inside a Spanned content value become clickable only with this movement method.
        binding.contentView.movementMethod = LinkMovementMethod.getInstance()
        binding.confirmView.text = mPositiveString ?: "确定"
        binding.cancelView.text = mNegativeString ?: "取消"
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): PermissionDialogBinding {
        return PermissionDialogBinding.inflate(inflater, container, attachToRoot)
    }
}
