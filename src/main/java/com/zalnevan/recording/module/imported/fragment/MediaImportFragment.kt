/*
 * Base fragment for a media import page that switches between four views: loading, empty, tips and
 * content, and each show method leaves exactly one of them visible. The scanning itself belongs to
 * a MediaImportControl set from outside; this fragment only calls it from the empty view's button,
 * scanning below Android 10 and opening system import from Android 10 on. Subclasses can change
 * the empty description and turn off the tips view. The scan type is set through setMediaScanType
 * and kept in the arguments, and together with Android 11 or later it decides whether tips replace
 * the empty view.
 */
package com.zalnevan.recording.module.imported.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.recording.binding.MediaImportBinding
import listener.DebouncedClickListener
import com.dordenia.common.app.KiiBaseFragment
import media.MediaImportControl
import app.recording.list.MediaTipsAdapter
import app.result.PagedResult

open class MediaImportFragment : KiiBaseFragment<MediaImportBinding>() {

    companion object {
        private const val MEDIA_SCAN_TYPE_KEY = "media_scan_type_key"
    }

    /**
     * -1 until it is set or restored from the arguments.
     */
    var mMediaScanType: Int = -1
    private var mMediaImportControl: MediaImportControl? = null
    private var mMediaTipsAdapter: MediaTipsAdapter? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): MediaImportBinding {
        return MediaImportBinding.inflate(inflater, container, attachToParent)
    }

    override fun onViewInitialized(view: View) {
        binding.mediaImportLoadingView.setLoadingText("正在扫描...")
        binding.mediaImportEmptyView.setEmptyButtonVisible(true)
        binding.mediaImportEmptyView.setEmptyButtonText("点击刷新")
        binding.mediaImportEmptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The same version split picks the empty description and button label in
                // showEmptyView, so the label matches the action.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    mMediaImportControl?.scanMedia()
                } else {
                    mMediaImportControl?.openSystemImport()
                }
            }
        })
        mMediaTipsAdapter = MediaTipsAdapter(requireContext())
        binding.mediaImportTipsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.mediaImportTipsRecyclerView.adapter = mMediaTipsAdapter
    }

    /**
     * Override point, used only below Android 10, because from Android 10 on showEmptyView shows
     * its fixed system-import message instead.
     */
    open fun getEmptyViewDesc(): String {
        return "暂无数据"
    }

    open fun shouldShowTipsView(): Boolean {
        return true
    }

    fun setMediaScanType(mMediaScanType: Int) {
        this.mMediaScanType = mMediaScanType
        // Kept in the arguments too, so a fragment the system re-creates gets its scan type back.
        arguments = (arguments ?: Bundle()).apply { putInt(MEDIA_SCAN_TYPE_KEY, mMediaScanType) }
    }

    override fun onHandleArguments(arguments: Bundle?) {
        // Keeps the current value when there are no arguments or the key is missing.
        mMediaScanType = arguments?.getInt(MEDIA_SCAN_TYPE_KEY, mMediaScanType) ?: mMediaScanType
    }

    fun setMediaImportControl(mMediaImportControl: MediaImportControl?) {
        this.mMediaImportControl = mMediaImportControl
    }

    fun showContentView() {
        binding.mediaImportLoadingView.visibility = View.GONE
        binding.mediaImportEmptyView.visibility = View.GONE
        binding.mediaImportTipsRecyclerView.visibility = View.GONE
        binding.mediaImportContentRecyclerView.visibility = View.VISIBLE
    }

    fun showEmptyView() {
        binding.mediaImportLoadingView.visibility = View.GONE
        // Tips replace the empty view only when all three conditions hold; for example, on Android
        // 10 the empty view shows even for a scan type that supports tips.
        if (shouldShowTipsView() && PagedResult.supportsTips(mMediaScanType) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        ) {
            binding.mediaImportEmptyView.visibility = View.GONE
            binding.mediaImportTipsRecyclerView.visibility = View.VISIBLE
        } else {
            binding.mediaImportEmptyView.visibility = View.VISIBLE
            // Reached only when tips are not shown; from Android 10 on, the description and button
            // point to system import, which matches the retry listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.mediaImportEmptyView.setEmptyDesc("因系统限制，当前无法获取相应文件，您可以尝试通过系统导入文件~")
                binding.mediaImportEmptyView.setEmptyButtonText("点击导入")
            } else {
                binding.mediaImportEmptyView.setEmptyDesc(getEmptyViewDesc())
                binding.mediaImportEmptyView.setEmptyButtonText("点击刷新")
            }
            binding.mediaImportTipsRecyclerView.visibility = View.GONE
        }
        binding.mediaImportContentRecyclerView.visibility = View.GONE
    }

    fun showLoadingView() {
        binding.mediaImportLoadingView.visibility = View.VISIBLE
        binding.mediaImportEmptyView.visibility = View.GONE
        binding.mediaImportTipsRecyclerView.visibility = View.GONE
        binding.mediaImportContentRecyclerView.visibility = View.GONE
    }

}
