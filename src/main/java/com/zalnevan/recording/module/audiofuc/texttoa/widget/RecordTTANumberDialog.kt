/*
 * Shows a bottom sheet with three choices for how numbers are read aloud. Each button passes a
 * fixed type string to the callback and then dismisses: the number button sends "digits", the
 * value button "cardinal" and the phone button "telephone". When no callback is set, the choice is
 * dropped after dismissal.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import app.recording.binding.TtaNumberSelectBinding
import listener.DebouncedClickListener

/**
 * 选择数字读法对话框
 */
class RecordTTANumberDialog : KiiBaseDialog<TtaNumberSelectBinding>() {
    /**
     * Read only at click time, so it can be set or replaced any time before a button is pressed.
     */
    private var callback: NumberTypeCallback? = null

    fun setCallback(callback: NumberTypeCallback?) {
        this.callback = callback
    }

    interface NumberTypeCallback {
        fun onTypeSelected(type: String)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): TtaNumberSelectBinding {
        return TtaNumberSelectBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Bottom gravity, full screen width and the shared bottom animation and theme are the same
     * values the polyphone dialog uses.
     */
    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getWindowAnimation(): Int {
        return R.style.RecordBottomAnimation
    }

    override fun getDialogStyle(): Int {
        return R.style.Theme_RecordBottomDialog
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The callback runs before dismissAllowingStateLoss, and that call still closes the dialog
        // if its state has already been saved.
        binding.ttaNumberSelectNumber.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                callback?.onTypeSelected("digits")
                dismissAllowingStateLoss()
            }
        })
        binding.ttaNumberSelectValue.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                callback?.onTypeSelected("cardinal")
                dismissAllowingStateLoss()
            }
        })
        binding.ttaNumberSelectPhone.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                callback?.onTypeSelected("telephone")
                dismissAllowingStateLoss()
            }
        })
    }
}
