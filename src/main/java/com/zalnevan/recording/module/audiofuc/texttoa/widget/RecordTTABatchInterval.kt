/*
 * Bottom-sheet dialog that lets the user pick two pause lengths, one for paragraphs and one for
 * punctuation, each on a 0–10 seekbar of half-second steps. onInitializeView wires both seekbars
 * the same way. A change listener mirrors the progress as seconds into a label, the minus and plus
 * buttons move the progress by one within 0..10, and the starting progress is 2. No field stores
 * the chosen values between taps; the seekbars hold them, and confirm reads them, converts them to
 * milliseconds and hands both to the registered BatchIntervalListener before dismissing.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.zalnevan.recording.databinding.DialogTtaBatchIntervalBinding
import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import java.text.DecimalFormat
import listener.DebouncedClickListener

class RecordTTABatchInterval: KiiBaseDialog<DialogTtaBatchIntervalBinding>() {

    /**
     * Optional receiver of the confirmed values; when it is null, confirm still dismisses the
     * dialog but reports nothing.
     */
    private var mCallback: BatchIntervalListener? = null

    /**
     * Pattern "0.0" always prints exactly one fractional digit, so 0 steps shows 0.0 and 3 steps
     * shows 1.5; the decimal separator follows the default locale.
     */
    private val mDecimalFormat = DecimalFormat("0.0")

    fun setCallback(callback: BatchIntervalListener?) {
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
    ): DialogTtaBatchIntervalBinding {
        return DialogTtaBatchIntervalBinding.inflate(inflater, container, attachToRoot)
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
                val paragraph = binding.paragraphSeekbar.progress * 500
                val punctuation = binding.punctuationSeekbar.progress * 500
                // Example: paragraph progress 4 and punctuation progress 1 arrive here as 2000 and
                // 500 ms.
                mCallback?.onIntervalSelected(paragraph, punctuation)
                dismissAllowingStateLoss()
            }
        })

        // Max is set before the listener and the initial progress, so the label range 0.0 to 5.0
        // seconds matches the 0 to 5000 ms that confirm can report.
        binding.paragraphSeekbar.max = 10
        binding.paragraphSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.paragraphShow.text = "${mDecimalFormat.format(progress * 0.5f)}秒"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Setting progress after the listener is attached moves it from 0 to 2, which fires
        // onProgressChanged and fills the label with 1.0; set before the listener, this code would
        // not fill the label.
        binding.paragraphSeekbar.progress = 2
        binding.paragraphMinusView.setOnClickListener {
            // Clamping keeps the minus button at 0 instead of passing -1; this handler is a plain
            // lambda, not wrapped in DebouncedClickListener like cancel and confirm.
            val progress: Int = binding.paragraphSeekbar.progress - 1
            binding.paragraphSeekbar.progress =
                if (progress < 0) {
                    0
                } else {
                    progress
                }
        }
        binding.paragraphPlusView.setOnClickListener {
            // Upper bound 10 is written out here and has to be kept equal to the max set above.
            val progress: Int = binding.paragraphSeekbar.progress + 1
            binding.paragraphSeekbar.progress =
                if (progress > 10) {
                    10
                } else {
                    progress
                }
        }

        binding.punctuationSeekbar.max = 10
        binding.punctuationSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.punctuationShow.text = "${mDecimalFormat.format(progress * 0.5f)}秒"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Same initial value as the paragraph seekbar, so both open at 1.0 second, which confirm
        // would report as 1000 ms.
        binding.punctuationSeekbar.progress = 2
        binding.punctuationMinusView.setOnClickListener {
            val progress: Int = binding.punctuationSeekbar.progress - 1
            binding.punctuationSeekbar.progress =
                if (progress < 0) {
                    0
                } else {
                    progress
                }
        }
        binding.punctuationPlusView.setOnClickListener {
            val progress: Int = binding.punctuationSeekbar.progress + 1
            binding.punctuationSeekbar.progress =
                if (progress > 10) {
                    10
                } else {
                    progress
                }
        }

    }

    interface BatchIntervalListener {

        /**
         * Both arguments are milliseconds in 0..5000 and multiples of 500, as computed in the
         * confirm handler.
         */
        fun onIntervalSelected(paragraphInterval: Int, punctuationInterval: Int)

    }

}
