/*
 * Bottom-anchored, full-width dialog that lists the formats an audio file can be converted to.
 * Callers must call setCurrentAudioFormat and setAudioTransformListener before showing it, because
 * onInitializeView reads the current format once to build the title, the option list and the
 * initial selection. The confirm button closes the dialog and hands the adapter's selected format
 * to the listener.
 */
package com.zalnevan.recording.module.transform

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.recording.R
import com.zalnevan.recording.module.ffmpeg.AudioFormat
import com.dordenia.common.app.KiiBaseDialog
import com.recorder.app.base.audio.AudioFormatChecker
import com.recorder.app.databinding.DialogAudioTransformBinding
import audio.format.AudioFormatAdapter
import listener.DebouncedClickListener
import com.dordenia.common.utils.ScreenUtils

class AudioTransformDialog : KiiBaseDialog<DialogAudioTransformBinding>() {

    /**
     * All three fields are set before or during onInitializeView. The adapter is created there and
     * read only on the confirm click.
     */
    private var mTransformListener: AudioTransformListener? = null
    private var mCurrentAudioFormat: AudioFormat? = null
    private var mRecyclerAdapter: AudioFormatAdapter? = null

    /**
     * 设置Dialog的样式
     *
     * @return 样式
     */
    override fun getDialogStyle(): Int {
        return R.style.BottomDialogFullTransparent
    }
    override fun getWindowAnimation(): Int {
        return R.style.DialogBottomAnimation
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        // Uses the full screen width, which together with bottom gravity makes the dialog a bottom
        // sheet.
        return ScreenUtils.getScreenWidth()
    }
    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The dialog is dismissed first, then the listener gets the selection. The selection can
        // be null when no current format was set and the user picked nothing.
        binding.viewBtnNegative.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                mTransformListener?.onFormatSelected(mRecyclerAdapter?.selectedFormat)
            }
        })

        // With no current format a generic prompt is shown; otherwise the prompt includes the
        // format's name.
        val topTitle = if (mCurrentAudioFormat == null) {
            "请选择需要转换的格式"
        } else {
            "此音频当前格式为"+mCurrentAudioFormat?.name+"，请选择要转换的格式"
        }

        binding.tvTopTitle.text = topTitle
        val formatList = ArrayList<AudioFormat>()
        // The choice of list depends only on the current format's suffix. A suffix accepted by
        // AudioFormatChecker.isExtended gives six options: MP3, WAV, AAC, M4A, AMR and FLAC. Any
        // other suffix, or no current format at all, gives three options: MP3, WAV and AAC.
        mCurrentAudioFormat?.let {
            if (AudioFormatChecker.isExtended(it.suffix)) {
                formatList.add(AudioFormat.MP3)
                formatList.add(AudioFormat.WAV)
                formatList.add(AudioFormat.AAC)
                formatList.add(AudioFormat.M4A)
                formatList.add(AudioFormat.AMR)
                formatList.add(AudioFormat.FLAC)
            } else {
                formatList.add(AudioFormat.MP3)
                formatList.add(AudioFormat.WAV)
                formatList.add(AudioFormat.AAC)
            }
        } ?: run {
           formatList.add(AudioFormat.MP3)
           formatList.add(AudioFormat.WAV)
           formatList.add(AudioFormat.AAC)
        }

        mRecyclerAdapter = AudioFormatAdapter(requireContext(), formatList).apply {
            // Starting with the current format selected means confirming without tapping anything
            // reports that same format.
            selectedFormat = mCurrentAudioFormat
        }
        // 子项默认宽度占满、高度自适应
        binding.rvAudioFormatList.layoutManager = object : LinearLayoutManager(requireContext()) {
            // Without this override, rows would get the manager's default params; here each row
            // fills the width and wraps its height.
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
        }
        binding.rvAudioFormatList.adapter = mRecyclerAdapter
    }

    /**
     * Must be called before the dialog is shown; otherwise confirming notifies nobody.
     */
    fun setAudioTransformListener(mTransformListener: AudioTransformListener?) {
        this.mTransformListener = mTransformListener
    }

    /**
     * Must be called before onInitializeView, since a later change does not rebuild the title or
     * the list.
     */
    fun setCurrentAudioFormat(mCurrentAudioFormat: AudioFormat?) {
        this.mCurrentAudioFormat = mCurrentAudioFormat
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogAudioTransformBinding {
        return DialogAudioTransformBinding.inflate(
            inflater,
            container,
            attachToRoot
        )
    }

    /**
     * Receives the user's choice, or null, after the dialog has been dismissed.
     */
    interface AudioTransformListener {
        fun onFormatSelected(format: AudioFormat?)
    }
}
