/*
 * Runs per-recording actions for a screen (speech-to-text, format conversion, rename, delete,
 * keyword search, transcript save and Word export) and reports each outcome through its own
 * LiveData. Each public action checks its inputs first and returns false when it cannot start.
 * Otherwise it hands the work to an executor, FFmpeg or a background block and returns true or the
 * starter's result, with the real outcome posted later through postValue, which may be called from
 * worker threads. Only one transcription is held at a time, since convertToText releases the
 * previous executor before creating a new one. Transcription and conversion report into the same
 * progress LiveData.
 */
package app.audio.viewmodel

import analytics.AnalyticsEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.cleanup.StorageDirs
import app.channel.RecordFileFactory
import app.recording.helpers.RecordAudioHelper
import app.recording.transcribe.AudioToTextExecutor
import app.recording.utils.MediaHelper
import app.fenvitor.RecordGenerateWordHelper
import app.textfile.TextFileHelper
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils
import ext.runBlockAsync
import ext.runBlockWithCallback
import ffmpeg.FFmpegOperateManager
import java.io.File

/**
 * 音频操作ViewModel
 */
open class BasicAudioOperatorViewModel : ViewModel() {

    /**
     * The transcription executor created by the latest convertToText call; it stays null until the
     * first call.
     */
    private var task: AudioToTextExecutor? = null

    private val progress: MutableLiveData<Float> = MutableLiveData()
    val progressLiveData: LiveData<Float>
        get() = progress
    /**
     * Exposes the same object as progressLiveData, but writable, so callers and the callbacks
     * below can push values into it.
     */
    val mutableProgress: MutableLiveData<Float>
        get() = progress

    // first:是否成功；second:音频；third:失败信息
    private val textResult: MutableLiveData<Triple<Boolean, RecordAudioEntity?, String?>> = MutableLiveData()
    val textResultLiveData: LiveData<Triple<Boolean, RecordAudioEntity?, String?>>
        get() = textResult
    /**
     * Receives both conversion failures, carrying the source record, and successes, carrying the
     * newly registered record.
     */
    private val createResult: MutableLiveData<Pair<Boolean, RecordAudioEntity?>> = MutableLiveData()
    val createResultLiveData: LiveData<Pair<Boolean, RecordAudioEntity?>>
        get() = createResult
    private val renameResult: MutableLiveData<Pair<Boolean, RecordAudioEntity?>> = MutableLiveData()
    val renameResultLiveData: LiveData<Pair<Boolean, RecordAudioEntity?>>
        get() = renameResult
    private val deleteResult: MutableLiveData<Pair<Boolean, RecordAudioEntity?>> = MutableLiveData()
    val deleteResultLiveData: LiveData<Pair<Boolean, RecordAudioEntity?>>
        get() = deleteResult
    private val searchResult: MutableLiveData<Pair<Boolean, RecordAudioEntity?>> = MutableLiveData()
    val searchResultLiveData: LiveData<Pair<Boolean, RecordAudioEntity?>>
        get() = searchResult
    private val exportDocResult: MutableLiveData<Pair<Boolean, File?>> = MutableLiveData()
    val exportDocResultLiveData: LiveData<Pair<Boolean, File?>>
        get() = exportDocResult
    private val savedText: MutableLiveData<Pair<Boolean, RecordAudioEntity?>> = MutableLiveData()
    val saveTextResult: LiveData<Pair<Boolean, RecordAudioEntity?>>
        get() = savedText

    /**
     * Releases the executor but keeps the reference, which the next convertToText overwrites.
     */
    fun cancelTask() {
        this.task?.apply {
            release()
        }
    }

    /**
     * Returns false for null input or for a record that has failed too often; otherwise it returns
     * whatever starting the executor returns, and the outcome arrives later on textResultLiveData.
     */
    fun convertToText(audio: RecordAudioEntity?, scene: RecordYunSceneData?): Boolean {
        if (audio == null || scene == null) {
            return false
        }
        if (audio.isFailedTooOften()) {
            ToastUtils.showToast("该音频无法转换，请联系客服处理~")
            return false
        }

        cancelTask()
        task = AudioToTextExecutor(audio, scene).apply {
            setCallback(object : AudioToTextExecutor.TranscribeCallback {
                override fun onProgress(progress: Float) {
                    mutableProgress.postValue(progress)
                }

                override fun onComplete(success: Boolean, textContent: String?, errorMsg: String?) {
                    // Trail and usage are uploaded on every completion, success or failure, unless
                    // fileTag is -1; the duration falls back to audio.duration when no executor is
                    // held or it reports no elapsed time.
                    if (audio.fileTag != -1) {
                        val funcType = RecordFuncType.AUDIO_TO_TEXT
                        RecordTrailManager.uploadTrail(funcType)

                        RecordUsageManager.uploadUsage(AnalyticsEvent(funcType).apply {
                            val executor = task
                            val durationMs = executor?.getExecuteElapsedTime()
                            setDurationMs(durationMs ?: audio.duration)
                        })
                    }

                    // Success with empty text takes the else branch; because success is true
                    // there, failTimes is left unchanged and a false result is posted.
                    if (success && !textContent.isNullOrEmpty()) {
                        val savedFile = RecordFileFactory.createTextFile(
                            audio.filePath,
                            StorageDirs.getTextDir(),
                            RecordFuncType.AUDIO_TO_TEXT
                        )
                        // A text file that can't be made or written is a failure: the entity and
                        // its earlier textPath are left as they were.
                        if (!TextFileHelper.writeFile(textContent, savedFile)) {
                            textResult.postValue(Triple(false, audio, null))
                            return
                        }
                        audio.textPath = savedFile?.absolutePath
                        RecordAudioHelper.insertAll(audio)
                        textResult.postValue(Triple(true, audio, null))
                    } else {
                        // failTimes grows only on a failure that carries no error message, so a
                        // record at 2 goes to 3 and is stored again, which isFailedTooOften above
                        // can later read.
                        if (!success && errorMsg.isNullOrEmpty()) {
                            audio.failTimes += 1
                            RecordAudioHelper.insertAll(audio)
                        }
                        textResult.postValue(Triple(false, audio, errorMsg))
                    }
                }
            })
        }

        return task?.start() ?: false
    }

    /**
     * Returns true once the FFmpeg job is handed off; a missing path or an output file that can't
     * be created returns false without posting anything.
     */
    fun formatAudio(audio: RecordAudioEntity?, toFormat: RecordAudioFormat): Boolean {
        if (audio == null) {
            return false
        }
        val filePath = audio.filePath ?: return false

        val outputFile = RecordFileFactory.createAudioFile(
            filePath,
            StorageDirs.getConvertDir(),
            toFormat,
            RecordFuncType.AUDIO_FORMAT
        ) ?: return false

        val cmd = FFmpegOperateManager.buildConvertCommand(filePath, outputFile.absolutePath)
        // The success flag chooses between registering the converted file and posting a failure
        // with the source record; progress values go to the shared progress LiveData.
        FFmpegOperateManager.executeWithProgress(cmd, audio.duration, {
            if (it) {
                registerConvertedFile(outputFile)
            } else {
                createResult.postValue(Pair(false, audio))
            }
        }, {
            mutableProgress.postValue(it)
        })
        return true
    }

    /**
     * Builds a new record for the converted file in the background, reading duration and mime type
     * from the file itself, stamping creation and update with the same time and tagging it 8, then
     * stores and posts it.
     */
    private fun registerConvertedFile(audioFile: File) {
        runBlockAsync {
            val curTime = System.currentTimeMillis()
            val entity = RecordAudioHelper.newEntity().apply {
                duration = MediaHelper.getMediaDuration(audioFile.absolutePath)
                fileName = audioFile.name
                filePath = audioFile.absolutePath
                fileSize = audioFile.length()
                mimeType = MediaHelper.getMimeType(audioFile.absolutePath)
                createTime = curTime
                updateTime = curTime
                fileTag = 8
            }
            RecordAudioHelper.insertAll(entity)
            createResult.postValue(Pair(true, entity))
        }
    }

    /**
     * The file is renamed inside its own directory to newName plus the extension reported for the
     * old path.
     */
    fun renameAudio(audio: RecordAudioEntity?, newName: String): Boolean {
        if (audio == null || audio.filePath.isNullOrEmpty()) {
            return false
        }
        runBlockWithCallback({
            val audioPath = audio.filePath
            // Checked again because filePath is read anew when the background block actually runs.
            if (audioPath.isNullOrEmpty()) {
                return@runBlockWithCallback false
            }
            val tmpFile = File(audioPath)
            val tmpDir = tmpFile.parentFile
            val ext = MediaHelper.getFileExtension(audioPath)
            if (ext.isNullOrEmpty()) {
                return@runBlockWithCallback false
            }

            val newFileName = newName + ext
            val renameResult = FileUtils.rename(tmpFile, newFileName)
            if (!renameResult) {
                return@runBlockWithCallback false
            }

            // The record's name and path change only after the file rename succeeds, so a failed
            // rename leaves both the record and the disk untouched.
            audio.apply {
                fileName = newFileName
                filePath = File(tmpDir, newFileName).absolutePath
            }
            RecordAudioHelper.insertAll(audio)
            true
        }, {
            // A null block result is treated as failure.
            renameResult.postValue(Pair(it ?: false, audio))
        })
        return true
    }

    /**
     * Writes the edited transcript over the record's text file. False when the record has no text
     * file yet; the outcome of the write arrives through saveTextResult.
     */
    fun saveText(audio: RecordAudioEntity?, content: String?): Boolean {
        val textPath = audio?.textPath
        // Only null content is rejected; an empty string is still written.
        if (textPath.isNullOrEmpty() || content == null) {
            return false
        }
        runBlockWithCallback({
            TextFileHelper.writeFileByPath(content, textPath)
        }, {
            savedText.postValue(Pair(it ?: false, audio))
        })
        return true
    }

    fun deleteAudio(audio: RecordAudioEntity?): Boolean {
        if (audio == null) {
            return false
        }
        // The block always yields true, so the posted flag reflects finishing the delete call
        // rather than any status it returns.
        runBlockWithCallback({
            RecordAudioHelper.delete(audio)
            true
        }, {
            deleteResult.postValue(Pair(it ?: false, audio))
        })
        return true
    }

    fun searchAudio(audio: RecordAudioEntity?, keyword: String?): Boolean {
        if (audio == null || keyword.isNullOrEmpty()) {
            return false
        }
        runBlockWithCallback({
            // textPath may be null here; it is passed to containsKeyword unchanged.
            val textPath = audio.textPath
            TextFileHelper.containsKeyword(keyword, textPath)
        }, {
            searchResult.postValue(Pair(it ?: false, audio))
        })
        return true
    }

    /**
     * Reads the text file on the calling thread; returns false when it is missing or empty,
     * otherwise generate()'s result, with the document itself posted on exportDocResultLiveData.
     */
    fun exportToDocx(textPath: String?): Boolean {
        if (textPath.isNullOrEmpty()) {
            return false
        }
        val content = TextFileHelper.readFileTextByPath(textPath)
        if (content.isNullOrEmpty()) {
            return false
        }

        val textFile = File(textPath)
        // The document takes the text file's base name, so /x/notes.txt becomes notes.docx in the
        // docx directory.
        val filename = textFile.nameWithoutExtension
        return RecordGenerateWordHelper(
            content,
            buildExportFile(filename),
            object : RecordGenerateWordHelper.Callback {
                override fun onComplete(success: Boolean, wordFile: File?) {
                    exportDocResult.postValue(Pair(success, wordFile))
                }
            }
        ).generate()
    }

    private fun buildExportFile(filename: String?): File {
        val docDir = StorageDirs.getDocxDir()
        // Falls back to export_text.docx when no name is available.
        return File(docDir, (if (filename.isNullOrEmpty()) "export_text" else filename) + ".docx")
    }

    /**
     * Releases any transcription still held when the ViewModel is cleared.
     */
    override fun onCleared() {
        cancelTask()
    }
}
