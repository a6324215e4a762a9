/*
 * Captures 16 kHz mono 16-bit microphone audio, passes it to a NativeNui streaming recognizer, and
 * appends the same PCM bytes to targetPcmFile. Construction sets up the AudioRecord, an optional
 * platform NoiseSuppressor, the recognizer configured for the selected scene, and WebRTC noise
 * suppression, then sets state to 1. startTranscribe asks the recognizer to open a dialog. The
 * recognizer's audio-state callbacks then start or stop the AudioRecord, open or close the file
 * writer, advance the elapsed-time clock and update state. onNuiNeedAudioData fills the
 * recognizer's buffers from the microphone, recognized text goes to the listener, and release
 * tears everything down.
 */
package realtime

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.NoiseSuppressor
import app.AppConfig
import app.basetool.RecognizerConfig
import app.basetool.SceneRepository
import app.recording.utils.ByteArrayUtil
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.zalnevan.webrtc.ns.WebRTCNsUtils
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.IoUtils
import logging.Logger
import recording.locality.RecordingLocalityHelper
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

@SuppressLint("MissingPermission")
class RealtimeTranscriber(
    private val targetPcmFile: File
) : INativeNuiCallback {

    companion object {
        const val AUDIO_SOURCE = MediaRecorder.AudioSource.MIC
        const val SAMPLE_RATE = 16000
        const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
        const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
    }

    private var listener: RealtimeListener? = null

    // 1 = ready, 2 = recording, 3 = paused, 4 = closed
    private var state: Int = 0
        private set

    private var domain: String? = null

    /**
     * Time banked from earlier recording periods; resumeTimestamp is the wall-clock millis when
     * the current period began, or 0 while none is running.
     */
    private var elapsedBase = 0L
        private set
    private var resumeTimestamp = 0L

    /**
     * Marks no period as running, so getElapsedTime returns exactly this value until STATE_OPEN
     * arrives.
     */
    fun setElapsedBase(elapsed: Long) {
        this.elapsedBase = elapsed
        this.resumeTimestamp = 0L
    }

    /**
     * Adds the running period to the banked total; e.g. elapsedBase 5000, resumeTimestamp 100000
     * and now 103000 give 8000 ms.
     */
    fun getElapsedTime(): Long {
        return if (resumeTimestamp > 0L) {
            elapsedBase + (System.currentTimeMillis() - resumeTimestamp)
        } else {
            elapsedBase
        }
    }

    fun setListener(listener: RealtimeListener?) {
        this.listener = listener
    }

    fun getState(): Int = state

    /**
     * The helper treats a false result as a reason to rebuild the transcriber for the newly
     * selected scene.
     */
    fun isSameScene(): Boolean {
        return SceneRepository.getRealtimeSelectedScene().id == this.domain
    }

    fun isRecording(): Boolean {
        return state == 2
    }

    /**
     * 320 bytes are 160 16-bit samples, which at 16000 Hz is 10 ms of audio per denoise frame.
     */
    private val frameSize = 320
    private val nui = NativeNui()

    private val minBufferSize: Int
    private val audioRecord: AudioRecord
    private var pcmOutput: FileOutputStream? = null
    private var noiseSuppressor: NoiseSuppressor? = null

    init {
        minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, ENCODING)
        audioRecord = AudioRecord(AUDIO_SOURCE, SAMPLE_RATE, CHANNEL_CONFIG, ENCODING, minBufferSize)
        // create can still return null, in which case the field stays null and later release calls
        // go through safe calls.
        if (NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(audioRecord.audioSessionId)
            if (noiseSuppressor != null) {
                noiseSuppressor?.setEnabled(true)
            }
        }

        val appConfig = AppConfig
        CommonUtils.copyAssetsData(appConfig.appContext)

        val selectedScene = SceneRepository.getRealtimeSelectedScene()
        val ret = nui.initialize(
            this,
            RecognizerConfig.buildWebSocketConfig(selectedScene.appKey),
            if (appConfig.debugMode) Constants.LogLevel.LOG_LEVEL_VERBOSE else Constants.LogLevel.LOG_LEVEL_WARNING,
            appConfig.debugMode
        )
        // Stream parameters are applied only when initialize returns 0; without them the instance
        // still reaches state 1.
        if (ret == 0) {
            val parameters = RecognizerConfig.buildStreamConfig(
                RecognizerConfig.isTrustedKey(selectedScene.appKey)
            )
            nui.setParams(parameters)
        }
        this.domain = selectedScene.id
        WebRTCNsUtils.initNs(SAMPLE_RATE, 2)
        state = 1
        Logger.e("RecordMelvaRelTranscriber", "init, scene=${selectedScene.title}")
    }

    /**
     * Only allowed from ready (1) or paused (3). A true result means the dialog request returned
     * 0; state becomes 2 only later, when the recognizer reports STATE_OPEN.
     */
    fun startTranscribe(): Boolean {
        if (state != 1 && state != 3) {
            return false
        }
        val startRet = nui.startDialog(Constants.VadMode.TYPE_P2T, "{}")
        Logger.e("RecordRealTTranscriber", "start dialog ret = $startRet")
        return startRet == 0
    }

    private val byteBuffer = ByteArray(frameSize)
    private val shortBuffer = ShortArray(frameSize shr 1)
    private val denoisedBuffer = ShortArray(frameSize shr 1)

    /**
     * Denoises data in place: each full 320-byte frame is decoded as little-endian shorts, run
     * through WebRTC suppression and written back to the same range. A tail shorter than a frame
     * is left untouched; e.g. 1000 bytes give three frames (960 bytes) plus 40 raw bytes. The
     * shared scratch buffers make this method non-reentrant.
     */
    fun denoise(data: ByteArray) {
        var i = 0
        while (i + frameSize <= data.size) {
            ByteArrayUtil.copyRangeTo(data, i, i + frameSize, byteBuffer)
            ByteBuffer.wrap(byteBuffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortBuffer)
            WebRTCNsUtils.process(shortBuffer, 1, denoisedBuffer)
            ByteArrayUtil.copyInto(ByteArrayUtil.toBytes(denoisedBuffer), data, i, i + frameSize)
            i += frameSize
        }
    }

    /**
     * Only state 2 stops the dialog; the resulting state change arrives through
     * onNuiAudioStateChanged.
     */
    fun stopTranscribe() {
        if (state == 2) {
            nui.stopDialog()
            Logger.e("RecordRealTTranscriber", "stop dialog")
        }
    }

    override fun onNuiAudioRMSChanged(vol: Float) {}

    /**
     * Exceptions from the AudioRecord calls are swallowed so the file, clock and state bookkeeping
     * still runs.
     */
    override fun onNuiAudioStateChanged(state: Constants.AudioState?) {
        Logger.e("RecordRealTTranscriber", "on nui state changed: $state")
        when (state) {
            Constants.AudioState.STATE_OPEN -> {
                try {
                    audioRecord.startRecording()
                } catch (e: Throwable) {
                }
                // The writer opens in append mode, so each resume continues the same PCM file.
                openTargetWriter()
                resumeTimestamp = System.currentTimeMillis()
                this@RealtimeTranscriber.state = 2
            }
            Constants.AudioState.STATE_PAUSE -> {
                try {
                    audioRecord.stop()
                } catch (e: Throwable) {
                }
                closeTargetWriter()
                // Banks the period that just ended; e.g. resumed at 100000 and paused at 104000
                // adds 4000 ms.
                elapsedBase += System.currentTimeMillis() - resumeTimestamp
                resumeTimestamp = 0L
                this@RealtimeTranscriber.state = 3
                RecordingRealTimeHelper.onStateChanged(3)
            }
            // Close stops capture and drops the platform suppressor but leaves the AudioRecord for
            // release() to free.
            Constants.AudioState.STATE_CLOSE -> {
                try {
                    audioRecord.stop()
                    noiseSuppressor?.release()
                } catch (e: Throwable) {
                }
                noiseSuppressor = null
                this@RealtimeTranscriber.state = 4
                RecordingRealTimeHelper.onStateChanged(4)
            }
            else -> {}
        }
    }

    override fun onNuiEventCallback(
        event: Constants.NuiEvent?,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?
    ) {
        when (event) {
            Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT -> {
                // Both result kinds arrive as JSON and are reduced to plain text by the helper,
                // which can yield null.
                val text = RecordingRealTimeHelper.parseAsrResult(asrResult?.asrResult)
                Logger.e("RecordRealTTranscriber", "$event, length=${text?.length}")
                listener?.onPartialText(text)
            }
            Constants.NuiEvent.EVENT_SENTENCE_END -> {
                val text = RecordingRealTimeHelper.parseAsrResult(asrResult?.asrResult)
                Logger.e("RecordRealTTranscriber", "$event, length=${text?.length}")
                listener?.onSentenceText(text)
            }
            else -> {
                Logger.e("RecordRealTTranscriber", "$event, p1=$resultCode, p2=$arg2, p3=${kwsResult?.type},${kwsResult?.kws}, p4=${asrResult?.resultCode},${asrResult?.asrResult}")
            }
        }
    }

    /**
     * Returns the byte count read, or -1 when there is no buffer or the AudioRecord is not in
     * STATE_INITIALIZED (1). Only positive reads are written to the PCM file, limited to the read
     * count.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
        if (buffer == null) {
            return -1
        }
        val state = audioRecord.state
        if (state != 1) {
            return -1
        }
        val read = audioRecord.read(buffer, 0, len)
        if (read > 0) {
            if (RecordingRealTimeHelper.isShowTips) {
                denoise(buffer)
            }
            writePcm(buffer, 0, read)
        }
        return read
    }

    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent?) {}

    fun release() {
        try {
            audioRecord.stop()
            audioRecord.release()
            noiseSuppressor?.release()
        } catch (e: Throwable) {
        }
        nui.stopDialog()
        nui.release()
        WebRTCNsUtils.release()
        Logger.e("RecordRealTTranscriber", "release dialog")
    }

    /**
     * Closes any previous stream first so at most one is open; if opening fails, pcmOutput stays
     * null and writes do nothing.
     */
    private fun openTargetWriter() {
        FileUtils.createOrExistsFile(targetPcmFile)
        closeTargetWriter()
        try {
            pcmOutput = FileOutputStream(targetPcmFile, true)
            Logger.e("RecordRealTTranscriber", "initTargetFileWriter success")
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Flushes, closes and clears the stream; with no stream open it does nothing.
     */
    private fun closeTargetWriter() {
        runCatching { pcmOutput?.flush() }
        IoUtils.closeSafely(pcmOutput)
        pcmOutput = null
    }

    private fun writePcm(buffer: ByteArray, offset: Int, readSize: Int) {
        runCatching { pcmOutput?.write(buffer, offset, readSize) }
    }
}
