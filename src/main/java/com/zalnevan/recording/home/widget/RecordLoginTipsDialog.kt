/*
 * Asks whether to log back in with the last saved member account, showing its avatar and name and
 * reporting the choice through the shared CommonCallback. The saved name and icon are read from
 * LoginSession once, when the dialog instance is created, so later session changes are not shown.
 * The callback, by contrast, is looked up at click time and may be set any time before a button is
 * pressed.
 */
package com.zalnevan.recording.home.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.DialogLoginTipsBinding
import app.channel.LoginSession
import com.zalnevan.recording.R
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.RichTextBuilder as SpannableTextBuilder
import image.ImageLoader
import dimen.DpUtils
import listener.DebouncedClickListener
import kotlin.math.min

class RecordLoginTipsDialog : KiiBaseDialog<DialogLoginTipsBinding>() {

    private var mLastLoginUser: String? = LoginSession.getSavedUserName()
    private var mLastLoginIcon: String? = LoginSession.getSavedIcon()
    private var mCallback: RecordCommonUsualDialog.CommonCallback? = null

    override fun getDialogWidth(): Int {
        val defaultWidth = super.getDialogWidth()
        // Width is the smaller of the base dialog width and the pixel value DpUtils returns for
        // 270. For example, a default of 1080 with a cap of 810 gives 810, while a narrower
        // default is kept unchanged.
        val maxWidth = DpUtils.dpToPx(270).toInt()
        return min(maxWidth, defaultWidth)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.dialogCommonCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Both buttons dismiss before calling back, so the callback runs while the dialog
                // is already closing.
                dismissAllowingStateLoss()
                mCallback?.onCancel()
            }
        })
        binding.dialogCommonConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                // Confirm passes false to onConfirm; the trial dialog passes true, which lets a
                // shared callback tell the two apart.
                mCallback?.onConfirm(false)
            }
        })
        refreshLoginTipsView()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshLoginTipsView() {
        ImageLoader.loadImage(binding.loginTipsUserIcon, mLastLoginIcon, R.mipmap.record_user_login_avatar)
        binding.loginTipsUserName.text = mLastLoginUser
        // The saved user name sits between the quote marks in the accent colour; the icon load
        // falls back to the bundled avatar resource.
        val contentText = SpannableTextBuilder().apply {
            append("是否登录上次登录的会员账号“")
            appendColored(mLastLoginUser, Color.parseColor("#FC7937"))
            append("”？登录后才可使用会员功能。")
        }.build()
        binding.loginTipsContentView.text = contentText
    }

    fun setOnDialogCallback(callback: RecordCommonUsualDialog.CommonCallback?) {
        this.mCallback = callback
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DialogLoginTipsBinding {
        return DialogLoginTipsBinding.inflate(inflater, container, attachToRoot)
    }
}
