/*
 * Turns one recorded audio entity into text: FFmpeg transcodes it to mp3, the mp3 is cut into
 * segments when it is over the size or duration threshold, and each segment is sent in turn to the
 * NUI file transcriber. The flow runs start, convertToMp3, splitIfNeeded, optionally splitAudio,
 * then transcribeNextSplitFile. After that, the SDK's onFileTransEventCallback submits the next
 * segment, retries the current one or ends the job. The segments list, transcribeIndex,
 * currentSegment and textLength are shared by these steps. setCallback must be called before
 * start, or progress and the result are lost.
 */
package app.recording.transcribe

import app.AppConfig
import app.basetool.RecognizerConfig
import app.cache.cleanup.StorageDirs
import app.recording.utils.MediaHelper
import app.textfile.TextFileHelper
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeFileTransCallback
import com.alibaba.idst.nui.NativeNui
import com.zalnevan.recording.config.RemoteConfig
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.JsonUtils
import com.dordenia.common.utils.NumberUtils
import ext.runDelayedWithCallback
import ffmpeg.FFmpegOperateManager
import java.io.File
import logging.Logger

/**
 * 音频转文本执行器
 *
 * 调用云端（阿里云 NUI）抄录服务，流程为：
 * 音频先用 [FFmpegOperateManager] 转码为 mp3，
 * 然后按大小或时长进行切割。
 */
class AudioToTextExecutor(
    private val audio: RecordAudioEntity,
    val scene: RecordYunSceneData
) : INativeFileTransCallback {

    private val logTag = "RecordAudioToTextExecutor"

    /**
     * About 50 MiB (52,428,800 bytes); the mp3 is only left whole when it is at or under this size
     * and also at or under the duration limit below.
     */
    private val maxSegmentBytes = 50 * 1024 * 1024      // 单段切割阈值（大小）
    /**
     * 600,000 ms, which is ten minutes.
     */
    private val maxSegmentDurationMs = 10L * 60 * 1000  // 单段切割阈值（时长）

    /**
     * onProgress gets values from 0 to 1: 0 to 0.25 while transcoding, 0.30 after splitting, and
     * the remaining 70 points are shared across the segments.
     */
    interface TranscribeCallback {
        /** 进度，[progress] 取值范围在 0.0 到 1.0 之间 */
        fun onProgress(progress: Float)

        /**
         * Success carries the joined transcript. Failure carries null content and, for some SDK
         * error codes, a message the user can read.
         */
        fun onComplete(success: Boolean, content: String? = null, message: String? = null)
    }

    /**
     * retryCount starts at retryLimit + 1, so a segment gets one first attempt plus retryLimit
     * retries. For example, a retryLimit of 2 gives three submissions.
     */
    private class SplitSegment(
        val splitFile: File,
        var result: String? = null,
        var retryCount: Int = retryLimit + 1
    ) {

        /**
         * retryCount is consumed at each successful submission, so with retryLimit 0 the count
         * drops from 1 to 0 on the first try and no retry follows.
         */
        fun canRetry() = retryCount > 0

        fun consumeRetry() {
            retryCount--
        }

        companion object {
            /**
             * This is read once, when the companion object is initialised, so later changes to the
             * remote value do not reach it.
             */
            val retryLimit = RemoteConfig.audioConvertRetryTimes
        }
    }

    /**
     * After transcoding, this is replaced with the mp3's length, so the split decision uses the
     * transcoded size.
     */
    private var audioSize = audio.fileSize  // 音频字节大小
    /**
     * This stays at the source duration and is used both for the split count and for the segment
     * length.
     */
    private var audioDuration = audio.duration  // 音频时长（毫秒）

    private var convertedFile: File? = null // 转码后的 MP3 文件
    private val segments: MutableList<SplitSegment> = mutableListOf()
    private var callback: TranscribeCallback? = null


    private var taskId: String? = null
    private val nui = NativeNui()   // 抄录全程 SDK 操作都在此对象中进行
    private var initSuccess = false // nui init 是否初始化成功
    private var currentSegment: SplitSegment? = null
    /**
     * Each successful submission increments this, so inside SDK callbacks the active segment is at
     * transcribeIndex - 1.
     */
    private var transcribeIndex = 0   // 已提交给阿里云 SDK 抄录的段数
    /**
     * This turns true once every segment has been submitted. It is checked when a result or a
     * skipped error arrives.
     */
    private val isAllConverted: Boolean
        get() = transcribeIndex >= segments.size

    // 当前行已拼接的字符长度，用于在一定字数之后换行
    private var textLength = 0
    /**
     * A line break is only inserted after text that ends with one of these characters.
     */
    private val sentenceEnders = arrayOf('。', '.', '！', '!', '？', '?')


    /**
     * A failed initialize is only logged; start then returns false and no callback fires.
     */
    init {
        CommonUtils.copyAssetsData(AppConfig.appContext)

        val config = RecognizerConfig.buildGatewayConfig(scene)
        val logLevel = if (AppConfig.debugMode) {
            Constants.LogLevel.LOG_LEVEL_VERBOSE
        } else {
            Constants.LogLevel.LOG_LEVEL_WARNING
        }

        val code = nui.initialize(this, config, logLevel)
        if (code == 0) {
            initSuccess = true
            Logger.log(logTag, "---> init success --> scene: ${scene.title}, ${scene.appKey}")
        } else {
            Logger.log(logTag, "---> init failed --> $code, scene: ${scene.title}, ${scene.appKey}")
        }
    }

    /**
     * Estimates elapsed time in proportion to the segments submitted so far. For example, a
     * 30-minute recording in 4 segments with 2 submitted gives 15 minutes. A single segment, or
     * all segments submitted, gives the full duration.
     */
    fun getExecuteElapsedTime(): Long {
        return if (segments.size <= 1 || transcribeIndex >= segments.size) {
            audio.duration
        } else {
            audio.duration * transcribeIndex / segments.size
        }
    }

    /**
     * Clearing initSuccess makes any later start return false; runCatching swallows exceptions
     * thrown by cancel or release.
     */
    fun release() {
        runCatching {
            initSuccess = false
            nui.cancelDialog()
            nui.release()
        }
    }

    fun setCallback(callback: TranscribeCallback?) {
        this.callback = callback
    }

    /**
     * Returns true only when the job has begun; the outcome arrives through the callback. It
     * rejects recordings shorter than 1000 ms and paths that are empty or do not point to an
     * existing regular file.
     */
    fun start(): Boolean {
        if (!initSuccess) {
            return false
        }

        val filePath = audio.filePath
        if (filePath.isNullOrEmpty() || audio.duration < 1000L) {
            return false
        }
        val audioFile = File(filePath)
        if (!audioFile.exists() || !audioFile.isFile) {
            return false
        }
        Logger.log(logTag, "---> start: size[${audio.fileSize}], duration[${audio.duration}], path=${audio.filePath}")

        // A fileTag of -1 skips transcription and returns the bundled example text instead.
        if (audio.fileTag != -1) {
            startConvert()
        } else {
            scheduleStart()
        }
        return true
    }

    private fun startConvert() {
        reportProgress(0f)
        convertToMp3()
    }

    /**
     * 将音频转成 MP3 格式
     */
    private fun convertToMp3() {
        val name = MediaHelper.getFileName(audio.filePath, withExtension = false)
        // The temp mp3 is named after the source file without its extension, and it is remembered
        // so both end paths can delete it.
        val tempFile = File(StorageDirs.getTempDir(), "temp_${name}.mp3").also {
            convertedFile = it
        }

        val command = FFmpegOperateManager.buildConvertCommand(audio.filePath, tempFile.absolutePath)
        // FFmpeg progress from 0 to 1 is scaled into the first quarter of the overall progress.
        FFmpegOperateManager.executeWithProgress(command, audio.duration, { success: Boolean ->
            if (success) {
                Logger.log(logTag, "---> format success")
                convertedFile?.let { audioSize = it.length() }
                splitIfNeeded()
            } else {
                Logger.log(logTag, "---> format failure")
                onConvertFailed()
            }
        }, { progress ->
            reportProgress(0.25f * progress)
        })
    }

    /**
     * 判断是否需要切割文件
     */
    private fun splitIfNeeded() {
        reportProgress(0.25f)
        val filePath = convertedFile?.absolutePath
        if (filePath.isNullOrEmpty()) {
            onConvertFailed()
            return
        }

        // Resetting here keeps stale segments or indexes from a previous run out of the new one.
        segments.clear()
        transcribeIndex = 0
        taskId = null

        if (audioSize <= maxSegmentBytes && audioDuration <= maxSegmentDurationMs) {
            Logger.log(logTag, "---> no need to split, execute next")
            val segment = SplitSegment(File(filePath))
            segments.add(segment)
            reportProgress(0.30f)
            transcribeNextSplitFile()
        } else {
            // Takes the larger of the floored duration and size ratios and adds one, so each
            // equal-length piece stays under the limits. For example, 1,500,000 ms and 30 MiB give
            // max(2, 0) + 1 = 3 segments of 500,000 ms each.
            val minSegmentNum = ((audioDuration / maxSegmentDurationMs).toInt()).coerceAtLeast((audioSize / maxSegmentBytes).toInt())
            val segmentNum = minSegmentNum + 1
            val segmentTime = audioDuration / segmentNum
            Logger.log(logTag, "---> need to split, execute split: num=${segmentNum}, duration=${segmentTime}")
            splitAudio(filePath, segmentTime)
        }
    }

    /**
     * Submits the segment at transcribeIndex and returns; the SDK reports back through
     * onFileTransEventCallback. A rejected submission fails the whole job without using retries.
     */
    private fun transcribeNextSplitFile() {
        if (segments.isEmpty()) {
            onConvertFailed()
            return
        }

        if (isAllConverted) {
            Logger.log(logTag, "---> convert complete")
            onConvertFinished()
            return
        }

        val splitFile = segments.getOrNull(transcribeIndex)
        if (splitFile == null) {
            onConvertFailed()
            return
        }
        Logger.log(logTag, "---> [${transcribeIndex}] ready to convert file: ${splitFile.splitFile.absolutePath}")
        val task = ByteArray(32)
        val ret = nui.startFileTranscriber(RecognizerConfig.buildFileConfig(splitFile.splitFile.absolutePath), task)
        if (ret != 0) {
            Logger.log(logTag, "---> [${transcribeIndex}] start transcriber failed: $ret")
            onConvertFailed()
            return
        }

        // The index advances only after the SDK accepts the file, which keeps transcribeIndex - 1
        // pointing at the running segment.
        splitFile.consumeRetry()
        transcribeIndex++
        taskId = task.toString()
        currentSegment = splitFile
    }

    /**
     * 切割并直接抄录
     */
    private fun splitAudio(filePath: String, segmentTimeMillis: Long) {
        // Output paths are registered before FFmpeg runs, so the failure path can delete them too.
        // If no paths come back, the empty list makes the next step fail.
        val (cmd, paths) = FFmpegOperateManager.buildSegmentCommand(filePath, segmentTimeMillis, audioDuration)
        paths?.forEach {
            segments.add(SplitSegment(File(it)))
        }
        FFmpegOperateManager.executeCommand(cmd) { success: Boolean ->
            if (success) {
                Logger.log(logTag, "---> split success, execute next")
                reportProgress(0.30f)
                transcribeNextSplitFile()
            } else {
                Logger.log(logTag, "---> split failure")
                onConvertFailed()
            }
        }
    }

    /**
     * Only a status of 20000000 is accepted. The sentence texts are joined, and when the running
     * line length passes 200 and the text so far ends with a sentence ender, a newline is
     * inserted. For example, textLength 190 plus a 20-character sentence gives 210, so a newline
     * goes in and textLength becomes 20. textLength carries across segments, but the builder is
     * new each call, so a segment's first sentence never gets a newline.
     */
    private fun handleResultText(text: String?) {
        val json = JsonUtils.parseObject(text)
        if (json == null) {
            return
        }

        val status = JsonUtils.getInt(json, "status")
        if (status != 20000000) {
            return
        }

        val flashResult = JsonUtils.getObject(json, "flash_result")
        val sentences = JsonUtils.getArray(flashResult, "sentences") ?: return

        // 拼接抄录结果，并在一定字数之后进行换行
        if (sentences.length() > 0) {
            val textBuilder = StringBuilder()
            val len = sentences.length()
            for (i in 0 until len) {
                val sentence = JsonUtils.getObjectAt(sentences, i) ?: continue
                val sentenceText = JsonUtils.getString(sentence, "text")
                if (sentenceText.isNullOrEmpty()) {
                    continue
                }
                val newLen = textLength + sentenceText.length
                if (newLen > 200 && textBuilder.isNotEmpty() && sentenceEnders.contains(textBuilder.last())) {
                    textLength = sentenceText.length
                    textBuilder.append("\n")
                } else {
                    textLength = newLen
                }
                textBuilder.append(sentenceText)
            }
            // This overwrites the segment's result. When there are no sentences, or the status is
            // not accepted, the result keeps whatever it held before.
            currentSegment?.result = textBuilder.toString()
        }
    }

    override fun onFileTransEventCallback(
        event: Constants.NuiEvent?,
        errCode: Int,
        param: Int,
        asrResult: AsrResult?,
        task: String?
    ) {
        when (event) {
            Constants.NuiEvent.EVENT_FILE_TRANS_RESULT -> {
                Logger.log(logTag, "---> [${transcribeIndex - 1}] convert complete")
                // Integer division gives each segment an equal share. With 3 segments each share
                // is 23, so the last result reports 30 + 46 + 23 = 99, which is 0.99.
                val avgProgress = (70 / segments.size)
                reportProgress((30 + (transcribeIndex - 1) * avgProgress + avgProgress) / 100f)
                val result = asrResult?.asrResult
                handleResultText(result)
                transcribeNextSplitFile()
            }

            Constants.NuiEvent.EVENT_FILE_TRANS_UPLOAD_PROGRESS -> {
                val progress = parseProgress(asrResult?.asrResult)
                if (progress != null) {
                    val avgProgress = (70 / segments.size)
                    // Upload progress from 0 to 100 fills the first third of the segment's share.
                    // With one segment the share is 70, and 50 percent gives 70*50/300 = 11, which
                    // reports 0.41.
                    reportProgress((30 + (transcribeIndex - 1) * avgProgress + (avgProgress * progress) / 300) / 100f)
                }
            }

            Constants.NuiEvent.EVENT_FILE_TRANS_UPLOADED -> {
                Logger.log(logTag, "---> [${transcribeIndex - 1}] upload complete")
                val avgProgress = (70 / segments.size)
                reportProgress((30 + (transcribeIndex - 1) * avgProgress + avgProgress / 3) / 100f)
            }

            // If the segment has attempts left, the index steps back and the same file is
            // resubmitted. If the failing segment is not the first, it is skipped and its result
            // stays null, which adds nothing to the text. A first segment that can no longer retry
            // fails the job. Two groups of error codes are shown as network-error or
            // network-timeout messages, and any other code gives a null message.
            Constants.NuiEvent.EVENT_ASR_ERROR -> {
                Logger.log(logTag, "---> [${transcribeIndex - 1}] convert error: $errCode, ${asrResult?.asrResult}， taskId: $task")
                val segment = currentSegment
                if (segment?.canRetry() == true) {
                    Logger.e(logTag, "---> [${transcribeIndex - 1}] retry ===>")
                    transcribeIndex--
                    transcribeNextSplitFile()
                } else if (transcribeIndex > 1) {
                    transcribeNextSplitFile()
                } else {
                    val message = if (
                            errCode == 240064 || errCode == 240065 ||
                            errCode == 240067 || errCode == 240072 || errCode == 240073
                    ) {
                            "网络异常，请几分钟后再试"
                    } else if (
                        errCode == 240090 || errCode == 240091 || errCode ==
                        240092 || errCode == 240093 || errCode == 240094 || errCode == 240095
                    ) {
                        "网络超时，请几分钟后再试"
                    } else {
                        null
                    }
                    onConvertFailed(message)
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Text that is not numeric parses to -1, so it returns null just like values outside 0 to 100.
     */
    private fun parseProgress(value: String?): Int? {
        if (value.isNullOrEmpty()) {
            return null
        }
        val progress = NumberUtils.parseIntOrDefault(value, defValue = -1)
        if (progress in 0..100) {
            return progress
        }
        return null
    }

    // region 抄录完成

    private fun onConvertFailed(errorMessage: String? = null) {
        // Deletes the mp3 and every segment file except a path equal to the source recording, then
        // reports failure.
        FileUtils.delete(convertedFile)
        segments.forEach {
            if (audio.filePath != it.splitFile.absolutePath) {
                FileUtils.delete(it.splitFile)
            }
        }
        callback?.onComplete(false, null, errorMessage)
    }

    private fun onConvertFinished() {
        FileUtils.delete(convertedFile)
        segments.forEach {
            if (audio.filePath != it.splitFile.absolutePath) {
                FileUtils.delete(it.splitFile)
            }
        }
        // Cleanup is the same as on failure, and the joined segment results are passed as content.
        callback?.onComplete(true, getTranscriptText(), null)
    }

    private fun reportProgress(progress: Float) {
        callback?.onProgress(progress)
    }

    /**
     * Results are joined in segment order with no separator, and a null result counts as empty
     * text.
     */
    private fun getTranscriptText() = segments.joinToString(separator = "") { it.result.orEmpty() }

    // 延迟后以内置示例文本作为抄录结果返回
    private fun scheduleStart() {
        // After 1000 ms, the bundled asset text is reported as a successful result, and no
        // progress is sent.
        runDelayedWithCallback(1000L, {
            TextFileHelper.readAssetText("record_example.txt")
        }) { text ->
            callback?.onComplete(true, text, null)
        }
    }

}
