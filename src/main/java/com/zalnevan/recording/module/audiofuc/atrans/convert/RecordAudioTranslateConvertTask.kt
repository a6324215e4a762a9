/*
 * Turns a translation record's text into an MP3 in chunks. The content is split into items at
 * construction. A caller opens the temp PCM stream with start, pulls items with hasNextItem and
 * nextConvertItem, and appends audio bytes through writeBuffer. stopAndFormat closes the stream
 * and converts the PCM to the MP3 target. Success saves the entity with that path off the calling
 * thread, failure deletes the temp file, and both report usage through syncUsage and notify the
 * callback with the stored position.
 */
package com.zalnevan.recording.module.audiofuc.atrans.convert

import aa.TaskDispatcher
import ba.FuncTask
import com.zalnevan.recording.home.helper.AudioFileHelper
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordTransEntity
import com.zalnevan.recording.module.storefile.AppStorage
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.IoUtils
import g9.RecordTransRepository
import h9.AudioFormatConverter
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ta.AsyncRunner
import y8.TextSplitter

class RecordAudioTranslateConvertTask(
    private val mEntity: RecordTransEntity,
    // 若为null, 默认"xiaoyun"
    private val fontName: String?,

    private val position: Int = -1,
) {
    /**
     * setUsageEntity replaces this object, and syncUsage writes into whichever instance is current
     * when it runs.
     */
    private var usage: FuncTask = FuncTask(RecordFuncType.AUDIO_TRANSLATE)

    /**
     * Split once here; a null result makes hasNextItem false from the start.
     */
    private var convertList: List<String>? = TextSplitter.split(mEntity.getContent())
    private var currentIndex: Int = 0

    private var tempPcmFile: File? = null
    private var targetFile: File? = null
    private var outputStream: FileOutputStream? = null

    private var callback: ConvertCallback? = null


    init {
        val timeFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val time = timeFormat.format(Date(System.currentTimeMillis()))
        // The name is timestamped to the second, so two tasks started within the same second share
        // one temp file.
        tempPcmFile = File(AppStorage.getTempDir(), "tmp_$time.pcm")
        targetFile = AudioFileHelper.createAudioFile(AppStorage.getAudioDir(), RecordAudioFormat.MP3, RecordFuncType.AUDIO_TRANSLATE)
    }

    // 关闭旧的写入流后以追加方式打开临时文件
    private fun openOutputStream()  {
        FileUtils.prepareFile(tempPcmFile)
        // Closes any earlier stream first, so repeated start() calls do not leave a handle open on
        // the same file.
        closeWriter()
        try {
            // Append mode keeps the PCM bytes already written when the stream is reopened. An open
            // failure leaves outputStream null, and writeBuffer then drops data silently.
            outputStream = FileOutputStream(tempPcmFile, true)
        } catch (ignore: Throwable) {}
    }

    /**
     * Flush errors are swallowed and the field is cleared, so a later writeBuffer writes nothing
     * until start reopens the stream.
     */
    private fun closeWriter() {
        runCatching { outputStream?.flush() }
        IoUtils.closeQuietly(outputStream)
        outputStream = null
    }

    private fun deleteTempFile() {
        FileUtils.deleteFile(tempPcmFile)
    }

    fun syncUsage(): FuncTask {
        // Uses currentIndex - 1, so with three items fetched the used count is 2; if nothing was
        // fetched it is -1.
        usage.setUsedCount(currentIndex - 1)
        return usage
    }

    /**
     * For example, a null fontName yields a single entry mapping font_name to xiaoyun.
     */
    fun getFontParams(): Map<String, String> {
        return mapOf("font_name" to (fontName ?: "xiaoyun"))
    }

    /**
     * Before start, after a failed open or after closeWriter, outputStream is null and the bytes
     * are dropped; write errors are swallowed too.
     */
    fun writeBuffer(buffer: ByteArray, start: Int, size: Int) {
        runCatching {
            outputStream?.write(buffer, start, size)
        }
    }

    fun setCallback(callback: ConvertCallback?) {
        this.callback = callback
    }

    fun setUsageEntity(usageEntity: FuncTask) {
        usage = usageEntity
    }

    // 转换完成之后, 调用此方法格式化为mp3, 写入数据库
    fun stopAndFormat() {
        // Flushing and closing before conversion ensures the converter reads the complete PCM
        // file.
        closeWriter()
        formatAudioFile()
    }

    /**
     * Usage is reported before the failure callback, and the position given at construction goes
     * back unchanged.
     */
    fun abortConversion() {
        closeWriter()
        deleteTempFile()
        TaskDispatcher.reportUsage(syncUsage())
        callback?.onConvertFailed(mEntity, position = position)
    }

    /**
     * Unlike abortConversion, leaves the stream open and the temp file in place.
     */
    fun reportFailure() {
        TaskDispatcher.reportUsage(syncUsage())
        callback?.onConvertFailed(mEntity, position = position)
    }

    // 1.修改实体信息, 入库
    private fun saveInDatabase(destFile: File) {
        // The save runs off the caller's thread. Usage and the callback fire only after the entity
        // has been persisted.
        AsyncRunner.execute(
            {
                // The creation time is taken when the save runs, not when the task was built.
                val createTime = System.currentTimeMillis()
                mEntity.setFilePath(destFile.absolutePath)
                mEntity.setCreateTime(createTime)
                RecordTransRepository.save(mEntity)
                mEntity
            },
            {
                TaskDispatcher.reportUsage(syncUsage())
                callback?.onConvertComplete(it, position = position)
            }
        )
    }

    private fun formatAudioFile() {
        // On success the MP3 target is recorded in the database. On failure or a null target, the
        // temp PCM is deleted and usage is reported as failed.
        val completeListener: (Boolean) -> Unit = { success ->
            val target = targetFile
            if (success && target != null) {
                saveInDatabase(target)
            } else {
                abortConversion()
            }
        }
        // Both paths come from the files fixed in init; the converter reports through
        // completeListener, which chooses between saving and aborting.
        val srcFilePath = tempPcmFile?.absolutePath
        val destFilePath = targetFile?.absolutePath
        AudioFormatConverter.execute(
            AudioFormatConverter.buildConvertCommand(srcFilePath, destFilePath),
            completeListener
        )
    }

    // 取一个转换项
    fun nextConvertItem(): String? {
        // Post-increment: each call returns the item at the current index and then advances it, so
        // after the last item is taken currentIndex equals the list size. Past the end getOrNull
        // yields null.
        return convertList?.getOrNull(currentIndex++)
    }

    fun hasNextItem(): Boolean {
        // With a null list the size counts as 0, so there is never a next item.
        return currentIndex < convertList?.size ?: 0
    }

    /**
     * Must run before writeBuffer, since only openOutputStream sets the stream.
     */
    fun start() {
        openOutputStream()
    }

    /**
     * Both result methods receive the position given to the constructor, -1 by default.
     */
    interface ConvertCallback {
        fun onConvertComplete(audio: RecordTransEntity?, position: Int)
        fun onProgress(percent: Float)
        fun onConvertFailed(audio: RecordTransEntity?, position: Int)
    }
}
