/*
 * Holds the single live RealtimeTranscriber, accumulates its recognized text, and relays its
 * callbacks to registered listeners on the main thread. Start, pause and stop are sent as intents
 * to RecordingRealTimeService with action_type 1, 2 or 3. ensureTranscriber builds or rebuilds the
 * transcriber for the selected scene, reusing one PCM file and carrying elapsed time across
 * rebuilds. finalText collects completed sentences with inserted line breaks, partialText holds
 * the latest in-progress hypothesis, and recording time is reported to usage analytics whenever
 * the state leaves recording.
 */
package realtime

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import analytics.AnalyticsEvent
import app.cache.cleanup.StorageDirs
import app.storage.SPManager
import app.trail.RecordUsageManager
import com.google.gson.Gson
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.recorder.realt.objects.RecordRealTimeAsrResult
import com.zalnevan.recording.module.recorder.realt.service.RecordingRealTimeService
import com.dordenia.common.utils.ServiceUtils
import json.GsonProvider
import logging.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RecordingRealTimeHelper : RealtimeListener {

    const val NO_MORE_TIPS_KEY = "sp_show_no_more_tips_real"
    const val SAMPLING_INTERVAL = 60_000L

    /**
     * Kept without duplicates and only called from tasks posted to the main thread.
     */
    private val listeners = mutableListOf<RealtimeListener>()
    private val gson: Gson = GsonProvider.getGson()
    private val finalText = StringBuilder()
    private val partialText = StringBuilder()
    private val mainHandler = Handler(Looper.getMainLooper())

    var transcriber: RealtimeTranscriber? = null
        private set
    var pcmFile: File? = null
        private set
    /**
     * Read by the transcriber to decide whether captured audio is denoised; reset sets it back to
     * true.
     */
    var isShowTips = true
    /**
     * Characters appended since the last inserted line break; lastReportedDuration is the elapsed
     * time already uploaded.
     */
    private var segmentLength = 0
    private var lastReportedDuration = 0L

    fun addListener(listener: RealtimeListener?) {
        if (listener == null) return
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: RealtimeListener?) {
        if (listener == null) return
        listeners.remove(listener)
    }

    fun shouldShowTips(): Boolean = SPManager.getBoolean(NO_MORE_TIPS_KEY, true)

    fun setNoMoreTips(noMoreTips: Boolean) {
        SPManager.putBoolean(NO_MORE_TIPS_KEY, noMoreTips)
    }

    fun setInitialText(text: String?) {
        finalText.clear()
        partialText.clear()
        finalText.append(text ?: "")
    }

    fun getFinalText(): String = finalText.toString()

    fun getPartialText(): String = partialText.toString()

    fun getCurrentState(): Int = transcriber?.getState() ?: 0

    fun getElapsedTime(): Long = transcriber?.getElapsedTime() ?: 0L

    fun isTranscribing(): Boolean = transcriber?.isRecording() ?: false

    fun isTextEmpty(): Boolean = finalText.length == 0 && partialText.length == 0

    /**
     * The name follows yyyyMMdd_HHmmss plus .pcm, so two files created within the same second get
     * the same name.
     */
    fun createPcmFile(): File {
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        return File(StorageDirs.getPcmDir(), "${dateFormat.format(Date(System.currentTimeMillis()))}.pcm")
    }

    fun startRecording(context: Context?) {
        Logger.e("RecordingRealTimeHelper", "startRecording")
        val serviceIntent = Intent(context, RecordingRealTimeService::class.java)
        serviceIntent.putExtra("action_type", 1)
        ServiceUtils.startService(context, serviceIntent)
    }

    fun pauseRecording(context: Context?) {
        Logger.e("RecordingRealTimeHelper", "pauseRecording")
        val serviceIntent = Intent(context, RecordingRealTimeService::class.java)
        serviceIntent.putExtra("action_type", 2)
        ServiceUtils.startService(context, serviceIntent)
    }

    fun stopRecording(context: Context?) {
        Logger.e("RecordingRealTimeHelper", "stopRecording")
        val serviceIntent = Intent(context, RecordingRealTimeService::class.java)
        serviceIntent.putExtra("action_type", 3)
        ServiceUtils.startService(context, serviceIntent)
    }

    /**
     * Releases and detaches the transcriber and clears all session state, so the next
     * ensureTranscriber creates a new PCM file with the clock at zero.
     */
    fun reset() {
        transcriber?.release()
        transcriber?.setListener(null)
        transcriber = null
        pcmFile = null
        lastReportedDuration = 0L
        segmentLength = 0
        isShowTips = true
        finalText.clear()
        partialText.clear()
    }

    private fun notifyPartialText(text: String) {
        for (listener in listeners) {
            listener.onPartialText(text)
        }
    }

    private fun notifyFinalText(text: String) {
        for (listener in listeners) {
            listener.onSentenceText(text)
        }
    }

    private fun notifyStateChanged(state: Int) {
        for (listener in listeners) {
            listener.onStateChanged(state)
        }
    }

    private fun notifyStopped() {
        for (listener in listeners) {
            listener.onRecordingStopped()
        }
    }

    /**
     * Uploads only the time since the last upload, and only once that reaches one second; e.g.
     * elapsed 65000 with 60000 already reported uploads 5000 and records 65000. Smaller deltas
     * stay pending for a later call.
     */
    fun reportDuration() {
        val elapsed = getElapsedTime()
        val delta = elapsed - lastReportedDuration
        if (delta >= 1000) {
            val event = AnalyticsEvent(RecordFuncType.RT_RECORDING)
            event.setDuration(delta)
            RecordUsageManager.uploadUsage(event)
            lastReportedDuration = elapsed
        }
    }

    /**
     * Text buffers change on the calling thread while listener notification is posted to the main
     * thread. Every state other than 2 triggers a duration report.
     */
    override fun onStateChanged(state: Int) {
        // 3 = paused: start a new line before the next sentence
        if (state == 3) {
            // The break is added only when final text exists and the partial text does not already
            // end with one.
            if (finalText.length > 0 && !partialText.endsWith("\n")) {
                finalText.append("\n")
            }
        }
        mainHandler.post {
            notifyStateChanged(state)
        }
        if (state != 2) {
            reportDuration()
        }
    }

    /**
     * Adds a line break once 300 characters have accumulated since the last one; e.g. sentences of
     * 180 and 150 characters reach 330, so a break follows the second and the count restarts at 0.
     * The pending partial text is cleared because this sentence replaces it.
     */
    override fun onSentenceText(resultText: String?) {
        if (resultText.isNullOrEmpty()) return
        segmentLength += resultText.length
        finalText.append(resultText)
        if (segmentLength >= 300) {
            finalText.append("\n")
            segmentLength = 0
        }
        partialText.clear()
        mainHandler.post {
            notifyFinalText(resultText)
        }
    }

    override fun onPartialText(partialText: String?) {
        if (partialText.isNullOrEmpty()) return
        // The object name is needed because the parameter shadows the field.
        RecordingRealTimeHelper.partialText.clear()
        RecordingRealTimeHelper.partialText.append(partialText)
        mainHandler.post {
            notifyPartialText(partialText)
        }
    }

    override fun onRecordingStopped() {
        mainHandler.post {
            notifyStopped()
        }
    }

    /**
     * Returns null for null, empty or unparsable JSON, or when payload or result is missing.
     */
    fun parseAsrResult(json: String?): String? {
        if (json == null || json.isEmpty()) return null
        val result = runCatching {
            gson.fromJson(json, RecordRealTimeAsrResult::class.java)
        }.getOrNull()
        return result?.payload?.result
    }

    /**
     * When the scene changed, the old instance is released and its elapsed time carried over. The
     * kept pcmFile makes the new instance append to the same file. A newly built instance reports
     * state 1 through onStateChanged, which also triggers a duration report.
     */
    fun ensureTranscriber() {
        var existingElapsed = 0L
        var t = transcriber
        if (t != null && !t.isSameScene()) {
            existingElapsed = t.getElapsedTime()
            t.release()
            t.setListener(null)
            transcriber = null
        }
        if (transcriber == null) {
            val file = pcmFile ?: createPcmFile().also { pcmFile = it }
            val newTranscriber = RealtimeTranscriber(file)
            newTranscriber.setListener(this)
            newTranscriber.setElapsedBase(existingElapsed)
            transcriber = newTranscriber
            val state = 1
            onStateChanged(state)
        }
    }
}
