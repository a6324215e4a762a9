/*
 * Drives one trim. cutAudio creates the output file in the record directory and starts an FFmpeg
 * trim whose callback goes to onSaveCheckResult. On success the file goes to saveInBackground,
 * which inserts a record entity, uploads the trail and posts true to saveResult; on failure false
 * is posted. Separately, construction asks RecordTrailManager for the AUDIO_CUT trail result and
 * exposes it as cutFinished.
 */
package app.albetia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.cleanup.StorageDirs
import app.channel.MediaFormatHelper
import app.channel.RecordFileFactory
import app.recording.helpers.RecordAudioHelper
import app.recording.utils.MediaHelper
import app.trail.RecordTrailManager
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import ffmpeg.FFmpegOperateManager
import ext.runBlockAsync
import java.io.File

/**
 * Trims a chosen audio file with FFmpeg into the record directory, then stores the result as a new
 * record entry; outcomes are reported through LiveData.
 */
class AudioCutViewModel : ViewModel() {

    /**
     * Holds the trail query result posted from init, not the outcome of any trim.
     */
    private val _cutFinished = MutableLiveData<Boolean>()

    /**
     * False when the trim fails; true only after the new entity has been inserted.
     */
    private val _saveResult = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> get() = _saveResult


    val cutFinished: LiveData<Boolean> get() = _cutFinished

    init {
        // The trail query result is posted, not set, so the callback may arrive on any thread.
        RecordTrailManager.queryTrailResult(RecordFuncType.AUDIO_CUT, this::onCutFinishedEvent)
    }

    private fun onCutFinishedEvent(isCancel: Boolean) {
        _cutFinished.postValue(isCancel)
    }

    /**
     * Reads the last posted value; it stays false until a posted value has actually been delivered
     * to the main thread.
     */
    fun isCutFinished(): Boolean {
        val value = _cutFinished.value

        return value == true

    }

    /**
     * Public, so a caller can store an existing file as a cut record without running FFmpeg.
     */
    fun saveInBackground(destFile: File) {
        runBlockAsync {
            saveCutAudio(destFile)
        }
    }

    /**
     * Runs off the main thread, which is why results go out through postValue.
     */
    private fun saveCutAudio(destFile: File) {
        val currentTime = System.currentTimeMillis()
        val newEntity = RecordAudioHelper.newEntity()
        // Duration, size and MIME type are all read from the output file, so it must be complete
        // on disk before this runs.
        newEntity.let { entity ->
            entity.duration = MediaHelper.getMediaDuration(destFile.absolutePath)
            entity.fileName = destFile.name
            entity.filePath = destFile.absolutePath
            entity.fileSize = destFile.length()
            entity.mimeType = MediaHelper.getMimeType(destFile.absolutePath)
            entity.createTime = currentTime
            entity.updateTime = currentTime
            // Marks the entry as produced by the cut function; other values of this tag are not
            // handled here.
            entity.fileTag = 4
        }

        // insertAll takes a vararg, so the one entity is wrapped in an array and spread.
        val entityArray = arrayOf(newEntity)
        // The trail upload happens only after the insert, so a failed insert never counts a use.
        RecordAudioHelper.insertAll(*entityArray)
        RecordTrailManager.uploadTrail(RecordFuncType.AUDIO_CUT)
        _saveResult.postValue(true)
    }

    /**
     * FFmpeg completion callback: a failed trim skips the database insert and reports false
     * straight away.
     */
    private fun onSaveCheckResult(destFile: File, success: Boolean) {
        if (success) {
            saveInBackground(destFile)
        } else {
            _saveResult.postValue(false)
        }
    }

    /**
     * Returns true once the trim has been started, not when it finishes; the save outcome arrives
     * later through saveResult.
     */
    fun cutAudio(inputPath: String?, startTime: Long, endTime: Long): Boolean {
        // Null or empty paths return false before any file is created.
        if (inputPath.isNullOrEmpty()) {
            return false
        }
        val format = MediaFormatHelper.findAudioFormat(inputPath)
        // A null result from the factory means there is no output file, so false is returned and
        // no command runs.
        val file = RecordFileFactory.createAudioFile(
            inputPath,
            StorageDirs.getRecordDir(),
            format,
            RecordFuncType.AUDIO_CUT
        ) ?: return false
        // FFmpeg writes to this absolute path, and the same File object is passed to the callback
        // so the stored entity points at it.
        val outputFile = file.absolutePath
        // Only FLAC is encoded again; every other source format keeps its stream as it is.
        val dstIsAac = format != RecordAudioFormat.FLAC

        // startTime and endTime go into the trim command as given. For a FLAC source dstIsAac is
        // false, so copyCodec is false; for any other format it is true.
        FFmpegOperateManager.executeCommand(
            FFmpegOperateManager.buildTrimCommand(
                inputPath,
                startTime,
                endTime,
                outputFile,
                copyCodec = dstIsAac
            ),
            { success: Boolean ->
                onSaveCheckResult(file, success)
            }
        )
        return true
    }

}
