/*
 * Takes the PCM audio for one text and turns it into a saved audio record through a chain of
 * asynchronous steps, reporting progress to a TaskListener. start opens an append stream to a temp
 * PCM file and reports 0.1. nextText hands out segments and reports up to 0.7, and writeAudio
 * appends the audio. restartConversion closes the stream and converts the PCM to MP3, reporting
 * 0.8. The next step mixes in background music (0.8 to 0.95), or else copies or converts the voice
 * into the watermark file (0.99). Metadata is then written into outputFile (0.99), and the entity
 * is built and saved asynchronously (1.0, then onComplete). If any step fails, fail deletes the
 * temp files and reports onFail. The isSame methods compare two tasks.
 */
package app.recording.telrolix

import analytics.AnalyticsEvent
import app.cache.cleanup.StorageDirs
import app.channel.MediaFormatHelper
import app.channel.RecordFileFactory
import logging.Logger
import app.recording.helpers.RecordAudioHelper
import app.recording.utils.MediaHelper
import report.ReportPayload as ReportPayloadBuilder
import app.textfile.TextFileHelper
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.remoted.objects.RecordBGMusic
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.IoUtils
import ext.runBlockWithCallback
import ffmpeg.FFmpegOperateManager
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds the text segments, output format, mode and engine parameters for one conversion, together
 * with its temp files, output file and result entity.
 */
class TextToAudioTask(
    // 内容分段
    val convertList : List<String>,

    // 原始文本
    val sourceText: String,

    // 目标输出格式
    val targetFormat: RecordAudioFormat,

    // 转换模式
    private var mode: Int = MODE_AUTO_DB,

    // 转换参数：font_name, speed_level, volume, pitch_level
    private var params: MutableMap<String, String>,
) {
    companion object {
        const val MODE_ONLY_FILE = 0 // 转换后只输出音频文件
        const val MODE_AUTO_DB = 1    // 转换后自动存入数据库
    }

    /**
     * On the success path, progress goes up from 0.1 to 1.0. onComplete is only ever called with
     * the entity that was just built, so within this class its argument is never null.
     */
    interface TaskListener {
        // 转换进度，非单个音频文件进度，包含整个转换任务的所有文本进度
        fun onProgress(progress: Float)

        // 转换任务完成回调
        fun onComplete(audioEntity: RecordAudioEntity?)

        // 转换任务失败回调
        fun onFail()
    }

    private val TAG = "RecordTelroLixTask"

    // 人声音量
    private var voiceVolume = 2.0f

    // 背景音音量
    var bgVolume = 2.0f

    // pcm 数据流
    var pcmOutputStream: FileOutputStream? = null

    // 背景音乐
    private var bgMusic: RecordBGMusic? = null

    // 任务执行结果回调地址
    private var taskListener: TaskListener? = null

    // 当前已经转换文本索引
    var convertIndex = 0

    // 数据库对象
    var audioEntity: RecordAudioEntity? = null

    // 临时文件以及最终输出文件
    var pcmFile: File? = null
    /**
     * mp3File holds the converted PCM. watermarkMp3File holds the voice after background mixing or
     * format alignment. outputFile is the final file with metadata, and it is the one that gets
     * saved.
     */
    var mp3File: File? = null
    var watermarkMp3File: File? = null
    var outputFile: File? = null

    init {
        // The suffix has second resolution, so two tasks created in the same second share the same
        // temp file names.
        val fileNameSuffix: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date(System.currentTimeMillis()))

        val tempDir = StorageDirs.getTempDir()
        pcmFile = File(tempDir, "tmp_$fileNameSuffix.pcm")
        mp3File = File(tempDir, "tmp_$fileNameSuffix.mp3")
        watermarkMp3File = File(tempDir, "tmp_${fileNameSuffix}_wb.mp3")

        // The final file gets a timestamped name in the audio directory, in the target format.
        // deleteTempFiles never removes it.
        outputFile = RecordFileFactory.createTimestampAudioFile(
            StorageDirs.getAudioDir(),
            targetFormat,
            RecordFuncType.TEXT_TO_AUDIO,
        )
    }

    /**
     * Compares the whole source text exactly. A null argument never matches, because sourceText is
     * non-null.
     */
    fun isSameText(text: String?): Boolean {
        return text == sourceText
    }

    /**
     * True once saveRecordToDatabase has run, even in MODE_ONLY_FILE, where nothing is inserted.
     */
    fun hasResult() = audioEntity != null

    fun getResultEntity() = audioEntity

    /**
     * Example: for segments "ab", "cde" and "f", after two calls to nextText convertIndex is 2.
     * The index is then 1 and the character count is 2 + 3 = 5.
     */
    fun buildTaskInfo(): AnalyticsEvent {
        val event = AnalyticsEvent(RecordFuncType.TEXT_TO_AUDIO)

        // 任务序号从 0 开始，还要加上当前循环序号
        event.setIndex(convertIndex - 1)

        // 字符数量，需要加上历史已经转换的内容
        var totalLength = 0
        // This counts every segment handed out so far, including the current one.
        for (index in 0 until convertIndex) {
            // getOrNull matters after the last segment. The call to nextText that returns null
            // still raises convertIndex to size + 1, and the index past the end adds 0.
            totalLength += convertList.getOrNull(index)?.length ?: 0
        }
        event.setCharCount(totalLength)

        return event
    }

    // 关闭输出流并开始格式转换
    fun restartConversion() {
        // 关闭输出流
        closeStream()

        // The stream must be closed before conversion so the PCM file is complete.
        startFormatAudio()
    }

    fun getFormat(): RecordAudioFormat = targetFormat

    fun getMode(): Int = mode

    fun nextText(): String? {
        // The post-increment means convertIndex already points past the returned segment. With 4
        // segments the step is 0.15, so the reports are 0.1, 0.25, 0.4 and 0.55, always below 0.7.
        val text = convertList.getOrNull(convertIndex++)
        val totalProgress = 0.6F
        val progressStep = totalProgress / convertList.size
        // The call to nextText that returns null, after the last segment, reports exactly 0.1 +
        // 0.6, which is 0.7.
        callbackProgress(0.1F + progressStep * (convertIndex - 1))
        return text
    }

    fun getParams() = params

    /**
     * True while segments remain. Once nextText has overshot by one index, this stays false.
     */
    fun hasNext(): Boolean {
        return convertIndex < convertList.size
    }

    // 任务失败
    fun fail() {
        // 关闭输出流
        closeStream()

        // 删除临时音频文件
        deleteTempFiles()

        // 失败回调
        callbackFail()
    }

    /**
     * openStream closes any earlier stream and reopens in append mode, so calling this again keeps
     * the PCM already written.
     */
    fun start() {
        // 开启读写流
        openStream()

        callbackProgress(0.1F)
    }

    // 异步保存到数据库
    fun saveToDatabaseAsync(outputFile: File) {
        // The entity is built off the caller's thread. Completion reports 1.0 and then onComplete.
        runBlockWithCallback(block = {
            saveRecordToDatabase(outputFile)
        }, complete = {
            onDatabaseSaved(requireNotNull(it))
        })
    }

    /**
     * 1.0 is reported before onComplete, so a listener sees full progress before it gets the
     * entity.
     */
    private fun onDatabaseSaved(requireNotNull: RecordAudioEntity) {

        // 完成转换
        callbackProgress(1.0F)

        callbackComplete(requireNotNull)
    }

    /**
     * Runs in the background block of saveToDatabaseAsync. The temp files are deleted first
     * because outputFile already holds the final audio.
     */
    private fun saveRecordToDatabase(outputFile: File): RecordAudioEntity {
        Logger.info(TAG, "saveInDatabaseAfterFFmpegOperate")
        deleteTempFiles()

        // 同步保存文本。同文件名（修改后缀），设置到 textPath
        val textFile = File(StorageDirs.getTextDir(), "${outputFile.nameWithoutExtension}.txt")
        // The text file takes the audio's base name. For example, an output named rec.mp3 gives
        // rec.txt in the text directory.
        TextFileHelper.writeFile(sourceText, textFile)

        // 文字转声音，插入数据库
        val saveMillis = System.currentTimeMillis()
        val audioEntity = RecordAudioHelper.newEntity()
        // Duration, size and MIME type are read from the finished output file, not from the temp
        // files.
        audioEntity.duration = MediaHelper.getMediaDuration(outputFile.absolutePath)
        audioEntity.fileName = outputFile.name
        audioEntity.filePath = outputFile.absolutePath
        audioEntity.fileSize = outputFile.length()
        audioEntity.mimeType = MediaHelper.getMimeType(outputFile.absolutePath)
        audioEntity.createTime = saveMillis
        audioEntity.updateTime = saveMillis
        audioEntity.textPath = textFile.absolutePath
        // 3 marks files made by speech synthesis.
        audioEntity.fileTag = 3 // 声音合成生成的录音文件
        // In MODE_ONLY_FILE the entity is built but not inserted. persistRecord can insert it
        // later.
        if (mode == MODE_AUTO_DB) {
            RecordAudioHelper.insertAll(audioEntity)
        }
        // Kept so hasResult, getResultEntity and persistRecord see the last saved result.
        this@TextToAudioTask.audioEntity = audioEntity
        return audioEntity
    }

    /**
     * Inserts the last saved entity. Before any save, audioEntity is null and nothing happens.
     */
    fun persistRecord() {
        if (audioEntity != null) {
            RecordAudioHelper.insertAll(audioEntity!!)
        }
    }

    fun setBgVolume(progress: Int) {
        // The level is scaled by 0.2. Level 10 gives 2.0, the same as the default.
        bgVolume = progress * 0.2F
    }

    fun setBgMusic(bgMusic: RecordBGMusic?) {
        this.bgMusic = bgMusic
    }

    fun setCallback(callback: TaskListener?) {
        this.taskListener = callback
    }

    /**
     * The watermark file's modification time goes into the report JSON. That JSON is written under
     * the "AIGC" key by the metadata command.
     */
    private fun addMetadata(watermarkFile: File) {
        val lastModified = watermarkFile.lastModified()
        val infoJson = ReportPayloadBuilder.buildReportJson(lastModified)
        // FFmpeg reads watermarkMp3File and writes the tagged result to outputFile, the file that
        // is then saved.
        val cmd = FFmpegOperateManager.buildSetMetadataCommand(
            watermarkFile.absolutePath,
            "AIGC",
            infoJson,
            outputFile?.absolutePath
        )
        Logger.error(TAG, "startToAddMetadataInAudioFile : command=$cmd")
        FFmpegOperateManager.executeCommand(cmd) { onMetadataFinished(it) }
    }

    /**
     * If the metadata step fails or outputFile is null, the task fails, and outputFile is not
     * saved.
     */
    private fun onMetadataFinished(set: Boolean) {
        // 转换进度
        callbackProgress(0.99F)

        val audioFile = outputFile
        if (set && audioFile != null) {
            saveToDatabaseAsync(audioFile)
        } else {
            // A failed step deletes only the temp files. Listeners get onFail once through
            // callbackFail.
            fail()
        }
    }

    // 2. 原始音频全部输出了，需要将原始音转换为 mp3 结果
    fun startFormatAudio() {
        Logger.info(TAG, "startToFormatAudioFile")
        // Turns the whole PCM file into mp3File. This needs the stream closed, which
        // restartConversion does first.
        val cmd = FFmpegOperateManager.buildConvertCommand(pcmFile?.absolutePath, mp3File?.absolutePath)
        FFmpegOperateManager.executeCommand(cmd) { onFormatFinished(it) }
    }

    // 格式转换完成
    private fun onFormatFinished(success: Boolean) {

        // 进度通知
        callbackProgress(0.8F)

        if (success && mp3File != null) {
            dealWithBackgroundMusicMerge(mp3File!!)
        } else {
            fail()
        }
    }

    /**
     * While pcmOutputStream is null, writes are silently dropped. This happens before start, after
     * closeStream, or when the stream failed to open.
     */
    fun writeAudio(data: ByteArray, offset: Int, length: Int) {
        try {
            // Write errors are ignored here. A broken PCM file shows up later as a failed format
            // conversion.
            pcmOutputStream?.write(data, offset, length)
        } catch (t: Throwable) {
        }
    }

    private fun deleteTempFiles() {
        FileUtils.delete(pcmFile)
        FileUtils.delete(mp3File)
        FileUtils.delete(watermarkMp3File)
    }

    fun closeStream() {
        try {
            // Flush before closing so buffered PCM reaches the file before FFmpeg reads it.
            pcmOutputStream?.flush()
        } catch (t: Throwable) {
        }
        IoUtils.closeQuietly(pcmOutputStream)
        // Setting the stream to null means later writes are dropped and a repeated close has
        // nothing to flush. It also lets openStream start afresh.
        pcmOutputStream = null
    }

    // 处理背景音乐
    private fun dealWithBackgroundMusicMerge(voiceFile: File) {
        Logger.info(TAG,"dealWithBackgroundMusicMerge")
        val bgm = bgMusic?.localFile
        // Without a readable BGM file, the voice is only copied or converted into watermarkMp3File
        // before metadata is added.
        if (bgm == null || !bgm.isFile) {
            Logger.error(TAG,"dealWithBackgroundMusicMerge, bgm is empty, no merge ==> ${bgm?.absolutePath}")
            // 没有 BGM 的情况下，生成格式是否为输出格式
            val voiceFormat = MediaFormatHelper.findAudioFormat(voiceFile.absolutePath)
            // The target format is looked up from the path of the watermark file, which the copy
            // or conversion below writes.
            val targetFormat = MediaFormatHelper.findAudioFormat(watermarkMp3File?.absolutePath)

            // When the formats already match, a plain copy replaces an FFmpeg run.
            if (voiceFormat == targetFormat && watermarkMp3File != null) {
                Logger.info(TAG,"dealWithBackgroundMusicMerge format is the same")
                // 直接复制文件
                FileUtils.copy(voiceFile, watermarkMp3File!!)
                addMetadata(watermarkMp3File!!)
            } else {
                // 转换到 watermarkMp3File
                Logger.info(TAG,"dealWithBackgroundMusicMerge start to convert, target format is ${targetFormat?.formatName}")
                val formatCommand = FFmpegOperateManager.buildConvertCommand(voiceFile.absolutePath, watermarkMp3File?.absolutePath)
                FFmpegOperateManager.executeCommand(formatCommand) { onBgmConvertFinished(it) }
            }
            return
        }
        Logger.info(TAG,"dealWithBackgroundMusicMerge start to merge bgm file")
        // The voice duration drives both the mix length and the progress scale of the merge.
        val voiceTime = MediaHelper.getMediaDuration(voiceFile.absolutePath)
        // The voice volume stays at 2.0, while bgVolume comes from setBgVolume. voiceTime sets the
        // length of the mix.
        val mergeCommand = FFmpegOperateManager.buildMixCommand(voiceFile.absolutePath, voiceVolume, bgm.absolutePath,
            bgVolume, voiceTime, watermarkMp3File?.absolutePath)
        FFmpegOperateManager.executeWithProgress(mergeCommand, voiceTime, { onBgmMergeFinished(it) }, { onBgmMergeProgress(it) })
    }

    /**
     * Reports 0.99 here, and the metadata step reports 0.99 again when it finishes.
     */
    private fun onBgmConvertFinished(success: Boolean) {
        // 转换进度
        callbackProgress(0.99F)

        if (success && watermarkMp3File != null) {
            addMetadata(watermarkMp3File!!)
        } else {
            fail()
        }
    }

    private fun onBgmMergeFinished(success: Boolean) {
        // 转换进度
        callbackProgress(0.95F)

        if (success && watermarkMp3File != null) {
            addMetadata(watermarkMp3File!!)
        } else {
            fail()
        }
    }

    /**
     * If percent runs from 0 to 1, the reports span 0.8 to 0.95. For example, 0.5 gives 0.875.
     */
    private fun onBgmMergeProgress(percent: Float) {
        // 混音 FFmpeg 执行进度
        callbackProgress(percent * 0.15F + 0.8F)
    }

    /**
     * 检测是否为相同任务
     *
     * 1. 是否使用同一文本内容（按片数和每片内容）
     * 2. 是否使用同一输出格式
     * 3. 是否使用相同配置参数（四项全一致：音色、语速、音量、音调）
     */
    fun isSameTask(task: TextToAudioTask?): Boolean {
        // Tasks are compared in order: segments, format, parameters, then background music. The
        // mode and voiceVolume are not part of the comparison.
        if (task == null) return false

        // 1. 按片数和每片内容
        if (convertList.size != task.convertList.size) return false
        val convertListSize = convertList.size
        for (i in 0 until convertListSize) {
            // The segments must match in order, position by position, so the same text split
            // another way counts as a different task.
            if (convertList[i] != task.convertList[i]) return false
        }

        // 2. 同一输出格式
        if (!isSameFormat(task.targetFormat)) return false

        // 3. 相同配置参数（四项全一致：音色、语速、音量、音调）
        if (!isSameParams(task.params)) return false

        // 4. 相同配音
        if (!isSameBgm(task.bgMusic, task.bgVolume)) return false
        return true
    }

    /**
     * 检查当前任务是否可匹配为相同文件格式
     */
    fun isSameFormat(targetFormat: RecordAudioFormat?): Boolean {
        return this.targetFormat == targetFormat
    }

    /**
     * Example: setBgVolume(10) gives 2.0, so it matches a task that kept the default volume.
     */
    fun isSameBgm(bgMusic: RecordBGMusic?, bgVolume: Float): Boolean {
        // This uses RecordBGMusic equality, and the volume must match exactly as a float.
        if (this.bgMusic != bgMusic) return false
        if (this.bgVolume != bgVolume) return false
        return true
    }

    /**
     * 检查当前任务是否可匹配为相同配置参数
     * 参数列表：[字体名称(音色), 语速档位, 音量档位, 音调档位]
     */
    fun isSameParams(otherParams: MutableMap<String, String>?): Boolean {
        // 每项都一致
        if (otherParams.isNullOrEmpty()) return false
        // A key missing from both maps compares equal, because null equals null.
        if (this.params["font_name"] != otherParams["font_name"]) return false
        if (this.params["speed_level"] != otherParams["speed_level"]) return false
        if (this.params["volume"] != otherParams["volume"]) return false
        if (this.params["pitch_level"] != otherParams["pitch_level"]) return false
        return true
    }

    /**
     * startTask in RecordTextToAudioTts logs this text when a task begins.
     */
    override fun toString(): String {
        return "-----------------------text to audio task-----------------------" + "\n" +
        "-----font name: ${this.params["font_name"]}\n" +
        "-----speed level: ${this.params["speed_level"]}\n" +
        "-----volume: ${this.params["volume"]}\n" +
        "-----pitch level: ${this.params["pitch_level"]}\n" +
        "-----format: ${this.targetFormat.formatName}\n" +
        "-----bg music: ${this.bgMusic?.label}==>${this.bgMusic?.url}\n" +
        "-----bg volume: $bgVolume\n" +
        "---------------------------------------------------------------"
    }

    private fun openStream() {
        // The file must exist before opening. Any earlier stream is closed first so only one
        // writer is open.
        FileUtils.createOrExistsFile(pcmFile)
        closeStream()
        // If opening throws, the stream stays null and every chunk written after that is dropped.
        try {
            // Append mode keeps the PCM of all segments in one file in the order they are written.
            pcmOutputStream = FileOutputStream(pcmFile, true)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Public because RecordTextToAudioTts calls it directly when it replaces a task. Unlike fail,
     * that path keeps the temp files.
     */
    fun callbackFail() {
        taskListener?.onFail()
    }

    /**
     * With no listener set, progress reports are dropped.
     */
    private fun callbackProgress(p: Float) {
        taskListener?.onProgress(p)
    }

    private fun callbackComplete(audioEntity: RecordAudioEntity) {
        taskListener?.onComplete(audioEntity)
    }

}
