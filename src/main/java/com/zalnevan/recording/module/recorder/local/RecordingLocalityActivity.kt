/*
 * Drives a local audio recording screen on top of the shared RecordingLocalityHelper, which owns
 * the recorder service, its state, the output file and the recorded duration. The activity
 * registers itself as that helper's state listener and redraws its buttons from an integer state
 * code on each change. A self-reposting Runnable refreshes the hour, minute and second display
 * while the helper reports recording. Saving stops the service and passes the captured file to the
 * view model. Its LiveData result closes a loading dialog, opens the file tab and finishes the
 * activity.
 */
package com.zalnevan.recording.module.recorder.local

import app.account.AccountSession
import android.Manifest
import android.annotation.SuppressLint
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import listener.DebouncedClickListener
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.permission.PermissionRequester
import com.zalnevan.recording.R
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils
import app.recording.binding.RecordingLocalBinding
import java.io.File
import java.text.DecimalFormat
import app.permission.PermissionManager
import recording.locality.RecordingLocalityHelper
import recording.locality.RecordingStateListener
import com.zalnevan.recording.module.recorder.local.vmodel.RecordingLocalityViewModel

/**
 * Acts both as the screen and as the callback target for recorder state changes pushed by
 * RecordingLocalityHelper.
 */
class RecordingLocalityActivity : KiiBaseActivity<RecordingLocalBinding>(), RecordingStateListener {

    private val viewModel: RecordingLocalityViewModel by viewModels()
    /**
     * Holds the loading dialog shown during saving, so that dismissSaveDialog can close it later;
     * it is null whenever no dialog is shown.
     */
    private var saveDialog: RecordLoadingDialog? = null

    /**
     * Local copy of RecordingLocalityHelper.tipsEnabled, loaded in initViews and written back on
     * each toggle, so the icon and the helper stay in step.
     */
    private var denoiseEnabled = true

    private val permissionHelper = PermissionRequester(this)

    // 录制时间
    private val timeFormat = DecimalFormat("00")
    /**
     * One Runnable instance is reused so removeCallback can cancel any pending tick before a new
     * one is posted, which keeps at most one tick queued.
     */
    private val timerTask = Runnable { tickTimer() }

    override fun inflateBinding(inflater: LayoutInflater): RecordingLocalBinding {
        return RecordingLocalBinding.inflate(inflater)
    }

    override fun getRootView(): View {
        return binding.statusBar
    }

    override fun isFullScreen(): Boolean = true

    override fun initData() {
        // Paired with removeListener in onPreDestroy; without that removal the helper would keep
        // calling a destroyed activity.
        RecordingLocalityHelper.addListener(this)
    }

    override fun initViews() {
        denoiseEnabled = RecordingLocalityHelper.tipsEnabled

        // 标题
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val helper = RecordingLocalityHelper
                // A recording file that still exists is treated as unsaved work, so the service is
                // paused before asking; with no file there is nothing to keep and the screen
                // closes at once.
                if (!helper.isRecordingFileMissing()) {
                    helper.pauseService(this@RecordingLocalityActivity)
                    showExitConfirm()
                } else {
                    discardRecording()
                }
            }
        })

        // 降噪开关
        binding.denoiseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                denoiseEnabled = !denoiseEnabled

                val helper = RecordingLocalityHelper
                helper.tipsEnabled = denoiseEnabled
                updateDenoiseIcon()
            }
        })

        // 开始
        binding.startView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Without the permission the click only requests it and returns; recording is not
                // started in the same tap.
                if (!PermissionManager.isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                    requestRecordPermission()
                    return
                }

                val helper = RecordingLocalityHelper
                // The same button toggles: it pauses while recording, and otherwise it goes
                // through showRecordTips, which may show a dialog before starting.
                if (helper.isRecording()) {
                    helper.pauseService(this@RecordingLocalityActivity)
                    stopTimer()
                } else {
                    showRecordTips()
                }
            }
        })

        // 取消
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val helper = RecordingLocalityHelper
                helper.pauseService(this@RecordingLocalityActivity)
                showExitConfirm()
            }
        })

        // 保存
        binding.saveView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val helper = RecordingLocalityHelper
                // The file reference is read before stopService, and saving is deferred 100 ms
                // after the stop; if no recording file exists the tap does nothing.
                if (!helper.isRecordingFileMissing()) {
                    val recordFile = helper.recordingFile
                    helper.stopService(this@RecordingLocalityActivity)
                    postRunnable({
                        saveRecord(recordFile)
                    }, 100L)
                }
            }
        })

        // Both a true and a false save result end the screen through onSaveFinished.
        viewModel.getSaveState().observe(this) { result ->
            onSaveFinished(result)
        }

        updateDenoiseIcon()

        // Called without an argument, so the default parameter reads the helper's current state
        // and a screen opened mid-recording matches it.
        updateRecordState()

        updateTimeDisplay()
    }

    override fun onPreDestroy() {
        RecordingLocalityHelper.removeListener(this)
    }

    override fun onRelease() {
        stopTimer()
    }

    /**
     * Mirrors the title back button: pause and confirm when a file exists, or discard and close
     * otherwise.
     */
    override fun onBackPressed() {
        val helper = RecordingLocalityHelper
        if (!helper.isRecordingFileMissing()) {
            helper.pauseService(this)
            showExitConfirm()
        } else {
            discardRecording()
        }
    }

    override fun onReady() {
    }

    /**
     * Ticks stop while the activity is not visible; onResume posts one at once, which also redraws
     * the elapsed time.
     */
    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        restartTimer()
    }

    override fun onStateChanged(state: Int) {
        updateRecordState(state)
    }

    private fun requestRecordPermission() {
        val permissionTips = JBPermissionTips().apply {
            setPermissions(
                listOf(
                    Manifest.permission.RECORD_AUDIO
                )
            )
            setTitle("录音")
            setDescription("用于录制音频")
        }
        permissionHelper.requestPermissions(
            listOf(permissionTips)
        )
    }

    /**
     * Stops the service, deletes the file captured before the stop and finishes the screen without
     * asking.
     */
    private fun discardRecording() {
        val helper = RecordingLocalityHelper
        val recordingFile = helper.recordingFile
        helper.stopService(this)
        FileUtils.delete(recordingFile)
        exitActivity()
    }

    private fun updateDenoiseIcon() {
        binding.denoiseView.setImageResource(if (denoiseEnabled) {
            R.mipmap.audio_common_denoise_on
        } else {
            R.mipmap.audio_common_denoise_off
        })
    }

    /**
     * State 2 is the only code that shows the pause image, restarts the timer and keeps the screen
     * on; 0 and 1 hide cancel and save; 3 shows them and stops ticks; 4 shows them only if the
     * recording file still exists, and any other value changes nothing.
     */
    private fun updateRecordState(state: Int = RecordingLocalityHelper.getRecorderState()) {
        when (state) {
            0 -> {
                binding.startView.setImageResource(R.mipmap.recording_start_image)
                binding.cancelView.visibility = View.GONE
                binding.saveView.visibility = View.GONE
                applyKeepScreenOn(false)
            }
            1 -> {
                binding.startView.setImageResource(R.mipmap.recording_start_image)
                binding.cancelView.visibility = View.GONE
                binding.saveView.visibility = View.GONE
                applyKeepScreenOn(false)
            }
            3 -> {
                binding.startView.setImageResource(R.mipmap.recording_start_image)
                binding.cancelView.visibility = View.VISIBLE
                binding.saveView.visibility = View.VISIBLE
                stopTimer()
                applyKeepScreenOn(false)
            }
            2 -> {
                binding.startView.setImageResource(R.mipmap.recording_pause_image)
                binding.cancelView.visibility = View.VISIBLE
                binding.saveView.visibility = View.VISIBLE
                restartTimer()
                applyKeepScreenOn(true)
            }
            4 -> {
                binding.startView.setImageResource(R.mipmap.recording_start_image)
                if (!RecordingLocalityHelper.isRecordingFileMissing()) {
                    binding.cancelView.visibility = View.VISIBLE
                    binding.saveView.visibility = View.VISIBLE
                }
                applyKeepScreenOn(false)
            }
        }
    }

    // 录制定时
    private fun restartTimer() {
        // Removing first avoids stacking a second tick chain when the timer is restarted during an
        // active loop.
        removeCallback(timerTask)
        postRunnable(timerTask)
    }

    private fun tickTimer() {
        updateTimeDisplay()
        // The display is updated before the loop checks isRecording, so the final duration is
        // still drawn on the last tick.
        startTimerLoop()
    }

    private fun startTimerLoop() {
        removeCallback(timerTask)
        if (RecordingLocalityHelper.isRecording()) {
            // Reposts every 50 ms while the helper reports recording; once it stops, the chain
            // ends with no further post.
            postRunnable(timerTask, 50L)
        }
    }

    private fun stopTimer() {
        removeCallback(timerTask)
    }

    @SuppressLint("SetTextI18n")
    private fun updateTimeDisplay() {
        val recordedDurationMillis = RecordingLocalityHelper.getRecordedDurationMillis()
        // A zero or negative duration shows 00:00 and hides the hour field.
        if (recordedDurationMillis <= 0) {
            binding.timeHour.visibility = View.GONE
            binding.hourInd.visibility = View.GONE
            binding.timeMinute.text = "00"
            binding.timeSecond.text = "00"
            return
        }
        if (recordedDurationMillis < DateUtils.HOUR_IN_MILLIS) {
            binding.timeHour.visibility = View.GONE
            binding.hourInd.visibility = View.GONE
        } else {
            binding.timeHour.visibility = View.VISIBLE
            binding.hourInd.visibility = View.VISIBLE
            // For example, 3,725,000 ms gives 1 hour shown as 01, then 125,000 ms left in the hour
            // gives minute 02, and 5,000 ms left in the minute gives second 05.
            val hours = (recordedDurationMillis / DateUtils.HOUR_IN_MILLIS)
            binding.timeHour.text = timeFormat.format(hours)
        }

        val minutes = (recordedDurationMillis % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS
        binding.timeMinute.text = timeFormat.format(minutes)

        val seconds = (recordedDurationMillis % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS
        binding.timeSecond.text = timeFormat.format(seconds)
    }

    private fun showRecordTips() {
        // The tips dialog is only considered when AccountSession.isVipExpired() is true,
        // isNoMoreTips() is true and nothing has been recorded yet; in every other case recording
        // starts directly.
        if (AccountSession.isVipExpired()) {
            val helper = RecordingLocalityHelper
            if (helper.isNoMoreTips() && helper.getRecordedDurationMillis() <= 0) {
                val commonUsualDialog = RecordCommonUsualDialog()
                commonUsualDialog.setContentString("录音时，请不要将手机锁屏或退出当前录音界面。")
                commonUsualDialog.setShowNoMore(true)
                commonUsualDialog.setShowCancel(false)
                commonUsualDialog.setConfirmString("知道了")
                commonUsualDialog.setOnDialogCallback(object: RecordCommonUsualDialog.CommonCallback {
                    override fun onConfirm(readed: Boolean) {
                        // A true flag from the dialog makes setNoMoreTips(false) run, so this
                        // branch is skipped on later starts; recording starts either way.
                        if (readed) {
                            val helper = RecordingLocalityHelper
                            helper.setNoMoreTips(false)
                        }
                        RecordingLocalityHelper.startService(this@RecordingLocalityActivity)
                    }
                })
                commonUsualDialog.show(supportFragmentManager, "record_tips")
                return
            }
        }

        RecordingLocalityHelper.startService(this)
    }

    private fun showExitConfirm() {
        val commonUsualDialog = RecordCommonUsualDialog()
        commonUsualDialog.setShowCancel(true)
        commonUsualDialog.setContentGravity(Gravity.CENTER)
        commonUsualDialog.setContentString("当前录音未保存，确定要退出吗？")
        commonUsualDialog.setOnDialogCallback(object: RecordCommonUsualDialog.CommonCallback {
            // Confirming deletes the recording; cancelling leaves the service paused as the caller
            // left it.
            override fun onConfirm(readed: Boolean) {
                discardRecording()
            }
        })
        commonUsualDialog.show(supportFragmentManager, "tips_dialog")
    }

    private fun saveRecord(recordFile: File?) {
        // A false return shows a failure toast and closes at once, without waiting for the
        // observer.
        if (viewModel.startToSavePCMFile(recordFile)) {
            showSaveDialog()
        } else {
            ToastUtils.showToast("录音保存失败~")
            exitActivity()
        }
    }

    private fun onSaveFinished(saved: Boolean) {
        dismissSaveDialog()
        if (!saved) {
            ToastUtils.showToast("录音保存失败~")
        }
        // The file tab opens after both successful and failed saves.
        RecordTabPageActivity.start(this, HomeTabTypes.TAB_TYPE_FILE)
        exitActivity()
    }

    private fun exitActivity() {
        finish()
    }

    private fun showSaveDialog() {
        // Any earlier dialog is closed first, so only one loading dialog is referenced and shown.
        dismissSaveDialog()
        saveDialog = RecordLoadingDialog().also {
            it.setCancelOutside(false)
            it.setShowDesc("正在保存...")
            it.show(supportFragmentManager, "save_dialog")
        }
    }

    private fun dismissSaveDialog() {
        saveDialog?.dismiss()
        saveDialog = null
    }

    private fun applyKeepScreenOn(state: Boolean) {
        // Any Throwable raised here is swallowed, so a keep-screen-on failure never interrupts a
        // state update.
        try {
            binding.root.setKeepScreenOn(state)
        } catch (e: Throwable) {
            // ignore
        }
    }

}
