/*
 * Shows the background music of one category as a list and passes the row actions (choose, play)
 * to an activity-scoped view model, which holds the selection and playback state. The category
 * must be handed in through setBGMCategory before the view is initialized. The items are read only
 * once, when the view is set up. From then on, the list is redrawn whenever the view model reports
 * a change in selection or play state.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.fragment

import recording.adapters.BgMusicAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.databinding.RecordFragmentBgmChooseBinding as FragmentRecordBgmBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.remoted.objects.RecordBGMusic
import com.zalnevan.recording.module.remoted.objects.RecordBGMusicCategory
import com.dordenia.common.app.KiiBaseFragment
import app.divider.RecordDividerDecoration
import app.recording.viewmodel.RecordBGMusicViewModel

class RecordBGMChooseFragment : KiiBaseFragment<FragmentRecordBgmBinding>(), BgMusicAdapter.BgMusicListener {

    /**
     * Set only through setBGMCategory and read only in onViewInitialized, so a category set after
     * the view exists is not shown until the view is built again.
     */
    private var mBGMCategory: RecordBGMusicCategory? = null

    private var mAdapter: BgMusicAdapter? = null
    /**
     * Scoped to the activity, so every fragment in the same activity shares one selection and one
     * play state; the listener methods below ask it rather than keeping local flags.
     */
    private val mViewModel by activityViewModels<RecordBGMusicViewModel>()

    override fun isThisChoose(music: RecordBGMusic?): Boolean {
        return mViewModel.isSelected(music)
    }

    override fun isThisPlaying(music: RecordBGMusic?): Boolean {
        return mViewModel.isPlayingMusic(music)
    }

    override fun onChooseAction(music: RecordBGMusic?) {
        mViewModel.setSelectedMusic(music)
    }

    override fun onPlayAction(music: RecordBGMusic?) {
        mViewModel.playMusic(music)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewInitialized(view: View) {
        mAdapter = BgMusicAdapter(requireContext())
        binding.bgmChooseFragRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.bgmChooseFragRecyclerView.addItemDecoration(RecordDividerDecoration(requireContext()))
        binding.bgmChooseFragRecyclerView.adapter = mAdapter
        // A null category leaves the adapter with null items, and the check below then shows the
        // empty view.
        mAdapter?.replaceItems(mBGMCategory?.data)
        mAdapter?.setListener(this)
        binding.bgmChooseFragEmptyView.setEmptyButtonVisible(false)
        binding.bgmChooseFragEmptyView.setEmptyImage(R.mipmap.audio_common_empty_voice)
        binding.bgmChooseFragEmptyView.setEmptyDesc("还没有记录哦，快去体验吧")

        val music = mBGMCategory?.data
        // Empty view only for a null category, null data or an empty list; for example, a category
        // with zero tracks gets the empty view over the list.
        if (music.isNullOrEmpty()) {
            binding.bgmChooseFragEmptyView.visibility = View.VISIBLE
        } else {
            binding.bgmChooseFragEmptyView.visibility = View.GONE
        }

        // Both observers rebuild the whole list, because which row is chosen or playing lives in
        // the view model, not in the adapter's items.
        mViewModel.getSelectionChanged().observe(this) { mAdapter?.notifyDataSetChanged() }
        mViewModel.getPlayState().observe(this) { mAdapter?.notifyDataSetChanged() }
    }

    fun setBGMCategory(mBGMCategory: RecordBGMusicCategory?) {
        this.mBGMCategory = mBGMCategory
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentRecordBgmBinding {
        return FragmentRecordBgmBinding.inflate(inflater, container, attachToParent)
    }
}
