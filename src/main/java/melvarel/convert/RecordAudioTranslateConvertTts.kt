/*
 * Drives one NativeNui text-to-speech engine through one RecordAudioTranslateConvertTask at a
 * time. startTask applies the task's voice parameters and requests its first segment. From then on
 * the engine's callbacks run the task: TTS_EVENT_START opens the task's stream, data callbacks
 * append audio bytes, TTS_EVENT_END moves on to the next segment and TTS_EVENT_ERROR cancels the
 * task. When no segment is left, the task is stopped so its audio gets converted, and currentTask
 * is cleared. The engine is initialized once in init; if that fails, startTask and applyParams do
 * nothing.
 */
package melvarel.convert

import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeTtsCallback
import com.alibaba.idst.nui.NativeNui
import app.basetool.RecognizerConfig
import app.AppConfig

internal class RecordAudioTranslateConvertTts : INativeTtsCallback {

    /**
     * Created in TTS mode; every engine call in this class goes through this one instance.
     */
    private val nui = NativeNui(Constants.ModeType.MODE_TTS)

    /**
     * True only when tts_initialize returned 0; startTask and applyParams both check it.
     */
    private var initialized = false

    private var currentTask: RecordAudioTranslateConvertTask? = null

    init {
        initEngine()
    }

    /**
     * Pauses, cancels and then releases; it neither clears currentTask nor notifies the task, so a
     * task still running gets no callback.
     */
    fun releaseEngine() {
        try {
            nui.pauseTts()
            nui.cancelTts("")
            nui.tts_release()
        } catch (throwable: Throwable) {
        }
    }

    fun hasTask(): Boolean {
        return currentTask != null
    }

    fun startTask(task: RecordAudioTranslateConvertTask?) {
        // Does nothing if the engine failed to initialize or the task is null; the caller gets no
        // callback in that case.
        if (!initialized || task == null) return

        // A task already running is reported as failed before it is replaced.
        currentTask?.notifyStop()

        // stopPlayback also clears currentTask, so it must run before the new task is stored.
        stopPlayback()

        currentTask = task
        applyParams(task.getTtsParams())
        playNextSegment()
    }

    override fun onTtsEventCallback(event: INativeTtsCallback.TtsEvent?, taskId: String?, ret: Int) {
        when (event) {
            INativeTtsCallback.TtsEvent.TTS_EVENT_START -> {
                currentTask?.startStream()
            }
            INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR -> {
                currentTask?.cancelConvert()
                stopPlayback()
            }
            INativeTtsCallback.TtsEvent.TTS_EVENT_END -> {
                // Each finished segment starts the next; after the last one playNextSegment
                // finishes the task.
                playNextSegment()
            }
            else -> {
            }
        }
    }

    override fun onTtsDataCallback(taskId: String?, i: Int, outBuf: ByteArray?) {
        if (outBuf == null) return
        // Chunks arriving before TTS_EVENT_START opens the stream are dropped, since writeChunk
        // ignores a null stream.
        currentTask?.writeChunk(outBuf, 0, outBuf.size)
    }

    override fun onTtsVolCallback(i: Int) {

    }

    /**
     * Asset data is copied before tts_initialize; an exception from either call leaves initialized
     * false, and that value is also returned.
     */
    fun initEngine(): Boolean {
        try {
            CommonUtils.copyAssetsData(AppConfig.appContext)
            initialized = nui.tts_initialize(this, RecognizerConfig.buildDefaultConfig(), Constants.LogLevel.LOG_LEVEL_ERROR, false) == 0
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return initialized
    }

    fun stopPlayback() {
        try {
            nui.pauseTts()
            nui.cancelTts("")
            // Set only after both engine calls, so if one of them throws, the task is kept.
            currentTask = null
        } catch (throwable: Throwable) {
        }
    }

    fun playNextSegment() {
        val task = currentTask
        val segment = task?.nextSegmentText()
        // A null or empty segment ends the task: stop merges the temp file, so an empty segment in
        // the middle also cuts the rest off.
        if (segment.isNullOrEmpty()) {
            // stop runs before stopPlayback because stopPlayback sets currentTask to null.
            currentTask?.stop()
            stopPlayback()
            return
        }
        try {
            nui.startTts("1", "", segment)
        } catch (throwable: Throwable) {
        }
    }

    fun applyParams(params: Map<String, String>?) {
        if (!initialized || params.isNullOrEmpty()) return
        for ((key, value) in params) {
            // Each map entry becomes one setparamTts call; from getTtsParams that is only the
            // voice name.
            nui.setparamTts(key, value)
        }
    }

}
