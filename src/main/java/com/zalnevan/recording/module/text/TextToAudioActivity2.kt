/*
 * Runs a text-to-speech editing screen in which the user types or imports text, chooses a speaker,
 * a background track and voice settings, then converts the text and plays the result. A tap on
 * play or save validates the text and creates a TtsEngine with ttsCallback attached. The engine's
 * success path publishes either the finished speech file or a background source through
 * TtsViewModel LiveData fields. The observers registered in setupViews react to those fields.
 * Playback runs through AudioPlayerManager, and a main-thread handler ticks the 0–1000 seek bar
 * once a second. Results from the picker screens update shared selection fields, and every change
 * that alters the output clears the converted flag so the next tap converts again.
 */
package com.zalnevan.recording.module.text

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.baidu.mobstat.StatService
import com.zalnevan.recording.R
import com.zalnevan.recording.common.widget.CommonConfirmDialog
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.data.bean.BaiduOcrResult
import com.zalnevan.recording.module.text.act.TextFileImportActivity
import com.zalnevan.recording.module.text.act.TextTemplateActivity
import com.zalnevan.recording.module.text.act.VoiceBgmActivity
import com.zalnevan.recording.module.text.act.VoiceSpeakerActivity
import com.zalnevan.recording.module.text.data.FileInsertExtra
import com.zalnevan.recording.module.text.data.NetBgmVoice.BgmVoiceItem
import com.zalnevan.recording.module.text.data.SoundEffect.SoundItem
import com.zalnevan.recording.module.text.data.TextTemplate.TemplateItem
import com.zalnevan.recording.module.text.data.VoiceSpeaker
import com.zalnevan.recording.module.text.manager.PolyphonicManager
import com.zalnevan.recording.module.text.widget.CustomEditText
import com.zalnevan.recording.module.text.widget.VoiceSettingDialog
import com.zalnevan.recording.module.vip.VipRechargeActivity
import com.dordenia.common.app.KiiBaseActivity
import app.AppConfig
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import logging.Logger
import lib.common.core.permission.PermissionUtils
import resource.ResourceManager
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.FileUtils
import lib.recorder.app.base.format.TimeFormatter
import lib.recorder.app.base.player.AudioPlayerManager
import lib.recorder.app.base.player.PlaybackEventHost
import lib.recorder.app.databinding.ActivityTextToAudio2Binding
import lib.recorder.app.module.member.VipHelper
import lib.recorder.app.module.params.TtsParamsFactory
import lib.recorder.app.module.service.trial.VipTrialManager
import lib.recorder.app.module.speech.engine.TtsEngine
import lib.recorder.app.module.stat.EventTracker
import lib.recorder.app.module.texttts.ClearTextListener
import lib.recorder.app.module.texttts.ConvertPermissionCallback
import lib.recorder.app.module.texttts.ConvertStateObserver
import lib.recorder.app.module.texttts.CopyTextListener
import lib.recorder.app.module.texttts.CutTextListener
import lib.recorder.app.module.texttts.ImportPermissionCallback
import lib.recorder.app.module.texttts.InsertSoundListener
import lib.recorder.app.module.texttts.PasteTextListener
import lib.recorder.app.module.texttts.SelectAllListener
import lib.recorder.app.module.texttts.TextToAudioManager
import lib.recorder.app.module.texttts.TtsErrorObserver
import lib.recorder.app.module.texttts.TtsFileObserver
import lib.recorder.app.module.texttts.TtsPlayObserver
import lib.recorder.app.module.texttts.TtsProgressObserver
import lib.recorder.app.module.texttts.TtsResultObserver
import lib.recorder.app.module.texttts.TtsSaveObserver
import lib.recorder.app.module.texttts.TtsStatusObserver
import lib.recorder.app.module.texttts.VoiceSettingCallback
import lib.recorder.app.module.texttts.model.BgmViewModel
import lib.recorder.app.module.texttts.model.TtsViewModel
import lib.recorder.app.module.texttts.model.VoiceViewModel
import lib.recorder.app.module.vipdialog.VipDialogManager
import lib.recorder.app.module.vipdialog.dosage.VipDosageManager
import java.io.File
import java.io.Serializable
import java.util.HashSet

/**
 * Hosts all editor state. Selections, voice settings and the output path live in plain fields that
 * the click handlers, onActivityResult and the engine callback read and write, so every access is
 * expected on the main thread.
 */
class TextToAudioActivity2 : KiiBaseActivity<ActivityTextToAudio2Binding>() {

    /**
     * Guards startConversion against re-entry. It is set only after the text, length and network
     * checks pass, and it is cleared on invalid content, at the end of startConversion, in
     * ttsCallback.onError and in onReset.
     */
    private var isConverting = false
    /**
     * Set after a play error or when playback completes. The next play tap clears it and calls
     * resetProgress, so playback restarts from zero.
     */
    private var needsPlaybackRestart = false
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. While it is true,
     * resetProgress does nothing.
     */
    private var isSeeking = false

    /**
     * Only dismissed in this class. dismissSourceLoadingDialog nulls the reference after
     * dismissing it.
     */
    private var sourceLoadingDialog: CommonLoadingDialog? = null
    /**
     * Created on first use. playbackCallback is attached in setupViews, and the player is released
     * both in onReset and after a play error.
     */
    private val mAudioPlayerManager: AudioPlayerManager by lazy { AudioPlayerManager() }

    private val ttsViewModel: TtsViewModel by viewModels()
    private val mVipDialogManager: VipDialogManager by lazy { VipDialogManager() }
    private val mVipTrialManager: VipTrialManager by lazy { VipTrialManager() }
    private var loadingDialog: CommonLoadingDialog? = null
    // VIP状态
    private var isVip: Boolean = false

    /**
     * Used only by mixWithBgm, which tells it the current network or imported background before
     * mixing.
     */
    private val dosageViewModel: BgmViewModel by viewModels()
    private val bgmViewModel: VoiceViewModel by viewModels()
    /**
     * Consulted by the save button before a paid conversion. Only its limit flag decides whether
     * saving goes ahead.
     */
    private val mVipDosageManager: VipDosageManager by lazy { VipDosageManager() }

    /**
     * 文字转语音核心引擎
     */
    private var ttsTask: TtsEngine? = null

    /**
     * 是否有未保存修改
     */
    private var hasUnsavedText: Boolean = false

    /**
     * 输入框内的插入消息
     */
    private var insertExtras: HashSet<FileInsertExtra>? = null

    /**
     * Holds the last sound effect inserted from the sound picker. Its filePath is copied into the
     * FileInsertExtra for that marker.
     */
    private var selectedSound: SoundItem? = null
    /**
     * The network or local background track. It and selectedAudioFile are mutually exclusive,
     * because onActivityResult clears one whenever it sets the other. onSuccess branches on its
     * url and type.
     */
    private var selectedBgm: BgmVoiceItem? = null
    /**
     * The imported audio file used as background. onSuccess sends its path to bgmPathData only
     * when that file exists on disk.
     */
    private var selectedAudioFile: AudioFile? = null
    /**
     * Seeds the input box in setupViews and is replaced when a template is picked.
     */
    private var selectedTemplate: TemplateItem? = null

    private val logTag = "TextToAudioActivity2"
    private var speed: String = "5"
    private var srcVolume: String = "5"
    private var pitch: String = "5"
    /**
     * Only the exact value "WAV" selects the .wav extension, in both startConversion and
     * mixWithBgm. Any other value selects .mp3.
     */
    private var audioFormat: String = "MP3"
    private var bgmVolume: String = "5"

    /**
     * The first female speaker is the default, and it is marked selected so the speaker picker
     * opens with it highlighted.
     */
    private var selectedSpeaker: VoiceSpeaker = TextToAudioManager.SPEAKERS_NV[0]
        .also { it.setSelected(true) }


    private var textSegments = arrayListOf<String>()
    /**
     * Stays empty until the engine reports success. From then on it is the file that play opens,
     * the speech input handed to mixAudio, and the file deleteOutputFile removes on exit.
     */
    private var outputFilePath: String = ""

    /**
     * Runs on the main looper. While playing, MSG_PROGRESS reschedules itself every 1000 ms until
     * it is removed.
     */
    private val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Only MSG_PROGRESS is handled and any other message is ignored. Passing 0L makes
        // updateProgress use the player's own duration as the total.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PROGRESS -> {
                    // 刷新播放进度
                    updateProgress(0L)
                    // Re-arming here keeps the loop alive. It stops only when MSG_PROGRESS is
                    // removed, which happens in onPlayError, onPlayComplete, onReset and the
                    // seek-bar handlers.
                    sendEmptyMessageDelayed(MSG_PROGRESS, 1000)
                }
            }
        }
    }

    /**
     * For non-VIP users any edit menu item routes to the recharge page; onResume removes this
     * listener for VIP users.
     */
    private val editMenuListener =
        object : CustomEditText.OnEditMenuClickListener {
            // itemId is ignored, so every menu item leads to the same recharge page.
            override fun onMenuItemSelected(itemId: Int) {
                VipRechargeActivity.start(this@TextToAudioActivity2, "text_to_audio2_copy")
            }
        }
    /**
     * Attached to each new TtsEngine in startConversion. Its branches feed the view model fields
     * that the observers in setupViews listen to.
     */
    private val ttsCallback = object : TtsEngine.TtsCallback {

        override fun onError(id: Int, msg: String) {
            isConverting = false
            // Clears the busy flag first so a later tap can start a new conversion after a
            // failure.
            getTtsViewModel().onConvertFailed("转换失败")

            Logger.info("TelroLixActivity", "tts onError $msg")
        }

        override fun onSuccess(destFilePath: String) {
            Logger.info("TelroLixActivity", "tts onSuccess $destFilePath")

            // Picks the mix source. No network BGM and no existing imported file publishes the
            // speech file directly. An imported file or a local (type 1) BGM goes to bgmPathData.
            // Anything else is downloaded and then mixed.
            if (selectedBgm?.url.isNullOrEmpty()) {
                // This test is reached only when the background has no url. The path is null when
                // no file was imported, and an imported file that has since been deleted also
                // falls through to the plain-speech branch.
                if (!FileUtils.isFileExist(selectedAudioFile?.path)) {
                    // 没有选择背景音乐
                    outputFilePath = destFilePath
                    // Publishing here reaches TtsFileObserver, which setupViews registered on
                    // ttsFileData.
                    getTtsViewModel().ttsFileData.j(destFilePath)
                } else {
                    // 导入的本地音频
                    outputFilePath = destFilePath
                    // bgmPathData is observed by TtsPlayObserver. The speech file stays in
                    // outputFilePath so that it can be mixed with this path.
                    getTtsViewModel().bgmPathData.j(selectedAudioFile?.path)
                }
            } else if (selectedBgm?.type == 1) {
                // 本地音乐
                outputFilePath = destFilePath
                getTtsViewModel().bgmPathData.j(selectedBgm?.url)
            } else {
                // 网络背景音乐混音
                outputFilePath = destFilePath
                // The non-null assertions hold because a non-empty url was just found, and that is
                // only possible when selectedBgm is non-null.
                getTtsViewModel().downloadBgmAndMix(
                    selectedBgm!!.url,
                    selectedBgm!!.name,
                    selectedBgm!!.fileKey
                )
            }
        }

        // Logs each value. Only the UI update depends on the page state.
        override fun onConvertProgress(progress: Int) {
            Logger.info("TelroLixActivity", "tts onConvertProgress $progress")
            if (isPageEnabled()) {
                // Engine callbacks may arrive off the main thread, so the UI update is posted, and
                // skipped once the page is no longer enabled.
                postRunnable({ updateProgress(progress.toLong()) })
            }
        }

        // Only logs. No UI state changes when synthesis begins.
        override fun onSynthesizeStart() {
            Logger.info("TelroLixActivity", "tts onSynthesizeStart 准备开始合成")
        }

    }

    /**
     * Tears down dialogs, playback, the engine and the insert markers. All of it sits in one try,
     * so an exception in an early step is logged and the remaining steps are skipped.
     */
    override fun onReset() {
        try {
            dismissSourceLoadingDialog()
            dismissLoadingDialog()
            // Pauses before release so the play button reflects the stopped state. Handler
            // callbacks are then cleared so no progress tick touches a released player.
            if (mAudioPlayerManager.isPlaying()) mAudioPlayerManager.pause()
            updatePlayButton()
            isConverting = false
            // Released only after the button has been updated, since updatePlayButton queries the
            // player.
            mAudioPlayerManager.release()
            uiHandler.removeCallbacksAndMessages(null)

            // The engine is released here as well, since it may still be synthesizing when the
            // page resets.
            ttsTask?.release()

            // Both the markers and the unsaved flag are cleared, so a reset page never prompts on
            // exit.
            insertExtras?.clear()
            insertExtras = null
            hasUnsavedText = false
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }

    /**
     * Supplies the view binding that the base class exposes as binding.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityTextToAudio2Binding.inflate(inflater)
    }

    /**
     * Wires the observers, the player callback and every click and text listener, then seeds the
     * text box and reads the VIP state last.
     */
    override fun setupViews() {
        // Created here because onTextChanged and the sound insertion both only act on a non-null
        // set.
        insertExtras = hashSetOf()

        // Each observer is given this activity. ttsFileData and bgmPathData are filled from
        // ttsCallback.onSuccess, so these registrations must exist before the first conversion can
        // finish.
        ttsViewModel.convertStateData.observe(this, ConvertStateObserver(this))
        ttsViewModel.ttsResultData.observe(
            this,
            TtsResultObserver(this)
        )
        ttsViewModel.ttsStatusData.observe(
            this,
            TtsStatusObserver(this)
        )
        ttsViewModel.ttsFileData.observe(this, TtsFileObserver(this))
        ttsViewModel.ttsProgressData.observe(
            this,
            TtsProgressObserver(this)
        )
        ttsViewModel.ttsErrorData.observe(this, TtsErrorObserver(this))
        ttsViewModel.ttsSaveData.observe(
            this,
            TtsSaveObserver(this)
        )
        ttsViewModel.bgmPathData.observe(this, TtsPlayObserver(this))

        // Player events keep the play icon, the restart flag and the tick loop in step with the
        // real playback state.
        mAudioPlayerManager.playbackCallback = object : PlaybackEventHost.PlaybackCallback {

            // The player is released and flagged for restart so the next tap rewinds.
            // Foreign-language speakers get a specific hint because playback failures are reported
            // with that message for them.
            override fun onPlayError() {
                mAudioPlayerManager.release()
                needsPlaybackRestart = true
                uiHandler.removeMessages(MSG_PROGRESS)
                if (TextToAudioManager.isForeignSpeaker(selectedSpeaker)) {
                    ToastUtils.showLong("请将主播更换为非外语主播")
                } else {
                    ToastUtils.showLong("音频播放失败!")
                }
            }

            // Start and pause events only refresh the icon. The tick loop is started by the play
            // tap itself.
            override fun onPlayStart() {
                updatePlayButton()
            }

            override fun onPlayPause() {
                updatePlayButton()
            }

            // Pauses at the end and zeroes the display. The tick loop is stopped so it does not
            // overwrite the zero.
            override fun onPlayComplete() {
                updatePlayButton()
                mAudioPlayerManager.pause()
                needsPlaybackRestart = true
                updateProgress(0)
                uiHandler.removeMessages(MSG_PROGRESS)
            }
        }

        // Initial labels: the generic background caption and the default speaker's name.
        binding.bgmNameView.text = "背景音乐"
        binding.speakerNameView.text = selectedSpeaker.name
        // 返回
        binding.backView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                pausePlayback()
                confirmExit()
            }
        })
        // 主播
        binding.speakerNameView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                pausePlayback()
                if (isPageEnabled()) {
                    if (!NetworkUtils.isNetworkAvailable(this@TextToAudioActivity2)) {
                        ToastUtils.show("请连网后重试!")
                    } else {
                        val speaker = selectedSpeaker
                        try {
                            val intent = Intent(
                                this@TextToAudioActivity2,
                                VoiceSpeakerActivity::class.java
                            )
                            val bundle = Bundle()
                            bundle.putSerializable(
                                "intent_speaker_select_key",
                                speaker
                            )
                            intent.putExtras(bundle)
                            this@TextToAudioActivity2.startActivityForResult(
                                intent,
                                REQUEST_SPEAKER_SELECT
                            )
                        } catch (e: Throwable) {
                            Logger.error("Utils.runSafety", e)
                        }
                    }
                }
            }
        })
        // 参数设置
        binding.voiceSettingView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                onStatEvent("telrolix_voiceset")
                pausePlayback()
                // 参数设置
                val dialog = VoiceSettingDialog(
                    speed,
                    srcVolume,
                    pitch,
                    bgmVolume,
                    audioFormat
                )
                dialog.setVoiceSettingListener(VoiceSettingCallback(this@TextToAudioActivity2))
                dialog.show(
                    supportFragmentManager,
                    "voice_setting"
                )
            }
        })
        // 文本模板
        binding.textTemplateView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                onStatEvent("telrolix_textmuban")
                pausePlayback()
                if (isPageEnabled()) {
                    if (!NetworkUtils.isNetworkAvailable(this@TextToAudioActivity2)) {
                        ToastUtils.show("请连网后重试!")
                    } else {
                        try {
                            val intent = Intent(
                                this@TextToAudioActivity2,
                                TextTemplateActivity::class.java
                            )
                            startActivityForResult(
                                intent,
                                REQUEST_TEXT_SELECT
                            )
                        } catch (e: Throwable) {
                            Logger.error("Utils.runSafety", e)
                        }
                    }
                }
            }
        })
        // 背景音乐
        binding.bgmNameView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                pausePlayback()
                if (isPageEnabled()) {
                    if (!NetworkUtils.isNetworkAvailable(this@TextToAudioActivity2)) {
                        ToastUtils.show("请连网后重试!")
                    } else {
                        val bgm = selectedBgm
                        val audioFile = selectedAudioFile
                        try {
                            val intent = Intent(
                                this@TextToAudioActivity2,
                                VoiceBgmActivity::class.java
                            )
                            // The current choices are handed over through static fields rather
                            // than the intent, so the picker can preselect them.
                            VoiceBgmActivity.preselectedBgm = bgm
                            VoiceBgmActivity.preselectedAudioFile =
                                audioFile
                            startActivityForResult(
                                intent,
                                REQUEST_BGM_SELECT
                            )
                        } catch (e: Throwable) {
                            Logger.error("Utils.runSafety", e)
                        }
                    }
                }
            }
        })
        // 导入文字
        binding.importTextView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                onStatEvent("telrolix_daorutext")

                pausePlayback()

                if (isPageEnabled()) {
                    // Importing is VIP-only. The storage permission is requested before the import
                    // list is opened.
                    if (!VipHelper.isVip()) {
                        // 未购买vip, 提示
                        mVipDialogManager.showVipTip(
                            this@TextToAudioActivity2,
                            "vip_tip_dialog_wzzyy_drwd"
                        )
                    } else {
                        //检测权限
                        if (!PermissionUtils.hasStoragePermission(
                                this@TextToAudioActivity2
                            )
                        ) {
                            PermissionUtils.requestPermissions(
                                this@TextToAudioActivity2,
                                PermissionUtils.STORAGE_PERMISSIONS,
                                ImportPermissionCallback(this@TextToAudioActivity2)
                            )
                        } else {
                            // 跳转到导入文件list
                            val intent = Intent(
                                this@TextToAudioActivity2,
                                TextFileImportActivity::class.java
                            )
                            startActivityForResult(
                                intent,
                                REQUEST_DOC_IMPORT
                            )
                        }
                    }
                }
            }
        })

        // 编辑文本
        binding.textInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every edit invalidates the converted audio, because it no longer matches the
                // text.
                resetPlaybackState()
                // Reads the whole box rather than the changed slice s. The count therefore always
                // reflects the full trimmed text.
                val pasteContent = binding.textInputView.text?.toString()?.trim()

                // When the box is empty after trimming, all inserted sound and polyphonic markers
                // are dropped along with the text.
                if (pasteContent.isNullOrEmpty()) {
                    binding.wordCountView.text = "0字"
                    // The old set is cleared and then replaced by a fresh empty one, so later
                    // sound insertions still have a non-null set to add to.
                    insertExtras?.clear()
                    insertExtras = hashSetOf()
                } else {
                    hasUnsavedText = true
                    val inputCount = pasteContent.length
                    // The count is of trimmed characters, matching the length rule used when
                    // converting.
                    binding.wordCountView.text = "${inputCount}字"
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // 开始播放暂停
        binding.playButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (getTtsViewModel().convertedData.value == true) {
                    // 播放
                    if (mAudioPlayerManager.isPlaying()) {
                        // 当前正在播放, 则暂停播放
                        mAudioPlayerManager.pause()
                    } else {
                        // 停止播放, 则恢复播放
                        if (needsPlaybackRestart) {
                            needsPlaybackRestart = false
                            resetProgress()
                        }
                        // Plays whatever outputFilePath currently names, which is the speech file
                        // recorded by onSuccess.
                        mAudioPlayerManager.play(outputFilePath)
                        // Starts the one-second progress loop alongside playback.
                        uiHandler.sendEmptyMessage(MSG_PROGRESS)
                    }
                    // Runs after both pause and play, so the icon always matches the player.
                    updatePlayButton()
                } else {
                    // 转换
                    convertWithPermission(false)
                }
            }
        })

        // 保存
        binding.saveView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                pausePlayback()
                // Saving needs VIP. It is also blocked once the monthly usage limit is reached;
                // otherwise a full conversion runs.
                if (!isVip) {
                    // 去开通会员
                    VipRechargeActivity.start(
                        this@TextToAudioActivity2,
                        "text_to_audio2_save"
                    )
                } else {
                    // The callback's times and rightUsable values are not consulted. Only
                    // isDosageLimitReach decides.
                    mVipDosageManager.checkDosage(
                        3,
                        object : VipDosageManager.UseCallback {
                            override fun onResult(
                                times: Int,
                                isDosageLimitReach: Boolean,
                                rightUsable: Boolean
                            ) {
                                if (isDosageLimitReach) {
                                    ToastUtils.show("您当月使用量已达上限，暂不可用")
                                    return
                                }
                                convertWithPermission(true)
                            }
                        })
                }
            }
        })

        // The bar runs on a fixed 0–1000 scale, so positions and progress are always per-mille of
        // the duration, never milliseconds.
        binding.progressSeekBar.setMax(1000)
        // Seek handling is split: onProgressChanged moves the player, and the touch start and stop
        // handlers restart the tick loop.
        binding.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                i: Int,
                b: Boolean
            ) {
                // Only user drags seek the player. Progress set from code (updateProgress,
                // resetProgress) must not feed back into seekTo.
                if (!b) return

                // A zero duration gives position 0, so no division by zero happens here.
                val duration = mAudioPlayerManager.getDuration().toLong()
                // Converts the per-mille bar value into a position in ms. For example, a 60000 ms
                // track with the bar at 250 seeks to 15000 ms. The multiply is done in Long before
                // dividing so large durations do not lose precision.
                val position = duration * i / 1000L
                // Since i is at most 1000, the position never exceeds the duration, so converting
                // it back to Int cannot overflow.
                mAudioPlayerManager.seekTo(position.toInt())
                binding.positionView.text = TimeFormatter.formatDuration(position)
                binding.durationView.text = TimeFormatter.formatDuration(duration)
            }

            // Marks the drag so resetProgress leaves the bar alone, then restarts the tick loop
            // from a clean state.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
                // Any pending tick is removed before sending a new one so that only one progress
                // loop ever runs.
                uiHandler.removeMessages(MSG_PROGRESS)
                uiHandler.sendEmptyMessage(MSG_PROGRESS)
                updatePlayButton()
            }

            // A missing network connection only raises a toast. The drag flag is still cleared and
            // the tick loop restarted, whether or not audio is playing.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (!NetworkUtils.isNetworkAvailable(
                        this@TextToAudioActivity2
                    )
                ) {
                    ToastUtils.showLong(ResourceManager.getString(R.string.net_error_tip))
                }
                isSeeking = false
                uiHandler.removeMessages(MSG_PROGRESS)
                uiHandler.sendEmptyMessage(MSG_PROGRESS)
                updatePlayButton()
            }
        })

        // Opens the recharge page directly. onResume hides this banner for VIP users.
        binding.vipBannerView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                VipRechargeActivity.start(
                    this@TextToAudioActivity2,
                    "vip_tip_dialog_wzzyy_db"
                )
            }
        })
        // Each text tool is a separate listener that receives the activity, so all of them act on
        // the same input box and state.
        binding.clearTextView.setOnClickListener(ClearTextListener(this))
        binding.copyTextView.setOnClickListener(CopyTextListener(this))
        binding.pasteTextView.setOnClickListener(PasteTextListener(this))
        binding.cutTextView.setOnClickListener(CutTextListener(this))
        binding.selectAllView.setOnClickListener(SelectAllListener(this))
        binding.insertSoundView.setOnClickListener(InsertSoundListener(this))

        // Clears any document text left from an earlier import, so a later import result cannot
        // reuse it.
        TextToAudioManager.lastInputText = ""
        // A template chosen before setup seeds the box without taking focus.
        setInputText(selectedTemplate?.content ?: "", true)
        // Reads the VIP state once setup is done. onResume reads it again each time the page
        // returns.
        isVip = VipHelper.isVip()
    }

    /**
     * Consumes the static pendingOcrResult exactly once. It is nulled before any check, so a
     * result is never applied twice.
     */
    override fun loadData() {
        val ocrResult = pendingOcrResult
        pendingOcrResult = null
        if (ocrResult == null) return
        // With no OCR result or no recognized words, the box is left untouched and the unsaved
        // flag is not set.
        if (ocrResult.wordsResult.isNullOrEmpty()) return
        hasUnsavedText = true
        val stringBuilder = StringBuilder()
        // Non-empty recognized lines are joined, each ending in a newline. Empty entries are
        // skipped so they add no blank lines.
        for (item in ocrResult.wordsResult!!) {
            if (!item.words.isNullOrEmpty()) {
                stringBuilder.append(item.words).append("\n")
            }
        }
        val ocrResultSrc = stringBuilder.toString()
        // Guards the case where every recognized entry was empty, which leaves the box unchanged
        // even though hasUnsavedText was already set.
        if (ocrResultSrc.isNotEmpty()) {
            setInputText(ocrResultSrc)
        }
    }

    /**
     * Returns the status bar placeholder view to the base class.
     */
    override fun getTargetView(): View {
        return binding.statusBarView
    }

    /**
     * 退出提示框
     */
    fun confirmExit() {
        // Exiting with unsaved text asks first. "Exit" discards the generated file; "Save" needs
        // VIP and runs a full conversion instead of leaving.
        if (hasUnsavedText) {
            // The dialog's negative button means exit and its confirm button means save. The
            // dialog is shown only when hasUnsavedText is true.
            val contentDialog =
                CommonConfirmDialog()
            contentDialog.setContent("文件尚未保存，确定要退出吗？")
            contentDialog.setBtnNegativeText("退出")
            contentDialog.setBtnConfirmText("保存")
            contentDialog.setNegativeClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // The output file is deleted before finishing, the same as on the no-prompt
                    // path below.
                    deleteOutputFile()
                    ActivityUtils.finishActivity(this@TextToAudioActivity2)
                }
            })
            contentDialog.setOnCommonDialogListener(object : CommonConfirmDialog.ConfirmListener {
                // Confirming does not finish the page. The user stays while the recharge page or
                // the conversion runs.
                override fun onConfirm() {
                    if (!isVip) {
                        // 去开通会员
                        VipRechargeActivity.start(
                            this@TextToAudioActivity2,
                            "text_to_audio2_tk_save"
                        )
                    } else {
                        convertWithPermission(true)
                    }
                }
            })
            contentDialog.show(supportFragmentManager, "tip_save")
        } else {
            // The temporary output is deleted on every exit path, so generated audio does not
            // accumulate.
            deleteOutputFile()
            ActivityUtils.finishActivity(this)
        }
    }

    /**
     * Deletes only an existing regular file, ignores the result of delete and logs any exception.
     */
    private fun deleteOutputFile() {
        // An empty path means nothing was generated yet.
        if (outputFilePath.isEmpty()) return
        val outputFile =
            File(outputFilePath)
        try {
            if (outputFile.exists() && outputFile.isFile) {
                outputFile.delete()
            }
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }

    /**
     * 上报统计事件：百度统计及自有统计
     */
    private fun onStatEvent(eventId: String) {
        // subEvent is always empty, so every event is reported without a sub-label.
        val subEvent = ""
        try {
            // A blank event is not sent to Baidu Statistics but is still passed to EventTracker.
            // Baidu failures are swallowed so the tracker call still runs.
            if (eventId.isNotBlank()) {
                try {
                    if (AppConfig.debugMode) {
                        Logger.debug("BaiduStatManager", "onEvent->$eventId, sub=$subEvent")
                    }
                    StatService.onEvent(AppConfig.application.applicationContext, eventId, subEvent)
                } catch (e: Throwable) {
                    // 忽略百度统计异常
                }
            }
            EventTracker.track(eventId, subEvent)
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }

    /**
     * Refreshes the icon even when nothing was playing, so callers can use it as a general sync.
     */
    private fun pausePlayback() {
        if (mAudioPlayerManager.isPlaying()) {
            mAudioPlayerManager.pause()
        }
        updatePlayButton()
    }

    /**
     * Both the preview and the save path enter here. The isPay flag travels to
     * ConvertPermissionCallback together with the activity when permission still has to be
     * granted.
     */
    private fun convertWithPermission(isPay: Boolean) {
        // Any earlier result is invalidated first, so the play button will not replay stale audio
        // while permission or conversion is pending.
        getTtsViewModel().setConverted(false)
        if (!PermissionUtils.hasStoragePermission(this)) {
            PermissionUtils.requestPermissions(
                this,
                PermissionUtils.STORAGE_PERMISSIONS,
                ConvertPermissionCallback(this, isPay)
            )
        } else {
            startConversion(isPay)
        }
    }

    /**
     * Both dismiss helpers use dismissAllowingStateLoss, so they are not tied to whether state has
     * already been saved.
     */
    fun dismissSourceLoadingDialog() {
        // Dismissal is skipped once the page is not enabled. Otherwise the reference is cleared so
        // a later show creates a new dialog.
        if (!isPageEnabled()) return
        sourceLoadingDialog?.let {
            it.dismissAllowingStateLoss()
            sourceLoadingDialog = null
        }
    }

    /**
     * Nulling loadingDialog lets startConversion create a fresh dialog on every run.
     */
    fun dismissLoadingDialog() {
        if (!isPageEnabled()) return
        loadingDialog?.let { dialog ->
            dialog.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    /**
     * 开始转换 pay 预览走的是0, 保存走的是1
     *
     * @param isPay
     */
    fun startConversion(isPay: Boolean) {
        // 获取编辑框内容
        getTtsViewModel().previewModeData.j(!isPay)
        val pasteContent = binding.textInputView.text?.toString()?.trim()

        // Rejects re-entry while a conversion is being set up. The flag is cleared again at the
        // end of this method, after synthesis has been started.
        if (isConverting) {
            // A second tap during setup only shows a toast. The preview flag set above has already
            // been updated by then.
            ToastUtils.show("正在转换中...")
            return
        }

        if (pasteContent.isNullOrEmpty()) {
            ToastUtils.show("没有内容可以转换")
            return
        }

        // 判断输入字数
        if (pasteContent.length > 10000) {
            // For example, 10001 trimmed characters are rejected, while exactly 10000 are
            // accepted.
            ToastUtils.show("转换的文字不能超过10000字哦，您可以分批转换")
            return
        }

        // The network is checked before isConverting is set, so this return leaves no flag or
        // dialog behind.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showLong(ResourceManager.getString(R.string.net_error_tip))
            return
        }

        // The loading dialog is shown before the content validity check, so that check must
        // dismiss it and reset the flag on every early return.
        isConverting = true
        // Any earlier loading dialog is dropped before a new one is shown. Tapping outside does
        // not cancel it.
        if (isPageEnabled()) {
            dismissLoadingDialog()
            loadingDialog = CommonLoadingDialog()
            loadingDialog?.setCancelOutside(false)
            loadingDialog?.show(supportFragmentManager, "text_to_audio_loading")
        }

        if (TextToAudioManager.isContentInvalid(pasteContent)) {
            isConverting = false
            dismissLoadingDialog()
            ToastUtils.show("请确保输入的内容有效")
            return
        }
        // Published only after validation has passed, so the observers never see a conversion that
        // was rejected.
        getTtsViewModel().convertingData.j(true)
        // 构建转换参数
        ttsTask?.release()
        // The previous engine is released and dropped before its replacement, so only one engine
        // holds ttsCallback.
        ttsTask = null
        // The output extension follows the chosen format. Only "WAV" yields .wav; every other
        // value, including the default "MP3", yields .mp3.
        val ext = if (audioFormat == "WAV") ".wav" else ".mp3"
        // If no path can be created, an empty string is passed on rather than null.
        val outputPath = FileUtils.createFilePath(FileUtils.getOutputDir(), ext) ?: ""
        // 开始转换
        this.ttsTask = TtsEngine(
            this,
            TtsParamsFactory.createParams(selectedSpeaker.id, speed, srcVolume, pitch)
        )
        // The engine receives only the speaker id, speed, srcVolume and pitch. bgmVolume and
        // audioFormat affect only the output extension and the later mix.
        ttsTask!!.setOutputPath(outputPath)
        ttsTask!!.callback = ttsCallback
        Logger.info(logTag, "convert text: $pasteContent")
        // Preview and full synthesis share the same text and insert markers. isPay only selects
        // which one runs and, above, the preview flag.
        if (!isPay) {
            ttsTask!!.synthesizePreview(pasteContent, insertExtras)
        } else {
            ttsTask!!.synthesizeFull(pasteContent, insertExtras)
        }
        // Runs right after synthesis has been started, not when the engine finishes.
        isConverting = false
    }

    /**
     * The public getters expose the player and the view model to the listener and observer objects
     * that receive this activity.
     */
    fun getAudioPlayer(): AudioPlayerManager {
        return mAudioPlayerManager
    }

    fun getTtsViewModel(): TtsViewModel {
        return ttsViewModel
    }

    /**
     * Each request code is tested in its own if, so the constants must stay distinct for a result
     * to reach exactly one branch.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The speaker branch ignores resultCode. Without a returned item, the current speaker
        // stays and its label is rewritten.
        if (requestCode == REQUEST_SPEAKER_SELECT) {
            val serializable: Serializable? =
                data?.getSerializableExtra(
                    "intent_speaker_select_key"
                )
            if (serializable != null) {
                // The extra must be a VoiceSpeaker, otherwise this cast throws.
                val tempSpeaker = serializable as VoiceSpeaker
                // Only a different speaker id invalidates the converted audio. Reselecting the
                // same speaker keeps it.
                if (selectedSpeaker.id != tempSpeaker.id) {
                    resetPlaybackState()
                }
                selectedSpeaker = tempSpeaker
                binding.speakerNameView.text = selectedSpeaker.name
            } else {
                binding.speakerNameView.text = selectedSpeaker.name
            }
        }
        if (requestCode == REQUEST_BGM_SELECT) {
            val serializable: Serializable? =
                data?.getSerializableExtra(
                    "intent_bgm_select_key"
                )
            // Any other result code, such as a cancel, leaves both background selections
            // unchanged.
            when (resultCode) {
                // 43024 returns a network BGM and clears any imported file; 43025 returns an
                // imported file and clears the network BGM. Only one background source is kept.
                43024 -> {
                    if (serializable != null) {
                        val tempBgm = serializable as BgmVoiceItem
                        // An item with a null url is still stored and labeled but does not
                        // invalidate the current audio.
                        if (tempBgm.url != null) {
                            // A same url with a different fileKey still counts as a new track and
                            // invalidates the audio.
                            if (tempBgm.url == selectedBgm?.url) {
                                if (tempBgm.fileKey != selectedBgm?.fileKey) resetPlaybackState()
                            } else {
                                resetPlaybackState()
                            }
                        }
                        selectedBgm = tempBgm
                        binding.bgmNameView.text = selectedBgm!!.name
                        // 清空本地音乐
                        selectedAudioFile = null
                    } else {
                        // A 43024 result with no item means the background was removed.
                        selectedBgm = null
                        binding.bgmNameView.text = "背景音乐"
                    }
                }
                43025 -> {
                    // 处理导入音乐
                    if (serializable != null) {
                        val bgm: AudioFile = serializable as AudioFile
                        // A null path does not invalidate the audio, and neither does re-picking
                        // the same file.
                        if (bgm.path != null && bgm.path != selectedAudioFile?.path) {
                            resetPlaybackState()
                        }
                        selectedAudioFile = bgm
                        // The label shows the file name of the path rather than a display name.
                        binding.bgmNameView.text =
                            FileUtils.getFileName(selectedAudioFile!!.path)
                        // 清空网络音乐
                        selectedBgm = null
                    }
                }
            }
        }

        // The template text is appended to the existing text rather than replacing it. For
        // example, "hi" plus template "there" gives "hithere".
        if (requestCode == REQUEST_TEXT_SELECT && resultCode == REQUEST_TEXT_SELECT_RESULT
        ) {
            val serializable: Serializable? =
                data?.getSerializableExtra(
                    "intent_text_select_key"
                )
            if (serializable != null) {
                selectedTemplate = serializable as TemplateItem
                val templateContent: String? = selectedTemplate!!.content
                setInputText(templateContent ?: "")
            }
        }
        // Reads the shared TextToAudioManager.lastInputText, which setupViews cleared. Empty
        // content leaves the box untouched.
        if (requestCode == REQUEST_DOC_IMPORT && resultCode == REQUEST_DOC_IMPORT_RESULT) {
            val lastDocSrc =
                TextToAudioManager.lastInputText
            if (!lastDocSrc.isNullOrEmpty()) {
                setInputText(lastDocSrc)
            }
        }

        // 发音音效
        if (requestCode == REQUEST_SOUND_SELECT && resultCode == REQUEST_SOUND_SELECT_RESULT) {
            // The picked sound arrives under intent_sound_select_key and is accepted only with
            // REQUEST_SOUND_SELECT_RESULT.
            val tempSound: Serializable? =
                data?.getSerializableExtra(
                    "intent_sound_select_key"
                )
            if (tempSound != null) {
                val tempEffect = tempSound as SoundItem
                // The marker "[name]" is inserted at the cursor and recorded with its file path,
                // so synthesis can replace it with the sound.
                if (tempEffect.filePath != null) {
                    resetPlaybackState()
                }
                selectedSound = tempEffect
                val soundName = tempEffect.name
                val src = soundName ?: ""
                // A sound named Bell becomes the marker "[Bell]", while a null name gives "[]".
                val insertVal = "[$src]"
                // The marker is recorded only while the set exists, but the text below is inserted
                // either way.
                insertExtras?.let {
                    val insertData =
                        FileInsertExtra()
                    insertData.setMarkText(insertVal)
                    insertData.setFilePath(selectedSound!!.filePath)
                    it.add(insertData)
                }
                // Inserting into the editable fires the text watcher, which invalidates the audio
                // and updates the count.
                binding.textInputView.editableText?.insert(
                    binding.textInputView.selectionStart,
                    insertVal
                )
            }
        }

        // 多音字选择
        if (requestCode == REQUEST_POLYPHONIC_SELECT && resultCode == REQUEST_POLYPHONIC_SELECT_RESULT) {
            // Both values are read from PolyphonicManager's static state rather than from the
            // result intent.
            val polyphonicText = PolyphonicManager.resultText
            // Polyphonic selection replaces the whole marker set and text, discarding previously
            // inserted sound markers.
            insertExtras = PolyphonicManager.buildInsertExtras()
            // setText runs the watcher after the new set is installed. If the trimmed text is
            // empty, the watcher replaces that set with an empty one.
            binding.textInputView.setText(polyphonicText)
        }
    }

    /**
     * Only the back key is intercepted. Every other key takes the default path.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit()
            // Back is always routed through the exit confirmation and never reaches the default
            // finish.
            return true // 表示事件已被处理，不再传递
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Refreshes every VIP-dependent view: the edit-menu gate, the hint, the tag and the banner.
     */
    override fun onResume() {
        super.onResume()
        // VIP status is re-read on every resume so a purchase made elsewhere takes effect on
        // return.
        isVip = VipHelper.isVip()
        // 检查VIP状态
        if (!isVip) {
            // For non-VIP users this listener sends any edit-menu choice to the recharge page.
            // Passing null in the else branch removes that gate.
            binding.textInputView.setOnEditMenuClickListener(editMenuListener)
            binding.vipHintView.visibility = View.VISIBLE
            binding.vipTagView.visibility = View.VISIBLE
        } else {
            // VIP用户移除菜单项并隐藏标签
            binding.textInputView.setOnEditMenuClickListener(null)
            binding.vipHintView.visibility = View.GONE
            binding.vipTagView.visibility = View.GONE
        }
        // 检查VIP状态并动态调整按键布局
        try {
            if (isVip) {
                binding.vipBannerView.visibility = View.GONE
            } else {

                binding.vipBannerView.visibility = View.VISIBLE
            }
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }


    /**
     * 将合成的语音与背景音乐混音
     *
     * @param audioPath 背景音乐文件路径
     */
    fun mixWithBgm(audioPath: String) {
        // 音频格式
        val format: String =
            if (audioFormat == "WAV") ".wav" else ".mp3"

        // The view model is told which background source is current before mixing, whether it is a
        // network item or an imported local file.
        dosageViewModel.updateSelectedBgm(
            selectedBgm,
            selectedAudioFile
        )
        // 输出混音文件路径
        val newFilePath = FileUtils.createFilePath(
            FileUtils.getOutputDir(),
            format
        )
        // If no output path can be created, an empty string goes to mixAudio instead of null.
        val outputPath = newFilePath ?: ""
        //  语音调节(相对音量)
        val ttsVol: Double =
            srcVolume.toDouble() * ("2".toDouble() / 10) + 1.0

        // 背景音调节(相对增益)
        val bgmVol: Double =
            bgmVolume.toDouble() * ("2".toDouble() / 10) + 1.0
        // Both gains follow value × 0.2 + 1.0, so the default "5" gives 2.0 and "0" gives 1.0.
        // mixAudio then takes outputFilePath as the speech input, audioPath as the background and
        // outputPath as the destination.
        Logger.info(
            "TelroLix",
            "realMix: srcVolume->$ttsVol,,bgmVolume->$bgmVol"
        )
        // 调用混合执行操作
        getTtsViewModel().mixAudio(
            outputFilePath,
            audioPath, outputPath, ttsVol, bgmVol
        )
    }

    /**
     * Invalidates converted audio so the next play tap converts again. It is only written when
     * currently true, to avoid redundant LiveData emissions.
     */
    fun resetPlaybackState() {
        // Called by the text watcher and by the speaker, background and sound results whenever the
        // output would change.
        if (ttsViewModel.convertedData.value == true) {
            getTtsViewModel().setConverted(false)
        }
    }

    /**
     * 向编辑框追加文字并刷新字数
     */
    @SuppressLint("SetTextI18n")
    fun setInputText(insertText: String? = "", cursorToHead: Boolean = false) {
        // Both parameters have defaults: insertText "" just tidies and trims the box, and
        // cursorToHead false requests focus. Example: old " ab " with insert "cd" becomes "abcd".
        try {
            // New text is appended to the trimmed old text, not replacing it. For example, old "ab
            // " plus "cd" gives "abcd".
            val oldText = binding.textInputView.text.toString().trim()
            if (oldText.isEmpty()) {
                if (!insertText.isNullOrEmpty()) {
                    binding.textInputView.setText(insertText)
                } else {
                    binding.textInputView.setText("")
                }
            } else {
                if (!insertText.isNullOrEmpty()) {
                    binding.textInputView.setText("$oldText$insertText")
                } else {
                    binding.textInputView.setText(oldText)
                }
            }
            // When cursorToHead is true, only the focus request is skipped. The selection below is
            // still placed at the end of the text.
            if (!cursorToHead) binding.textInputView.requestFocus()
            // Re-reads the box after setText, so the count and cursor use exactly what the view
            // now holds.
            val newText = binding.textInputView.text?.toString()?.trim() ?: ""
            try {
                // Moves the cursor to the end of the trimmed text. A failure here is logged and
                // does not abort the word count update.
                binding.textInputView.setSelection(newText.length)
            } catch (e: Throwable) {
                Logger.error("Utils.runSafety", e)
            }
            // Counts trimmed characters, the same measure the text watcher and the 10000-character
            // limit use.
            val count = newText.length
            binding.wordCountView.text = "${count}字"
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }

    /**
     * Shared by the tick loop with 0L and by onConvertProgress with the engine value. It sets the
     * bar, the buffered bar and both time labels.
     */
    fun updateProgress(srcProgress: Long) {
        val currentPosition = mAudioPlayerManager.getCurrentPosition()
        // A zero argument means "use the player's duration". A non-zero value is taken as the
        // total instead, which is how onConvertProgress passes its progress in.
        val totalDuration: Int =
            if (srcProgress == 0L) mAudioPlayerManager.getDuration() else srcProgress.toInt()
        if (totalDuration > 0) {
            // Maps the position to the 0–1000 bar scale. For example, 30000 ms into a 120000 ms
            // total gives 250. The else branch keeps a zero duration from dividing by zero.
            val newProgress = currentPosition * 1000L / totalDuration.toLong()
            binding.progressSeekBar.progress =
                newProgress.toInt()
        } else {
            binding.progressSeekBar.progress = 0
        }
        // The buffered value is a 0–100 percent, so multiplying by 10 puts it on the bar's 0–1000
        // scale. For example, 45% gives 450.
        val secondPrecentage = mAudioPlayerManager.getBufferedPercent() * 10
        // The secondary bar is set even when the total is zero, because it depends only on the
        // buffered percent.
        binding.progressSeekBar.secondaryProgress = secondPrecentage

        // 更新时间显示
        binding.positionView.text =
            TimeFormatter.formatDuration(currentPosition.toLong())
        // The duration label shows whichever total was chosen above, including an engine value
        // passed in as srcProgress.
        binding.durationView.text =
            TimeFormatter.formatDuration(totalDuration.toLong())

    }

    /**
     * The player's own isPlaying decides the icons, and the manager is then told markPlaying or
     * markPaused to match. Every caller therefore ends in the same state.
     */
    fun updatePlayButton() {
        if (mAudioPlayerManager.isPlaying()) {
            mAudioPlayerManager.markPlaying()
            binding.playIconView.visibility = View.GONE
            binding.pauseIconView.visibility = View.VISIBLE
        } else {
            mAudioPlayerManager.markPaused()
            binding.playIconView.visibility = View.VISIBLE
            binding.pauseIconView.visibility = View.GONE
        }
    }

    /**
     * Rewinds the player as well as the bar. The duration label keeps the full length while the
     * position label shows zero.
     */
    fun resetProgress() {
        // Skipped while the user is dragging, so the reset does not fight the thumb position.
        if (isSeeking) return
        val totalDuration = mAudioPlayerManager.getDuration()
        binding.progressSeekBar.progress = 0
        mAudioPlayerManager.seekTo(0)
        //播放下进度也重置二级缓冲值乘以10
        val secondPrecentage = mAudioPlayerManager.getBufferedPercent() * 10
        binding.progressSeekBar.secondaryProgress = secondPrecentage
        // 更新时间显示
        binding.positionView.text = TimeFormatter.formatDuration(0L)
        binding.durationView.text = TimeFormatter.formatDuration(totalDuration.toLong())
    }

    /**
     * Holds the handler message id, the request and result codes that onActivityResult compares,
     * and the static OCR hand-off.
     */
    companion object {
        /**
         * The only message id uiHandler acts on.
         */
        private const val MSG_PROGRESS = 4097

        /**
         * Each request code pairs with its own result code below. The background picker is the
         * exception: its results are the literals 43024 and 43025 in onActivityResult.
         */
        private const val REQUEST_SPEAKER_SELECT = 63023
        private const val REQUEST_BGM_SELECT = 43023
        private const val REQUEST_TEXT_SELECT = 33023
        private const val REQUEST_TEXT_SELECT_RESULT = 33024
        private const val REQUEST_DOC_IMPORT = 33031
        private const val REQUEST_DOC_IMPORT_RESULT = 33032
        private const val REQUEST_SOUND_SELECT = 73023
        private const val REQUEST_SOUND_SELECT_RESULT = 73024
        private const val REQUEST_POLYPHONIC_SELECT = 83023
        private const val REQUEST_POLYPHONIC_SELECT_RESULT = 83024

        /**
         * 待导入输入框的OCR识别结果
         */
        @JvmField
        var pendingOcrResult: BaiduOcrResult? = null
    }

    /**
     * Returns true unconditionally to the base class.
     */
    override fun isBackEnabled(): Boolean {
        return true
    }
}
