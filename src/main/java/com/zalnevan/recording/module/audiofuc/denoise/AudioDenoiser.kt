/*
 * Produces a noise-suppressed copy of an audio file in three asynchronous stages. FFmpeg first
 * decodes the source into a temporary PCM file; a background block then runs WebRTC noise
 * suppression, plus AGC when useAgc is set, frame by frame into a second PCM file; finally FFmpeg
 * encodes that file into an output created by RecordFileFactory. Each stage's completion callback
 * starts the next, so the callback must be set before start to see any events. Progress is 0.1
 * after decoding, moves from 0.1 to 0.9 during suppression, is 0.9 after it and 1 at the end.
 * Every failure check and the final success delete both temporary PCM files and then call
 * onFinished.
 */
package com.zalnevan.recording.module.audiofuc.denoise

import android.os.Handler
import android.os.Looper
import app.cache.cleanup.StorageDirs
import app.channel.MediaFormatHelper
import app.channel.RecordFileFactory
import app.recording.utils.ByteArrayUtil
import app.recording.utils.MediaHelper
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.webrtc.agc.WebRTCAgcUtils
import com.zalnevan.webrtc.ns.WebRTCNsUtils
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.IoUtils
import ext.runBlockWithCallback
import ffmpeg.FFmpegOperateManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 音频降噪器（可选 AGC）
 */
class AudioDenoiser(
    private val mSourcePath: String,
    private val useAgc: Boolean = false
) {

    companion object {
        /**
         * Minimum gap between posted onProgress calls in the suppression loop; values falling
         * inside the window are dropped, not queued.
         */
        private const val PROGRESS_INTERVAL_MS = 200L
    }

    /** 根据 isSuccess 决定 output 是否可用 */
    interface DenoiseCallback {
        /**
         * Both methods have empty default bodies, so implementers override only what they need;
         * progress values lie between 0 and 1.
         */
        fun onProgress(progress: Float) {}
        fun onFinished(isSuccess: Boolean, output: File?) {}
    }

    /**
     * Used only by postProgress to move loop progress onto the main thread; stage-level
     * dispatchProgress calls run on whichever thread delivered the stage callback.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Resolved once from the source path; start refuses to run when MediaFormatHelper does not
     * recognize it, and the same value is passed to RecordFileFactory.
     */
    private val audioFormat =
        MediaFormatHelper.findAudioFormat(mSourcePath)

    private var callback: DenoiseCallback? = null

    private var tmpPcmFile: File? = null          // 转成 pcm 文件
    private var denoisedPcmFile: File? = null     // 降噪后的 pcm 文件
    private var outputFile: File? = null          // 输出文件

    private var lastProgressTime = 0L

    /**
     * The temporary files are only named here, not created. When StorageDirs has no temp
     * directory, both stay null and start fails at once. Both temp names are built from the source
     * file name, so two denoisers working on sources with the same name use the same temp paths.
     */
    init {
        val audioFileName =
            MediaHelper.getFileName(mSourcePath, false)

        StorageDirs.getTempDir()?.let { dir ->
            tmpPcmFile = File(dir, "tmp_$audioFileName.pcm")
            denoisedPcmFile = File(dir, "tmp_denoise_$audioFileName.pcm")
        }

        outputFile = RecordFileFactory.createAudioFile(
            mSourcePath,
            StorageDirs.getOutputDir(),
            audioFormat,
            RecordFuncType.AUDIO_DENOISE
        )
    }

    /* -------------------- 对外 API -------------------- */

    fun setCallback(callback: DenoiseCallback?) {
        this.callback = callback
    }

    /**
     * Checks run in order, missing paths first and then an unknown format; either failure calls
     * notifyFailure on the caller's thread before any FFmpeg work starts.
     */
    fun start() {
        if (tmpPcmFile == null || denoisedPcmFile == null || outputFile == null) {
            notifyFailure()
            return
        }

        if (!MediaFormatHelper.isKnownAudioFormat(audioFormat)) {
            notifyFailure()
            return
        }

        decodeSource()
    }

    /* -------------------- 核心流程 -------------------- */

    /**
     * Step 1: 解码原音频到 PCM
     */
    private fun decodeSource() {
        // The decoded PCM is read by denoisePcm as 16-bit little-endian samples in 320-byte
        // frames.
        val cmd = FFmpegOperateManager.buildConvertCommand(
            mSourcePath,
            tmpPcmFile?.absolutePath
        )

        FFmpegOperateManager.executeCommand(cmd) { isSuccess ->
            onSourceChecked(isSuccess)
        }
    }

    private fun onSourceChecked(isSuccess: Boolean) {
        // 0.1 is reported before the result is checked, so a failed decode still shows 0.1 before
        // onFinished(false).
        dispatchProgress(0.1f)

        if (!isSuccess) {
            notifyFailure()
            return
        }

        denoiseAsync(
            input = tmpPcmFile,
            output = denoisedPcmFile
        )
    }

    /**
     * Step 2: 降噪 + AGC
     */
    private fun denoiseAsync(input: File?, output: File?) {
        // Fails if the decoded PCM file is missing or is not a regular file, even after FFmpeg has
        // reported success, or if no output path was set.
        if (input?.exists() != true || !input.isFile || output == null) {
            notifyFailure()
            return
        }

        // A null result from the block counts as failure through the == true comparison.
        runBlockWithCallback({
            denoisePcm(input, output)
        }) { isSuccess ->
            onDenoiseFinished(isSuccess == true)
        }
    }

    /**
     * Native NS and AGC state is set up on each call and released in finally, whether the loop
     * finishes or throws. Both release calls run even when useAgc is false.
     */
    private fun denoisePcm(input: File, output: File): Boolean {
        // 初始化 NS
        WebRTCNsUtils.initNs(16000, 2)

        // 初始化 AGC（可选）
        if (useAgc) {
            WebRTCAgcUtils.initAgc(0, 255, 3, 16000)
            WebRTCAgcUtils.setConfig(3, 20, true)
        }

        val totalSize = input.length().toFloat()
        var processedSize = 0L

        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null

        return try {
            inputStream = FileInputStream(input)
            outputStream = FileOutputStream(output)

            val buffer = ByteArray(320) // 10ms @ 16kHz 16bit
            var readCount: Int

            // Each read fills up to 320 bytes, which the ShortBuffer view below turns into the 160
            // samples of one frame.
            while (inputStream.read(buffer).also { readCount = it } != -1) {
                processedSize += if (readCount >= 0) readCount else 0

                val audio = ShortArray(160)
                val denoised = ShortArray(160)

                ByteBuffer.wrap(buffer)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .asShortBuffer()
                    .get(audio)

                WebRTCNsUtils.process(audio, 1, denoised)

                // When AGC returns null, the denoised frame is written unchanged, so no frame is
                // dropped from the output.
                if (useAgc) {
                    val agc = WebRTCAgcUtils.process(
                        denoised,
                        denoised.size,
                        0, 0, 0
                    ) ?: denoised

                    outputStream.write(ByteArrayUtil.toBytes(agc))
                } else {
                    outputStream.write(ByteArrayUtil.toBytes(denoised))
                }

                // Maps the byte position into the range 0.1 to 0.9; for example, 500,000 of
                // 1,000,000 bytes gives 0.1 + 0.5 × 0.8 = 0.5. This runs on the background block,
                // so it goes through the throttled main-thread post.
                postProgress(0.1f + (processedSize / totalSize) * 0.8f)
            }

            outputStream.flush()
            true
        } catch (e: Throwable) {
            // Any error, including a native or I/O failure partway through the file, becomes
            // false; the partly written PCM file is deleted later by notifyFailure.
            false
        } finally {
            IoUtils.closeQuietly(inputStream)
            IoUtils.closeQuietly(outputStream)

            WebRTCNsUtils.release()
            WebRTCAgcUtils.release()
        }
    }

    private fun onDenoiseFinished(isSuccess: Boolean) {
        // 0.9 is dispatched before the success check, so listeners see it even when the stage
        // failed.
        dispatchProgress(0.9f)

        if (!isSuccess) {
            notifyFailure()
            return
        }

        encodeOutput(denoisedPcmFile)
    }

    /**
     * Step 3: PCM → 输出格式
     */
    private fun encodeOutput(pcm: File?) {
        // Applies the same existence and regular-file check to the denoised PCM before encoding.
        if (pcm?.exists() != true || !pcm.isFile) {
            notifyFailure()
            return
        }

        val cmd = FFmpegOperateManager.buildConvertCommand(
            pcm.absolutePath,
            outputFile?.absolutePath
        )

        FFmpegOperateManager.executeCommand(cmd) { isSuccess ->
            onEncodeFinished(isSuccess)
        }
    }

    /**
     * 1 is dispatched only on success, immediately before onFinished(true).
     */
    private fun onEncodeFinished(isSuccess: Boolean) {
        if (isSuccess) {
            dispatchProgress(1f)
            finishWithOutput()
        } else {
            notifyFailure()
        }
    }

    /* -------------------- 通知 / 清理 -------------------- */

    private fun notifyFailure() {
        // Not posted through the handler, so onFinished runs on whatever thread reached this
        // point; only the two PCM temp files are removed.
        FileUtils.delete(tmpPcmFile)
        FileUtils.delete(denoisedPcmFile)
        callback?.onFinished(false, null)
    }

    private fun finishWithOutput() {
        FileUtils.delete(tmpPcmFile)
        FileUtils.delete(denoisedPcmFile)
        callback?.onFinished(true, outputFile)
    }

    /**
     * 高频调用
     */
    private fun postProgress(progress: Float) {
        // Time-based throttle: with a 200 ms interval, a call 150 ms after the last post is
        // skipped, while one 250 ms after it is posted and resets the clock. Only this method
        // reads or writes lastProgressTime.
        val now = System.currentTimeMillis()
        if (now - lastProgressTime < PROGRESS_INTERVAL_MS) return
        lastProgressTime = now

        handler.post {
            callback?.onProgress(progress)
        }
    }

    /**
     * 阶段性回调
     */
    private fun dispatchProgress(progress: Float) {
        // Calls the callback directly on the current thread, bypassing both the handler and the
        // throttle.
        callback?.onProgress(progress)
    }
}
