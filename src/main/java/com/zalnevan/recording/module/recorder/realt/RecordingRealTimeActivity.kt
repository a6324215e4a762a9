/*
 * Runs a live transcription recording screen. It registers with RecordingRealTimeHelper, which
 * drives the recording and reports partial text, finished sentences, numeric states and stop
 * events back through RealtimeListener. The activity merges that text into contentView and mirrors
 * each state in its buttons, ticker and keep-screen-on flag. Starting passes through an optional
 * scene dialog, the audio permission, membership and trial checks and a usage query before
 * startRecording is called. While transcribing, a 50 ms ticker redraws the elapsed time and
 * enforces the 60 second trial and a remote per-session limit. Saving stops the helper and hands
 * the PCM file and text to RecordViewModel, whose saveResult opens the file tab and finishes.
 */
package com.zalnevan.recording.module.recorder.realt

import app.account.AccountSession
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.basetool.AuthManager
import app.basetool.SceneRepository
import listener.DebouncedClickListener
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.permission.PermissionRequester
import com.zalnevan.recording.R
import com.zalnevan.recording.config.RemoteConfig
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.recorder.realt.widget.RecordRealTimeSceneDialog
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.zalnevan.recording.usual.widget.RecordOvertimeDialog
import com.zalnevan.recording.usual.widget.RecordTrailLimitDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils
import app.permission.PermissionManager
import realtime.RealtimeListener
import realtime.RecordingRealTimeHelper
import app.track.StatReporter
import app.trail.RecordUsageManager
import app.recording.binding.RecordingRealtimeBinding
import recording.viewmodel.RecordViewModel
import java.io.File
import java.text.DecimalFormat

class RecordingRealTimeActivity : KiiBaseActivity<RecordingRealtimeBinding>(), RealtimeListener {

    companion object {
        /**
         * Trial cap of 60,000 ms, compared with elapsed time in updateTimerDisplay;
         * handleRecordButton checks the same value as a literal.
         */
        private val MAX_NO_VIP_TIME by lazy { 60 * 1000L }
        /**
         * Compared against charsSinceBreak, which counts only sentence text, so the break lands
         * after the sentence that crosses the limit: 180 chars then a 150-char sentence gives 330
         * >= 300, so a newline is appended and the counter resets.
         */
        private val MAX_TEXT_CHARS = 300 // 每300字换行
    }

    val viewModel: RecordViewModel by viewModels()
    /**
     * Holds the result of AccountSession.isVipExpired() and is recomputed whenever vipLive emits;
     * when it is false the trial rules in handleRecordButton, updateTimerDisplay and
     * onRecordingStopped apply.
     */
    private var vipFlag: Boolean = AccountSession.isVipExpired()

    /**
     * Characters of finished sentences added since the last inserted line break; only
     * onSentenceText changes or resets it.
     */
    private var charsSinceBreak = 0
    private var saveDialog: RecordLoadingDialog? = null
    /**
     * Each dialog field is non-null only while that dialog is shown and is cleared in its
     * onDismiss, which stops repeated triggers from stacking copies.
     */
    private var trailLimitDialog: RecordTrailLimitDialog? = null
    private var overtimeDialog: RecordOvertimeDialog? = null

    private val permissionRequester = PermissionRequester(this)

    // ---- 降噪开关 ----
    private var denoiseOn: Boolean = true

    // ---- 时间显示 ----
    private val twoDigitFormat = DecimalFormat("00")
    /**
     * Self-rescheduling loop: scheduleTick reposts only while the helper is transcribing, so the
     * loop ends by itself after a pause or stop.
     */
    private val tickRunnable = Runnable {
        updateTimerDisplay()
        scheduleTick()
    }
    /**
     * Elapsed time at the last overtime pause, used as the baseline for the next overtime check;
     * starting at 0 makes the first check measure from the start of the recording.
     */
    private var lastTickMs = 0L
    /**
     * Set the first time the start button opens the scene dialog and never reset here, so that
     * dialog precedes a start at most once per activity instance.
     */
    private var pendingStart = false

    override fun inflateBinding(inflater: LayoutInflater): RecordingRealtimeBinding {
        return RecordingRealtimeBinding.inflate(inflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initData() {
        // Paired with removeListener in onPreDestroy so the helper stops calling back into a
        // destroyed screen.
        RecordingRealTimeHelper.addListener(this)
    }

    override fun onPreDestroy() {
        RecordingRealTimeHelper.removeListener(this)
    }

    override fun onRelease() {
        stopTicker()
    }

    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // isSaved is true when the helper has no text, so there is nothing to lose and the
                // recording is discarded at once; otherwise recording is paused before the confirm
                // dialog so it does not keep running behind it.
                if (!isSaved()) {
                    RecordingRealTimeHelper.pauseRecording(this@RecordingRealTimeActivity)
                    showExitConfirm()
                } else {
                    discardRecording()
                }
            }
        })

        // 降噪按钮初始化
        denoiseOn = RecordingRealTimeHelper.isShowTips
        // The toggle is stored back into RecordingRealTimeHelper.isShowTips, the same field read
        // just above, so the choice survives reopening the screen.
        binding.denoiseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                StatReporter.logEvent("ssyzz_audiojz")
                denoiseOn = !denoiseOn
                RecordingRealTimeHelper.isShowTips = denoiseOn
                updateDenoiseIcon()
                if (denoiseOn) {
                    ToastUtils.show("智能降噪已开启")
                } else {
                    ToastUtils.show("智能降噪已关闭")
                }
            }
        })

        binding.sceneView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                StatReporter.logEvent("sslyzx_cjchoice")
                showSceneDialog()
            }
        })

        // 开始/暂停
        binding.startView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                StatReporter.reportAccountId("sszx_lybutton")
                // The first press, when vipFlag is true and the scene repository has not turned
                // off its tips, opens the scene dialog with startDirect; the selection then calls
                // handleRecordButton. Later presses go straight to it.
                if (!pendingStart && vipFlag && !SceneRepository.isConvertNoMoreTips()) {
                    pendingStart = true
                    showSceneDialog(startDirect = true)
                } else {
                    handleRecordButton()
                }
            }
        })
        // 复制
        binding.copyView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                StatReporter.logEvent("ssyzz_copytext")
                AppInfoHelper.copyToClipboard(this@RecordingRealTimeActivity, binding.contentView.text?.toString())
                ToastUtils.show("已复制到剪切板~")
            }
        })
        // 保存
        binding.saveView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Saving with no text does nothing, and no event is logged.
                if (RecordingRealTimeHelper.isTextEmpty()) {
                    return
                }

                StatReporter.logEvent("ssyzz_save")
                val pcm = RecordingRealTimeHelper.pcmFile
                // The PCM file and the final plus in-flight partial text are read before
                // stopRecording; saveRecording runs 100 ms after the stop call returns.
                val content = RecordingRealTimeHelper.getFinalText() + RecordingRealTimeHelper.getPartialText()
                RecordingRealTimeHelper.stopRecording(this@RecordingRealTimeActivity)
                postRunnable({
                    saveRecording(pcm, content)
                }, 100)
            }
        })
        binding.contentView.addTextChangedListener(ContentTextWatcher())

        binding.novipTipsContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                RecordVipChargeActivity.launcher.launch(this@RecordingRealTimeActivity, "vip_tip_dialog_ssly_db")
            }
        })

        // 业务回调
        viewModel.saveResult.observe(this) {
            // Whatever the result, the screen opens the file tab (index 1) and closes; a false
            // result only adds a failure toast first.
            dismissSaveDialog()
            if (it == false) {
                ToastUtils.show("录音保存失败~")
            }

            val bundle = Bundle()
            bundle.putInt("extra_change_tab_index", 1)
            RecordTabPageActivity.start(this, HomeTabTypes.TAB_TYPE_FILE, bundle)
            closeActivity()
        }
        // Keeps vipFlag current, for example after the charge page returns with a new membership.
        AccountSession.vipLive.observe(this) {
            vipFlag = AccountSession.isVipExpired()
        }
        viewModel.recording.observe(this) {
            updateTrialHint(false)
        }

        // Syncs the views with the helper's current text, state and trial status, so reopening the
        // screen during a session restores it.
        refreshTitleAndText()
        updateDenoiseIcon()
        updateSceneName()
        applyRecordState()
        updateTrialHint(false)
    }

    override fun getRootView(): View {
        return binding.statusBar
    }

    fun scrollLater() {
        // Posted so the scroll runs after the new text has been laid out; otherwise it would stop
        // short of the last line.
        postRunnable({ binding.contentScrollView.fullScroll(View.FOCUS_DOWN) })
    }

    fun handleRecordButton() {
        // 未授权：弹窗申请
        if (PermissionManager.isPermissionGranted("android.permission.RECORD_AUDIO") != true) {
            requestAudioPermission()
            return
        }

        // Without membership a fresh start is refused and the charge page opens; during an active
        // recording the flow falls through to the trial check and pause.
        if (vipFlag != true && viewModel.isRecording() != true) {
            RecordVipChargeActivity.launcher.launch(this@RecordingRealTimeActivity, "vip_tip_dialog_ssly_db")
            return
        }

        // Over 60 s of elapsed trial time, the trial dialog is shown instead of resuming or
        // pausing.
        if (vipFlag != true && RecordingRealTimeHelper.getElapsedTime() > 60 * 1000L) {
            showTrailLimitDialog()
            return
        }

        // 开始需要鉴权
        if (RecordingRealTimeHelper.isTranscribing() != true) {
            // 授权合法： 查询操作----------------------
            RecordUsageManager.queryUsageStatus(RecordFuncType.RT_RECORDING) { allow ->
                if (allow == true) {
                    StatReporter.logEvent("ssyzz_beginaudio")
                    showRecordTipsThenStart()
                } else {
                    ToastUtils.show("该账号转换较频繁，请联系客服处理~")
                }
            }
        }
        // 暂停
        else {
            StatReporter.logEvent("ssyzz_zantingaudio")
            RecordingRealTimeHelper.pauseRecording(this@RecordingRealTimeActivity)
        }
    }

    private fun showRecordTipsThenStart() {
        // The lock-screen tip is shown only when isVipExpired() is true, the helper wants tips and
        // nothing has been recorded yet; both branches hide the empty view and then start
        // recording.
        if (AccountSession.isVipExpired() && RecordingRealTimeHelper.shouldShowTips() == true && RecordingRealTimeHelper.getElapsedTime() <= 0L) {
            val dialog = RecordCommonUsualDialog()
            dialog.setContentString("录音时，请不要将手机锁屏或退出当前录音界面。")
            dialog.setShowNoMore(true)
            dialog.setShowCancel(false)
            dialog.setConfirmString("知道了")
            dialog.setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
                override fun onConfirm(noMoreTips: Boolean) {
                    if (noMoreTips == true) {
                        RecordingRealTimeHelper.setNoMoreTips(false)
                    }
                    binding.emptyContainer.setVisibility(View.GONE)
                    binding.contentScrollView.setVisibility(View.VISIBLE)
                    // 执行真正开始
                    RecordingRealTimeHelper.startRecording(this@RecordingRealTimeActivity)
                }
            })
            dialog.show(supportFragmentManager, "record_tips")
        } else {
            binding.emptyContainer.setVisibility(View.GONE)
            binding.contentScrollView.setVisibility(View.VISIBLE)
            // 执行真正开始
            RecordingRealTimeHelper.startRecording(this@RecordingRealTimeActivity)
        }
    }

    /**
     * The partial text currently sitting at the end of contentView; the next partial or sentence
     * overwrites that tail. It is null after a sentence, so the next partial is appended.
     */
    private var lastDeltaText: String? = null
    override fun onPartialText(text: String?) {
        if (text.isNullOrEmpty()) return
        val content = binding.contentView.text ?: return

        // 首句直接append
        if (content.isEmpty()) {
            content.append(text)
        } else {
            // 找到与上一次partial对应的片段
            if (!lastDeltaText.isNullOrEmpty() && content.length >= lastDeltaText!!.length) {
                val start = content.length - lastDeltaText!!.length
                val end = content.length
                content.replace(start, end, text)
            } else {
                // 兜底：直接append，避免错回缩
                content.append(text)
            }
        }
        lastDeltaText = text
        scrollLater()
    }

    override fun onSentenceText(text: String?) {
        if (text.isNullOrEmpty()) return
        val content = binding.contentView.text ?: return

        // Counted before insertion, so the newline check below includes this sentence.
        charsSinceBreak += text.length

        // The finished sentence overwrites its own last partial at the tail, in the same way as
        // onPartialText.
        if (!lastDeltaText.isNullOrEmpty() && content.length >= lastDeltaText!!.length) {
            val start = content.length - lastDeltaText!!.length
            content.replace(start, content.length, text)
        } else {
            content.append(text)
        }
        // 重置状态
        lastDeltaText = null

        if (charsSinceBreak >= MAX_TEXT_CHARS) {
            content.append("\n")
            charsSinceBreak = 0
        }
        scrollLater()
    }

    override fun onStateChanged(state: Int) {
        // In state 3, a newline is appended only if the text is non-empty and has no newline
        // anywhere yet, so this adds at most one break before the first one.
        if (state == 3) {
            if (binding.contentView.text?.length ?: 0 > 0) {
                if (binding.contentView.text?.contains("\n") != true) {
                    binding.contentView.text?.append("\n")
                }
            }
        }
        applyRecordState(state)
    }

    override fun onRecordingStopped() {
        // Members get no action here; for others the recording is paused and the trial dialog is
        // shown.
        if (!vipFlag) {
            RecordingRealTimeHelper.pauseRecording(this@RecordingRealTimeActivity)
            showTrailLimitDialog()
        }
    }

    fun saveRecording(pcmFile: File?, text: String) {
        // On false the screen closes at once; on true the loading dialog stays until saveResult
        // emits.
        if (!viewModel.saveRecording(pcmFile, text)) {
            ToastUtils.show("录音保存失败~")
            closeActivity()
        } else {
            showSaveDialog()
        }
    }

    fun closeActivity() {
        finish()
    }

    @SuppressLint("SetTextI18n")
    fun refreshTitleAndText() {
        val partialText = RecordingRealTimeHelper.getPartialText()
        val finalText = RecordingRealTimeHelper.getFinalText()
        if (partialText.isEmpty() && finalText.isEmpty()) {
            binding.emptyContainer.visibility = View.VISIBLE
            binding.contentScrollView.visibility = View.GONE
        } else {
            binding.emptyContainer.visibility = View.GONE
            binding.contentScrollView.visibility = View.VISIBLE

            // Setting lastDeltaText to the partial lets the next partial replace that tail instead
            // of repeating it.
            binding.contentView.setText(finalText + partialText)
            lastDeltaText = partialText
        }
    }

    override fun onBackPressed() {
        if (!isSaved()) {
            RecordingRealTimeHelper.pauseRecording(this@RecordingRealTimeActivity)
            showExitConfirm()
        } else {
            discardRecording()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping the ticker here and restarting it in onResume keeps timer updates and limit
        // checks from running while the screen is not in front.
        stopTicker()
    }

    override fun onResume() {
        super.onResume()
        AuthManager.ensureBaiToken()
        // init=true only switches the tip containers and leaves the countdown texts as they were.
        updateTrialHint(true)
        restartTicker()
    }

    private fun discardRecording() {
        // The file reference is taken before stopping so the PCM data can be deleted afterwards.
        val pcm = RecordingRealTimeHelper.pcmFile
        RecordingRealTimeHelper.stopRecording(this@RecordingRealTimeActivity)
        FileUtils.delete(pcm)
        closeActivity()
    }

    private fun dismissSaveDialog() {
        saveDialog?.dismiss()
        saveDialog = null
    }

    private fun isSaved(): Boolean {
        return RecordingRealTimeHelper.isTextEmpty()
    }

    /**
     * A watcher whose callbacks are all empty, so attaching it changes nothing.
     */
    private class ContentTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }


    // --------- Timer logic ----------
    private fun scheduleTick() {
        // Removing first keeps at most one tick queued, however often this is called.
        removeCallback(tickRunnable)
        if (RecordingRealTimeHelper.isTranscribing()) {
            postRunnable(tickRunnable, 50)
        }
    }

    private fun stopTicker() {
        removeCallback(tickRunnable)
    }

    private fun restartTicker() {
        removeCallback(tickRunnable)
        // Runs a tick right away; that tick reschedules itself only if transcribing, so an idle
        // screen still gets one display refresh.
        postRunnable(tickRunnable)
    }

    private fun requestAudioPermission() {
        val permission = JBPermissionTips()
        permission.permissions = listOf("android.permission.RECORD_AUDIO")
        permission.title = "录音"
        permission.desc = "用于语音识别及音频录制"
        permissionRequester.requestPermissions(listOf(permission))
    }

    fun showExitConfirm() {
        val dialog = RecordCommonUsualDialog()
        dialog.setShowCancel(true)
        dialog.setContentString("当前录音未保存，确定要退出吗？")
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
            override fun onConfirm(noMoreTips: Boolean) {
                discardRecording()
            }
        })
        dialog.show(supportFragmentManager, "tips_dialog")
    }

    private fun showSaveDialog() {
        dismissSaveDialog()
        saveDialog = RecordLoadingDialog()
        saveDialog?.setCancelOutside(false)
        saveDialog?.setShowDesc("正在保存...")
        saveDialog?.show(supportFragmentManager, "save_dialog")
    }

    private fun showTrailLimitDialog() {
        if (trailLimitDialog != null) {
            return
        }

        // When the screen is not resumed nothing is shown and the field stays null, so a later
        // call can try again.
        if (isResumed()) {
            val dialog = RecordTrailLimitDialog()
            dialog.setTitleString("试用限制")
            dialog.setContentString("试用时录音时长不能超过60秒，开通会员不限时长")
            dialog.setConfirmString("立即开通")
            trailLimitDialog = dialog
            dialog.setListener(object : RecordTrailLimitDialog.TrailLimitListener {
                override fun onConfirm() {
                    RecordVipChargeActivity.launcher.launch(this@RecordingRealTimeActivity, "real_record_xztk")
                }

                override fun onDismiss() {
                    trailLimitDialog = null
                }
            })
            trailLimitDialog?.show(supportFragmentManager, "trail_tips")
        }
    }

    private fun showOvertimeDialog() {
        if (overtimeDialog != null) {
            return
        }

        val dialog = RecordOvertimeDialog()
        dialog.setTitleString("录音暂停")
        // Sets the content to the text the dialog already holds.
        dialog.setContentString(dialog.getContentString())
        dialog.setLeftString("继续")
        dialog.setRightString("保存")
        overtimeDialog = dialog
        dialog.setListener(object : RecordOvertimeDialog.Listener {
            override fun onSave() {
                // The dialog buttons reuse the save and start buttons through performClick, so the
                // same checks and logging apply.
                binding.saveView.performClick()
            }

            override fun onContinue() {
                binding.startView.performClick()
            }

            override fun onDismiss() {
                overtimeDialog = null
            }
        })
        overtimeDialog?.show(supportFragmentManager, "trail_tips")
    }

    @SuppressLint("SetTextI18n")
    private fun updateTimerDisplay() {
        val ms = RecordingRealTimeHelper.getElapsedTime()
        // Zero or negative elapsed time shows 00:00 with the hour fields hidden.
        if (ms <= 0L) {
            binding.timeHour.visibility = View.GONE
            binding.hourInd.visibility = View.GONE
            binding.timeMinute.text = "00"
            binding.timeSecond.text = "00"
            return
        }

        if (ms < 60 * 60 * 1000) {
            binding.timeHour.visibility = View.GONE
            binding.hourInd.visibility = View.GONE
        } else {
            binding.timeHour.visibility = View.VISIBLE
            binding.hourInd.visibility = View.VISIBLE
            // Example: 3,725,000 ms gives hours 1, minutes 125,000 / 60,000 = 2 and seconds 5,000
            // / 1,000 = 5, displayed as 01:02:05.
            val hours = ms / (60 * 60 * 1000)
            binding.timeHour.text = twoDigitFormat.format(hours)
        }

        val minute = (ms % (60 * 60 * 1000)) / (60 * 1000)
        binding.timeMinute.text = twoDigitFormat.format(minute)

        val seconds = (ms % (60 * 1000)) / 1000
        binding.timeSecond.text = twoDigitFormat.format(seconds)

        // 非会员录音中，更新试用计时展示
        if (vipFlag != true && viewModel.isRecording() == true) {
            updateTrialCountdown((ms / 1000).toInt())

            if (ms > MAX_NO_VIP_TIME) {
                RecordingRealTimeHelper.pauseRecording(this@RecordingRealTimeActivity)
                showTrailLimitDialog()
            }
        }

        // With a remote limit of L ms, the pause and overtime dialog come at just over L, then
        // again after another L, because lastTickMs moves to the elapsed time at each trigger.
        if (ms - lastTickMs > RemoteConfig.getSingleRecordingTimeMs()) {
            lastTickMs = ms
            RecordingRealTimeHelper.pauseRecording(this@RecordingRealTimeActivity)
            showOvertimeDialog()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTrialHint(init: Boolean) {
        if (!vipFlag && viewModel.isRecording() == true) {
            binding.novipTipsContainer.visibility = View.VISIBLE
            binding.vipTipsContainer.visibility = View.GONE
            // Only a call with init=false resets the texts to the fixed 60 second notice.
            if (!init) {
                binding.noVipDesc1View.text = "试用时录音不能超过"
                binding.noVipLeftTime.text = "60秒"
            }
        } else {
            binding.novipTipsContainer.visibility = View.GONE
            binding.vipTipsContainer.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTrialCountdown(seconds: Int) {
        // Example: 45 seconds shows 15 remaining; any value over 60 shows 0.
        if (seconds <= 0) {
            binding.noVipDesc1View.text = "试用时录音不能超过"
            binding.noVipLeftTime.text = "60秒"
        } else {
            binding.noVipDesc1View.text = "转写试用体验中，剩余"
            binding.noVipLeftTime.text = "${if (seconds > 60) {
                0
            } else {
                60 - seconds
            }}秒"
        }
    }

    private fun setKeepScreenOn2(keep: Boolean) {
        // Any throwable from setting the flag is swallowed, so a failure leaves the screen-on
        // state unchanged.
        try {
            binding.root.keepScreenOn = keep
        } catch (ignored: Throwable) {
        }
    }

    private fun updateDenoiseIcon() {
        binding.denoiseView.setImageResource(if (denoiseOn) R.mipmap.audio_common_denoise_on else R.mipmap.audio_common_denoise_off)
    }

    fun updateSceneName() {
        val scene = SceneRepository.getRealtimeSelectedScene()
        binding.sceneView.text = scene.title
    }

    fun showSceneDialog(startDirect: Boolean = false) {
        val dialog = RecordRealTimeSceneDialog()
        dialog.setOnSelectListener(object : RecordRealTimeSceneDialog.SelectListener {
            // With startDirect the start flow continues after the choice; otherwise recording is
            // paused unless the dialog reports selectAlways.
            override fun onSelect(scene: RecordYunSceneData, selectAlways: Boolean) {
                binding.sceneView.text = scene.title
                if (startDirect) {
                    handleRecordButton()
                } else if (!selectAlways) {
                    RecordingRealTimeHelper.pauseRecording(this@RecordingRealTimeActivity)
                }
            }
        })
        dialog.show(supportFragmentManager, "scene_select")
    }

    /**
     * Defaults to the helper's current state. Only state 2 shows the pause icon, restarts the
     * ticker and keeps the screen on. State 3 stops the ticker, states 0 and 1 hide copy and save,
     * and state 4 shows them only when text exists.
     */
    private fun applyRecordState(state: Int = RecordingRealTimeHelper.getCurrentState()) {
        when(state) {
            3 -> {
                binding.recordingLottieView.visibility = View.GONE
                binding.startView.setImageResource(R.mipmap.recording_start_image)

                binding.copyView.visibility = View.VISIBLE
                binding.saveView.visibility = View.VISIBLE
                stopTicker()
                setKeepScreenOn2(false)
            }
            0, 1 -> {
                binding.recordingLottieView.visibility = View.GONE
                binding.startView.setImageResource(R.mipmap.recording_start_image)

                binding.copyView.visibility = View.GONE
                binding.saveView.visibility = View.GONE
                setKeepScreenOn2(false)
            }
            2 -> {
                binding.recordingLottieView.visibility = View.VISIBLE
                binding.startView.setImageResource(R.mipmap.recording_pause_image)

                binding.copyView.visibility = View.VISIBLE
                binding.saveView.visibility = View.VISIBLE
                restartTicker()
                setKeepScreenOn2(true)
            }
            4 -> {
                binding.recordingLottieView.visibility = View.GONE
                binding.startView.setImageResource(R.mipmap.recording_start_image)

                if (!isSaved()) {
                    binding.copyView.visibility = View.VISIBLE
                    binding.saveView.visibility = View.VISIBLE
                }
                setKeepScreenOn2(false)
            }
        }
    }
}
