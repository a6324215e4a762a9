/*
 * Lists the sound effects of one category in a RecyclerView and shows an empty view when the
 * category has no data. The adapter's listener calls for choosing and playing go to the
 * activity-scoped RecordSoundEffectViewModel. Any change to the view model's current effect or
 * play state redraws the whole list. setCategory must run before the view is initialized, because
 * the category's data is read only there.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.divider.RecordDividerDecoration
import app.recording.binding.SoundEffectBinding
import app.recording.viewmodel.RecordSoundEffectViewModel
import com.zalnevan.recording.R
import com.zalnevan.recording.module.remoted.objects.RecordSoundEffect
import com.zalnevan.recording.module.remoted.objects.RecordSoundEffectCategory
import com.dordenia.common.app.KiiBaseFragment
import recording.adapters.SoundEffectAdapter

class RecordSoundEffectFragment : KiiBaseFragment<SoundEffectBinding>(), SoundEffectAdapter.SoundEffectListener {

    private val mViewModel: RecordSoundEffectViewModel by activityViewModels()

    private var mAdapter: SoundEffectAdapter? = null

    /**
     * A null category gives an empty list and shows the empty view.
     */
    private var mCategory: RecordSoundEffectCategory? = null
    fun setCategory(category: RecordSoundEffectCategory?) {
        mCategory = category
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewInitialized(view: View) {
        val context = requireContext()

        mAdapter = SoundEffectAdapter(context)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RecordSoundEffectFragment.getContext())
            addItemDecoration(RecordDividerDecoration(requireContext()))
            adapter = mAdapter
        }
        mAdapter?.replaceItems(mCategory?.data)
        mAdapter?.setListener(this)

        binding.emptyView.setEmptyButtonVisible(false)
        binding.emptyView.setEmptyImage(R.mipmap.audio_common_empty_voice)
        binding.emptyView.setEmptyDesc("暂无数据")
        // isNullOrEmpty covers both a missing category and a category with no entries.
        if (mCategory?.data.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }

        // Either change redraws every row, with no per-item diff.
        mViewModel.getCurrentEffect().observe(this) {
            mAdapter?.notifyDataSetChanged()
        }
        mViewModel.getPlayState().observe(this) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = SoundEffectBinding.inflate(inflater, container, attachToParent)

    override fun isThisChoose(effect: RecordSoundEffect?): Boolean {
        return mViewModel.isCurrent(effect)
    }

    override fun isThisPlaying(effect: RecordSoundEffect?): Boolean {
        // Playing status is answered by the view model's isSelected, not by the play state
        // observed above.
        return mViewModel.isSelected(effect)
    }

    override fun onChooseAction(effect: RecordSoundEffect?) {
        mViewModel.setCurrentEffect(effect)
    }

    override fun onPlayAction(effect: RecordSoundEffect?) {
        // Play taps go to toggleEffect; any resulting play-state change reaches the list through
        // the observer set in onViewInitialized.
        mViewModel.toggleEffect(effect)
    }
}
