/*
 * Keeps one process-wide transcription session: it owns the current RecordSimultaneousTranscriber,
 * the PCM target file and two text buffers, and serves as the transcriber's RecordCallback. Each
 * callback updates the buffers on the calling thread, then posts the event to the main thread for
 * every registered listener. startService, pauseService and releaseService only send intents with
 * action_type 1, 2 or 3 to RecordSimultaneousTransService. startTranscribing creates or replaces
 * the transcriber. Each state change other than 2 triggers a usage report for the time and
 * characters added since the previous report.
 */
package welmevex

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import analytics.AnalyticsEvent
import app.cache.cleanup.StorageDirs
import app.trail.RecordUsageManager
import com.google.gson.Gson
import com.zalnevan.recording.module.audiofuc.simul.service.RecordSimultaneousTransService
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.recorder.realt.objects.RecordRealTimeAsrResult
import com.dordenia.common.utils.ServiceUtils
import json.GsonProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 边录边转静态辅助类
 *
 * 封装「边录边转」能力，控制边录边转录音，
 *   - 录音时提供转文字能力
 *   - 对外暴露运行状态与结果文本接口
 *   - 使用单例作为全局管理类
 */
object RecordSimultaneousTransHelper : RecordCallback {

    // 边录边转
    private val listeners = mutableListOf<RecordCallback>()
    var transcriber: RecordSimultaneousTranscriber? = null
        private set
    /**
     * Survives transcriber replacement and is cleared only by reset, so a new transcriber for
     * another scene key appends to the same file.
     */
    var targetFile: File? = null
        private set
    private val gson: Gson = GsonProvider.get()

    // 运行时长、使用信息上报
    private var startTimeMs = 0L
    /**
     * Baselines for reportStatistics: the recorded time and resultBuffer length at the last
     * report.
     */
    private var lastTextLength = 0

    // 识别文本
    private val resultBuffer = StringBuilder() // 已确认的完整文本
    private val transBuffer = StringBuilder()  // 当前正在变更的文本(可能经过更新)
    val text: String get() = transBuffer.toString()
    val resultText: String get() = resultBuffer.toString()

    // 识别状态
    val state: Int get() = transcriber?.getState() ?: 0
    val recordTimeMs: Long get() = transcriber?.getElapsedTime() ?: 0L
    val sceneKey: String? get() = transcriber?.sceneKey
    /**
     * Defaults to true when there is no transcriber, as the transcriber itself does when it has no
     * noise suppressor.
     */
    val isNoiseSuppressionEnabled: Boolean get() = transcriber?.getNoiseSuppressionEnabled() ?: true
    val isRecording: Boolean get() = transcriber?.isRecording() ?: false
    val isEmpty: Boolean get() = resultBuffer.isEmpty() && transBuffer.isEmpty()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun removeListener(listener: RecordCallback?) {
        if (listener == null) return
        listeners.remove(listener)
    }

    fun addListener(listener: RecordCallback?) {
        if (listener == null) return
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    fun reset() {
        transcriber?.release()
        // Detaching stops the old transcriber's text results from reaching this object; its pause
        // and close states call onStateChanged directly and are not affected.
        transcriber?.setListener(null)
        transcriber = null
        targetFile = null
        startTimeMs = 0
        lastTextLength = 0
        resultBuffer.clear()
        transBuffer.clear()
    }

    fun startService(context: Context?, sceneKey: String?) {
        val intent = Intent(context, RecordSimultaneousTransService::class.java).apply {
            putExtra("action_type", 1)
            putExtra("scene_key", sceneKey)
        }
        ServiceUtils.startService(context, intent)
    }

    fun setResultText(newText: String?) {
        // Replaces the confirmed text and drops any pending partial text; null becomes an empty
        // string.
        resultBuffer.clear()
        transBuffer.clear()
        resultBuffer.append(newText ?: "")
    }

    /**
     * 使用信息上报
     */
    private fun reportStatistics() {
        val current = recordTimeMs
        val duration = current - startTimeMs
        // Reports only once at least one second has passed since the last report. Example: at the
        // last report the time was 4000 ms with 10 chars; now it is 6500 ms with 25, so the
        // duration is 2500 and the count 15, and the baselines become 6500 and 25. Shorter spans
        // keep the baselines, so their time carries into the next report.
        if (duration >= 1000L) {
            val curLength = resultBuffer.length
            val char = curLength - lastTextLength

            val event = AnalyticsEvent(RecordFuncType.SIMULTANEOUS)
            event.setDuration(duration)
            event.setCharCount(char)
            RecordUsageManager.uploadUsage(event)

            startTimeMs = current
            lastTextLength = curLength
        }
    }

    private fun createTargetFile(): File {
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val fileName = simpleDateFormat.format(Date(System.currentTimeMillis())) + ".pcm"
        // The name comes from the local time to the second; the file goes in the directory from
        // StorageDirs.getAudioDir().
        return File(StorageDirs.getAudioDir(), fileName)
    }

    // 开始/停止录音 =============================================================================

    fun releaseService(context: Context?) {
        val intent = Intent(context, RecordSimultaneousTransService::class.java)
        intent.putExtra("action_type", 3)
        ServiceUtils.startService(context, intent)
    }

    fun pauseService(context: Context?) {
        val intent = Intent(context, RecordSimultaneousTransService::class.java)
        intent.putExtra("action_type", 2)
        ServiceUtils.startService(context, intent)
    }

    fun setNoiseSuppressEnabled(enabled: Boolean) {
        transcriber?.setNoiseSuppressEnabled(enabled)
    }

    // RecordCallback ===========================================================================

    override fun onPartialResult(partialText: String?) {
        if (partialText == null || partialText.isEmpty()) {
            return
        }
        // transBuffer holds only the latest partial text; each new one replaces the previous one
        // instead of extending it.
        transBuffer.clear()
        transBuffer.append(partialText)
        // The buffer is updated before posting, so text is already current when listeners run on
        // the main thread.
        mainHandler.post { notifyResult(partialText) }
    }

    override fun onSentenceEnd(sentence: String?) {
        if (sentence == null || sentence.isEmpty()) {
            return
        }

        // A finished sentence moves into the confirmed text and the pending partial is dropped.
        resultBuffer.append(sentence)
        transBuffer.clear()
        // notifyPartial forwards to each listener's onSentenceEnd, and notifyResult to
        // onPartialResult.
        mainHandler.post { notifyPartial(sentence) }
    }

    override fun onStateChanged(newState: Int) {
        // 暂停录音时已确认文本换行
        if (newState == 3) {
            // The check keeps a pause with no text from adding a leading blank line; each later
            // segment starts on a new line.
            if (resultBuffer.isNotEmpty()) {
                resultBuffer.append("\n")
            }
        }
        mainHandler.post { notifyState(newState) }

        // 非录音中状态时上报
        if (newState != 2) {
            // Runs for state 1 posted by startTranscribing and for states 3 and 4 from the
            // transcriber.
            reportStatistics()
        }
    }

    fun parseAsrResult(json: String?): String? {
        if (json.isNullOrEmpty()) {
            return null
        }

        // Returns null for malformed JSON or a missing payload or result, since runCatching
        // swallows Gson errors; the text callbacks above ignore null.
        return runCatching {
            gson.fromJson(
                json,
                RecordRealTimeAsrResult::class.java,
            )
        }.getOrNull()?.payload?.result
    }

    private fun notifyState(newState: Int) {
        listeners.forEach { it.onStateChanged(newState) }
    }

    private fun notifyPartial(sentence: String) {
        listeners.forEach { it.onSentenceEnd(sentence) }
    }

    private fun notifyResult(partialText: String) {
        listeners.forEach { it.onPartialResult(partialText) }
    }

    // Access ===================================================================================

    fun startTranscribing(sceneKey: String?) {
        // A matching non-null scene key keeps the current transcriber, and the 0 is then unused.
        // Otherwise the old one's elapsed time carries over: an old session at 12_000 ms makes the
        // new transcriber report 12_000 until it records more.
        val oldTime = if (transcriber?.isSceneKeyMatch(sceneKey) == true) {
            0L
        } else {
            val time = transcriber?.getElapsedTime() ?: 0L
            transcriber?.release()
            transcriber?.setListener(null)
            transcriber = null
            time
        }

        // This only creates the transcriber; recording starts later, when the engine opens audio
        // after startRecognition.
        if (transcriber == null) {
            if (targetFile == null) {
                targetFile = createTargetFile()
            }

            transcriber = RecordSimultaneousTranscriber(targetFile!!, sceneKey).apply {
                setListener(this@RecordSimultaneousTransHelper)
                setAccumulatedTime(oldTime)
            }
            // Calling the callback directly takes the usual path: listeners get state 1 on the
            // main thread and a usage report check runs.
            onStateChanged(1)
        }
    }


}
