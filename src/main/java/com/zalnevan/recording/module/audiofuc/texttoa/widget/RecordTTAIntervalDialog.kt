/*
 * Bottom-sheet dialog for choosing a single pause length on a 0–10 seekbar of half-second steps,
 * shown as seconds in a label and reported in milliseconds. The seekbar holds the only state. Its
 * change listener updates the label, the minus and plus buttons step it between 0 and its max, and
 * it starts at 2. Confirm sends the value through IntervalListener.onIntervalSelected, while the
 * intervalBatch view calls onClear instead; both then dismiss.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.zalnevan.recording.databinding.DialogTtaIntervalBinding
import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import java.text.DecimalFormat
import listener.DebouncedClickListener

class RecordTTAIntervalDialog : KiiBaseDialog<DialogTtaIntervalBinding>() {

    private var mCallback: IntervalListener? = null

    /**
     * Formats steps times 0.5 with one decimal place; for example, 7 steps shows 3.5.
     */
    private val mDecimalFormat = DecimalFormat("0.0")

    fun setCallback(callback: IntervalListener?) {
        this.mCallback = callback
    }

    override fun getDialogStyle(): Int {
        return R.style.Theme_RecordBottomDialog
    }

    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getWindowAnimation(): Int {
        return R.style.RecordBottomAnimation
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogTtaIntervalBinding {
        return DialogTtaIntervalBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Each seekbar step is half a second, reported in milliseconds.
                val interval = binding.seekbar.progress * 500
                // Example: progress 3 arrives here as 1500 ms.
                mCallback?.onIntervalSelected(interval)
                dismissAllowingStateLoss()
            }
        })

        binding.seekbar.max = 10
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.seekbarShow.text = "${mDecimalFormat.format(progress * 0.5f)}秒"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Assigned after the listener, so the change from 0 to 2 fires it and the label reads 1.0.
        binding.seekbar.progress = 2
        binding.minusView.setOnClickListener {
            val progress: Int = binding.seekbar.progress - 1
            binding.seekbar.progress =
                if (progress < 0) {
                    0
                } else {
                    progress
                }
        }
        binding.plusView.setOnClickListener {
            val progress: Int = binding.seekbar.progress + 1
            binding.seekbar.progress =
                if (progress > binding.seekbar.max) {
                    binding.seekbar.max
                } else {
                    progress
                }
        }
        binding.intervalBatch.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Reports no interval value and does not call onIntervalSelected; the dialog
                // closes right after.
                mCallback?.onClear()
                dismissAllowingStateLoss()
            }
        })
    }

    interface IntervalListener {

        /**
         * Milliseconds, a multiple of 500 between 0 and 5000.
         */
        fun onIntervalSelected(interval: Int)

        fun onClear()

    }

}
