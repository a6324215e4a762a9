/*
 * A dialog anchored at the bottom and spanning the screen width that shows a size picker preset to
 * the stored font size and passes the chosen size tag to a listener. Confirm reads the picker's
 * current tag, notifies the listener if one is set, and then dismisses. Cancel only dismisses. The
 * dialog itself only reads FontSizeHelper, so storing the new tag is left to the listener.
 */
package com.zalnevan.recording.module.audiofuc.detail.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.TextSizeSettingBinding
import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import com.dordenia.common.utils.ScreenUtils
import fontsize.FontSizeHelper

class RecordAudioTextSizeDialog : KiiBaseDialog<TextSizeSettingBinding>() {

    private var mTextSizeSettingListener: TextSizeListener? = null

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
    ): TextSizeSettingBinding {
        return TextSizeSettingBinding.inflate(inflater, parentContainer, attachParent)
    }

    override fun getDialogStyle(): Int {
        return R.style.Theme_RecordBottomDialog
    }

    /**
     * Using the screen width makes the sheet span edge to edge, together with the bottom gravity
     * and the slide-in animation style.
     */
    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.textSizeSettingCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        binding.textSizeSettingConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The picker's tag is passed unchanged, and the listener runs before dismissal,
                // unlike in the rename dialog.
                val textSize = binding.textSizeSettingPickerView.getCurrentSelectSizeTag()
                if (mTextSizeSettingListener != null) {
                    mTextSizeSettingListener!!.onTextSizeSelected(textSize)
                }
                dismissAllowingStateLoss()
            }
        })
        // The picker is preset on every view initialization, so reopening shows the stored size
        // rather than a previous pick that was never confirmed.
        binding.textSizeSettingPickerView.setCurrentSelectSizeTag(FontSizeHelper.getFontSize())
    }

    fun setTextSizeSettingListener(listener: TextSizeListener?) {
        mTextSizeSettingListener = listener
    }

    interface TextSizeListener {
        fun onTextSizeSelected(sizeTag: Int)
    }
}
