/*
 * Runs a foreground service that drives real-time recording and transcription through the shared
 * RecordingRealTimeHelper, turning start commands into resume, pause and stop. Each transition
 * reports a numeric state to the helper and replaces the ongoing notification under one id, so
 * only one recording or paused notice shows at a time. A call-state listener pauses while a call
 * is active and resumes afterwards. A partial wake lock keeps the CPU running from creation to
 * destruction, and a main-thread timer polls elapsed time every five seconds while recording.
 */
package com.zalnevan.recording.module.recorder.realt.service

import app.account.AccountSession
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import app.channel.NotifyHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.module.recorder.realt.RecordingRealTimeActivity
import com.dordenia.common.app.KiiBaseService
import com.dordenia.common.utils.AppInfoHelper
import realtime.RecordingRealTimeHelper

class RecordingRealTimeService : KiiBaseService() {

    private var notificationManager: NotificationManager? = null

    // 电话监听器
    private var telephonyManager: TelephonyManager? = null
    @Suppress("DEPRECATION")
    private val phoneStateListener = object : PhoneStateListener() {
        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> { // 通话结束，恢复录音
                    if (pausedByCall) {
                        pausedByCall = false
                        resumeRecording()
                    }
                }
                else -> {
                    if (RecordingRealTimeHelper.isTranscribing()) {
                        pausedByCall = true
                        pauseRecording()
                    }
                }
            }
        }
    }
    private var wakeLock: PowerManager.WakeLock? = null
    // 电话暂停标记
    private var pausedByCall = false

    private val mainHandler = Handler(Looper.getMainLooper())

    @SuppressLint("WakelockTimeout")
    override fun onServiceCreate() {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 注册电话监听
        runCatching {
            // Lookup and registration run inside runCatching, so a failure leaves the service
            // running without call-based pausing.
            telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }

        // 保持CPU唤醒的锁
        wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "JB:AudioRecordLocal")
        // Acquired with no timeout and held until onServiceDestroy releases it; a failed acquire
        // is ignored.
        runCatching { wakeLock?.acquire() }

        // 初始状态
        RecordingRealTimeHelper.onStateChanged(1)
    }

    override fun onServiceDestroy() {
        // Pending duration checks are dropped first so the task cannot fire after the helper is
        // reset. The call listener is then unregistered and the wake lock released.
        cancelDurationCheck()
        runCatching { telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE) }
        runCatching { wakeLock?.release() }

        RecordingRealTimeHelper.reset()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val arguments = intent?.extras
        // Intents without extras or without action_type fall through to the base class. Otherwise
        // 1 resumes, 2 pauses, 3 stops, any other value does nothing, and START_STICKY is
        // returned.
        if (arguments == null || !arguments.containsKey("action_type")) {
            return super.onStartCommand(intent, flags, startId)
        }

        when(arguments.getInt("action_type", 0)) {
            1 -> resumeRecording()
            2 -> pauseRecording()
            3 -> stopRecording()
        }
        return START_STICKY
    }

    // 暂停录音
    private fun pauseRecording() {
        cancelDurationCheck()
        // Read before stopTranscribe, so the paused state is reported only if transcription was
        // running when the pause was asked for. The paused notification is shown either way.
        val isTranscribing = RecordingRealTimeHelper.isTranscribing()
        RecordingRealTimeHelper.transcriber?.stopTranscribe()
        if (isTranscribing) {
            // 已暂停
            RecordingRealTimeHelper.onStateChanged(3)
        }

        showPausedNotification()
    }

    // 恢复录音
    private fun resumeRecording() {
        RecordingRealTimeHelper.ensureTranscriber()
        val transcriber = RecordingRealTimeHelper.transcriber
        // Without a transcriber from the helper there is nothing to record, so the service stops
        // itself.
        if (transcriber == null) {
            stopSelf()
            return
        }
        // An already-recording transcriber is left as is. A failed start falls back to the pause
        // path, which posts the paused notification instead.
        if (!transcriber.isRecording() && !transcriber.startTranscribe()) {
            pauseRecording()
            return
        }
        // 录音中
        RecordingRealTimeHelper.onStateChanged(2)
        showRecordingNotification()

        // VIP 检查 & 定时器
        if (!AccountSession.isVipExpired()) {
            scheduleDurationCheck()
        }
    }

    // 结束录音
    private fun stopRecording() {
        cancelDurationCheck()

        val transcriber = RecordingRealTimeHelper.transcriber
        transcriber?.release()
        // 已结束
        RecordingRealTimeHelper.onStateChanged(4)

        removeForegroundNotification()
        // Stopping the service leads to onServiceDestroy, which releases the wake lock and resets
        // the helper.
        stopSelf()
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showPausedNotification() {
        val builder = NotificationCompat.Builder(this, NotifyHelper.getChannelId(this))
        builder.setOngoing(true)
        builder.setSmallIcon(R.mipmap.record_ic_launcher)
        builder.setContentTitle(AppInfoHelper.getAppName(this))
        builder.setContentText("录音已暂停")
        builder.setWhen(System.currentTimeMillis())
        builder.setContentIntent(PendingIntent.getActivity(this, 0, createOpenIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
        // Shares its notification id with showRecordingNotification, so switching between paused
        // and recording replaces one notification instead of adding a second.
        startForeground(890823, builder.build())
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showRecordingNotification() {
        val builder = NotificationCompat.Builder(this, NotifyHelper.getChannelId(this))
        builder.setOngoing(true)
        builder.setSmallIcon(R.mipmap.record_ic_launcher)
        builder.setContentTitle(AppInfoHelper.getAppName(this))
        builder.setContentText("正在录音...")
        builder.setWhen(System.currentTimeMillis())
        builder.setContentIntent(PendingIntent.getActivity(this, 0, createOpenIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
        startForeground(890823, builder.build())
    }

    private fun removeForegroundNotification() {
        stopForeground(true)
    }

    private fun createOpenIntent(): Intent = Intent(this, RecordingRealTimeActivity::class.java)

    // 定时检测 VIP 时长（每次 +5s）
    private val durationCheckTask = Runnable {
        // Runs on the main looper. While elapsed time is at most 60,000 ms it re-posts itself 5 s
        // later; for example, a check at 58,000 ms schedules one near 63,000 ms, which then calls
        // handleDurationExceeded and stops re-posting.
        val totalDuration = RecordingRealTimeHelper.getElapsedTime()
        if (totalDuration > 60_000) {
            handleDurationExceeded()
        } else{
            scheduleDurationCheck()
        }
    }

    fun scheduleDurationCheck() {
        // Removing first keeps at most one check pending, so repeated resumes don't stack timers.
        mainHandler.removeCallbacks(durationCheckTask)
        mainHandler.postDelayed(durationCheckTask, 5000)
    }

    fun cancelDurationCheck() {
        mainHandler.removeCallbacks(durationCheckTask)
    }

    fun handleDurationExceeded() {
        // The timer is not re-posted here, so no further checks run until scheduleDurationCheck is
        // called again.
        RecordingRealTimeHelper.onRecordingStopped()
    }

}
