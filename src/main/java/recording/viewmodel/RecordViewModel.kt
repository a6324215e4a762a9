/*
 * Saves a finished recording by writing its text content to a file, converting the audio with an
 * FFmpeg command, and inserting an entity for the converted file through runBlockAsync.
 * saveRecording only reports whether the work was started. The final outcome arrives later through
 * saveResult: true after the entity insert, or false when the conversion fails. A recording flag
 * is kept in step with RecordTrailManager, which is queried once when the model is created.
 */
package recording.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.cleanup.StorageDirs
import app.channel.RecordFileFactory
import app.recording.helpers.RecordAudioHelper
import app.recording.utils.MediaHelper
import app.textfile.TextFileHelper
import app.trail.RecordTrailManager
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.dordenia.common.utils.FileUtils
import ext.runBlockAsync
import ffmpeg.FFmpegOperateManager
import java.io.File

class RecordViewModel : ViewModel() {
    private val saveResultLiveData = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> get() = saveResultLiveData

    private val recordingLiveData = MutableLiveData<Boolean>()
    val recording: LiveData<Boolean> get() = recordingLiveData

    init {
        // The callback posts each reported recording state to recording and uploads the trail for
        // the same function type.
        RecordTrailManager.queryTrailResult(
            RecordFuncType.RT_RECORDING,
            this::onRecordingChanged
        )
    }

    fun isRecording(): Boolean {
        return recordingLiveData.value == true
    }

    @Suppress("SameParameterValue")
    fun saveRecording(
        audioFile: File?,
        textContent: String?,
        toFormat: RecordAudioFormat = RecordAudioFormat.MP3
    ): Boolean {
        // A null or missing source file returns false without creating any text or audio file.
        if (audioFile != null && audioFile.exists()) {
            val parentFile = audioFile.absolutePath
            val recordType = RecordFuncType.RT_RECORDING

            val textFile = RecordFileFactory.createTextFile(
                parentFile, StorageDirs.getTextDir(), recordType
            )
            // If the text file cannot be created or written, false is returned before the
            // conversion starts, and nothing is posted to saveResult.
            if (textFile == null || !TextFileHelper.writeFile(textContent, textFile)) {
                return false
            }
            val targetFile = RecordFileFactory.createAudioFile(
                audioFile.absolutePath, StorageDirs.getAudioDir(), toFormat, recordType
            )
            if (targetFile == null) {
                return false
            }
            FFmpegOperateManager.executeCommand(
                FFmpegOperateManager.buildConvertCommand(audioFile.absolutePath, targetFile.absolutePath)
            ) {
                onConvertFinished(targetFile, textFile, audioFile, it)
            }
            return true
        }
        return false
    }

    private fun onRecordingChanged(recording: Boolean) {
        // postValue lets this callback run on any thread.
        recordingLiveData.postValue(recording)
        RecordTrailManager.uploadTrail(RecordFuncType.RT_RECORDING)
    }

    private fun onConvertFinished(audioFile: File, textFile: File, originAudioFile: File, success: Boolean) {
        if (success) {
            saveRecordingAsync(audioFile, textFile)
        } else {
            saveResultLiveData.postValue(false)
        }
        // The source audio is deleted whether the conversion succeeded or not; on success, the
        // insert uses the converted file, not the source.
        FileUtils.delete(originAudioFile)
    }

    private fun saveRecordingAsync(audioFile: File, textFile: File) {
        runBlockAsync {
            insertRecordEntity(audioFile, textFile)
        }
    }

    private fun insertRecordEntity(audioFile: File, textFile: File) {
        // One timestamp fills both createTime and updateTime, so a new entity starts with equal
        // values.
        val timestamp = System.currentTimeMillis()
        val entity = RecordAudioHelper.newEntity()
        entity.duration = MediaHelper.getMediaDuration(audioFile.absolutePath)
        entity.fileName = audioFile.name
        entity.filePath = audioFile.absolutePath
        entity.fileSize = audioFile.length()
        entity.mimeType = MediaHelper.getMimeType(audioFile.absolutePath)
        entity.createTime = timestamp
        entity.updateTime = timestamp
        entity.fileTag = 1
        entity.textPath = textFile.absolutePath
        RecordAudioHelper.insertAll(entity)
        // True is posted only after insertAll returns, so observers see success once the insert
        // call has finished.
        saveResultLiveData.postValue(true)
    }
}
