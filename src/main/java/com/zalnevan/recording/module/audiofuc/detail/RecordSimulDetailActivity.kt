/*
 * Shows one stored recording's source text and translated text beside a player for its audio, plus
 * a grid of tools for copying, editing, translating, exporting and sharing. onParseExtras loads
 * the recording from the id extra, and initViews closes the screen when none was found. The
 * playback position lives in `progress`, in milliseconds. A ValueAnimator moves it from that
 * position to the duration over the remaining time divided by the speed, so the seek bar and clock
 * follow the animator, not the player. Every seek, skip or speed change pauses, adjusts `progress`
 * and calls startPlay again, which re-seeks the player and rebuilds the animator. A visible save
 * button marks an unsaved edit of the translation, and confirmExit checks it before leaving.
 */
package com.zalnevan.recording.module.audiofuc.detail

import app.account.AccountSession
import app.detail.SimulDetailAdapter
import animation.ValueAnimatorUtils
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.recording.helpers.RecordAudioHelper
import app.common.select.Player
import app.common.select.PlayerControls
import app.common.select.PlayerFactory
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.detail.objects.RecordAudioPlaySpeed
import com.zalnevan.recording.module.audiofuc.detail.objects.RecordSimulDetailTool
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordAudioRenameDialog
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordAudioTextSizeDialog
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordPlayerSettingDialog
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordShareToKindDialog
import com.zalnevan.recording.module.audiofuc.ttrans.RecordTextTranslateActivity
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import fontsize.FontSizeHelper
import app.keyboard.KeyboardHeightObserver
import app.keyboard2.KeyboardVisibilityObserver
import logging.Logger
import app.recording.utils.MediaHelper
import recording.adapter.BaseRecyclerAdapter
import app.share.FileShareHelper
import app.track.StatReporter
import app.textfile.TextFileHelper
import app.recording.binding.RecordActivitySimulDetailBinding
import app.audio.viewmodel.BasicAudioOperatorViewModel

class RecordSimulDetailActivity: KiiBaseActivity<RecordActivitySimulDetailBinding>(),
    KeyboardVisibilityObserver.Listener {

    companion object {
        const val EXTRA_AUDIO_ID = "extra_audio_id"

        /**
         * The id is added only when it is non-null and non-empty; otherwise the screen starts with
         * no extra and onParseExtras looks up a null id. Inside apply, `this` is the Bundle, so
         * the same bundle is handed to ActivityUtils.startActivity.
         */
        fun launch(context: Context?, audioId: String?) {
            Bundle().apply {
                if (audioId.isNullOrEmpty().not()) {
                    putString(EXTRA_AUDIO_ID, audioId)
                }
                ActivityUtils.startActivity(context, RecordSimulDetailActivity::class.java, this)
            }
        }
    }

    private val tag = "RecordSimulDetailActivity"

    // 屏幕键盘状态监听
    private val stateHelper = KeyboardVisibilityObserver(this).apply {
        // Makes this activity the observer's listener, so onKeyboardShown and onKeyboardHidden
        // toggle keyboardHiddenView; the observer is attached in initData and detached in
        // onPreDestroy.
        setListener(this@RecordSimulDetailActivity)
    }

    private val viewModel by viewModels<BasicAudioOperatorViewModel>()

    /**
     * Stays null when the recording has no file path, which is why every call on it goes through
     * the safe-call operator.
     */
    private var player: Player? = null

    private var audioEntity: RecordAudioEntity? = null

    private var loadingDialog: RecordLoadingDialog? = null

    // 播放音频参数
    private var loop = false
    private var toolAdapter: SimulDetailAdapter? = null
    /**
     * The animator currently driving the seek bar and clock. It is cancelled and cleared on every
     * pause and at the start of startPlay, so at most one of them writes to progress.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Current position in milliseconds, shared by the seek bar, the skip buttons and startPlay;
     * playback always resumes from this value.
     */
    private var progress = 0
    /**
     * True while the user drags the thumb, so animator updates keep changing progress but do not
     * move the thumb or clock under the finger.
     */
    private var seeking = false
    /**
     * Starts at 1.0x and changes only through the player settings dialog.
     */
    private var playSpeed = RecordAudioPlaySpeed.SPEED_1_00

    override fun onParseExtras(intent: Bundle?) {
        // A missing bundle or extra gives a null id; whatever getById returns then decides whether
        // initViews keeps the screen open.
        val recordId = intent?.getString(EXTRA_AUDIO_ID)
        audioEntity = RecordAudioHelper.getById(recordId)
    }

    /**
     * Resets and stops the player if one was created; nothing happens when the recording had no
     * audio path.
     */
    override fun onRelease() {
        player?.reset()
        player?.stop()
    }

    override fun getRootView(): View {
        return binding.statusBar
    }

    override fun onKeyboardShown() {
        binding.keyboardHiddenView.visibility = View.GONE
    }

    override fun onKeyboardHidden() {
        binding.keyboardHiddenView.visibility = View.VISIBLE
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater): RecordActivitySimulDetailBinding {
        return RecordActivitySimulDetailBinding.inflate(inflater)
    }

    override fun initData() {
        stateHelper.attach()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        KeyboardHeightObserver.attach(this)
        // Reads the field into a local once, so the null check below smart-casts it for the rest
        // of setup.
        val entity = audioEntity
        if (entity == null) {
            finishActivity()
            return
        }
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                confirmExit()
            }
        })

        // region 标题
        binding.titleView.text = entity.fileName
        binding.titleView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                StatReporter.logEvent("xiangqing_rename")
                showRenameDialog()
            }
        })
        // 保存文件
        binding.titleSave.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                saveEdit()
            }
        })
        // endregion

        // region 文本显示区域
        binding.contentSrcView.isFocusable = false
        // Both text areas start read-only. EDIT_TEXT unlocks only the translation view, and
        // saveEdit locks it again.
        binding.contentSrcView.isFocusableInTouchMode = false
        binding.contentTransView.isFocusable = false
        binding.contentTransView.isFocusableInTouchMode = false
        updateTextViews()
        // endregion

        // region 工具栏
        binding.toolsView.layoutManager = GridLayoutManager(this, 5)
        toolAdapter = SimulDetailAdapter(this)
        binding.toolsView.adapter = toolAdapter
        // A tap hands the tool at that position to runTool, which does the VIP check and dispatch;
        // a null item falls through to its empty branch.
        toolAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {

            override fun onItemClick(view: View, position: Int) {
                runTool(toolAdapter?.getItem(position))
            }

        })
        // endregion

        // region 音频播放信息
        binding.playTime.text = formatTime(0L)
        // Duration is in milliseconds, the same unit formatTime and the seek bar use.
        binding.totalTime.text = formatTime(entity.duration)
        binding.playView.setOnClickListener(object : DebouncedClickListener() {

            override fun onDebouncedClick(v: View) {
                StatReporter.logEvent("xqyulan_bofang")
                // 播放或停止
                val isPlaying = player?.isPlaying() == true
                // The player's own state decides between pause and play, so a tap with no player
                // always goes to startPlay.
                if (isPlaying) {
                    pausePlayback()
                } else {
                    startPlay()
                }
            }

        })
        binding.speedView.visibility = View.VISIBLE
        binding.speedView.setImageResource(playSpeed.getImageRes())
        binding.speedView.setOnClickListener(object : DebouncedClickListener() {

            override fun onDebouncedClick(v: View) {
                // 单次播放，循环播放，播放倍速
                showPlayerSettingDialog()
            }

        })
        // Skips back 10 000 ms, clamped at zero: from 4 000 progress becomes 0. When playing, it
        // pauses first so the animator stops writing progress, then restarts from the new value.
        // When paused, it only moves the seek bar.
        binding.backwardView.setOnClickListener(object : DebouncedClickListener() {

            override fun onDebouncedClick(v: View) {
                val isPlaying = player?.isPlaying() == true
                if (isPlaying) {
                    pausePlayback()
                    progress -= 10 * 1000
                    if (progress < 0) {
                        progress = 0
                    }
                    binding.playSeekbar.setProgress(progress, true)
                    startPlay()
                } else {
                    progress -= 10 * 1000
                    if (progress < 0) {
                        progress = 0
                    }
                    binding.playSeekbar.setProgress(progress, true)
                }
            }

        })
        binding.forwardView.setOnClickListener(object : DebouncedClickListener() {

            override fun onDebouncedClick(v: View) {
                // Skips ahead 10 000 ms, clamped at the duration: with duration 65 000 and
                // progress 60 000 the result is 65 000. If playing, startPlay then sees a position
                // within 100 ms of the end and restarts from zero.
                val duration = audioEntity?.duration?.toInt() ?: 0
                val isPlaying = player?.isPlaying() == true
                if (isPlaying) {
                    pausePlayback()
                    progress += 10 * 1000
                    if (progress > duration) {
                        progress = duration
                    }
                    binding.playSeekbar.setProgress(progress, true)
                    startPlay()
                } else {
                    progress += 10 * 1000
                    if (progress > duration) {
                        progress = duration
                    }
                    binding.playSeekbar.setProgress(progress, true)
                }
            }

        })
        // The seek bar's range is the duration in milliseconds, so its progress uses the same unit
        // as the progress field.
        binding.playSeekbar.max = entity.duration.toInt()
        binding.playSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Fires for both user drags and animator writes, so the clock tracks the thumb while
            // dragging. The parameter shadows the field of the same name.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.playTime.text = formatTime(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            // On release, the thumb position becomes the new progress; if audio was playing, it
            // pauses and restarts from there.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seeking = false
                val isPlaying = player?.isPlaying() == true
                if (isPlaying) {
                    pausePlayback()
                    progress = seekBar?.progress ?: 0
                    startPlay()
                } else {
                    progress = seekBar?.progress ?: 0
                }
            }

        })
        // endregion

        // 准备播放音频
        preparePlayer(entity)

        // region 订阅
        viewModel.progressLiveData.observe(this) { percent ->
            loadingDialog?.refreshPercent(percent!!)
        }

        viewModel.renameResultLiveData.observe(this) {
            // Reads the name back from audioEntity rather than from the emitted value.
            binding.titleView.text = audioEntity?.fileName
        }

        // Closes the loading dialog opened by SHARE_TEXT. A successful export is shared by its
        // absolute path; a failure or a missing file only shows a toast.
        viewModel.exportDocResultLiveData.observe(this) { (success, docFile) ->
            dismissLoading()
            if (success && docFile != null) {
                FileShareHelper.shareFile(this, docFile.absolutePath)
            } else {
                ToastUtils.show("分享失败~")
            }
        }

        AccountSession.vipLive.observe(this) {
            // VIP status changes are reflected by rebinding the whole tool grid.
            toolAdapter?.notifyDataSetChanged()
        }
        // endregion

        // 字体大小
        val currentSize = FontSizeHelper.getFontSize()
        // Applies the persisted font level to both text views on first display.
        applyTextSize(currentSize)
    }

    override fun onPreDestroy() {
        stateHelper.detach()
    }

    override fun onBackPressed() {
        confirmExit()
    }

    private fun confirmExit() {
        // A visible save button is the only marker of an unsaved edit. Without it, the screen
        // closes at once; with it, the dialog's confirm callback closes it.
        val hasEdited = binding.titleSave.getVisibility() == View.VISIBLE
        if (hasEdited) {
            val dialog = RecordCommonUsualDialog()
            dialog.setContentString("当前编辑未保存，确定要退出吗？")
            dialog.setContentGravity(Gravity.CENTER)
            dialog.setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {

                override fun onConfirm(confirm: Boolean) {
                    finishActivity()
                }

            })
            dialog.show(supportFragmentManager, "exit_to_save")
        } else {
            finishActivity()
        }
    }

    private fun finishActivity() {
        finish()
    }

    /**
     * Loads both texts from their files on each call; a null path on the entity is passed to the
     * reader as is.
     */
    private fun updateTextViews() {
        val entity = audioEntity
        val srcText = TextFileHelper.readFileTextByPath(entity?.textPath)
        binding.contentSrcView.setText(srcText)
        val transText = TextFileHelper.readFileTextByPath(entity?.transPath)
        binding.contentTransView.setText(transText)
    }

    private fun runTool(type: RecordSimulDetailTool?) {
        // Every tool, including text size and share, sits behind the VIP check; non-VIP users are
        // sent to the charge screen and nothing else runs.
        if (!AccountSession.isVip()) {
            RecordVipChargeActivity.launch(this, "audio_simul_tools")
            return
        }
        when (type) {
            RecordSimulDetailTool.COPY_TEXT -> {
                // The guard checks the source text path, but the copied content is the translation
                // view's current text, including unsaved edits.
                if (audioEntity?.textPath.isNullOrEmpty()) {
                    ToastUtils.show("需要先转换成文字~")
                    return
                }
                StatReporter.logEvent("xqyulan_copytext")
                // 复制译文到剪切板
                val transText = binding.contentTransView.text?.toString()
                AppInfoHelper.copyToClipboard(this, transText)
                ToastUtils.show("已复制译文到剪切板")
            }
            RecordSimulDetailTool.EDIT_TEXT -> {
                if (audioEntity?.textPath.isNullOrEmpty()) {
                    ToastUtils.show("需要先转换成文字~")
                    return
                }
                StatReporter.logEvent("xqyulan_edittext")
                // 编辑译文
                binding.contentTransView.isFocusable = true
                binding.contentTransView.isFocusableInTouchMode = true
                binding.contentTransView.requestFocus()
                binding.titleSave.visibility = View.VISIBLE
            }
            RecordSimulDetailTool.TRANSLATE -> {
                if (audioEntity?.textPath.isNullOrEmpty()) {
                    ToastUtils.show("需要先转换成文字~")
                    return
                }
                StatReporter.logEvent("xqyulan_tstext")
                // 文本翻译
                val transText = binding.contentTransView.text?.toString()
                RecordTextTranslateActivity.start(this, transText)
            }
            RecordSimulDetailTool.SHARE_TEXT -> {
                // This branch checks the translation path, because that file is what gets
                // exported.
                if (audioEntity?.transPath.isNullOrEmpty()) {
                    ToastUtils.show("需要先转换成文字~")
                    return
                }
                StatReporter.logEvent("xqyulan_daochutext")
                // 导出文档
                val running = viewModel.exportToDocx(audioEntity?.transPath)
                if (running) {
                    showTransDialog()
                } else {
                    ToastUtils.show("分享失败~")
                }
            }
            RecordSimulDetailTool.SHARE_AUDIO -> {
                StatReporter.logEvent("xqyulan_daochuaudio")
                FileShareHelper.shareFile(this, audioEntity?.filePath)
            }
            RecordSimulDetailTool.SHARE_TO -> {
                // The dialog's choices call runTool again, so each passes through the VIP check a
                // second time.
                showShareDialog()
            }
            RecordSimulDetailTool.TEXT_SIZE -> {
                showTextSizeDialog()
            }
            else -> {}
        }
    }

    private fun preparePlayer(entity: RecordAudioEntity) {
        // With no file path, no player is created, and every player call elsewhere becomes a
        // no-op.
        if (entity.filePath.isNullOrEmpty()) {
            return
        }
        val newPlayer = PlayerFactory.createPlayer()
        newPlayer.playNormalFile(entity.filePath, false)
        player?.setSpeed(playSpeed.speed)
        player = newPlayer
        // The listener only swaps the play and pause icons, except at the end of the track.
        newPlayer.setListener(object : PlayerControls {

            override fun onPause() {
                binding.playView.setImageResource(R.mipmap.audio_detail_play_image)
            }

            override fun onStop() {
                binding.playView.setImageResource(R.mipmap.audio_detail_play_image)
            }

            override fun onStart() {
                binding.playView.setImageResource(R.mipmap.audio_detail_pause_image)
            }

            // Without loop, progress stays where the animator stopped, usually at the duration, so
            // the next startPlay's end check resets it to zero.
            override fun onEnd() {
                binding.playView.setImageResource(R.mipmap.audio_detail_play_image)
                // Looping restarts from zero when the track ends.
                if (loop) {
                    progress = 0
                    startPlay()
                }
            }

        })
    }

    /**
     * Starts playback and the progress animator from `progress`. With duration 60 000, progress 20
     * 000 and speed 1.5, the animator runs 20 000 to 60 000 over 26 666 ms of real time.
     */
    private fun startPlay() {
        val entity = audioEntity ?: return
        progressAnimator?.cancel()
        progressAnimator = null
        Logger.d(tag, "startPlayAction $progress, ${entity.duration}")
        // A position within 100 ms of the end counts as finished: with duration 60 000, progress
        // 59 950 restarts at 0.
        if (progress + 100 >= entity.duration) {
            progress = 0
        }
        val animator = ValueAnimatorUtils.ofProgress(progress, entity.duration.toInt())
        animator.duration =
            ((entity.duration - progress) / playSpeed.speed).toLong()
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            val value = it.animatedValue
            if (value is Int) {
                progress = value
                if (!seeking) {
                    binding.playSeekbar.progress = progress
                    binding.playTime.text = formatTime(progress.toLong())
                }
            }
        }
        // Seeks before play and starts the animator afterwards, so the sound and the seek bar
        // begin from the same position.
        player?.seekTo(progress)
        player?.play()
        animator.start()
        progressAnimator = animator
    }

    /**
     * Cancelling and clearing the animator freezes progress at the last value it wrote, which the
     * next startPlay resumes from.
     */
    private fun pausePlayback() {
        Logger.d(tag, "pausePlayAction")
        player?.pause()
        val val_anim = progressAnimator
        if (val_anim != null) {
            val_anim.cancel()
            progressAnimator = null
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds: 3 725 000 gives 01:02:05. Hours are not
     * capped, and leftover milliseconds are dropped.
     */
    private fun formatTime(position: Long): String {
        val val_hour = position / 3600000
        val val_minute = (position % 3600000) / 60000
        val val_second = position % 60000 / 1000
        return String.format("%02d:%02d:%02d", val_hour, val_minute, val_second)
    }

    /**
     * Replaces any loading dialog already shown. It cannot be dismissed by tapping outside, and
     * progressLiveData updates its percentage.
     */
    private fun showTransDialog() {
        dismissLoading()
        loadingDialog = RecordLoadingDialog()
        loadingDialog?.setCancelOutside(false)
        loadingDialog?.setShowDesc("正在转换...")
        loadingDialog?.show(supportFragmentManager, "trans_dialog")
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    // 重命名音频文件名称
    private fun showRenameDialog() {
        // Prefills the dialog with the name taken from the audio file path; an empty or null new
        // name is ignored, and the title refreshes through renameResultLiveData.
        val dialog = RecordAudioRenameDialog()
        val oldName = MediaHelper.getFileName(
            audioEntity?.filePath,
            false
        )
        dialog.setCurrentName(oldName)
        dialog.setRenameCallback(object : RecordAudioRenameDialog.RenameCallback {

            override fun onNameConfirmed(newName: String?) {
                // 修改文件名
                if (newName.isNullOrEmpty()) {
                    return
                }
                viewModel.renameAudio(audioEntity, newName)
            }

        })
        dialog.show(supportFragmentManager, "rename_dialog")
    }

    private fun showShareDialog() {
        val dialog = RecordShareToKindDialog()
        dialog.setShareTextString("分享译文")
        dialog.setShareListener(object : RecordShareToKindDialog.ShareListener {

            override fun onShareText() {
                runTool(RecordSimulDetailTool.SHARE_TEXT)
            }

            override fun onShareAudio() {
                runTool(RecordSimulDetailTool.SHARE_AUDIO)
            }

        })
        dialog.show(supportFragmentManager, "share_to_kind")
    }

    private fun showTextSizeDialog() {
        // The chosen level is saved before it is applied, so later screens read the same size from
        // FontSizeHelper.
        val dialog = RecordAudioTextSizeDialog()
        dialog.setTextSizeSettingListener(object : RecordAudioTextSizeDialog.TextSizeListener {

            override fun onTextSizeSelected(size: Int) {
                FontSizeHelper.save(size)
                applyTextSize(size)
            }

        })
        dialog.show(supportFragmentManager, "text_size_setting")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyTextSize(size: Int) {
        // The stored value is a level; textSizeOf maps it to sp for both text views. The tool grid
        // is rebound as well.
        val textSize = FontSizeHelper.textSizeOf(size)
        binding.contentSrcView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        binding.contentTransView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        toolAdapter?.notifyDataSetChanged()
    }

    // 单次播放，循环播放，播放倍速
    private fun showPlayerSettingDialog() {
        val dialog = RecordPlayerSettingDialog()
        dialog.setLoop(loop)
        dialog.setSpeed(playSpeed)
        dialog.setCallback(object : RecordPlayerSettingDialog.SettingCallback {

            // Stores loop and speed on the activity. While playing, it pauses, sets the new speed
            // and restarts from the current progress, so the animator's duration is recalculated
            // with the new speed.
            override fun onSettingChanged(loop: Boolean, speed: RecordAudioPlaySpeed) {
                this@RecordSimulDetailActivity.loop = loop
                this@RecordSimulDetailActivity.playSpeed = speed
                binding.speedView.setImageResource(playSpeed.getImageRes())
                if (player?.isPlaying() == true) {
                    pausePlayback()
                    player?.setSpeed(playSpeed.speed)
                    startPlay()
                } else {
                    player?.setSpeed(playSpeed.speed)
                }
            }

        })
        dialog.show(supportFragmentManager, "player_setting")
    }

    // 保存文件
    private fun saveEdit() {
        // Writes the translation view's text back to the translation path, then locks the view and
        // hides the save button, so confirmExit no longer prompts.
        val transText = binding.contentTransView.text?.toString()
        TextFileHelper.writeFileByPath(transText, audioEntity?.transPath)
        binding.titleSave.visibility = View.GONE
        binding.contentTransView.isFocusable = false
        binding.contentTransView.isFocusableInTouchMode = false
        ActivityUtils.hideSoftInput(this, binding.contentTransView)
        ToastUtils.show("已保存~")
    }

}
