/*
 * Runs one TextToAudioTask at a time on a native TTS engine that is set up once, in the
 * constructor, with this object as its callback target. currentTask is the state shared by the
 * public methods and the engine callbacks. startTask and the callbacks set it, and stopTts clears
 * it. startTask starts only the first segment. After that, control moves only through
 * onTtsEventCallback. Audio reaches the task through onTtsDataCallback, and the end of the text or
 * an error ends the task. release stops any synthesis and frees the engine.
 */
package app.recording.telrolix

import app.AppConfig
import app.basetool.RecognizerConfig
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeTtsCallback
import com.alibaba.idst.nui.INativeTtsCallback.TtsEvent
import com.alibaba.idst.nui.NativeNui
import logging.Logger

/**
 * Plays a TextToAudioTask one text segment at a time: each TTS_EVENT_END starts the next segment,
 * audio chunks from onTtsDataCallback go to the current task, and an empty segment ends the task.
 */
class RecordTextToAudioTts : INativeTtsCallback {

    private val tag: String = "RecordTelroLixTts"

    /**
     * The engine runs in TTS mode and belongs to this instance alone. Its events come back to this
     * object, because tts_initialize registers it.
     */
    private val nativeNui: NativeNui = NativeNui(Constants.ModeType.MODE_TTS)
    private var initialized: Boolean = false
    /**
     * Null while no task is running. hasCurrentTask reports this, and every callback uses it with
     * a safe call, so events that arrive while idle do nothing.
     */
    private var currentTask: TextToAudioTask? = null

    init {
        initTts()
    }

    private fun applyTtsParams(params: Map<String, String>?) {
        // Parameters are skipped before initialization succeeds, and a null or empty map keeps the
        // engine's current settings.
        if (!initialized || params.isNullOrEmpty()) return
        for ((key, value) in params) {
            nativeNui.setparamTts(key, value)
        }
    }

    private fun initTts(): Boolean {
        try {
            // The asset data is copied with the application context before the engine starts. The
            // engine is then given the default recognizer config, with logging limited to errors.
            CommonUtils.copyAssetsData(AppConfig.instance.appContext)
            val code = nativeNui.tts_initialize(
                this, RecognizerConfig.buildDefaultConfig(), Constants.LogLevel.LOG_LEVEL_ERROR, false
            )
            // Only a zero return code counts as success; if initialization throws, initialized
            // stays false and startTask does nothing.
            initialized = code == 0
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
        return initialized
    }

    private fun executeNextTask() {
        val text = currentTask?.nextText()
        if (!text.isNullOrEmpty()) {
            Logger.info(tag, "executeTtsTaskNext==>$text")
            try {
                // Each call synthesizes one segment. When it finishes, the engine reports
                // TTS_EVENT_END, and that event calls this method again for the next segment.
                nativeNui.startTts("1", "", text)
            } catch (ignore: Throwable) {
            }
        } else {
            // A null or empty segment means the task is used up: its conversion state is reset and
            // currentTask is cleared through stopTts.
            currentTask?.restartConversion()
            stopTts()
        }
    }

    /**
     * The engine is paused and then cancelled before the task is dropped. currentTask is cleared
     * only after both engine calls return.
     */
    private fun stopTts() {
        try {
            nativeNui.pauseTts()
            nativeNui.cancelTts("")
            currentTask = null
        } catch (ignore: Throwable) {
        }
    }

    /**
     * True from startTask until the text runs out or an error clears the task.
     */
    fun hasCurrentTask(): Boolean {
        return currentTask != null
    }

    /**
     * Pauses and cancels any synthesis in progress, then frees the native engine. Exceptions from
     * these calls are swallowed.
     */
    fun release() {
        try {
            nativeNui.pauseTts()
            nativeNui.cancelTts("")
            nativeNui.tts_release()
        } catch (ignore: Throwable) {
        }
    }

    fun startTask(task: TextToAudioTask?) {
        if (!initialized) return
        if (task == null) return
        // A task still in progress is reported as failed before it is replaced, so its owner is
        // not left waiting.
        currentTask?.callbackFail()
        // The old synthesis is cancelled before currentTask changes, so late audio from it is not
        // written into the new task.
        stopTts()
        currentTask = task
        // Parameters must be applied before the first startTts call so that they affect the first
        // segment.
        applyTtsParams(task.getParams())
        Logger.info(tag, "start to execute text to audio task\n$task")
        executeNextTask()
    }

    override fun onTtsEventCallback(event: TtsEvent?, taskId: String?, ret_code: Int) {
        when (event) {
            TtsEvent.TTS_EVENT_START -> currentTask?.start()
            // The end of one segment chains straight into the next; after the last one this call
            // clears the task.
            TtsEvent.TTS_EVENT_END -> executeNextTask()
            TtsEvent.TTS_EVENT_ERROR -> {
                Logger.info(tag, "executeTtsTaskError==>$ret_code, taskId:$taskId")
                // The failed task is cleared, so it is not reported as failed again when the next
                // task starts.
                currentTask?.fail()
                stopTts()
            }
            else -> {}
        }
    }

    override fun onTtsDataCallback(infoStr: String?, info_code: Int, data: ByteArray?) {
        // Null chunks are skipped. Each chunk is written whole, in the order it arrives, to the
        // current task's PCM stream. A chunk is dropped when no task is set.
        if (data != null) {
            currentTask?.writeAudio(data, 0, data.size)
        }
    }

    override fun onTtsVolCallback(volume: Int) {
        // not use
    }
}
