/*
 * Copies a user-chosen audio or video file into the app's own storage and records the copy in the
 * database. Each import first checks that the source is an existing file, resolves a destination
 * directory, picks a base name and suffix, and asks MediaHelper.uniqueFile for the target. Audio
 * in a format flagged by isExtraAudioFormat is converted to MP3 through FFmpegOperateManager, and
 * other audio is copied inside ext.runBlockAsync, so audio outcomes reach the caller only through
 * ImportCallback and an optional AudioImportEvent. Video is copied within the call and its outcome
 * is returned directly, with an optional VideoImportEvent.
 */
package app.media.importer

import app.channel.MediaFormatHelper
import app.cache.cleanup.StorageDirs
import app.recording.helpers.RecordAudioHelper
import app.recording.helpers.RecordVideoHelper
import app.recording.utils.MediaHelper
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import com.zalnevan.recording.usual.rxevent.AudioImportEvent
import com.zalnevan.recording.usual.rxevent.VideoImportEvent
import com.dordenia.common.utils.FileUtils
import eventbus.EventBus
import ffmpeg.FFmpegOperateManager
import logging.Logger
import java.io.File

object RecordMediaImportHelper {

    private const val MEDIA_TAG = "MediaImport"

    /**
     * Every branch of importAudio ends in an onResult call, whether it fails early or finishes a
     * copy or conversion.
     */
    interface ImportCallback {

        fun onResult(success: Boolean)

        /**
         * The empty default body lets callers ignore progress; it is only called on the conversion
         * branch, first with 0 and then with values from FFmpegOperateManager.
         */
        fun onProgress(progress: Float) {
        }
    }


    /**
     * 导入音频到 Audio/Common 目录
     *
     * @param entity 导入待操作的音频实体数据
     * @param type 导入音频来源
     * @param notifyEvent 是否发送导入结果通知
     * @param callback 导入操作回调
     */
    fun importAudio(
        entity: RecordAudioEntity?,
        type: RecordFuncType? = null,
        notifyEvent: Boolean = true,
        callback: ImportCallback? = null
    ) {
        val audioFile = entity?.filePath?.let { File(it) }
        // A null entity, a null path, a missing path or a directory all fail here before any
        // directory is resolved; listeners still get a failed event when notifyEvent is true.
        if (entity == null || audioFile == null || !audioFile.exists() || !audioFile.isFile) {
            Logger.error(MEDIA_TAG, "导入音频：ERROR【导入的源文件异常，不存在或不是文件】")
            if (notifyEvent) EventBus.post(AudioImportEvent(false, type))
            callback?.onResult(false)
            return
        }

        // 创建文件转存目录
        val destDir = StorageDirs.getCommonAudioDir()
        // A null from getCommonAudioDir is treated as a failure to create the directory.
        if (destDir == null) {
            Logger.error(MEDIA_TAG, "导入音频：ERROR【创建音频目录失败，Audio/Common】")
            if (notifyEvent) EventBus.post(AudioImportEvent(false, type))
            callback?.onResult(false)
            return
        }

        // 确定源文件的名称和扩展名
        val detectFormat = MediaFormatHelper.detectAudioFormat(entity.filePath)
        val audioFileName = MediaHelper.getFileName(entity.filePath, false)
        // Extra formats always get the MP3 suffix because they are converted below; otherwise the
        // detected format's suffix wins, and the path's own extension is used only when detection
        // returns null.
        val audioSuffixName = if (MediaFormatHelper.isExtraAudioFormat(detectFormat)) {
            RecordAudioFormat.MP3.suffix
        } else {
            detectFormat?.suffix ?: MediaHelper.getFileExtension(entity.filePath)
        }
        if (audioFileName.isNullOrEmpty() || audioSuffixName.isNullOrEmpty()) {
            Logger.error(MEDIA_TAG, "导入音频：ERROR【获取音频文件名及扩展名失败】==>${entity.filePath}")
            if (notifyEvent) EventBus.post(AudioImportEvent(false, type))
            callback?.onResult(false)
            return
        }

        // The target is resolved once and shared by both branches, so the saved row points at the
        // same path that the conversion or the copy writes.
        val targetFile = MediaHelper.uniqueFile(destDir, audioFileName, audioSuffixName)
        // The same detectFormat check as for the suffix, so the branch always matches the suffix
        // chosen above.
        if (MediaFormatHelper.isExtraAudioFormat(detectFormat)) {
            callback?.onProgress(0f)

            // 调用 ffmpeg 转换为 MP3 格式
            val duration = MediaHelper.getMediaDuration(entity.filePath)
            val command = FFmpegOperateManager.buildConvertCommand(entity.filePath, targetFile.absolutePath)
            // The first lambda gets the conversion outcome and the second forwards progress; the
            // row is saved from the converted target, so its duration and size describe the MP3
            // rather than the source.
            FFmpegOperateManager.executeWithProgress(command, duration, { success ->
                if (success) {
                    Logger.error(MEDIA_TAG, "导入音频：SUCCESS【$audioFileName】")
                    saveAudioEntity(targetFile)

                    if (notifyEvent) EventBus.post(AudioImportEvent(true, type))
                    callback?.onResult(true)
                } else {
                    Logger.error(MEDIA_TAG, "导入音频：ERROR【格式转换失败~】==>$command")
                    if (notifyEvent) EventBus.post(AudioImportEvent(false, type))
                    callback?.onResult(false)
                }
            }, { progress ->
                callback?.onProgress(progress)
            })
        } else {
            // The copy, the save, the event and the callback all run in this block, so the outcome
            // is reported only through the callback and the event, not through a return value.
            ext.runBlockAsync {
                val success = FileUtils.copy(audioFile, targetFile)
                if (success) {
                    Logger.error(MEDIA_TAG, "导入音频：SUCCESS【${audioFileName}】")
                    // saveAudioEntity reads duration, size and MIME type from the copy, so it runs
                    // only after the copy has succeeded.
                    saveAudioEntity(targetFile)

                    if (notifyEvent) EventBus.post(AudioImportEvent(true, type))
                    callback?.onResult(true)
                } else {
                    Logger.error(MEDIA_TAG, "导入音频：ERROR【拷贝文件失败~】")
                    if (notifyEvent) EventBus.post(AudioImportEvent(false, type))
                    callback?.onResult(false)
                }
            }
        }
    }

    /**
     * 导入视频到 VideoDir 目录
     *
     * @param entity 导入待操作的视频实体数据
     * @param type 导入视频来源
     * @param notifyEvent 是否发送导入结果通知
     * @return 是否导入成功
     */
    fun importVideo(
        entity: RecordVideoEntity?,
        type: RecordFuncType? = null,
        notifyEvent: Boolean = true
    ): Boolean {
        val videoFile = entity?.filePath?.let { File(it) }
        if (entity == null || videoFile == null || !videoFile.exists() || !videoFile.isFile) {
            Logger.error(MEDIA_TAG, "导入视频：ERROR【导入的源文件异常，不存在或不是文件】")
            if (notifyEvent) EventBus.post(VideoImportEvent(false, type))
            return false
        }

        // 创建文件转存目录
        val destDir = StorageDirs.getVideoDir()
        if (destDir == null) {
            Logger.error(MEDIA_TAG, "导入视频：ERROR【创建音频目录失败，Video】")
            if (notifyEvent) EventBus.post(VideoImportEvent(false, type))
            return false
        }

        // 确定源文件的名称和扩展名
        val videoFileName = MediaHelper.getFileName(entity.filePath, false)
        val detectFormat = MediaFormatHelper.detectVideoFormat(entity.filePath)
        // Video is never converted, so the suffix is the detected format's suffix or, when
        // detection returns null, the path's own extension.
        val videoSuffixName = detectFormat?.suffix ?: MediaHelper.getFileExtension(entity.filePath)
        if (videoFileName.isNullOrEmpty() || videoSuffixName.isNullOrEmpty()) {
            Logger.error(MEDIA_TAG, "导入视频：ERROR【获取音频文件名及扩展名失败】==>${entity.filePath}")
            if (notifyEvent) EventBus.post(VideoImportEvent(false, type))
            return false
        }

        val targetFile = MediaHelper.uniqueFile(destDir, videoFileName, videoSuffixName)
        // The copy happens inside this call, so callers get the outcome as the return value; there
        // is no callback for video.
        val success = FileUtils.copy(videoFile, targetFile)
        if (!success) {
            Logger.error(MEDIA_TAG, "导入视频：ERROR【拷贝文件失败~】")
            if (notifyEvent) EventBus.post(VideoImportEvent(false, type))
            return false
        }

        // One timestamp is shared, so a new row has createTime equal to updateTime.
        val nowTime = System.currentTimeMillis()
        // Inside run, this is the new entity; its fields are filled from the copied target and
        // then it is inserted.
        RecordVideoHelper.newEntity().run {
            // 更新新文件实体数据
            duration = MediaHelper.getMediaDuration(targetFile.absolutePath)
            fileName = targetFile.name
            filePath = targetFile.absolutePath
            fileSize = targetFile.length()
            mimeType = MediaHelper.getMimeType(targetFile.absolutePath)
            createTime = nowTime
            updateTime = nowTime
            RecordVideoHelper.insertAll(this)
        }

        Logger.error(MEDIA_TAG, "导入视频：SUCCESS【${videoFileName}】")
        if (notifyEvent) EventBus.post(VideoImportEvent(true, type))
        return true
    }

    /**
     * 保存音频实体到数据库
     */
    fun saveAudioEntity(audioFile: File) {
        // It reads metadata from the file it is given, so that file must already exist at its
        // final path; importAudio calls it only after a successful conversion or copy.
        val nowTime = System.currentTimeMillis()
        RecordAudioHelper.newEntity().run {
            // 更新新文件实体数据
            duration = MediaHelper.getMediaDuration(audioFile.absolutePath)
            fileName = audioFile.name
            filePath = audioFile.absolutePath
            fileSize = audioFile.length()
            mimeType = MediaHelper.getMimeType(audioFile.absolutePath)
            createTime = nowTime
            updateTime = nowTime
            // 导入音频的文件标记
            fileTag = 7
            RecordAudioHelper.insertAll(this)
        }
    }
}
