/*
 * Holds the video list, conversion progress and results for a screen that extracts audio from
 * recorded videos. convert() starts an FFmpeg extraction into a new MP3 file and returns at once.
 * On success, startConvert records the file as a new audio entry, deletes the video's database
 * row, uploads usage and posts true. On failure, false is posted. Results reach observers only
 * through LiveData postValue, and refresh() and deleteVideo() run their database work through the
 * async helpers with a callback.
 */
package video.toaudio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.cleanup.StorageDirs
import app.channel.RecordFileFactory
import app.recording.helpers.RecordAudioHelper
import app.recording.helpers.RecordVideoHelper
import app.recording.utils.MediaHelper
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager
import analytics.AnalyticsEvent
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import ext.runBlockAsync
import ext.runBlockWithCallback
import ffmpeg.FFmpegOperateManager
import java.io.File

/**
 * Video to audio viewmodel
 *
 */
class RecordVideoToAudioViewModel : ViewModel() {

    /** video列表。 */
    private val mVideos = MutableLiveData<List<RecordVideoEntity>>()
    /** convert result。 */
    private val mConvertSuccess = MutableLiveData<Boolean>()
    /** delete result。 */
    private val mDeleteResult = MutableLiveData<Boolean>()
    /** 转换进度数据。 */
    private val mProgress = MutableLiveData<Float>()
    /** 功能是否可用。 */
    private val mEnabled = MutableLiveData<Boolean>()
    /** 是否正在加载。 */
    private var isLoading = false

    init {
        //查询视频转音频功能是否可用
        RecordTrailManager.queryTrailResult(RecordFuncType.VIDEO_TO_AUDIO) { isAvailable ->
            mEnabled.postValue(isAvailable)
        }
    }

    val convertSuccess: LiveData<Boolean>
        get() = mConvertSuccess
    val videos: LiveData<List<RecordVideoEntity>>
        get() = mVideos

    val isEnabled: Boolean
        get() = mEnabled.value ?: false

    val deleteResult: LiveData<Boolean>
        get() = mDeleteResult

    fun getEnabled(): LiveData<Boolean> = mEnabled
    fun getProgress(): LiveData<Float> = mProgress

    fun startConvert(targetFile: File, videoEntity: RecordVideoEntity) {
        // Runs only after FFmpeg reports success, so targetFile already holds the extracted audio
        // when its duration and size are read.
        runBlockAsync {
            val timeMillis = System.currentTimeMillis()
            //生成新录音
            val entity = RecordAudioHelper.newEntity()
            entity.run {
                //录音时长
                duration = MediaHelper.getMediaDuration(targetFile.absolutePath)
                //录音文件名
                fileName = targetFile.name
                //录音文件路径
                filePath = targetFile.absolutePath
                //文件大小
                fileSize = targetFile.length()
                //文件类型
                mimeType = MediaHelper.getMimeType(filePath)
                //创建时间戳
                createTime = timeMillis
                //更新时间
                updateTime = timeMillis
                fileTag = 12
            }
            //写入数据库
            RecordAudioHelper.insertAll(entity)
            //数据库删除视频文件
            RecordVideoHelper.delete(videoEntity)
            // 上传功能使用记录
            RecordTrailManager.uploadTrail(RecordFuncType.VIDEO_TO_AUDIO)
            // 上传转换功能使用记录
            RecordUsageManager.uploadUsage(
                AnalyticsEvent(RecordFuncType.VIDEO_TO_AUDIO).apply {
                    // The usage event carries the new audio's measured duration, not the duration
                    // stored on the video entity.
                    setDuration(entity.duration)
                }
            )
            //回调转换成功
            mConvertSuccess.postValue(true)
        }
    }

    fun deleteVideo(video: RecordVideoEntity) {
        runBlockWithCallback<Boolean>({
            RecordVideoHelper.delete(video)
            true
        }, {
            mDeleteResult.postValue(it)
        })
    }

    /** Refresh 刷新列表。 */
    fun refresh() {
        // The flag drops repeat calls while a query is in flight; it is cleared only in the
        // callback, so a refresh requested meanwhile is lost rather than queued.
        if (isLoading) return
        isLoading = true
        runBlockWithCallback<Unit>({
            mVideos.postValue(RecordVideoHelper.getAll())
        }, {
            isLoading = false
        })
    }

    /**
     * 转换
     *
     * @param videoEntity 视频
     */
    fun convert(videoEntity: RecordVideoEntity?): Boolean {
        // Each early return of false means no conversion started and no LiveData update will
        // follow; true only means FFmpeg was launched.
        videoEntity ?: return false
        val path = videoEntity.filePath ?: return false

        val targetFile = RecordFileFactory.createAudioFile(
            path,
            StorageDirs.getOutputDir(),
            RecordAudioFormat.MP3,
            RecordFuncType.VIDEO_TO_AUDIO
        ) ?: return false

        // The video's duration is passed so the progress callback can report a ratio of the whole
        // length.
        FFmpegOperateManager.executeWithProgress(
            command = FFmpegOperateManager.buildExtractAudioCommand(
                srcPath = path,
                dstPath = targetFile.absolutePath
            ),
            durationMilliseconds = videoEntity.duration,
            completeCallback = { isSuccess ->
                if (isSuccess) {
                    startConvert(targetFile, videoEntity)
                } else {
                    // 失败回调
                    mConvertSuccess.postValue(false)
                }
            },
            progressCallback = { ratio ->
                mProgress.postValue(ratio)
            }
        )
        return true
    }
}
