/*
 * Holds one recorder and its output file for the whole process, plus state listeners and a
 * preference flag. initRecorder creates the recorder and a time-stamped file only once, and
 * release clears both so that the next init starts a new file. Service commands are sent as
 * intents whose action_type is 1, 2 or 3 for start, pause and stop. tipsEnabled is read by the
 * recorder for every frame to decide whether to denoise.
 */
package recording.locality

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.cache.cleanup.StorageDirs
import app.storage.SPManager
import com.zalnevan.recording.module.recorder.local.service.RecordingLocalityService
import com.dordenia.common.utils.ServiceUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object RecordingLocalityHelper {

    private const val NO_MORE_TIPS_KEY = "sp_show_no_more_tips_local"

    var recorder: RecordLocalityRecorder? = null
        private set

    var recordingFile: File? = null
        private set

    /**
     * Listeners are kept in insertion order and called in that order.
     */
    private val listeners = mutableListOf<RecordingStateListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    var tipsEnabled: Boolean = true

    /**
     * Null listeners and listeners already added are ignored, so each one is notified once.
     */
    fun addListener(listener: RecordingStateListener?) {
        if (listener == null) return
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    fun removeListener(listener: RecordingStateListener?) {
        if (listener == null) return
        listeners.remove(listener)
    }

    fun isNoMoreTips(): Boolean {
        // Returns true when nothing has been stored yet.
        return SPManager.getBoolean(NO_MORE_TIPS_KEY, true)
    }

    fun setNoMoreTips(yes: Boolean) {
        SPManager.putBoolean(NO_MORE_TIPS_KEY, yes)
    }

    /**
     * Returns 0, the released value, when no recorder exists.
     */
    fun getRecorderState(): Int {
        return recorder?.getState() ?: 0
    }

    fun getRecordedDurationMillis(): Long {
        return recorder?.recordedDurationMillis ?: 0L
    }

    /**
     * 按当前时间生成录音文件
     */
    fun createRecordingFile(): File {
        // The name has one-second precision, so two files created within the same second get the
        // same name.
        val pattern = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        return File(StorageDirs.recordingDir(), "${pattern.format(Date(System.currentTimeMillis()))}.pcm")
    }

    fun initRecorder() {
        // Repeat calls keep the existing recorder and file.
        if (recorder != null) return
        val localRecordingFile = createRecordingFile()
        recorder = RecordLocalityRecorder(localRecordingFile.absolutePath)
        recordingFile = localRecordingFile
    }

    fun isRecordingFileMissing(): Boolean {
        // Also true when no file has been assigned yet.
        return recordingFile?.exists() != true
    }

    fun isRecording(): Boolean {
        return recorder?.isRecording ?: false
    }

    fun pauseService(context: Context?) {
        val intent = Intent(context, RecordingLocalityService::class.java)
        intent.putExtra("action_type", 2)
        ServiceUtils.startService(context, intent)
    }

    fun stopService(context: Context?) {
        val intent = Intent(context, RecordingLocalityService::class.java)
        intent.putExtra("action_type", 3)
        ServiceUtils.startService(context, intent)
    }

    fun startService(context: Context?) {
        val intent = Intent(context, RecordingLocalityService::class.java)
        intent.putExtra("action_type", 1)
        ServiceUtils.startService(context, intent)
    }

    fun release() {
        recorder?.release()
        recorder = null
        recordingFile = null
        // Restores denoising as the default for the next recorder.
        tipsEnabled = true
    }

    fun postStateChanged(state: Int) {
        // Callers may post from any thread; listeners always run later on the main thread.
        mainHandler.post {
            notifyStateChanged(state)
        }
    }

    private fun notifyStateChanged(state: Int) {
        listeners.forEach {
            it.onStateChanged(state)
        }
    }

}
