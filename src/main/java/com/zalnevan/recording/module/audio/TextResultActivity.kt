/*
 * Shows the transcribed text of the audio file held in CurrentAudioHolder, with a small player for
 * that audio. initViews reads the current file, attaches listener objects that each receive this
 * activity, reads the duration with MediaMetadataRetriever, and loads the text either from the
 * file's stored text or through the view model. setupPlayer prepares the player once, tracked by
 * playerPrepared. progressRunnable then polls the player every 400 ms to move the seek bar and
 * position text. stopPlayback and releaseResources unschedule it, and the companion functions give
 * the listener classes access to the binding and dialogs.
 */
package com.zalnevan.recording.module.audio

import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.zalnevan.recording.common.widget.CommonEditDialog
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import logging.Logger
import com.dordenia.common.utils.ToastUtils
import lib.recorder.core.binding.TextResultBinding
import lib.recorder.core.common.file.AudioFileManager
import lib.recorder.core.common.util.TimeFormatter
import lib.recorder.core.module.audio.BackClickListener
import lib.recorder.core.module.audio.CopyClickListener
import lib.recorder.core.module.audio.DeleteClickListener
import lib.recorder.core.module.audio.EditClickListener
import lib.recorder.core.module.audio.ExportClickListener
import lib.recorder.core.module.audio.ExportTextClickListener
import lib.recorder.core.module.audio.FavoriteClickListener
import lib.recorder.core.module.audio.MoreClickListener
import lib.recorder.core.module.audio.PlayClickListener
import lib.recorder.core.module.audio.PlayerStateListener
import lib.recorder.core.module.audio.RenameClickListener
import lib.recorder.core.module.audio.RenameDialogListener
import lib.recorder.core.module.audio.SaveClickListener
import lib.recorder.core.module.audio.SeekBarListener
import lib.recorder.core.module.audio.ShareClickListener
import lib.recorder.core.module.audio.SpeedClickListener
import lib.recorder.core.module.audio.TextResultObserver
import lib.recorder.core.module.audio.player.AudioPlayerManager
import lib.recorder.core.module.audio.player.CurrentAudioHolder
import lib.recorder.core.module.audio.viewmodel.TextResultViewModel
import lib.recorder.core.module.dialog.VipDialogManager
import lib.recorder.core.module.vip.VipManager

// 文字结果页
class TextResultActivity : KiiBaseActivity() {

    /**
     * Created on first access. releaseResources releases it and clears playerPrepared so that a
     * later setupPlayer prepares it again.
     */
    val mDetailExoManager: AudioPlayerManager by lazy { AudioPlayerManager() }
    private var audioFile: AudioFile? = null
    /**
     * Stays 0 when the path is empty or the metadata can't be read. It serves both as the seek bar
     * maximum and as the end-of-playback threshold in progressRunnable.
     */
    private var durationMs: Long = 0
    private var playbackSpeed: Float = 1f

    private val mVipDialogManager by lazy { VipDialogManager() }

    /**
     * Holds the result of prepare, so a failed prepare leaves it false and the next setupPlayer
     * call tries again.
     */
    private var playerPrepared = false //  初始未准备
    private var isDirty = false
    /**
     * When true, progressRunnable keeps rescheduling itself after resetting to the start instead
     * of unscheduling.
     */
    private var isDelayedUpdate = false

    override fun setupPlayer() {
        val filePath: String? = audioFile?.filePath
        if (!playerPrepared) {
            // filePath can be null here if audioFile was never set; it is passed through
            // unchanged.
            playerPrepared = mDetailExoManager.prepare(this, filePath)
            mDetailExoManager.setPlayerListener(PlayerStateListener(this))
        }

        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        // Progress is counted in milliseconds, so a 185000 ms file gives max 185000 and a position
        // of 92500 fills half the bar. setupPlayer only reflects the real length once initViews
        // has set durationMs.
        binding.seekBar.max = durationMs.toInt()
    }


    override fun initViews() {
        // With no current audio the activity finishes, and the early return skips all listener
        // wiring and loading.
        audioFile = CurrentAudioHolder.audioFile ?: run {
            ActivityUtils.finishCurrent()
            return
        }

        viewModel.textLiveData.observe(this, TextResultObserver(this)) // 资源回调
        /*监听*/
        binding.renameButton.setOnClickListener(RenameClickListener(this)) //点击重命名
        binding.playButton.setOnClickListener(PlayClickListener(this)) //播放暂停
        // Starts clean, with export disabled until something changes.
        isDirty = false //修改标记
        binding.exportButton.setEnabled(false) //默认禁用导出
        binding.tipView.setVisibility(View.GONE) //底部提示
        binding.copyButton.setOnClickListener(CopyClickListener(this)) //复制
        binding.deleteButton.setOnClickListener(DeleteClickListener(this))
        binding.editButton.setOnClickListener(EditClickListener(this))
        binding.moreButton.setOnClickListener(MoreClickListener(this)) //更多按钮
        binding.speedButton.setOnClickListener(SpeedClickListener(this)) //倍率
        binding.exportButton.setOnClickListener(ExportClickListener(this))
        binding.backButton.setOnClickListener(BackClickListener(this))
        binding.shareButton.setOnClickListener(ShareClickListener(this)) //分享
        binding.saveButton.setOnClickListener(SaveClickListener(this))

        binding.titleText.text = audioFile?.fileName ?: ""
        binding.favoriteButton.setOnClickListener(FavoriteClickListener(this))
        binding.exportTextButton.setOnClickListener(ExportTextClickListener(this))

        //获取音频时长
        val filePath = audioFile?.filePath
        var duration = 0L
        // An empty or null path skips metadata reading and leaves the duration at 0.
        if (!filePath.isNullOrEmpty()) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(filePath)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                val durationStr = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION
                )
                // A missing duration keeps 0. A non-numeric string makes toLong throw, which the
                // catch below absorbs, also leaving 0.
                if (durationStr != null) {
                    duration = durationStr.toLong()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs whether or not reading failed, so the retriever is freed on every path.
                retriever.release()
            }
        }
        durationMs = duration

        binding.durationText.text = TimeFormatter.format(durationMs)

        // 优先使用已有的转写文本
        if (audioFile?.fileType == 14 && !audioFile?.textTxt.isNullOrEmpty()) {
            viewModel.textLiveData.j(audioFile?.textTxt)
        } else {
            audioFile?.let {
                // Otherwise the text is fetched from textPath, and the result reaches the
                // TextResultObserver registered above.
                viewModel.fetchTextResult(it.textPath)
            } ?: ToastUtils.show("音频资源异常!")
        }
    }

    /**
     * Casts the base-class binding, so it is usable only after inflateBinding has run.
     */
    val binding get() = requireBinding() as TextResultBinding

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return TextResultBinding.inflate(inflater)
    }




    val viewModel: TextResultViewModel by viewModels()

    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                // With no current media it returns without reposting, which ends the polling loop.
                if (mDetailExoManager.currentMedia() == null) {
                    return
                }
                val position = mDetailExoManager.getCurrentPosition()
                val isPlaying = mDetailExoManager.isPlaying()
                // Reaching the end (for example, position 60000 with durationMs 60000) or finding
                // the player not playing rewinds to 0 and resets the play button and texts.
                if (position >= durationMs || !isPlaying) {
                    if (isPlaying) mDetailExoManager.pause()
                    mDetailExoManager.seekTo(ZERO.toLong())
                    binding.seekBar.progress = ZERO
                    binding.playButton.setSelected(false)
                    binding.positionText.text = TimeFormatter.format(ZERO.toLong())
                    if (!isDelayedUpdate) {
                        removeCallback(this)
                    } else {
                        // Keeps polling so a later play is tracked without being rescheduled from
                        // outside.
                        postRunnable(this, 400)
                    }
                    return
                }
                binding.positionText.text = TimeFormatter.format(position)
                binding.seekBar.progress = position.toInt()
                // Still playing, so it checks again in 400 ms.
                postRunnable(this, 400)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        internal const val ZERO = 0

        @JvmStatic
        internal fun getBinding(activity: TextResultActivity): TextResultBinding {
            return activity.binding
        }

        @JvmStatic
        internal fun showVipDialog(activity: TextResultActivity, type: String) {
            // Skips the dialog when the activity is no longer alive.
            if (!activity.isActivityAlive()) return
            activity.mVipDialogManager.show(activity, type)
        }

        @JvmStatic
        internal fun showRenameDialog(activity: TextResultActivity) {
            // Playback stops before the checks, so it stops even when no dialog is shown.
            activity.stopPlayback()

            if (activity.isActivityAlive() && !activity.audioFile?.filePath.isNullOrEmpty()
                && !activity.audioFile?.fileName.isNullOrEmpty()
            ) {
                // The !! operators rely on the null-or-empty checks just above.
                AudioFileManager.refreshFile(activity.audioFile!!.fileName!!)
                val dialog = CommonEditDialog()
                dialog.setTitle("重命名")
                dialog.setFileName(
                    AudioFileManager.formatFileName(activity.audioFile?.fileName)
                )
                dialog.setOnCommonDialogListener(RenameDialogListener(activity))
                dialog.show(activity.supportFragmentManager, "save_file")
            }
        }
    }

    //播放暂停
    fun stopPlayback() {
        // The callback is removed before pausing; otherwise the next tick would see the player not
        // playing and rewind to 0.
        removeCallback(progressRunnable)
        if (mDetailExoManager.isPlaying()) mDetailExoManager.pause()
        binding.playButton.isSelected = false
    }

    //播放位置
    fun seekTo(position: Long) {
        // Failures are logged instead of thrown, so a bad seek leaves the UI unchanged.
        try {
            mDetailExoManager.seekTo(position)
            binding.positionText.text = TimeFormatter.format(position)
            binding.seekBar.progress = position.toInt()
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    override fun getContentView(): View {
        return binding.contentView
    }

    override fun isAllowSwipeBack(): Boolean = true
    override fun releaseResources() {
        try {
            playerPrepared = false // <-- 重置标志
            // Unschedules polling before releasing, so no tick queries a released player.
            removeCallback(progressRunnable)
            mDetailExoManager.release()
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so the VIP layouts follow a status change made while the
        // activity was in the background.
        if (VipManager.isVip()) {
            binding.vipLayout1.visibility = View.GONE
            binding.vipLayout2.visibility = View.GONE
            binding.vipLayout3.visibility = View.GONE
            binding.vipLayout4.visibility = View.GONE
            binding.vipLayout5.visibility = View.GONE
        } else {
            binding.vipLayout1.visibility = View.VISIBLE
            binding.vipLayout2.visibility = View.VISIBLE
            binding.vipLayout3.visibility = View.VISIBLE
            binding.vipLayout4.visibility = View.VISIBLE
            binding.vipLayout5.visibility = View.VISIBLE
        }


    }


}
