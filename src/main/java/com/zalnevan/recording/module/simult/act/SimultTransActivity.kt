/*
 * Runs a live speech-to-translation screen. RecordingManager records audio and delivers recognized
 * sentences, the activity accumulates them into one transcript and asks TransViewModel to
 * translate, and LiveData observers from the action package render both texts. A single `status`
 * field drives the flow: startRecording advances it through a fixed cycle, and updateUiByStatus
 * then starts, pauses or resumes the recorder, timer, animation and layout to match. The timer
 * listener stops free users once 60 seconds have elapsed and reports VIP usage at a growing
 * interval. Listeners and observers receive the activity and call back into its public methods.
 */
package com.zalnevan.recording.module.simult.act

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.activity.viewModels

import com.airbnb.lottie.LottieDrawable
import com.alibaba.idst.nui.CommonUtils
import com.zalnevan.recording.R
import com.zalnevan.recording.common.widget.CommonConfirmDialog
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.record.RecordStatus
import com.zalnevan.recording.module.record.recording.bean.AsrSentence
import com.zalnevan.recording.module.record.recording.bean.TranscriberText
import com.zalnevan.recording.module.trans.TransLanguage
import com.zalnevan.recording.module.trans.widget.TransLanguageDialog
import com.zalnevan.recording.module.vip.VipRechargeActivity
import com.dordenia.common.app.KiiBaseActivity

import listener.DebouncedClickListener
import logging.Logger
import com.dordenia.common.utils.ActivityUtils
import app.kit.base.permission.PermissionUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ScreenUtils
import com.dordenia.common.utils.ToastUtils
import app.recorder.core.basic.system.ClipboardUtils
import app.recorder.core.basic.time.TimeFormatter
import app.recorder.core.common.trial.VipTrialManager
import app.recorder.core.databinding.MyGoldBinding
import app.recorder.core.module.member.VipDialogManager
import app.recorder.core.module.member.dosage.VipDosageManager
import permissions.PermissionHelper
import app.recorder.core.module.record.NoiseReducer
import app.recorder.core.module.record.recording.RecordingManager
import recording.viewmodel.RecordViewModel
import app.recorder.core.module.record.recording.timer.RecordTimer
import app.recorder.core.module.simult.action.ControlClickListener
import app.recorder.core.module.simult.action.FinalTextObserver
import app.recorder.core.module.simult.action.PartialTextObserver
import app.recorder.core.module.simult.action.PermissionGrantedAction
import app.recorder.core.module.simult.action.RecordStateObserver
import app.recorder.core.module.simult.action.RecordingSentenceListener
import app.recorder.core.module.simult.action.SaveRecordingTask
import app.recorder.core.module.simult.action.SaveResultObserver
import app.recorder.core.module.simult.action.SourceLanguageObserver
import app.recorder.core.module.simult.action.TargetLanguageObserver
import app.recorder.core.module.simult.action.TranslateErrorObserver
import app.recorder.core.module.simult.action.TranslateResultObserver
import app.recorder.core.module.simult.action.TranslateStateObserver
import app.recorder.core.module.simult.action.TrialOverListener
import app.recorder.core.module.simult.action.TrialStartListener
import app.recorder.core.module.simult.action.VipStateObserver
import app.recorder.core.module.trans.TransManager
import app.recorder.core.module.trans.model.TransViewModel
import app.recorder.core.module.vip.VipManager

import java.io.File

class SimultTransActivity : KiiBaseActivity<MyGoldBinding>() {

    private companion object {
        /**
         * Position value that selects the source-language side in showLanguageDialog; any other
         * position value selects the target side.
         */
        private const val zeroIndex = 0
    }

    /**
     * Returns the screen to its initial state and restarts usage reporting from a 5-second
     * interval. It does not call updateUiByStatus, so the record icon and the copy and save
     * buttons keep what the last status drew. Clearing transcriberStarted makes the next
     * startRecording initialize the recorder again.
     */
    override fun resetRecordingState() {
        try {
            dismissLoadingDialog()
            recognizedText = null
            latestSentence = null
            lastTranscript = null
            accumulatedText = ""
            partialText = ""
            sentences.clear()
            // Guarded separately so that a failing release is only logged and the timer, animation
            // and flags below are still reset.
            try {
                recordingManager.release()
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
            resetTimerUi()
            status = RecordStatus.STATUS_NONE
            recordTimer?.release()
            stopAnimation()
            transcriberStarted = false
            isRecording = false
            reportContent = null
            // With these three values, the first usage report after a reset waits until 5 seconds
            // of elapsed time have passed.
            lastElapsed = 0
            lastReportTime = 0
            reportInterval = 5L
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    private val logTag = "SimultTransActivity"

    private val permissionHelper: Lazy<PermissionHelper> = lazy { PermissionHelper(this) }
    /**
     * Current recording phase. Apart from resetRecordingState, every assignment in this class is
     * followed by updateUiByStatus, which performs the actions for the new phase.
     */
    private var status: RecordStatus = RecordStatus.STATUS_NONE
    private var recordTimer: RecordTimer? = null
    /**
     * Built from the start timestamp when STATUS_START is entered and reused by resume; the save
     * button refuses to save while it is empty.
     */
    private var fileName: String = ""
    private var backupFileName: String = ""
    /**
     * Filled from recordingManager.getFilePath() when the save button is pressed; the exit dialog
     * deletes the file at this path before finishing.
     */
    private var savedFilePath: String? = ""
    private var recordStartTime = 0L

    private val recordViewModel: RecordViewModel by viewModels()
    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * Cached VIP flag, refreshed in setupListeners and onResume. The timer listener and
     * adjustLayoutHeight read this cache, while the click handlers query VipManager directly.
     */
    private var isVip: Boolean = false
    private val vipDialogManager: Lazy<VipDialogManager> = lazy { VipDialogManager() }
    private val vipTrialManager: Lazy<VipTrialManager> = lazy { VipTrialManager() }

    private var recognizedText: String? = ""

    /**
     * A single shared object whose transResult is overwritten and then posted to both
     * partialTextData and finalTextData, so observers of either receive the same instance.
     */
    private var transcriberText: TranscriberText? = TranscriberText()
    private var transcriberCache: String = ""
    /**
     * Only final sentences are appended here; partial text is shown on top of it but never stored
     * in it.
     */
    private var accumulatedText: String = "" // 累积的完整转写文本
    private var partialText: String = "" // 当前句子文本

    /**
     * Final sentences in arrival order; a sentence equal to one already present is not added a
     * second time.
     */
    private val sentences = mutableListOf<AsrSentence>()

    private val recordingManager: RecordingManager by lazy {
        RecordingManager()
    }
    private val handler: Handler = Handler(Looper.myLooper()!!)
    private var isActive = true

    private val recordNoise: Lazy<NoiseReducer> = lazy { NoiseReducer() }

    /**
     * Set from the result of recordingManager.init, so initialization and listener registration
     * happen once until resetRecordingState clears it; a false result lets the next startRecording
     * try again.
     */
    private var transcriberStarted = false

    // 动画文件名
    private val animationFile = "recording.json"
    // 动画文件存放的文件夹名称
    private val animationFolder = "recording"

    private val transViewModel: TransViewModel by viewModels()

    var lastTranscript: String? = null

    /**
     * Last final sentence. Pausing sends it for immediate translation, and starting a new
     * recording clears it.
     */
    private var latestSentence: String? = null
    /**
     * Start of the 3000 ms window in translateText; only startRecording moves it forward.
     */
    private var lastSentenceTime: Long = System.currentTimeMillis()

    private val vipDosageManager: Lazy<VipDosageManager> = lazy { VipDosageManager() }
    private var isRecording = false
    private var lastElapsed = 0L
    private var lastReportTime = 0L
    /**
     * Report spacing in seconds. Example, with one tick per second: at interval 5 the first report
     * comes at second 5 (delta 5), the next at second 11 (delta 6), then at second 18 (delta 7).
     */
    private var reportInterval: Long = 5 // 初始间隔 5  递增到 60 秒

    /**
     * Final-sentence text gathered since the last usage report. Its length is reported as the
     * character count, and then it is set back to null.
     */
    private var reportContent: String? = null

    override fun inflateBinding(inflater: LayoutInflater): MyGoldBinding {
        return MyGoldBinding.inflate(inflater)
    }

    override fun shouldUseFullScreen(): Boolean = true

    /**
     * Either outcome of CommonUtils.copyAssetsData is only logged and exceptions are printed, so
     * the screen continues even when the copy fails.
     */
    override fun copyAssets() {
        try {
            if (CommonUtils.copyAssetsData(this)) {
                Log.d(logTag, "copy assets data done")
            } else {
                Log.d(logTag, "copy assets failed")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Wires the LiveData observers, a click listener for each control, and the recording timer
     * with its VIP and free-user rules. It then resets the languages to the first two entries of
     * TransManager.LANGUAGE, caches the VIP flag and shows the start-of-trial dialog to free users
     * at once. recordTimer stays null until this method has run.
     */
    override fun setupListeners() {
        recordViewModel.vipState.observe(this, VipStateObserver(this))
        recordViewModel.saveResult.observe(this, SaveResultObserver(this))
        recordViewModel.recordState.observe(this, RecordStateObserver(this))
        recordViewModel.partialTextData.observe(this, PartialTextObserver(this))
        recordViewModel.finalTextData.observe(this, FinalTextObserver(this))

        transViewModel.translateResult.observe(this, TranslateResultObserver(this))
        transViewModel.sourceLanguage.observe(this, SourceLanguageObserver(this))
        transViewModel.targetLanguage.observe(this, TargetLanguageObserver(this))
        transViewModel.translateError.observe(this, TranslateErrorObserver(this))
        transViewModel.translateState.observe(this, TranslateStateObserver(this))


        binding.backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                exitWithConfirm()
            }
        })

        binding.sourceLanguageLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showLanguageDialog(0)
            }
        })

        binding.targetLanguageLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showLanguageDialog(1)
            }
        })

        binding.swapLanguageLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val currentSource = transViewModel.sourceLanguage.value
                val currentTarget = transViewModel.targetLanguage.value
                // The swap happens only when both languages are set and differ, so a missing value
                // never ends up in either slot.
                if (currentSource != null && currentTarget != null && currentSource != currentTarget) {
                    transViewModel.setSourceLanguage(currentTarget) // 交换语言
                    transViewModel.setTargetLanguage(currentSource)
                }
            }
        })

        binding.copyButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Free users are sent to the recharge page instead of copying. VIP users copy the
                // trimmed translated text, and blank text does nothing.
                if (!VipManager.isVip()) {
                    // 非VIP用户 跳转到VIP购买页面
                    val intent = Intent(this@SimultTransActivity, VipRechargeActivity::class.java)
                    intent.putExtra("intent_vip_pay_from_key", "tscy_copy_yw")
                    intent.putExtra("intent_vip_coupon_plan_id_key", 0)
                    ActivityUtils.start(this@SimultTransActivity, intent)
                } else {
                    // VIP用户 复制文字
                    val content = binding.translateTextView.text?.toString()?.trim()
                    if (!content.isNullOrEmpty()) {
                        // 复制到剪贴板
                        ClipboardUtils.copyText(this@SimultTransActivity, content)
                        // 显示复制成功的Toast
                        ToastUtils.show("文字已复制")
                    }
                }
            }
        })

        binding.saveButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // 检查状态是否需要更新
                if (status != RecordStatus.STATUS_PAUSE) {
                    // Pausing here stops the recorder and timer and forces a translation of
                    // latestSentence before anything is saved.
                    status = RecordStatus.STATUS_PAUSE
                    updateUiByStatus()
                }

                // recognizedText holds the committed transcript. It stays empty or null until a
                // sentence is final, which blocks saving.
                if (recognizedText.isNullOrEmpty()) {
                    ToastUtils.show("请确认已录音")
                    return
                }
                // 检查文件名
                if (fileName.isNullOrEmpty()) {
                    ToastUtils.show("文件名不能为空")
                    return
                }
                // The save task receives the trimmed text of originalTextView as currentFileName
                // and is posted 500 ms later, after the pause above has run.
                val currentFileName = binding.originalTextView.text?.toString()?.trim()

                // 记录保存完整路径（包含文件名）
                savedFilePath = recordingManager.getFilePath()
                // 延迟500毫秒执行保存
                postDelayedRunnable(SaveRecordingTask(this@SimultTransActivity, currentFileName), 500L)
            }
        })


        // A fresh timer is created each time setupListeners runs; other methods use null-safe
        // calls because it is null before this line.
        recordTimer = RecordTimer()
        recordTimer?.setOnTimeListener(object : RecordTimer.OnTimeListener {
            // Called for each timer tick. VIP users only get usage reporting and leave through the
            // early return, so the 60-second limit below applies only to free users.
            override fun onTime(formattedTime: String, elapsedSeconds: Long) {
                binding.timerTextView.text = formattedTime

                if (isVip) { //VIP 用户 每隔 N 秒上报一次
                    lastElapsed = elapsedSeconds

                    // Seconds since the last report. Example: lastReportTime 11 and elapsed 18
                    // give delta 7, which meets an interval of 7.
                    val delta = elapsedSeconds - lastReportTime
                    if (delta >= reportInterval) {
                        val charCount = reportContent?.length ?: 0
                        // The report carries the elapsed delta and the number of characters
                        // recognized since the previous report, or zero if there were none.
                        vipDosageManager.value.report(
                            21,
                            delta.toInt(),
                            charCount,
                            0
                        )

                        lastReportTime = elapsedSeconds
                        if (reportInterval < 60) {
                            reportInterval += 1  //  间隔逐次 +1 秒，最大 60
                        }
                        Logger.d(logTag, "this report seconds--->${delta}")
                        Logger.d(logTag, "this report content--->${reportContent}")
                        reportContent = null

                    }

                    return
                }


                // 免费用户
                if (elapsedSeconds <= 60) { // 录音时长不超过60秒时显示剩余秒数
                    // Example: at elapsed 45 the countdown shows 15秒, and at elapsed 60 it shows
                    // 0秒.
                    val remainingSeconds = 60 - elapsedSeconds
                    binding.remainTipTextView.text = resources?.getString(R.string.text_please_talk)
                    binding.remainTimeTextView.text = "${remainingSeconds}秒"
                } else {
                    resetTimerUi()
                }

                // Reached at 60 seconds and on every later tick the timer still delivers. The
                // status is forced to pause, the timer is paused, and the trial-over dialog is
                // offered while the activity is alive.
                if (elapsedSeconds >= 60) {
                    recordViewModel.trialDuration.j(elapsedSeconds)
                    if (status != RecordStatus.STATUS_PAUSE) {
                        status = RecordStatus.STATUS_PAUSE
                        updateUiByStatus()
                    }
                    recordTimer?.pause()

                    // 弹窗逻辑 -免费用户才弹
                    try {
                        if (isActivityAlive()) {
                            val title = getString(R.string.dialog_common_tip_record_complete)
                            val message = getString(R.string.dialog_common_tip_confirm_real_recording)
                            vipTrialManager.value.showTrialOverDialog(
                                21,
                                this@SimultTransActivity,
                                TrialOverListener(this@SimultTransActivity),
                                title,
                                message
                            )
                        }
                    } catch (e: Exception) {
                         e.printStackTrace()
                    }


                }
            }
        })

        binding.recordButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {

                val isVip = VipManager.isVip()
                val currentTime = recordViewModel.trialDuration.value?.toLong() ?: 0L
                // VIP users go straight to the network and permission check. Free users pause if
                // recording; otherwise they see the trial dialog, whose answer LoginResultCallback
                // turns into that same check or into the recharge page.
                if (isVip) {
                    // 检查网络连接和权限
                    checkNetworkAndPermission()
                    return
                }

                // 非VIP用户逻辑
                if (isRecording) {
                    // 录音中点击则暂停录音
                    isRecording = false

                    // 检查状态是否需要更新
                    if (status != RecordStatus.STATUS_PAUSE) {
                        status = RecordStatus.STATUS_PAUSE
                        updateUiByStatus()
                    }

                } else {
                    // 弹窗
                    vipTrialManager.value.showTrialDialog(
                        21,
                        LoginResultCallback(this@SimultTransActivity, "tscy_syjstk")
                    )
                }

            }
        }) // 录音控制按钮添加点击事件
        binding.controlButton.setOnClickListener(
            ControlClickListener(this)
        )
        binding.vipTipLayout.setOnClickListener(object : DebouncedClickListener() { //开通VIP
            override fun onDebouncedClick(v: View?) {
                // 跳转VIP支付页面
                VipRechargeActivity.start(
                    this@SimultTransActivity,
                    "vip_tip_dialog_tscy_db"
                )
            }
        })
        // 重置语言选择
        val languages = TransManager.LANGUAGE
        // Requires TransManager.LANGUAGE to hold at least two entries; showLanguageDialog later
        // relies on both languages being non-null.
        transViewModel.setSourceLanguage(languages[0])
        transViewModel.setTargetLanguage(languages[1])

        isVip = VipManager.isVip()
        if (!isVip) {
            vipTrialManager.value.showTrialDialog(
                21,
                TrialStartListener(this)
            )
        }

        lastElapsed = 0L
        lastReportTime = 0L
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // The back key is consumed and routed through the same confirmation as the back
            // button.
            KeyEvent.KEYCODE_BACK -> {
                exitWithConfirm()
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }


    private fun exitWithConfirm() {
        // 录音过程中退出时自动暂停，有未保存内容时弹窗确认
        if (status == RecordStatus.STATUS_START || status == RecordStatus.STATUS_PAUSE || status == RecordStatus.STATUS_RESUME) {
            // A started, resumed or paused recording is forced to STATUS_PAUSE. An already paused
            // one runs the pause branch again, including its forced translation.
            status = RecordStatus.STATUS_PAUSE
            updateUiByStatus()
        }

        val filename = binding.originalTextView.text?.toString()?.trim()
        // Whether exit needs confirmation depends only on the text shown in originalTextView, not
        // on recognizedText or on whether a save happened.
        if (filename.isNullOrEmpty()) {
            ActivityUtils.finishActivity(this)
        } else {
            var dialog = CommonConfirmDialog()
            dialog.setContent("当前文件未保存，确定要退出吗？")

            dialog.setOnCommonDialogListener(object : CommonConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    // 删除已生成的录音文件
                    savedFilePath?.let { filePath ->
                        try {
                            // Deletes the file whose path the save button recorded. If delete
                            // returns false, deleteOnExit schedules its removal for when the
                            // virtual machine exits.
                            val file = File(filePath)
                            val deleteSuccess = file.delete()
                            if (!deleteSuccess) {
                                file.deleteOnExit()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    ActivityUtils.finishActivity(this@SimultTransActivity)
                }
            })
            dialog.show(
                supportFragmentManager,
                "tip_save"
            )
        }
    }

    /**
     * Translates with the current language codes, either of which may be null, when forced or when
     * more than 3000 ms have passed since lastSentenceTime. Example: with startRecording at time
     * T, an unforced call at T+2500 is skipped and one at T+3100 translates.
     */
    private fun translateText(result: String?, forceTranslate: Boolean = false) {
        if (result.isNullOrEmpty()) return

        Logger.d(logTag, "dealTextTransAction---->${result}")
        try {
            val currentTime = System.currentTimeMillis()
            val shouldTranslate = forceTranslate ||
                    (currentTime - lastSentenceTime > 3000)

            if (shouldTranslate) {
                val sourceLang = transViewModel.sourceLanguage.value?.languageCode
                val targetLang = transViewModel.targetLanguage.value?.languageCode
                transViewModel.translate(result, sourceLang, targetLang)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏加载弹窗
     */
    private fun dismissLoadingDialog() {

        if (!isActivityAlive()) {
            return
        }

        loadingDialog?.let {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the state
            // has been saved. The reference is dropped so the next dialog starts fresh.
            it.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    /**
     * Refreshes the VIP state on every return to the screen, for example after the recharge page,
     * then updates the VIP badge and applies the collapsed panel height.
     */
    override fun onResume() {
        super.onResume()

        recordViewModel.refreshVipState()

        isVip = VipManager.isVip()
        binding.vipFlagView.visibility = if (isVip) View.VISIBLE else View.GONE

        adjustLayoutHeight(false)
    }

    /**
     * Heights are 194 or 234 dp for VIP users and 239 or 279 dp for free users, who also see
     * vipTipLayout. Expanding adds 40 dp in both cases. Layout params that are not
     * RelativeLayout.LayoutParams fail the cast, and the error is only logged.
     */
    private fun adjustLayoutHeight(isExpanded: Boolean) {
        try {
            val layoutParams = binding.bottomLayout.layoutParams as RelativeLayout.LayoutParams
            if (isVip) {
                if (isExpanded) {
                    binding.vipTipLayout.visibility = View.GONE
                    layoutParams.height = ScreenUtils.dpToPx(234f).toInt()
                } else {
                    binding.vipTipLayout.visibility = View.GONE
                    layoutParams.height = ScreenUtils.dpToPx(194f).toInt()
                }
            } else {
                if (isExpanded) {
                    binding.vipTipLayout.visibility = View.VISIBLE
                    layoutParams.height = ScreenUtils.dpToPx(279f).toInt()
                } else {
                    binding.vipTipLayout.visibility = View.VISIBLE
                    layoutParams.height = ScreenUtils.dpToPx(239f).toInt()
                }
            }
            binding.bottomLayout.layoutParams = layoutParams
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }


    /**
     * Applies the current status to both the views and the recording: besides icons and
     * visibility, it starts, pauses or resumes the recorder, timer and animation. Entering
     * STATUS_START begins a new recording under a new file name.
     */
    private fun updateUiByStatus() {
        when (status) {
            RecordStatus.STATUS_NONE -> {
                binding.recordStatusImage.setImageResource(R.drawable.ic_record) // 录音按钮
                binding.idleStateView.visibility = View.VISIBLE
                binding.recordingStateView.visibility = View.GONE
                binding.copyButton.visibility = View.GONE
                binding.saveButton.visibility = View.GONE
            }

            RecordStatus.STATUS_PAUSERECORD -> {
                binding.recordStatusImage.setImageResource(R.drawable.ic_recording_pause) // 录音暂停按钮
                binding.idleStateView.visibility = View.VISIBLE
                binding.recordingStateView.visibility = View.GONE
                binding.copyButton.visibility = View.GONE
                binding.saveButton.visibility = View.GONE
            }

            RecordStatus.STATUS_START -> { //开始录音
                binding.recordStatusImage.setImageResource(R.drawable.ic_recording_pause) // 录音暂停按钮
                binding.idleStateView.visibility = View.GONE
                binding.recordingStateView.visibility = View.VISIBLE
                binding.copyButton.visibility = View.VISIBLE
                binding.saveButton.visibility = View.VISIBLE
                latestSentence = null // 重置句子状态
                lastTranscript = null  // 重置原始转录缓存
                recordStartTime = System.currentTimeMillis()
                // Both names carry the start time as a 17-digit yyyyMMddHHmmssSSS stamp;
                // backupFileName uses a different prefix with the same stamp.
                fileName = "同声传译" + TimeFormatter.format(
                    recordStartTime,
                    "yyyyMMddHHmmssSSS"
                )
                backupFileName = "同声传译2_" + TimeFormatter.format(recordStartTime, "yyyyMMddHHmmssSSS")

                try {
                    recordingManager.start(fileName)
                    recordingManager.getAudioRecord()?.let { audioRecord ->
                        val audioSessionId = audioRecord.audioSessionId
                        recordNoise.value.attach(audioSessionId)
                    }
                } catch (e: Exception) {
                    // When starting fails, the status falls back to STATUS_NONE and this method
                    // calls itself once to redraw the idle state; the return keeps the timer and
                    // animation from starting.
                    ToastUtils.show("录音失败!")
                    isRecording = false
                    status = RecordStatus.STATUS_NONE
                    updateUiByStatus()
                    return
                }


                // Calling clear, then setBase with the current elapsedRealtime, then start makes
                // the timer count from zero for each new recording.
                recordTimer?.clear()
                recordTimer?.setBase(SystemClock.elapsedRealtime()) //设置录音开始时间
                recordTimer?.start()
                isRecording = true
                startAnimation()
            }

            RecordStatus.STATUS_PAUSE -> { //暂停录音
                binding.recordStatusImage.setImageResource(R.drawable.ic_record) // 录音按钮
                binding.copyButton.visibility = View.VISIBLE
                binding.saveButton.visibility = View.VISIBLE
                // 立即翻译当前积累内容
                translateText(latestSentence, true)
                // translateText above runs with forceTranslate true, so the pending sentence is
                // translated regardless of the 3000 ms window.
                recordingManager.pause()
                isRecording = false
                recordTimer?.pause()
                stopAnimation()
            }

            RecordStatus.STATUS_RESUME -> { //继续录音
                binding.recordStatusImage.setImageResource(R.drawable.ic_recording_pause) // 录音暂停按钮
                binding.copyButton.visibility = View.VISIBLE
                binding.saveButton.visibility = View.VISIBLE
                // Resumes under the fileName chosen at STATUS_START, so one recording continues
                // across pauses.
                recordingManager.resume(fileName)
                isRecording = true
                recordTimer?.resume()
                startAnimation()
            }
        }
    }

    /**
     * 重置剩余时间提示
     */
    private fun resetTimerUi() {
        binding.remainTipTextView.text = resources?.getString(R.string.tip_remain_time)
        binding.remainTimeTextView.text = "60秒"
    }

    /**
     * Replaces any open loading dialog with a new one that a tap outside does not dismiss; it does
     * nothing once the activity is no longer alive.
     */
    private fun showSavingDialog() {

        if (!isActivityAlive()) {
            return
        }

        loadingDialog?.let {
            it.dismissAllowingStateLoss()
            loadingDialog = null
        }

        loadingDialog = CommonLoadingDialog()
        loadingDialog?.setCancelOutside(false)
        loadingDialog?.setContent("正在保存")
        loadingDialog?.show(
            supportFragmentManager,
            "recording"
        )
    }

    /**
     * Opens the picker for the source side when position equals zeroIndex and for the target side
     * otherwise. It preselects the current language and writes the choice back to the matching
     * TransViewModel field.
     */
    fun showLanguageDialog(position: Int) {

        if (!isActivityAlive()) {
            return
        }

        val languageList = ArrayList<TransLanguage>()
        languageList.clear()
        languageList.addAll(TransManager.LANGUAGE)

        // 根据位置设置当前选中的语言
        val selectedLanguage = if (position == zeroIndex) {
            transViewModel.sourceLanguage.value
        } else {
            transViewModel.targetLanguage.value
        }

        // The !! requires the chosen side to be set already; setupListeners sets both before it
        // returns.
        val languageSelectDialog = TransLanguageDialog(
            selectedLanguage!!,
            languageList
        )
        languageSelectDialog.setCancelOutside(true)
        languageSelectDialog.setLanguageSelectListener({ language ->
            // 根据位置更新对应的语言
            if (position == zeroIndex) {
                transViewModel.setSourceLanguage(language)
            } else {
                transViewModel.setTargetLanguage(language)
            }
        })
        languageSelectDialog.show(
            supportFragmentManager,
            "language_select"
        )
    }


    /**
     * 启动动画
     */
    private fun startAnimation() {
        // 设置可见
        binding.lottieView.visibility = View.VISIBLE
        // 设置循环播放
        binding.lottieView.repeatCount = LottieDrawable.INFINITE
        // 设置动画图片资源目录
        binding.lottieView.setImageAssetsFolder(animationFolder)
        // 设置动画文件
        binding.lottieView.setAnimation(animationFile)
        // 设置播放动画
        binding.lottieView.i()

        // Starting the looped recording.json animation from the recording asset folder also
        // switches the bottom panel to its expanded height.
        adjustLayoutHeight(true)
    }

    /**
     * 停止动画
     */
    private fun stopAnimation() {
        // 设置不可见
        binding.lottieView.visibility = View.GONE
        //重置动画
        binding.lottieView.c()

        adjustLayoutHeight(false)
    }

    /**
     * Used by the record button and LoginResultCallback. Without a connection it shows a toast and
     * stops; otherwise it requests PermissionHelper.PERMISSIONS and hands the result to a callback
     * that wraps PermissionGrantedAction for this activity.
     */
    fun checkNetworkAndPermission() {
        // 检查网络连接
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show("请连接网络")
            return
        }

        // 获取权限助手
        val helper = permissionHelper.value
        // 请求对应权限
        PermissionUtils.requestPermissions(
            helper.activity,
            PermissionHelper.PERMISSIONS,
            PermissionHelper.ResultCallback(PermissionGrantedAction(this))
        )
    }

    // 开始、暂停或继续录音
    fun startRecording() {
        // Advances the cycle by one step: NONE or PAUSERECORD go to START, START and RESUME go to
        // PAUSE, and PAUSE goes to RESUME. Example: three calls starting from NONE give START,
        // then PAUSE, then RESUME.
        if (!isRecording) {
            isRecording = true
        }

        // 初始化转写（仅当未启动时）
        if (!transcriberStarted) {
            // The recognizer is initialized with the source language key at the first start; a
            // language chosen later takes effect only after resetRecordingState clears
            // transcriberStarted.
            transcriberStarted = recordingManager.init(
                this@SimultTransActivity,
                handler,
                transViewModel.sourceLanguage.value?.languageKey,
                true
            )
            // 设置识别结果监听
            recordingManager.setSentenceListener(RecordingSentenceListener(this))
        }
        lastSentenceTime = System.currentTimeMillis() // 初始化最后接收时间

        // 根据当前状态切换
        status = when (status) {
            RecordStatus.STATUS_NONE -> RecordStatus.STATUS_START // 初始状态点击→开始录音
            RecordStatus.STATUS_PAUSERECORD -> RecordStatus.STATUS_START
            RecordStatus.STATUS_START -> RecordStatus.STATUS_PAUSE // 开始录音状态点击→录音暂停
            RecordStatus.STATUS_PAUSE -> RecordStatus.STATUS_RESUME // 录音暂停状态点击→继续录音
            RecordStatus.STATUS_RESUME -> RecordStatus.STATUS_PAUSE // 继续录音状态点击→录音暂停
        }
        updateUiByStatus()
    }

    // 实时文本更新
    fun onPartialSentence(textTranscriberResponse: AsrSentence?) {
        // Each partial result replaces the previous one after the committed text instead of
        // appending. Example: accumulated "Hello." and partial "How ar" publish "Hello.How ar".
        if (textTranscriberResponse == null) return
        partialText = textTranscriberResponse.sentence
        Log.e(logTag, "sentence:${textTranscriberResponse.sentence}")
        transcriberText?.transResult = accumulatedText + partialText

        recordViewModel.partialTextData.j(transcriberText)
    }

    // 一句识别完成
    fun onFinalSentence(textTranscriberResponse: AsrSentence?) {
        // Appends the sentence without a separator to transcriberCache, reportContent and
        // accumulatedText, then clears the partial text and posts the full transcript. Example:
        // "Hello." plus "How are you?" becomes "Hello.How are you?". No translation is started
        // here.
        textTranscriberResponse?.let { response ->
            // 此处是原文
            transcriberCache += response.sentence
            if (transcriberCache == null) {
                transcriberCache = ""
            }

            Logger.d(logTag, "transcriberCache: ${accumulatedText}----\n---${response.sentence}")


            latestSentence = response.sentence  // 暂存最新一句

            // A += on a null String? would prepend the text "null", so reportContent is first set
            // to an empty string.
            if (reportContent.isNullOrEmpty()) {
                reportContent = ""
            }
            reportContent += response.sentence
            //  直接累加到累积文本，不做翻译处理
            accumulatedText += response.sentence
            recognizedText = accumulatedText

            transcriberText?.transResult = accumulatedText
            // 重置当前句子文本
            partialText = ""

            recordViewModel.finalTextData.j(transcriberText)

            // contains uses equals, so an equal sentence delivered again is kept only once in
            // sentences.
            if (!sentences.contains(response)) {
                sentences.add(response)
            }
        }
    }

    override fun getBackgroundView(): View = binding.backgroundLayout


}
