/*
 * Collects the synthesized speech for a translated record into a temporary .pcm file, segment by
 * segment, then converts that file into the output file made with the MP3 format and stores its
 * path on the record. The text in entity.trans is split into segments once, when the task is
 * built. A driver then takes the segments one at a time with nextSegmentText, opens the stream at
 * the start of each segment and feeds bytes through writeChunk. stop closes the stream and hands
 * the temp file to FFmpegOperateManager. On success the entity is updated, saved through
 * RecordTransHelper and passed to onSuccess; every failure goes through cancelConvert.
 */
package melvarel.convert

import analytics.AnalyticsEvent
import app.cache.cleanup.StorageDirs
import app.channel.RecordFileFactory
import app.recording.helpers.RecordTransHelper
import app.trail.RecordUsageManager
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordTransEntity
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.IoUtils
import ta.AsyncRunner.runAsync
import ffmpeg.FFmpegOperateManager
import ssml.SsmlHelper
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class RecordAudioTranslateConvertTask(
    val entity: RecordTransEntity,
    val speaker: String?,
    val taskId: Int = -1
) {
    interface ConvertCallback {

        fun onProgress(progress: Float)

        fun onSuccess(entity: RecordTransEntity?, id: Int)

        fun onFailure(entity: RecordTransEntity?, id: Int)

    }

    /**
     * Fixed once when the task is built and used only in the temp file name, so openFileStream,
     * writeChunk and mergeFiles all work on the same path for the task's whole life.
     */
    private val timestamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date(System.currentTimeMillis()))

    /**
     * Counts the segments handed out by nextSegmentText; hasMoreSegments and getUsage read it, so
     * it also records how far speaking got.
     */
    private var segmentIndex = 0

    var callback: ConvertCallback? = null

    /**
     * Replaced wholesale by setUsage; whichever object is held when the task ends is the one
     * marked and uploaded.
     */
    private var usage: AnalyticsEvent = AnalyticsEvent(RecordFuncType.AUDIO_TRANSLATE)

    /*** Tmp File Handle */
    // tmp file path
    var tmpFile: File? = File(StorageDirs.getTempDir(), "tmp_$timestamp.pcm")

    // output file path
    var outputFile: File? = RecordFileFactory.createTimestampAudioFile(StorageDirs.getAudioDir(), RecordAudioFormat.MP3, RecordFuncType.AUDIO_TRANSLATE)

    // delete media file if exists
    fun deleteTmpFile() {
        FileUtils.delete(tmpFile)
    }

    /* TTS Handle  */
    var segments: List<String>? = SsmlHelper.splitText(entity.trans)

    private var fileStream: FileOutputStream? = null

    fun getUsage(): AnalyticsEvent {
        // segmentIndex has already been advanced past the last segment handed out, so the segment
        // reached is one less; with three segments fully read this marks 2.
        usage.markSegment(segmentIndex - 1)
        return usage
    }

    /**
     * Uploads usage and reports failure but, unlike cancelConvert, leaves the stream open and the
     * temp file on disk; the TTS driver calls it for a task it is about to replace.
     */
    fun notifyStop() {
        RecordUsageManager.uploadUsage(getUsage())
        callback?.onFailure(entity, taskId)
    }

    /**
     * Closing first writes every chunk out to the temp file before FFmpegOperateManager reads it;
     * success or failure is reported later, from onConvertFinished.
     */
    fun stop() {
        flushAndClose()
        mergeFiles()
    }

    /**
     * Closes before deleting so no open stream is left on the removed file; usage is uploaded
     * before onFailure, as on the success path.
     */
    fun cancelConvert() {
        flushAndClose()
        deleteTmpFile()
        RecordUsageManager.uploadUsage(getUsage())
        callback?.onFailure(entity, taskId)
    }

    fun startStream() {
        openFileStream()
    }

    fun nextSegmentText(): String? {
        if (segments != null) {
            // Post-increment: the first call returns segment 0 and leaves segmentIndex at 1, so
            // hasMoreSegments turns false right after the last segment is taken.
            val index = segmentIndex++
            return segments!!.getOrNull(index)
        }
        return null
    }

    fun getTtsParams(): MutableMap<String, String> {
        var curSpeaker = speaker
        if (curSpeaker == null) {
            // A null speaker falls back to the fixed voice name, so the map always holds one
            // "font_name" entry.
            curSpeaker = "xiaoyun"
        }
        return mutableMapOf(
            "font_name" to curSpeaker
        )
    }

    fun hasMoreSegments(): Boolean {
        if (segments != null) {
            return segmentIndex < segments!!.size
        }
        return false
    }

    /**
     * Runs on each TTS_EVENT_START, so once per segment; the file is created on the first call and
     * reused after that.
     */
    fun openFileStream() {
        FileUtils.createOrExistsFile(tmpFile)
        // Closes any stream left from an earlier segment before reopening; opening in append mode
        // keeps each segment's audio after the previous one in the same temp file.
        flushAndClose()
        try {
            // If opening fails, fileStream stays null and later writeChunk calls write nothing.
            fileStream = FileOutputStream(tmpFile, true)
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Write errors are swallowed, so a failed chunk leaves a gap in the temp file rather than
     * stopping the conversion.
     */
    fun writeChunk(buffer: ByteArray, offset: Int, length: Int) {
        try {
            fileStream?.write(buffer, offset, length)
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Can be called any number of times: with no stream the flush is skipped, and the field ends
     * null either way.
     */
    fun flushAndClose() {
        if (fileStream != null) {
            try {
                fileStream!!.flush()
            } catch (throwable: Throwable) {
            }
        }
        IoUtils.closeIO(fileStream)
        fileStream = null
    }

    /**
     * Both blocks receive the task itself as logic; the database write runs in the first, and only
     * after it returns does the second upload usage and call onSuccess.
     */
    fun convertFile(outputFile: File) {
        runAsync({
            updateEntityAfterWrite(this, outputFile)
        }, {
            notifyConvertDone(this, it)
        })
    }

    fun setUsage(usageEntity: AnalyticsEvent) {
        usage = usageEntity
    }

    /**
     * The stream must already be flushed and closed, as stop does first, or the converter may read
     * a truncated temp file.
     */
    fun mergeFiles() {
        val input = tmpFile?.absolutePath
        val output = outputFile?.absolutePath
        val cmd = FFmpegOperateManager.buildConvertCommand(input, output)
        FFmpegOperateManager.executeCommand(cmd) {
            onConvertFinished(this, it)
        }
    }

    /**
     * Any failed conversion, or a missing output file, goes through cancelConvert, which deletes
     * the temp file and reports failure.
     */
    private fun onConvertFinished(logic: RecordAudioTranslateConvertTask, convertResult: Boolean) {
        val outputFile = logic.outputFile
        if (convertResult && outputFile != null) {
            logic.convertFile(outputFile)
        } else {
            logic.cancelConvert()
        }
    }

    /**
     * Runs on the async side of runAsync; the entity is changed in place, so the same object
     * reaches onSuccess.
     */
    private fun updateEntityAfterWrite(logic: RecordAudioTranslateConvertTask, outputFile: File): RecordTransEntity {
        val time = System.currentTimeMillis()
        // The path and update time are set before insertAll, so the stored row already points at
        // the converted file.
        logic.entity.transVPath = outputFile.absolutePath
        logic.entity.updateTime = (time)
        RecordTransHelper.insertAll(logic.entity)
        return logic.entity
    }

    private fun notifyConvertDone(logic: RecordAudioTranslateConvertTask, record: RecordTransEntity?) {
        RecordUsageManager.uploadUsage(logic.getUsage())
        logic.callback?.onSuccess(record, logic.taskId)
    }

}
