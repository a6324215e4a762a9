/*
 * Backs a simultaneous translation screen through three LiveData streams. translate sends text to
 * RecordingApi and posts the result, or null, into transResult. init asks RecordTrailManager
 * whether the feature is open and posts the answer into enabled. processRecording writes the
 * recognized and translated text to files, then converts the audio with FFmpeg. onMergeFinished
 * then either stores an entity through saveAsync and deletes the source recording, or deletes both
 * text files and posts null into audioEntity.
 */
package app.simultaneous

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel.RecordFileFactory
import app.cache.cleanup.StorageDirs
import app.recording.helpers.RecordAudioHelper
import app.recording.utils.MediaHelper
import app.textfile.TextFileHelper
import app.trail.RecordTrailManager
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.remoted.objects.RecordBaiTransResult
import com.dordenia.common.utils.FileUtils
import ext.runBlockAsync
import ffmpeg.FFmpegOperateManager
import java.io.File
import recording.api.RecordingApi
import recording.api.ResultCallback

/**
 * 同声翻译 ViewModel：
 *  - 翻译文本
 *  - 同声翻译开关查询
 *  - 录音音频转换 + 文件保存 + 数据库入库
 */
class SimultaneousTransViewModel : ViewModel() {

    val transResult = MutableLiveData<RecordBaiTransResult?>()

    val audioEntity = MutableLiveData<RecordAudioEntity?>()

    /** 同声翻译开关查询结果 */
    private val enabled = MutableLiveData<Boolean?>()

    /**
     * The lambda parameter shadows the enabled field, which is why onSwitchChanged writes through
     * this.enabled. Each callback posts the value and uploads a trail.
     */
    init {
        RecordTrailManager.queryTrailResult(RecordFuncType.SIMULTANEOUS) { enabled ->
            onSwitchChanged(enabled)
        }
    }

    private fun onSwitchChanged(enabled: Boolean) {
        // postValue is used rather than setValue because the callback thread is not fixed here.
        this.enabled.postValue(enabled)
        RecordTrailManager.uploadTrail(RecordFuncType.SIMULTANEOUS)
    }

    /** 音频转换结束：成功则异步写入数据库并删除原始录音文件，失败则删除文本文件并回写 null */
    private fun onMergeFinished(
        outputAudio: File,
        textFile: File,
        transFile: File,
        sourceFile: File,
        success: Boolean
    ) {
        if (success) {
            saveAsync(outputAudio, textFile, transFile)
            // The source recording is deleted only after a successful conversion; a failed one keeps it.
            FileUtils.delete(sourceFile)
        } else {
            FileUtils.delete(textFile)
            FileUtils.delete(transFile)
            audioEntity.postValue(null)
        }
    }

    //--------------------------------------------------------------------------
    // 对外 API
    //--------------------------------------------------------------------------

    /* 翻译文本，结果回写到 transResult LiveData */
    fun translate(content: String?, fromLang: RecordLanguageData?, toLang: RecordLanguageData?) {
        // Missing input posts null, which is the same signal observers get for a failed request.
        if (content.isNullOrEmpty() || fromLang == null || toLang == null) {
            transResult.postValue(null)
            return
        }
        RecordingApi.translateText(
            content,
            fromLang.code,
            toLang.code,
            object : ResultCallback<RecordBaiTransResult> {
                override fun onSuccess(data: RecordBaiTransResult) {
                    transResult.postValue(data)
                }

                override fun onFailure(code: Int, msg: String?) {
                    transResult.postValue(null)
                }
            }
        )
    }

    fun getAudioEntityData(): LiveData<RecordAudioEntity?> {
        return audioEntity
    }

    fun getEnabledData(): LiveData<Boolean?> {
        return enabled
    }

    fun getTransResultData(): LiveData<RecordBaiTransResult?> {
        return transResult
    }

    /**
     * 同声翻译开关是否开放：仅当查询结果为 true 时返回 true。
     */
    fun isEnabled(): Boolean {
        // A value not yet answered (null) counts as false.
        return enabled.value == true
    }

    //--------------------------------------------------------------------------
    // 录音合并 + 入库
    //--------------------------------------------------------------------------

    fun saveAsync(outputAudio: File, textFile: File, transFile: File) {
        // Observers see the result only through audioEntity, which saveAudioEntity posts when it
        // finishes.
        runBlockAsync {
            saveAudioEntity(outputAudio, textFile, transFile)
        }
    }

    private fun saveAudioEntity(audioFile: File, txtFile: File, transFile: File) {
        // A single timestamp keeps createTime and updateTime equal on a new entity.
        val time = System.currentTimeMillis()
        val entity = RecordAudioHelper.newEntity()
        entity.duration = MediaHelper.getMediaDuration(audioFile.absolutePath)
        entity.fileName = audioFile.name
        entity.filePath = audioFile.absolutePath
        entity.fileSize = audioFile.length()
        entity.mimeType = MediaHelper.getMimeType(audioFile.absolutePath)
        entity.createTime = time
        entity.updateTime = time
        entity.fileTag = 16                                              // 同声翻译 tag
        entity.textPath = txtFile.absolutePath                           // 录音转文本
        entity.transPath = transFile.absolutePath                        // 文本翻译
        // The insert comes before the post, so observers receive an entity that is already stored.
        RecordAudioHelper.insertAll(entity)
        audioEntity.postValue(entity)
    }

    /**
     * 使用最终识别文本 + 翻译文本，把录音转换为 `toFormat`，并跟文本文件一起归档。
     *
     * @return true 表示已启动异步转换。
     */
    fun processRecording(
        audioFile: File?,
        originalText: String?,
        transText: String?,
        toFormat : RecordAudioFormat=RecordAudioFormat.MP3
    ): Boolean {
        // For a null or missing recording it returns false before any file is created.
        if (audioFile == null || !audioFile.exists()) {
            return false
        }
        val textFile = RecordFileFactory
            .createTextFile(audioFile.absolutePath, StorageDirs.getRecordDir(), RecordFuncType.SIMULTANEOUS)
            ?: return false
        if (!TextFileHelper.writeFile(originalText, textFile)) {
            return false
        }
        val transFile = RecordFileFactory
            .createTransTextFile(audioFile.absolutePath, StorageDirs.getRecordDir(), RecordFuncType.SIMULTANEOUS)
            ?: run {
                FileUtils.delete(textFile)
                return false
            }
        if (!TextFileHelper.writeFile(transText, transFile)) {
            FileUtils.delete(textFile)
            return false
        }
        // Converted audio goes into the convert directory, while both text files go into the
        // record directory.
        val outputAudio = RecordFileFactory
            .createAudioFile(audioFile.absolutePath, StorageDirs.getConvertDir(), toFormat, RecordFuncType.SIMULTANEOUS)
            ?: return false
        val command = FFmpegOperateManager.buildConvertCommand(audioFile.absolutePath, outputAudio.absolutePath)
        // It returns true once conversion has started. The outcome arrives later through
        // audioEntity: an entity on success, or null on failure.
        FFmpegOperateManager.executeCommand(command) { success ->
            onMergeFinished(outputAudio, textFile, transFile, audioFile, success)
        }
        return true
    }
}
