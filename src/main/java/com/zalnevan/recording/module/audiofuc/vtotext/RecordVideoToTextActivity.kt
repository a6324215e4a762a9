/*
 * Lists the user's imported videos and turns a chosen one into text. The list, the conversion
 * result, the progress, the formatting flag and the delete result each come from
 * VideoToTextViewModel LiveData observed in initViews. A successful VideoImportEvent reloads the
 * list. Tapping an item's action runs a chain of checks: file path, network, the isVipExpired and
 * isFormatting flags, the trial query and the 60-second limit. It then goes through scene
 * selection and a usage check before convertVideoToText starts the job and opens a loading dialog,
 * which the result observer closes. The screen starts in the loading state until the first list
 * emission replaces it.
 */
package com.zalnevan.recording.module.audiofuc.vtotext

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountSession
import app.basetool.SceneRepository
import app.divider.RecordDividerDecoration
import app.recording.binding.VideoToTextBinding
import app.recording.ui.VideoRecordAdapter
import recording.adapter.BaseRecyclerAdapter
import app.track.StatReporter
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager
import app.video.text.VideoToTextViewModel
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.atotext.widget.RecordConvertSceneDialog
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import com.zalnevan.recording.module.imported.VideoImportActivity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.rxevent.VideoImportEvent
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.zalnevan.recording.usual.widget.RecordTrailLimitDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import dimen.DpUtils
import eventbus.EventBus

class RecordVideoToTextActivity: KiiBaseActivity<VideoToTextBinding>() {

    /**
     * Scoped to this activity by the viewModels() delegate, so the LiveData observed below
     * survives configuration changes.
     */
    val viewModel: VideoToTextViewModel by viewModels()
    /**
     * Kept so the long-click listener and refreshViewState can reach the adapter after initViews;
     * it stays null until initViews runs, which is why callers use safe calls.
     */
    private var adapter: VideoRecordAdapter? = null
    /**
     * Conversion loading dialog, held so the progress observer can update it and the result
     * observer can close it; null when none is showing.
     */
    private var denoiseDialog: RecordLoadingDialog? = null
    /**
     * Wait dialog opened by an item's play action and closed again in onResume.
     */
    private var importDialog: RecordLoadingDialog? = null
    /**
     * Non-null only while the trial-limit dialog is open, which keeps a second copy from stacking;
     * onDismiss resets it.
     */
    private var trailLimitDialog: RecordTrailLimitDialog? = null

    override fun inflateBinding(inflater: LayoutInflater) = VideoToTextBinding.inflate(inflater)
    override fun isFullScreen(): Boolean = true
    override fun getRootView(): View = binding.statusBar

    /**
     * Only successful import events trigger a reload; null or failed events are ignored.
     */
    override fun initData() {
        // 接收导入完成事件
        EventBus.subscribe(this, VideoImportEvent::class.java) { event ->
            if (event != null && event.isSuccess()) {
                viewModel.loadVideos()
            }
        }
    }

    override fun initViews() {
        // 返回
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finishActivity()
            }
        })
        // 导入视频
        binding.importView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                VideoImportActivity.start(this@RecordVideoToTextActivity, RecordFuncType.VIDEO_TO_TEXT)
            }
        })
        // 空列表界面
        binding.emptyView.setEmptyImage(R.mipmap.video_common_empty_image)
        binding.emptyView.setEmptyDesc("暂无视频，快去导入吧~~")
        binding.emptyView.setEmptyButtonText("导入视频")
        binding.emptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                VideoImportActivity.start(this@RecordVideoToTextActivity, RecordFuncType.VIDEO_TO_TEXT)
            }
        })

        // 视频列表
        val mAdapter = VideoRecordAdapter(this)
        mAdapter.setLabel("转成文字")
        adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val decoration = RecordDividerDecoration(this)
        // Insets the dividers by 16dp on each side, converted to pixels and truncated to Int.
        decoration.setLeftRightOffsets(DpUtils.dp2px(16).toInt(), DpUtils.dp2px(16).toInt())
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.adapter = mAdapter

        // The play action only opens the wait dialog, while the detail action logs a stat event
        // and then enters the conversion checks.
        mAdapter.setListener(object : VideoRecordAdapter.VideoActionListener {
            override fun onVideoPlay(record: RecordVideoEntity?) {
                showImportDialog()
            }

            override fun onVideoDetail(record: RecordVideoEntity?) {
                StatReporter.logEvent("spzwz_zwzbutton")
                convertVideo(record)
            }
        })

        // 删除视频
        mAdapter.setOnItemLongClickListener(object : BaseRecyclerAdapter.OnItemLongClickListener {
            override fun onItemLongClick(v: View, position: Int, holder: RecyclerView.ViewHolder) {
                // getItem may yield null here; showDeleteConfirm returns early in that case.
                val record = adapter?.getItem(position)
                showDeleteConfirm(record)
            }
        })

        // 观察视频列表
        viewModel.getVideoList().observe(this) { videoList ->
            if (!videoList.isNullOrEmpty()) {
                showContentList()
                mAdapter.replaceItems(videoList)
            } else {
                showEmptyState()
            }
        }

        // 观察转换结果
        viewModel.getResult().observe(this) { r ->
            dismissDenoiseDialog()
            if (r == null) return@observe
            // first is the success flag, second is the object that opens the detail page, and
            // third is an optional error message; a failure with no message falls back to a
            // generic toast.
            val message = r.third
            if (r.first) {
                ToastUtils.showToast("转换成功~")
                viewModel.loadVideos()
                r.second?.openDetail(this)
            } else if (message.isNullOrEmpty()) {
                ToastUtils.showToast("转换失败~")
            } else {
                ToastUtils.showToast(message)
            }
        }

        // 转换进度
        viewModel.getProgress().observe(this) { percent ->
            denoiseDialog?.refreshPercent(percent)
        }

        // A true formatting emission reloads the list; false does nothing.
        viewModel.getFormatting().observe(this) { finish ->
            if (finish) {
                viewModel.loadVideos()
            }
        }

        // 点击tips去开通会员
        binding.novipTipsContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // 跳转会员开通页
                RecordVipChargeActivity.launch(this@RecordVideoToTextActivity, "video_to_text_ypzx_db")
            }
        })

        // vip
        AccountSession.getVipLiveData().observe(this) {
            refreshViewState()
        }
        viewModel.getDeleteResult().observe(this) {
            refreshViewState()
        }
        refreshViewState()

        // 信息加载中
        showLoadingState()
    }

    /**
     * LiveData hands its latest value to the observer registered in initViews, so this load's
     * result shows up even if it lands after observation starts.
     */
    override fun onReady() {
        // 加载视频列表
        viewModel.loadVideos()
    }

    // 转换视频为文字
    fun convertVideo(record: RecordVideoEntity?) {
        if (record == null || record.filePath.isNullOrEmpty()) {
            ToastUtils.showToast("视频资源异常~")
            return
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToastRes(R.string.record_network_offline)
            return
        }

        // 非会员&未到期提示
        val isVip = AccountSession.isVipExpired() || viewModel.isFormatting()
        if (!isVip) {
            RecordVipChargeActivity.launch(this, "video_to_text_ypzx_db")
            return
        }

        // Reached with isVipExpired() false only when isFormatting() was true; the trial check is
        // asynchronous, so the return below keeps execution from falling through to the direct
        // scene selection.
        if (!AccountSession.isVipExpired()) {
            // 没有VIP状态，校验试用次数
            RecordTrailManager.queryTrailResult(RecordFuncType.VIDEO_TO_TEXT) trail@{ hasTrail ->
                if (hasTrail) {
                    // 非会员仅支持转换60s视频
                    if (record.duration > (60 * 1000)) {
                        // duration is compared in milliseconds against 60 * 1000 = 60000, so a
                        // 90000 ms video shows the limit dialog while a 45000 ms one goes on to
                        // scene selection.
                        showTrailLimitDialog()
                        return@trail
                    }
                    showSceneSelectDialog(record)
                } else {
                    // 展示VIP开通页
                    RecordVipChargeActivity.launch(this, "vip_tip_zwz_spzwz")
                }
            }
            return
        }

        // VIP状态，检测转换次数&场景选择
        showSceneSelectDialog(record)
    }

    // 弹出场景选择 ！！！
    fun showSceneSelectDialog(record: RecordVideoEntity?) {
        // With the no-more-tips setting on, the saved scene is used without asking; otherwise
        // conversion starts only when the dialog reports a selected scene.
        if (SceneRepository.isConvertNoMoreTips()) {
            // 不提示则默认场景
            convertWithScene(record, SceneRepository.getConvertSelectedScene())
        } else {
            RecordConvertSceneDialog().apply {
                setOnSelectListener(object : RecordConvertSceneDialog.SelectListener {
                    override fun onSceneSelected(sceneData: RecordYunSceneData) {
                        convertWithScene(record, sceneData)
                    }
                })
            }.show(supportFragmentManager, "convert_select_dialog")
        }
    }

    /**
     * Runs a second, asynchronous usage check; convertVideoToText returns whether the job started,
     * and only then does the converting dialog open, to be updated by the progress observer and
     * closed by the result observer.
     */
    fun convertWithScene(record: RecordVideoEntity?, sceneData: RecordYunSceneData) {
        // 再次检验剩余转换次数
        RecordUsageManager.queryUsageStatus(RecordFuncType.VIDEO_TO_TEXT) trail@{ hasTrail ->
            if (hasTrail) {
                // 显示&执行转换
                val convert = viewModel.convertVideoToText(record, sceneData)
                if (convert) {
                    showConvertingDialog()
                } else {
                    ToastUtils.showToast("转换失败~")
                }
            } else {
                ToastUtils.showToast("该账号转换较频繁，请联系客服处理~")
            }
        }
    }

    // 删除确认弹窗
    private fun showDeleteConfirm(record: RecordVideoEntity?) {
        if (record == null) {
            return
        }
        RecordCommonUsualDialog().apply {
            // The file name is wrapped in quotes inside the prompt.
            setContentString("是否删除视频\"${record.fileName}\"？")
            setContentGravity(Gravity.CENTER)
            setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
                override fun onConfirm(confirm: Boolean) {
                    // Deletion goes through the view model; its result is observed in initViews,
                    // where it refreshes the banner and long-press state.
                    viewModel.deleteVideo(record)
                }
            })
        }.show(supportFragmentManager, "delete_confirm")
    }

    // 显示空提示界面
    private fun showEmptyState() {
        // Each of the three state helpers makes exactly one of the list, empty and loading views
        // visible.
        binding.recyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    // 显示视频列表界面
    private fun showContentList() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
    }

    // 显示加载中界面
    private fun showLoadingState() {
        binding.recyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
    }

    // 试用限制 !!!
    private fun showTrailLimitDialog() {
        // A dialog is built and shown only when none is open; onDismiss clears the field, so a
        // later call can show it again.
        if (trailLimitDialog == null) {
            trailLimitDialog = RecordTrailLimitDialog().apply {
                setTitleString("试用限制")
                setContentString("非会员转换时长不能超过60秒，开通会员不限时长")
                setConfirmString("立即开通")
            }
            trailLimitDialog?.setListener(object : RecordTrailLimitDialog.TrailLimitListener {
                override fun onConfirm() {
                    RecordVipChargeActivity.launch(this@RecordVideoToTextActivity, "video_to_text_xztk")
                }

                override fun onDismiss() {
                    trailLimitDialog = null
                }
            })
            trailLimitDialog?.show(supportFragmentManager, "trail_tips")
        }
    }

    // 文章转换-加载弹窗
    private fun showConvertingDialog() {
        dismissDenoiseDialog()
        denoiseDialog = RecordLoadingDialog().apply {
            // The converting dialog cannot be cancelled by an outside touch, unlike the import
            // dialog, which sets true.
            setCancelOutside(false)
            setShowDesc("努力转换中...")
        }
        denoiseDialog?.show(supportFragmentManager, "denoise_dialog")
    }

    // 隐藏弹窗
    private fun dismissDenoiseDialog() {
        denoiseDialog?.dismiss()
        // Clearing the field makes the progress observer's safe call skip the dismissed dialog.
        denoiseDialog = null
    }

    // 导入弹窗加载中
    private fun showImportDialog() {
        dismissImportDialog()
        importDialog = RecordLoadingDialog().apply {
            setCancelOutside(true)
            setShowDesc("请稍后...")
        }
        importDialog?.show(supportFragmentManager, "import_dialog")
    }

    // 隐藏导入弹窗
    private fun dismissImportDialog() {
        importDialog?.dismiss()
        importDialog = null
    }

    /**
     * With isVipExpired() false and formatting true, only the banner shows; with both false, only
     * long-press mode is on; with isVipExpired() true, both are off.
     */
    private fun refreshViewState() {
        val isVip = AccountSession.isVipExpired()
        binding.novipTipsContainer.visibility = if (!isVip && viewModel.isFormatting()) View.VISIBLE else View.GONE
        adapter?.setLongPressMode(!isVip && !viewModel.isFormatting())
    }

    override fun onResume() {
        super.onResume()
        // Closes the wait dialog from the play action whenever this screen comes back to the
        // foreground.
        dismissImportDialog()
    }

    /**
     * Used by the back button's debounced listener.
     */
    fun finishActivity() {
        finish()
    }

}
