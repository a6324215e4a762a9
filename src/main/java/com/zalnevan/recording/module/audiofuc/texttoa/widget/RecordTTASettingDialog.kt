/*
 * Bottom-sheet dialog for text-to-audio settings: four integer levels from 0 to 10 for speed,
 * volume, pitch and background volume, plus a choice between MP3 and WAV output. A caller seeds
 * the starting values through setValues, which only writes fields. onInitializeView copies those
 * fields into the seekbars and format views, so setValues must run before the view is initialized
 * to take effect. After that, each seekbar holds its own value, with a listener echoing it into a
 * label and minus/plus buttons stepping it within 0..10, while the format choice lives in mFormat.
 * Confirm gathers the four progresses and mFormat into one SettingListener call and dismisses.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.zalnevan.recording.databinding.DialogTtaSettingViewBinding as DialogTtaSettingBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import listener.DebouncedClickListener
import android.view.View

class RecordTTASettingDialog: KiiBaseDialog<DialogTtaSettingBinding>() {

    /**
     * Nullable; without a callback, confirm closes the dialog and the chosen values are dropped.
     */
    private var mCallback: SettingListener? = null

    /**
     * A default of 5 puts each seekbar at mid-range when setValues is never called. These four
     * level fields are read only once, when onInitializeView sets the seekbar progress; moving a
     * seekbar afterwards does not update them.
     */
    private var mSpeed = 5
    private var mVolume = 5
    private var mPitch = 5
    private var mBgVolume = 5
    /**
     * Unlike the four levels, this field stays live: the format clicks rewrite it and confirm
     * reads it.
     */
    private var mFormat = RecordAudioFormat.MP3

    fun setCallback(callback: SettingListener?) {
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
    ): DialogTtaSettingBinding {
        return DialogTtaSettingBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Levels come from the seekbars, not from mSpeed and the other fields, so they
                // reflect the user's last adjustments; each is in 0..10.
                val speed: Int = binding.speedSeekbar.progress
                val volume: Int = binding.volumeSeekbar.progress
                val pitch: Int = binding.pitchSeekbar.progress
                val bgVolume: Int = binding.bgVolumeSeekbar.progress
                mCallback?.onSettingsChanged(speed, volume, pitch, bgVolume, mFormat)
                dismissAllowingStateLoss()
            }
        })

        // Max is set before the progress from setValues is applied; SeekBar clamps any progress
        // outside 0..10 to that range.
        binding.speedSeekbar.max = 10
        binding.speedSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Shows the raw level with no unit or formatting; progress 7 displays 7.
                binding.speedShow.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Applied after the listener is attached, so a change of progress here also refreshes
        // speedShow.
        binding.speedSeekbar.progress = mSpeed
        binding.speedMinusView.setOnClickListener {
            // Minus and plus clamp to 0 and 10 themselves, the same limits as the max above.
            val progress: Int = binding.speedSeekbar.progress - 1
            binding.speedSeekbar.progress =
                if (progress < 0) {
                    0
                } else {
                    progress
                }
        }
        binding.speedPlusView.setOnClickListener {
            val progress: Int = binding.speedSeekbar.progress + 1
            binding.speedSeekbar.progress =
                if (progress > 10) {
                    10
                } else {
                    progress
                }
        }

        binding.volumeSeekbar.max = 10
        binding.volumeSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.volumeShow.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Volume, pitch and background volume below repeat the speed pattern with their own views
        // and fields.
        binding.volumeSeekbar.progress = mVolume
        binding.volumeMinusView.setOnClickListener {
            val progress: Int = binding.volumeSeekbar.progress - 1
            binding.volumeSeekbar.progress =
                if (progress < 0) {
                    0
                } else {
                    progress
                }
        }
        binding.volumePlusView.setOnClickListener {
            val progress: Int = binding.volumeSeekbar.progress + 1
            binding.volumeSeekbar.progress =
                if (progress > 10) {
                    10
                } else {
                    progress
                }
        }

        binding.pitchSeekbar.max = 10
        binding.pitchSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.pitchShow.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.pitchSeekbar.progress = mPitch
        binding.pitchMinusView.setOnClickListener {
            val progress: Int = binding.pitchSeekbar.progress - 1
            binding.pitchSeekbar.progress =
                if (progress < 0) {
                    0
                } else {
                    progress
                }
        }
        binding.pitchPlusView.setOnClickListener {
            val progress: Int = binding.pitchSeekbar.progress + 1
            binding.pitchSeekbar.progress =
                if (progress > 10) {
                    10
                } else {
                    progress
                }
        }

        binding.bgVolumeSeekbar.max = 10
        binding.bgVolumeSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.bgVolumeShow.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.bgVolumeSeekbar.progress = mBgVolume
        binding.bgVolumeMinusView.setOnClickListener {
            val progress: Int = binding.bgVolumeSeekbar.progress - 1
            binding.bgVolumeSeekbar.progress =
                if (progress < 0) {
                    0
                } else {
                    progress
                }
        }
        binding.bgVolumePlusView.setOnClickListener {
            val progress: Int = binding.bgVolumeSeekbar.progress + 1
            binding.bgVolumeSeekbar.progress =
                if (progress > 10) {
                    10
                } else {
                    progress
                }
        }

        // The two format views act as a radio pair: each click sets mFormat and marks only its own
        // view selected, so after any click exactly one of them is selected.
        binding.formatMp3View.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mFormat = RecordAudioFormat.MP3
                binding.formatMp3View.setSelected(true)
                binding.formatWavView.setSelected(false)
            }
        })
        binding.formatWavView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mFormat = RecordAudioFormat.WAV
                binding.formatMp3View.setSelected(false)
                binding.formatWavView.setSelected(true)
            }
        })
        // Initial selection mirrors mFormat from setValues or the MP3 default; if mFormat is
        // neither MP3 nor WAV, neither view starts selected.
        binding.formatMp3View.setSelected(mFormat == RecordAudioFormat.MP3)
        binding.formatWavView.setSelected(mFormat == RecordAudioFormat.WAV)
    }

    /**
     * Only stores the values and does not touch the binding, so it must be called before the
     * dialog's view is initialized. Once the view is initialized, only the stored format still has
     * an effect, and only on what confirm reports, not on which view is selected.
     */
    fun setValues(speed: Int, volume: Int, pitch: Int, bgVolume: Int, format: RecordAudioFormat) {
        this.mSpeed = speed
        this.mVolume = volume
        this.mPitch = pitch
        this.mBgVolume = bgVolume
        this.mFormat = format
    }

    interface SettingListener {

        /**
         * speed, volume, pitch and bgVolume are the seekbar levels in 0..10; format is the
         * RecordAudioFormat held in mFormat when confirm is tapped.
         */
        fun onSettingsChanged(speed: Int, volume: Int, pitch: Int, bgVolume: Int, format: RecordAudioFormat)

    }

}
