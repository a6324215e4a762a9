/*
 * Bottom-sheet dialog that lists target audio formats and reports the chosen one on confirm.
 * setCurrentAudioFormat and setAudioFormatListener only store values, so they must be called
 * before onInitializeView. That method uses the current format to build the title text, choose
 * which formats to offer and preselect an item in the adapter. The adapter holds the selection,
 * and the confirm button reads it from there.
 */
package com.zalnevan.recording.module.audiofuc.format.widget

import audio.format.AudioFormatAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import app.recording.binding.AudioFormatDialogBinding
import app.channel.MediaFormatHelper

/**
 * 音频格式选择弹窗
 */
class AudioFormatSelectDialog : KiiBaseDialog<AudioFormatDialogBinding>() {

    /**
     * The format is nullable and is passed on exactly as the adapter returns it.
     */
    interface AudioFormatListener {
        fun onFormatSelected(audioFormat: RecordAudioFormat?)
    }

    private var mAudioFormatListener: AudioFormatListener? = null
    private var mCurAudioFormat: RecordAudioFormat? = null  // 原始的模型，用于决定音频转换结果的文字描述

    private var mFormatAdapter: AudioFormatAdapter? = null

    override fun getDialogStyle(): Int = R.style.Theme_RecordBottomDialog
    override fun getWindowGravity(): Int = Gravity.BOTTOM
    override fun getDialogWidth(): Int = ScreenUtils.getScreenWidth()
    override fun getWindowAnimation(): Int = R.style.RecordBottomAnimation

    fun setAudioFormatListener(listener: AudioFormatListener?) {
        this.mAudioFormatListener = listener
    }

    fun setCurrentAudioFormat(audioFormat: RecordAudioFormat?) {
        this.mCurAudioFormat = audioFormat
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachRoot: Boolean
    ): AudioFormatDialogBinding {
        return AudioFormatDialogBinding.inflate(inflater, container, attachRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.audioFormatConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Dismisses first, then calls the listener with the adapter's selection.
                dismissAllowingStateLoss()
                val format = mFormatAdapter?.getSelectedFormat()
                mAudioFormatListener?.onFormatSelected(format)
            }

        })

        // With no current format, the title only asks for a choice; otherwise it names the current
        // format first.
        val formatDesc = if (mCurAudioFormat == null) {
            "请选择需要转换的格式"
        } else {
            "此音频当前格式为${mCurAudioFormat?.formatName}，请选择要转换的格式"
        }

        binding.audioFormatTitleView.text = formatDesc

        // 更新适配器数据
        val formatList = mutableListOf<RecordAudioFormat>()
        // A current format that MediaFormatHelper recognizes gets six targets, while a null or
        // unrecognized one gets only MP3, WAV and AAC.
        if (mCurAudioFormat != null && MediaFormatHelper.isKnownAudioFormat(mCurAudioFormat!!)) {
            formatList.add(RecordAudioFormat.MP3)
            formatList.add(RecordAudioFormat.WAV)
            formatList.add(RecordAudioFormat.AAC)
            formatList.add(RecordAudioFormat.M4A)
            formatList.add(RecordAudioFormat.AMR)
            formatList.add(RecordAudioFormat.FLAC)
        } else {
            formatList.add(RecordAudioFormat.MP3)
            formatList.add(RecordAudioFormat.WAV)
            formatList.add(RecordAudioFormat.AAC)
        }
        mFormatAdapter = AudioFormatAdapter(requireContext(), formatList)
        // Preselects the current format, which is passed even when that format is not in the list.
        mFormatAdapter?.setSelectedFormat(mCurAudioFormat)
        // Uses the layout manager that gives items the full list width.
        binding.audioFormatRecyclerView.layoutManager = AudioFormatLayoutManager(requireContext())
        binding.audioFormatRecyclerView.adapter = mFormatAdapter
    }
}
