/*
 * Runs a foreground service that drives the transcriber held by RecordAudioTranslateHelper, taking
 * start, pause and stop commands as an integer action_type in the start intent's extras.
 * onServiceCreate registers a call-state listener and takes a partial wake lock, and
 * onServiceDestroy releases both and resets the helper. Starting asks the helper to build a
 * transcriber and begin recognition, pausing stops recognition, and stopping releases the
 * transcriber and ends the service. Each of these steps reports a numeric code through
 * RecordAudioTranslateHelper.onError and replaces the notification shown under one fixed id, so
 * the recording and paused states swap in place rather than stacking.
 */
package com.zalnevan.recording.module.audiofuc.atrans.service

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.atrans.RecordAudioTranslateActivity
import com.dordenia.common.app.KiiBaseService
import com.dordenia.common.utils.AppInfoHelper
import app.channel.NotifyHelper
import app.transcribe.RecordAudioTranslateHelper

class RecordAudioTranslateService : KiiBaseService() {

    companion object {
        private const val NOTIFY_ID = 890823
    }

    /**
     * Acquired without a timeout in onServiceCreate and held until onServiceDestroy, so the CPU
     * keeps running with the screen off for the whole life of the service.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Registered in onServiceCreate; any non-idle call state while the helper reports recording
     * takes the same path as action 2, and nothing here resumes recording when the call ends.
     */
    @Suppress("DEPRECATION")
    private val phoneStateListener: PhoneStateListener = object : PhoneStateListener() {

        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            // Pause while a call is ringing or active
            if (state != TelephonyManager.CALL_STATE_IDLE && RecordAudioTranslateHelper.isRecording()) {
                pauseRecording()
            }
        }
    }

    private var telephonyManager: TelephonyManager? = null
    private var notificationManager: NotificationManager? = null

    /**
     * Intents with no extras, or with no action_type key, get the base class result; any intent
     * that carries the key returns START_STICKY, even when its value is not 1, 2 or 3 and no
     * branch runs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val bundle = intent?.extras
        if (bundle != null && bundle.containsKey("action_type")) {
            val actionType = bundle.getInt("action_type", 0)
            when(actionType) {
                1 -> {
                    val sceneKey = bundle.getString("scene_key")
                    // getInt returns 0 when flag_key is absent, so a start intent without it
                    // passes 0 to the helper.
                    val flagKey = bundle.getInt("flag_key")
                    startRecording(sceneKey, flagKey)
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
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Each system call sits in its own try block, so a failure in the telephony lookup or listen
     * call still lets the wake lock be taken and code 1 be reported.
     */
    @SuppressLint("WakelockTimeout")
    override fun onServiceCreate() {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        try {
            telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (ignore: Throwable) {}
        wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "JB:AudioRecordLocal")
        try { wakeLock?.acquire() } catch (ignore: Throwable) {}
        RecordAudioTranslateHelper.onError(1)
    }

    /**
     * The separate try blocks mean one failed release does not skip the other, and the helper
     * reset always runs last.
     */
    override fun onServiceDestroy() {
        try { wakeLock?.release() } catch (ignore: Throwable) {}
        try { telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE) } catch (ignore: Throwable) {}
        RecordAudioTranslateHelper.reset()
    }

    /**
     * If the helper yields no transcriber, the service stops itself without showing a
     * notification. A transcriber whose dialog is already started skips startRecognition and goes
     * straight to the recording notification, while a failed startRecognition falls back to the
     * paused state.
     */
    private fun startRecording(sceneKey: String?, flagKey: Int) {
        RecordAudioTranslateHelper.startTranscribe(sceneKey, flagKey)
        val transcribe = RecordAudioTranslateHelper.getTranscriber()
        if (transcribe == null) {
            stopSelf()
            return
        }
        if (!transcribe.isDialogStarted()) {
            if (!transcribe.startRecognition()) {
                pauseRecording()
                return
            }
        }
        RecordAudioTranslateHelper.onError(2)
        showRecordingNotification()
    }

    /**
     * With no transcriber the stop call is skipped, but code 3 is still reported and the paused
     * notification is still shown.
     */
    private fun pauseRecording() {
        val transcribe = RecordAudioTranslateHelper.getTranscriber()
        transcribe?.stopRecognition()
        RecordAudioTranslateHelper.onError(3)
        showPausedNotification()
    }

    /**
     * stopForeground(true) removes the notification before stopSelf, and onServiceDestroy then
     * resets the helper.
     */
    private fun stopRecording() {
        val transcribe = RecordAudioTranslateHelper.getTranscriber()
        transcribe?.release()
        RecordAudioTranslateHelper.onError(4)
        removeForegroundNotification()
        stopSelf()
    }

    // ------------------------------ notification ------------------------------
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showRecordingNotification() {
        // Calling startForeground again with the same NOTIFY_ID replaces the paused notification
        // in place. Tapping the notification opens RecordAudioTranslateActivity through request
        // code 0, which both notification builders share.
        val builder = NotificationCompat.Builder(this, NotifyHelper.getChannelId(this))
        builder.setOngoing(true)
        builder.setSmallIcon(R.mipmap.record_ic_launcher)
        builder.setContentTitle(AppInfoHelper.getAppName(this))
        builder.setContentText("正在录音...")
        builder.setWhen(System.currentTimeMillis())
        builder.setContentIntent(PendingIntent.getActivity(this, 0, createActivityIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
        startForeground(NOTIFY_ID, builder.build())
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showPausedNotification() {
        // Differs from showRecordingNotification only in its text, so both states occupy one
        // ongoing notification.
        val builder = NotificationCompat.Builder(this, NotifyHelper.getChannelId(this))
        builder.setOngoing(true)
        builder.setSmallIcon(R.mipmap.record_ic_launcher)
        builder.setContentTitle(AppInfoHelper.getAppName(this))
        builder.setContentText("录音已暂停")
        builder.setWhen(System.currentTimeMillis())
        builder.setContentIntent(PendingIntent.getActivity(this, 0, createActivityIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
        startForeground(NOTIFY_ID, builder.build())
    }

    private fun removeForegroundNotification() {
        stopForeground(true)
    }

    private fun createActivityIntent(): Intent {
        val intent = Intent(this, RecordAudioTranslateActivity::class.java)
        return intent
    }
}
