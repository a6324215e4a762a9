/*
 * Records 16 kHz mono 16-bit PCM from the microphone and appends the raw frames to targetFilePath
 * on a background thread, optionally passing them through WebRTC noise suppression. The integer
 * state drives everything: init sets 1, start2 moves 1 or 3 to 2 and spawns a RecordThread, stop
 * moves 2 to 3, finish sets 4, and release sets 0. The write loop runs only while state is 2, so
 * any other state ends it after the current read. Elapsed time is summed over start/stop segments
 * so that pauses are not counted.
 */
package recording.locality

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.NoiseSuppressor
import com.zalnevan.webrtc.ns.WebRTCNsUtils
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.IoUtils
import app.recording.utils.ByteArrayUtil
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

@SuppressLint("MissingPermission")
@Suppress("SameParameterValue")
internal class RecordLocalityRecorder(val targetFilePath: String) {

    companion object {
        private const val AUDIO_SOURCE = MediaRecorder.AudioSource.MIC
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
        private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    }

    private var recordThread: RecordThread? = null
    /**
     * Total length of finished segments; stop adds each segment to it.
     */
    private var accumulatedMillis = 0L
    /**
     * Non-zero only while a segment is running; stop resets it to 0.
     */
    private var startTimeMillis = 0L

    /**
     * 320 bytes hold 160 16-bit samples, which is 10 ms of audio at 16000 Hz.
     */
    private val bufferSize = 160 * 2
    private val minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT)
    /**
     * Created in the constructor with the device minimum buffer size, so the recorder exists even
     * before start2 is called.
     */
    private val audioRecord: AudioRecord = AudioRecord(AUDIO_SOURCE, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, minBufferSize)

    // 系统降噪器，设备支持时启用
    private var noiseSuppressor: NoiseSuppressor? = null

    // 当前录制器的实时状态
    @Volatile
    private var state = 0

    /**
     * Adds the running segment to the banked total; for example, 5000 ms banked plus a segment
     * started 2000 ms ago gives 7000 ms.
     */
    val recordedDurationMillis: Long
        get() {
            val currentRecordedMillis = accumulatedMillis
            if (startTimeMillis > 0) {
                return currentRecordedMillis + (System.currentTimeMillis() - startTimeMillis)
            }
            return currentRecordedMillis
        }

    val isRecording: Boolean
        get() = state == 2

    init {
        if (NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(audioRecord.audioSessionId)
            noiseSuppressor?.setEnabled(true)
        }
        state = 1
        WebRTCNsUtils.initNs(SAMPLE_RATE, 2)
    }

    fun getState(): Int {
        return state
    }

    /**
     * Does nothing unless recording; setting state to 3 makes the write loop exit, and start2 can
     * later resume from there.
     */
    fun stop() {
        if (state == 2) {
            runCatching { audioRecord.stop() }
            state = 3
            accumulatedMillis += (System.currentTimeMillis() - startTimeMillis)
            startTimeMillis = 0L
        }
    }

    /**
     * Can be called in any state; it also releases the shared WebRTC suppressor, so no frames
     * should be processed afterwards.
     */
    fun release() {
        runCatching {
            audioRecord.release()
            noiseSuppressor?.release()
        }
        WebRTCNsUtils.release()
        state = 0
    }

    /**
     * Returns true only when recording actually began from state 1 or 3; if startRecording throws,
     * state is not yet 2 and stays unchanged.
     */
    fun start2(): Boolean {
        if (state == 1 || state == 3) { // 初始化状态or暂停状态
            runCatching {
                // 调用startRecording()方法后，音频录制功能将启动
                audioRecord.startRecording()
                // State becomes 2 before the record thread starts, so a stop or finish that
                // follows start2 is never overwritten by the thread.
                this.startTimeMillis = System.currentTimeMillis()
                state = 2
                startRecordingThread()
            }.onSuccess {
                return true
            }.onFailure {
                return false
            }
        }
        return false
    }

    private fun startRecordingThread() {
        recordThread = RecordThread()
        recordThread!!.start()
    }

    /**
     * Unlike stop, this runs in any state and does not add the current segment to
     * accumulatedMillis; state 4 still ends the write loop.
     */
    fun finish() {
        runCatching {
            audioRecord.stop()
            noiseSuppressor?.release()
        }
        noiseSuppressor = null
        state = 4
    }

    private fun writeToFile() {
        val targetFile = File(targetFilePath)
        FileUtils.createOrExistsFile(targetFile)

        var outputStream: FileOutputStream? = null
        try {
            // Append mode lets each resumed segment extend the same file instead of overwriting
            // it.
            outputStream = FileOutputStream(targetFile, true)

            val audioData = ByteArray(bufferSize)
            val shortData = ShortArray(bufferSize / 2)
            val denoiseData = ShortArray(bufferSize / 2)
            while (state == 2) {

                val readSize = audioRecord.read(audioData, 0, 160 * 2)
                // Error codes and empty reads are skipped, and the loop tries again.
                if (AudioRecord.ERROR_INVALID_OPERATION != readSize && readSize > 0) {

                    // 开启降噪时，音频流经 WebRTC 降噪后再写入文件
                    if (RecordingLocalityHelper.tipsEnabled) {
                        // Decodes the little-endian bytes into 160 samples for the WebRTC
                        // suppressor.
                        ByteBuffer.wrap(audioData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortData)
                        WebRTCNsUtils.process(shortData, 1, denoiseData)
                        // Only readSize bytes of the processed frame are written, which matches
                        // the number of bytes that were read.
                        outputStream.write(ByteArrayUtil.toBytes(denoiseData), 0, readSize)
                        // Skips the raw write below so each frame is written once.
                        continue
                    }
                    outputStream.write(audioData, 0, readSize)
                }
            }
            outputStream.flush()
        } catch (e: Throwable) {
            stop()
        } finally {
            IoUtils.closeQuietly(outputStream)
        }
    }

    /**
     * A new thread is created on each start2; it returns once state leaves 2.
     */
    inner class RecordThread : Thread() {
        override fun run() {
            writeToFile()
        }
    }

}
