/*
 * Shows scanned audio files of one import type and lets the user play and select them. It shares
 * an activity-scoped AudioImportViewModel with the rest of the activity, so the scan result and
 * player are shared too. setAudioImportType must run before scan state 2 arrives, because
 * refreshWithScanComplete reads the type to pick its bean. onViewInitialized wires the adapter,
 * observes the view model's data-change and scan-state streams, and hands play and selection
 * clicks back to the view model. The empty state shows a step-by-step tutorial list for some types
 * on newer Android versions.
 */
package com.zalnevan.recording.module.audioimport.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import logging.Logger
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import app.recording.core.databinding.AudioImportBinding
import app.recording.core.module.audioimport.adapter.AudioImportAdapter
import app.recording.core.module.audioimport.adapter.AudioTipAdapter
import importviewmodel.AudioImportViewModel
import com.zalnevan.recording.R
import com.zalnevan.recording.common.widget.SafeLinearLayoutManager
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.dordenia.common.app.KiiBaseFragment

/**
 * 导入音频视频
 */
class AudioImportFragment : KiiBaseFragment<AudioImportBinding>() {

    /** 适配器 **/
    private var mAudioImportAdapter: AudioImportAdapter? = null

    /** 类型参数 **/
    private var mAudioImportType: Int = -1

    /** ViewModel **/
    private val mAudioImportViewModel: AudioImportViewModel by activityViewModels()

    /**
     * Tag for the Logger.d calls here.
     */
    private val TAG: String = "AudioImportFragment"

    /**
     * The suppression covers the full-list notifyDataSetChanged calls used both here and in
     * refreshWithScanComplete.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewInitialized(rootView: View) {
        // 初始化适配器
        mAudioImportAdapter = AudioImportAdapter(requireContext(), null)
        // The adapter starts with null data. Its list is only assigned once a scan completes with
        // a non-empty result.
        binding.recyclerView.layoutManager = SafeLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAudioImportAdapter

        // 数据变化时刷新列表
        mAudioImportViewModel.dataChangedLiveData.observe(this) {
            // Any data change reported by the view model redraws every row rather than a single
            // position.
            mAudioImportAdapter?.notifyDataSetChanged()
        }

        // 获取扫描结果
        mAudioImportViewModel.scanState.observe(this) { state ->
            Logger.d(TAG, "getScanStateChanged: $state")
            // Only 1 (loading) and 2 (done) are handled. Any other value is logged and leaves the
            // current views as they are.
            when (state) {
                // 加载中
                1 -> {
                    showLoadingView()
                }
                // 正常刷新
                2 -> {
                    Logger.d(TAG, "getScanStateChanged2: $state")
                    refreshWithScanComplete()
                }

            }
        }

        // 设置播放回调
        mAudioImportAdapter?.playListener = object : AudioImportAdapter.OnPlayClickListener {
            // Playback is stopped before the path check. So tapping an item with a bad path still
            // stops whatever was playing and then shows the toast.
            override fun onPlayClick(audioFile: AudioFile?, position: Int) {
                // 停止播放
                mAudioImportViewModel.audioPlayer.stop()

                val isEffectivePath = mAudioImportViewModel.checkAudioPath(audioFile)
                if (!isEffectivePath) {
                    ToastUtils.show("音频资源异常!")
                    return
                }

                // 开始播放
                mAudioImportViewModel.startPlay(audioFile)
            }
        }

        // 设置勾选事件
        mAudioImportAdapter?.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Passes both the adapter item and its position to the view model, which owns the
                // selection change.
                mAudioImportViewModel.changeSelected(mAudioImportAdapter?.getItem(position), position)
            }
        }
    }

    /**
     * 扫描完成后刷新
     */
    private fun refreshWithScanComplete() {
        // If setAudioImportType was never called, the default -1 is passed here.
        val audioImportBean = mAudioImportViewModel.getAudioImportBean(mAudioImportType)
        val userList = audioImportBean?.audioFiles
        Logger.d(TAG, "refreshWithScanComplete: type: $audioImportBean,,,${userList?.size}")
        // A null bean, a null list and an empty list all lead to the empty view.
        if (userList.isNullOrEmpty()) {
            showEmptyView()
        } else {
            showContentView()
            mAudioImportAdapter?.dataList = userList
            mAudioImportAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 加载中
     */
    private fun showLoadingView() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * 显示有数据
     */
    private fun showContentView() {
        Logger.d(TAG, "showContentView")
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * 列表为空时的展示条件
     */
    private fun showEmptyView() {
        Logger.d(TAG, "showEmptyView")
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        // 类型1~4且Android 11及以上时显示使用教程
        if ((mAudioImportType == 1 || mAudioImportType == 2 || mAudioImportType == 3 || mAudioImportType == 4) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        ) {
            // Types 1 to 4 on API 30 (Android R) or higher get the tutorial. For example, type 2
            // on API 29 gets the plain empty view.
            binding.emptyNormalView.visibility = View.GONE
            binding.emptyTipView.visibility = View.VISIBLE
            showImportTipView()
        } else {
            binding.emptyNormalView.visibility = View.VISIBLE
            binding.emptyTipView.visibility = View.GONE
        }
    }

    /**
     * 导入音频使用教程
     */
    private fun showImportTipView() {
        // Seven images in order. The last one, the customer-service image, is the item
        // TipItemClickListener treats as the contact entry.
        val mData = arrayListOf(
            R.mipmap.ic_recording_edit_step1,
            R.mipmap.ic_recording_edit_step2,
            R.mipmap.ic_recording_edit_step3,
            R.mipmap.ic_recording_edit_step4,
            R.mipmap.ic_recording_edit_step5,
            R.mipmap.ic_recording_edit_step6,
            R.mipmap.ic_recording_customer_service,
        )
        // A new adapter and layout manager are built each time the empty view is shown.
        val mAdapter = AudioTipAdapter(requireContext(), mData)
        binding.tipRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.tipRecyclerView.adapter = mAdapter
        mAdapter.itemClickListener = TipItemClickListener(mAdapter, this@AudioImportFragment)
    }

    /**
     * Sets which bean refreshWithScanComplete requests from the view model.
     */
    fun setAudioImportType(type: Int) {
        this.mAudioImportType = type
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): AudioImportBinding {
        return AudioImportBinding.inflate(inflater, parent, attachToParent)
    }
}
