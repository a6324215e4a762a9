/*
 * Records 16 kHz mono 16-bit PCM from the microphone, feeds it to the NativeNui speech engine for
 * streaming recognition and appends the same audio to a PCM file. The engine drives the flow:
 * after startRecognition opens a dialog, its audio state callbacks start, pause or close the
 * AudioRecord and file stream. onNuiNeedAudioData pulls each chunk and writes it to the file as it
 * is read. Partial and sentence results are parsed into text and passed to the listener, while
 * pause and close states go straight to RecordSimultaneousTransHelper. The state field and the two
 * time fields track progress across pause and resume.
 */
package welmevex

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.NoiseSuppressor
import app.AppConfig
import app.basetool.RecognizerConfig
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.dordenia.common.utils.IoUtils
import com.dordenia.common.utils.FileUtils
import logging.Logger
import java.io.File
import java.io.FileOutputStream

/**
 * The AudioRecord is built in init, so the microphone permission must already be granted when this
 * object is created.
 */
@SuppressLint("MissingPermission")
class RecordSimultaneousTranscriber(
    private val mTargetPCMFile: File,
    val sceneKey: String?,
) : INativeNuiCallback {

    companion object {
        const val AUDIO_SOURCE = MediaRecorder.AudioSource.MIC
        const val SAMPLE_RATE = 16000
        const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
        const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    }

    private var listener: RecordCallback? = null
    private val nativeNui = NativeNui()
    private var outputStream: FileOutputStream? = null

    private var noiseSuppressor: NoiseSuppressor? = null
    private var noiseSuppressEnabled = true
    private var audioRecord: AudioRecord
    /**
     * The smallest buffer the platform accepts for this format, used as the AudioRecord buffer
     * size; read sizes come from the engine.
     */
    private var minBufferSize = 0
    private var state = 1 // 1 空闲, 2 录音中, 3 暂停录音, 4 已释放

    private var elapsedTime: Long = 0L // 实际录音时长
    private var segmentStartTime: Long = 0L // 当前片段开始时间

    init {
        minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT)
        audioRecord = AudioRecord(
            AUDIO_SOURCE,
            SAMPLE_RATE,
            CHANNEL_CONFIG,
            AUDIO_FORMAT,
            minBufferSize,
        )

        if (NoiseSuppressor.isAvailable()) {
            // The suppressor is tied to this recorder's audio session, so it applies only to audio
            // read from audioRecord.
            noiseSuppressor = NoiseSuppressor.create(audioRecord.audioSessionId)
            noiseSuppressor?.setEnabled(noiseSuppressEnabled)
        }

        val app = AppConfig
        // Assets are copied first so they are in place when initialize runs with this object as
        // the callback.
        CommonUtils.copyAssetsData(app.appContext)
        val isInited = nativeNui.initialize(
            this,
            RecognizerConfig.buildWebSocketConfig(sceneKey),
            if (app.isDebugMode()) Constants.LogLevel.LOG_LEVEL_VERBOSE else Constants.LogLevel.LOG_LEVEL_WARNING,
            app.isDebugMode(),
        )
        // Stream parameters are applied only when initialize returns 0.
        if (isInited == 0) {
            nativeNui.setParams(RecognizerConfig.buildStreamConfig(RecognizerConfig.isTrustedKey(sceneKey)))
        }

        state = 1
        Logger.log("RecordSimultaneousTranscriber", "init, sceneKey=$sceneKey")
    }

    fun isSceneKeyMatch(sceneKey: String?): Boolean {
        // A null key never matches, even against a null sceneKey, so startTranscribing always
        // replaces a session without a key.
        return sceneKey != null && sceneKey == this.sceneKey
    }

    fun isRecording() = state == 2

    fun getState() = state

    fun getElapsedTime(): Long {
        // While a segment runs, its live length is added to the stored total: an elapsedTime of
        // 5000 and a segment started 2000 ms ago give 7000. While paused, only the stored total is
        // returned.
        return if (segmentStartTime > 0) {
            elapsedTime + (System.currentTimeMillis() - segmentStartTime)
        } else {
            elapsedTime
        }
    }

    fun setAccumulatedTime(accumulatedTime: Long) {
        // Clears any running segment, so time counts again only from the next STATE_OPEN.
        elapsedTime = accumulatedTime
        segmentStartTime = 0L
    }

    fun getNoiseSuppressionEnabled(): Boolean {
        return noiseSuppressor?.enabled ?: true
    }

    fun setNoiseSuppressEnabled(enabled: Boolean) {
        noiseSuppressor?.setEnabled(enabled)
    }

    fun setListener(listener: RecordCallback?) {
        this.listener = listener
    }

    fun startRecognition(): Boolean {
        // A dialog starts only from state 1 or 3; the state itself changes later, when the engine
        // reports STATE_OPEN, and true means startDialog returned 0.
        if (state != 1 && state != 3) {
            return false
        }

        val ret = nativeNui.startDialog(Constants.VadMode.TYPE_P2T, "{}")
        Logger.log("RecordSimultaneousTranscriber", "start dialog ret = $ret")
        return ret == 0
    }

    fun stopRecognition() {
        if (state == 2) {
            nativeNui.stopDialog()
            Logger.log("RecordSimultaneousTranscriber", "stop dialog")
        }
    }

    fun release() {
        nativeNui.stopDialog()
        nativeNui.release()
        Logger.log("RecordSimultaneousTranscriber", "release dialog")
    }

    fun closeFileOutputStream() {
        // Flush errors are ignored and the stream is always closed and cleared, so repeated calls
        // do no harm.
        runCatching { outputStream?.flush() }
        IoUtils.closeQuietly(outputStream)
        outputStream = null
    }

    fun initTargetFileWriter() {
        FileUtils.createOrExistsFile(mTargetPCMFile)
        // Any open stream is closed first; append mode keeps audio from earlier segments and
        // earlier transcribers that used the same file. If opening fails, outputStream stays null.
        closeFileOutputStream()
        outputStream = runCatching {
            FileOutputStream(mTargetPCMFile, true).also {
                Logger.log("RecordSimultaneousTranscriber", "initTargetFileWriter success")
            }
        }.getOrNull()
    }

    fun writePcmData(buffer: ByteArray, offset: Int, length: Int) {
        // Write errors are dropped, and nothing is written while outputStream is null.
        runCatching { outputStream?.write(buffer, offset, length) }
    }

    // INativeNuiCallback ======================================================================


    override fun onNuiAudioStateChanged(state: Constants.AudioState?) {
        Logger.log("RecordSimultaneousTranscriber", "on nui state changed: $state")
        when (state) {
            Constants.AudioState.STATE_OPEN -> {
                // Failures to start recording are ignored; the segment clock starts after the file
                // is opened.
                runCatching { audioRecord.startRecording() }
                initTargetFileWriter()
                segmentStartTime = System.currentTimeMillis()
                this.state = 2
            }

            Constants.AudioState.STATE_PAUSE -> {
                runCatching { audioRecord.stop() }
                closeFileOutputStream()

                // 累加当前录音片段时间
                val currentTime = System.currentTimeMillis()
                // Example: a segment started at 10_000 and paused at 13_500 adds 3500 to
                // elapsedTime.
                elapsedTime += (currentTime - segmentStartTime)
                segmentStartTime = 0L
                this.state = 3
                // Reported to the helper directly, not through listener, so it still arrives after
                // setListener(null).
                RecordSimultaneousTransHelper.onStateChanged(3)
            }

            Constants.AudioState.STATE_CLOSE -> {
                runCatching {
                    audioRecord.stop()
                    noiseSuppressor?.release()
                }
                // Release has its own runCatching, so it still runs when stop fails.
                runCatching { audioRecord.release() }

                noiseSuppressor = null
                // State 4 is final: startRecognition refuses to run from it.
                this.state = 4
                RecordSimultaneousTransHelper.onStateChanged(4)
            }

            else -> {}
        }
    }

    override fun onNuiEventCallback(
        nuiEvent: Constants.NuiEvent?,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?,
    ) {
        when (nuiEvent) {
            Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT -> {
                // The JSON string in asrResult is parsed into text that may be null; the helper
                // ignores null or empty text.
                val parsedText = RecordSimultaneousTransHelper.parseAsrResult(asrResult?.asrResult)
                Logger.log("RecordSimultaneousTranscriber", "$nuiEvent, length=${parsedText?.length}")
                listener?.onPartialResult(parsedText)
            }

            Constants.NuiEvent.EVENT_SENTENCE_END -> {
                val parsedSentence = RecordSimultaneousTransHelper.parseAsrResult(asrResult?.asrResult)
                Logger.log("RecordSimultaneousTranscriber", "$nuiEvent, length=${parsedSentence?.length}")
                listener?.onSentenceEnd(parsedSentence)
            }

            else -> {
                Logger.log(
                    "RecordSimultaneousTranscriber",
                    "$nuiEvent, p1=$resultCode, p2=$arg2, p3=${kwsResult?.type},${kwsResult?.kws}, p4=${asrResult?.resultCode},${asrResult?.asrResult}",
                )
            }
        }
    }

    override fun onNuiAudioRMSChanged(rms: Float) {
    }

    override fun onNuiVprEventCallback(nuiEvent: Constants.NuiVprEvent?) {
    }

    /**
     * The engine calls this to pull audio: up to length bytes are read from the microphone, the
     * same bytes are appended to the file and the count is returned. It returns -1 when there is
     * no buffer or the recorder is not initialized.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray?, length: Int): Int {
        // 缓冲区为空时不读取
        if (buffer == null) {
            return -1
        }

        // audioRecord状态无效时不录制
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            return -1
        }

        val actual = audioRecord.read(buffer, 0, length)
        writePcmData(buffer, 0, actual)
        return actual
    }

}
