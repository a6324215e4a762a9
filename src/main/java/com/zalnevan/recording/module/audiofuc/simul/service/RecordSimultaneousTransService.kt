/*
 * Runs a foreground service that drives simultaneous transcription through the shared
 * RecordSimultaneousTransHelper, which holds the transcriber, the scene key and the recording
 * state. Start commands carry an "action_type" extra that routes to start, pause or stop. Each
 * path updates the helper state and swaps the single foreground notification between recording and
 * paused text. Creation takes a partial wake lock and registers a call-state listener, and
 * destruction undoes both and resets the helper. A call that arrives while recording pauses it,
 * and hanging up resumes it with the helper's current scene key.
 */
package com.zalnevan.recording.module.audiofuc.simul.service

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
import com.zalnevan.recording.module.audiofuc.simul.RecordSimultaneousTransActivity
import com.dordenia.common.app.KiiBaseService
import com.dordenia.common.utils.AppInfoHelper
import welmevex.RecordSimultaneousTransHelper

internal class RecordSimultaneousTransService : KiiBaseService() {

    private var wakeLock: PowerManager.WakeLock? = null
    private var notificationManager: NotificationManager? = null

    private var telephonyManager: TelephonyManager? = null
    /**
     * Set only when a call caused the pause, so hanging up resumes recordings that a call
     * interrupted and leaves recordings paused by an action-2 command paused.
     */
    private var pausedByCall = false
    private val phoneStateListener = object : PhoneStateListener() {
        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            // Any non-idle state (ringing or off-hook) pauses only while the helper reports
            // recording, and idle resumes only if that pause came from a call.
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                // 挂断
                if (pausedByCall) {
                    pausedByCall = false
                    startWithScene(RecordSimultaneousTransHelper.sceneKey)
                }
            } else {
                // 来电或通话中
                if (RecordSimultaneousTransHelper.isRecording) {
                    pausedByCall = true
                    pauseRecording()
                }
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_INTENT_CONTENT = 0
        private const val NOTIFICATION_ID = 890823
    }

    private fun createContentIntent(): Intent {
        return Intent(this, RecordSimultaneousTransActivity::class.java)
    }

    private fun pauseRecording() {
        // 暂停录音
        RecordSimultaneousTransHelper.transcriber?.stopRecognition()
        // Also reached when startRecognition fails, so a failed start reports state 3 and shows
        // the paused notification as well.
        RecordSimultaneousTransHelper.onStateChanged(3);
        showPausedNotification()
    }

    private fun stopRecording() {
        // 停止录音
        RecordSimultaneousTransHelper.transcriber?.release()
        RecordSimultaneousTransHelper.onStateChanged(4);
        removeForeground()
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
        builder.setContentIntent(
            PendingIntent.getActivity(
                this,
                REQUEST_CODE_INTENT_CONTENT,
                createContentIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // Both notifications use NOTIFICATION_ID and the same request code with
        // FLAG_UPDATE_CURRENT, so each call replaces the shown notification and reuses one
        // PendingIntent that opens RecordSimultaneousTransActivity.
        startForeground(NOTIFICATION_ID, builder.build());
    }


    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showRecordingNotification() {
        val builder = NotificationCompat.Builder(this, NotifyHelper.getChannelId(this))
        builder.setOngoing(true)
        builder.setSmallIcon(R.mipmap.record_ic_launcher)
        builder.setContentTitle(AppInfoHelper.getAppName(this))
        builder.setContentText("正在录音...")
        builder.setWhen(System.currentTimeMillis())
        builder.setContentIntent(
            PendingIntent.getActivity(
                this,
                REQUEST_CODE_INTENT_CONTENT,
                createContentIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        startForeground(NOTIFICATION_ID, builder.build());
    }

    private fun removeForeground() {
        // Passing true also removes the foreground notification.
        stopForeground(true)
    }

    override fun onServiceDestroy() {
        // The runCatching keeps a failed release from skipping the listener removal and the helper
        // reset below.
        wakeLock.runCatching { this?.release() }
        runCatching {
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        RecordSimultaneousTransHelper.reset()
    }

    @SuppressLint("WakelockTimeout")
    override fun onServiceCreate() {
        // 1. 初始化服务
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Any exception from the telephony lookup or registration is swallowed, which leaves the
        // service running without call-driven pause and resume.
        runCatching {
            telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // 2. 获取唤醒锁
        val powerManager =
            getSystemService(Context.POWER_SERVICE) as android.os.PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "JB:AudioRecordLocal"
        )
        // Acquired with no timeout, so the lock is held until onServiceDestroy releases it.
        wakeLock.runCatching { this?.acquire() }

        // 3. 更新录音状态
        RecordSimultaneousTransHelper.onStateChanged(1);
    }

    /**
     * Asks the helper to start transcribing for the scene, then starts recognition only if the
     * transcriber isn't already recording. A missing transcriber stops the service, and a failed
     * start leaves it paused. Only on success does it report state 2 and show the recording
     * notification. The call listener also calls this when a call ends.
     */
    fun startWithScene(scene: String?) {
        RecordSimultaneousTransHelper.startTranscribing(scene)

        val transcriber = RecordSimultaneousTransHelper.transcriber
        if (transcriber == null) {
            stopSelf()
            return
        }

        // 开始录音
        if (!transcriber.isRecording()) {
            val result = transcriber.startRecognition()
            if (!result) {
                pauseRecording()
                return
            }
        }

        RecordSimultaneousTransHelper.onStateChanged(2);
        showRecordingNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        // Intents without the action_type extra go to the base class unchanged, including the null
        // intent that a sticky restart delivers.
        if (extras == null || !extras.containsKey("action_type")) {
            return super.onStartCommand(intent, flags, startId)
        }

        // A missing value reads as 0 and falls to the ignored branch. For example, action_type 1
        // with scene_key reads the scene and starts, 2 pauses and 3 stops.
        val actionType = extras.getInt("action_type", 0)
        when (actionType) {
            1 -> {
                // 开始录音
                val scene = extras.getString("scene_key")
                startWithScene(scene)
            }
            2 -> {
                // 暂停录音
                pauseRecording()
            }
            3 -> {
                // 停止录音
                stopRecording()
            }
            else -> {
                // ignore
            }
        }
        // Every command that reaches the switch, including ignored values, asks the system to
        // restart the service if it is killed.
        return START_STICKY
    }

}
