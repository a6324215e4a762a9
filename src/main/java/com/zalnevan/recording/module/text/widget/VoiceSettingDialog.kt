/*
 * A full-width dialog anchored to the bottom of the screen lets the user adjust four integer audio
 * settings (speed, volume, tones, bgm volume) and choose an output format, then passes the choices
 * as strings to a listener. The constructor supplies the starting values as text. onInitializeView
 * parses that text into the seek bars, copies it into the labels and marks the matching format in
 * a two-column list. Dragging a bar or tapping its plus or minus button changes its progress, and
 * each change updates the bar's label. Confirm reads all four bars plus the chosen format, calls
 * the listener if one was set with setVoiceSettingListener, and closes the dialog.
 */
package com.zalnevan.recording.module.text.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.recyclerview.widget.GridLayoutManager

import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseDialog

import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import lib.recorder.core.databinding.VoiceSettingBinding
import lib.recorder.core.module.text.widget.VoiceOutputSelectAdapter
import listener.DebouncedClickListener
import com.dordenia.common.utils.ScreenUtils

/**
 * @Description:音频导出设置
 */
class VoiceSettingDialog : KiiBaseDialog<VoiceSettingBinding> {
    
    /**
     * Stays null until setVoiceSettingListener is called; confirm uses a safe call, so without a
     * listener the chosen settings are dropped and the dialog just closes.
     */
    private var mVoiceSettingListener : VoiceSettingListener? = null


    /**
     * 倍速
     */
    private val speed: String

    /**
     * 音量
     */
    private val volume: String

    /**
     * 音调
     */
    private val tones: String

    /**
     * bgm 音量
     */
    private val bgmVolume: String

    /**
     * 音频格式
     */
    private val format: String

    
    /**
     * These stay 0 until onInitializeView copies each seek bar's max. The plus and minus handlers
     * read them only when a button is clicked, so it is enough that they are assigned after those
     * handlers are installed.
     */
    private var MAX_SPEED = 0

    private var MAX_VOLUME = 0

    private var MAX_TONES = 0

    private var MAX_BGM_VOLUME = 0

    /**
     * 导出方式 默认MP3
     */
    private var mCheckedOption = "MP3"

    /**
     * 选择输出方式列表
     */
    private var mOutputList: List<String> = arrayListOf("MP3", "WAV")

    /**
     * 录音文件输出方式 Adapter
     */
    private var mVoiceOutputSelectAdapter: VoiceOutputSelectAdapter? = null



    /**
     * Each bar value arrives as the decimal text of its seek bar progress, and format is one entry
     * of mOutputList.
     */
    interface VoiceSettingListener {
        fun onSettingsConfirmed(speedStr: String, volumeStr: String, tonesStr: String, bgmVolumeStr: String, format: String)
    }

    /**
     * The four numeric strings must be plain integer text, because onInitializeView parses them
     * with toInt and a value like "1.5" would throw. format only takes effect if it exactly
     * matches an entry of mOutputList; otherwise "MP3" stays selected.
     */
    constructor(speed : String, volume : String, tones : String, bgmVolume : String, format : String) : super() {
        this.speed = speed
        this.volume = volume
        this.tones = tones
        this.bgmVolume = bgmVolume
        this.format = format
    }

    /**
     * Used when the system re-creates the dialog. onInitializeView then closes it, because the
     * listener is gone and the caller opens it again with its own values.
     */
    constructor() : this("0", "0", "0", "0", "MP3")

    /**
     * The full-screen style, bottom gravity, bottom-to-top animation and screen-wide width
     * together make the dialog a sheet that slides up from the bottom edge.
     */
    override fun getDialogStyle(): Int {
        return R.style.FullScreenDialogStyle
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return R.style.BottomToTopAnim
    }

    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): VoiceSettingBinding {
        return VoiceSettingBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        binding.ivClose.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })


        binding.tvConfirm.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                // Progress is read at tap time, so changes from dragging and from the plus and
                // minus buttons are both included; a speed bar at 5 is reported as "5".
                val speed = binding.sbSpeed.progress
                val volume = binding.sbVolume.progress
                val tones = binding.sbTones.progress
                val bgmVolume = binding.sbBgmVolume.progress

                mVoiceSettingListener?.onSettingsConfirmed(speed.toString(), volume.toString(), tones.toString(), bgmVolume.toString(), mCheckedOption)
                dismissAllowingStateLoss()
            }
        })
        
        

        // Fires for user drags and also for progress set in code, so the plus and minus buttons
        // and the initial seeding keep this label in step.
        binding.sbSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvSpeed.setText(progress.toString())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        
        binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvVolume.setText(progress.toString())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.sbTones.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvTones.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.sbBgmVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvBgmVolume.setText(progress.toString())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // The buttons are wired before the MAX fields are filled in; this works because the
        // handlers look up the limits only when clicked.
        initAddReduce()

        MAX_SPEED = binding.sbSpeed.max
        MAX_VOLUME = binding.sbVolume.max
        MAX_TONES = binding.sbTones.max
        MAX_BGM_VOLUME = binding.sbBgmVolume.max


        // When the parsed value equals the bar's current progress, for example "0" on a fresh bar,
        // setProgress does not fire onProgressChanged. That is why the labels are also set
        // directly below.
        binding.sbSpeed.setProgress(speed.toInt())
        binding.sbVolume.setProgress(volume.toInt())
        binding.sbTones.setProgress(tones.toInt())
        binding.sbBgmVolume.setProgress(bgmVolume.toInt())


        // The label shows the constructor string as given, whether or not setProgress changed the
        // bar.
        binding.tvSpeed.setText(speed)
        binding.tvVolume.setText(volume)
        binding.tvTones.setText(tones)
        binding.tvBgmVolume.setText(bgmVolume)

        // One grid cell per format, two per row, so "MP3" and "WAV" sit side by side.
        mVoiceOutputSelectAdapter = VoiceOutputSelectAdapter(requireActivity(), mOutputList)
        binding.rvOutputFormat.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.rvOutputFormat.adapter = mVoiceOutputSelectAdapter

        mVoiceOutputSelectAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val adapter = mVoiceOutputSelectAdapter
                // Tapping the cell that is already selected skips the redraw, but mCheckedOption
                // is still reassigned to the same value.
                if (adapter != null && adapter.getSelectedPosition() != position) {
                    adapter.setSelectedPosition(position)
                    adapter.notifyDataSetChanged()
                }
                mCheckedOption = mOutputList[position]
            }
        })


        // If format is not in the list, mCheckedOption stays "MP3" and the adapter keeps its own
        // starting selection.
        if (mOutputList.contains(format)) {
            val position: Int = mOutputList.indexOf(format)
            val adapter = mVoiceOutputSelectAdapter
            if (adapter != null && adapter.getSelectedPosition() != position) {
                adapter.setSelectedPosition(position)
                adapter.notifyDataSetChanged()
            }
            mCheckedOption = format
        }

    }


    /**
     * Every minus button lowers its bar by one only while progress is in 1..max, and every plus
     * button raises it by one only while progress is in 0 until max. With a max of 10, minus at 0
     * and plus at 10 do nothing, so the buttons never push a bar past its range. Each change goes
     * through the bar's change listener, which updates the matching label.
     */
    private fun initAddReduce() {

        //倍速 减
        binding.ivSpeedReduce.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                val progress = binding.sbSpeed.progress
                // Example with MAX_SPEED 10: progress 3 becomes 2, and progress 0 is left as it
                // is.
                if (progress in 1..MAX_SPEED) {
                    binding.sbSpeed.progress = progress.minus(1)
                }
            }
        })
        //倍速 加
        binding.ivSpeedAdd.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                val progress = binding.sbSpeed.progress
                // Example with MAX_SPEED 10: progress 9 becomes 10, and progress 10 falls outside
                // 0 until 10, so nothing changes.
                if (progress in 0 until MAX_SPEED) {
                    binding.sbSpeed.progress = progress.plus(1)
                }
            }
        })

        //音量 减
        binding.ivVolumeReduce.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                val progress = binding.sbVolume.progress
                // Uses the same one-step rule as speed, bounded by the volume bar's max.
                if (progress in 1..MAX_VOLUME) {
                    binding.sbVolume.progress = progress.minus(1)
                }
            }

        })
        //音量加
        binding.ivVolumeAdd.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                val progress = binding.sbVolume.progress
                if (progress in 0 until MAX_VOLUME) {
                    binding.sbVolume.progress = progress.plus(1)
                }
            }
        })

        //音调 减
        binding.ivTonesReduce.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                val progress = binding.sbTones.progress
                // The tones bar uses the same lower bound of 0, so a tone can never be stepped
                // below zero.
                if (progress in 1..MAX_TONES) {
                    binding.sbTones.progress = progress.minus(1)
                }
            }
        })
        //音调 加
        binding.ivTonesAdd.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                val progress = binding.sbTones.progress
                if (progress in 0 until MAX_TONES) {
                    binding.sbTones.progress = progress.plus(1)
                }
            }
        })

        //bgm音量 减
        binding.ivBgmVolumeReduce.setOnClickListener(object : DebouncedClickListener(){
           override fun onDebouncedClick(v: View?) {
               val progress = binding.sbBgmVolume.progress
               // Applies the same one-step rule to the background music volume bar.
               if (progress in 1..MAX_BGM_VOLUME) {
                   binding.sbBgmVolume.progress = progress.minus(1)
               }
            }
        })
        //bgm音量 加
        binding.ivBgmVolumeAdd.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                val progress = binding.sbBgmVolume.progress
                if (progress in 0 until MAX_BGM_VOLUME) {
                    binding.sbBgmVolume.progress = progress.plus(1)
                }
            }
        })
        
    }


    /**
     * Call this before the user can tap confirm; passing null detaches the current listener so
     * that confirm reports nothing.
     */
    fun setVoiceSettingListener(voiceSettingListener : VoiceSettingListener?){
        this.mVoiceSettingListener = voiceSettingListener
    }

}
