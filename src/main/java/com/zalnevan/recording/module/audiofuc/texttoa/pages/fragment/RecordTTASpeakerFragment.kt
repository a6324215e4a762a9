/*
 * Shows one category of text-to-speech speakers as a list and lets the user pick or preview one.
 * The category must be handed in through setSpeakerCategory before the view is built, because
 * onViewInitialized reads it only once to fill the adapter. The fragment acts as the adapter's
 * listener, and every selection and playback query or action is forwarded to a view model scoped
 * to the host activity. Changes to speaker or selection state in that view model redraw the whole
 * list.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.fragment

import recording.adapters.TtsSpeakerAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.databinding.RecordFragmentTtaSpeakerBinding as TtaSpeakerFragmentBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.texttoa.pages.objects.RecordTTASpeaker
import com.zalnevan.recording.module.audiofuc.texttoa.pages.objects.RecordTTASpeakerCategory
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.dordenia.common.app.KiiBaseFragment
import app.divider.RecordDividerDecoration
import app.speaker.RecordTTASpeakerHelper
import app.recording.viewmodel.RecordTTASpeakerViewModel

class RecordTTASpeakerFragment : KiiBaseFragment<TtaSpeakerFragmentBinding>(), TtsSpeakerAdapter.TtsSpeakerListener {

    /**
     * Read only in onViewInitialized, so setting it after the view exists does not change the list
     * shown.
     */
    private var mSpeakerCategory: RecordTTASpeakerCategory? = null

    private var mAdapter: TtsSpeakerAdapter? = null

    /**
     * This view model is scoped to the activity, so every fragment of the same activity shares one
     * selection and playback state.
     */
    private val mViewModel: RecordTTASpeakerViewModel by activityViewModels()

    fun setSpeakerCategory(speakerCategory: RecordTTASpeakerCategory?) {
        mSpeakerCategory = speakerCategory
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewInitialized(view: View) {
        mAdapter = TtsSpeakerAdapter(requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(RecordDividerDecoration(requireContext()))
        binding.recyclerView.adapter = mAdapter
        // Null entries are dropped. A null category or null data passes null to replaceItems.
        mAdapter?.replaceItems(mSpeakerCategory?.data?.filterNotNull())
        mAdapter?.setListener(this)

        binding.emptyView.setEmptyButtonVisible(false)
        binding.emptyView.setEmptyImage(R.mipmap.audio_common_empty_voice)
        binding.emptyView.setEmptyDesc("还没有记录哦，快去体验吧")
        // The empty view only overlays the list. It does not hide the RecyclerView, unlike in the
        // template fragment.
        if (mSpeakerCategory?.data.isNullOrEmpty()) {
            binding.emptyView.visibility = VISIBLE
        } else {
            binding.emptyView.visibility = GONE
        }

        // Neither observer reads the emitted value. Any speaker or selection change just rebinds
        // every row so it reflects the view model's current state.
        mViewModel.getSpeakerChanged().observe(this) {
            mAdapter?.notifyDataSetChanged()
        }
        mViewModel.getSelectEvents().observe(this) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The fragment keeps no selection or playing state of its own. Both answers come straight from
     * the shared view model.
     */
    override fun isThisChoose(speaker: RecordTTASpeaker?): Boolean {
        return mViewModel.isSelectedSpeaker(speaker)
    }

    override fun isThisPlaying(speaker: RecordTTASpeaker?): Boolean {
        return mViewModel.isPlayingSpeaker(speaker)
    }

    override fun onChooseAction(speaker: RecordTTASpeaker?) {
        // Foreign-language speakers show a one-time confirmation before being selected
        if (speaker?.isForeign == true && !RecordTTASpeakerHelper.isWaiyuTipShown()) {
            val dialog = RecordCommonUsualDialog()
            dialog.setContentString("外语主播只能转换外语哦，是否选择？")
            dialog.setShowCancel(true)
            dialog.setShowTitle(false)
            dialog.setCancelString("取消")
            dialog.setConfirmString("选择")
            dialog.setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
                // The speaker is selected on any onConfirm call, whatever the value of confirmed.
                override fun onConfirm(confirmed: Boolean) {
                    mViewModel.selectSpeaker(speaker)
                }
            })
            dialog.show(childFragmentManager, "waiyu_tips")
            RecordTTASpeakerHelper.markWaiyuTipShown()
        } else {
            mViewModel.selectSpeaker(speaker)
        }
    }

    /**
     * Playback itself is left to the view model. Rows learn the result through the observers in
     * onViewInitialized.
     */
    override fun onPlayAction(speaker: RecordTTASpeaker?) {
        mViewModel.playSpeaker(speaker)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): TtaSpeakerFragmentBinding {
        return TtaSpeakerFragmentBinding.inflate(inflater, parent, attachToParent)
    }
}
