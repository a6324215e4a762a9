/*
 * Runs file and database operations on recorded audio: speech-to-text, format conversion,
 * renaming, saving edited text, DOCX export and deletion. Each start or export method checks its
 * input on the calling thread and returns whether work was launched. A true result does not mean
 * the work succeeded; the outcome arrives later through one of the LiveData fields. Speech-to-text
 * and format conversion both post to one shared progress stream. Only the latest text-conversion
 * executor is kept, and it is cancelled when a new conversion starts or when the ViewModel is
 * cleared.
 */
package com.zalnevan.recording.module.audiofuc.vmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import funcstat.RecordFuncTracker
import funcstat.TaskDispatcher
import functask.FuncTask
import com.zalnevan.recording.home.helper.AudioFileHelper
import com.zalnevan.recording.module.audiofuc.atotext.helper.RecordAudioToTextExecutor
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.storefile.AppStorage
import com.dordenia.common.utils.ToastUtils
import app.recording.helpers.RecordAudioHelper
import ffmpeg.AudioFormatConverter
import java.io.File
import docx.DocxExporter
import ta.AsyncRunner
import mediainfo.AudioFileInfoUtils
import textfile.TextFileWriter

open class BasicAudioOperatorViewModel : ViewModel() {

    /**
     * Both text conversion and format conversion post here, so an observer cannot tell which job a
     * value came from.
     */
    private val progressState = MutableLiveData<Float>()

    /**
     * Holds the success flag, the entity and the executor's message; the message is null on
     * success and when no output file could be created.
     */
    private val audioToTextState = MutableLiveData<Triple<Boolean, RecordAudioEntity, String?>>()
    private val formatState = MutableLiveData<Pair<Boolean, RecordAudioEntity>>()
    private val renameState = MutableLiveData<Pair<Boolean, RecordAudioEntity>>()
    private val deleteState = MutableLiveData<Pair<Boolean, RecordAudioEntity>>()
    private val editSaveState = MutableLiveData<Pair<Boolean, RecordAudioEntity>>()
    /**
     * Carries the DOCX export result; the file may be null when export fails.
     */
    private val shareState = MutableLiveData<Pair<Boolean, File?>>()

    /**
     * Only the most recent executor is held, and each call to startToTextAudio replaces it.
     */
    private var audioToTextExecutor: RecordAudioToTextExecutor? = null

    /**
     * 转换文字
     *
     * @param audio 音频实体对象
     */
    fun startToTextAudio(audio: RecordAudioEntity?, sceneData: RecordYunSceneData?): Boolean {
        // Early false returns post nothing, so observers get an update only after the executor has
        // been started.
        if (audio == null || sceneData == null) {
            return false
        }
        if (audio.isTextDisabled()) {
            ToastUtils.show("该音频无法转换，请联系客服处理~")
            return false
        }

        // 取消未完成的转换到文字任务
        cancelAudioToText()

        // The callback closes over this same audio instance, so textPath and retryCount are
        // written onto the caller's entity.
        audioToTextExecutor = RecordAudioToTextExecutor(audio, sceneData)
        audioToTextExecutor!!.setCallback(object : RecordAudioToTextExecutor.Callback {
            override fun onProgress(progress: Float) {
                progressState.postValue(progress)
            }

            override fun onFinished(success: Boolean, text: String?, message: String?) {
                // Tracking and task dispatch run for both success and failure, and are skipped
                // only when textStatus equals -1.
                if (audio.textStatus != -1) {
                    RecordFuncTracker.track(RecordFuncType.AUDIO_TO_TEXT)
                    TaskDispatcher.dispatch(
                        FuncTask(RecordFuncType.AUDIO_TO_TEXT).also {
                            // The executor is read from the field when the callback runs; the
                            // title is used when the field or its task id is null.
                            it.targetId = audioToTextExecutor?.getTaskId() ?: audio.title
                        }
                    )
                }
                // A success with null or empty text falls to the failure branch and posts the
                // executor's message.
                if (success && !text.isNullOrEmpty()) {
                    val filePath = audio.filePath
                    val outputFolderPath = AppStorage.getTextDir()
                    // The output file is derived from the audio's path and placed in the text
                    // directory.
                    val newFile = AudioFileHelper.newAudioFile(filePath, outputFolderPath, RecordFuncType.AUDIO_TO_TEXT)
                    if (newFile == null) {
                        audioToTextState.postValue(Triple(false, audio, null))
                        return
                    }
                    TextFileWriter.writeText(text, newFile)
                    // newFile is non-null here, so textPath points at the written text file
                    // before the entity is saved and success is posted.
                    audio.textPath = newFile?.absolutePath
                    RecordAudioHelper.save(audio)
                    audioToTextState.postValue(Triple(true, audio, null))
                } else {
                    // The retry count grows only for failures without a message, for example from
                    // 2 to 3 before saving; failures with a message leave it unchanged.
                    if (!success && message.isNullOrEmpty()) {
                        // 记录转换错误次数
                        audio.retryCount += 1
                        RecordAudioHelper.save(audio)
                    }
                    audioToTextState.postValue(Triple(false, audio, message))
                }
            }
        })
        // Returns the executor's own start result; the field was just assigned, so the false
        // fallback applies only if it is cleared concurrently.
        return audioToTextExecutor?.start() ?: false
    }

    /**
     * 转换格式
     *
     * @param audio        音频实体对象
     * @param toFormat    转到指定类型
     */
    fun startToFormatAudio(audio: RecordAudioEntity?, toFormat: RecordAudioFormat): Boolean {
        audio ?: return false
        val sourcePath = audio.filePath ?: return false
        // A null destination means no file could be prepared, and the method returns false without
        // posting anything.
        val destFile = AudioFileHelper.newFormatFile(sourcePath, AppStorage.getAudioDir(), toFormat, RecordFuncType.AUDIO_FORMAT)
        destFile ?: return false

        // 运行FFmpeg转换任务
        val task = AudioFormatConverter.createTask(sourcePath, destFile.absolutePath)
        // On success a new entity is stored for the converted file and the source entity is left
        // untouched; on failure the source entity is posted.
        AudioFormatConverter.convert(task, audio.title, { success ->
            if (success) {
                // 保存数据到数据库
                saveInDatabaseAfterFFmpeg(destFile)
            } else {
                formatState.postValue(Pair(false, audio))
            }
        }) { progress ->
            progressState.postValue(progress)
        }
        // True only means the conversion task was handed to the converter.
        return true
    }

    /**
     * Runs in the background because it reads duration and bit rate from the finished file and
     * writes to the database.
     */
    private fun saveInDatabaseAfterFFmpeg(destFile: File) {
        AsyncRunner.runInBackground {
            // One timestamp is used for both createTime and updateTime, so a fresh entity shows
            // the two as equal.
            val createTime = System.currentTimeMillis()
            val entity = RecordAudioHelper.newEntity().apply {
                duration = AudioFileInfoUtils.readDuration(destFile.absolutePath)
                fileName = destFile.name
                filePath = destFile.absolutePath
                fileSize = destFile.length()
                bitRate = AudioFileInfoUtils.readBitRate(destFile.absolutePath)
                this.createTime = createTime
                updateTime = createTime
                status = 8
            }
            RecordAudioHelper.save(entity)
            // Observers receive the newly created entity, not the one that was converted.
            formatState.postValue(Pair(true, entity))
        }
    }

    /**
     * 重命名
     *
     * @param audio        音频实体对象
     * @param newName    新的文件名称
     */
    fun startToRenameAudio(audio: RecordAudioEntity?, newName: String): Boolean {
        if (audio == null || audio.filePath.isNullOrEmpty()) {
            return false
        }
        AsyncRunner.runWithCallback({
            val sourceFile = File(audio.filePath!!)
            val changeTime = System.currentTimeMillis()
            audio.apply {
                // The title drops the extension, so a newName of "memo.mp3" gives the title "memo"
                // and the fileName "memo.mp3".
                title = File(newName).nameWithoutExtension
                fileName = newName
                updateTime = changeTime
            }
            // 修改文件名称
            if (sourceFile.exists()) {
                // The renamed file stays in the same folder, and newName is used exactly as given.
                val targetFile = File(sourceFile.parent, newName)
                val moveSuccessful = sourceFile.renameTo(targetFile)
                if (!moveSuccessful) {
                    // 文件重命名失败
                    return@runWithCallback false
                }
                audio.filePath = targetFile.absolutePath
            }
            RecordAudioHelper.save(audio)
            true
        }) { success ->
            renameState.postValue(Pair(success ?: false, audio))
        }
        return true
    }

    fun startToSaveEdit(audio: RecordAudioEntity?, editText: String?): Boolean {
        // An empty edit is rejected immediately, so saving never writes an empty edited file.
        if (audio == null || editText.isNullOrEmpty()) {
            return false
        }
        AsyncRunner.runWithCallback({
            val textPath = audio.textPath
            // An edit can be saved only when a transcription file already exists on disk.
            if (textPath.isNullOrEmpty() || !File(textPath).exists()) {
                // 原文件为空或不存在，不允许执行该操作
                return@runWithCallback false
            }

            // 编辑文件路径
            val editFolder = AppStorage.getEditedDir()
            val filePath = audio.filePath
            // The edited copy is named from the audio's path and stored in the edited directory;
            // the original text file is left as it is.
            val editFile = AudioFileHelper.newAudioFile(filePath, editFolder, RecordFuncType.EDIT_TEXT)
            if (editFile == null) {
                // 创建编辑文件失败
                return@runWithCallback false
            }

            TextFileWriter.writeText(editText, editFile)

            // 更新数据库内容
            audio.editTextPath = editFile.absolutePath
            RecordAudioHelper.save(audio)
            true
        }) { success ->
            editSaveState.postValue(Pair(success ?: false, audio))
        }
        return true
    }

    /**
     * 导出为DOCX文件
     *
     * @param textPath        文本文件路径
     */
    fun exportToDocx(textPath: String?): Boolean {
        if (textPath.isNullOrEmpty()) {
            return false
        }
        // Reads the text on the calling thread before any export starts.
        val text = TextFileWriter.readText(textPath)
        if (text.isNullOrEmpty()) {
            return false
        }
        val textName = File(textPath).nameWithoutExtension
        // The boolean returned is export()'s own result; the file outcome is posted to shareState
        // through the callback.
        return DocxExporter(text, getExportDocxFile(textName), object : DocxExporter.TranslateResultCallback {
            override fun onResult(success: Boolean, file: File?) {
                shareState.postValue(Pair(success, file))
            }
        }).export()
    }

    /**
     * A null or empty name gives "export_text.docx", and "meeting" gives "meeting.docx", both in
     * the export directory.
     */
    fun getExportDocxFile(nameWithoutExtension: String?): File {
        val exportFolder = AppStorage.getExportDir()
        val exportName = if (nameWithoutExtension.isNullOrEmpty()) "export_text" else nameWithoutExtension
        return File(exportFolder, "$exportName.docx")
    }

    fun startToDeleteAudio(audio: RecordAudioEntity?): Boolean {
        if (audio == null) {
            return false
        }
        AsyncRunner.runWithCallback({
            // The database row is removed before the files, and the File.delete results are not
            // checked, so the block returns true whether or not the files existed.
            RecordAudioHelper.delete(audio)
            audio.filePath?.let { File(it).delete() }
            audio.textPath?.let { File(it).delete() }
            audio.editTextPath?.let { File(it).delete() }
            true
        }) { success ->
            deleteState.postValue(Pair(success ?: false, audio))
        }
        return true
    }

    /**
     * Only the text conversion is cancelled here; format, rename, edit and delete jobs keep
     * running.
     */
    override fun onCleared() {
        cancelAudioToText()
    }

    fun getProgressState(): LiveData<Float> {
        return progressState
    }

    fun getDeleteState(): LiveData<Pair<Boolean, RecordAudioEntity>> {
        return deleteState
    }

    fun getEditSaveState(): LiveData<Pair<Boolean, RecordAudioEntity>> {
        return editSaveState
    }

    fun getFormatState(): LiveData<Pair<Boolean, RecordAudioEntity>> {
        return formatState
    }

    fun getRenameState(): LiveData<Pair<Boolean, RecordAudioEntity>> {
        return renameState
    }

    fun getAudioToTextState(): LiveData<Triple<Boolean, RecordAudioEntity, String?>> {
        return audioToTextState
    }

    /**
     * Gives callers write access to the shared progress stream, for example to reset it between
     * jobs.
     */
    fun getMutableProgressState(): MutableLiveData<Float> {
        return progressState
    }

    fun getShareState(): LiveData<Pair<Boolean, File?>> {
        return shareState
    }

    /**
     * Does nothing when no conversion has been started.
     */
    fun cancelAudioToText() {
        audioToTextExecutor?.cancel()
    }
}
