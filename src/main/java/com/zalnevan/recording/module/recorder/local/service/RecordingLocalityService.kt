/*
 * Runs local recording as a foreground service that drives the shared recorder in
 * RecordingLocalityHelper. Start intents carry an "action_type" extra: 1 resumes, 2 pauses, 3
 * stops, and each path posts a state code (2 recording, 3 paused, 4 finished) and swaps the
 * foreground notification. A call-state listener pauses an active recording when a call rings or
 * is answered and resumes it once the line is idle. The wake lock and listener set up in
 * onServiceCreate are released in onServiceDestroy along with the helper.
 */
package com.zalnevan.recording.module.recorder.local.service

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import app.channel.NotifyHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.module.recorder.local.RecordingLocalityActivity
import com.dordenia.common.app.KiiBaseService
import com.dordenia.common.utils.AppInfoHelper
import recording.locality.RecordingLocalityHelper

class RecordingLocalityService : KiiBaseService() {

    private var notificationManager: NotificationManager? = null
    private var telephonyManager: TelephonyManager? = null
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * True only while a recording was paused by a call, so a recording the user paused is not
     * resumed when a call ends.
     */
    private var pausedForCall = false

    private fun createActivityIntent(): Intent {
        val intent = Intent(this@RecordingLocalityService, RecordingLocalityActivity::class.java)
        return intent
    }

    /**
     * Stops the recorder if one exists, yet always posts 3 and shows the paused notification.
     */
    private fun pauseRecording() {
        RecordingLocalityHelper.recorder?.stop()
        RecordingLocalityHelper.postStateChanged(3)
        showPausedNotification()
    }

    private fun stopRecording() {
        RecordingLocalityHelper.recorder?.finish()
        RecordingLocalityHelper.postStateChanged(4)
        removeForegroundNotification()
        stopSelf()
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showPausedNotification() {
        val builder = NotificationCompat.Builder(this@RecordingLocalityService, NotifyHelper.getChannelId(this))
        builder.setOngoing(true)
        builder.setSmallIcon(R.mipmap.record_ic_launcher)
        builder.setContentTitle(AppInfoHelper.getAppName(this@RecordingLocalityService))
        builder.setContentText("录音已暂停")
        builder.setWhen(System.currentTimeMillis())
        // The same request code and intent serve both notifications, so with FLAG_UPDATE_CURRENT
        // they share one PendingIntent that opens RecordingLocalityActivity.
        val pendingIntent = PendingIntent.getActivity(this, 0, createActivityIntent(), PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pendingIntent)
        // Both notifications use this id, so each startForeground call replaces the current
        // notification instead of adding another.
        startForeground(890823, builder.build())
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showRecordingNotification() {
        val builder = NotificationCompat.Builder(this@RecordingLocalityService, NotifyHelper.getChannelId(this))
        builder.setOngoing(true)
        builder.setSmallIcon(R.mipmap.record_ic_launcher)
        builder.setContentTitle(AppInfoHelper.getAppName(this@RecordingLocalityService))
        builder.setContentText("正在录音...")
        builder.setWhen(System.currentTimeMillis())
        val pendingIntent = PendingIntent.getActivity(this, 0, createActivityIntent(), PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pendingIntent)
        startForeground(890823, builder.build())
    }

    private fun removeForegroundNotification() {
        stopForeground(true)
    }

    override fun onServiceDestroy() {
        // Each teardown step runs in its own runCatching so a failure in one does not skip the
        // rest.
        runCatching { wakeLock?.release() }
        runCatching {
            @Suppress("DEPRECATION")
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        RecordingLocalityHelper.release()
    }

    @SuppressLint("WakelockTimeout")
    override fun onServiceCreate() {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Any failure getting the telephony service or registering is swallowed; the service then
        // runs without call-based pausing.
        runCatching {
            telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            @Suppress("DEPRECATION")
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "JB:AudioRecordLocal")
        // Acquired without a timeout, so it stays held until onServiceDestroy releases it.
        runCatching {
            wakeLock?.acquire()
        }
    }

    fun resumeRecording() {
        // initRecorder runs before the recorder is read; if it still yields null, the service
        // stops itself without posting a state.
        RecordingLocalityHelper.initRecorder()
        val recorder = RecordingLocalityHelper.recorder
        if (recorder == null) {
            stopSelf()
            return
        }
        // An already-running recorder is not restarted; a failed start2 falls back to the paused
        // path, which posts 3 instead of 2.
        if (!recorder.isRecording) {
            if (!recorder.start2()) {
                pauseRecording()
                return
            }
        }
        RecordingLocalityHelper.postStateChanged(2)
        showRecordingNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        // Intents without the key get the base class's return value; unknown action values do
        // nothing but still return START_STICKY.
        if (extras == null || !extras.containsKey("action_type")) {
            return super.onStartCommand(intent, flags, startId)
        }
        val actionType = extras.getInt("action_type", 0)
        when (actionType) {
            1 -> {
                resumeRecording()
            }

            2 -> {
                pauseRecording()
            }

            3 -> {
                stopRecording()
            }
        }
        return START_STICKY
    }

    @Suppress("DEPRECATION")
    private val phoneStateListener = object : PhoneStateListener() {

        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            when (state) {
                // Ringing and an active call both pause, but only when recording is in progress.
                TelephonyManager.CALL_STATE_RINGING,
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    if (RecordingLocalityHelper.isRecording()) {
                        pausedForCall = true
                        pauseRecording()
                    }
                }

                TelephonyManager.CALL_STATE_IDLE -> {
                    // Resumes only a recording this listener paused, and clears the flag first.
                    if (pausedForCall) {
                        pausedForCall = false
                        resumeRecording()
                    }
                }
            }
        }

    }

}
