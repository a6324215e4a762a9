/*
 * Builds a configurable confirm/cancel dialog with an optional top image, a title, content text, a
 * checkable "no more tips" view and two buttons. Callers set the fields through the setters before
 * the view is initialized. onInitializeView reads them once to fill in the views and to show or
 * hide them. Only mAutoDismiss and mCallback are read later, at click time, so changing them
 * afterwards still takes effect. Confirm and cancel clicks can dismiss the dialog first and then
 * report to CommonCallback, and confirm also passes the checked state of the no-more-tips view.
 */
package com.zalnevan.recording.usual.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.DialogCommonBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import dimen.DpUtils
import listener.DebouncedClickListener

class RecordCommonUsualDialog : KiiBaseDialog<DialogCommonBinding>() {

    /**
     * Zero means no image; any other value is used as a drawable resource id and makes both the
     * image and its holder view visible.
     */
    private var mImageResource = 0
    private var mTitleString: CharSequence? = null
    private var mContentString: CharSequence? = null
    /**
     * By default the content text sits at the top start corner; setContentGravity can replace this
     * with any Gravity flags.
     */
    private var mContentGravity = Gravity.TOP or Gravity.START
    private var mShowNoMoreTips = false
    private var mCancelString: CharSequence? = null
    private var mShowCancelView = true
    private var mShowTitleView = true
    private var mConfirmString: CharSequence? = null
    /**
     * When false, both buttons leave the dialog open and only run the callback, so the caller must
     * dismiss it.
     */
    private var mAutoDismiss = true

    private var mCallback: CommonCallback? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogCommonBinding {
        return DialogCommonBinding.inflate(inflater, parent, attachToParent)
    }

    override fun getDialogWidth(): Int {
        // Leaves 40dp on each side: on a 1080px-wide screen at 3x density, 1080 - 240 = 840px.
        return ScreenUtils.getScreenWidth() - DpUtils.dpToPx(80).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        if (mImageResource != 0) {
            getBinding().dialogCommonTopImageView.visibility = View.VISIBLE
            getBinding().dialogCommonHolderView.visibility = View.VISIBLE
            getBinding().dialogCommonTopImageView.setImageResource(mImageResource)
        } else {
            getBinding().dialogCommonTopImageView.visibility = View.GONE
            getBinding().dialogCommonHolderView.visibility = View.GONE
        }

        // A null title or content keeps whatever text the layout already defines instead of
        // clearing it.
        mTitleString?.let { getBinding().dialogCommonTitleView.text = it }
        getBinding().dialogCommonTitleView.setVisibility(if (mShowTitleView) View.VISIBLE else View.GONE)
        mContentString?.let { getBinding().dialogCommonContentView.text = it }
        getBinding().dialogCommonContentView.gravity = mContentGravity

        if (mShowNoMoreTips) {
            getBinding().dialogCommonNoTipsView.visibility = View.VISIBLE
        } else {
            getBinding().dialogCommonNoTipsView.visibility = View.GONE
        }

        mCancelString?.let { getBinding().dialogCommonCancelView.text = it }
        getBinding().dialogCommonCancelView.setVisibility(if (mShowCancelView) View.VISIBLE else View.GONE)
        mConfirmString?.let { getBinding().dialogCommonConfirmView.text = it }

        // The checked state is toggled by hand on each click and is only read when confirm is
        // pressed.
        getBinding().dialogCommonNoTipsView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val isChecked = getBinding().dialogCommonNoTipsView.isChecked
                getBinding().dialogCommonNoTipsView.isChecked = !isChecked
            }
        })

        getBinding().dialogCommonConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The state is sampled before dismissal is requested. The callback then receives
                // true only if the user left the no-more-tips view checked.
                val isChecked = getBinding().dialogCommonNoTipsView.isChecked
                if (mAutoDismiss) {
                    dismissAllowingStateLoss()
                }
                mCallback?.onConfirm(isChecked)
            }
        })

        getBinding().dialogCommonCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                if (mAutoDismiss) {
                    dismissAllowingStateLoss()
                }
                mCallback?.onCancel()
            }
        })
    }

    fun setAutoDismiss(autoDismiss: Boolean) {
        mAutoDismiss = autoDismiss
    }

    fun setOnDialogCallback(callback: CommonCallback?) {
        mCallback = callback
    }

    fun setCancelString(cancelString: CharSequence?) {
        mCancelString = cancelString
    }

    fun setConfirmString(confirmString: CharSequence?) {
        mConfirmString = confirmString
    }

    fun setContentGravity(contentGravity: Int) {
        mContentGravity = contentGravity
    }

    fun setContentString(contentString: CharSequence?) {
        mContentString = contentString
    }

    fun setImageResource(imageResource: Int) {
        mImageResource = imageResource
    }

    fun setShowCancel(showCancel: Boolean) {
        mShowCancelView = showCancel
    }

    fun setShowNoMore(showNoMore: Boolean) {
        mShowNoMoreTips = showNoMore
    }

    fun setShowTitle(showTitle: Boolean) {
        mShowTitleView = showTitle
    }

    fun setTitleString(titleString: CharSequence?) {
        mTitleString = titleString
    }

    /**
     * Both methods have empty defaults, so an implementer overrides only the events it needs. With
     * a null callback the buttons only dismiss, or do nothing when auto-dismiss is off.
     */
    interface CommonCallback {
        fun onConfirm(withNoMoreTips: Boolean) {}
        fun onCancel() {}
    }
}
