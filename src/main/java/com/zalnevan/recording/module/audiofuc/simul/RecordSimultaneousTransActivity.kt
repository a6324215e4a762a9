/*
 * Runs a live speech-translation screen on top of RecordSimultaneousTransHelper, which records and
 * reports text back through the RecordCallback methods. Committed sentences are stacked into the
 * source panel and each one is sent to SimultaneousTransViewModel for translation; its transResult
 * is appended to the second panel. A 50 ms timer reads the helper's recordTimeMs to render elapsed
 * time, and it pauses the helper at the 60-second trial cap and at the remote per-recording limit.
 * Saving releases the service and hands the audio file and both texts to the view model, whose
 * audioEntity result opens the detail screen and closes this one. The listener added in initData
 * is removed in onPreDestroy, and onRelease releases the service.
 */
package com.zalnevan.recording.module.audiofuc.simul

import app.account.AccountSession
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import app.basetool.AuthManager
import app.basetool.RecordTranslateManager
import app.recording.binding.SimultaneousTransBinding
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.permission.PermissionRequester
import com.zalnevan.recording.R
import com.zalnevan.recording.config.RemoteConfig
import com.zalnevan.recording.module.audiofuc.ttrans.widget.RecordLanguageSelectDialog
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.zalnevan.recording.usual.widget.RecordOvertimeDialog
import com.zalnevan.recording.usual.widget.RecordTrailLimitDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils
import dimen.DpUtils
import app.permission.PermissionManager
import app.simultaneous.SimultaneousTransViewModel
import welmevex.RecordCallback
import welmevex.RecordSimultaneousTransHelper
import app.track.StatReporter
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager
import listener.DebouncedClickListener
import java.io.File
import java.text.DecimalFormat

class RecordSimultaneousTransActivity : KiiBaseActivity<SimultaneousTransBinding>(), RecordCallback {

    private val viewModel by viewModels<SimultaneousTransViewModel>()

    /**
     * Only the source key is passed to startService, while both languages go into every translate
     * call; a null language leaves its label empty.
     */
    private var fromLanguage: RecordLanguageData? = RecordTranslateManager.getChinese()
    private var toLanguage: RecordLanguageData? = RecordTranslateManager.getEnglish()

    private val permissionHelper = PermissionRequester(this)
    /**
     * Holds committed sentences only; partial results are drawn after it but never stored, and
     * saveRecording reads it as the saved source text.
     */
    private val sourceText = StringBuilder()
    /**
     * Grows from translation results plus the same line breaks that onSentenceEnd adds to
     * sourceText, and saveRecording reads it as the saved translation.
     */
    private val translatedText = StringBuilder()
    private var lastPartialText: String? = null
    /**
     * Counts characters of committed source text since the last inserted break, for the
     * 200-character wrap in onSentenceEnd.
     */
    private var currentLineLength: Int = 0

    private var denoiseEnabled: Boolean = true
    /**
     * Pads each time field to two digits, so 5 renders as "05" and 12 stays "12".
     */
    private val twoDigitFormat = DecimalFormat("00")
    /**
     * Renders and then re-posts itself; scheduleTimerTick ends the chain as soon as the helper
     * reports it is not recording.
     */
    private val timerTask = Runnable {
        updateTimerDisplay()
        scheduleTimerTick()
    }
    /**
     * Dialog references are kept so that showing a dialog again is skipped while one is open, and
     * so the loading dialog can be closed when the save result arrives.
     */
    private var loadingDialog: RecordLoadingDialog? = null
    private var trailLimitDialog: RecordTrailLimitDialog? = null
    private var overtimeDialog: RecordOvertimeDialog? = null
    /**
     * Set when the remote single-recording limit is first exceeded, so the overtime pause and
     * dialog fire at most once per activity instance.
     */
    private var overtimeShown = false

    companion object Launcher {

        /**
         * Opens this screen through ActivityUtils with no extras; languages and state come from
         * defaults and the shared helper.
         */
        fun start(context: Context?) {
            ActivityUtils.startActivity(context, RecordSimultaneousTransActivity::class.java)
        }

    }


    // 是否需要全屏显示
    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return binding.statusBar
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SimultaneousTransBinding {
        return SimultaneousTransBinding.inflate(layoutInflater)
    }

    /**
     * Paired with removeListener in onPreDestroy, so callbacks reach this instance only between
     * those two points.
     */
    override fun initData() {
        // 添加录音监听
        RecordSimultaneousTransHelper.addListener(this)
    }

    override fun initViews() {
        // 返回按钮
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // When the helper reports it is empty, the trail is uploaded and the screen closes
                // at once; otherwise recording is paused and the exit dialog asks before
                // discarding.
                if (hasRecordingSession()) {
                    discardRecording()
                } else {
                    RecordSimultaneousTransHelper.pauseService(this@RecordSimultaneousTransActivity)
                    showExitDialog()
                }
            }
        })

        // 初始化语言标签
        updateLanguageLabels()

        // 切换语言按钮
        binding.languageFromContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Language changes are ignored while recording, since the running service was
                // started with the source key chosen beforehand.
                if (!RecordSimultaneousTransHelper.isRecording) {
                    showLanguagePicker(true)
                }
            }
        })
        binding.languageToContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                if (!RecordSimultaneousTransHelper.isRecording) {
                    showLanguagePicker(false)
                }
            }
        })
        binding.languageExchange.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                if (!RecordSimultaneousTransHelper.isRecording) {
                    // Swaps source and target in place; the next started session and the following
                    // translate calls use the swapped pair.
                    val tempLanguage = toLanguage
                    toLanguage = fromLanguage
                    fromLanguage = tempLanguage
                    updateLanguageLabels()
                }
            }
        })

        // 降噪
        denoiseEnabled = RecordSimultaneousTransHelper.isNoiseSuppressionEnabled
        // The flag is read from the helper just above, and each tap flips it and pushes the new
        // value back to the helper before the icon and toast change.
        binding.denoiseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                denoiseEnabled = !denoiseEnabled
                RecordSimultaneousTransHelper.setNoiseSuppressEnabled(denoiseEnabled)
                updateDenoiseUi()
                if (denoiseEnabled) {
                    ToastUtils.show("智能降噪已开启")
                } else {
                    ToastUtils.show("智能降噪已关闭")
                }
            }
        })

        // 录音View
        updateViewVisibility()

        // 开始 暂停 按钮
        binding.startView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                StatReporter.logEvent("tscy_lybutton")
                // Checks run in order: permission, the enabled-state gate, the 60-second trial
                // cap, and only then start or pause; each failed check returns without touching
                // the recorder.
                if (!PermissionManager.isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                    requestRecordPermission()
                    return
                }
                // When isVipExpired returns false and the view model is not enabled, recording is
                // refused and the charge screen opens instead.
                if (!AccountSession.isVipExpired() && !viewModel.isEnabled()) {
                    RecordVipChargeActivity.launch(this@RecordSimultaneousTransActivity, "vip_tip_dialog_tscy_db")
                    return
                }
                // Under the same isVipExpired condition, more than 60,000 ms already recorded (for
                // example 61,000 ms) blocks resuming and shows the trial limit dialog.
                if (!AccountSession.isVipExpired() && RecordSimultaneousTransHelper.recordTimeMs > 60 * 1000L) {
                    showTrailLimitDialog()
                    return
                }
                if (!RecordSimultaneousTransHelper.isRecording) {
                    // The usage query answers through a callback; the panels switch and the
                    // service starts with the source key only when it reports valid, otherwise
                    // only a toast appears.
                    RecordUsageManager.queryUsageStatus(RecordFuncType.SIMULTANEOUS) { valid ->
                        if (valid) {
                            binding.emptyContainer.visibility = View.GONE
                            binding.contentContainer.visibility = View.VISIBLE
                            RecordSimultaneousTransHelper.startService(this@RecordSimultaneousTransActivity, fromLanguage?.key)
                        } else {
                            ToastUtils.show("该账号转换较频繁，请联系客服处理~")
                        }
                    }
                } else {
                    RecordSimultaneousTransHelper.pauseService(this@RecordSimultaneousTransActivity)
                }
            }
        })

        binding.copyView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Copying the translation is refused while isVipExpired returns false; otherwise
                // the text currently shown in the target panel is copied.
                if (!AccountSession.isVipExpired()) {
                    RecordVipChargeActivity.launch(this@RecordSimultaneousTransActivity, "tscy_copy_yw")
                    return
                }
                val text = binding.contentToView.text?.toString()
                AppInfoHelper.copyToClipboard(this@RecordSimultaneousTransActivity, text)
                ToastUtils.show("已复制译文到剪切板~")
            }
        })
        binding.saveView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Nothing happens when the helper holds no data; the target file is captured
                // before releaseService, and saveRecording is posted 100 ms later instead of
                // running inline.
                if (!RecordSimultaneousTransHelper.isEmpty) {
                    val audioFile = RecordSimultaneousTransHelper.targetFile
                    RecordSimultaneousTransHelper.releaseService(this@RecordSimultaneousTransActivity)
                    postRunnable({
                        saveRecording(audioFile)
                    }, 100)
                }
            }
        })

        // 观察数据
        viewModel.transResult.observe(this) { result ->
            appendTranslation(result?.resultText)
        }
        // Fires after a successful processRecording: the loading dialog from showSaveDialog
        // closes, a null entity shows a failure toast, and the activity finishes either way.
        viewModel.audioEntity.observe(this) { audioEntity ->
            dismissLoadingDialog()
            if (audioEntity == null) {
                ToastUtils.show("录音保存失败~")
            }
            audioEntity?.openDetail(this)
            finishActivity()
        }

        // 试用开通
        binding.novipTipsContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                RecordVipChargeActivity.launch(this@RecordSimultaneousTransActivity, "vip_tip_dialog_tscy_db")
            }
        })
        // Any change of the enabled state re-applies the trial UI with its default 60-second
        // texts.
        viewModel.getEnabledData().observe(this,{
            updateTrialUiState(false)
        })

        // 刷新状态
        updateRecordingUiByState()
        updateTrialUiState(false)
    }

    @SuppressLint("SetTextI18n")
    override fun onPartialResult(text: String?) {
        // The partial text is drawn after the committed text but never stored, so the next partial
        // or sentence end replaces it; the string is built here and posted so the view changes on
        // its UI thread.
        if (text.isNullOrEmpty()) {
            return
        }
        val contentView = binding.contentFromView
        val pending = sourceText.toString() + text
        contentView.post {
            setTextAndScrollToEnd(contentView, pending)
        }
        lastPartialText = text
    }

    override fun onSentenceEnd(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
        // With 180 characters on the current line and a 30-character sentence, 210 exceeds 200, so
        // both builders get a break and the counter restarts at 30; with a 15-character sentence
        // it would become 195 instead.
        if (currentLineLength + text.length > 200) {
            sourceText.append("\n")
            translatedText.append("\n")
            currentLineLength = text.length
        } else {
            currentLineLength += text.length
        }
        sourceText.append(text)

        val contentView = binding.contentFromView
        val display = sourceText.toString()
        contentView.post {
            setTextAndScrollToEnd(contentView, display)
        }
        lastPartialText = null

        // Each committed sentence is translated alone, with whatever languages are selected at
        // that moment.
        viewModel.translate(text, fromLanguage, toLanguage)
    }

    // 录音状态改变了
    override fun onStateChanged(state: Int) {
        // The helper's state number picks the button image, animation, copy/save buttons and timer
        // action in updateRecordingUiByState.
        updateRecordingUiByState(state)
    }


    override fun onResume() {
        // Passing true keeps any countdown text that updateTimerDisplay wrote instead of resetting
        // it, and startTimer renders the time once even when not recording.
        super.onResume()
        // 校验token
        AuthManager.ensureAliToken()
        // 更新试用UI
        updateTrialUiState(true)
        // 开启计时器
        startTimer()
    }

    override fun onPause() {
        // No elapsed time is tracked here; each tick reads recordTimeMs afresh, so the display
        // catches up when the timer restarts.
        super.onPause()
        // 暂停计时器
        stopTimer()
    }

    /**
     * Mirrors the title back button, so the hardware back key follows the same discard-or-confirm
     * path.
     */
    override fun onBackPressed() {
        if (hasRecordingSession()) {
            discardRecording()
        } else {
            RecordSimultaneousTransHelper.pauseService(this)
            showExitDialog()
        }
    }
    override fun onPreDestroy() {
        RecordSimultaneousTransHelper.removeListener(this)
    }

    override fun onRelease() {
        // A trail record is uploaded only when some time was recorded, and the service is released
        // whatever its state.
        stopTimer()
        if (RecordSimultaneousTransHelper.recordTimeMs > 0) {
            RecordTrailManager.uploadTrail(RecordFuncType.SIMULTANEOUS)
        }
        RecordSimultaneousTransHelper.releaseService(this)
    }

    private fun updateLanguageLabels() {
        val fromLabel = binding.languageFrom
        val toLabel = binding.languageTo
        fromLabel.text = fromLanguage?.name
        toLabel.text = toLanguage?.name
    }

    /**
     * The picker omits the auto option, preselects the current language for the chosen side, and
     * ignores a null selection.
     */
    private fun showLanguagePicker(isSource: Boolean) {
        val dialog = RecordLanguageSelectDialog()
        dialog.setIncludeAuto(false)
        dialog.setCurrentSelect(if (isSource) fromLanguage else toLanguage)
        dialog.setCallback(object : RecordLanguageSelectDialog.LanguageSelectListener {
            override fun onLanguageSelected(data: RecordLanguageData?) {
                val selected = data ?: return
                if (isSource) {
                    fromLanguage = selected
                    updateLanguageLabels()
                } else {
                    toLanguage = selected
                    updateLanguageLabels()
                }
            }
        })
        dialog.show(supportFragmentManager, "show_select_language")
    }

    @SuppressLint("SetTextI18n")
    private fun updateViewVisibility() {
        // ScrollingMovementMethod lets both panels scroll, which the scrollTo calls in
        // setTextAndScrollToEnd work with.
        binding.contentFromView.movementMethod = ScrollingMovementMethod.getInstance()
        binding.contentToView.movementMethod = ScrollingMovementMethod.getInstance()

        // Decides between the empty placeholder and the text panels from whether the helper
        // already holds data, for example after the screen is reopened.
        if (RecordSimultaneousTransHelper.isEmpty) {
            binding.emptyContainer.visibility = View.VISIBLE
            binding.contentContainer.visibility = View.GONE
        } else {
            binding.emptyContainer.visibility = View.GONE
            binding.contentContainer.visibility = View.VISIBLE
        }
    }

    private fun updateDenoiseUi() {
        if (denoiseEnabled) {
            binding.denoiseView.setImageResource(R.mipmap.audio_common_denoise_on)
        } else {
            binding.denoiseView.setImageResource(R.mipmap.audio_common_denoise_off)
        }
    }

    /**
     * Removing before posting keeps at most one tick chain queued, even when onResume and state 2
     * both start the timer; the first tick runs without delay.
     */
    private fun startTimer() {
        removeCallback(timerTask)
        postRunnable(timerTask)
    }

    private fun stopTimer() {
        removeCallback(timerTask)
    }

    private fun scheduleTimerTick() {
        removeCallback(timerTask)
        // Re-posts only while recording, so a pause or stop lets the last render stand and ends
        // the chain.
        if (RecordSimultaneousTransHelper.isRecording) {
            postRunnable(timerTask, 50)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTimerDisplay() {
        val elapsedMs = RecordSimultaneousTransHelper.recordTimeMs
        // Zero or negative time hides the hour fields and shows 00:00.
        if (elapsedMs <= 0L) {
            binding.timeHour.visibility = View.GONE
            binding.hourInd.visibility = View.GONE
            binding.timeMinute.text = "00"
            binding.timeSecond.text = "00"
            return
        }
        if (elapsedMs < 60 * 60 * 1000L) {
            binding.timeHour.visibility = View.GONE
            binding.hourInd.visibility = View.GONE
        } else {
            binding.timeHour.visibility = View.VISIBLE
            binding.hourInd.visibility = View.VISIBLE
            // For 3,725,000 ms: hours 1, remainder 125,000 gives minutes 2, remainder 5,000 gives
            // seconds 5, shown as 01:02:05.
            val hours = elapsedMs / (60 * 60 * 1000L)
            binding.timeHour.text = twoDigitFormat.format(hours)
        }
        val remainHourMs = elapsedMs % (60 * 60 * 1000L)
        val minutes = remainHourMs / (60 * 1000L)
        val remainMinuteMs = remainHourMs % (60 * 1000L)
        val seconds = remainMinuteMs / 1000L

        binding.timeMinute.text = twoDigitFormat.format(minutes)
        binding.timeSecond.text = twoDigitFormat.format(seconds)

        // In the trial branch every tick refreshes the remaining seconds, and past 60,000 ms the
        // helper is paused and the limit dialog shown; the pause ends the tick chain and the
        // dialog's null check prevents a second copy.
        if (!AccountSession.isVipExpired() && viewModel.isEnabled()) {
            updateTrailCountdown((elapsedMs /1000).toInt())
            if(elapsedMs> 60 * 1000L){
                RecordSimultaneousTransHelper.pauseService(this)
                showTrailLimitDialog()
            }
        }

        // The remote limit applies to every account; the flag makes this pause happen once, after
        // which recording may continue past the limit.
        if(!overtimeShown && elapsedMs > RemoteConfig.getSingleRecordingTimeMs()){
            overtimeShown = true
            RecordSimultaneousTransHelper.pauseService(this)
            showOvertimeDialog()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTrialUiState(dataChange:Boolean) {
        // The trial banner shows when isVipExpired returns false and the view model is enabled;
        // dataChange true leaves the texts as the countdown last set them.
        if (!AccountSession.isVipExpired() && viewModel.isEnabled()) {
            binding.novipTipsContainer.visibility = View.VISIBLE
            binding.vipTipsContainer.visibility = View.GONE

            if(!dataChange){
                binding.noVipDesc1View.text = "试用时录音不能超过"
                binding.noVipLeftTime.text = "60秒"
            }
        } else {
            binding.novipTipsContainer.visibility = View.GONE
            binding.vipTipsContainer.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTrailCountdown(elapsedSeconds: Int) {
        if (elapsedSeconds <= 0) {
            binding.noVipDesc1View.text = "试用时录音不能超过"
            binding.noVipLeftTime.text = "60秒"
            return
        }

        binding.noVipDesc1View.text = "转写试用体验中，剩余"

        // At 45 elapsed seconds the text shows 15; anything above 60 is held at 0 rather than
        // going negative.
        val remainTime = if(elapsedSeconds > 60) 0 else (60 - elapsedSeconds)
        binding.noVipLeftTime.text = remainTime.toString() + "秒"
    }

    /**
     * Without an argument it reads the helper's current state, which lets initViews draw the right
     * controls for an already running session.
     */
    private fun updateRecordingUiByState(state: Int = RecordSimultaneousTransHelper.state) {
        when (state) {
            // States 0 and 1 show the start image and hide copy and save, and they leave the timer
            // untouched.
            0, 1 -> {
                binding.recordingLottieView.visibility = View.GONE
                binding.startView.setImageResource(R.mipmap.recording_start_image)

                binding.copyView.visibility = View.GONE
                binding.saveView.visibility = View.GONE
            }

            // 录制中：显示暂停按钮并开始计时
            2 -> {
                binding.recordingLottieView.visibility = View.VISIBLE
                binding.startView.setImageResource(R.mipmap.recording_pause_image)

                binding.copyView.visibility = View.VISIBLE
                binding.saveView.visibility = View.VISIBLE
                startTimer()
            }

            // 停止计时，保留复制和保存按钮
            3 -> {
                binding.recordingLottieView.visibility = View.GONE
                binding.startView.setImageResource(R.mipmap.recording_start_image)

                binding.copyView.visibility = View.VISIBLE
                binding.saveView.visibility = View.VISIBLE
                stopTimer()
            }

            // 有录音数据时才显示复制和保存按钮
            4 -> {
                val hasData = !RecordSimultaneousTransHelper.isEmpty
                binding.recordingLottieView.visibility = View.GONE
                binding.startView.setImageResource(R.mipmap.recording_start_image)
                if (hasData) {
                    binding.copyView.visibility = View.VISIBLE
                    binding.saveView.visibility = View.VISIBLE
                }
            }

            else -> {
            }
        }
    }

    private fun requestRecordPermission() {
        // Requests only RECORD_AUDIO with a title and description for the tips prompt; the start
        // tap has to be repeated after it is granted.
        val permissionTips = JBPermissionTips()
        permissionTips.setPermissions(listOf(Manifest.permission.RECORD_AUDIO))
        permissionTips.setTitle("录音")
        permissionTips.setDesc("用于语音识别及音频录制")
        permissionHelper.requestPermissions(listOf(permissionTips))
    }


    private fun hasRecordingSession(): Boolean {
        return RecordSimultaneousTransHelper.isEmpty
    }

    /**
     * Uploads the trail record, deletes the helper's target file and finishes; the exit dialog's
     * confirm also ends here.
     */
    private fun discardRecording() {
        RecordTrailManager.uploadTrail(RecordFuncType.SIMULTANEOUS)

        val targetFile = RecordSimultaneousTransHelper.targetFile
        FileUtils.delete(targetFile)
        finishActivity()
    }

    private fun saveRecording(audioFile: File?) {
        val source = sourceText.toString()
        val translated = translatedText.toString()
        // The boolean is the immediate outcome; on success the final result arrives later through
        // audioEntity, which closes the loading dialog opened below.
        val success = viewModel.processRecording(audioFile, source, translated)
        if (!success) {
            ToastUtils.show("保存失败~")
            finishActivity()
            return
        }
        showSaveDialog()
    }

    private fun appendTranslation(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
        // Results are appended in arrival order with no separator beyond the breaks onSentenceEnd
        // inserts.
        translatedText.append(text)
        val display = translatedText.toString()
        val contentView = binding.contentToView
        contentView.post {
            setTextAndScrollToEnd(contentView, display)
        }
    }

    private fun setTextAndScrollToEnd(textView: TextView, text: String) {
        textView.text = text
        try {
            val layout = textView.layout
            // The padding is one and a half times 15 dp; if the last line ends at 1,200 px, the
            // view is 800 px tall and the padding is 67 px, the scroll is 467 px, while text that
            // fits gives a negative value and resets to the top.
            val pd = (DpUtils.dpToPx(15) * 1.5).toInt()
            val scrollY = layout.getLineTop(textView.lineCount) - textView.height + pd
            if (scrollY > 0) {
                textView.scrollTo(0, scrollY)
            } else {
                textView.scrollTo(0, 0)
            }
        } catch (e: Throwable) {
            // 布局尚未就绪时忽略滚动
        }
    }

    private fun finishActivity() {
        finish()
    }

    private fun showSaveDialog() {
        // Any previous loading dialog is closed first, so only one is referenced, and it cannot be
        // cancelled by an outside tap.
        dismissLoadingDialog()
        loadingDialog = RecordLoadingDialog()
        loadingDialog?.setCancelOutside(false)
        loadingDialog?.setShowDesc("正在保存...")
        loadingDialog?.show(supportFragmentManager, "save_dialog")
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showTrailLimitDialog(){
        // Reached on every timer tick past the cap, so the null check keeps one dialog open;
        // onDismiss clears the reference so it can be shown again.
        if(trailLimitDialog == null){
            trailLimitDialog = RecordTrailLimitDialog()
            trailLimitDialog?.setTitleString("试用限制")
            trailLimitDialog?.setContentString("试用时录音时长不能超过60秒，开通会员不限时长")
            trailLimitDialog?.setConfirmString("立即开通")
            trailLimitDialog?.setListener(object : RecordTrailLimitDialog.TrailLimitListener {
                override fun onConfirm() {
                    RecordVipChargeActivity.launch(this@RecordSimultaneousTransActivity, "tscy_syjstk")

                }

                override fun onDismiss() {
                    trailLimitDialog = null
                }
            })

            trailLimitDialog?.show(supportFragmentManager,"trail_tips")
        }
    }

    private fun showExitDialog() {
        val dialog = RecordCommonUsualDialog()
        dialog.setShowCancel(true)
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setContentString("当前录音未保存，确定要退出吗？")
        dialog.setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
            override fun onConfirm(isLeft: Boolean) {
                discardRecording()
            }
        })
        dialog.show(supportFragmentManager, "tips_dialog")
    }

    /**
     * Its buttons reuse performClick on the save and start views, so saving and continuing pass
     * through the same checks as a manual tap.
     */
    private fun showOvertimeDialog(){
        if(overtimeDialog == null){
            overtimeDialog = RecordOvertimeDialog()
            overtimeDialog?.setTitleString("录音暂停")
            overtimeDialog?.setContentString(overtimeDialog?.getContentString() ?: "")
            overtimeDialog?.setLeftString("继续")
            overtimeDialog?.setRightString("保存")
            overtimeDialog?.setListener(object : RecordOvertimeDialog.Listener {
                // Saving through this button runs the save view's handler, including its empty
                // check and the 100 ms delayed save.
                override fun onSave() {
                    binding.saveView.performClick()
                }
                override fun onContinue() {
                    // Continuing runs the start handler, which starts the paused service after the
                    // permission, trial and usage checks.
                    binding.startView.performClick()
                }
                override fun onDismiss() {
                    overtimeDialog = null
                }
            })

            overtimeDialog?.show(supportFragmentManager,"trail_tips")
        }

    }

}
