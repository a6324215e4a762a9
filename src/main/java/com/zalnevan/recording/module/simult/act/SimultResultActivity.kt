/*
 * Shows the result of one simultaneous-interpretation recording: its file name, duration, original
 * and translated text, plus playback, rename, VIP and file actions. The audio comes from the
 * static currentAudio, which must be set before the screen opens; initViews reads its path to
 * fetch the duration and asks ResultViewModel for both texts, whose results arrive through the
 * observers. Each button hands off to a listener object built with this activity, so those
 * listeners work through the public fields and methods here. Playback goes through exoManager, and
 * progressUpdater polls it every 400 ms to keep the time label and seek bar in step.
 */
package com.zalnevan.recording.module.simult.act

import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding

import com.zalnevan.recording.common.widget.CommonEditDialog
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.dordenia.common.app.KiiBaseActivity

import com.dordenia.common.utils.FileUtils
import com.app.recording.common.time.TimeFormatter
import com.app.recording.databinding.ResultBinding
import com.app.recording.module.account.VipHelper
import com.app.recording.module.audio.player.AudioPlayerManager
import com.app.recording.module.simult.listener.*
import com.app.recording.module.simult.vm.*
import com.app.recording.module.vip.VipDialogManager
import com.dordenia.common.utils.ActivityUtils
import logging.Logger
import com.dordenia.common.utils.ToastUtils

/**
 * 同传结果页面
 */
class SimultResultActivity : KiiBaseActivity() {

    /**
     * Its mState and mError LiveData are observed in initViews, and its text loaders are called
     * there with currentAudio's paths.
     */
    val viewModel by viewModels<ResultViewModel>()
    /**
     * True once exoManager.prepare has succeeded, so initPlayer prepares the player only once;
     * onRelease clears it so a later initPlayer prepares again.
     */
    var playerBound = false
    var isPlaying = false
    /**
     * Total length in milliseconds, read from the file's metadata; it is both the seek bar maximum
     * and the end point that progressUpdater checks. It stays 0 when the metadata cannot be read.
     */
    var duration = 0L
    /**
     * While true, progressUpdater keeps polling even after it reaches the end-of-playback branch.
     */
    var isSeeking = false
    // 速率变速相关状态
    var playbackSpeed = 1.0f  // 播放速率


    companion object {
        @JvmField
        var currentAudio: AudioFile? = null
    }

    override fun shouldShowToolbar() = true

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ResultBinding.inflate(inflater)
    }

    override fun getContentView(): View {
        return getBinding<ResultBinding>().viewStatusBar
    }

    override fun initViews() {
        // With no audio there is nothing to show, so the activity finishes before any observer or
        // listener is attached.
        if (currentAudio == null) {
            ActivityUtils.finishActivity()
            return
        }
        viewModel.mState.observe(this, ResultStateObserver(this))
        viewModel.mError.observe(this, ResultErrorObserver(this))

        // 按钮点击事件
        getBinding<ResultBinding>().btnBack.setOnClickListener(BackClickListener(this))
        getBinding<ResultBinding>().ivPlay.setOnClickListener(PlayClickListener(this))
        
        // 初始化播放状态
        isPlaying = false
        
        getBinding<ResultBinding>().ivRewind.setEnabled(false)
        getBinding<ResultBinding>().rewindText.visibility = View.GONE
        getBinding<ResultBinding>().btRewind.setOnClickListener(RewindClickListener(this))
        getBinding<ResultBinding>().rewindText.setOnClickListener(ForwardClickListener(this))
        
        getBinding<ResultBinding>().btRate.setOnClickListener(SpeedClickListener(this))
        getBinding<ResultBinding>().rlShare.setOnClickListener(ShareClickListener(this))
        getBinding<ResultBinding>().btDel.setOnClickListener(DeleteClickListener(this))
        getBinding<ResultBinding>().btEdit.setOnClickListener(EditClickListener(this))
        getBinding<ResultBinding>().btExport.setOnClickListener(ExportClickListener(this))
        getBinding<ResultBinding>().clExport.setOnClickListener(ConvertClickListener(this))
        getBinding<ResultBinding>().textOriginalLanguage.setOnClickListener(ToggleClickListener(this))
        
        // 设置文件名显示
        getBinding<ResultBinding>().tvFileName.text = currentAudio?.fileName ?: ""
        getBinding<ResultBinding>().tvRename.setOnClickListener(TitleClickListener(this))
        getBinding<ResultBinding>().tvSave.setOnClickListener(SaveClickListener(this))
        
        // 获取音频时长
        val audioPath = currentAudio?.filePath
        // Stays 0 if the path is empty, the source cannot be opened, or the duration is missing or
        // not a number; the catch handles any exception thrown on the way.
        var audioDuration = 0L
        if (!audioPath.isNullOrEmpty()) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(audioPath)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                // The duration key returns milliseconds as text, e.g. "125000" becomes 125000L,
                // which later becomes the seek bar max.
                val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                if (durationStr != null) {
                    audioDuration = durationStr.toLong()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Release runs on every path, including after a failure, so the retriever is never
                // left open.
                retriever.release()
            }
        }
        duration = audioDuration
        
        // 设置总时长显示
        getBinding<ResultBinding>().tvDuration.text = TimeFormatter.format(duration)
        
        // 初始化文本内容
        if (currentAudio != null) {
            // Both loads run asynchronously through the view model; their results reach the UI
            // only through the observers registered above.
            viewModel.getOriginText(currentAudio?.textPath)
            viewModel.getTansText(currentAudio?.transToPath)
        } else {
            ToastUtils.show("音频资源异常!")
        }
    }

    /**
     * 显示重命名对话框
     */
    fun showRenameDialog() {
        // Pauses playback and stops the progress loop before the dialog opens.
        stopPlayback()
        
        if (!isActivityAlive()) return
        
        // The dialog opens only when both the path and the name are non-empty; otherwise the call
        // does nothing.
        if (!currentAudio?.filePath.isNullOrEmpty() && !currentAudio?.fileName.isNullOrEmpty()) {
            FileUtils.resolveFileName(currentAudio!!.fileName!!)
            val renameDialog = CommonEditDialog()
            renameDialog.setTitle("重命名")
            renameDialog.setFileName(
                FileUtils.getDisplayName(
                    currentAudio?.fileName
                )
            )
            // The listener gets this activity, so renaming happens outside this class.
            renameDialog.setOnCommonDialogListener(RenameDialogListener(this))
            renameDialog.show(supportFragmentManager, "save_file")
        }
    }


    override fun initPlayer() {
        val audioPath = currentAudio?.filePath
        
        // 初始化播放器
        if (!playerBound) {
            // A failed prepare leaves playerBound false, so the next initPlayer call tries again.
            playerBound = exoManager.prepare(this, audioPath)
            exoManager.setListener(PlayerStateListener(this))
        }

        // 设置SeekBar
        getBinding<ResultBinding>().sbProgress.setOnSeekBarChangeListener(ProgressSeekListener(this))
        
        // 设置SeekBar最大值
        getBinding<ResultBinding>().sbProgress.max = duration.toInt()
    }

    /**
     * 跳转到指定位置
     */
    fun seekTo(position: Long) {
        try {
            // On failure the exception is logged and the label and bar are not updated, so the UI
            // keeps its old position.
            exoManager.seekTo(position)
            getBinding<ResultBinding>().tvCurrentTime.text = TimeFormatter.format(position)
            getBinding<ResultBinding>().sbProgress.progress = position.toInt()
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    fun stopPlayback() {
        // 停止进度更新并暂停播放
        removeProgressCallback(progressUpdater)
        // Pauses only when actually playing; the play icon is deselected either way.
        if (exoManager.isPlaying()) {
            exoManager.pause()
        }
        getBinding<ResultBinding>().ivPlay.isSelected = false
    }

    override fun onRelease() {
        try {
            // Cleared first so the flag is already false even if release throws.
            playerBound = false
            removeProgressCallback(progressUpdater)
            exoManager.release()
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * 显示VIP对话框
     */
    fun showVipDialog(vipTips: String?) {
        if (isActivityAlive()) vipDialogManager.show(this, vipTips)
    }

    /**
     * Created on first use, inside showVipDialog.
     */
    private val vipDialogManager by lazy { VipDialogManager() }

    /**
     * Lazy, so the first access from initPlayer, stopPlayback or a listener creates it.
     */
    val exoManager by lazy { AudioPlayerManager() }

    private val progressUpdater = object : Runnable {
        override fun run() {
            try {
                // A null player, for example before prepare or after release, makes this pass do
                // nothing and schedule nothing further, so the loop stops.
                if (exoManager.getPlayer() != null) {
                    val position = exoManager.getCurrentPosition()
                    // This local reads the player's real state and hides the isPlaying field of
                    // the same name.
                    val isPlaying = exoManager.isPlaying()

                    // 未到总时长且仍在播放时继续更新进度，否则停止
                    if (position < duration && isPlaying) {
                        // 正常进度更新
                        with(getBinding<ResultBinding>()) {
                            tvCurrentTime.text = TimeFormatter.format(position)
                            sbProgress.progress = position.toInt()
                        }

                        // Reschedules itself, which gives the 400 ms polling loop.
                        postProgressCallback(this, 400)
                    } else {
                        // 播放结束
                        if (isPlaying) {
                            exoManager.pause()
                        }
                        // At the end the player is rewound to 0 and the bar, icon and label are
                        // reset, so the next play starts from the beginning.
                        exoManager.seekTo(0L)
                        getBinding<ResultBinding>().sbProgress.progress = 0
                        getBinding<ResultBinding>().ivPlay.isSelected = false
                        getBinding<ResultBinding>().tvCurrentTime.text = TimeFormatter.format(0)
                        
                        // Keeps polling during a seek so the display follows the new position.
                        if (isSeeking) {
                            postProgressCallback(this, 400)
                        } else {
                            removeProgressCallback(this)
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions are printed, and no new callback is posted, so the loop ends here.
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a VIP status change made on another screen shows when the
        // user returns.
        if (VipHelper.isVip()) {
            // VIP视图逻辑
            getBinding<ResultBinding>().ivVipText.visibility = View.GONE
            getBinding<ResultBinding>().tvVipToast.visibility = View.GONE
            getBinding<ResultBinding>().ivVip.visibility = View.GONE
            getBinding<ResultBinding>().lottieVip.visibility = View.GONE
            getBinding<ResultBinding>().backgroundVip.visibility = View.GONE
        } else {
            // Non-VIP users see all five promo views again; they are the same five views hidden
            // above.
            getBinding<ResultBinding>().ivVipText.visibility = View.VISIBLE
            getBinding<ResultBinding>().tvVipToast.visibility = View.VISIBLE
            getBinding<ResultBinding>().ivVip.visibility = View.VISIBLE
            getBinding<ResultBinding>().lottieVip.visibility = View.VISIBLE
            getBinding<ResultBinding>().backgroundVip.visibility = View.VISIBLE
        }
    }

}
