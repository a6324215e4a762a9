/*
 * Edits text for speech synthesis and either previews it or saves it as an audio record. Text
 * arrives by typing, from the template, import and polyphone screens through activity-result
 * launchers, or from SsmlHelper's pending slot at start. The editor view inserts markup such as
 * pauses, number readings, polyphone spans and sound effects. startConvert checks the text, the
 * network and the editor's SSML chunks and hands them to TextToAudioViewModel, whose
 * resultLiveData returns the entity and the preview flag to onConvertResult. A Player plays the
 * preview while a ValueAnimator, not the player's position, moves the seekbar, and any edit,
 * speaker change or new conversion pauses it.
 */
package com.zalnevan.recording.module.audiofuc.texttoa

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import animation.ValueAnimatorUtils
import app.account.AccountSession
import app.common.select.Player
import app.common.select.PlayerControls
import app.common.select.PlayerFactory
import app.recording.binding.TextToAudioBinding
import app.recording.utils.MediaHelper
import app.speaker.PinyinValidator
import app.speaker.RecordTTASpeakerHelper
import app.telrolix.viewmodel.TextToAudioViewModel
import app.trail.RecordUsageManager
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.texttoa.pages.RecordBGMChooseActivity
import com.zalnevan.recording.module.audiofuc.texttoa.pages.RecordPolyphoneActivity
import com.zalnevan.recording.module.audiofuc.texttoa.pages.RecordSoundEffectActivity
import com.zalnevan.recording.module.audiofuc.texttoa.pages.RecordTTASpeakerActivity
import com.zalnevan.recording.module.audiofuc.texttoa.pages.RecordTTemplateActivity
import com.zalnevan.recording.module.audiofuc.texttoa.widget.RecordTTABatchInterval
import com.zalnevan.recording.module.audiofuc.texttoa.widget.RecordTTAIntervalDialog
import com.zalnevan.recording.module.audiofuc.texttoa.widget.RecordTTANumberDialog
import com.zalnevan.recording.module.audiofuc.texttoa.widget.RecordTTASettingDialog
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.imported.TextImportActivity
import com.zalnevan.recording.module.remoted.objects.RecordBGMusic
import com.zalnevan.recording.module.remoted.objects.RecordSoundEffect
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import listener.DebouncedClickListener
import ssml.SsmlHelper

/**
 * 文字转语音: the text is typed, taken from a template or imported, marked with pauses, numbers,
 * polyphone readings and sound effects, then synthesised (TextToAudioViewModel) for a preview
 * (file only) or saved as an audio record (file list).
 */
class RecordTextToAudioActivity : KiiBaseActivity<TextToAudioBinding>() {

    companion object {
        // Longer texts are refused; the user converts them in parts (the older screen's limit).
        const val MAX_CONVERT_LENGTH = 10000
    }

    /**
     * Holds params and bgMusic, which the dialogs and pickers here write into, as well as the
     * conversion state.
     */
    val viewModel: TextToAudioViewModel by viewModels()
    /**
     * Replaced on every conversion and cleared in dismissLoadingDialog; progress updates are
     * dropped while it is null.
     */
    private var loadingDialog: RecordLoadingDialog? = null

    // preview playback of the last converted file
    private var player: Player? = null
    /**
     * The last preview result; while it is set, onListenClick can replay it instead of converting
     * again.
     */
    private var previewEntity: RecordAudioEntity? = null
    private var animator: ValueAnimator? = null
    /**
     * Playback position in milliseconds. The animator runs it up to entity.duration over exactly
     * the remaining milliseconds, so it follows real time rather than the player.
     */
    private var progress = 0

    // the editor, also reached from inside the dialogs' apply blocks (there `binding` is the dialog's)
    private val editor get() = binding.editTextView

    /**
     * The speaker is reread whatever the result code, so a cancelled picker still syncs params
     * with the current speaker.
     */
    private val speakerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refreshSpeaker()
    }
    private val templateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) appendText(SsmlHelper.takePendingText())
    }
    private val bgmLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onBgMusicResult(it)
    }
    private val soundLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The extra is read before the result code is checked; a wrong type or a cancel inserts
        // nothing.
        val effect = it.data?.getSerializableExtra(RecordSoundEffectActivity.EXTRA_SOUND_EFFECT)
        if (it.resultCode == RESULT_OK && effect is RecordSoundEffect) {
            binding.editTextView.insertSoundEffect(effect)
        }
    }
    private val polyphoneLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val spans = PinyinValidator.polyphoneSpans
        // The shared spans are cleared whatever the result, so they cannot reach a later launch.
        PinyinValidator.polyphoneSpans = null
        if (it.resultCode == RESULT_OK && !spans.isNullOrEmpty()) {
            binding.editTextView.applyPolyphoneSpans(spans)
        }
    }
    private val importLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data
        if (it.resultCode == RESULT_OK && data != null) {
            val uri = data.getStringExtra(TextImportActivity.EXTRA_TEXT_URI)
            // The loaded text comes back through textLiveData into appendText; a missing URI
            // string is passed as null.
            viewModel.loadSourceAsync(data.getStringExtra(TextImportActivity.EXTRA_TEXT_FILE), uri?.let { u -> Uri.parse(u) })
        }
    }

    override fun isFullScreen(): Boolean = true

    override fun getRootView(): View = binding.statusBar

    override fun inflateBinding(inflater: LayoutInflater): TextToAudioBinding = TextToAudioBinding.inflate(inflater)

    override fun initViews() {
        binding.cutTitleView.setText(R.string.texttoa_title_string)
        binding.titleBack.setOnClickListener(click { finish() })
        binding.editTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any edit makes the preview stale; the next listen converts again.
                stopPreview()
                // Counts the trimmed text, so "  ab " shows 2字.
                binding.textCountView.text = "${s?.toString()?.trim()?.length ?: 0}字"
            }
        })

        binding.settingSpeaker.setOnClickListener(click {
            speakerLauncher.launch(Intent(this, RecordTTASpeakerActivity::class.java))
        })
        binding.settingTexttemplate.setOnClickListener(click {
            templateLauncher.launch(Intent(this, RecordTTemplateActivity::class.java))
        })
        binding.settingBgmusic.setOnClickListener(click {
            // The current music is passed along so the picker starts from it.
            bgmLauncher.launch(Intent(this, RecordBGMChooseActivity::class.java)
                .putExtra(RecordBGMChooseActivity.EXTRA_BGM, viewModel.bgMusic))
        })
        binding.settingSoundsetting.setOnClickListener(click { showSettingDialog() })
        binding.toolsSoundeffectView.setOnClickListener(click {
            soundLauncher.launch(Intent(this, RecordSoundEffectActivity::class.java))
        })
        binding.toolsIntervalView.setOnClickListener(click { showIntervalDialog() })
        binding.toolsNumberView.setOnClickListener(click { showNumberDialog() })
        binding.toolsPolyphoneView.setOnClickListener(click {
            // Blank text is refused here; the polyphone screen receives the full untrimmed text.
            val text = binding.editTextView.text?.toString()
            if (text.isNullOrBlank()) {
                ToastUtils.showToast("请先输入文字~")
            } else {
                // The text travels through SsmlHelper's pending slot, as RecordPolyphoneActivity.start does.
                SsmlHelper.setPendingText(text)
                polyphoneLauncher.launch(Intent(this, RecordPolyphoneActivity::class.java))
            }
        })
        // Clearing the text also fires the watcher, which pauses the preview and resets the count.
        binding.toolsClearView.setOnClickListener(click { binding.editTextView.setText("") })
        binding.toolsCopyView.setOnClickListener(click {
            AppInfoHelper.setClipboardText(this, binding.editTextView.text?.toString())
            ToastUtils.showToast("已复制到剪切板~")
        })
        binding.importView.setOnClickListener(click {
            // Importing a text file is a member function.
            if (!AccountSession.isVipExpired()) {
                // The charge screen opens when isVipExpired returns false, and the import screen
                // opens when it returns true.
                RecordVipChargeActivity.launch(this, "vip_tip_dialog_wzzyy_drwd")
            } else {
                importLauncher.launch(Intent(this, TextImportActivity::class.java))
            }
        })

        binding.tryListenButton.setOnClickListener(click { onListenClick() })
        // The listen button and the play/pause label share one handler that converts, plays or
        // pauses.
        binding.pausePlayView.setOnClickListener(click { onListenClick() })
        binding.saveTotalButton.setOnClickListener(click { saveAudio() })
        binding.novipTipsContainer.setOnClickListener(click {
            RecordVipChargeActivity.launch(this, "vip_tip_dialog_wzzyy_db")
        })
        binding.openvipView.setOnClickListener(click {
            RecordVipChargeActivity.launch(this, "vip_tip_dialog_wzzyy_db")
        })

        // The pair carries the entity, which is null on failure, and whether the run was a
        // preview.
        viewModel.resultLiveData.observe(this) { onConvertResult(it.first, it.second) }
        viewModel.progressLiveData.observe(this) { loadingDialog?.refreshPercent(it) }
        viewModel.textLiveData.observe(this) { appendText(it) }
        // Either change reruns refreshVipViews.
        viewModel.enabledLiveData.observe(this) { refreshVipViews() }
        AccountSession.getVipLiveData().observe(this) { refreshVipViews() }

        binding.tryListenView.text = "试听"
        binding.settingBgmusic.text = "背景音乐"
        binding.playTime.text = MediaHelper.formatDuration(0)
        binding.totalTime.text = MediaHelper.formatDuration(0)
        // The current speaker is written into params before any conversion can start.
        refreshSpeaker()
        refreshPlayState(false)
        refreshVipViews()
        // Text handed over by the caller (SsmlHelper's pending slot).
        appendText(SsmlHelper.takePendingText())
        // Set here as well because the watcher only runs on edits; without pending text, nothing
        // else would show the count.
        binding.textCountView.text = "${binding.editTextView.text?.toString()?.trim()?.length ?: 0}字"
    }

    override fun onRelease() {
        // Paused before the player is released, so the animator is also cancelled.
        stopPreview()
        player?.release()
        player = null
        dismissLoadingDialog()
    }

    private fun click(block: () -> Unit) = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            block()
        }
    }

    private fun appendText(text: String?) {
        // Null or empty text is ignored without a toast; a false result from appendTextIfRoom only
        // shows a toast.
        if (text.isNullOrEmpty()) return
        if (!binding.editTextView.appendTextIfRoom(text)) {
            ToastUtils.showToast("文字数量已超出限制~")
        }
    }

    private fun refreshSpeaker() {
        val speaker = RecordTTASpeakerHelper.getCurrentSpeaker()
        // Compared before assigning, so only a real speaker change pauses the preview.
        if (viewModel.params.speaker != speaker) stopPreview()
        viewModel.params.speaker = speaker
        binding.settingSpeaker.text = speaker.name
    }

    private fun refreshVipViews() {
        val vip = AccountSession.isVipExpired()
        // When isVipExpired returns true, both the tag and the tips bar hide.
        binding.saveVipTag.visibility = if (vip) View.GONE else View.VISIBLE
        binding.novipTipsContainer.visibility = if (vip) View.GONE else View.VISIBLE
    }

    private fun onBgMusicResult(result: ActivityResult) {
        // No data or a cancel leaves the music as it was; a music extra takes priority over the
        // close flag.
        val data = result.data ?: return
        if (result.resultCode != RESULT_OK) return
        val music = data.getSerializableExtra(RecordBGMChooseActivity.EXTRA_BGM)
        if (music is RecordBGMusic) {
            viewModel.bgMusic = music
            binding.settingBgmusic.text = music.label
        } else if (data.getBooleanExtra(RecordBGMChooseActivity.EXTRA_CLOSE, false)) {
            viewModel.bgMusic = null
            binding.settingBgmusic.text = "背景音乐"
        }
    }

    private fun showSettingDialog() {
        val params = viewModel.params
        // The callback writes into the params object read when the dialog was built, so the next
        // conversion uses the new values.
        RecordTTASettingDialog().apply {
            setValues(params.speed, params.volume, params.pitch, params.bgVolume, params.format)
            setCallback(object : RecordTTASettingDialog.SettingListener {
                override fun onSettingsChanged(speed: Int, volume: Int, pitch: Int, bgVolume: Int, format: RecordAudioFormat) {
                    params.speed = speed
                    params.volume = volume
                    params.pitch = pitch
                    params.bgVolume = bgVolume
                    params.format = format
                }
            })
        }.show(supportFragmentManager, "tta_setting")
    }

    private fun showIntervalDialog() {
        RecordTTAIntervalDialog().apply {
            setCallback(object : RecordTTAIntervalDialog.IntervalListener {
                override fun onIntervalSelected(interval: Int) {
                    editor.insertIntervalAtCursor(interval)
                }

                // The dialog's batch entry: pauses after every punctuation mark and paragraph.
                override fun onClear() {
                    RecordTTABatchInterval().apply {
                        setCallback(object : RecordTTABatchInterval.BatchIntervalListener {
                            override fun onIntervalSelected(paragraphInterval: Int, punctuationInterval: Int) {
                                // The callback gives the paragraph pause first, while the editor
                                // call takes the punctuation pause first.
                                editor.insertPauseIntervals(punctuationInterval, paragraphInterval)
                            }
                        })
                    }.show(supportFragmentManager, "tta_batch_interval")
                }
            })
        }.show(supportFragmentManager, "tta_interval")
    }

    private fun showNumberDialog() {
        // The dialog only opens when isSelectionNumeric is true.
        if (!binding.editTextView.isSelectionNumeric()) {
            ToastUtils.showToast("需要先选中数字~")
            return
        }
        RecordTTANumberDialog().apply {
            setCallback(object : RecordTTANumberDialog.NumberTypeCallback {
                override fun onTypeSelected(type: String) {
                    editor.applyNumberSpan(type)
                }
            })
        }.show(supportFragmentManager, "tta_number")
    }

    private fun onListenClick() {
        val text = binding.editTextView.text?.toString()?.trim()
        // The preview of the same text and settings is played again without converting.
        if (previewEntity != null && viewModel.canPlay(text)) {
            if (player?.isPlaying() == true) pausePlayback() else startPlayback()
            return
        }
        // Otherwise a fresh preview conversion starts, which first pauses any playback.
        startConvert(true)
    }

    private fun saveAudio() {
        // Playback is paused even when saving is then refused.
        stopPreview()
        // Saving needs membership or a trial left.
        if (!AccountSession.isVipExpired() && !viewModel.isEnabled()) {
            RecordVipChargeActivity.launch(this, "text_to_audio_save")
            return
        }
        // The conversion starts only once the usage query allows it; a refusal shows a toast and
        // leaves the text unconverted.
        RecordUsageManager.queryUsageStatus(RecordFuncType.TEXT_TO_AUDIO) { allowed ->
            if (allowed) {
                startConvert(false)
            } else {
                ToastUtils.showToast("该账号转换较频繁，请联系客服处理~")
            }
        }
    }

    /**
     * @param preview true converts to a file for listening only, false saves the audio record
     */
    private fun startConvert(preview: Boolean) {
        stopPreview()
        val text = binding.editTextView.text?.toString()?.trim()
        if (text.isNullOrEmpty()) {
            ToastUtils.showToast("没有内容可以转换")
            return
        }
        // The limit applies to the trimmed text, so surrounding spaces do not count.
        if (text.length > MAX_CONVERT_LENGTH) {
            ToastUtils.showToast("转换的文字不能超过10000字哦，您可以分批转换")
            return
        }
        // Checked before the chunks are built, so an offline device gets no loading dialog.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToastRes(R.string.record_network_offline)
            return
        }
        // The SSML chunks come from the editor's markup; the plain trimmed text is passed
        // alongside them.
        val chunks = binding.editTextView.convertSSMLList
        if (chunks.isNullOrEmpty()) {
            ToastUtils.showToast("请确保输入的内容有效")
            return
        }
        // The dialog is shown only after every check has passed, so no failure above leaves a
        // dialog to close.
        showLoadingDialog()
        viewModel.startConvert(chunks, text, preview)
    }

    private fun onConvertResult(entity: RecordAudioEntity?, preview: Boolean) {
        // Dismissed first, for success and failure alike.
        dismissLoadingDialog()
        if (entity == null) {
            ToastUtils.showToast("转换失败~")
            return
        }
        if (preview) {
            // A new preview replaces the old player and starts at once.
            preparePreview(entity)
            startPlayback()
        } else {
            ToastUtils.showToast("保存成功~")
            entity.openDetail(this)
        }
    }

    // region ---- preview playback ----------------------------------------------------------------
    private fun preparePreview(entity: RecordAudioEntity) {
        // Releasing first means only one preview player exists at a time.
        player?.release()
        previewEntity = entity
        progress = 0
        // The seekbar uses the same millisecond unit as progress.
        binding.playSeekbar.max = entity.duration.toInt()
        binding.playSeekbar.progress = 0
        binding.playTime.text = MediaHelper.formatDuration(0)
        binding.totalTime.text = MediaHelper.formatDuration(entity.duration)
        val media = PlayerFactory.createPlayer()
        media.playNormalFile(entity.filePath, false)
        media.setListener(object : PlayerControls {
            override fun onEnd() {
                // Reset so the next play starts from the beginning.
                progress = 0
                refreshPlayState(false)
            }

            override fun onError() {
                refreshPlayState(false)
            }
        })
        player = media
    }

    private fun startPlayback() {
        val entity = previewEntity ?: return
        animator?.cancel()
        // Near the end the preview restarts. With a duration of 5000, progress 4950 becomes 0,
        // while progress 4800 resumes.
        if (progress + 100 >= entity.duration) progress = 0
        val anim = ValueAnimatorUtils.ofProgress(progress, entity.duration.toInt())
        // Clamped at zero in case progress exceeds the duration.
        anim.duration = (entity.duration - progress).coerceAtLeast(0)
        anim.interpolator = LinearInterpolator()
        anim.addUpdateListener {
            progress = it.animatedValue as Int
            binding.playSeekbar.progress = progress
            binding.playTime.text = MediaHelper.formatDuration(progress.toLong())
        }
        // Seeking before play keeps the player and the animator starting from the same position.
        player?.seekTo(progress)
        player?.play()
        anim.start()
        animator = anim
        refreshPlayState(true)
    }

    private fun pausePlayback() {
        // progress keeps its last value, so the next startPlayback resumes from there.
        animator?.cancel()
        animator = null
        player?.pause()
        refreshPlayState(false)
    }

    private fun stopPreview() {
        // Only pauses; the preview entity and the player stay, so unchanged text can still be
        // replayed.
        if (player?.isPlaying() == true) pausePlayback()
    }

    private fun refreshPlayState(playing: Boolean) {
        binding.pausePlayView.text = if (playing) "暂停" else "播放"
    }
    // endregion

    private fun showLoadingDialog() {
        // Any earlier dialog is closed first, so only one is ever shown.
        dismissLoadingDialog()
        loadingDialog = RecordLoadingDialog().apply {
            setCancelOutside(false)
            setShowDesc("努力转换中...")
        }
        loadingDialog?.show(supportFragmentManager, "tta_loading")
    }

    private fun dismissLoadingDialog() {
        // State loss is allowed since this also runs from onRelease, when the activity may already
        // have saved its state.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }
}
