/*
 * Shows the user's videos in a list and turns a chosen one into an MP3 audio file, with gates for
 * storage permission, monthly usage, file checks and VIP status. initViews wires the ViewModel's
 * list, progress, error and result LiveData to observer objects, builds the RecyclerView, shows
 * the loading view and asks the ViewModel to load videos. A tap on a row opens the player, and a
 * row action runs permission, then the usage check, then file validation, then the duration gate,
 * and finally the conversion request. isVipUser is refreshed in onResume and read by that gate.
 * loadingDialog is owned here and closed through dismissLoadingDialog, including in
 * releaseResources.
 */
package com.zalnevan.recording.module.video.act

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.common.rxevent.DBVideoChangedEvent
import com.zalnevan.recording.common.rxevent.VideoImportSuccessEvent
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.ffmpeg.AudioFormat
import com.zalnevan.recording.module.video.play.VideoPlayActivity
import com.zalnevan.recording.module.video.videoimport.act.VideoImportActivity
import com.zalnevan.recording.module.video.videoimport.data.VideoFile
import com.zalnevan.recording.module.vip.VipRechargeActivity
import com.dordenia.common.app.KiiBaseActivity
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import com.dordenia.common.utils.FileUtils
import shared.app.recorder.base.media.AudioValidator
import shared.app.recorder.databinding.MyGoldBinding
import shared.app.recorder.module.audio.AudioImportManager
import shared.app.recorder.module.member.dosage.VipDosageManager
import permissions.PermissionHelper
import shared.app.recorder.module.permission.PermissionRequest
import shared.app.recorder.module.video.convert.viewmodel.VideoToAudioViewModel
import shared.app.recorder.module.video.list.DbVideoChangedHandler
import shared.app.recorder.module.video.list.ErrorObserver
import shared.app.recorder.module.video.list.ProgressObserver
import shared.app.recorder.module.video.list.ResultObserver
import shared.app.recorder.module.video.list.TrialLimitCallback
import shared.app.recorder.module.video.list.VideoFileAdapter
import shared.app.recorder.module.video.list.VideoImportSuccessHandler
import shared.app.recorder.module.video.list.VideoListObserver
import shared.app.recorder.module.vip.VipHelper
import shared.app.recorder.service.trial.VipTrialManager
import app.activity.ActivityStackManager
import listener.DebouncedClickListener
import eventbus.EventBus
import logging.Logger
import shared.common.toolkit.permission.PermissionUtils
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils

/**
 * 视频转音频页面
 */
class VideoToAudioActivity : KiiBaseActivity() {

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Scoped to this activity by the viewModels delegate, so the same instance survives
     * configuration changes and is created on first access.
     */
    private val viewModel by viewModels<VideoToAudioViewModel>()

    // ==================== 核心依赖 ====================
    private val mPermissionHelper by lazy { PermissionHelper(this) }
    /**
     * These managers are built lazily, so none exists until a click path first uses it.
     */
    private val mAudioImportManager by lazy { AudioImportManager() }
    private val mVipTrialManager by lazy { VipTrialManager() }
    private val mVipDosageManager by lazy { VipDosageManager() }

    /**
     * Stays null until initViews creates it, and the click callbacks return early while it is
     * null.
     */
    private var adapter: VideoFileAdapter? = null
    /**
     * Holds the video last picked for conversion, set once the usage check passes and cleared in
     * releaseResources.
     */
    private var currentVideoFile: VideoFile? = null
    /**
     * At most one dialog is kept here: a new one replaces any dialog still showing, and this field
     * is reset to null whenever it is dismissed.
     */
    private var loadingDialog:CommonLoadingDialog ? = null

    /** 是否为 VIP 用户 */
    private var isVipUser: Boolean = false
    // ==================== 生命周期 ====================

    override fun inflateViewBinding(inflater: LayoutInflater): ViewBinding {
        return  MyGoldBinding.inflate(inflater)
    }

    override fun supportsFullScreen(): Boolean = true

    /**
     * The cast is needed because the base class exposes binding only as a ViewBinding, and
     * inflateViewBinding always supplies a MyGoldBinding.
     */
    override fun getPageContentView(): View = (binding as MyGoldBinding).pageContentView

    override fun registerEvents() {
        // Each handler gets this activity so it can refresh the page when the video database
        // changes or an import succeeds.
        EventBus.subscribe(this, DBVideoChangedEvent::class.java, DbVideoChangedHandler(this))
        EventBus.subscribe(this, VideoImportSuccessEvent::class.java, VideoImportSuccessHandler(this))
    }

    override fun initViews() {
        // 设置 ViewModel 监听器
        viewModel.videoList.observe(this, VideoListObserver(this))
        viewModel.progressState.observe(this, ProgressObserver(this))
        viewModel.errorState.observe(this, ErrorObserver(this))
        viewModel.resultState.observe(this, ResultObserver(this))

        // 绑定 UI 事件
        (binding as MyGoldBinding).backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Closes whatever activity is on top of the stack, which is this page while it is
                // in front.
                ActivityStackManager.finishTopActivity()
            }
        })
        (binding as MyGoldBinding).importVideoButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Storage permission is requested before the import screen opens, because
                // importing reads video files from storage.
                PermissionUtils.request(
                    mPermissionHelper.activity,
                    PermissionUtils.storagePermissions,
                    PermissionRequest(object : PermissionHelper.Callback {
                        override fun onPermissionGranted(permission: String) {
                            // The grant callback is invoked with a single permission string, so
                            // the whole storage set is checked again before the import screen is
                            // opened.
                            if (mPermissionHelper.hasStoragePermission()) {
                                VideoImportActivity.startActivity(
                                    this@VideoToAudioActivity,
                                    "intent_source_from_audio_to_text"
                                )
                            } else {
                                // Reached when the check still fails after the callback, and asks
                                // the user to enable storage access in the system settings.
                                ToastUtils.show("请手动开启存储权限")
                            }
                        }
                    })
                )
            }
        })

        (binding as MyGoldBinding).addVideoButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The add button follows exactly the same permission and import path as the import
                // button above.
                PermissionUtils.request(
                    mPermissionHelper.activity,
                    PermissionUtils.storagePermissions,
                    PermissionRequest(object : PermissionHelper.Callback {
                        override fun onPermissionGranted(permission: String) {
                            if (mPermissionHelper.hasStoragePermission()) {
                                VideoImportActivity.startActivity(
                                    this@VideoToAudioActivity,
                                    "intent_source_from_audio_to_text"
                                )
                            } else {
                                ToastUtils.show("请手动开启存储权限")
                            }
                        }
                    })
                )
            }
        })

        (binding as MyGoldBinding).vipTrialView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Opens the VIP purchase page, passing a fixed string that identifies this entry
                // point.
                VipRechargeActivity.start( this@VideoToAudioActivity, "video_to_audio_spzx_db")
            }
        })

        // 初始化RecyclerView
        adapter = VideoFileAdapter( this,ArrayList())
        (binding as MyGoldBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        ((binding as MyGoldBinding).recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        (binding as MyGoldBinding).recyclerView.adapter = adapter

        // 设置列表点击和操作监听器
        adapter?.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick( view: View, position: Int) {
                // Takes a non-null local copy of the adapter, and a missing item also ends the
                // click.
                val adapter = adapter ?: return
                val videoFile = adapter.getItem(position) ?: return

                val activity: Activity = this@VideoToAudioActivity
                // A row can refer to a file that has since been deleted, so its path is checked
                // before the player is started.
                if (!FileUtils.isFileExists(videoFile.filePath)) {
                    ToastUtils.show("视频资源异常!")
                    return
                }
                // Starting an activity from a page that is already finishing is skipped.
                if (!activity.isFinishing && FileUtils.isFileExists(videoFile.filePath)) {
                    val videoName = videoFile.name
                    val videoPath = videoFile.filePath
                    val intent = Intent(activity, VideoPlayActivity::class.java)
                    intent.putExtra("video_path", videoPath)
                    intent.putExtra("video_name", videoName)
                    ActivityUtils.startActivity(activity, intent)
                    // Replaces the default window animation with a fade for the player screen.
                    activity.overridePendingTransition(
                        io.paperdb.R.anim.abc_fade_in,
                        io.paperdb.R.anim.abc_fade_out
                    )
                }
            }
        }

        adapter?.actionListener = object : VideoFileAdapter.ActionListener {
            // This is the conversion path, and it repeats the permission request because the
            // output file is written to storage.
            override fun onAction( videoFile: VideoFile?, action: Int) {
                PermissionUtils.request(
                    mPermissionHelper.activity,
                    PermissionUtils.storagePermissions,
                    PermissionRequest(object : PermissionHelper.Callback {
                        override fun onPermissionGranted(permission: String) {
                            if (mPermissionHelper.hasStoragePermission()) {
                                // The usage quota is checked first, and every later check runs
                                // inside its callback.
                                mVipDosageManager.checkDosage( 17,object: VipDosageManager.Callback{

                                    override fun onDosageChecked(
                                        businessType: Int,
                                        isLimitReached: Boolean,
                                        isN: Boolean
                                    ) {

                                        // Once the monthly limit is hit, no file checks run and
                                        // nothing is converted.
                                        if (isLimitReached) {
                                            // 达到使用上限，提示用户
                                            ToastUtils.show("您当月使用量已达上限，暂不可用")
                                            return
                                        }
                                        currentVideoFile = videoFile
                                        // A null video counts as 0 ms. Anything under one second
                                        // is rejected, so 999 ms fails and 1000 ms passes.
                                        val durationMs = videoFile?.duration ?: 0L
                                        if (durationMs < 1000L) {
                                            ToastUtils.show("视频资源异常!")
                                            return
                                        }

                                        if (!FileUtils.isFileExists(videoFile?.filePath)) {
                                            ToastUtils.show("视频资源异常!")
                                            return
                                        }


                                        // A name without extension is needed to build the output
                                        // file name, so a null or empty result stops the
                                        // conversion.
                                        val baseName = FileUtils.getNameWithoutExtension(videoFile?.filePath)
                                        if (baseName == null || baseName.isEmpty()) {
                                            ToastUtils.show("视频资源异常!")
                                            return
                                        }
                                        val fileName = FileUtils.getFileName(videoFile?.filePath)
                                        // Only file names that AudioValidator accepts as supported
                                        // video go on to conversion.
                                        if(!AudioValidator.isSupportedVideo(
                                                fileName
                                            )){
                                            ToastUtils.showLong("视频资源异常!")
                                            return
                                        }

                                        // A null audio directory means there is nowhere to write
                                        // the output, so the conversion stops.
                                        val cacheDir = FileUtils.getAudioDirectory()
                                        if (cacheDir == null) {
                                            ToastUtils.show("存储路径出错!")
                                            return
                                        }

                                        // 检查VIP用户或试用时长
                                        if (!isVipUser && durationMs >= 60000L) {
                                                // Non-VIP users are limited by duration: 59,999 ms
                                                // goes ahead, but 60,000 ms or more shows the trial
                                                // dialog instead and nothing is converted. VIP users
                                                // skip this gate at any duration.
                                                if(isPageAlive()){
                                                    mVipTrialManager.showTrialDialog(
                                                        17,
                                                        this@VideoToAudioActivity,
                                                        TrialLimitCallback(this@VideoToAudioActivity),
                                                        getString(R.string.dialog_common_tip_trial_limit),
                                                        getString(2131755102)
                                                    )
                                                }

                                        } else {
                                            // Any dialog still showing is dismissed before a new
                                            // one is created, so a repeated action cannot stack
                                            // loading dialogs.
                                            if(isPageAlive()){
                                                loadingDialog?.run {
                                                    dismissAllowingStateLoss()
                                                    loadingDialog = null
                                                }
                                                loadingDialog = CommonLoadingDialog()
                                                loadingDialog?.setContent("正在转换中...")
                                                // Taps outside the dialog cannot close it while the
                                                // conversion runs.
                                                loadingDialog?.setCancelOutside(false)
                                                loadingDialog?.run {
                                                    show(supportFragmentManager, "video_to_audio_loading")
                                                }
                                            }

                                            // The MP3 suffix is appended to the base name, so a
                                            // file with base name "clip" is converted to "clip"
                                            // plus that suffix.
                                            val suffix = AudioFormat.MP3.suffix
                                            val uniqueName = baseName + suffix
                                            // The second element of the returned pair is passed to
                                            // the ViewModel as the conversion target.
                                            val allocatedPaths = FileUtils.allocatePaths(  FileUtils.makeUniqueName(baseName + suffix),uniqueName, null)

                                            // An empty path in either element stops the
                                            // conversion, and the loading dialog opened just above
                                            // is closed first so it does not stay on screen.
                                            if (allocatedPaths.first.isEmpty() ||   allocatedPaths.second.isEmpty()) {
                                                dismissLoadingDialog()
                                                ToastUtils.show("存储路径异常!")
                                                return
                                            }

                                            // 开始转换
                                            viewModel.convertToAudio(
                                                videoFile,
                                                allocatedPaths.second,
                                                12
                                            )
                                        }
                                    }

                                } )
                            } else {
                                ToastUtils.show("请手动开启存储权限")
                            }
                        }
                    })
                )
            }
        }

        // 切换显示
        (binding as MyGoldBinding).loadingView.setVisibility(View.VISIBLE)
        (binding as MyGoldBinding).emptyView.setVisibility(View.GONE)
        (binding as MyGoldBinding).recyclerView.setVisibility(View.GONE)

        // 加载视频列表
        viewModel.loadVideos()
    }

    /**
     * Returns at once if the page is no longer alive. Otherwise dismissAllowingStateLoss closes
     * the dialog without throwing even after the activity state has been saved.
     */
    fun dismissLoadingDialog() {
        if(!isPageAlive()){
            return
        }
        loadingDialog?.run {
            dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    /**
     * VIP status is read again on every resume, so coming back from the purchase page updates both
     * the trial entry and the duration gate.
     */
    override fun onResume() {
        super.onResume()
        isVipUser = VipHelper.isVip()

        // 非 VIP 用户显示试用入口
        if (!isVipUser) {
            (binding as MyGoldBinding).vipTrialView.setVisibility(View.VISIBLE)
        } else {
            (binding as MyGoldBinding).vipTrialView.setVisibility(View.GONE)
        }

        // 刷新视频列表
        adapter?.notifyDataSetChanged()
    }

    /**
     * Any error thrown while closing the dialog is logged, so releasing resources never crashes
     * the teardown.
     */
    override fun releaseResources() {
        try {
            dismissLoadingDialog()
            currentVideoFile = null
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }
}
