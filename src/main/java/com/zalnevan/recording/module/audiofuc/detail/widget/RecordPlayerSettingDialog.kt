/*
 * Bottom-sheet dialog that edits two playback settings, a loop switch and a speed, and reports
 * them through SettingCallback only on confirm. Callers set the starting values with setLoop and
 * setSpeed, and the listener with setCallback, before the view is built. onInitializeView copies
 * the stored values into the switch and the speed picker only once, so later setter calls do not
 * reach the views. On confirm, the values are read back from the views, not from the fields.
 */
package com.zalnevan.recording.module.audiofuc.detail.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.detail.objects.RecordAudioPlaySpeed
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import app.recording.binding.PlayerSettingDialogBinding

/**
 * 设置页：
 * - 单曲循环开关
 * - 播放变速
 */
class RecordPlayerSettingDialog: KiiBaseDialog<PlayerSettingDialogBinding>() {

    /**
     * Receives both settings together, after the confirm button is tapped.
     */
    interface SettingCallback {
        fun onSettingChanged(loop: Boolean, speed: RecordAudioPlaySpeed)
    }

    private var mCallback: SettingCallback? = null

    // 默认常规定义
    private var mCurrentLoop = false
    private var mCurrentSpeed = RecordAudioPlaySpeed.SPEED_1_00

    override fun getDialogStyle(): Int = R.style.Theme_RecordBottomDialog
    override fun getWindowGravity(): Int = Gravity.BOTTOM
    override fun getDialogWidth(): Int = ScreenUtils.getScreenWidth()

    override fun getWindowAnimation(): Int = R.style.RecordBottomAnimation

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Cancel closes the dialog without calling the callback.
        binding.playerSettingCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.playerSettingConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val loop = binding.playerSettingLoopSwitchView.isChecked
                val speed = binding.playerSettingSpeedPickerView.getCurrentSelectSpeed()
                // The callback gets the values shown in the views, which may differ from the ones
                // passed in through the setters.
                mCallback?.onSettingChanged(loop, speed)
                dismissAllowingStateLoss()
            }

        })

        // Applies the stored starting values to the views after both click listeners are attached.
        binding.playerSettingLoopSwitchView.setCheckedImmediatelyNoEvent(mCurrentLoop)
        binding.playerSettingSpeedPickerView.setCurrentSelectSpeed(mCurrentSpeed)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachRoot: Boolean
    ): PlayerSettingDialogBinding {
        return PlayerSettingDialogBinding.inflate(inflater, container, attachRoot)
    }

    fun setCallback(callback: SettingCallback?) {
        this.mCallback = callback
    }

    fun setLoop(loop: Boolean) {
        this.mCurrentLoop = loop
    }

    fun setSpeed(speed: RecordAudioPlaySpeed) {
        this.mCurrentSpeed = speed
    }

}
