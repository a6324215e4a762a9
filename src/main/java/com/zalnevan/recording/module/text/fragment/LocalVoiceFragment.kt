/*
 * Lists scanned local audio files for speech recognition and switches between loading, empty and
 * list views as the activity-scoped view model reports scan progress. The host sets
 * audioImportType and localVoiceSelectCallback before the view is set up. The type decides which
 * scan result fills the list and which empty-state layout appears. Tapping play previews an item.
 * Selecting an item stops playback, checks the file and VIP status, toggles a single selection in
 * the adapter's data, then passes the selected file, or null if the tap cleared it, to the
 * callback.
 */
package com.zalnevan.recording.module.text.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.dordenia.common.app.KiiBaseFragment
import app.recorder.core.databinding.LocalVoiceBinding
import app.recorder.core.module.vip.VipHelper
import app.recorder.core.module.audioimport.adapter.AudioTipAdapter
import importviewmodel.AudioImportViewModel
import app.recorder.core.module.dialog.VipDialogManager
import app.recorder.core.module.voice.LocalVoiceSelectCallback
import app.recorder.core.module.voice.adapter.AudioImportAdapter
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.R

/**
 * 语音识别--本地语音
 */
class LocalVoiceFragment : KiiBaseFragment<LocalVoiceBinding>() {
    /**
     * Scoped to the activity, so scan state and results are shared with other fragments of that
     * activity.
     */
    private val mAudioImportViewModel: AudioImportViewModel by activityViewModels()
    private val mVipDialogManager by lazy { VipDialogManager() }

    /**
     * Created in onViewInitialized and null before then, which is why every access uses a safe
     * call.
     */
    private var mAudioImportAdapter: AudioImportAdapter? = null

    /**
     * Stays -1 unless the host sets it; passed to getScanResult and checked in showEmptyView,
     * where only 1 to 4 can show the tip list.
     */
    var audioImportType: Int = -1
    var localVoiceSelectCallback: LocalVoiceSelectCallback? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): LocalVoiceBinding {
        return LocalVoiceBinding.inflate(inflater, container, attachToParent)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewInitialized(rootView: View) {
        // Starts with no data; the list is filled only when the scan reports state 2.
        mAudioImportAdapter = AudioImportAdapter(requireContext(), null)
        binding.contentRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.contentRecyclerView.adapter = mAudioImportAdapter

        // Redraws the whole list on each change signal without replacing the adapter's data.
        mAudioImportViewModel.dataChanged.observe(this) {
            mAudioImportAdapter?.notifyDataSetChanged()
        }
        // 1: scanning, 2: scan finished
        mAudioImportViewModel.scanState.observe(this) {
            // Any value other than 1 or 2 leaves the current view as it is.
            when (it) {
                1 -> {
                    showLoadingView()
                }
                2 -> {
                    refreshWithScanComplete()
                }
                else -> {
                }
            }
        }
        mAudioImportAdapter?.audioItemClickListener = object : AudioImportAdapter.OnAudioItemClickListener {
            override fun onItemPlay(file: AudioFile?, position: Int) {
                // Plays the adapter's item at that position rather than the file passed to the
                // callback.
                mAudioImportViewModel.playAudio(mAudioImportAdapter?.getItem(position), position)
            }

            override fun onItemSelect(audioFile: AudioFile?, position: Int) {
                // Stopping first means a rejected selection also ends any preview.
                mAudioImportViewModel.playerHelper.stop()
                if (!mAudioImportViewModel.checkFileValid(audioFile)) {
                    ToastUtils.show("音频资源异常!")
                    return
                }
                // The VIP check runs after the validity check, so a non-VIP user picking an
                // invalid file sees the toast, not the dialog.
                if (!VipHelper.isVip()) {
                    // 不是vip，弹出导入vip弹窗
                    mVipDialogManager.showVipDialog(requireActivity(), "vip_tip_dialog_bjyy_bd")
                    return
                }

                //列表选中音频项
                mAudioImportAdapter?.let { adapter ->
                    adapter.dataList?.takeIf { it.isNotEmpty() }?.let { list ->
                        for (i in list.indices) {
                            // Toggles the tapped item and clears all others, so at most one stays
                            // selected. For example, tapping item 2 twice leaves nothing selected.
                            list[i].apply {
                                isSelected = if (i == position) {
                                    !this.isSelected
                                } else {
                                    false
                                }
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                }

                //本地音频确认导入
                localVoiceSelectCallback?.let { callback ->
                    callback.onLocalVoiceSelect(
                        onSelectedAudioFile()
                    )
                }
            }
        }
    }


    /**
     * Returns the first item whose isSelected is true, or null when the adapter, its list or a
     * selected item is missing.
     */
    private fun onSelectedAudioFile(): AudioFile? {
        mAudioImportAdapter?.let { adapter ->
            adapter.dataList?.takeIf {
                it.isNotEmpty()
            }?.let { list ->
                for (i in list.indices) {
                    if (list[i].isSelected) {
                        return list[i]
                    }
                }

            }
        }
        return null
    }

    private fun refreshWithScanComplete() {
        // A null scan result and a null or empty file list both lead to the empty view.
        val fileList = mAudioImportViewModel.getScanResult(audioImportType)?.files
        if (fileList.isNullOrEmpty()) {
            showEmptyView()
        } else {
            showContentView()
            mAudioImportAdapter?.apply {
                // Replaces the adapter's list reference with the scan result's own list.
                dataList = fileList
                notifyDataSetChanged()
            }
        }
    }

    private fun showContentView() {
        binding.loadingLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.contentRecyclerView.visibility = View.VISIBLE
    }

    private fun showLoadingView() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        binding.contentRecyclerView.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.loadingLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        binding.contentRecyclerView.visibility = View.GONE
        // For types 1 to 4 on Android 11 (API 30) and later, the tip list replaces the hint; other
        // types and older versions show the hint.
        if (audioImportType == 1
            || audioImportType == 2
            || audioImportType == 3
            || audioImportType == 4
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                binding.hintLayout.visibility = View.GONE
                binding.tipLayout.visibility = View.VISIBLE
                showImportTipView()
            } else {
                binding.hintLayout.visibility = View.VISIBLE
                binding.tipLayout.visibility = View.GONE
            }
        } else {
            binding.hintLayout.visibility = View.VISIBLE
            binding.tipLayout.visibility = View.GONE
        }
    }


    /**
     * Builds a new adapter and click listener each time the empty view is shown.
     */
    private fun showImportTipView() {
        // import tip images, in display order
        val list = arrayListOf(
            R.mipmap.record_import_tips_image_0,
            R.mipmap.record_import_tips_image_1,
            R.mipmap.record_import_tips_image_2,
            R.mipmap.record_import_tips_image_3,
            R.mipmap.record_import_tips_image_4,
            R.mipmap.record_import_tips_image_5,
            R.mipmap.record_import_tips_image_6
        )
        val adapter = AudioTipAdapter(requireContext(), list)
        binding.tipRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.tipRecyclerView.adapter = adapter
        adapter.itemClickListener = TipItemClickListener(adapter, this)
    }
}
