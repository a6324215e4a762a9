/*
 * A bottom sheet with two share choices, text or audio, plus cancel. Labels set before showing
 * replace the layout's default button texts, and a null label keeps the default. Each share button
 * calls its listener method first and then dismisses the dialog. With no listener set, tapping a
 * share button only dismisses. Cancel never calls the listener.
 */
package com.zalnevan.recording.module.audiofuc.detail.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.DialogShareToKindBinding
import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import com.dordenia.common.utils.ScreenUtils

/**
 * 选择转成什么格式分享
 */
class RecordShareToKindDialog : KiiBaseDialog<DialogShareToKindBinding>() {

    /**
     * These labels are read only in onInitializeView, so they take effect only if they are set
     * before the view is built.
     */
    private var mShareTextString: String? = null
    private var mShareAudioString: String? = null
    private var mShareListener: ShareListener? = null

    override fun getWindowAnimation(): Int {
        return R.style.RecordBottomAnimation
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parentContainer: ViewGroup?,
        attachParent: Boolean
    ): DialogShareToKindBinding {
        return DialogShareToKindBinding.inflate(
            inflater, parentContainer, attachParent
        )
    }

    override fun getDialogStyle(): Int {
        return R.style.Theme_RecordBottomDialog
    }

    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // A null check, so an unset label leaves the text from the layout in place.
        if (mShareTextString != null) {
            binding.audioDetailShareText.text = mShareTextString
        }
        binding.audioDetailShareText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (mShareListener != null) {
                    mShareListener!!.onShareText()
                }
                // Dismissal follows the callback, so the listener runs while the dialog is still
                // attached.
                dismissAllowingStateLoss()
            }
        })

        if (mShareAudioString != null) {
            binding.audioDetailShareAudio.text = mShareAudioString
        }
        binding.audioDetailShareAudio.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (mShareListener != null) {
                    mShareListener!!.onShareAudio()
                }
                dismissAllowingStateLoss()
            }
        })

        binding.audioDetailShareCancel.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
    }

    fun setShareTextString(shareTextString: String?) {
        mShareTextString = shareTextString
    }

    fun setShareAudioString(shareAudioString: String?) {
        mShareAudioString = shareAudioString
    }

    fun setShareListener(listener: ShareListener?) {
        mShareListener = listener
    }

    /**
     * Neither method has a default body, so implementers must handle both choices.
     */
    interface ShareListener {
        fun onShareText()

        fun onShareAudio()
    }
}
