/*
 * Captures 16 kHz mono 16-bit microphone audio and feeds it to a NativeNui streaming recognizer,
 * which passes partial and sentence-end text to an AudioTextViewModel listener. The engine drives
 * the recorder: it asks for audio through onNuiNeedAudioData and opens, pauses or closes capture
 * through onNuiAudioStateChanged, which also keeps the running time. Callers move the integer
 * state with startRecognition, stopRecognition and release. setResultListener and setElapsedMillis
 * belong before startRecognition, or early results are dropped and the carried-over time loses the
 * live span.
 */
package app.transcribe

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.audiofx.NoiseSuppressor
import app.AppConfig
import app.basetool.RecognizerConfig
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import logging.Logger

/**
 * The recorder is built in the constructor, so the microphone permission must already be granted
 * by the caller.
 */
@SuppressLint("MissingPermission")
class RecordAudioTranslateTranscriber(
    private val sceneKey: String?,
    private val flag: Int
) : INativeNuiCallback {

    companion object {
        /**
         * Value 1 is MIC in the platform's audio source constants.
         */
        const val AUDIO_SOURCE_MIC = 1
        const val SAMPLE_RATE = 16000
        const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
        const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    }

    // record
    var audioRecord: AudioRecord = AudioRecord(
        AUDIO_SOURCE_MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT,
        AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT)
    )
    // asr
    val nuiClient = NativeNui()

    // 1:已初始化 2:识别中 3:已停止 4:已释放
    private var state: Int = 1

    /**
     * Callbacks use a null-safe call, so results arriving while this is null are dropped.
     */
    private var resultListener: AudioTextViewModel? = null

    /**
     * Milliseconds accumulated over finished capture spans.
     */
    private var elapsedMillis: Long = 0L
    /**
     * Wall-clock start of the current capture span, or 0 when none is running; getElapsedMillis
     * treats 0 as paused.
     */
    private var resumeTime: Long = 0L

    /**
     * Null when the device has no suppressor, and again after the engine closes audio.
     */
    var noiseSuppressor: NoiseSuppressor? = null

    /**
     * The suppressor is tied to this recorder's session id and is released when the engine closes
     * audio.
     */
    init {
        if (NoiseSuppressor.isAvailable()) {
            // create may return null, hence the nullable call below.
            noiseSuppressor = NoiseSuppressor.create(audioRecord.audioSessionId)

            noiseSuppressor?.setEnabled(true)
        }

        val appConfig = AppConfig.instance
        // Asset data is copied before initialize, which reads it; parameters are set only when
        // initialize returns 0.
        CommonUtils.copyAssetsData(appConfig.getAppContext())
        val nuiInit = nuiClient.initialize(
            this, RecognizerConfig.buildWebSocketConfig(sceneKey),
            if (appConfig.isDebugMode()) Constants.LogLevel.LOG_LEVEL_VERBOSE else Constants.LogLevel.LOG_LEVEL_WARNING,
            appConfig.isDebugMode()
        )
        if (nuiInit == 0) {
            val nuiParams = RecognizerConfig.buildStreamConfig(
                RecognizerConfig.isTrustedKey(sceneKey)
            )
            nuiClient.setParams(nuiParams)
        }
        state = 1
        Logger.e("RecordMelvaRelTranscriber", "init, sceneKey=${sceneKey}")
    }

    /**
     * Plain equality, so two null scene keys count as the same scene.
     */
    fun isSameScene(sceneKey: String?): Boolean {
        return this.sceneKey == sceneKey
    }

    fun getState(): Int {
        return state
    }

    fun getSceneKey(): String? {
        return sceneKey
    }

    /**
     * While audio is running, resumeTime is non-zero and the live span is added; e.g. 5000 stored
     * plus 1200 since resume gives 6200.
     */
    fun getElapsedMillis(): Long {
        if (resumeTime > 0) {
            val delta = System.currentTimeMillis() - resumeTime
            return elapsedMillis + delta
        }
        return elapsedMillis
    }

    fun getFlag(): Int {
        return flag
    }

    fun isDialogStarted(): Boolean {
        return state == 2
    }

    fun stopRecognition() {
        // Only a running dialog is stopped; in any other state the call has no effect, so repeated
        // calls do nothing.
        if (state == 2) {
            nuiClient.stopDialog()
            state = 3
            Logger.e("RecordMelvaRelTranscriber", "stop dialog")
        }
    }

    fun setResultListener(listener: AudioTextViewModel?) {
        this.resultListener = listener
    }

    /**
     * Restores time carried over from a previous transcriber; resumeTime is zeroed so no live span
     * is counted twice.
     */
    fun setElapsedMillis(elapsedMillis: Long) {
        this.elapsedMillis = elapsedMillis
        this.resumeTime = 0L
    }

    fun startRecognition(): Boolean {
        // Only an initialised or stopped session can start; a released one (4) or one already
        // running (2) is refused.
        if (state != 1 && state != 3) {
            return false
        }

        // Uses VadMode.TYPE_P2T with an empty JSON object as extra parameters, and the result code
        // alone decides whether state moves to 2.
        val ret = nuiClient.startDialog(Constants.VadMode.TYPE_P2T, "{}")
        Logger.e("RecordMelvaRelTranscriber", "start dialog ret = $ret")
        if (ret == 0) {
            state = 2
        }
        return ret == 0
    }

    fun release() {
        // State is set first so startRecognition refuses this instance from here on, and
        // stopDialog is called whatever the previous state was.
        state = 4

        nuiClient.stopDialog()
        nuiClient.release()
        // A failure releasing the recorder is swallowed so the log line still runs.
        runCatching { audioRecord.release() }
        Logger.e("RecordMelvaRelTranscriber", "release dialog")
    }


    override fun onNuiAudioStateChanged(state: Constants.AudioState?) {
        Logger.e("RecordMelvaRelTranscriber", "on nui state changed: $state")
        when (state) {
            Constants.AudioState.STATE_OPEN -> {
                // A throw here is swallowed, and resumeTime is still set after it.
                runCatching { audioRecord.startRecording() }

                // Marks the start of a running span; PAUSE folds it into elapsedMillis.
                resumeTime = System.currentTimeMillis()
            }

            Constants.AudioState.STATE_CLOSE -> {
                runCatching {
                    audioRecord.stop()
                    noiseSuppressor?.release()
                }
                // Nulled unconditionally, and only init ever creates a suppressor.
                noiseSuppressor = null
            }

            Constants.AudioState.STATE_PAUSE -> {
                runCatching { audioRecord.stop() }

                // Accumulates the span since the last OPEN, then zeroes resumeTime so
                // getElapsedMillis stops adding live time.
                elapsedMillis += System.currentTimeMillis() - resumeTime
                resumeTime = 0L
            }

            else -> {}
        }
    }

    /**
     * Returns -1 when there is no buffer or the recorder is not initialised; otherwise the byte
     * count read, or AudioRecord's negative error code.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
        if (buffer == null) {
            return -1
        }
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            return -1
        }
        // read on a byte array blocks in the default mode until len bytes arrive, so the engine's
        // thread waits on the microphone here.
        val readSize = audioRecord.read(buffer, 0, len)
        return readSize
    }

    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent?) {
        // 声纹
    }

    override fun onNuiEventCallback(
        event: Constants.NuiEvent?,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?
    ) {
        // Both result events pass asrResult?.asrResult through
        // RecordAudioTranslateHelper.parseResultText and differ only in which listener method
        // receives the text; every other event is only logged.
        when (event) {
            Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT -> {
                val text = RecordAudioTranslateHelper.parseResultText(asrResult?.asrResult)
                Logger.e(
                    "RecordMelvaRelTranscriber",
                    "$event, length=${text?.length}"
                )
                resultListener?.onPartialResult(text)
            }

            Constants.NuiEvent.EVENT_SENTENCE_END -> {
                val text = RecordAudioTranslateHelper.parseResultText(asrResult?.asrResult)
                Logger.e(
                    "RecordMelvaRelTranscriber",
                    "$event, length=${text?.length}"
                )
                resultListener?.onFinalResult(text)
            }

            else -> {
                Logger.e(
                    "RecordMelvaRelTranscriber",
                    "$event, p1=$resultCode, p2=$arg2, p3=${kwsResult?.type},${kwsResult?.kws}, p4=${asrResult?.resultCode},${asrResult?.asrResult}"
                )
            }
        }
    }

    override fun onNuiAudioRMSChanged(vol: Float) {
    }

}
