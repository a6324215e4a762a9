/*
 * Shows a bottom-anchored dialog, as wide as the screen, where a seek bar picks a pause length in
 * half-second steps and passes it to the caller as bracketed text. The caller registers an
 * IntervalSelectListener before showing the dialog. Each of the three buttons reports through that
 * listener, or skips it, and then closes the dialog. The seek bar's change callback keeps a label
 * in step with the current half-second value.
 */
package com.zalnevan.recording.module.text.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import com.dordenia.common.app.KiiBaseDialog

import shared.recorder.app.databinding.IntervalInsertBinding
import listener.DebouncedClickListener
import com.dordenia.common.utils.ScreenUtils

/**
 * 时间间隔插入弹框  [com.zalnevan.recording.module.text.widget.IntervalInsertDialog]
 */
class IntervalInsertDialog : KiiBaseDialog<IntervalInsertBinding>() {

    /**
     * Null until setOnIntervalSelectListener is called. Every button uses safe calls, so with no
     * listener the buttons only close the dialog.
     */
    private var mOnIntervalSelectListener: IntervalSelectListener? = null

    override fun getDialogStyle() = 2131820773
    override fun getWindowGravity() = Gravity.BOTTOM
    override fun getWindowAnimation() = 2131820772

    override fun getDialogWidth() = ScreenUtils.getScreenWidth()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        addParent: Boolean
    ): IntervalInsertBinding {
        return IntervalInsertBinding.inflate(inflater, parent, addParent)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.intervalCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.intervalConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val progress = binding.intervalSeekBar.progress
                // A progress of 0 means no pause, so confirm closes the dialog without calling the
                // listener.
                if (progress != 0) {
                    // Each step is half a second. Progress 3 gives 3f / 2 = 1.5, so the listener
                    // receives "[1.5s]". Progress 2 gives "[1.0s]" because Float.toString keeps
                    // the decimal.
                    mOnIntervalSelectListener?.onIntervalSelected("[" + progress.toFloat() / 2 + "s]")
                }
                dismissAllowingStateLoss()
            }
        })
        binding.intervalClearView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Clearing ignores the seek bar entirely; the listener decides what a clear means.
                mOnIntervalSelectListener?.onIntervalCleared()
                dismissAllowingStateLoss()
            }
        })
        binding.intervalSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label uses the same half-second scale as confirm; for example, progress 1
                // shows 0.5 followed by 秒.
                binding.intervalValueView.text = (progress.toFloat() / 2).toString() + "秒"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Set after the change listener is attached, so moving from the initial 0 fills in the
        // label when the dialog opens. A plain confirm then inserts "[0.5s]".
        binding.intervalSeekBar.progress = 1
    }

    fun setOnIntervalSelectListener(listener: IntervalSelectListener?) {
        mOnIntervalSelectListener = listener
    }

    /**
     * onIntervalSelected receives ready-to-insert text, not a number.
     */
    interface IntervalSelectListener {
        fun onIntervalSelected(interval: String)
        fun onIntervalCleared()
    }

}
