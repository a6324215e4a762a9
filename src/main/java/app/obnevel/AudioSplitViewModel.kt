/*
 * Splits one recording into two files with FFmpeg, then stores both as record entries. splitAudio
 * creates both output files in the cache directory and runs the split command, whose callback
 * reaches handleSplitResult. On success both files go to startSplit, whose background block
 * inserts two entities, uploads the AUDIO_SPLIT trail and posts true to splitDone; on failure
 * false is posted. Separately, construction asks RecordTrailManager for the AUDIO_SPLIT trail
 * result and exposes it as splitEnabled.
 */
package app.obnevel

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
import ext.runBlockAsync
import ffmpeg.FFmpegOperateManager
import java.io.File

class AudioSplitViewModel : ViewModel() {
    /**
     * Posted false when the FFmpeg command fails and true after both rows are inserted; nothing is
     * posted when splitAudio returns false.
     */
    private val _splitDone: MutableLiveData<Boolean> = MutableLiveData()
    private val _splitEnabled: MutableLiveData<Boolean> = MutableLiveData()

    val splitDone: LiveData<Boolean>
        get() = _splitDone
    val splitEnabled: LiveData<Boolean>
        get() = _splitEnabled


    init {
        RecordTrailManager.queryTrailResult(
            funcType = RecordFuncType.AUDIO_SPLIT,
            complete = this::setSplitEnabled
        )
    }

    /**
     * postValue lets the trail callback come from any thread.
     */
    private fun setSplitEnabled(enabled: Boolean) {
        _splitEnabled.postValue(enabled)
    }

    fun isSplitEnabled(): Boolean {
        // This reads the last value delivered on the main thread; a value still queued by
        // postValue is not yet seen, and before the trail query answers this returns false.
        return _splitEnabled.value == true
    }

    /**
     * Public, so two existing files can be stored as split records without running FFmpeg; the
     * work runs inside runBlockAsync.
     */
    fun startSplit(firstFile: File, secondFile: File) {
        runBlockAsync(
            block = {
                this.insertSplitEntities(
                    firstFile = firstFile,
                    secondFile = secondFile
                )
            }
        )
    }

    private fun insertSplitEntities(firstFile: File, secondFile: File) {
        // Both entities share one timestamp so the two halves have the same create and update
        // time.
        val now = System.currentTimeMillis()
        // Duration, size and MIME type are read from the files themselves, so both must be
        // complete on disk before this block runs.
        val firstEntity = RecordAudioHelper.newEntity().apply {
            duration = MediaHelper.getMediaDuration(firstFile.absolutePath)
            fileName = firstFile.name
            filePath = firstFile.absolutePath
            fileSize = firstFile.length()
            mimeType = MediaHelper.getMimeType(firstFile.absolutePath)
            createTime = now
            updateTime = now
            // Both halves carry the same file tag.
            fileTag = 5
        }
        val secondEntity = RecordAudioHelper.newEntity().apply {
            duration = MediaHelper.getMediaDuration(secondFile.absolutePath)
            fileName = secondFile.name
            filePath = secondFile.absolutePath
            fileSize = secondFile.length()
            mimeType = MediaHelper.getMimeType(secondFile.absolutePath)
            createTime = now
            updateTime = now
            fileTag = 5
        }
        // Both rows are inserted in one call, and the trail is uploaded and done posted only after
        // the insert returns.
        RecordAudioHelper.insertAll(firstEntity, secondEntity)
        RecordTrailManager.uploadTrail(funcType = RecordFuncType.AUDIO_SPLIT)
        _splitDone.postValue(true)
    }

    /**
     * The success flag decides between storing both halves and reporting failure; neither output
     * file is removed on failure.
     */
    private fun handleSplitResult(firstFile: File, secondFile: File, success: Boolean) {
        if (success) {
            this.startSplit(firstFile, secondFile)
        } else {
            _splitDone.postValue(false)
        }
    }

    fun splitAudio(filePath: String?, startMs: Long, endMs: Long): Boolean {
        val sourcePath = filePath
        if (sourcePath.isNullOrEmpty()) {
            return false
        }
        val format = MediaFormatHelper.findAudioFormat(sourcePath)
        // Unlike the cut flow, both halves are written to the cache directory, and the stored
        // entities point there.
        val saveDir = StorageDirs.getCacheDir()
        val funcType = RecordFuncType.AUDIO_SPLIT
        // Both files come from the same source, directory, format and function type; only the
        // trailing 1 and 2 differ.
        val firstFile = RecordFileFactory.createAudioFile(
            sourcePath,
            saveDir,
            format,
            funcType,
            1
        )
        val secondFile = RecordFileFactory.createAudioFile(
            sourcePath,
            saveDir,
            format,
            funcType,
            2
        )
        // Both output files must be created before any command runs; otherwise nothing is started
        // and false is returned.
        if (firstFile == null || secondFile == null) {
            return false
        }
        // The first file is given as dstPathPrefix and the second as dstPathSuffix, and startMs
        // and endMs go in as given. codecCopy is false for a FLAC source and true for any other
        // format.
        val command = FFmpegOperateManager.buildSplitCommand(
            srcPath = sourcePath,
            splitStartMs = startMs,
            splitEndMs = endMs,
            dstPathPrefix = firstFile.absolutePath,
            dstPathSuffix = secondFile.absolutePath,
            codecCopy = format != RecordAudioFormat.FLAC
        )
        // The callback only records the result; on success the database inserts run on a
        // background block, and splitDone becomes true only after they finish.
        FFmpegOperateManager.executeCommand(command) { success ->
            handleSplitResult(
                firstFile = firstFile,
                secondFile = secondFile,
                success = success
            )
        }
        // True means only that the command was started; the outcome arrives later through
        // splitDone.
        return true
    }

}
