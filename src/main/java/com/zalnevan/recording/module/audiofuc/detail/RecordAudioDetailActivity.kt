/*
 * Shows one saved recording: it plays the audio, shows or edits its transcribed text, and offers
 * VIP-gated tools for copying, translating, exporting and sharing. The id passed through start is
 * looked up in onParseExtras. initViews closes the screen when that lookup finds nothing;
 * otherwise it wires every control. Playback position lives in the shared progress field, in
 * milliseconds. A ValueAnimator advances it alongside the Player, and the two seek bars, the skip
 * buttons, the speed dialog and the loop handler all read and rewrite it. Conversion, save, rename
 * and docx export are started through BasicAudioOperatorViewModel and finished in LiveData
 * observers that dismiss the loading dialog and refresh the views.
 */
package com.zalnevan.recording.module.audiofuc.detail

import app.account.AccountSession
import recording.adapter.BaseRecyclerAdapter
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
import animation.ValueAnimatorUtils
import app.recording.helpers.RecordAudioHelper
import app.common.select.Player
import app.common.select.PlayerControls
import app.common.select.PlayerFactory
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.atotext.widget.RecordConvertSceneDialog
import com.zalnevan.recording.module.audiofuc.detail.objects.RecordAudioDetailTool
import com.zalnevan.recording.module.audiofuc.detail.objects.RecordAudioPlaySpeed
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordAudioRenameDialog
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordAudioTextSizeDialog
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordPlayerSettingDialog
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordShareToKindDialog
import com.zalnevan.recording.module.audiofuc.ttrans.RecordTextTranslateActivity
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ToastUtils
import app.recording.binding.RecordAudioDetailBinding
import app.keyboard.KeyboardHeightObserver
import listener.DebouncedClickListener
import logging.Logger
import app.recording.utils.MediaHelper
import app.basetool.SceneRepository
import app.share.FileShareHelper
import app.keyboard2.KeyboardVisibilityObserver
import app.textfile.TextFileHelper
import fontsize.FontSizeHelper
import app.detail.AudioDetailAdapter
import app.track.StatReporter
import app.audio.viewmodel.BasicAudioOperatorViewModel

/**
 * Implements KeyboardVisibilityObserver.Listener so the presenter can swap between the normal
 * player bar and the compact one shown while the keyboard is up.
 */
class RecordAudioDetailActivity: KiiBaseActivity<RecordAudioDetailBinding>(), KeyboardVisibilityObserver.Listener {
    companion object {
        private const val EXTRA_AUDIO_ID = "extra_audio_id"

        /**
         * The id goes into the extras only when it is non-empty. For a null or empty id the extra
         * is absent, onParseExtras looks up a null id, and initViews finishes the screen if that
         * lookup yields no entity.
         */
        fun start(context: Context?, id: String?) {
            val extras = Bundle()
            if (!id.isNullOrEmpty()) {
                extras.putString(EXTRA_AUDIO_ID, id)
            }
            ActivityUtils.startActivity(context, RecordAudioDetailActivity::class.java, extras)
        }
    }

    private val TAG = "RecordAudioDetailActivity"

    private val viewModel: BasicAudioOperatorViewModel by viewModels()

    // region ==================== 变量 ====================
    private var playSpeed: RecordAudioPlaySpeed = RecordAudioPlaySpeed.SPEED_1_00
    /**
     * Built at construction with this activity as its listener. It is attached in initData and
     * detached in onPreDestroy, so keyboard callbacks only arrive between those two calls.
     */
    private val presenter: KeyboardVisibilityObserver = KeyboardVisibilityObserver(this)
        .apply { this.setListener(this@RecordAudioDetailActivity) }

    // 播放器相关变量
    private var player: Player? = null
    private var audioEntity: RecordAudioEntity? = null
    private var loadingDialog: RecordLoadingDialog? = null
    /**
     * Loop flag set from the player settings dialog and read in onEnd to restart playback from
     * zero.
     */
    private var loop: Boolean = false
    private var adapter: AudioDetailAdapter? = null
    /**
     * The running progress animator. startPlayback always cancels the old one before creating a
     * new one, so two animators never write progress at once.
     */
    private var animator: ValueAnimator? = null
    /**
     * Playback position in milliseconds and the single value behind both seek bars and the time
     * label. The animator writes it during playback, the seek and skip controls overwrite it, and
     * startPlayback seeks the player to it.
     */
    private var progress: Int = 0
    /**
     * True while the user drags either seek bar. While it is set, the animator keeps updating
     * progress but stops pushing it into the views, so it does not fight the thumb.
     */
    private var tracking: Boolean = false
    // endregion

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return this.binding.statusBar
    }

    override fun inflateBinding(inflater: LayoutInflater): RecordAudioDetailBinding {
        return RecordAudioDetailBinding.inflate(inflater)
    }

    override fun onParseExtras(extras: Bundle?) {
        val id = extras?.getString(EXTRA_AUDIO_ID)
        // Stores whatever the helper returns for the id, possibly null. initViews checks it before
        // using it.
        this.audioEntity = RecordAudioHelper.getById(id)
    }

    override fun initData() {
        presenter.attach()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initViews() {
        KeyboardHeightObserver.attach(this)
        // Bails out before any listener is wired when no entity was found, so the rest of
        // initViews can use entity without null checks.
        val entity = audioEntity
        if (entity == null) {
            closeActivity()
            return
        }
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                confirmExit()
            }
        })
        // Saves the edited text. A false return means the save could not even start, so the screen
        // closes with a failure toast. On success the outcome arrives later through
        // saveTextResult.
        binding.titleSave.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val content = binding.contentView.getText()?.toString()
                if (!viewModel.saveText(audioEntity, content)) {
                    ToastUtils.show("保存失败~")
                    closeActivity()
                }
            }
        })
        // Closes the page after either outcome, so a failed save also leaves the screen and the
        // toast is the only sign of failure.
        viewModel.saveTextResult.observe(this) {
            if (it.first) {
                ToastUtils.show("保存成功~")
            } else {
                ToastUtils.show("保存失败~")
            }
            // 保存后关闭页面
            closeActivity()
        }
        // 标题支持重命名
        binding.titleView.setText(entity.fileName)
        binding.titleView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                StatReporter.logEvent("xiangqing_rename")
                showRenameDialog()
            }
        })
        // Non-VIP users are sent to the charge screen. VIP users go through the scene selection in
        // showConvertDialog.
        binding.nonButtonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (AccountSession.isVip()) {
                    showConvertDialog(audioEntity)
                } else {
                    StatReporter.logEvent("xqyulan_kaitong")
                    RecordVipChargeActivity.launch(this@RecordAudioDetailActivity, "audio_detail_click")
                }
            }
        })
        // 文字内容默认不可编辑
        binding.contentView.setFocusable(false)
        binding.contentView.setFocusableInTouchMode(false)
        refreshToolbar()
        // 工具栏
        binding.toolsView.layoutManager = GridLayoutManager(this, 5)
        adapter = AudioDetailAdapter(this)
        binding.toolsView.adapter = adapter
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val tool = adapter?.getItem(position)
                handleToolClick(tool)
            }
        })

        // 播放控制区域
        binding.playTime.text = formatTime(0)
        binding.totalTime.text = formatTime(entity.duration)
        // Toggles playback. The icon change comes from the player listener callbacks, not from
        // this click.
        binding.playView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                StatReporter.logEvent("xqyulan_bofang")
                if (player?.isPlaying() == true) {
                    pausePlayback()
                } else {
                    startPlayback()
                }
            }
        })

        // 键盘弹出时显示的播放控制
        binding.keyboardShowView.setPlayOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                StatReporter.logEvent("xqyulan_bofang")
                if (player?.isPlaying() == true) {
                    pausePlayback()
                } else {
                    startPlayback()
                }
            }
        })

        binding.speedView.visibility = View.VISIBLE
        binding.speedView.setImageResource(playSpeed.getImageRes())
        binding.speedView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showPlayerSettings()
            }
        })
        // Steps back 10000 ms, clamped at zero. For example, progress 4000 becomes -6000 and then
        // 0. When playing, it pauses first and restarts, so startPlayback seeks the player and
        // restarts the animator from the new position. Otherwise only the bars move and the next
        // play starts there.
        binding.backwardView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (player?.isPlaying() == true) {
                    pausePlayback()
                    progress -= 10000
                    if (progress < 0) {
                        progress = 0
                    }
                    binding.playSeekbar.setProgress(progress, true)
                    binding.keyboardShowView.setProgress(progress, true)
                    startPlayback()
                } else {
                    progress -= 10000
                    if (progress < 0) {
                        progress = 0
                    }
                    binding.playSeekbar.setProgress(progress, true)
                    binding.keyboardShowView.setProgress(progress, true)
                }
            }
        })
        binding.forwardView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The duration is a Long narrowed to Int. It is the upper clamp for the skip,
                // matching the seek bar maximum.
                val totalTime = (audioEntity?.duration ?: 0L).toInt()
                if (player?.isPlaying() == true) {
                    pausePlayback()
                    // Steps forward 10000 ms, clamped at the duration. For example, with duration
                    // 60000 and progress 55000 it becomes 60000. A start from there triggers the
                    // near-end reset in startPlayback and plays from zero.
                    progress += 10000
                    if (progress > totalTime) {
                        progress = totalTime
                    }
                    binding.playSeekbar.setProgress(progress, true)
                    binding.keyboardShowView.setProgress(progress, true)
                    startPlayback()
                } else {
                    progress += 10000
                    if (progress > totalTime) {
                        progress = totalTime
                    }
                    binding.playSeekbar.setProgress(progress, true)
                    binding.keyboardShowView.setProgress(progress, true)
                }
            }
        })

        // The seek bar works in milliseconds, so its maximum is the recording duration.
        binding.playSeekbar.setMax(entity.duration.toInt())
        binding.playSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Fires for both user drags and programmatic setProgress calls, so the time label
                // follows the animator as well as the thumb.
                binding.playTime.text = formatTime(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                tracking = true
            }

            // The new position is applied only when the drag ends. A playing player is paused and
            // restarted so it seeks to the chosen point. A stopped one just keeps the value for
            // the next start.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                tracking = false
                if (player?.isPlaying() == true) {
                    pausePlayback()
                    progress = seekBar?.progress ?: 0
                    startPlayback()
                } else {
                    progress = seekBar?.progress ?: 0
                }
                // Copies the result to the compact bar so both bars agree whichever one is visible
                // later.
                binding.keyboardShowView.setProgress(progress, true)
            }
        })

        binding.keyboardShowView.setMax(entity.duration.toInt())
        binding.keyboardShowView.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Pushes the value back into the compact view with animation turned off.
                binding.keyboardShowView.setProgress(progress, false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                tracking = true
            }

            // Same seek handling as the main bar, then copies the position to the main bar and the
            // time label.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                tracking = false
                if (player?.isPlaying() == true) {
                    pausePlayback()
                    progress = seekBar?.progress ?: 0
                    startPlayback()
                } else {
                    progress = seekBar?.progress ?: 0
                }
                binding.playTime.text = formatTime(progress.toLong())
                binding.playSeekbar.setProgress(progress)
            }
        })

        // 初始化播放器
        setupPlayer(entity)

        // Conversion result. On success, refreshToolbar re-reads the entity's text path and shows
        // the text. On failure, the view model's message is shown if present, otherwise a generic
        // one.
        viewModel.textResultLiveData.observe(this) {
            dismissLoading()
            if (it.first) {
                ToastUtils.show("转换成功~")
                refreshToolbar()
            } else {
                val msg = it.third
                if (!msg.isNullOrEmpty()) {
                    ToastUtils.show(msg)
                } else {
                    ToastUtils.show("转换失败~")
                }
            }
        }
        // Progress updates from the conversion feed the loading dialog, if one is open.
        viewModel.progressLiveData.observe(this) {
            loadingDialog?.refreshPercent(it)
        }

        // Whatever the result, the title shows the entity's current file name.
        viewModel.renameResultLiveData.observe(this) {
            // 不管什么结果，都尽量展示文件名吧~
            binding.titleView.setText(audioEntity?.fileName)
        }

        // The docx export runs in the background. The loading dialog opened in the SHARE_TEXT
        // branch is dismissed here, and the file is shared only when the export succeeded and
        // returned a file.
        viewModel.exportDocResultLiveData.observe(this) {
            dismissLoading()
            val exportFile = it.second
            if (it.first && exportFile != null) {
                FileShareHelper.shareFile(this, exportFile.absolutePath)
            } else {
                ToastUtils.show("分享失败~")
            }
        }

        // 会员状态变化后刷新
        AccountSession.getVipLiveData().observe(this) {
            refreshToolbar()
            adapter?.notifyDataSetChanged()
        }
        // Applies the stored font size level once all views are set up.
        applyTextSize(FontSizeHelper.getFontSize())
    }

    override fun onPreDestroy() {
        presenter.detach()
    }

    override fun onRelease() {
        // Resets and then stops the player when the base class releases the screen. Both calls are
        // skipped if no player was created.
        player?.reset()
        player?.stop()
    }

    private fun handleToolClick(tool: RecordAudioDetailTool?) {
        // Every tool, including a null one, is gated behind VIP. Non-VIP users only see the charge
        // screen.
        if (!AccountSession.isVip()) {
            RecordVipChargeActivity.launch(this, "audio_detail_click")
            return
        }
        when (tool) {
            // COPY_TEXT, EDIT_TEXT, TRANSLATE and SHARE_TEXT need an existing text file. They
            // check the entity's text path, not the on-screen text.
            RecordAudioDetailTool.COPY_TEXT -> {
                val filePath = audioEntity?.textPath
                if (filePath.isNullOrEmpty()) {
                    ToastUtils.show("需要先转换成文字~")
                } else {
                    StatReporter.logEvent("xqyulan_copytext")
                    val content = binding.contentView.getText()?.toString()
                    AppInfoHelper.copyText(this, content)
                    ToastUtils.show("已复制到剪切板")
                }
            }
            // Entering edit mode makes the save button visible. confirmExit treats that visibility
            // as the sign of unsaved edits.
            RecordAudioDetailTool.EDIT_TEXT -> {
                val filePath = audioEntity?.textPath
                if (filePath.isNullOrEmpty()) {
                    ToastUtils.show("需要先转换成文字~")
                } else {
                    StatReporter.logEvent("xqyulan_edittext")
                    binding.titleSave.visibility = View.VISIBLE
                    binding.contentView.isFocusable = true
                    binding.contentView.isFocusableInTouchMode = true
                    binding.contentView.requestFocus()
                }
            }
            RecordAudioDetailTool.TRANSLATE -> {
                val filePath = audioEntity?.textPath
                if (filePath.isNullOrEmpty()) {
                    ToastUtils.show("需要先转换成文字~")
                } else {
                    StatReporter.logEvent("xqyulan_tstext")
                    val content = binding.contentView.getText()?.toString()
                    RecordTextTranslateActivity.start(this, content)
                }
            }
            RecordAudioDetailTool.SHARE_TEXT -> {
                val filePath = audioEntity?.textPath
                if (filePath.isNullOrEmpty()) {
                    ToastUtils.show("需要先转换成文字~")
                } else {
                    StatReporter.logEvent("xqyulan_daochutext")
                    // 导出
                    val result = viewModel.exportToDocx(audioEntity?.textPath)
                    if (result) {
                        showTransDialog()
                    } else {
                        ToastUtils.show("分享失败~")
                    }
                }
            }
            RecordAudioDetailTool.SHARE_AUDIO -> {
                StatReporter.logEvent("xqyulan_daochuaudio")
                FileShareHelper.shareFile(this, audioEntity?.filePath)
            }
            RecordAudioDetailTool.SHARE_TO -> {
                // The share dialog calls back into handleToolClick, so the VIP gate and the
                // text-path checks run again for each choice.
                showShareDialog()
            }
            RecordAudioDetailTool.TEXT_SIZE -> {
                showTextSizeDialog()
            }
            else -> {}
        }
    }

    // 确认退出
    private fun confirmExit() {
        // The save button's visibility is the only edit-state flag. Once edit mode has been
        // entered, exit always asks for confirmation, even if nothing was typed.
        if (binding.titleSave.visibility == View.VISIBLE) {
            val dialog = RecordCommonUsualDialog()
            dialog.setContentString("当前编辑未保存，确定要退出吗？")
            dialog.setContentGravity(Gravity.CENTER)
            dialog.setOnDialogCallback(object: RecordCommonUsualDialog.CommonCallback {
                override fun onConfirm(canceledOnTouchOutside: Boolean) {
                    closeActivity()
                }
            })
            dialog.show(supportFragmentManager, "exit_to_save")
        } else {
            closeActivity()
        }
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3723000 gives 1 h, 2 min
     * and 3 s, which prints "01:02:03". Hours are not wrapped, so 100 hours prints as "100:00:00".
     */
    private fun formatTime(time: Long): String {
        val hours = time / (60 * 60 * 1000)
        val minutes = (time % (60 * 60 * 1000)) / (60 * 1000)
        val seconds = (time % (60 * 1000)) / 1000
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    // region ==================== Dialog ====================

    private fun showRenameDialog() {
        val dialog = RecordAudioRenameDialog()
        dialog.setCurrentName(MediaHelper.getFileName(audioEntity?.filePath, false))
        dialog.setRenameCallback(object : RecordAudioRenameDialog.RenameCallback {
            override fun onNameConfirmed(newName: String?) {
                // A null or empty name from the dialog is ignored. The title is refreshed only
                // through renameResultLiveData.
                if (!newName.isNullOrEmpty()) {
                    viewModel.renameAudio(audioEntity, newName)
                }
            }
        })
        dialog.show(supportFragmentManager, "rename_dialog")
    }

    private fun showShareDialog() {
        val shareDialog = RecordShareToKindDialog()
        shareDialog.setShareListener(object : RecordShareToKindDialog.ShareListener {
            override fun onShareText() {
                handleToolClick(RecordAudioDetailTool.SHARE_TEXT)
            }

            override fun onShareAudio() {
                handleToolClick(RecordAudioDetailTool.SHARE_AUDIO)
            }
        })
        shareDialog.show(supportFragmentManager, "share_to_kind")
    }

    private fun showTextSizeDialog() {
        val dialog = RecordAudioTextSizeDialog()
        dialog.setTextSizeSettingListener(object : RecordAudioTextSizeDialog.TextSizeListener {
            override fun onTextSizeSelected(fontSize: Int) {
                // The level is persisted first so later screens and reopenings use it, and then
                // applied here.
                FontSizeHelper.save(fontSize)
                applyTextSize(fontSize)
            }
        })
        dialog.show(supportFragmentManager, "text_size_setting")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyTextSize(level: Int) {
        // The level is mapped to an sp value, and the text size is set in sp units so it follows
        // the system font scale.
        val sizeSp = FontSizeHelper.textSizeOf(level)
        this.binding.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        adapter?.notifyDataSetChanged()
    }

    private fun showPlayerSettings() {
        val dialog = RecordPlayerSettingDialog()
        dialog.setLoop(loop)
        dialog.setSpeed(playSpeed)
        dialog.setCallback(object : RecordPlayerSettingDialog.SettingCallback {
            override fun onSettingChanged(loop: Boolean, speed: RecordAudioPlaySpeed) {
                // Loop only takes effect at the next onEnd. Speed is pushed to the player right
                // away.
                this@RecordAudioDetailActivity.loop = loop
                playSpeed = speed
                binding.speedView.setImageResource(speed.getImageRes())
                // Playback is restarted when playing so startPlayback builds a new animator whose
                // duration reflects the new speed. Otherwise the animator would keep the old pace.
                if (player?.isPlaying() == true) {
                    pausePlayback()
                    player?.setSpeed(playSpeed.speed)
                    startPlayback()
                } else {
                    player?.setSpeed(playSpeed.speed)
                }
            }
        })
        dialog.show(supportFragmentManager, "player_setting")
    }

    private fun showConvertDialog(entity: RecordAudioEntity?) {
        // Does nothing when there is no entity or no audio file path.
        if (entity != null && !entity.filePath.isNullOrEmpty()) {
            // When the user opted out of the scene prompt, the last selected scene is reused
            // without a dialog.
            if (SceneRepository.isConvertNoMoreTips()) {
                convertWithScene(entity, SceneRepository.getConvertSelectedScene())
            } else {
                val sceneDialog = RecordConvertSceneDialog()
                sceneDialog.setOnSelectListener(object : RecordConvertSceneDialog.SelectListener {
                    override fun onSceneSelected(sceneData: RecordYunSceneData) {
                        convertWithScene(entity, sceneData)
                    }
                })
                sceneDialog.show(supportFragmentManager, "convert_select_dialog")
            }
        }
    }

    private fun showTransDialog() {
        // Dismisses any previous loading dialog first, so loadingDialog refers to at most one
        // dialog and dismissLoading can always close it.
        dismissLoading()
        // Not cancelable by touching outside. It closes only when a result observer calls
        // dismissLoading.
        loadingDialog = RecordLoadingDialog().apply { setCancelOutside(false) }
        loadingDialog?.setShowDesc("正在转换...")
        loadingDialog?.show(supportFragmentManager, "trans_dialog")
    }

    private fun dismissLoading() {
        this.loadingDialog?.dismiss()
        this.loadingDialog = null
    }

    // endregion ==================== Dialog ====================

    override fun onKeyboardShown() {
        // While the keyboard is up, the compact player bar replaces the full one. Both bars are
        // kept at the same progress, so swapping loses no position.
        binding.keyboardShowView.visibility = View.VISIBLE
        binding.keyboardHiddenView.visibility = View.GONE
    }

    override fun onKeyboardHidden() {
        binding.keyboardShowView.visibility = View.GONE
        binding.keyboardHiddenView.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        confirmExit()
    }

    // region ==================== 播放器 ====================
    private fun setupPlayer(entity: RecordAudioEntity) {
        val filePath = entity.filePath
        // Without a file path, player stays null. Every later player call is null-safe, so
        // playback does nothing audible while the progress animation still runs.
        if (filePath.isNullOrEmpty()) {
            return
        }
        val media = PlayerFactory.createPlayer()
        player?.setSpeed(playSpeed.speed)
        // The file is loaded but not started. Playing begins only through startPlayback.
        media.playNormalFile(filePath, false)
        player = media
        // The callbacks only swap the play and pause icons on both bars. Progress itself is driven
        // by the animator.
        media.setListener(object : PlayerControls {
            override fun onPause() {
                binding.playView.setImageResource(R.mipmap.audio_detail_play_image)
                binding.keyboardShowView.setPlayImageResource(R.mipmap.audio_detail_play_image)
            }

            override fun onStop() {
                binding.playView.setImageResource(R.mipmap.audio_detail_play_image)
                binding.keyboardShowView.setPlayImageResource(R.mipmap.audio_detail_play_image)
            }

            override fun onStart() {
                binding.playView.setImageResource(R.mipmap.audio_detail_pause_image)
                binding.keyboardShowView.setPlayImageResource(R.mipmap.audio_detail_pause_image)
            }

            override fun onEnd() {
                binding.playView.setImageResource(R.mipmap.audio_detail_play_image)
                binding.keyboardShowView.setPlayImageResource(R.mipmap.audio_detail_play_image)
                // 支持循环播放
                if (loop) {
                    progress = 0
                    startPlayback()
                }
            }
        })
    }

    private fun startPlayback() {
        // Does nothing without an entity. Any running animator is cancelled first so only one
        // writes progress.
        val entity = audioEntity ?: return
        val piController = animator
        if (piController != null) {
            piController.cancel()
        }
        animator = null
        Logger.d(TAG,  "startPlayAction ${progress} ${entity.duration}")
        // Positions within 100 ms of the end count as finished and restart from zero. For example,
        // with duration 60000, progress 59950 becomes 0.
        if (progress + 100 >= entity.duration) {
            progress = 0
        }
        // Animates from the current position to the duration. Progress therefore comes from
        // elapsed animation time rather than being read from the player.
        val anim = ValueAnimatorUtils.ofProgress(progress,entity.duration.toInt())
        // Remaining time is divided by the speed so the animation keeps pace with faster playback.
        // For example, with duration 60000, progress 20000 and speed 2.0, the animation runs 20000
        // ms.
        anim.setDuration(((entity.duration - progress) / playSpeed.speed).toLong())
        anim.setInterpolator(LinearInterpolator())
        anim.addUpdateListener {
            val value = it.animatedValue
            // Only Int values are taken. Each tick updates progress, and it reaches the views only
            // when no drag is in progress.
            if (value != null && value is Int) {
                progress = value
                if (!tracking) {
                    binding.playSeekbar.setProgress(progress)
                    binding.playTime.setText(formatTime(progress.toLong()))
                    binding.keyboardShowView.setProgress(progress, true)
                }
            }
        }
        // The player is seeked to progress before play, and the animator is started after, so both
        // begin at the same position.
        player?.seekTo(progress)
        player?.play()
        anim.start()
        animator = anim
    }

    private fun pausePlayback() {
        Logger.d(TAG, "pausePlayAction")
        // Pausing cancels the animator, so progress keeps the last value it wrote and the next
        // start resumes from there.
        player?.pause()
        animator?.cancel()
        animator = null
    }

    // endregion ==================== 播放器 ====================

    // region ==================== 文本转换 ====================

    private fun refreshToolbar() {
        // Chooses between two states. With no text path, the content view is hidden and the
        // empty-state prompt shows a VIP or non-VIP variant. Otherwise the text file is read and
        // shown.
        val filePath = audioEntity?.textPath
        if (filePath.isNullOrEmpty()) {
            binding.contentView.visibility = View.GONE
            binding.nonContainer.visibility = View.VISIBLE
            if (AccountSession.isVip()) {
                binding.nonImageView.setImageResource(R.mipmap.audio_detail_totext_vip_image)
                binding.nonTextView.visibility = View.GONE
                binding.nonButtonView.setText("转成文字")
            } else {
                binding.nonImageView.setImageResource(R.mipmap.audio_detail_totext_non_image)
                binding.nonTextView.visibility = View.VISIBLE
                binding.nonButtonView.setText("开通会员转文字")
            }
        } else {
            // Reloads the text from disk on every refresh, so after conversion or a VIP change the
            // view shows the file's current contents.
            val content = TextFileHelper.readFileTextByPath(filePath)
            binding.contentView.visibility = View.VISIBLE
            binding.contentView.setText(content)
            binding.nonContainer.visibility = View.GONE
        }
    }

    fun convertWithScene(entity: RecordAudioEntity?, sceneData: RecordYunSceneData?) {
        // Pauses first so the animator and player stop while the conversion runs. A false return
        // means the request never started, and the failure toast is shown at once.
        pausePlayback() // 暂停播放
        val convertResult = viewModel.convertToText(entity, sceneData)
        if (convertResult) {
            showTransDialog()
        } else {
            ToastUtils.show("转换失败~")
        }
    }

    // endregion ==================== 文本转换 ====================
}
