/*
 * Lists scanned video records with the same load-state handling as the audio list, but it reads
 * scanState and findSourceById and reports that no tips view is wanted. A video click goes to the
 * shared view model's moveVideo, while the more action on an item only opens a cancellable waiting
 * dialog. One field holds that dialog. Showing a new dialog closes the previous one, and
 * onVisibleToUser closes it when the page becomes visible again.
 */
package com.zalnevan.recording.module.imported.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.R
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import app.divider.RecordDividerDecoration
import importviewmodel.VideoImportViewModel
import callback.RecordListener as RecordItemListener
import app.recording.list.RecordVideoAdapter as VideoListAdapter
import dimen.DpUtils

/**
 * 视频文件导入页面容器
 */
class VideoImportFragment : MediaImportFragment() {

    // 内容列表适配器
    private var mMediaAdapter: VideoListAdapter? = null

    // 联合的ViewModel
    private val mViewModel: VideoImportViewModel by activityViewModels()

    // 加载中的Dialog
    private var mWaitingDialog: RecordLoadingDialog? = null

    override fun shouldShowTipsView() = false

    override fun getEmptyViewDesc() = "暂无视频"

    override fun onViewInitialized(view: View) {
        super.onViewInitialized(view)
        // 设置空布局图片
        binding.mediaImportEmptyView.setEmptyImage(R.mipmap.video_common_empty_image)
        // 绑定列表内容
        val ctx = requireContext()
        mMediaAdapter = VideoListAdapter(ctx)
        binding.mediaImportContentRecyclerView.apply {
            layoutManager = LinearLayoutManager(ctx)
            // 添加分割线
            val divider = RecordDividerDecoration(ctx)
            val off = DpUtils.dpToPx(16).toInt()
            divider.setLeftRightOffsets(off, off)
            addItemDecoration(divider)
            // 设置适配器
            adapter = mMediaAdapter
        }
        // 设置列表项操作
        mMediaAdapter?.setClickListener(object : RecordItemListener {
            override fun onVideoClick(video: RecordVideoEntity?) {
                mViewModel.moveVideo(video)
            }
            override fun onVideoMoreClick(video: RecordVideoEntity) {
                // This action only opens the waiting dialog. It is closed by onVisibleToUser or
                // replaced by the next call here.
                showWaitingDialog()
            }
        })
        // 视频文件列表刷新逻辑（1：扫描中，3：刷新，2：扫描完成）
        mViewModel.scanState.observe(this) { state ->
            when (state) {
                1 -> showLoadingView()
                3 -> refreshWithScanRefresh()
                // As in the audio list, 1 shows loading, 3 refreshes without ever showing the
                // empty view, 2 settles on content or empty, and other states are ignored.
                2 -> refreshWithScanComplete()
                else -> { }
            }
        }
    }

    override fun onVisibleToUser() {
        // Does nothing when no dialog is held, because dismissWaitingDialog null-checks the field.
        dismissWaitingDialog()
    }

    /**
     * 刷新视图逻辑
     */
    private fun refreshWithScanComplete() {
        val target = mViewModel.findSourceById(mMediaScanType)
        val items = target?.items
        if (items.isNullOrEmpty()) {
            // A finished scan with no matching source or no items shows the empty view.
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
        val target = mViewModel.findSourceById(mMediaScanType)
        val items = target?.items
        if (items.isNullOrEmpty()) {
            // An empty refresh keeps the current view, usually the loading view, until state 2
            // decides.
            return
        }
        showContentView()
        // 添加到列表中
        mMediaAdapter?.replaceItems(items)
    }

    /**
     * 显示加载中的Dialog
     */
    private fun showWaitingDialog() {
        // Dismissing first means two quick more-clicks leave one dialog on screen; otherwise the
        // first would remain with nothing left to close it.
        dismissWaitingDialog()
        mWaitingDialog = RecordLoadingDialog()
        // Touching outside cancels the dialog, but the field still holds it until the next dismiss
        // clears it.
        mWaitingDialog?.setCancelOutside(true)
        mWaitingDialog?.setShowDesc("请稍后...")
        // The dialog is shown through childFragmentManager, so it belongs to this fragment under
        // the tag "import_dialog".
        mWaitingDialog?.show(childFragmentManager, "import_dialog")
    }

    /**
     * 关闭等待的Dialog
     */
    private fun dismissWaitingDialog() {
        mWaitingDialog?.dismiss()
        // Clearing the field makes repeated calls do nothing.
        mWaitingDialog = null
    }
}
