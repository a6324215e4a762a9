/*
 * Runs a two-way spoken translation screen with two record buttons. Each button starts a recording
 * service in one of two chosen languages, tagged 0 for the source side and 1 for the target side,
 * and the activity receives partial, final and error callbacks as the listener of
 * RecordAudioTranslateHelper. An error callback with code 3 sends the accumulated transcript to
 * the view model for translation. The result comes back through convertStatus into the list
 * adapter and is saved, while older history is paged in through queryData. A posted Runnable polls
 * elapsed recording time to enforce either a remotely configured limit or a 60-second trial limit,
 * and text edited in a separate editor returns through an activity-result launcher for
 * retranslation.
 */
package com.zalnevan.recording.module.audiofuc.atrans

import app.account.AccountSession
import app.recording.RecordListAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basetool.AuthManager
import app.basetool.RecordTranslateManager
import listener.DebouncedClickListener
import com.zalnevan.permission.JBPermissionTips
import app.permission.PermissionManager
import com.zalnevan.recording.config.RemoteConfig
import com.zalnevan.recording.module.audiofuc.ttrans.widget.RecordLanguageSelectDialog
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordTransEntity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.zalnevan.recording.usual.widget.RecordTrailLimitDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ToastUtils
import app.recording.binding.RecordActivityAudioTranslateBinding
import app.recording.helpers.RecordTransHelper
import com.zalnevan.permission.PermissionRequester
import app.transcribe.AudioTextViewModel
import app.transcribe.RecordAudioTranslateHelper
import recording.adapter.BaseRecyclerAdapter
import app.track.StatReporter
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager
import com.zalnevan.recording.module.audiofuc.atrans.vmodel.RecordAudioTranslateViewModel

class RecordAudioTranslateActivity : KiiBaseActivity<RecordActivityAudioTranslateBinding>(), AudioTextViewModel {

    companion object {
        /**
         * Launches the screen without extras, so the language pair starts from the defaults set in
         * the field initialisers below.
         */
        fun start(context: Context?) {
            ActivityUtils.startActivity(context, RecordAudioTranslateActivity::class.java)
        }
    }

    /**
     * Scoped with viewModels(), so it outlives configuration changes, while the plain fields
     * below, such as the language pair and recordStartTime, are rebuilt with the activity.
     */
    private val viewModel: RecordAudioTranslateViewModel by viewModels()

    private var adapter: RecordListAdapter? = null
    private var loadingDialog: RecordLoadingDialog? = null

    /**
     * Helper elapsed time at the previous translate request. sendTranslateRequest passes the
     * difference to translate and then stores the new value: requests at 12000 and 20000 ms give
     * deltas of 12000 and 8000.
     */
    private var lastSendTime = 0L
    /**
     * Non-null while the trial-limit dialog is shown, which stops a second copy from being
     * created. Its onDismiss callback clears it.
     */
    private var trailDialog: RecordTrailLimitDialog? = null

    /**
     * Baseline for the VIP branch of timeoutTask, captured by markRecordStart. With a baseline of
     * 5000 ms and a limit of 30000 ms, recording stops once elapsed time passes 35000.
     */
    private var recordStartTime = 0L
    /**
     * Set in beginTimedRecording from AccountSession.isVipExpired() and used only to choose the
     * branch of timeoutTask.
     */
    private var isVip = false
    /**
     * Both languages are nullable. A null selection from the picker is stored as is, and
     * sendTranslateRequest then returns without sending anything.
     */
    private var sourceLanguage: RecordLanguageData? = RecordTranslateManager.getChinese()
    private var targetLanguage: RecordLanguageData? = RecordTranslateManager.getEnglish()
    private val permissionManager = PermissionRequester(this)

    /**
     * registerForActivityResult must be called before the activity is started, hence the field
     * initialiser. A result with no data or extras yields position -1 and is ignored. The keys
     * match those written by openEditor.
     */
    private val editLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val text = result.data?.extras?.getString("edit_text")
        val position = result.data?.extras?.getInt("edit_position") ?: -1
        // Empty text or a negative position drops the edit without retranslating.
        if (!text.isNullOrEmpty() && position >= 0) {
            updateEntryText(position, text)
        }
    }

    /**
     * Shows the helper's full accumulated text rather than the argument, so the view always holds
     * the whole transcript so far. The argument only decides whether to refresh.
     */
    override fun onPartialResult(partialResult: String?) {
        if (!partialResult.isNullOrEmpty()) {
            binding.audioTransRecordingTextView.setText(RecordAudioTranslateHelper.getFullText())
        }
    }

    /**
     * The adapter is created before any observer is attached, because every observer writes
     * through it. The method ends by syncing with the helper's current recording state and
     * requesting the first history page.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        binding.audioTransTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closeActivity()
            }
        })
        updateLanguageLabels()
        binding.audioTransLanguageFromContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Language pickers are ignored while the view model reports a conversion in
                // progress.
                if (!viewModel.isConverting()) {
                    StatReporter.logEvent("")
                    showLanguageSelect(true)
                }
            }
        })
        binding.audioTransLanguageToContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!viewModel.isConverting()) {
                    StatReporter.logEvent("yyfy_mbyychoice")
                    showLanguageSelect(false)
                }
            }
        })
        // Swapping is also blocked during conversion. Only the two fields and their labels change.
        binding.audioTransLanguageExchange.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (viewModel.isConverting()) {
                    return
                }
                val temp = targetLanguage
                targetLanguage = sourceLanguage
                sourceLanguage = temp
                updateLanguageLabels()
            }
        })
        binding.audioTransRecyclerView.setLayoutManager(LinearLayoutManager(this))
        adapter = RecordListAdapter(this)
        binding.audioTransRecyclerView.setAdapter(adapter)
        // Fires only when scrolling has settled and the list cannot move further up (direction
        // -1). It requests older entries with the first row's updateTime as the cursor, or the
        // current time when the list is empty.
        binding.audioTransRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    viewModel.startQueryAudioTranslateData(adapter?.getItem(0)?.updateTime ?: System.currentTimeMillis())
                }
            }
        })
        // The adapter's per-index filter is answered by viewModel.isInQueue for the item at that
        // index.
        adapter?.setItemFilter(object : BaseRecyclerAdapter.ItemFilter {
            override fun accept(index: Int): Boolean {
                return viewModel.isInQueue(adapter?.getItem(index))
            }
        })
        adapter?.setListener(object : RecordListAdapter.OnItemActionListener {
            override fun onPlay(position: Int) {
                viewModel.saveEntity(adapter?.getItem(position))
            }

            override fun onFirstOption(position: Int) {
                val item1 = adapter?.getItem(position)
                if (item1 != null) {
                    AppInfoHelper.copyToClipboard(this@RecordAudioTranslateActivity, item1.trans)
                    ToastUtils.showToast("已复制译文到剪切板~")
                }
            }

            // The record is deleted through RecordTransHelper before the row is removed. The
            // removal is only announced when removeItem returned an item.
            override fun onThirdOption(position: Int) {
                val item1 = adapter?.getItem(position)
                if (item1 != null) {
                    RecordTransHelper.delete(item1)
                    val removeItem = adapter?.removeItem(position)
                    if (removeItem != null) {
                        adapter?.notifyItemRemoved(position)
                    }
                }
            }

            override fun onFifthOption(position: Int) {
                openFullScreen(adapter?.getItem(position))
            }

            override fun onFourthOption(position: Int) {
                openEditor(position)
            }
        })
        // Any play-state change redraws every row, which is what the NotifyDataSetChanged
        // suppression covers.
        viewModel.audioPlayState.observe(this) {
            adapter?.notifyDataSetChanged()
        }
        // The empty view shows only when both the incoming page and the adapter are empty, so an
        // empty older page leaves existing rows visible. The list auto-scrolls only on the first
        // non-empty load. For example, 10 rows into an empty list scroll to index 9, but 10 more
        // on top of them do not scroll.
        viewModel.queryData.observe(this) { entries ->
            if ((entries.isNullOrEmpty()) && adapter?.isEmpty() == true) {
                showEmptyState()
            } else {
                showResultList()
                val wasEmpty = adapter?.isEmpty() == true
                if (!entries.isNullOrEmpty()) {
                    adapter?.addAdapterData(entries, false)
                }
                val lastIndex = (adapter?.getItemCount() ?: 0) - 1
                if (wasEmpty && lastIndex >= 0) {
                    binding.audioTransRecyclerView.smoothScrollToPosition(lastIndex)
                }
            }
        }
        // The trial banner is re-evaluated whenever VIP status or the view model's trial flag
        // changes.
        AccountSession.getVipLiveData().observe(this) {
            updateTrialBanner()
        }
        viewModel.trialFlagLive.observe(this) {
            updateTrialBanner()
        }

        // Both gates run before the start/stop toggle, so even a tap meant to stop opens the
        // charge page when either holds. The second gate holds when elapsed time is, for example,
        // 61000 ms.
        binding.audioTransFromRecordButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                StatReporter.logEvent("yyfy_lybutton")
                StatReporter.logEvent("yyfy_leftbutton")
                if (!AccountSession.isVipExpired() && !viewModel.hasTrialLeft()) {
                    RecordVipChargeActivity.launch(this@RecordAudioTranslateActivity, "")
                    return
                } else if (!AccountSession.isVipExpired() && RecordAudioTranslateHelper.getElapsedMillis() > 60000) {
                    RecordVipChargeActivity.launch(this@RecordAudioTranslateActivity, "")
                    return
                }
                val isRecording = RecordAudioTranslateHelper.isRecording()
                val flag = RecordAudioTranslateHelper.getFlag()
                // Starts when nothing is recording or when the other side (flag 1) is recording.
                // It stops only when this side is already recording. Switching from side 1 to side
                // 0 therefore goes straight to startService.
                if (!isRecording || flag != 0) {
                    if (!PermissionManager.isPermissionGranted("android.permission.RECORD_AUDIO")) {
                        requestRecordPermission()
                    } else {
                        // Recording starts only if the usage query's callback reports true. It
                        // uses the source language key and flag 0.
                        RecordUsageManager.queryUsageStatus(
                            RecordFuncType.AUDIO_TRANSLATE,
                        ) { hasPermission ->
                            if (hasPermission) {
                                RecordAudioTranslateHelper.startService(
                                    this@RecordAudioTranslateActivity,
                                    sourceLanguage?.key,
                                    0
                                )
                            } else {
                                ToastUtils.showToast("")
                            }
                        }
                    }
                } else {
                    RecordAudioTranslateHelper.stopService(this@RecordAudioTranslateActivity)
                }
            }
        })
        // Mirrors the source button with flag 1 and the target language key.
        binding.audioTransToRecordButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                StatReporter.logEvent("yyfy_lybutton")
                StatReporter.logEvent("yyfy_rightbutton")
                if (!AccountSession.isVipExpired() && !viewModel.hasTrialLeft()) {
                    RecordVipChargeActivity.launch(this@RecordAudioTranslateActivity, "")
                    return
                } else if (!AccountSession.isVipExpired() && RecordAudioTranslateHelper.getElapsedMillis() > 60000) {
                    RecordVipChargeActivity.launch(this@RecordAudioTranslateActivity, "")
                    return
                }
                val isRecording = RecordAudioTranslateHelper.isRecording()
                val flag = RecordAudioTranslateHelper.getFlag()
                if (!isRecording || flag != 1) {
                    if (!PermissionManager.isPermissionGranted("android.permission.RECORD_AUDIO")) {
                        requestRecordPermission()
                    } else {
                        RecordUsageManager.queryUsageStatus(
                            RecordFuncType.AUDIO_TRANSLATE,
                        ) { hasPermission ->
                            if (hasPermission) {
                                RecordAudioTranslateHelper.startService(
                                    this@RecordAudioTranslateActivity,
                                    targetLanguage?.key,
                                    1
                                )
                            } else {
                                ToastUtils.showToast("")
                            }
                        }
                    }
                } else {
                    RecordAudioTranslateHelper.stopService(this@RecordAudioTranslateActivity)
                }
            }
        })
        // The loading dialog is closed on every emission, success or failure. A null first value
        // means the request failed.
        viewModel.convertStatus.observe(this) { pair ->
            dismissLoadingDialog()
            val request = pair?.first
            if (request == null) {
                ToastUtils.showToast("")
            } else {
                showResultList()
                val currentAdapter = adapter ?: return@observe
                // A non-negative second value is treated as an existing row index and redrawn in
                // place. A negative one appends the entity as a new row.
                val position = pair.second
                if (position >= 0) {
                    currentAdapter.notifyItemChanged(position)
                } else {
                    currentAdapter.addAdapterData(arrayListOf<RecordTransEntity>(request))
                    // After an append, the previous last row is redrawn too. With 5 rows after
                    // appending, index 3 is refreshed and the list scrolls to index 4.
                    val itemCount = currentAdapter.getItemCount() - 2
                    if (itemCount >= 0) {
                        adapter?.notifyItemChanged(itemCount)
                    }
                    val lastIndex = currentAdapter.getItemCount() - 1
                    if (lastIndex >= 0) {
                        binding.audioTransRecyclerView.smoothScrollToPosition(lastIndex)
                    }
                }
                viewModel.saveEntity(request)
            }
        }
        binding.audioTransNovipTipsContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                RecordVipChargeActivity.launch(this@RecordAudioTranslateActivity, "")
            }
        })
        // Reads the helper's state rather than local fields, so a recording already running when
        // the screen opens is reflected at once.
        refreshRecordingUi()
        updateTrialBanner()
        viewModel.startQueryAudioTranslateData(System.currentTimeMillis())
    }

    override fun onReady() {}

    /**
     * The elapsed time is read before cancelService is called. markRecordStart also cancels any
     * pending timeout poll. A trial upload happens only when some time was recorded.
     */
    override fun onRelease() {
        markRecordStart()
        val elapsedMillis = RecordAudioTranslateHelper.getElapsedMillis()
        if (elapsedMillis > 0) {
            RecordTrailManager.uploadTrail(RecordFuncType.AUDIO_TRANSLATE)
        }
        RecordAudioTranslateHelper.cancelService(this)
    }

    /**
     * Code 3 translates the accumulated text for whichever side was recording. Code 2 starts the
     * timeout poll. Every code other than 2, including 3, resets the baseline and cancels polling.
     */
    override fun onError(errCode: Int) {
        if (errCode == 3) {
            val fullText = RecordAudioTranslateHelper.getFullText()
            val flag = RecordAudioTranslateHelper.getFlag()
            sendTranslateRequest(fullText, flag)
        }
        if (errCode == 2) {
            beginTimedRecording()
        } else {
            markRecordStart()
        }
        refreshRecordingUi()
    }

    /**
     * Like onPartialResult, this shows the full accumulated text.
     */
    override fun onFinalResult(finalResult: String?) {
        if (!finalResult.isNullOrEmpty()) {
            binding.audioTransRecordingTextView.setText(RecordAudioTranslateHelper.getFullText())
        }
    }

    /**
     * When recording, only the completion marker for the recording side is shown: flag 0 uses the
     * "from" marker and any other flag uses the "to" marker. When idle, the transcript is cleared.
     */
    private fun refreshRecordingUi() {
        val isRecording = RecordAudioTranslateHelper.isRecording()
        val isFromRecord = (RecordAudioTranslateHelper.getFlag() == 0)
        if (!isRecording) {
            binding.audioTransRecordingContainer.setVisibility(View.GONE)
            binding.audioTransRecordingTextView.setText(null as String?)
            binding.audioTransFromComplete.setVisibility(View.GONE)
            binding.audioTransToComplete.setVisibility(View.GONE)
        } else {
            binding.audioTransRecordingContainer.setVisibility(View.VISIBLE)
            if (isFromRecord) {
                binding.audioTransFromComplete.setVisibility(View.VISIBLE)
                binding.audioTransToComplete.setVisibility(View.GONE)
            } else {
                binding.audioTransFromComplete.setVisibility(View.GONE)
                binding.audioTransToComplete.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * The pickers show each language's chinese property and the record buttons show its name.
     */
    private fun updateLanguageLabels() {
        binding.audioTransLanguageFrom.setText(sourceLanguage?.chinese)
        binding.audioTransLanguageTo.setText(targetLanguage?.chinese)
        binding.audioTransFromRecordText.setText(sourceLanguage?.name)
        binding.audioTransToRecordText.setText(targetLanguage?.name)
    }

    /**
     * Empty text only shows a toast and leaves lastSendTime unchanged. A null language returns
     * before lastSendTime is updated.
     */
    private fun sendTranslateRequest(fullText: String?, recordFrom: Int) {
        if (fullText.isNullOrEmpty()) {
            ToastUtils.showToast("当前未检测到声音哦~")
        } else {
            val sourceLang = sourceLanguage ?: return
            val targetLang = targetLanguage ?: return
            val elapsedMillis = RecordAudioTranslateHelper.getElapsedMillis()
            val timeDelta = elapsedMillis - lastSendTime
            lastSendTime = elapsedMillis
            // Side 0 translates from source to target. Side 1 passes the languages reversed,
            // because that speech was recorded in the target language. The final argument carries
            // the side tag.
            if (recordFrom == 0) {
                viewModel.translate(fullText, sourceLang, targetLang, timeDelta, 0)
            } else {
                viewModel.translate(fullText, targetLang, sourceLang, timeDelta, 1)
            }
            showTranslatingDialog()
        }
    }

    override fun getRootView(): View {
        return binding.audioTransStatusBar
    }

    /**
     * The banner shows only when isVipExpired() is false and trial time remains. Its countdown
     * starts from the helper's current elapsed time.
     */
    private fun updateTrialBanner() {
        if (!AccountSession.isVipExpired() && viewModel.hasTrialLeft()) {
            binding.audioTransNovipTipsContainer.setVisibility(View.VISIBLE)
            updateTrialCountdown(RecordAudioTranslateHelper.getElapsedMillis())
        } else {
            binding.audioTransNovipTipsContainer.setVisibility(View.GONE)
        }
    }

    @SuppressLint("")
    private fun updateTrialCountdown(elapsedMillis: Long) {
        if (elapsedMillis > 0) {
            binding.audioTransNoVipDesc1View.setText("翻译试用体验中，剩余")
            val remaining = if (elapsedMillis <= 60000) (60000 - elapsedMillis) / 1000 else 0
            binding.audioTransNoVipLeftTime.setText(remaining.toString() + "")
        } else {
            binding.audioTransNoVipDesc1View.setText("试用时录音不能超过")
            binding.audioTransNoVipLeftTime.setText("")
        }
    }

    /**
     * The dialog is built only when none is showing. Confirming opens the VIP charge page, and
     * dismissing clears the field so a later limit can show it again.
     */
    private fun showTrialLimitDialog() {
        if (trailDialog == null) {
            val dialog = RecordTrailLimitDialog()
            dialog.setTitleString("")
            dialog.setContentString("试用时语音翻译时长不能超过60秒，开通会员不限时长")
            dialog.setConfirmString("")
            trailDialog = dialog
            trailDialog?.setListener(object : RecordTrailLimitDialog.TrailLimitListener {
                override fun onConfirm() {
                    RecordVipChargeActivity.launch(this@RecordAudioTranslateActivity, "")
                }

                override fun onDismiss() {
                    trailDialog = null
                }
            })
            trailDialog?.show(getSupportFragmentManager(), "trail_tips")
        }
    }

    private fun showResultList() {
        binding.audioTransEmptyView.setVisibility(View.GONE)
        binding.audioTransRecyclerView.setVisibility(View.VISIBLE)
    }

    private fun showEmptyState() {
        binding.audioTransEmptyView.setVisibility(View.VISIBLE)
        binding.audioTransRecyclerView.setVisibility(View.GONE)
    }

    /**
     * One dialog serves both sides. isSource decides which field receives the selection, and the
     * auto option is excluded.
     */
    private fun showLanguageSelect(isSource: Boolean) {
        val dialog = RecordLanguageSelectDialog()
        dialog.setIncludeAuto(false)
        dialog.setCurrentSelect(if (isSource) sourceLanguage else targetLanguage)
        dialog.setCallback(object : RecordLanguageSelectDialog.LanguageSelectListener {
            override fun onLanguageSelected(language: RecordLanguageData?) {
                if (isSource) {
                    sourceLanguage = language
                } else {
                    targetLanguage = language
                }
                updateLanguageLabels()
            }
        })
        dialog.show(getSupportFragmentManager(), "show_select_language")
    }

    /**
     * Nothing opens when the entry or its translation is null or empty.
     */
    private fun openFullScreen(entry: RecordTransEntity?) {
        val text = entry?.trans ?: return
        if (!text.isEmpty()) {
            RecordAudioFullScreenActivity.start(this, text)
        }
    }

    /**
     * Any earlier dialog is dismissed first, so the field references at most one. The dialog
     * cannot be closed by an outside touch; the convertStatus observer closes it.
     */
    private fun showTranslatingDialog() {
        dismissLoadingDialog()
        loadingDialog = RecordLoadingDialog()
        loadingDialog?.setCancelOutside(false)
        loadingDialog?.setShowDesc("")
        loadingDialog?.show(getSupportFragmentManager(), "format_dialog")
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun inflateBinding(inflater: LayoutInflater): RecordActivityAudioTranslateBinding {
        return RecordActivityAudioTranslateBinding.inflate(inflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        AuthManager.ensureAliToken()
    }

    override fun initData() {
        RecordAudioTranslateHelper.addListener(this)
    }

    override fun onPreDestroy() {
        RecordAudioTranslateHelper.removeListener(this)
    }

    /**
     * Removing before posting keeps at most one pending timeout task. The first check is posted
     * with no delay.
     */
    private fun beginTimedRecording() {
        isVip = AccountSession.isVipExpired()
        removeCallback(timeoutTask)
        postRunnable(timeoutTask)
    }

    private fun requestRecordPermission() {
        val builder = JBPermissionTips()
        builder.setPermissions(listOf("android.permission.RECORD_AUDIO"))
        builder.setTitle("")
        builder.setDescription("用于语音识别及音频录制")
        permissionManager.requestPermissions(listOf<JBPermissionTips>(builder))
    }

    /**
     * Re-posts the poll every 50 ms, removing first so repeated calls do not queue duplicates.
     */
    private fun restartTimeoutTimer() {
        removeCallback(timeoutTask)
        postRunnable(timeoutTask, 50L)
    }

    // Polls the recording time: VIP recordings stop at the configured limit, trial recordings show the 60 s limit dialog.
    private val timeoutTask: Runnable = Runnable {
        // When neither the VIP branch nor the trial branch applies, the task does nothing and is
        // not re-posted, so polling stops. On trial, once elapsed time passes 60000 ms, polling
        // stops and the limit dialog appears once.
        val elapsedTime = RecordAudioTranslateHelper.getElapsedMillis()
        if (isVip) {
            if (elapsedTime - recordStartTime > RemoteConfig.getAudioTranslateMaxDurationMs()) {
                RecordAudioTranslateHelper.stopService(this@RecordAudioTranslateActivity)
            } else {
                restartTimeoutTimer()
            }
        } else if (viewModel.hasTrialLeft()) {
            updateTrialCountdown(elapsedTime)
            if (elapsedTime <= 60000L) {
                restartTimeoutTimer()
            } else {
                showTrialLimitDialog()
            }
        }
    }

    /**
     * Edits the entry's source text, not its translation. The row position travels through the
     * intent and back to updateEntryText.
     */
    private fun openEditor(position: Int) {
        val entry = adapter?.getItem(position) ?: return
        val text = entry.text
        if (text.isNullOrEmpty()) {
            return
        }
        val intent = Intent(this, RecordAudioTranslateEditActivity::class.java)
        intent.putExtra("edit_text", text)
        intent.putExtra("edit_position", position)
        editLauncher.launch(intent)
    }

    /**
     * The loading dialog appears only when retranslate reports that a request was made.
     */
    private fun updateEntryText(position: Int, value: String) {
        val entry = adapter?.getItem(position) ?: return
        val success = viewModel.retranslate(entry, value, position)
        if (success) {
            showTranslatingDialog()
        }
    }

    /**
     * Called from onRelease and from error codes other than 2. It sets the VIP baseline and stops
     * the timeout poll.
     */
    private fun markRecordStart() {
        recordStartTime = RecordAudioTranslateHelper.getElapsedMillis()
        removeCallback(timeoutTask)
    }
}
