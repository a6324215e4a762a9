/*
 * Runs a two-way voice translation page: each side's button starts a recording, recognised
 * sentences are collected into the input text, and stopping sends that text to
 * TransViewModel.translate with the language pair swapped by isForwardDirection. Results, TTS
 * state and record state come back through LiveData observers registered in initializeViews; those
 * observer and listener classes receive the activity itself and read and write its public fields,
 * so these fields are shared state. Non-VIP users get a 60-second countdown that pauses recording
 * and shows a limit dialog, while VIP users have usage reported in growing intervals from the
 * timer tick. onPageDestroy resets this state and cancels any pending SafeRunner task.
 */
package com.zalnevan.recording.module.trans.voice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.alibaba.idst.nui.CommonUtils
import com.baidu.mobstat.StatService
import com.zalnevan.recording.common.rxevent.DBTransChangedEvent
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.db.room.AppAudioDatabase
import com.zalnevan.recording.module.record.RecordStatus
import com.zalnevan.recording.module.record.recording.bean.AsrSentence
import com.zalnevan.recording.module.record.recording.bean.TranscriberText
import com.zalnevan.recording.module.trans.TransLanguage
import com.zalnevan.recording.module.trans.data.TransFile
import com.zalnevan.recording.module.trans.widget.TransLanguageDialog
import com.zalnevan.recording.module.vip.VipRechargeActivity
import com.dordenia.common.app.KiiBaseActivity
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import lib.app.core.base.utils.AudioFileManager
import lib.app.core.common.trial.VipTrialManager
import lib.app.core.databinding.VoiceTransBinding
import lib.app.core.module.account.VipHelper
import permissions.PermissionHelper
import lib.app.core.module.record.recording.RecordingManager
import recording.viewmodel.RecordViewModel
import lib.app.core.module.stat.EventTracker
import lib.app.core.module.trans.SafeRunner
import lib.app.core.module.trans.TransManager
import lib.app.core.module.trans.adapter.TransFileAdapter
import lib.app.core.module.trans.timer.RecordTimer
import lib.app.core.module.trans.viewmodel.TransViewModel
import lib.app.core.module.trans.voice.ClickTask
import lib.app.core.module.trans.voice.DbChangeObserver
import lib.app.core.module.trans.voice.FileStatusObserver
import lib.app.core.module.trans.voice.FinalResultObserver
import lib.app.core.module.trans.voice.FromLanguageObserver
import lib.app.core.module.trans.voice.ItemClickListener
import lib.app.core.module.trans.voice.LanguageSelectListener
import lib.app.core.module.trans.voice.PartialResultObserver
import lib.app.core.module.trans.voice.PermissionResultListener
import lib.app.core.module.trans.voice.PlayStateObserver
import lib.app.core.module.trans.voice.RecordCompleteListener
import lib.app.core.module.trans.voice.RecordStateObserver
import lib.app.core.module.trans.voice.ResumeTask
import lib.app.core.module.trans.voice.ToLanguageObserver
import lib.app.core.module.trans.voice.TransEventsListener
import lib.app.core.module.trans.voice.TransResultObserver
import lib.app.core.module.trans.voice.TranslatedTextObserver
import lib.app.core.module.trans.voice.TranslatingTextObserver
import lib.app.core.module.trans.voice.TtsErrorObserver
import lib.app.core.module.trans.voice.TtsInitObserver
import lib.app.core.module.trans.voice.VipDosageListener
import lib.app.core.module.trans.voice.VipTrialListener
import lib.app.core.module.tts.engine.TtsEngine
import lib.app.core.module.vip.dosage.VipDosageManager
import lib.ext.app.util.ActivityLauncher
import app.AppConfig
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import eventbus.EventBus
import logging.Logger
import resource.ResourceManager
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils

class VoiceTransActivity : KiiBaseActivity() {

    val tag: String = "VoiceTransActivity" // 调试 tag

    val permissionHelperHolder: PermissionHelper by lazy { // 录音相关权限辅助类
        PermissionHelper(this)
    }

    val recordViewModel: RecordViewModel by viewModels() // 录音 ViewModel

    /**
     * A single reused instance: appendSentence and showPartialSentence overwrite its transResult
     * and pass this same object to recordViewModel.finalResult and partialResult.
     */
    var transcriberText: TranscriberText = TranscriberText() // 语音转写返回结果
    /**
     * Only grows through appendSentence and is emptied by clearTexts.
     */
    var fullText: String = ""    // 语音转写的结果中的最终的文本
    /**
     * Confirmed text for display; showPartialSentence shows partialText followed by
     * latestSentence, e.g. "Hello." plus "how are" gives "Hello.how are".
     */
    var partialText: String = ""
    var latestSentence: String = "" // 最新反馈回来的断句

    val recordingManagerHolder: RecordingManager by lazy {
        RecordingManager()
    }

    /**
     * Duplicates are skipped by an equals-based contains check in appendSentence.
     */
    val sentences: ArrayList<AsrSentence> = ArrayList() // 缓存断句列表

    var audioPath: String = "" // 录音文件路径

    /**
     * Bound to the looper of the constructing thread; the !! throws if that thread has no looper,
     * so the activity must be created on a looper thread.
     */
    val mainHandler: Handler = Handler(Looper.myLooper()!!)

    /**
     * True means the left side speaks the "from" language and translation runs from→to; false
     * swaps both the codes in translateText and the side shown as recording in updateRecordStatus.
     */
    var isForwardDirection = true // 标记左侧或者右侧开始识别

    /**
     * Used together in STATUS_START: the folder supplies the animation's images and the JSON file
     * the animation itself.
     */
    val animationJson = "voice_trans.json"
    val animationFolder = "voice_trans"

    val transViewModelHolder: TransViewModel by viewModels()

    val vipTrialManagerHolder: VipTrialManager by lazy {
        VipTrialManager()
    }

    /**
     * Despite its name it holds the source text (transFromText) of the item being edited;
     * onActivityResult compares the edited text against it to skip unchanged text.
     */
    var editFilePath: String? = ""

    /**
     * Set by the edit menu; cleared when a new translation starts, when translateText gets empty
     * text, and in onPageDestroy.
     */
    var editFileId: String? = ""

    /**
     * Read by updateRecordStatus to pick the recorder and timer action; translateInputText sets it
     * back to STATUS_NONE.
     */
    var recordStatus: RecordStatus = RecordStatus.STATUS_NONE

    val vipDosageManagerHolder: VipDosageManager by lazy {
        VipDosageManager()
    }

    /**
     * Minimum seconds between VIP usage reports; grows by one after each report until it reaches
     * 60.
     */
    var reportIntervalSeconds = 5L

    var elapsedSeconds = 0L  // 已录音的总时间

    /**
     * The gap between the current tick and this value is the amount sent in the next report.
     */
    var reportedSeconds = 0L // 已上报的计费时间

    /**
     * Filled by appendSentence; only its length is reported, and it is set to null after each
     * report.
     */
    var reportContent: String? = null // 待上报的识别文本

    /**
     * Re-read in initializeViews and onResume; chooses between usage reporting and the 60-second
     * trial countdown in the timer tick.
     */
    var isVip = false

    var pendingSave = false

    var isRetrying = false

    /**
     * startTranslation uses this to decide whether a click stops the current recording or starts a
     * new one.
     */
    var isRecording = false // 录音进行中

    /**
     * Set when a running recording is paused so its text can be translated.
     */
    var isTranslationPending = false

    // 语音合成引擎相关变量
    var ttsEngine: TtsEngine? = null
    /**
     * Both are cleared before each new translation and in onPageDestroy.
     */
    var ttsAudioId: String? = null
    var ttsAudioPath: String? = null

    var lastTransText: String? = null

    // 录音计时器
    var recordTimer: RecordTimer? = null

    /**
     * These three accessors read lazy holders, so the first access creates the instance.
     */
    val recordingManager: RecordingManager
        get() = recordingManagerHolder

    val transViewModel: TransViewModel
        get() = transViewModelHolder

    val vipTrialManager: VipTrialManager
        get() = vipTrialManagerHolder

    /**
     * At most one dialog is kept; translateText dismisses the previous one before showing a new
     * one.
     */
    var loadingDialog: CommonLoadingDialog? = null

    var transFileAdapter: TransFileAdapter? = null

    // 状态栏区域视图
    override fun getStatusView(): View {
        return binding.statusView
    }

    /**
     * The cast relies on createBinding returning a VoiceTransBinding.
     */
    val binding: VoiceTransBinding
        get() = requireBinding() as VoiceTransBinding

    /**
     * One listener instance is shared by the six views set up at the end of initializeViews.
     */
    val touchListener: View.OnTouchListener = TransEventsListener(this)

    /**
     * Resets page state in order; the whole body is inside one try, so an exception is logged and
     * the remaining steps, including the task cancellation, are skipped.
     */
    override fun onPageDestroy() {
        try {
            transViewModel.updateText("")
            transViewModel.audioPlayer.stop()
            dismissLoadingDialog()
            recordingManager.release()
            resetCountdownText()
            recordStatus = RecordStatus.STATUS_NONE
            // Clearing pausedTime means a later resume cannot start from an old offset; the timer
            // is stopped before refresh.
            recordTimer?.let {
                it.pausedTime = 0L
                it.isRunning = false
                it.refresh()
            }
            isRetrying = false
            ttsAudioId = null
            ttsAudioPath = null
            editFileId = null
            reportContent = null
            elapsedSeconds = 0L
            reportedSeconds = 0L
            lastTransText = null
            ttsEngine?.release()
            // 取消尚未执行的翻译任务
            val holder = SafeRunner.taskHolder
            // Under the holder's lock, any pending task is flagged cancelled and its items
            // emptied, then detached, so this cannot interleave with other code locking the same
            // holder; an error in the first two steps is logged and the task is still detached.
            synchronized(holder) {
                val pending = holder.pending
                if (pending != null) {
                    try {
                        pending.cancelled = true
                        pending.items.clear()
                    } catch (e: Throwable) {
                        Logger.e("Utils.runSafety", e)
                    }
                }
                holder.pending = null
            }
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return VoiceTransBinding.inflate(inflater)
    }

    override fun registerEvents() {
        // DBTransChangedEvent posts are handled by DbChangeObserver, which gets this activity.
        EventBus.subscribe(this, DBTransChangedEvent::class.java,
            DbChangeObserver(this))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initializeViews() {
        // Each observer gets this activity so it can read and update the shared fields; they
        // follow the activity's lifecycle through observe(this, ...).
        transViewModel.transResult.observe(this, TransResultObserver(this))
        transViewModel.ttsError.observe(this, TtsErrorObserver(this))
        transViewModel.ttsInitState.observe(this, TtsInitObserver(this))
        recordViewModel.recordState.observe(this, RecordStateObserver(this))
        recordViewModel.partialResult.observe(this, PartialResultObserver(this))
        recordViewModel.finalResult.observe(this, FinalResultObserver(this))
        transViewModel.fromLanguage.observe(this, FromLanguageObserver(this))
        transViewModel.toLanguage.observe(this, ToLanguageObserver(this))
        transViewModel.translatingText.observe(this, TranslatingTextObserver(this))
        transViewModel.translatedText.observe(this, TranslatedTextObserver(this))
        transViewModel.fileStatus.observe(this, FileStatusObserver(this))
        transViewModel.playState.observe(this, PlayStateObserver(this))
        // TransManager.editContent carries text to TransEditActivity and back; it is emptied so
        // old edit text is not picked up.
        TransManager.editContent = ""
        binding.backView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                ActivityUtils.finishActivity(this@VoiceTransActivity)
            }
        })
        binding.leftButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // 百度统计及自有统计上报
                try {
                    val sub = ""
                    if (!"yyfy_leftbutton".isBlank()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.debug("BaiduStatManager", "onEvent->yyfy_leftbutton, sub=$sub")
                            }
                            StatService.onEvent(AppConfig.application.applicationContext, "yyfy_leftbutton", sub)
                        } catch (e: Throwable) {
                        }
                    }
                    EventTracker.onEvent("yyfy_leftbutton", sub)
                } catch (e: Throwable) {
                    Logger.e("Utils.runSafety", e)
                }
                // true marks the left side as the speaker.
                startTranslation(true)
            }
        })
        binding.rightButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // 百度统计及自有统计上报
                try {
                    val sub = ""
                    if (!"yyfy_rightbutton".isBlank()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.debug("BaiduStatManager", "onEvent->yyfy_rightbutton, sub=$sub")
                            }
                            StatService.onEvent(AppConfig.application.applicationContext, "yyfy_rightbutton", sub)
                        } catch (e: Throwable) {
                        }
                    }
                    EventTracker.onEvent("yyfy_rightbutton", sub)
                } catch (e: Throwable) {
                    Logger.e("Utils.runSafety", e)
                }
                // false marks the right side as the speaker.
                startTranslation(false)
            }
        })
        binding.swapLanguageView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                switchLanguages()
            }
        })
        binding.vipButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                VipRechargeActivity.start(this@VoiceTransActivity,
                    "voice_trans_tip_yyfy_db")
            }
        })
        binding.fromLanguageView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Type 0 picks the "from" language; any other value picks the "to" language.
                showLanguagePicker(0)
            }
        })
        binding.toLanguageView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                showLanguagePicker(1)
            }
        })
        // Defaults are the first two entries, so LANGUAGE must hold at least two languages.
        val languages = TransManager.LANGUAGE
        transViewModel.setFromLanguage(languages[0])
        transViewModel.setToLanguage(languages[1])

        transFileAdapter = TransFileAdapter(this, ArrayList())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = transFileAdapter
        transFileAdapter?.let {
            // Accordion behaviour: the clicked row toggles and every other row collapses; e.g.
            // clicking position 2 of 4 sets rows 0, 1 and 3 to false and flips row 2. A null or
            // empty list does nothing.
            it.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    transFileAdapter?.let {

                        val list = it.items
                        if (list == null || list.isEmpty())
                            return

                        var iLv = 0
                        val size = list.size
                        if (size > iLv) {
                            do {
                                if (iLv == position) {
                                    list[iLv].setTransExpand(!list[iLv].isTransExpand())
                                } else {
                                    list[iLv].setTransExpand(false)
                                }

                                iLv++
                            } while (iLv != size)
                        }

                        // The whole list is redrawn because several rows may have changed.
                        it.notifyDataSetChanged()
                    }
                }
            }
        }

        transFileAdapter?.let {
            it.actionListener = ItemClickListener(this)
        }

        transFileAdapter?.let {
            it.menuListener = object : TransFileAdapter.TransFileMenuListener {
                override fun onMenuClick(menuType: TransItemMenu, file: TransFile?) {
                    // Menu actions run only when idle and with a file; the menu is closed first.
                    if (isIdle() && file != null) {
                        transFileAdapter?.dismissMenu()
                        when (menuType) {
                            // The item's id and source text are kept, the text is handed over via
                            // TransManager.editContent, and request code 53031 is matched in
                            // onActivityResult.
                            TransItemMenu.MENU_EDIT -> {
                                editFileId = file.id
                                editFilePath = file.transFromText
                                TransManager.editContent = file.transFromText
                                val intent = Intent(this@VoiceTransActivity, TransEditActivity::class.java)
                                startActivityForResult(intent, 53031)
                            }
                            TransItemMenu.MENU_COPY -> {
                                // Copies only when a translated text exists.
                                if (!file.transToText.isNullOrEmpty()) {
                                    AudioFileManager.copyToClipboard(this@VoiceTransActivity, file.transToText)
                                    ToastUtils.showToast("已复制译文")
                                }
                            }
                            TransItemMenu.MENU_DELETE -> {
                                // Database errors are swallowed and the toast is shown even when
                                // the id is null or empty.
                                val id = file.id
                                if (!id.isNullOrEmpty()) {
                                    try {
                                        AppAudioDatabase
                                            .getInstance()
                                            .speakerDao().deleteById(id)
                                    } catch (e: Throwable) {
                                    }
                                }
                                ToastUtils.showToast("已删除")
                            }
                            TransItemMenu.MENU_FULL -> {
                                showFullTransDialog(file.transToText)
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }

        binding.touchLayout.setOnTouchListener(touchListener)
        binding.toLanguageView.setOnTouchListener(touchListener)
        binding.recordingLayout.setOnTouchListener(touchListener)
        binding.leftButton.setOnTouchListener(touchListener)
        binding.rightButton.setOnTouchListener(touchListener)
        binding.vipButton.setOnTouchListener(touchListener)

        recordTimer = RecordTimer()
        // timerT is the elapsed time in seconds; the VIP branch returns early, so the countdown
        // below runs only for non-VIP users.
        recordTimer?.setTickListener(object : RecordTimer.RecordTimerListener {
            override fun onTimeChanged(time: String, timerT: Long) {
                if (isVip) {
                    elapsedSeconds = timerT
                    val vipDosageManager = vipDosageManagerHolder
                    // Example with reportedSeconds 0 and interval 5: the tick at 5 reports 5
                    // seconds and raises the interval to 6; the next report is at 11, then at 18,
                    // with the interval capped at 60.
                    val reportSeconds = timerT - reportedSeconds
                    if (reportSeconds < reportIntervalSeconds)
                        return

                    vipDosageManager.reportDosage(
                        12,
                        reportSeconds.toInt(),
                        reportContent?.length ?: 0,
                        0)
                    reportedSeconds = timerT
                    if (reportIntervalSeconds < 60L)
                        reportIntervalSeconds++

                    Logger.d(tag, "this report seconds--->$reportSeconds")
                    Logger.d(tag, "this report content--->$reportContent")
                    reportContent = null
                    return
                }

                // Non-VIP countdown: at timerT 45 the text reads "15秒", at 60 it reads "0秒", and
                // past 60 the default label returns.
                if (timerT > 60L) {
                    resetCountdownText()
                } else {
                    val secondsLeft = 60 - timerT
                    binding.countdownLabel.text = resources?.getString(2131755328)
                    binding.countdownText.text = secondsLeft.toString() + "秒"
                }

                // From 60 seconds on, the recording is paused once; the status check keeps later
                // ticks from calling updateRecordStatus again, and the limit dialog opens only
                // when idle.
                if (timerT >= 60L) {
                    recordViewModel.recordSeconds.j(timerT)
                    if (recordStatus != RecordStatus.STATUS_PAUSE) {
                        recordStatus = RecordStatus.STATUS_PAUSE
                        updateRecordStatus()
                    }

                    if (isIdle()) {
                        val title = getString(2131755104)
                        val limitContent = getString(2131755103)
                        vipTrialManager.showLimitDialog(
                            12,
                            this@VoiceTransActivity, RecordCompleteListener(this@VoiceTransActivity), title, limitContent)
                    }
                }
            }
        })

        // Initial layout shows only the empty view until content arrives.
        binding.emptyLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.recordingLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE

        transViewModel.initTts()

        // 校验是否 VIP
        isVip = VipHelper.isVip()
        if (!isVip) {
            vipTrialManager.requestTrial(12, ClickTask(this))
        }
    }

    override fun initializeData() {
        try {
            // The result of copying assets is only logged and exceptions are printed, so the page
            // opens either way.
            if (CommonUtils.copyAssetsData(this)) {
                Log.d(tag, "copy assets data done")
            } else {
                Log.d(tag, "copy assets failed")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears all recognition buffers and the input box; reportContent is left alone so usage still
     * counts its text.
     */
    fun clearTexts() {
        transcriberText.transResult = ""
        binding.inputText.setText("")
        fullText = ""
        partialText = ""
        latestSentence = ""
        sentences.clear()
    }

    fun translateText(text: String?) {
        // Texts are cleared before any check, so they are emptied even when there is no network or
        // no text.
        clearTexts()

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(ResourceManager.getString(2131755043))
            return
        }

        if (text.isNullOrEmpty()) {
            editFileId = null
            ToastUtils.showToast("未识别到内容，请再说一次!")
            return
        }

        // Any previous dialog is dismissed and replaced, and a dialog is shown only while the page
        // is idle.
        if (isIdle()) {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
            loadingDialog = CommonLoadingDialog()
            loadingDialog?.let {
                it.setCancelOutside(false)
                it.setContent("正在翻译...")
            }

            loadingDialog?.let {
                it.show(supportFragmentManager, "translating")
            }
        }

        showIdleLayout()

        val fromLanguageCode = transViewModel.fromLanguage.value?.languageCode
        val toLanguageCode = transViewModel.toLanguage.value?.languageCode
        // Example with from zh and to en: forward calls translate(text, zh, en); reverse calls
        // translate(text, en, zh).
        if (!isForwardDirection) {
            transViewModel.translate(text, toLanguageCode, fromLanguageCode)
        } else {
            transViewModel.translate(text, fromLanguageCode, toLanguageCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 53032 from request 53031 counts, and text is re-translated only when it is
        // non-empty and differs from the original.
        if (requestCode == 53031
            && resultCode == 53032) {
            val text = TransManager.editContent
            if (!text.isNullOrEmpty() && text != editFilePath) {
                translateText(text)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // VIP status is re-read each time the page comes back to the foreground, and ResumeTask is
        // posted to run after this.
        recordViewModel.refresh()

        // 校验是否 VIP
        isVip = VipHelper.isVip()
        postRunnable(ResumeTask(this))
    }

    fun dismissLoadingDialog() {
        // Does nothing when the page is not idle, so the dialog and its reference are kept.
        if (!isIdle()) {
            return
        }

        loadingDialog?.let {
            it.dismissAllowingStateLoss()
            loadingDialog = null
        }

    }

    /**
     * 根据录音状态更改录音的 UI 展示及计时器
     */
    fun updateRecordStatus() {
        // STATUS_START creates a new audio file, starts recording, loops the animation
        // (repeatCount -1), marks the speaking side and starts the timer. If starting fails, a
        // toast is shown and isRecording is cleared, but the recording layout is still shown.
        when (recordStatus) {
            RecordStatus.STATUS_START -> {
                try {
                    binding.inputText.setText("")
                    audioPath = AudioFileManager.createAudioFilePath()
                    recordingManager.start(audioPath)
                } catch (e: Exception) {
                    ToastUtils.showToast("录音失败!")
                    isRecording = false
                }

                binding.recordingLayout.visibility = View.VISIBLE
                binding.recordingAnimation.repeatCount = -1
                binding.recordingAnimation.setImageAssetsFolder(animationFolder)
                binding.recordingAnimation.setAnimation(animationJson)
                binding.recordingAnimation.i()

                if (isForwardDirection) {
                    binding.leftIdleView.visibility = View.GONE
                    binding.leftHintView.visibility = View.GONE
                    binding.leftRecordingView.visibility = View.VISIBLE

                    binding.rightIdleView.visibility = View.VISIBLE
                    binding.rightHintView.visibility = View.VISIBLE
                    binding.rightRecordingView.visibility = View.GONE
                } else {
                    binding.leftIdleView.visibility = View.VISIBLE
                    binding.leftHintView.visibility = View.VISIBLE
                    binding.leftRecordingView.visibility = View.GONE

                    binding.rightIdleView.visibility = View.GONE
                    binding.rightHintView.visibility = View.GONE
                    binding.rightRecordingView.visibility = View.VISIBLE
                }

                // startTime is set to the current elapsedRealtime before the timer is marked
                // running.
                recordTimer?.let {
                    it.startTime = SystemClock.elapsedRealtime()
                    it.updateTime(it.startTime)
                }
                recordTimer?.let {
                    it.startTime = SystemClock.elapsedRealtime()
                    it.updateTime(SystemClock.elapsedRealtime())
                }
                recordTimer?.let {
                    it.isRunning = true
                    it.refresh()
                }
            }

            RecordStatus.STATUS_RECORDING -> {
                isRecording = true
                recordingManager.resume(null)
                recordTimer?.let {
                    // Shifting startTime back by pausedTime keeps the elapsed time going; paused
                    // at 20000 ms and resumed at T, startTime becomes T−20000 and the timer
                    // continues from 20 seconds.
                    it.startTime = SystemClock.elapsedRealtime() - it.pausedTime
                    it.updateTime(SystemClock.elapsedRealtime())
                    it.isRunning = true
                    it.refresh()
                }
            }

            RecordStatus.STATUS_PAUSE -> {
                isRecording = false
                recordingManager.pause()

                recordTimer?.let {
                    it.isRunning = false
                    it.refresh()
                    // pausedTime is measured after the timer stops, as milliseconds since
                    // startTime.
                    it.pausedTime = SystemClock.elapsedRealtime() - it.startTime
                }
            }

            else -> {

            }
        }
    }

    fun translateInputText() {
        // Resets the countdown and status, switches to the idle layout, then translates the
        // trimmed content of the input box.
        resetCountdownText()
        recordStatus = RecordStatus.STATUS_NONE
        showIdleLayout()

        val text = binding.inputText.text?.toString()?.trim()
        translateText(text)
    }

    fun resetCountdownText() {
        // Restores the default label and the full "60秒" count.
        binding.countdownLabel.text = resources?.getString(2131755327)
        binding.countdownText.text = "60秒"
    }

    fun showIdleLayout() {
        // Hides the recording area and shows both sides as idle.
        binding.recordingLayout.visibility = View.GONE
        binding.recordingAnimation.c()

        binding.leftIdleView.visibility = View.VISIBLE
        binding.leftHintView.visibility = View.VISIBLE
        binding.leftRecordingView.visibility = View.GONE

        binding.rightIdleView.visibility = View.VISIBLE
        binding.rightHintView.visibility = View.VISIBLE
        binding.rightRecordingView.visibility = View.GONE
    }

    override fun isStatusViewEnabled(): Boolean {
        return true
    }

    /**
     * 开始翻译
     * @param isFrontClick 是否左侧发起的录音
     */
    fun startTranslation(isFrontClick: Boolean) {
        // Clears the edit context and stops playback first, so a new translation never re-uses an
        // item being edited.
        editFileId = null
        editFilePath = null
        transViewModel.audioPlayer.stop()
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast("请连接网络")
            return
        }

        // The speaking side is read from view visibility; a click on the other side while one side
        // is recording only shows a toast.
        val isFrontRecording = binding.leftRecordingView.visibility == View.VISIBLE
        val isBackRecording = binding.rightRecordingView.visibility == View.VISIBLE
        if (isFrontRecording && !isFrontClick
            || isBackRecording && isFrontClick) {
            ToastUtils.showToast("正在翻译...")
            return
        }

        pendingSave = false
        ttsAudioId = null
        ttsAudioPath = null
        // When recording, a click ends the trial and pauses, then translates the collected text;
        // if the recording is already paused it just returns. Otherwise VIP users go through a
        // usage check and others through a trial request, each with a listener that keeps the
        // side.
        if (isRecording) {
            vipTrialManager.finishTrial(12)
            if (isRecording) {
                isRecording = false
                if (recordStatus != RecordStatus.STATUS_PAUSE) {
                    recordStatus = RecordStatus.STATUS_PAUSE
                    isTranslationPending = true
                    updateRecordStatus()
                    translateInputText()
                }
                return
            }

            return
        }

        isRetrying = false
        if (VipHelper.isVip()) {
            vipDosageManagerHolder.checkDosage(12, VipDosageListener(this, isFrontClick))
        } else {
            vipTrialManager.requestTrial(12, VipTrialListener(this, isFrontClick, "vip_tip_dialog_yyfy"))
        }
    }

    /**
     * 追加一句识别完成的断句
     */
    fun appendSentence(sentence: AsrSentence?) {
        sentence?.let {
            // Example: fullText "A" plus sentence "B" gives "AB"; reportContent is set to "" when
            // null or empty because appending to a null String? would add the text "null".
            fullText = fullText + it.sentence
            if (reportContent.isNullOrEmpty()) {
                reportContent = ""
            }
            reportContent = reportContent + it.sentence
            partialText += it.sentence
            transcriberText?.transResult = partialText
            latestSentence = ""
            recordViewModel.finalResult.j(transcriberText)
            if (!(sentences.contains(sentence))) {
                sentences.add(sentence)
            }
        }
    }

    /**
     * 展示已识别文本加上正在识别的断句
     */
    fun showPartialSentence(sentence: AsrSentence?) {
        sentence?.let {
            // Replaces rather than appends the in-progress sentence, so each partial result
            // overwrites the last one.
            latestSentence = it.sentence
            Log.e(tag, "sentence:" + it.sentence)
            transcriberText?.transResult = partialText + latestSentence
            recordViewModel.partialResult.j(transcriberText)
        }
    }

    /**
     * 展示目标语言或者源语言选择popup
     */
    fun showLanguagePicker(type: Int) {
        // Works only when idle; selected!! relies on both languages being set in initializeViews.
        if (!isIdle()) {
            return
        }

        var sendLanguages = ArrayList<TransLanguage>()
        sendLanguages.clear()
        sendLanguages.addAll(TransManager.LANGUAGE)
        val selected = if (type == 0) transViewModel.fromLanguage.value else transViewModel.toLanguage.value
        val cuscedDialog = TransLanguageDialog(selected!!, sendLanguages)
        with(cuscedDialog) {
            setCancelOutside(true)
            setLanguageSelectListener(LanguageSelectListener(type, this@VoiceTransActivity))
            show(this@VoiceTransActivity.supportFragmentManager, "language_select")
        }
    }

    /**
     * 检测网络后申请录音权限
     */
    fun checkPermissionAndStart(isFront: Boolean) {
        // Clears the input box, checks the network, then requests permission with a listener that
        // keeps which side asked.
        binding.inputText.setText("")
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast("请连接网络")
            return
        }

        permissionHelperHolder.requestPermission(PermissionResultListener(this, isFront))
    }

    /**
     * return 是否选中一个 语音转写可用语言
     */
    fun hasLanguageSelected(): Boolean {
        // The language checked depends on which side is speaking: the "from" language when
        // isForwardDirection is true, otherwise the "to" language.
        if (isForwardDirection) {
            return transViewModel.fromLanguage.value?.isSpeakable ?: false
        }

        // A null language counts as not speakable.
        return transViewModel.toLanguage.value?.isSpeakable ?: false
    }

    private fun showFullTransDialog(text: String?) {
        // Opens only when idle and with non-empty text.
        if (isIdle() && !text.isNullOrEmpty()) {
            val dialog = TransFullScreenDialog(text)
            dialog.setCancelOutside(true)
            dialog.show(supportFragmentManager, "trans_full")
        }
    }

    companion object {
        /**
         * 启动语音翻译页面
         */
        @JvmStatic
        fun start(context: Context?) {
            // A null context is ignored.
            if (context != null) {
                ActivityLauncher.launch(context, VoiceTransActivity::class.java, context)
            }
        }
    }


    /**
     * onError sends a fixed message to transViewModel.ttsError, which TtsErrorObserver watches;
     * onSuccess passes the id and audio to saveTtsAudio; onFileSaved and onProgress do nothing.
     */
    val ttsCallback: TtsEngine.TtsCallback = object : TtsEngine.TtsCallback {
        override fun onError(code: Int, msg: String?) {
            Logger.d(tag, "tts onError code $code,,,$msg")
            transViewModel.ttsError.j("tts failed")
        }

        override fun onSuccess(audioId: String?, transAudio: String?) {
            Logger.d(tag, "tts onSuccess $audioId---->$transAudio")
            transViewModel.saveTtsAudio(audioId, transAudio)
        }

        override fun onFileSaved(destFilePath: String) {

        }

        override fun onProgress(
            progress: Int
        ) {
        }

        override fun onSynthesizeStart() {
            Logger.d(tag, "tts onSynthesizeStart 准备开始合成")
        }
    }

    private fun switchLanguages() {
        val fromLanguage = transViewModel.fromLanguage.value
        val toLanguage = transViewModel.toLanguage.value
        // Swaps only when both languages are set and differ.
        if (fromLanguage != null && toLanguage != null
            && fromLanguage != toLanguage) {
            transViewModel.setFromLanguage(toLanguage)
            transViewModel.setToLanguage(fromLanguage)
        }
    }

}
