/*
 * Turns text from the edit box into speech and plays or saves it. initListeners attaches LiveData
 * observers, the player callback and all click handlers. A play tap either toggles the ready audio
 * in outputPath or goes through checkAudioPermissionThenPlay to startConvert, which builds a
 * TtsEngine. ttsListener posts the speech file as the result, or keeps it in outputPath and passes
 * a background source on for mixBgm. Picker screens report back through onActivityResult. Changes
 * to text, speaker, music or sound call resetPlayState, and progressHandler polls the player each
 * second to drive the seek bar.
 */
package com.zalnevan.recording.module.text

import android.annotation.SuppressLint
import android.content.Context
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
import com.zalnevan.recording.common.widget.CommonConfirmDialog
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.text.act.TextFileImportActivity
import com.zalnevan.recording.module.text.act.TextTemplateActivity
import com.zalnevan.recording.module.text.act.VoiceBgmActivity
import com.zalnevan.recording.module.text.act.VoiceSpeakerActivity
import com.zalnevan.recording.module.text.data.FileInsertExtra
import com.zalnevan.recording.module.text.data.NetBgmVoice
import com.zalnevan.recording.module.text.data.SoundEffect
import com.zalnevan.recording.module.text.data.TextTemplate
import com.zalnevan.recording.module.text.data.VoiceSpeaker
import com.zalnevan.recording.module.text.manager.PolyphonicManager
import com.zalnevan.recording.module.text.widget.VoiceSettingDialog
import com.zalnevan.recording.module.vip.VipRechargeActivity
import com.dordenia.common.app.KiiBaseActivity
import app.AppConfig
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import logging.Logger
import shared.base.kit.permission.PermissionUtils
import resource.ResourceManager
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import shared.launch.core.activity.ActivityLauncher
import com.dordenia.common.utils.FileUtils
import shared.recorder.app.common.player.AudioPlayerManager
import shared.recorder.app.common.player.PlaybackEventHost
import shared.recorder.app.common.time.TimeFormatter
import shared.recorder.app.data.trial.VipTrialManager
import shared.recorder.app.databinding.TextToAudioBinding
import shared.recorder.app.module.member.VipHelper
import shared.recorder.app.module.speech.TtsParamsHelper
import shared.recorder.app.module.stat.EventTracker
import shared.recorder.app.module.synth.engine.TtsEngine
import shared.recorder.app.module.text.AudioBgmHelper
import shared.recorder.app.module.text.AudioPathObserver
import shared.recorder.app.module.text.BgmSelectedObserver
import shared.recorder.app.module.text.BgmVolumeClickListener
import shared.recorder.app.module.text.ConvertErrorObserver
import shared.recorder.app.module.text.ConvertProgressRunnable
import shared.recorder.app.module.text.ConvertResultObserver
import shared.recorder.app.module.text.FormatClickListener
import shared.recorder.app.module.text.ImportPermissionCallback
import shared.recorder.app.module.text.MixedAudioObserver
import shared.recorder.app.module.text.PermissionCallback
import shared.recorder.app.module.text.PitchClickListener
import shared.recorder.app.module.text.PlayFinishedObserver
import shared.recorder.app.module.text.PlayStateObserver
import shared.recorder.app.module.text.SoundSelectedObserver
import shared.recorder.app.module.text.VoiceClickListener
import shared.recorder.app.module.text.VoiceSettingChangeListener
import shared.recorder.app.module.text.VolumeClickListener
import shared.recorder.app.module.text.viewmodel.AudioViewModel
import shared.recorder.app.module.text.viewmodel.BgmViewModel
import shared.recorder.app.module.text.viewmodel.VoiceViewModel
import shared.recorder.app.module.vip.VipDialogManager
import shared.recorder.app.module.vip.dosage.VipDosageManager
import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.regex.Pattern

/**
 * Screen that turns typed, templated or imported text into speech through TtsEngine, optionally
 * mixes in background music or a local audio file, and plays or saves the result. Request codes
 * 63023, 33023, 43023, 33031, 73023 and 83023 pair with the result codes checked in
 * onActivityResult.
 */
class TextToAudioActivity : KiiBaseActivity() {

    companion object {

        /**
         * Only message the progress handler reacts to; every send and every removal keys on this
         * value, so a second code would not start or stop the progress loop.
         */
        private const val PROGRESS_MSG = 0x1001

        @JvmStatic
        fun getBinding(activity: TextToAudioActivity): TextToAudioBinding {
            return activity.binding
        }

        /**
         * 检查权限，未授权时发起请求，已授权则开始转换
         * @param activity Activity
         * @param isSave  是否是保存
         */
        @JvmStatic
        fun checkAudioPermissionThenPlay(activity: TextToAudioActivity, isSave: Boolean) {
            // audioReady is cleared first, so until the new result arrives play taps keep starting
            // a conversion instead of replaying older audio.
            activity.getAudioViewModel().updateAudioReady(false)
            if (!PermissionUtils.hasPermissions(activity)) {
                // PermissionCallback carries isSave, so after a grant it knows which kind of
                // conversion was requested.
                PermissionUtils.requestPermissions(
                    activity,
                    PermissionUtils.PERMISSIONS,
                    PermissionCallback(activity, isSave)
                )
            } else {
                activity.startConvert(isSave)
            }
        }

        @JvmStatic
        fun pausePlayback(activity: TextToAudioActivity) {
            if (activity.getAudioPlayer().isPlaying()) {
                activity.getAudioPlayer().pause()
            }
            activity.refreshPlayButton()
        }

        @JvmStatic
        fun launch(context: Context?) {
            if (context != null) {
                ActivityLauncher.startActivity(context, TextToAudioActivity::class.java, context)
            }
        }

    }

    /**
     * Casts the base class's view binding on every access; this works only once inflateBinding has
     * produced a TextToAudioBinding.
     */
    private val binding: TextToAudioBinding
        get() = getViewBinding() as TextToAudioBinding

    override fun getContentView(): View = binding.titleBar

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return TextToAudioBinding.inflate(inflater)
    }

    /**
     * Log tag used by startConvert; the ttsListener callbacks spell the same text inline.
     */
    val tag = "TelroLixActivity"
    var converting: Boolean = false
    /**
     * Set on completion or error and cleared by the next play tap, which then calls resetProgress
     * before playing.
     */
    var playbackFinished: Boolean = false
    /**
     * True while the seek bar is being dragged; resetProgress does nothing while it is set.
     */
    var seeking: Boolean = false
    /**
     * Only cleared in this class, through dismissPendingDialog and onReset.
     */
    var pendingDialog: CommonLoadingDialog? = null
    var loadingDialog: CommonLoadingDialog? = null
    /**
     * Cached VIP state checked by the save button; set in initListeners and again on every
     * onResume.
     */
    var isVip: Boolean = false
    /**
     * The current engine; startConvert releases and replaces it, and onReset releases it.
     */
    var ttsConverter: TtsEngine? = null
    /**
     * While true, the back key or back button asks for confirmation before leaving.
     */
    var audioUnsaved: Boolean = false
    /**
     * Markers that tie inserted bracket text to sound files; they are passed with the text to
     * convertForPlay or convertForSave.
     */
    var insertExtras: HashSet<FileInsertExtra>? = null

    /**
     * Matches characters in the listed surrogate ranges and the U+2600 to U+27FF block; the case
     * flags have no effect on these ranges.
     */
    private val p = Pattern.compile(
        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    /**
     * Its content fills the box during initListeners and is appended when a template result
     * returns.
     */
    var templateItem: TextTemplate.TemplateItem? = null

    // 音效
    var soundItem: SoundEffect.SoundItem? = null
    // 选取的背景音乐
    var bgmItem: NetBgmVoice.BgmVoiceItem? = null
    // 外部获取的 音乐素材
    var audioFile: AudioFile? = null

    // 语音合成参数
    var speaker: VoiceSpeaker = AudioBgmHelper.SPEAKERS_NV[0].also { it.setSelected(true) }
    var speed = "5"
    var volume = "5"
    var pitch = "5"
    /**
     * Only "WAV" is compared anywhere; any other value produces a ".mp3" output file.
     */
    var format = "MP3"
    var bgmVolume = "5"

    val textList = ArrayList<String>()
    /*
     * 当前输出音频
     */
    var outputPath = ""

    private val mAudioPlayerManager by lazy {
        AudioPlayerManager()
    }

    private val mAudioViewModel by viewModels<AudioViewModel>()

    private val mVipDialogManager by lazy {
        VipDialogManager()
    }

    private val mVipTrialManager by lazy {
        VipTrialManager()
    }

    /**
     * Used only in mixBgm, where recordBgm receives the chosen track and local file.
     */
    private val mixViewModel by viewModels<BgmViewModel>()

    private val voiceViewModel by viewModels<VoiceViewModel>()

    /**
     * Used by the save button to check quota before a save conversion.
     */
    private val mVipDosageManager by lazy {
        VipDosageManager()
    }

    /**
     * Bound to the main looper, so updateProgress always runs on the UI thread. Each PROGRESS_MSG
     * reschedules itself every 1000 ms, so the loop continues until PROGRESS_MSG is removed.
     */
    @SuppressLint("HandlerLeak")
    var progressHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == PROGRESS_MSG) {
                // Passing 0 makes updateProgress read the duration from the player.
                updateProgress(0L)
                sendEmptyMessageDelayed(
                    PROGRESS_MSG, 1000
                )
            }
        }
    }

    override fun initListeners() {
        binding.run {
            // A fresh set each time listeners are installed; onReset sets it to null, after which
            // insertExtras?.add silently drops sound markers.
            insertExtras = HashSet()
            mAudioViewModel.run {
                // Conversion results, errors, mixing, selections and playback state all come back
                // through these observers, each built around this activity.
                convertResult.observe(
                    this@TextToAudioActivity, ConvertResultObserver(this@TextToAudioActivity)
                )
                convertError.observe(
                    this@TextToAudioActivity, ConvertErrorObserver(this@TextToAudioActivity)
                )
                playState.observe(
                    this@TextToAudioActivity, PlayStateObserver(this@TextToAudioActivity)
                )
                mixedAudio.observe(
                    this@TextToAudioActivity, MixedAudioObserver(this@TextToAudioActivity)
                )
                bgmSelected.observe(
                    this@TextToAudioActivity, BgmSelectedObserver(this@TextToAudioActivity)
                )
                soundSelected.observe(
                    this@TextToAudioActivity, SoundSelectedObserver(this@TextToAudioActivity)
                )
                playFinished.observe(
                    this@TextToAudioActivity, PlayFinishedObserver(this@TextToAudioActivity)
                )
                audioPath.observe(
                    this@TextToAudioActivity, AudioPathObserver(this@TextToAudioActivity)
                )
            }

            // 设置播放回调
            getAudioPlayer().playbackCallback = object : PlaybackEventHost.PlaybackCallback {
                override fun onPlayError() {
                    // The player is released on error and playbackFinished is set, so the next
                    // play tap resets progress to the start before playing outputPath again.
                    getAudioPlayer().release()

                    playbackFinished = true
                    // 移除消息
                    progressHandler.removeMessages(PROGRESS_MSG)
                    // A foreign speaker gets a hint to switch speakers instead of a generic
                    // failure message.
                    if (AudioBgmHelper.isForeignSpeaker(speaker)) {
                        ToastUtils.showLong("请将主播更换为非外语主播")
                    } else {
                        ToastUtils.showLong("音频播放失败!")
                    }
                }

                override fun onPlayStart() {
                    // Start and pause only bring the icon back into line; the progress loop is
                    // started by the play tap.
                    refreshPlayButton()
                }

                override fun onPlayPause() {
                    refreshPlayButton()
                }

                override fun onPlayComplete() {
                    refreshPlayButton()
                    // Pause is called after completion so the player sits in a paused state; the
                    // next play tap then seeks to 0 through resetProgress.
                    getAudioPlayer().pause()

                    playbackFinished = true
                    // Drawn once more before the loop is stopped, so the seek bar shows the final
                    // position.
                    updateProgress(0L)
                    progressHandler.removeMessages(PROGRESS_MSG)
                }
            }

            // Default label when no track or local file is chosen; onActivityResult restores it
            // when the music picker returns no track.
            mBgm.text = "背景音乐"
            tvSpeaker.text = speaker.getName()

            btnBack.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    // Playback is paused before the exit check, so audio stops while the
                    // confirmation dialog is open.
                    pausePlayback(this@TextToAudioActivity)
                    confirmExit()
                }
            })


            tvSpeaker.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {

                    pausePlayback(this@TextToAudioActivity)

                    // Guards against starting an activity after this one is finishing or
                    // destroyed; the pause above still runs either way.
                    if (!isAlive()) return
                    // The speaker list needs a connection; without one only a toast is shown and
                    // nothing opens.
                    if (!NetworkUtils.isConnected(this@TextToAudioActivity)) {
                        ToastUtils.showShort("请连网后重试!")
                        return
                    }
                    try {
                        val intent = Intent(this@TextToAudioActivity, VoiceSpeakerActivity::class.java)
                        val bundle = Bundle()
                        // The current speaker is sent under the same key that onActivityResult
                        // reads the choice from.
                        bundle.putSerializable("intent_speaker_select_key", speaker)
                        intent.putExtras(bundle)
                        startActivityForResult(intent, 63023)
                    } catch (e: Throwable) {
                        Logger.e("Utils.runSafety", e)
                    }
                }
            })

            tvVoiceSetting.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    onStatEvent("telrolix_voiceset")

                    pausePlayback(this@TextToAudioActivity)

                    // The dialog starts from the current values and reports changes to
                    // VoiceSettingChangeListener, which is built around this activity.
                    VoiceSettingDialog(speed, volume, pitch, bgmVolume, format).also {
                        it.setVoiceSettingListener(VoiceSettingChangeListener(this@TextToAudioActivity))
                        it.show(supportFragmentManager, "voice_setting")
                    }
                }
            })

            tvText.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    onStatEvent("telrolix_textmuban")
                    pausePlayback(this@TextToAudioActivity)
                    if (!isAlive()) return
                    // Templates are also fetched from the network, so the same connection check
                    // comes first.
                    if (!NetworkUtils.isConnected(this@TextToAudioActivity)) {
                        ToastUtils.showShort("请连网后重试!")
                        return
                    }
                    try {
                        val intent = Intent(this@TextToAudioActivity, TextTemplateActivity::class.java)
                        startActivityForResult(intent, 33023)
                    } catch (e: Throwable) {
                        Logger.e("Utils.runSafety", e)
                    }
                }
            })

            mBgm.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    pausePlayback(this@TextToAudioActivity)
                    if (!isAlive()) return
                    // The music picker needs a connection as well; without one no picker opens.
                    if (!NetworkUtils.isConnected(this@TextToAudioActivity)) {
                        ToastUtils.showShort("请连网后重试!")
                        return
                    }
                    try {
                        val intent = Intent(this@TextToAudioActivity, VoiceBgmActivity::class.java)
                        // The current picks are passed through static fields instead of intent
                        // extras, so VoiceBgmActivity can highlight them.
                        VoiceBgmActivity.selectedBgm = bgmItem
                        VoiceBgmActivity.selectedAudioFile = audioFile
                        startActivityForResult(intent, 43023)
                    } catch (e: Throwable) {
                        Logger.e("Utils.runSafety", e)
                    }
                }
            })

            mImport.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    onStatEvent("telrolix_daorutext")
                    pausePlayback(this@TextToAudioActivity)
                    if (!isAlive()) return
                    // Importing a text file is VIP only; the storage permission is requested only
                    // for VIP users.
                    if (!VipHelper.isVip()) {
                        // Users without VIP only see the tip dialog; nothing is imported.
                        mVipDialogManager.showTipDialog(this@TextToAudioActivity, "vip_tip_dialog_wzzyy_drwd")
                    } else {
                        if (!PermissionUtils.hasPermissions(this@TextToAudioActivity)) {
                            PermissionUtils.requestPermissions(
                                this@TextToAudioActivity,
                                PermissionUtils.PERMISSIONS,
                                ImportPermissionCallback(this@TextToAudioActivity)
                            )
                        } else {
                            // The imported text comes back through AudioBgmHelper.importText,
                            // which onActivityResult reads when result 33032 arrives.
                            startActivityForResult(
                                Intent(this@TextToAudioActivity, TextFileImportActivity::class.java), 33031
                            )
                        }
                    }
                }
            })

            etText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit invalidates the converted audio, so the next play tap converts
                    // again.
                    resetPlayState()
                    // The count uses trimmed text, so a box holding "  ab " shows 2字.
                    val inputText = etText.text?.toString()?.trim()
                    if (inputText.isNullOrEmpty()) {
                        tvCount.text = "0字"
                        // When the box becomes empty, the inserted sound or polyphonic markers are
                        // dropped, because their text anchors no longer exist.
                        insertExtras?.clear()
                        insertExtras = null
                        insertExtras = HashSet()
                    } else {
                        val length = inputText.length
                        tvCount.text = "${length}字"
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })


            llPlay.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    // audioReady true means outputPath holds playable audio for the current text
                    // and settings. Otherwise the tap starts a conversion in listen mode.
                    if (mAudioViewModel.audioReady.value == true) {
                        if (getAudioPlayer().isPlaying()) {
                            getAudioPlayer().pause()
                        } else {
                            // 在底部播放完成后，点击播放需要重置到开始播放的状态
                            if (playbackFinished) {
                                playbackFinished = false
                                resetProgress()
                            }
                            // Plays outputPath and starts the once-a-second progress loop that
                            // updateProgress draws.
                            getAudioPlayer().play(outputPath)
                            progressHandler.sendEmptyMessage(PROGRESS_MSG)
                        }
                        refreshPlayButton()
                    } else {
                        onStatEvent("telrolix_shiting")
                        // 检查一下权限，然后再放音频
                        checkAudioPermissionThenPlay(this@TextToAudioActivity, false)
                    }
                }
            })

            tvSave.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    onStatEvent("telrolix_saveaudio")
                    pausePlayback(this@TextToAudioActivity)
                    // isVip is refreshed in onResume, so a purchase made in VipRechargeActivity
                    // applies when the user comes back.
                    if (!isVip) {
                        VipRechargeActivity.start(this@TextToAudioActivity, "text_to_audio_save")
                    } else {
                        // Checks usage quota before saving; DosageCallback starts the save
                        // conversion only when the quota is not over its limit.
                        mVipDosageManager.checkDosage(3, DosageCallback(this@TextToAudioActivity))
                    }
                }
            })

            // The seek bar runs 0 to 1000, in tenths of a percent of the duration. updateProgress
            // and the buffer display (percent × 10) use the same scale.
            seekBar.max = 1000
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Updates made by updateProgress have fromUser false and are skipped, so only
                    // the user's own drags seek.
                    if (!fromUser) {
                        return
                    }
                    val duration = getAudioPlayer().getDuration().toLong()
                    // Computed in Long to avoid Int overflow: progress 500 with a duration of
                    // 200000 ms seeks to 100000 ms.
                    val progressToSeek = progress * duration / 1000
                    getAudioPlayer().seekTo(progressToSeek.toInt())

                    tvCurrentDuration.text = TimeFormatter.formatTime(progressToSeek)
                    tvMaxDuration.text = TimeFormatter.formatTime(duration)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    seeking = true
                    progressHandler.removeMessages(PROGRESS_MSG)
                    // Removing then sending leaves exactly one pending progress message, so
                    // repeated touches do not stack loops that tick faster than once a second.
                    progressHandler.sendEmptyMessage(PROGRESS_MSG)
                    refreshPlayButton()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Without a connection the toast only informs; the drag still ends and the
                    // progress loop restarts.
                    if (!NetworkUtils.isConnected(this@TextToAudioActivity)) {
                        ToastUtils.showLong(ResourceManager.getString(com.zalnevan.recording.R.string.common_file_edit_network_tip))
                    }
                    seeking = false
                    progressHandler.removeMessages(PROGRESS_MSG)
                    progressHandler.sendEmptyMessage(PROGRESS_MSG)
                    refreshPlayButton()
                }
            })

            llBuyVipDes.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    VipRechargeActivity.start(this@TextToAudioActivity, "vip_tip_dialog_wzzyy_db")
                }
            })


            // The remaining setting buttons each use a listener class built around this activity.
            llVoice.setOnClickListener(VoiceClickListener(this@TextToAudioActivity))
            tvFormat.setOnClickListener(FormatClickListener(this@TextToAudioActivity))
            tvBgmVolume.setOnClickListener(BgmVolumeClickListener(this@TextToAudioActivity))
            tvVolume.setOnClickListener(VolumeClickListener(this@TextToAudioActivity))
            tvPitch.setOnClickListener(PitchClickListener(this@TextToAudioActivity))
        }
        // Clears the import buffer so text left over from an earlier screen is not appended when
        // an import returns.
        AudioBgmHelper.importText = ""
        // isInit true keeps focus off the box on first setup; with no template an empty string is
        // passed.
        setInputText(templateItem?.getContent() ?: "", true)
        isVip = VipHelper.isVip()

    }

    /**
     * 上报统计事件
     */
    private fun onStatEvent(event: String, sub: String = "") {
        try {
            // Baidu stat failures are swallowed here so that EventTracker still receives the
            // event.
            if (!event.isBlank()) {
                try {
                    if (AppConfig.isDebug) {
                        Logger.i("BaiduStatManager", "onEvent->$event, sub=$sub")
                    }
                    StatService.onEvent(AppConfig.application.applicationContext, event, sub)
                } catch (e: Throwable) {
                    // 统计失败不影响后续上报
                }
            }
            EventTracker.onEvent(event, sub)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * Tears down dialogs, playback, the progress loop and the engine.
     * removeCallbacksAndMessages(null) clears every pending PROGRESS_MSG, so the handler stops
     * touching the binding.
     */
    override fun onReset() {
        try {
            dismissPendingDialog()
            dismissLoadingDialog()
            // 结束播放
            if (getAudioPlayer().isPlaying()) {
                getAudioPlayer().pause()
            }
            refreshPlayButton()

            converting = false
            // The player is released after the pause and the icon refresh, so those calls act on
            // the player before release.
            getAudioPlayer().release()
            progressHandler.removeCallbacksAndMessages(null)
            ttsConverter?.release()
            insertExtras?.clear()
            insertExtras = null
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }

    }

    fun confirmExit() {
        // Unsaved audio needs confirmation; on either path the current output file is deleted
        // before finishing.
        if (audioUnsaved) {
            CommonConfirmDialog().also {
                it.setContent("当前音频未保存，确定要退出吗？")
                // Only onConfirm is overridden here; closing the dialog any other way keeps the
                // screen and the output file.
                it.setOnCommonDialogListener(object : CommonConfirmDialog.OnCommonDialogListener {
                    override fun onConfirm() {
                        deleteOutput(outputPath)
                        ActivityUtils.finishActivity(this@TextToAudioActivity)
                    }
                })
                it.show(supportFragmentManager, "tip_save")
            }
        } else {
            deleteOutput(outputPath)
            ActivityUtils.finishActivity(this)
        }
    }

    private fun deleteOutput(path: String?) {
        // Empty or null path means nothing was produced; only regular files are deleted.
        if (path?.isNotEmpty() == true) {
            File(path).also {
                try {
                    if (it.exists() && it.isFile) {
                        it.delete()
                    }
                } catch (e: Throwable) {
                    Logger.e("Utils.runSafety", e)
                }
            }
        }
    }

    /**
     * Skipped when isAlive is false, which leaves the field unchanged.
     */
    fun dismissPendingDialog() {
        if (!isAlive()) return
        pendingDialog?.let {
            it.dismissAllowingStateLoss()
            this.pendingDialog = null
        }
    }

    fun dismissLoadingDialog() {
        if (!isAlive()) return
        loadingDialog?.let {
            it.dismissAllowingStateLoss()
            this.loadingDialog = null
        }
    }

    fun startConvert(isSave: Boolean) {

        // Listen mode is posted before the guards below, so it changes even when conversion is
        // refused.
        mAudioViewModel.isListenMode.j(!isSave)

        val text = binding.etText.text?.toString()?.trim()
        // converting is cleared right after convertForPlay or convertForSave returns, and again in
        // onError. It only blocks re-entry while this method runs.
        if (converting) {
            ToastUtils.showShort("正在转换中...")
            return
        }
        // Empty text also clears audioUnsaved, since no file will be produced.
        if (text.isNullOrEmpty()) {
            audioUnsaved = false
            ToastUtils.showShort("没有内容可以转换")
            return
        }
        // Rejected above 10000 characters of trimmed text; 10000 exactly is accepted.
        if (text.length > 10000) {
            ToastUtils.showShort("转换的文字不能超过10000字哦，您可以分批转换")
            return
        }
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showLong(ResourceManager.getString(com.zalnevan.recording.R.string.common_file_edit_network_tip))
            return
        }
        // Marked unsaved before synthesis, so an exit during conversion asks for confirmation; the
        // invalid-text branch below clears it again.
        audioUnsaved = true
        converting = true

        // The dialog is shown only while the activity is alive; the conversion steps below run
        // either way.
        if (isAlive()) {
            // A leftover loading dialog is dismissed before a new one is shown, so only one exists
            // at a time.
            loadingDialog?.let {
                it.dismissAllowingStateLoss()
                this.loadingDialog = null
            }
            loadingDialog = CommonLoadingDialog().also {
                it.setCancelOutside(false)
                it.show(supportFragmentManager, "text_to_audio_loading")
            }

        }

        // Checked after the dialog appears, so invalid text briefly shows the dialog and then
        // dismisses it.
        if (AudioBgmHelper.isInvalidText(text)) {
            converting = false
            audioUnsaved = false
            dismissLoadingDialog()
            ToastUtils.showShort("请确保输入的内容有效")
            return
        }
        // Posted only after every guard has passed, right before the engine is built.
        mAudioViewModel.convertStart.j(true)

        // The previous engine is released before a new one is built, so only one conversion writes
        // at a time.
        ttsConverter?.release()
        ttsConverter = null
        var format = ".mp3"
        if (this.format == "WAV") {
            format = ".wav"
        }
        // An empty string is passed on when FileUtils cannot build a path.
        val outPutPath = FileUtils.buildFilePath(FileUtils.getTtsDir(), format) ?: ""

        ttsConverter =
            (TtsEngine(this, TtsParamsHelper.buildParams(speaker.getSpeakerId(), speed, volume, pitch)))
        ttsConverter?.setOutputPath(outPutPath)
        // Set before convertForPlay or convertForSave is called.
        ttsConverter?.listener = ttsListener

        Logger.d(tag, "convert text: $text")
        if (!isSave) {
            ttsConverter?.convertForPlay(text, insertExtras)
        } else {
            ttsConverter?.convertForSave(text, insertExtras)
        }
        converting = false
    }

    /**
     * One shared callback object, assigned to each new engine in startConvert.
     */
    var ttsListener: TtsEngine.TtsCallback = object : TtsEngine.TtsCallback {
        override fun onSuccess(destFilePath: String) {
            Logger.d("TelroLixActivity", "tts onSuccess $destFilePath")

            // No background music URL: with no existing local audio file, the speech alone is
            // posted as the mixed result; with one, that file is mixed in through audioPath.
            if (bgmItem?.getUrl().isNullOrEmpty()) {
                if (!FileUtils.isFileExists(audioFile?.getPath())) {
                    mAudioViewModel.mixedAudio.j(destFilePath)
                } else {
                    outputPath = destFilePath
                    mAudioViewModel.audioPath.j(audioFile?.getPath())
                }
                return
            }
            // Mix type 1 sends the URL straight to audioPath; any other type downloads the track
            // first. Both keep the speech path in outputPath for mixBgm.
            if (bgmItem != null && 1 == bgmItem?.getMixType()) {
                outputPath = destFilePath
                mAudioViewModel.audioPath.j(bgmItem?.getUrl())
            } else {
                outputPath = destFilePath
                // bgmItem cannot be null here, because a null item gives a null URL and the early
                // return above has already been taken.
                mAudioViewModel.downloadBgm(bgmItem!!.getUrl(), bgmItem!!.getName(), bgmItem!!.getId())
            }
        }

        override fun onConvertProgress(progress: Int) {
            Logger.d("TelroLixActivity", "tts onConvertProgress $progress")
            if (isAlive()) {
                // Progress may arrive off the main thread, so the UI update is posted through
                // runOnUi.
                runOnUi(ConvertProgressRunnable(this@TextToAudioActivity, progress))
            }
        }

        override fun onSynthesizeStart() {
            Logger.d("TelroLixActivity", "tts onSynthesizeStart 准备开始合成")
        }

        override fun onError(errorCode: Int, errMsg: String?) {
            converting = false
            // Failure reaches the screen through postError and ConvertErrorObserver; no toast is
            // shown here.
            mAudioViewModel.postError("转换失败")
            Logger.d("TelroLixActivity", "tts onError $errMsg")
        }


    }

    /**
     * Accessors used by the companion helpers and the listener and observer classes that receive
     * this activity.
     */
    fun getAudioPlayer(): AudioPlayerManager {
        return mAudioPlayerManager
    }

    fun getAudioViewModel(): AudioViewModel {
        return mAudioViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The speaker extra is used whenever it is present, whatever the resultCode.
        if (requestCode == 63023) {
            data?.getSerializableExtra("intent_speaker_select_key")?.let {
                val param = it as VoiceSpeaker

                // A different speaker invalidates the converted audio. With no extra returned, the
                // current speaker's name is shown again.
                if (speaker.getSpeakerId() != param.getSpeakerId()) {
                    resetPlayState()
                }
                // Stored even when the id has not changed, so the returned object replaces the old
                // one.
                speaker = param

                binding.tvSpeaker.text = speaker.getName()
            } ?: let {
                binding.tvSpeaker.text = speaker.getName()
            }
        }

        if (requestCode == 43023) {
            val result = data?.getSerializableExtra("intent_bgm_select_key")
            when (resultCode) {
                // 43024 returns a network track and clears audioFile. A null result clears the
                // track selection. 43025 returns a local file and clears bgmItem, so at most one
                // background source is kept.
                43024 -> {
                    result?.let {
                        val param = it as NetBgmVoice.BgmVoiceItem
                        // A track with a null URL is still stored but never resets the converted
                        // audio.
                        if (param.getUrl() != null) {
                            // Audio is reset when the URL changes, or when the URL is the same but
                            // the id differs.
                            if (param.getUrl() == bgmItem?.getUrl()) {
                                // Example: the same URL with a different id resets the audio; the
                                // same URL and the same id keep it ready.
                                if (param.getId() != bgmItem?.getId()) {
                                    resetPlayState()
                                }
                            } else {
                                resetPlayState()
                            }
                        }
                        bgmItem = param
                        binding.mBgm.text = bgmItem!!.getName()

                        audioFile = null
                    } ?: let {
                        bgmItem = null
                        binding.mBgm.text = "背景音乐"
                    }
                }
                43025 -> {
                    result?.let {
                        val param = it as AudioFile
                        // A null path, or the same path as the current file, keeps the converted
                        // audio ready.
                        if (param.getPath() != null && (param.getPath() != audioFile?.getPath())) {
                            resetPlayState()
                        }
                        audioFile = param
                        binding.mBgm.text = FileUtils.getFileName(audioFile!!.getPath())

                        bgmItem = null
                    }

                }
            }


        }

        // The template content is appended to the current text, not swapped in, because
        // setInputText concatenates non-empty text.
        if (requestCode == 33023 && resultCode == 33024) {
            data?.getSerializableExtra("intent_text_select_key")?.let {
                val param = it as TextTemplate.TemplateItem
                templateItem = param
                setInputText(param.getContent() ?: "", false)
            }
        }

        if (requestCode == 33031 && resultCode == 33032) {
            // An empty importText, such as the one set in initListeners, leaves the box unchanged.
            AudioBgmHelper.importText?.let {
                if (it.isNotEmpty()) {
                    setInputText(it, false)
                }
            }
        }
        // 音效处理
        if (requestCode == 73023 && resultCode == 73024) {
            data?.getSerializableExtra("intent_sound_select_key")?.let {
                val param = it as SoundEffect.SoundItem
                if (param.getUrl() != null) {
                    resetPlayState()
                }
                soundItem = param
                // The sound name in brackets is inserted at the cursor and recorded with its URL,
                // so the engine can replace that marker text with the sound file.
                val sound = "[${soundItem!!.getName() ?: ""}]"
                insertExtras?.add(FileInsertExtra().apply {
                    setText(sound)
                    setFilePath(soundItem!!.getUrl())
                })
                // Inserted at selectionStart; this edit fires onTextChanged, which also resets the
                // play state.
                binding.etText.editableText?.insert(binding.etText.selectionStart, sound)
            }
        }

        if (requestCode == 83023 && resultCode == 83024) {
            val r = PolyphonicManager.resultText
            // Replaces the whole marker set and the text with the polyphonic editor's result.
            // setText then fires onTextChanged, which resets the play state.
            insertExtras = PolyphonicManager.getInsertExtras()
            binding.etText.setText(r)
        }

    }

    /**
     * 重置播放状态
     */
    fun resetPlayState() {
        // Posts only when audioReady is true, so a run of edits posts false once, not on every
        // keystroke.
        if (mAudioViewModel.audioReady.value == true) {
            mAudioViewModel.updateAudioReady(false)
        }
    }

    /**
     * The back key always goes through confirmExit and never reaches the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Runs on every return to this screen, so a VIP purchase made elsewhere hides the tag and the
     * buy strip right away.
     */
    override fun onResume() {
        super.onResume()
        isVip = VipHelper.isVip()
        binding.ivVipTag.visibility = if (!isVip) View.VISIBLE else View.GONE
        try {
            binding.llBuyVipDes.visibility = if (isVip) View.GONE else View.VISIBLE
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    fun mixBgm(copiedPath: String?) {
        var format = ".mp3"
        if (this.format == "WAV") {
            format = ".wav"
        }
        // recordBgm receives both possible sources; at most one of them is non-null after
        // onActivityResult.
        mixViewModel.recordBgm(bgmItem, audioFile)
        val saveUrl = FileUtils.buildFilePath(FileUtils.getTtsDir(), format) ?: ""

        // Maps the 0 to 10 settings onto gain as value × 0.2 + 1: a setting of 5 gives 2.0, 0
        // gives 1.0 and 10 gives 3.0.
        val rVoice = (volume.toDouble() * ("2".toDouble() / 10) + 1)
        val rBgm = (bgmVolume.toDouble() * ("2".toDouble() / 10) + 1)

        Logger.d(
            "TelroLix",
            "realMix: srcVolume->$rVoice,,bgmVolume->$rBgm"
        )
        // Mixes the speech in outputPath with copiedPath into a new file in the same format.
        mAudioViewModel.mixAudio(outputPath, copiedPath, saveUrl, rVoice, rBgm)

    }

    /**
     * @param inputText 追加的文本
     * @param isInit 是否为初始化
     */
    @SuppressLint("SetTextI18n")
    fun setInputText(inputText: String?, isInit: Boolean) {
        try {

            // Input is appended to the trimmed current text; with no existing text it replaces it.
            // The cursor is then moved to the end and the count updated.
            var text = binding.etText.text.toString().trim()
            if (text.isEmpty()) {
                if (!inputText.isNullOrEmpty()) {
                    binding.etText.setText(inputText)
                } else {
                    binding.etText.setText("")
                }
            } else {
                if (!inputText.isNullOrEmpty()) {
                    binding.etText.setText("$text$inputText")
                } else {
                    binding.etText.setText(text)
                }
            }
            // Focus is not requested on first setup, to avoid grabbing it when the screen opens.
            if (!isInit) {
                binding.etText.requestFocus()
            }
            text = binding.etText.text?.toString()?.trim() ?: ""
            val length = text.length
            try {
                // The cursor goes to the trimmed length: existing "ab" plus input "cd  " gives a
                // box holding "abcd  " with the cursor at 4.
                binding.etText.setSelection(length)
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
            binding.tvCount.text = "${length}字"
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * 更新播放进度
     */
    fun updateProgress(position: Long) {
        // 获取当前播放位置和音频的总时长
        val currentPosition = getAudioPlayer().getCurrentPosition().toLong()
        // A nonzero argument is used as the duration in milliseconds instead of the player's
        // value.
        val duration = if (position == 0L)
            getAudioPlayer().getDuration()
        else
            position.toInt()

        // 播放进度（范围 0 到 1000）
        val progress = if (duration > 0) {
            (currentPosition * 1000 / duration).toInt()
        } else {
            0
        }

        binding.seekBar.progress = progress

        // 缓冲进度
        val bufferProgress = getAudioPlayer().getBufferPercent()
        // The buffer percent, 0 to 100, is scaled to the 0 to 1000 bar.
        binding.seekBar.secondaryProgress = bufferProgress * 10
        // 格式化并设置当前播放时长和总时长
        binding.tvCurrentDuration.text = TimeFormatter.formatTime(currentPosition)
        binding.tvMaxDuration.text = TimeFormatter.formatTime(duration.toLong())
    }


    /**
     * 更新播放状态，播放/暂停按钮
     */
    fun refreshPlayButton() {
        // Besides swapping the icons, the player is told markPlaying or markStopped to match its
        // isPlaying value.
        if (getAudioPlayer().isPlaying()) {
            getAudioPlayer().markPlaying()
            binding.ivPlay.visibility = View.GONE
            binding.ivPause.visibility = View.VISIBLE
        } else {
            getAudioPlayer().markStopped()
            binding.ivPlay.visibility = View.VISIBLE
            binding.ivPause.visibility = View.GONE
        }
    }

    /**
     * 重置进度条
     */
    fun resetProgress() {
        // Nothing is reset while the user is dragging, so the drag position is not overwritten.
        if (seeking) {
            return
        }
        val totalDuration = getAudioPlayer().getDuration()
        binding.seekBar.progress = 0
        // The player is sought to 0 as well, so the next play starts at the beginning instead of
        // the end.
        getAudioPlayer().seekTo(0)
        val bufferProgress = getAudioPlayer().getBufferPercent()
        binding.seekBar.secondaryProgress = bufferProgress * 10
        binding.tvCurrentDuration.text = TimeFormatter.formatTime(0L)
        binding.tvMaxDuration.text = TimeFormatter.formatTime(totalDuration.toLong())
    }

    /**
     * Returns true, so the base class allows swipe-back on this screen.
     */
    override fun enableSwipeBack(): Boolean {
        return true
    }
}
