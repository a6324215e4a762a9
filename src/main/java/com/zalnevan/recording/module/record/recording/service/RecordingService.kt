/*
 * Runs recording as a started, unbound service driven by intents. sendAction delivers a start,
 * resume, pause or stop action with an optional file name, and onStartCommand applies that action
 * to the recorder kept in the companion object. The recorder must be assigned before actions
 * arrive; every call on it is null-safe, so a null recorder makes each action do nothing. A
 * call-state listener registered in onCreate only logs the recorder state and PCM file size.
 */
package com.zalnevan.recording.module.record.recording.service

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
import com.zalnevan.recording.R
import com.dordenia.common.utils.FileUtils
import common.app.module.record.engine.audio.recorder.Recorder
import logging.Logger
import com.dordenia.common.utils.ActivityUtils
import java.io.File

/**
 * 录音服务
 */
class RecordingService : Service() {

    /**
     * Both fields are kept so that onDestroy can unregister the same listener instance; onDestroy
     * then sets both to null.
     */
    private var phoneStateListener: CallStateListener? = null
    private var telephonyManager: TelephonyManager? = null

    companion object {
        const val TAG = "RecordingService"

        private const val KEY_RECORD_FILE_NAME = "record_file_name"
        /**
         * onStartCommand matches these strings exactly and ignores any other action.
         */
        private const val ACTION_START = "com.smart.record.action_start"
        private const val ACTION_RESUME = "com.smart.record.action_resume"
        private const val ACTION_PAUSE = "com.smart.record.action_pause"
        private const val ACTION_STOP = "com.smart.record.action_stop"

        /**
         * 向录音服务发送操作
         */
        fun sendAction(context: Context?, action: String, fileName: String?) {
            if (context == null) return
            val intent = Intent()
            intent.action = action
            // A null or empty name is not attached. A START intent sent this way records nothing,
            // and a RESUME intent reuses the recorder's previous file name.
            if (!fileName.isNullOrEmpty()) {
                intent.putExtra(KEY_RECORD_FILE_NAME, fileName)
            }
            intent.setClass(context, RecordingService::class.java)
            ActivityUtils.startService(context, intent)
        }

        /**
         * 录音器
         */
        var recorder: Recorder? = null

        private fun logPhoneState(service: RecordingService, callState: String) {
            // Every Throwable is caught, so a failure while building the path or reading the file
            // size does not propagate out of the call-state callback.
            try {
                Logger.d(TAG, "PhoneState $callState AudioRecord:${recorder?.audioRecord},,,Status:${recorder?.status?.name}")
                // When pcmPath is unset, the path is rebuilt from fileName. If the recorder itself
                // is null, the path stays null and the logged size stays 0.
                var filePath = recorder?.pcmPath
                if (filePath == null) {
                    filePath = recorder?.let { it.buildPcmPath(it.fileName) }
                }
                var fileSize = 0L
                if (FileUtils.isFileExists(filePath)) {
                    fileSize = File(filePath).length()
                } else {
                    Logger.d(TAG, "PhoneState $callState pcmPath not exists")
                }
                Logger.d(TAG, "PhoneState $callState pcmPath:${filePath},,,pcmSize:${fileSize}")
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // Any failure while registering is caught. The service then keeps running without a
            // call listener.
            telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
            // 创建电话状态监听器
            phoneStateListener = CallStateListener()
            // 注册电话状态监听器
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // 2212 is the id that startForeground uses, so this call removes the recording
        // notification.
        notificationManager.cancel(2212)
        // 取消注册电话状态监听器
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        phoneStateListener = null
        telephonyManager = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The channel and the foreground notification are set up on every command, before the
        // action is read. Even a STOP or PAUSE intent therefore first enters the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
            val channel = NotificationChannel("app_record_service", getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN)
            manager?.createNotificationChannel(channel)
            val builder = Notification.Builder(applicationContext, "app_record_service")
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("正在录音...")
            val notification = builder.build()
            startForeground(2212, notification)
        }
        Logger.d(TAG, "onStartCommand: ${intent?.action}")
        intent?.let {
            when (it.action) {
                ACTION_STOP -> {
                    // Recording stops before the notification is removed and the service stops
                    // itself.
                    recorder?.stopRecording()
                    stopForeground(true)
                    stopSelf()
                }
                ACTION_START -> {
                    val fileName = it.getStringExtra(KEY_RECORD_FILE_NAME)
                    Logger.d(TAG, "doStartRecording")
                    // START needs a non-empty file name. Without one, nothing is recorded, but the
                    // foreground notification posted above remains.
                    if (fileName.isNullOrEmpty().not()) {
                        recorder?.fileName = fileName.orEmpty()
                        // pcmPath is rebuilt from the new name so that it matches fileName before
                        // recording begins.
                        recorder?.pcmPath = recorder?.buildPcmPath(fileName.orEmpty())
                        recorder?.startRecording()
                    }
                }
                ACTION_RESUME -> {
                    val fileName = it.getStringExtra(KEY_RECORD_FILE_NAME)
                    if (fileName.isNullOrEmpty().not()) {
                        recorder?.fileName = fileName.orEmpty()
                        recorder?.pcmPath = recorder?.buildPcmPath(fileName.orEmpty())
                    }
                    // Unlike START, RESUME calls startRecording even without a name, reusing the
                    // recorder's current fileName and pcmPath.
                    recorder?.startRecording()
                }
                ACTION_PAUSE -> {
                    // PAUSE makes the same stopRecording call as STOP but keeps the service and
                    // its notification alive.
                    recorder?.stopRecording()
                }
                else -> {
                }
            }
        }
        // With START_STICKY, the system may restart the service with a null intent; the let block
        // then skips all actions.
        return START_STICKY
    }

    internal inner class CallStateListener : PhoneStateListener() {

        /**
         * Each call state only triggers logging; recording is neither paused nor resumed here.
         */
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    logPhoneState(this@RecordingService, "RINGING")
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    logPhoneState(this@RecordingService, "OFFHOOK")
                }
                TelephonyManager.CALL_STATE_IDLE -> {
                    logPhoneState(this@RecordingService, "IDLE")
                }
            }
        }
    }
}
