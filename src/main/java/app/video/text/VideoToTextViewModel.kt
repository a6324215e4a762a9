/*
 * Turns a stored video into text. It first extracts the audio to MP3 with FFmpeg, then transcribes
 * that audio with AudioToTextExecutor and writes the transcript to a text file. On success the new
 * audio entity is stored with its textPath and the video record is deleted. Overall progress is
 * split so that extraction fills 0 to 0.3 and transcription fills 0.3 to 1.0. Every outcome is
 * reported through resultTriple. The task field holds the one active executor: startConversion
 * releases any previous one before creating a new one, and onCleared releases it as well.
 */
package app.video.text

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsEvent
import app.cache.cleanup.StorageDirs
import app.channel.RecordFileFactory
import app.recording.helpers.RecordAudioHelper
import app.recording.helpers.RecordVideoHelper
import app.recording.transcribe.AudioToTextExecutor
import app.recording.utils.MediaHelper
import app.textfile.TextFileHelper
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import com.dordenia.common.utils.ToastUtils
import ext.runBlockWithCallback
import ffmpeg.FFmpegOperateManager
import java.io.File

class VideoToTextViewModel : ViewModel() {

    private val videoList: MutableLiveData<List<RecordVideoEntity>> = MutableLiveData()
    /**
     * Holds success, the audio entity and a message. The entity is null only when audio extraction
     * itself failed.
     */
    private val resultTriple: MutableLiveData<Triple<Boolean, RecordAudioEntity?, String?>?> = MutableLiveData()
    private val deleteResult = MutableLiveData<Boolean>()
    private val progressData = MutableLiveData<Float>()
    private val formatting = MutableLiveData<Boolean>()
    private var task: AudioToTextExecutor? = null
    /**
     * Guards only loadVideos against overlapping loads; conversions do not check or set it.
     */
    private var converting: Boolean = false

    init {
        RecordTrailManager.queryTrailResult(RecordFuncType.VIDEO_TO_TEXT) {
            formatting.postValue(it)
        }
    }

    fun getVideoList(): LiveData<List<RecordVideoEntity>> = videoList

    fun getResult(): LiveData<Triple<Boolean, RecordAudioEntity?, String?>?> = resultTriple

    fun getDeleteResult(): LiveData<Boolean> = deleteResult

    fun getProgress(): LiveData<Float> = progressData

    fun getFormatting(): LiveData<Boolean> = formatting

    fun isFormatting() = formatting.value == true

    override fun onCleared() {
        cancelTask()
    }

    private fun cancelTask() {
        task?.release()
    }

    fun deleteVideo(record: RecordVideoEntity) {
        // The block returns true after the delete call, and the complete callback posts that
        // result to deleteResult.
        runBlockWithCallback(block = {
            RecordVideoHelper.delete(record)
            return@runBlockWithCallback true
        }, complete = {
            deleteResult.postValue(it)
        })
    }

    fun loadVideos() {
        if(converting) {
            return
        }

        converting = true
        runBlockWithCallback(block = {
            videoList.postValue(RecordVideoHelper.getAll())
        }, complete = {
            converting = false
        })
    }

    /**
     * Returns true once extraction has started. It returns false for a null record or path, for a
     * record with too many past failures (after showing a toast), or when no target file could be
     * created.
     */
    fun convertVideoToText(record: RecordVideoEntity?, sceneData: RecordYunSceneData): Boolean {
        if(record == null) {
            return false
        }

        val filePath = record.filePath
        if(filePath == null) {
            return false
        }

        // The failure count checked here is the one raised in onComplete when a transcription
        // fails without a message.
        if(record.hasFailedTooOften()) {
            ToastUtils.show("该视频无法转换，请联系客服处理~")
            return false
        }

        val targetFile = RecordFileFactory.createAudioFile(
            filePath,
            StorageDirs.getAudioDir(),
            RecordAudioFormat.MP3,
            RecordFuncType.VIDEO_TO_TEXT)

        if(targetFile == null) {
            return false
        }

        FFmpegOperateManager.executeWithProgress(
            command = FFmpegOperateManager.buildExtractAudioCommand(filePath, targetFile.absolutePath),
            durationMilliseconds = record.duration,
            completeCallback = {
                if(it) {
                    convertVideo(targetFile, sceneData, record)
                } else {
                    resultTriple.postValue(Triple(false, null, null))
                }
            },
            // audio extraction covers the first 30% of the overall progress
            progressCallback = {
                progressData.postValue(it * 0.3F)
            },
        )

        return true
    }

    /**
     * Called from the FFmpeg completion callback. It builds the audio entity from the extracted
     * file, and if transcription cannot start it posts a failure that carries that entity.
     */
    fun convertVideo(targetFile: File, sceneData: RecordYunSceneData, record: RecordVideoEntity) {
        val now = System.currentTimeMillis()
        val audioEntity = RecordAudioHelper.newEntity().apply {
            duration = MediaHelper.getMediaDuration(targetFile.getAbsolutePath())
            fileName = targetFile.getName()
            filePath = targetFile.getAbsolutePath()
            fileSize = targetFile.length()
            mimeType = MediaHelper.getMimeType(targetFile.getAbsolutePath())
            createTime = now
            updateTime = now
            fileTag = 13
        }

        if(!startConversion(audioEntity, sceneData, record)) {
            resultTriple.postValue(Triple(false, audioEntity, null))
        }
    }


    fun startConversion(
        audio: RecordAudioEntity,
        sceneData: RecordYunSceneData,
        record: RecordVideoEntity
    ): Boolean {
        cancelTask()
        task = AudioToTextExecutor(audio, sceneData)
        task?.setCallback(object: AudioToTextExecutor.TranscribeCallback {

            override fun onProgress(progress: Float) {
                // Maps transcription progress onto the remaining 70%: 0 becomes 0.3, 0.5 becomes
                // 0.65, and 1 becomes 1.0.
                progressData.postValue(progress * (1.0F - 0.3F) + 0.3F)
            }

            override fun onComplete(success: Boolean, result: String?, msg: String?) {
                val trailType = RecordFuncType.VIDEO_TO_TEXT
                RecordTrailManager.uploadTrail(trailType)
                RecordUsageManager.uploadUsage(AnalyticsEvent(trailType).apply {
                    // Reports the executor's elapsed time when a task exists, and otherwise falls
                    // back to the audio's duration.
                    duration = if(task != null) task!!.getExecuteElapsedTime() else audio.duration
                })

                if(!success || result.isNullOrEmpty()) {
                    // Only a failure without a message raises failTimes. A failure that carries a
                    // message, or a success with an empty transcript, leaves the count unchanged.
                    // Either way a failure is posted.
                    if(!success && msg.isNullOrEmpty()) {
                        record.failTimes += 1
                        RecordVideoHelper.insertAll(record)
                    }
                    resultTriple.postValue(Triple(false, audio, msg))
                    return
                }

                // The text file is derived from the audio path and placed in the text directory.
                val textFile = RecordFileFactory.createTextFile(audio.filePath, StorageDirs.getTextDir(), trailType)
                if (!TextFileHelper.writeFile(result, textFile)) {
                    resultTriple.postValue(Triple(false, audio, null))
                    return
                }

                // The transcript path is set before the audio is stored. The video record is
                // deleted only after that, and success is posted last.
                audio.textPath = textFile?.absolutePath
                RecordAudioHelper.insertAll(audio)
                RecordVideoHelper.delete(record)
                resultTriple.postValue(Triple(true, audio, null))
            }

        })

        // A null task or a false start() makes convertVideo post a failure.
        return task?.start() ?: false
    }

}
