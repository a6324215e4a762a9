/*
 * Shows scanned audio records in a list and keeps it in step with a view model shared through the
 * host activity. onViewInitialized creates the adapter, routes item clicks and the item filter to
 * the view model, and observes two LiveData streams. Load states 1, 3 and 2 switch between the
 * loading view and the items of the view model entry matched by mMediaScanType. Selection events
 * redraw the whole list.
 */
package com.zalnevan.recording.module.imported.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.R
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import app.divider.RecordDividerDecoration
import importviewmodel.AudioImportViewModel
import callback.RecordListener as RecordItemListener
import app.recording.list.RecordAudioAdapter as AudioListAdapter
import recording.adapter.BaseRecyclerAdapter
import dimen.DpUtils

/**
 * 录音文件导入页面容器
 */
class AudioImportFragment : MediaImportFragment() {

    // 内容列表适配器
    private var mMediaAdapter: AudioListAdapter? = null

    // 联合的ViewModel
    private val mViewModel: AudioImportViewModel by activityViewModels()

    override fun getEmptyViewDesc() = "暂无音频"

    /**
     * The annotation covers the full-list notifyDataSetChanged call in the selection observer
     * below.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewInitialized(view: View) {
        super.onViewInitialized(view)
        // 设置空布局图片
        binding.mediaImportEmptyView.setEmptyImage(R.mipmap.audio_common_empty_image)
        // 绑定列表内容
        val ctx = requireContext()
        // The adapter is created before any observer is registered, so later callbacks have a list
        // to fill.
        mMediaAdapter = AudioListAdapter(ctx)
        binding.mediaImportContentRecyclerView.apply {
            layoutManager = LinearLayoutManager(ctx)
            // 添加分割线
            val divider = RecordDividerDecoration(ctx)
            // The 16 dp inset from DpUtils is truncated to whole pixels by toInt and used for both
            // the left and right offsets.
            val off = DpUtils.dpToPx(16).toInt()
            divider.setLeftRightOffsets(off, off)
            addItemDecoration(divider)
            // 设置适配器
            adapter = mMediaAdapter
        }
        // 设置列表项操作
        mMediaAdapter?.setClickListener(object : RecordItemListener {
            override fun onAudioClick(audio: RecordAudioEntity?) {
                // The click is handed to the view model only; the list changes later, when the
                // view model's LiveData emits.
                mViewModel.convertAudio(audio)
            }
        })
        // 录音文件列表刷新逻辑（1：扫描中，3：刷新，2：扫描完成）
        mViewModel.getLoadState().observe(this) { state ->
            when (state) {
                1 -> showLoadingView()
                // State 3 is a refresh while the scan is still running and state 2 is its final
                // result; any other value is ignored.
                3 -> refreshWithScanRefresh()
                2 -> refreshWithScanComplete()
                else -> { }
            }
        }
        // 添加列表项点击过滤器
        mMediaAdapter?.setItemFilter(object : BaseRecyclerAdapter.ItemFilter {
            override fun accept(position: Int): Boolean {
                val item = mMediaAdapter?.getItem(position)
                // The filter's answer for a position is the Boolean returned by the view model's
                // deleteAudio for that item, and the item is null when the adapter is unset.
                return mViewModel.deleteAudio(item)
            }
        })
        // 设置列表项点击监听
        mMediaAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = mMediaAdapter?.getItem(position)
                mViewModel.removeAudio(item)
            }
        })
        // ViewModel列表选择监听
        mViewModel.getSelectionEvent().observe(this) { result ->
            mMediaAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 刷新视图逻辑
     */
    private fun refreshWithScanComplete() {
        // mMediaScanType, from the base class, selects which view model entry feeds this list; a
        // missing entry counts as empty.
        val target = mViewModel.findTabById(mMediaScanType)
        val items = target?.items
        // A finished scan with no items shows the empty view instead of leaving the loading view
        // up.
        if (items.isNullOrEmpty()) {
            showEmptyView()
        } else {
            showContentView()
            // 添加到列表中
            mMediaAdapter?.replaceItems(items)
        }
    }

    /**
     * 刷新视图逻辑
     */
    private fun refreshWithScanRefresh() {
        val target = mViewModel.findTabById(mMediaScanType)
        val items = target?.items
        // Unlike the finished case, an empty refresh returns early, so the loading view shown for
        // state 1 stays until items or state 2 arrive.
        if (items.isNullOrEmpty()) {
            return
        }
        showContentView()
        // 添加到列表中
        mMediaAdapter?.replaceItems(items)
    }
}
