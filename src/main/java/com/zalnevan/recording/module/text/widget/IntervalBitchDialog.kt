/*
 * Dialog with two seek bars that pick a first and a second interval in half-second steps, each
 * with a label that shows its value in seconds. Confirm turns every non-zero value into a string
 * such as "[1.5s]" and passes an empty string for a zero value. When both values are zero, the
 * listener is not called, though the dialog still closes. The window sits at the bottom of the
 * screen and spans its full width.
 */
package com.zalnevan.recording.module.text.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import com.dordenia.common.utils.ScreenUtils
import lib.recorder.core.databinding.IntervalBitchBinding

class IntervalBitchDialog : KiiBaseDialog<IntervalBitchBinding>() {

    private var mOnIntervalBitchListener: OnIntervalBitchListener? = null


    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Progress counts half-seconds, so a progress of 3 becomes "[1.5s]" and 4 becomes
                // "[2.0s]", because Float formatting keeps the ".0".
                val firstProcess = binding.firstSeekBar.progress
                val secondProcess = binding.secondSeekBar.progress
                // The nested branches choose which side gets an empty string. For example, first 0
                // and second 2 calls onIntervalSelected("", "[1.0s]").
                if (firstProcess != 0 || secondProcess != 0) {
                    if (firstProcess == 0) {
                        mOnIntervalBitchListener?.onIntervalSelected("", "[${secondProcess.toFloat() / 2}s]")
                    } else {
                        if (secondProcess == 0) {
                            mOnIntervalBitchListener?.onIntervalSelected("[${firstProcess.toFloat() / 2}s]", "")
                        } else {
                            mOnIntervalBitchListener?.onIntervalSelected("[${firstProcess.toFloat() / 2}s]", "[${secondProcess.toFloat() / 2}s]")
                        }
                    }
                }
                dismissAllowingStateLoss()
            }
        })

        binding.apply {
            firstSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The label uses the same halving, so a progress of 1 shows "0.5秒".
                    binding.firstValueView.text = "${progress.toFloat() / 2}秒"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })

            secondSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    binding.secondValueView.text = "${progress.toFloat() / 2}秒"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })
        }
        // These values are set after the listeners are attached, so if a progress value actually
        // changes, its label updates as well.
        binding.apply {
            firstSeekBar.progress = 0
            secondSeekBar.progress = 0
        }
    }

    fun setOnIntervalBitchListener(listener: OnIntervalBitchListener?) {
        mOnIntervalBitchListener = listener
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IntervalBitchBinding {
        return IntervalBitchBinding.inflate(inflater, parent, attachToParent)
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogStyle(): Int {
        return 2131820773
    }

    override fun getWindowAnimation(): Int {
        return 2131820772
    }

    override fun getDialogWidth(): Int {
        // The dialog takes the full screen width from ScreenUtils.
        return ScreenUtils.screenWidth()
    }

    /**
     * Either argument is an empty string when its seek bar was left at zero, but the two are never
     * both empty.
     */
    interface OnIntervalBitchListener {
        fun onIntervalSelected(startText: String, endText: String)
    }
}
