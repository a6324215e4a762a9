/*
 * Shows one category of voice speakers in a list, marks the one currently chosen, and plays short
 * voice samples through the player held by the activity-scoped TextToAudioViewModel. The host
 * hands in the list, list type, current selection and listener through the setters, and
 * onViewInitialized reads the stored list once to fill the adapter. Only list type 6 also follows
 * the view model's speakers LiveData. A tap on a row is counted for statistics by list type and
 * then passed to the listener. Play taps share one sample player, so starting a sample stops any
 * other.
 */
package com.zalnevan.recording.module.text.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppConfig
import logging.Logger
import app.recorder.main.databinding.FragmentVoiceSpeakerBinding
import app.recorder.main.module.statistics.EventTracker
import app.recorder.main.module.tts.AudioBgmHelper
import app.recorder.main.module.tts.adapter.VoiceSpeakerAdapter
import app.recorder.main.module.tts.listener.OnVoiceSpeakerSelectListener
import app.telrolix.viewmodel.TextToAudioViewModel
import com.baidu.mobstat.StatService
import com.zalnevan.recording.module.text.data.VoiceSpeaker
import com.dordenia.common.app.KiiBaseFragment

/**
 * 语音播音角色列表（zhubo）
 */
class VoiceSpeakerFragment :
    KiiBaseFragment<FragmentVoiceSpeakerBinding>() {

    private var mVoiceSpeakers: List<VoiceSpeaker?>? = null
    private var mSelectVoiceSpeaker: VoiceSpeaker? = null
    private var mOnVoiceSpeakerSelectListener: OnVoiceSpeakerSelectListener? = null
    /**
     * Selects the statistics prefix in onSelected and gates the LiveData updates; it stays -1
     * until setListType is called.
     */
    private var mListType = -1

    private val mTextToAudioViewModel by activityViewModels<TextToAudioViewModel>()
    private var mVoiceSpeakerAdapter: VoiceSpeakerAdapter? = null

    private fun initDataChange() {
        mTextToAudioViewModel.apply {
            // Any change of the loading state redraws every row, so rows that depend on playback
            // or loading state are refreshed.
            loading.observe(this@VoiceSpeakerFragment) {
                requireActivity().runOnUiThread {
                    mVoiceSpeakerAdapter?.notifyDataSetChanged()
                }
            }
            speakers.observe(this@VoiceSpeakerFragment) {
                if (!isActive)
                    return@observe
                // Only list type 6 takes speakers from the view model; every other type keeps the
                // list given through setVoiceSpeakers.
                if (mListType != 6)// 不是最近
                    return@observe

                if (!it.isNullOrEmpty()) {
                    showContentView()
                    mVoiceSpeakerAdapter?.apply {
                        speakers = it
                        notifyDataSetChanged()
                    }
                    // Rows are marked by equality with the stored selection, so the selected row
                    // is found even when the list holds new objects.
                    if (mSelectVoiceSpeaker != null) {
                        for (i in it.indices) {
                            it[i]?.isSelected =
                                mSelectVoiceSpeaker != null && mSelectVoiceSpeaker == it.get(i)
                        }
                        mVoiceSpeakerAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun showContentView() {
        binding.voiceSpeakerEmptyView.visibility = View.GONE
        binding.voiceSpeakerRecyclerView.visibility = View.VISIBLE
    }


    private fun showEmptyView() {
        binding.voiceSpeakerEmptyView.visibility = View.VISIBLE
        binding.voiceSpeakerRecyclerView.visibility = View.GONE
    }

    /**
     * 主播选择统计，统计失败时只记录日志
     */
    private fun eventSpeakerChoose(logPrefix: String) {
        val sub = ""
        try {
            val eventId = ""
            if (!eventId.isBlank()) {
                try {
                    if (AppConfig.debugMode) {
                        Logger.debug("BaiduStatManager", logPrefix + sub)
                    }
                    StatService.onEvent(AppConfig.application.applicationContext, eventId, sub)
                } catch (e: Throwable) {
                }
            }
            EventTracker.onEvent(eventId, sub)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * The sample player belongs to the shared view model and would otherwise keep playing after
     * this fragment is gone.
     */
    override fun doThingsWhenDestroy() {
        mTextToAudioViewModel.player.stop()
        mSelectVoiceSpeaker = null
    }

    override fun onViewInitialized(view: View) {
        initDataChange()
        mVoiceSpeakerAdapter = VoiceSpeakerAdapter(requireContext(), ArrayList())
        binding.voiceSpeakerRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.voiceSpeakerRecyclerView.adapter = mVoiceSpeakerAdapter

        // Fragment code handles both selection and sample playback, while the adapter only reports
        // which row was tapped.
        mVoiceSpeakerAdapter?.listener = object : VoiceSpeakerAdapter.Listener {

            override fun onSelected(speaker: VoiceSpeaker?) {
                // Types 2 to 4 pass an empty log prefix, so only types 1, 5 and 6 add a readable
                // label to the debug log.
                when (mListType) {
                    1 -> {// 女声
                        eventSpeakerChoose("onEvent->zhubo_women, sub=")
                    }
                    2 -> {
                        eventSpeakerChoose("")
                    }
                    3 -> {
                        eventSpeakerChoose("")
                    }
                    4 -> {
                        eventSpeakerChoose("")
                    }
                    5 -> {// 方言
                        eventSpeakerChoose("onEvent->zhubo_fangyan, sub=")
                    }
                    6 -> {// 最近
                        eventSpeakerChoose("onEvent->zhubo_recent, sub=")
                    }
                }
                mOnVoiceSpeakerSelectListener?.onVoiceSpeakerSelected(speaker)
            }

            override fun onPlay(speaker: VoiceSpeaker?, position: Int) {

                mTextToAudioViewModel.apply {

                    // The row is read back from the adapter by position, so its playing flag
                    // reflects what the adapter currently shows.
                    val item = mVoiceSpeakerAdapter?.getItem(position) as VoiceSpeaker?
                    item?.let {
                        // A second tap on the sample that is already playing stops it and starts
                        // nothing, so the play button works as a toggle.
                        if (it.isPlaying) {
                            player?.stop()
                            return@apply
                        }

                        if (player?.isPlaying == true) {
                            player?.stop()
                        }
                        player?.let { samplePlayer ->
                            samplePlayer.speaker = it
                            samplePlayer.position = position

                            val voiceName = it.speakerCode
                            val bgmOn: Boolean = AudioBgmHelper.bgmVoiceNames.contains(voiceName)
                            val params = HashMap<String, String>()
                            // The request is fixed at a 16000 sample rate, and font_name falls
                            // back to an empty string when the speaker has no code.
                            params["sample_rate"] = "16000"
                            params["font_name"] = voiceName ?: ""

                            if (!samplePlayer.isPlaying) {
                                samplePlayer.voiceNameSample = voiceName
                                samplePlayer.callback?.start(params, bgmOn)
                            } else {
                                val voiceNameOld = samplePlayer.voiceNameSample
                                // While the player reports playing, a start is only issued when a
                                // different, non-empty voice name was stored before, so the same
                                // sample is not requested twice.
                                if (!voiceNameOld.isNullOrEmpty()
                                    && samplePlayer.voiceNameSample != voiceName
                                ) {
                                    samplePlayer.voiceNameSample = voiceName
                                    samplePlayer.callback?.start(params, bgmOn)
                                }
                            }
                            samplePlayer.isPlaying = true
                        }
                    }

                }
            }
        }
        // A null or empty list shows the empty view, and nothing is given to the adapter.
        if (!mVoiceSpeakers.isNullOrEmpty()) {
            showContentView()
            mVoiceSpeakerAdapter?.apply {
                speakers = mVoiceSpeakers
                notifyDataSetChanged()
            }
        } else {
            showEmptyView()
        }
    }

    override fun onVisibleToUser() {
        if (!mVoiceSpeakers.isNullOrEmpty()) {
            // Example: with three speakers and a stored selection equal to the second one, only
            // index 1 ends up selected and the other flags are cleared.
            for (index in 0 until mVoiceSpeakers!!.size) {
                mVoiceSpeakers!![index]?.isSelected =
                    mSelectVoiceSpeaker != null && mSelectVoiceSpeaker == mVoiceSpeakers!![index]
            }
            mVoiceSpeakerAdapter?.notifyDataSetChanged()
        }
    }

    fun setListType(listType: Int) {
        mListType = listType
    }

    fun setOnVoiceSpeakerSelectListener(listener: OnVoiceSpeakerSelectListener?) {
        mOnVoiceSpeakerSelectListener = listener
    }

    fun setVoiceSpeaker(voiceSpeaker: VoiceSpeaker?) {
        mSelectVoiceSpeaker = voiceSpeaker
    }

    /**
     * The list is only stored here and is read in onViewInitialized and onVisibleToUser, so a
     * later call does not refresh the adapter until one of those runs.
     */
    fun setVoiceSpeakers(voiceSpeakers: List<VoiceSpeaker?>?) {
        mVoiceSpeakers = voiceSpeakers
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentVoiceSpeakerBinding {
        return FragmentVoiceSpeakerBinding.inflate(inflater, parent, attachToParent)
    }
}
