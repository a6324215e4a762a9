/*
 * Runs a service that drives one shared RecordSession through intent actions: start, pause,
 * resume, stop and force stop. Callers use sendAction, which builds an explicit intent with the
 * action and an optional file name and hands it to ActivityUtils.startService. onStartCommand then
 * checks the session's status and does one of three things: it starts a new RecordThread, it sets
 * the status to PAUSE, or it stops the session and the service. The session lives in the companion
 * object, so it must be assigned before actions are sent, and it outlives each service instance.
 * While the service is alive, a call-state listener only logs.
 */
package com.zalnevan.recording.module.record.recorder.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log

import com.zalnevan.recording.module.record.recorder.hepler.RecorderStatus
import com.zalnevan.recording.R

import com.dordenia.common.utils.FileUtils
import lib.app.base.module.record.recorder.helper.RecordSession
import logging.Logger
import com.dordenia.common.utils.ActivityUtils

import java.io.File

class RecordService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * 取消系统通知
     */
    private fun cancelNotification() {
        // Cancels the notification posted under NOTIFY_ID by startForeground, so it is gone once
        // the service is destroyed.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFY_ID)
    }

    override fun onCreate() {
        super.onCreate()
        // Any throwable from getting the manager or registering is logged and swallowed, so
        // creation goes on and the listener may stay unregistered.
        try {
            telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
            phoneListener = PhoneListener()
            telephonyManager?.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelNotification()
        // The same listener object is unregistered with LISTEN_NONE before the fields are nulled;
        // nulling first would unregister nothing.
        telephonyManager?.listen(phoneListener, PhoneStateListener.LISTEN_NONE)
        phoneListener = null
        telephonyManager = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // On API 26 and above this runs for every command, stop included, and re-posts the
        // notification under NOTIFY_ID; below API 26 the service never enters the foreground here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN)
            nm?.createNotificationChannel(channel)
            val notification: Notification = Notification.Builder(applicationContext, CHANNEL_ID)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("正在录音...").build()

            startForeground(NOTIFY_ID, notification)
        }
        Logger.d(TAG, "onStartCommand: " + intent?.action)
        // A sticky restart delivers a null intent, so after such a restart the service runs in the
        // foreground with no recording.
        if (intent != null) {
            when (intent.action) {
                ACTION_START -> {
                    val name: String? = intent.getStringExtra(RECORD_FILE_NAME)
                    Logger.d(TAG, "doStartRecording")
                    // A missing or empty name returns early, and the service keeps running without
                    // recording.
                    if (name == null || name.isEmpty()) {
                        return START_STICKY
                    }
                    if (recorder == null) {
                        return START_STICKY
                    }
                    // The name is stored on the session even when the status check below then
                    // rejects the start.
                    recorder?.fileName = name
                    val fileName: String = recorder?.getRecordFilePath() ?: return START_STICKY
                    // Start is allowed only from NO_READY or STOP. READY, START and PAUSE are all
                    // rejected.
                    if (recorder?.status != RecorderStatus.NO_READY && recorder?.status != RecorderStatus.STOP) {
                        Log.e("AudioRecorderHelper", "状态异常当前状态： %s" + recorder?.status?.name)
                        return START_STICKY
                    }
                    // Each start builds a new RecordThread from the session's inner class and
                    // stores it on the session before starting it.
                    recorder?.recordFile = File(fileName)
                    val name2 = recorder?.getTempPcmFilePath()
                    recorder?.pcmFile = File(name2)
                    recorder?.recordThread = recorder?.RecordThread()
                    recorder?.recordThread?.start()
                }

                ACTION_PAUSE -> {
                    if (recorder == null) {
                        return START_STICKY
                    }
                    if (recorder?.status != RecorderStatus.START) {
                        Log.e("AudioRecorderHelper", "状态异常当前状态： %s" + recorder?.status?.name)
                        return START_STICKY
                    }
                    // Pause only changes the status and notifies; nothing here stops or joins the
                    // running thread.
                    recorder?.status = RecorderStatus.PAUSE
                    recorder?.notifyStatusChanged()
                }

                ACTION_RESUME -> {
                    if (recorder == null) {
                        return START_STICKY
                    }
                    if (recorder?.status != RecorderStatus.PAUSE) {
                        Log.e("AudioRecorderHelper", "状态异常当前状态： %s" + recorder?.status?.name)
                        return START_STICKY
                    }
                    // Resume takes a fresh temporary PCM path and a new thread, but keeps the
                    // recordFile set at start. The status is left for the session to change.
                    val name2 = recorder?.getTempPcmFilePath()
                    Log.i("AudioRecorderHelper", "tmpPCM File: %s$name2")
                    recorder?.pcmFile = File(name2)
                    recorder?.recordThread = recorder?.RecordThread()
                    recorder?.recordThread?.start()
                }
                ACTION_STOP -> {
                    // Stop and force stop differ only in the flag. Neither checks status, and with
                    // a null recorder the service only leaves the foreground and stops.
                    recorder?.stopRecording(false)
                    // stopForeground(true) removes the notification, and stopSelf leads to
                    // onDestroy, which cancels it again and unregisters the call listener.
                    stopForeground(true)
                    stopSelf()
                }
                ACTION_FORCE_STOP -> {
                    recorder?.stopRecording(true)
                    stopForeground(true)
                    stopSelf()
                }
                else -> {

                }
            }
        }

        return START_STICKY
    }

    /**
     * The action strings and the extra key form the contract between sendAction and
     * onStartCommand.
     */
    companion object ServiceStarter {
        private const val TAG = "RecordService"
        private const val CHANNEL_ID = "app_record_service"
        private const val NOTIFY_ID = 2211
        private const val RECORD_FILE_NAME = "record_file_name"
        private const val ACTION_START = "com.smart.record.action_start"
        private const val ACTION_PAUSE = "com.smart.record.action_pause"
        private const val ACTION_RESUME = "com.smart.record.action_resume"
        private const val ACTION_STOP = "com.smart.record.action_stop"
        private const val ACTION_FORCE_STOP = "com.smart.record.action_force_stop"

        /**
         * Shared by every service instance. While it is null, start, pause and resume return
         * early, and stop only ends the service.
         */
        var recorder: RecordSession? = null

        /**
         * 向录音服务发送指令
         */
        fun sendAction(context: Context?, action: String, name: String?) {
            // With a null context nothing is sent. With a null or empty name the extra is left
            // out, so a start action is then ignored.
            context?.let {
                val i = Intent()
                i.action = action
                if (name != null && name.isNotEmpty()) {
                    i.putExtra(RECORD_FILE_NAME, name)
                }
                // An explicit class makes the intent reach only this service.
                i.setClass(it, RecordService::class.java)
                ActivityUtils.startService(it, i)
            }
        }
    }

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private var telephonyManager: TelephonyManager? = null
    private var phoneListener: PhoneListener? = null

    /**
     * On every call state it only logs; recording is not paused or stopped.
     */
    private inner class PhoneListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            // Call states other than these three are ignored.
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    logPhoneState("RINGING")
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    logPhoneState("OFFHOOK")
                }
                TelephonyManager.CALL_STATE_IDLE -> {
                    logPhoneState("IDLE")
                }
            }
        }
    }

    /**
     * Logs the session's AudioRecord, its status and the current PCM file size. The size stays 0
     * when the file does not exist, and any throwable is logged rather than thrown.
     */
    private fun logPhoneState(state: String) {
        try {
            Logger.d(TAG, "PhoneState " + state + " AudioRecord:" + recorder?.audioRecord + ",,,Status:" + recorder?.status?.name)
            val path: String? = recorder?.pcmFile?.absolutePath
            var size: Long = 0
            if (FileUtils.isFileExists(path)) {
                size = File(path).length()
            } else {
                Logger.d(TAG, "PhoneState " + state + " pcmPath not exists")
            }
            Logger.d(TAG, "PhoneState " + state + " pcmPath:" + path + ",,,pcmSize:" + size)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }
}
