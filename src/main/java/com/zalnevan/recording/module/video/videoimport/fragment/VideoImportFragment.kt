/*
 * Shows the scanned videos of one import type and lets the user play or import them. The type
 * comes from setVideoImportType and is restored from the arguments by onHandleArguments. The
 * fragment observes the activity-scoped VideoImportViewModel: scan state 1 shows the loading view,
 * and scan state 2 takes the category with the matching type and shows either its list or the
 * empty view. A fileListChanged event only redraws the rows already in the adapter. Tapping a row
 * checks the file and opens VideoPlayActivity. The import button also checks the file size before
 * calling importVideo.
 */
package com.zalnevan.recording.module.video.videoimport.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.common.widget.SafeLinearLayoutManager
import com.zalnevan.recording.module.about.CustomerWXActivity
import com.zalnevan.recording.module.video.play.VideoPlayActivity
import com.zalnevan.recording.module.video.videoimport.data.VideoFile
import com.dordenia.common.app.KiiBaseFragment
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import lib.recorder.app.common.config.FileSizeLimit
import com.dordenia.common.utils.FileUtils
import lib.recorder.app.databinding.VideoImportBinding
import lib.recorder.app.module.audio.adapter.AudioTipAdapter
import lib.recorder.app.module.video.videoimport.adapter.VideoFileAdapter
import importviewmodel.VideoImportViewModel
import logging.Logger
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.R

class VideoImportFragment : KiiBaseFragment<VideoImportBinding>() {

    /**
     * Scoped to the activity, so every fragment in that activity shares the same scan state and
     * categories.
     */
    private val mVideoImportViewModel: VideoImportViewModel by activityViewModels()
    private var mVideoFileAdapter: VideoFileAdapter? = null
    /**
     * -1 means no type has been set yet, so refreshWithScanComplete finds a category only if one
     * has type -1.
     */
    private var mVideoImportType = -1

    private val TAG = "VideoImportFragment"

    companion object {
        private const val VIDEO_IMPORT_TYPE_KEY = "video_import_type_key"
    }

    override fun onViewInitialized(view: View) {
        mVideoFileAdapter = VideoFileAdapter(requireContext(), null)
        binding.contentRecyclerView.layoutManager = SafeLinearLayoutManager(requireContext())
        binding.contentRecyclerView.adapter = mVideoFileAdapter
        // Redraws the current rows only; the adapter's list is replaced only in
        // refreshWithScanComplete.
        mVideoImportViewModel.fileListChanged.observe(this) {
            mVideoFileAdapter?.notifyDataSetChanged()
        }
        // Any state other than 1 or 2 leaves the views as they are.
        mVideoImportViewModel.scanState.observe(this) {
            Logger.d(TAG, "getScanStateChanged: $it")
            // 1: 扫描中，2: 扫描完成
            if (it == 1) {
                showLoadingView()
            } else if (it == 2) {
                Logger.d(TAG, "getScanStateChanged2: $it")
                refreshWithScanComplete()
            }
        }

        mVideoFileAdapter?.apply {
            importListener = object : VideoFileAdapter.ImportListener {
                override fun onImport(videoFile: VideoFile?, position: Int) {
                    val isValid = mVideoImportViewModel.isFileValid(videoFile)
                    if (!isValid) {
                        ToastUtils.showToast("视频资源异常!")
                        return
                    }

                    // 文件大小限制
                    if (videoFile!!.fileSize !in 1L..FileSizeLimit.MAX_VIDEO_FILE_SIZE) {
                        ToastUtils.showToast("视频资源过大!")
                        return
                    }

                    // Everything after this happens in the view model; the fragment only learns of
                    // results through the observed LiveData.
                    mVideoImportViewModel.importVideo(videoFile)
                }
            }
            onItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    mVideoFileAdapter?.getItem(position)?.let { videoFile ->
                        // 检查文件有效性
                        if (!mVideoImportViewModel.isFileValid(videoFile)) {
                            ToastUtils.showToast("视频资源异常!")
                            return
                        }

                        val activity = requireActivity()
                        // Returns without a toast if the activity is finishing or the file is
                        // missing on disk.
                        if (activity.isFinishing || !FileUtils.exists(videoFile.filePath)) {
                            return
                        }
                        val videoName = videoFile.fileName
                        val videoPath = videoFile.filePath

                        ActivityUtils.startActivitySafely(activity, Intent(activity, VideoPlayActivity::class.java).apply {
                            putExtra("video_path", videoPath)
                            putExtra("video_name", videoName)
                        })
                        // Applies a fade instead of the default transition for this launch.
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
                    }
                }
            }
        }
    }

    /**
     * Picks the first category whose type equals mVideoImportType. A missing category, a null list
     * and an empty list all lead to the empty view. Otherwise the category's list becomes the
     * adapter's data.
     */
    private fun refreshWithScanComplete() {
        val type = mVideoImportType
        val category = mVideoImportViewModel.categories.firstOrNull { it.type == type }
        val videoFiles = category?.videoFiles
        Logger.d(TAG, "refreshWithScanComplete: type: $category,,,${videoFiles?.size}")
        if (videoFiles.isNullOrEmpty()) {
            showEmptyView()
        } else {
            showContentView()
            mVideoFileAdapter?.files = videoFiles
            mVideoFileAdapter?.notifyDataSetChanged()
        }
    }

    private fun showContentView() {
        Logger.d(TAG, "showContentView")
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
        Logger.d(TAG, "showEmptyView")
        binding.loadingLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        binding.contentRecyclerView.visibility = View.GONE

        // On Android 11 (R) and later, types 1 to 4 show the permission tip list instead of the
        // plain empty content. Every other type, or an older system, shows the plain empty
        // content.
        if ((mVideoImportType == 1
            || mVideoImportType == 2
            || mVideoImportType == 3
            || mVideoImportType == 4)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.emptyContentLayout.visibility = View.GONE
            binding.permissionTipLayout.visibility = View.VISIBLE
            showImportTipView()
        } else {
            binding.emptyContentLayout.visibility = View.VISIBLE
            binding.permissionTipLayout.visibility = View.GONE
        }
    }

    private fun showImportTipView() {
        Logger.d(TAG, "showImportTipView")
        // 导入提示条目的资源 id
        val tipResIds = arrayListOf(
            R.mipmap.record_import_tips_image_0,
            R.mipmap.record_import_tips_image_1,
            R.mipmap.record_import_tips_image_2,
            R.mipmap.record_import_tips_image_3,
            R.mipmap.record_import_tips_image_4,
            R.mipmap.record_import_tips_image_5,
            R.mipmap.record_import_tips_image_6
        )

        // A new adapter is built each time the empty view appears for these types.
        val adapter = AudioTipAdapter(requireContext(), tipResIds)
        binding.tipRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.tipRecyclerView.adapter = adapter
        adapter.onItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Only the last tip opens CustomerWXActivity; with the seven images above, that is
                // position 6. Taps on every other position do nothing.
                when(position) {
                    0 -> {
                    }
                    (adapter.itemCount - 1) -> {
                        ActivityUtils.startActivityWithClass(requireActivity(), CustomerWXActivity::class.java)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    fun setVideoImportType(type: Int) {
        mVideoImportType = type
        // Kept in the arguments too, so a fragment the system re-creates gets its type back.
        arguments = (arguments ?: Bundle()).apply { putInt(VIDEO_IMPORT_TYPE_KEY, type) }
    }

    override fun onHandleArguments(arguments: Bundle?) {
        // If the key is absent or the bundle is null, the current value is kept, so a type already
        // set through setVideoImportType survives.
        mVideoImportType = arguments?.getInt(VIDEO_IMPORT_TYPE_KEY, mVideoImportType) ?: mVideoImportType
    }

    /**
     * Inflates without attaching, adds the view to the container only when asked, then binds the
     * generated class to that view.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): VideoImportBinding {
        val view = inflater.inflate(R.layout.layout_video_import, container, false)
        if (attachToParent) {
            container?.addView(view)
        }
        return VideoImportBinding.bind(view)
    }
}
