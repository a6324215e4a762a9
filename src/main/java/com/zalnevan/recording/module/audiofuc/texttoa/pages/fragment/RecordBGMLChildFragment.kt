/*
 * Lists the background music for one media scan type, drawn from a category the shared
 * activity-scoped view model looks up by that type. The list is refilled each time the view
 * model's tab index emits. That emission also settles whether the fragment leaves its starting
 * loading state for the content or the empty view. The scan type comes from setMediaScanType or,
 * on re-creation, from the saved arguments. Choose and play actions, plus the redraws after
 * selection or play-state changes, go through the same view model, so they match the other music
 * lists in the activity.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.fragment

import recording.adapters.BgMusicAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.databinding.RecordFragmentBgmChooseBinding as FragmentRecordBgmBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.remoted.objects.RecordBGMusic
import com.dordenia.common.app.KiiBaseFragment
import app.divider.RecordDividerDecoration
import app.recording.viewmodel.RecordBGMusicViewModel

class RecordBGMLChildFragment : KiiBaseFragment<FragmentRecordBgmBinding>(), BgMusicAdapter.BgMusicListener {

    companion object {
        private const val MEDIA_SCAN_TYPE_KEY = "media_scan_type_key"
    }

    /**
     * Stays -1 until setMediaScanType or the arguments supply a type, and it is passed as-is to
     * findCategoryTab.
     */
    private var mMediaScanType: Int = -1

    private var mAdapter: BgMusicAdapter? = null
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
        mAdapter?.setListener(this)
        binding.bgmChooseFragEmptyView.setEmptyButtonVisible(false)
        binding.bgmChooseFragEmptyView.setEmptyImage(R.mipmap.audio_common_empty_voice)
        binding.bgmChooseFragEmptyView.setEmptyDesc("暂无音频")

        mViewModel.getSelectionChanged().observe(this) { mAdapter?.notifyDataSetChanged() }
        mViewModel.getPlayState().observe(this) { mAdapter?.notifyDataSetChanged() }
        // Each tab emission looks the category up again and replaces the items, so the list shows
        // whatever the view model holds at that moment; the tab value itself only decides the
        // empty case.
        mViewModel.getTabIndex().observe(this) { tab ->
            mAdapter?.let { adapter ->
                val category = mViewModel.findCategoryTab(mMediaScanType)
                adapter.replaceItems(category?.items)
            }
            // For example, no items with tab 3 calls neither show method, so a loading view shown
            // at start stays visible; no items with tab null or 0 shows the empty view.
            if (mAdapter?.isEmpty() == true) {
                // State 3 leaves the current view in place instead of showing the empty view
                if (tab == null || tab != 3) {
                    showEmptyView()
                }
            } else {
                showContentView()
            }
        }

        // Loading is the state the view starts in; only a tab-index emission switches it to
        // content or empty.
        showLoadingView()
    }

    fun setMediaScanType(mMediaScanType: Int) {
        this.mMediaScanType = mMediaScanType
        // Kept in the arguments too, so a fragment the system re-creates gets its scan type back.
        arguments = (arguments ?: Bundle()).apply { putInt(MEDIA_SCAN_TYPE_KEY, mMediaScanType) }
    }

    override fun onHandleArguments(arguments: Bundle?) {
        // The current field is the default, so a missing key or a null bundle keeps a type already
        // set through setMediaScanType.
        mMediaScanType = arguments?.getInt(MEDIA_SCAN_TYPE_KEY, mMediaScanType) ?: mMediaScanType
    }

    /**
     * Each of the three show methods makes exactly one of loading, list and empty view visible and
     * hides the other two.
     */
    private fun showContentView() {
        binding.bgmChooseFragLoadingView.visibility = View.GONE
        binding.bgmChooseFragRecyclerView.visibility = View.VISIBLE
        binding.bgmChooseFragEmptyView.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.bgmChooseFragLoadingView.visibility = View.GONE
        binding.bgmChooseFragRecyclerView.visibility = View.GONE
        binding.bgmChooseFragEmptyView.visibility = View.VISIBLE
    }

    private fun showLoadingView() {
        binding.bgmChooseFragLoadingView.visibility = View.VISIBLE
        binding.bgmChooseFragRecyclerView.visibility = View.GONE
        binding.bgmChooseFragEmptyView.visibility = View.GONE
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentRecordBgmBinding {
        return FragmentRecordBgmBinding.inflate(inflater, container, attachToParent)
    }
}
