/*
 * Copies a media file picked by URI into the app's audio or video storage and records it in the
 * database. It reports progress through a callback taking a state and a float. `importFromUri`
 * picks a route from the path's format: audio, video, or content-based detection for anything
 * else. It runs that route through `runBlockAsync`. Each route copies the stream to a file and
 * renames the file when its content shows another format. It then checks the duration limit and
 * saves an entity, converting extra audio formats to MP3 with FFmpeg first. Saving posts an import
 * event and, for outer imports, opens a follow-up screen.
 */
package app.channel

import android.net.Uri
import android.text.format.DateUtils
import app.cache.cleanup.StorageDirs
import app.recording.helpers.RecordAudioHelper
import app.recording.helpers.RecordVideoHelper
import app.recording.utils.MediaHelper
import app.recording.utils.UriPathResolver
import com.zalnevan.recording.module.audiofuc.detail.RecordAudioDetailActivity
import com.zalnevan.recording.module.audiofuc.vtotext.RecordVideoToTextActivity
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.constant.RecordVideoFormat
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.usual.rxevent.AudioImportEvent
import com.zalnevan.recording.usual.rxevent.VideoImportEvent
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils
import ext.runBlockAsync
import ffmpeg.FFmpegOperateManager
import logging.Logger
import eventbus.EventBus
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Holds no state of its own; every import starts at `importFromUri`, and the other members are
 * private steps of one import run.
 */
internal object MediaImporter {
    // listener state: 0 = start, 1 = converting, 2 = end (success or failure)
    internal fun importFromUri(activity: KiiBaseActivity<*>?, uri: Uri?, from: RecordFuncType?,
                                callback: (state: Int, progress: Float) -> Unit): Boolean {
        // With no activity or URI the callback is never invoked, so the caller must treat false as
        // "nothing started".
        if (activity == null || uri == null) {
            return false
        }
        Logger.log("HomeImport", "out import media, uri=$uri, from=$from")

        // try find audio record
        val path = UriPathResolver.getFilePath(activity, uri)
        // Audio is tried before video, and only formats passing `isCompressedFormat` take the
        // audio route. A path whose format is found but fails that check falls through to the
        // video check and then to content detection.
        val audioFormat = MediaFormatHelper.findAudioFormat(path)
        if (audioFormat != null && MediaFormatHelper.isCompressedFormat(audioFormat)) {
            val runnable = {
                importAudioAsync(activity, uri = uri, format = audioFormat, from =from,
                    importListener = callback)
            }
            // The true returned here only means a route was handed to `runBlockAsync`. Success or
            // failure of the import itself reaches the caller through the callback's end state.
            runBlockAsync(runnable)
            return true
        }

        // try find video record
        val videoFormat = MediaFormatHelper.findVideoFormat(path)
        // Same rule as audio: a found video format must also pass `isSupportedVideoFormat`,
        // otherwise the file goes to content detection.
        if (videoFormat != null && MediaFormatHelper.isSupportedVideoFormat(videoFormat)) {
            val runnable = {
                importVideoAsync(activity, uri = uri, format = videoFormat, from =from,
                    importListener = callback)
            }
            runBlockAsync(runnable)
            return true
        }

        // other
        Logger.log("HomeImport", "detect-->${uri.path}, af=$audioFormat, vf=$videoFormat")
        // Neither path-derived format was usable, so the file's content decides the route in
        // `detectAndImport`.
        val runnable = {
            importUnknownMedia(activity, uri = uri, from =from,
                importListener = callback)
        }
        runBlockAsync(runnable)
        return true
    }

    /**
     * These three wrappers only forward their arguments. They do no threading themselves and rely
     * on being called inside the `runBlockAsync` block.
     */
    private fun importAudioAsync(activity: KiiBaseActivity<*>, uri: Uri, format: RecordAudioFormat,
                                 from: RecordFuncType?, importListener: (state: Int, progress: Float) -> Unit): Boolean {
        return importAudioFile(activity, uri, format, from, importListener)
    }

    private fun importVideoAsync(activity: KiiBaseActivity<*>, uri: Uri, format: RecordVideoFormat,
                                 from: RecordFuncType?, importListener: (state: Int, progress: Float) -> Unit): Boolean {
        return importVideoFile(activity, uri, format, from, importListener)
    }

    private fun importUnknownMedia(activity: KiiBaseActivity<*>, uri: Uri,
                                   from: RecordFuncType?, importListener: (state: Int, progress: Float) -> Unit): Boolean {
        return detectAndImport(activity, uri, from, importListener)
    }

    /**
     * Steps run in this order: write the stream to a file named with the declared suffix, and fix
     * the suffix from the real content. Then reject over-long media, and save directly or convert
     * to MP3. Each later step reads the file left by the one before.
     */
    private fun importAudioFile(activity: KiiBaseActivity<*>, uri: Uri, format: RecordAudioFormat,
                                from: RecordFuncType?, importListener: (state: Int, progress: Float) -> Unit): Boolean {
        val audioDir = StorageDirs.getAudioDir()
        val name = MediaHelper.getFileName(uri.path, false)
        // This early failure shows a toast but never calls the listener, so no start or end state
        // is sent.
        if (audioDir == null || name.isNullOrEmpty()) {
            activity.postRunnable {
                ToastUtils.showToast("导入音频文件出错~")
            }
            Logger.log("HomeImport", "audio imported error. audio dir is null or audio name is null")
            return false
        }

        // State 0 is posted before any file work, so the UI can show progress even if the copy
        // later fails.
        activity.postRunnable {
            importListener.invoke(0, 0f)
        }

        var audioFile = MediaHelper.uniqueFile(audioDir, name, format.suffix)
        var inputStream: InputStream? = null
        // A missing source is only logged; the stream stays null and the write below decides the
        // outcome.
        try {
            inputStream = activity.contentResolver?.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Logger.log("HomeImport", "open audio input stream error. ${e.message}")
        }
        if (inputStream == null) {
            Logger.log("HomeImport", "open audio input stream error. get null")
        }
        // A false write result ends the import with state 2 at progress 0, whatever caused it.
        val writeResult = FileUtils.writeFileFromInputStream(audioFile, inputStream)
        if (!writeResult) {
            activity.postRunnable {
                importListener.invoke(2, 0f)
            }
            Logger.log("HomeImport", "write stream to file error")
            return false
        }

        // The content may disagree with the extension in the path. When detection returns a
        // different format, the file is copied under a name with the detected suffix.
        val realFormat = MediaFormatHelper.detectAudioFormat(audioFile.absolutePath)
        if (realFormat != null && realFormat != format) {
            val realFile: File = MediaHelper.uniqueFile(audioDir, name, realFormat.suffix)
            val result = FileUtils.copy(audioFile, realFile)
            // The original is deleted and replaced only if the copy succeeded; on failure the
            // import continues with the first file and its declared suffix.
            if (result) {
                FileUtils.delete(audioFile)
                audioFile = realFile
            }
        }

        // duration valid check
        val duration = MediaHelper.getMediaDuration(audioFile.absolutePath)
        // An invalid duration deletes the copied file before reporting. The toast prints the limit
        // divided by HOUR_IN_MILLIS: a limit of 10,800,000 ms shows as 3.
        if (!MediaFormatHelper.isValidAudioDuration(duration)) {
            FileUtils.delete(audioFile)
            activity.postRunnable {
                ToastUtils.showToast("导入的音频文件时长不能超过${MediaFormatHelper.getMaxAudioDuration().div(DateUtils.HOUR_IN_MILLIS)}小时~")
                importListener.invoke(2, 0.2f)
            }
            Logger.log("HomeImport", "duration over limit: $duration, limit:${MediaFormatHelper.getMaxAudioDuration()}")
            return false
        }

        // 如果格式在白名单内，直接获取时长，存储记录
        if (!MediaFormatHelper.isExtraAudioFormat(realFormat ?: format)) {
            // The detected format is preferred, with the declared format as fallback. Formats not
            // flagged as extra are stored as they are, with the duration already measured.
            saveAudioRecord(activity, audioFile, duration, from)

            Logger.log("HomeImport","import audio success")
            activity.postRunnable {
                importListener.invoke(2, 1f)
            }
            return true
        }

        // 否则转码为mp3,再存储记录
        val targetFile = MediaHelper.uniqueFile(audioDir, name, RecordAudioFormat.MP3.suffix)
        // The MP3 target is named from the same base name, so the source and target files live
        // side by side until the source is deleted in the completion callback.
        val command = FFmpegOperateManager.buildConvertCommand(audioFile.absolutePath, targetFile.absolutePath)
        // Unlike the other states, the listener calls in these two callbacks are not wrapped in
        // `postRunnable`. Progress is scaled by 0.8, so a reported 0.5 shows as 0.4, and 1f
        // arrives only with the end state. The end state is sent before the record is saved.
        FFmpegOperateManager.executeWithProgress(command,
            duration,
            completeCallback = { success ->
                // handle result
                FileUtils.delete(audioFile)
                importListener.invoke(2, 1f)
                if (success) {
                    // The measured duration of the source is stored for the converted file; it is
                    // not measured again.
                    saveAudioRecord(activity, targetFile, duration, from)
                    Logger.log("HomeImport","import audio success")
                } else {
                    activity.postRunnable {
                        ToastUtils.showToast("导入音频文件失败，请重试~")
                    }
                    Logger.log("HomeImport","import audio error. convert format failure. command:$command")
                }
            }, progressCallback = {
                // handle progress
                importListener.invoke(1, 0.8f * it)
            })
        // Returns true once conversion has been handed to FFmpeg, whatever its outcome.
        return true
    }

    /**
     * Follows the same order as `importAudioFile` but has no conversion step: any detected video
     * format is saved as it is.
     */
    private fun importVideoFile(activity: KiiBaseActivity<*>, uri: Uri, format: RecordVideoFormat,
                                from: RecordFuncType?, importListener: (state: Int, progress: Float) -> Unit): Boolean {
        val videoDir = StorageDirs.getVideoDir()
        val name = MediaHelper.getFileName(uri.path, false)
        if (videoDir == null || name.isNullOrEmpty()) {
            activity.postRunnable {
                ToastUtils.showToast("导入视频文件出错~")
            }
            Logger.log("HomeImport","video imported error. video dir is null or video name is null")
            return false
        }

        activity.postRunnable {
            importListener.invoke(0, 0f)
        }

        var videoFile = MediaHelper.uniqueFile(videoDir, name, format.suffix)
        var inputStream: InputStream? = null
        try {
            inputStream = activity.contentResolver?.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Logger.log("HomeImport","open audio input stream error. ${e.message}")
        }
        if (inputStream == null) {
            Logger.log("HomeImport","open video input stream error. get null")
        }
        val writeResult = FileUtils.writeFileFromInputStream(videoFile, inputStream)
        if (!writeResult) {
            activity.postRunnable {
                importListener.invoke(2, 0f)
            }
            Logger.log("HomeImport","write stream to file error")
            return false
        }

        // correct suffix by real format
        val realFormat = MediaFormatHelper.detectVideoFormat(videoFile.absolutePath)
        if (realFormat != null && realFormat != format) {
            val realFile: File = MediaHelper.uniqueFile(videoDir, name, realFormat.suffix)
            val result = FileUtils.copy(videoFile, realFile)
            if (result) {
                FileUtils.delete(videoFile)
                videoFile = realFile
            }
        }

        val duration = MediaHelper.getMediaDuration(videoFile.absolutePath)
        // An over-long video is deleted, and the end state here carries progress 1f, unlike the
        // 0.2f used for audio.
        if (!MediaFormatHelper.isValidVideoDuration(duration)) {
            FileUtils.delete(videoFile)
            activity.postRunnable {
                ToastUtils.showToast("导入的视频文件时长不能超过${MediaFormatHelper.getMaxVideoDuration().div(DateUtils.HOUR_IN_MILLIS)}小时~")
                importListener.invoke(2, 1f)
            }
            Logger.log("HomeImport", "duration over limit: $duration, limit:${MediaFormatHelper.getMaxVideoDuration()}")
            return false
        }

        // The record is saved before the end state is posted, so listeners reacting to state 2 can
        // already find it.
        saveVideoRecord(activity, videoFile, duration, from)

        activity.postRunnable {
            importListener.invoke(2, 1f)
        }

        Logger.log("HomeImport","import video success")
        return true
    }

    /**
     * Creation and update times share one timestamp, so a freshly imported record appears
     * unmodified.
     */
    private fun saveAudioRecord(activity: KiiBaseActivity<*>, file: File, duration: Long, from: RecordFuncType?) {
        val timestamp = System.currentTimeMillis()
        val audioRecord = RecordAudioHelper.newEntity()
        audioRecord.also {
            it.duration = duration
            it.fileName = file.name
            it.filePath = file.absolutePath
            it.fileSize = file.length()
            it.mimeType = MediaHelper.getMimeType(file.absolutePath)
            it.createTime = timestamp
            it.updateTime = timestamp
            it.fileTag = 7
        }
        // The record is inserted before the import event is posted, so event receivers can see it
        // when they query.
        RecordAudioHelper.insertAll(audioRecord)
        EventBus.post(AudioImportEvent(true, from))

        // Only outer imports open the detail screen, after a delay of 150 given to `postRunnable`,
        // using the id of the just-inserted entity.
        if (from == RecordFuncType.OUTER_IMPORT) {
            activity.postRunnable({
                openAudioDetail(activity, audioRecord)
            }, 150)
        }
    }

    /**
     * Mirrors `saveAudioRecord` without a file tag. For outer imports it opens the video-to-text
     * screen without passing the saved record.
     */
    private fun saveVideoRecord(activity: KiiBaseActivity<*>, file: File, duration: Long, from: RecordFuncType?) {
        val timestamp = System.currentTimeMillis()
        val videoRecord = RecordVideoHelper.newEntity()
        videoRecord.also {
            it.duration = duration
            it.fileName = file.name
            it.filePath = file.absolutePath
            it.fileSize = file.length()
            it.mimeType = MediaHelper.getMimeType(file.absolutePath)
            it.createTime = timestamp
            it.updateTime = timestamp
        }
        RecordVideoHelper.insertAll(videoRecord)
        EventBus.post(VideoImportEvent(true, from))

        if (from == RecordFuncType.OUTER_IMPORT) {
            activity.postRunnable({
                openVideoToText(activity)
            }, 150)
        }
    }

    /**
     * Used when the path gave no usable format. The file is first copied to the temp directory,
     * its format is detected from content, and it is then moved into the audio or video directory
     * and run through the same checks as the typed routes.
     */
    private fun detectAndImport(activity: KiiBaseActivity<*>, uri: Uri, from: RecordFuncType?,
                                importListener: (state: Int, progress: Float) -> Unit): Boolean {
        val tempDir = StorageDirs.getTempDir()
        val name = MediaHelper.getFileName(uri.path, false)
        if (tempDir == null || name.isNullOrEmpty()) {
            activity.postRunnable {
                ToastUtils.showToast("导入音视频文件出错~")
            }
            Logger.log("HomeImport","detect imported error. dir is null or name is null")
            return false
        }

        activity.postRunnable {
            importListener.invoke(0, 0f)
        }

        // The empty suffix leaves the temp file without an extension until detection supplies one.
        var tempFile = MediaHelper.uniqueFile(tempDir, name, "")
        var inputStream: InputStream? = null
        try {
            inputStream = activity.contentResolver?.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Logger.log("HomeImport","open audio input stream error. ${e.message}")
        }
        if (inputStream == null) {
            Logger.log("HomeImport","open audio input stream error. get null")
        }
        val writeResult = FileUtils.writeFileFromInputStream(tempFile, inputStream)
        if (!writeResult) {
            activity.postRunnable {
                importListener.invoke(2, 0f)
            }
            Logger.log("HomeImport","detect imported write stream to file error")
            return false
        }

        // The pair holds the audio format first and the video format second; either may be null.
        val detectResult = MediaFormatHelper.detectMediaFormat(tempFile.absolutePath)
        val realAudioFormat = detectResult.first
        val realVideoFormat = detectResult.second
        // When neither format is found, the temp file is deleted and the end state carries
        // progress 0.
        if (realAudioFormat == null && realVideoFormat == null) {
            FileUtils.delete(tempFile)
            activity.postRunnable {
                ToastUtils.showToast("导入音视频文件出错~")
                importListener.invoke(2, 0f)
            }
            Logger.log("HomeImport", "detect imported error. not find real format: $realAudioFormat, $realVideoFormat")
            return false
        }

        val audioDir = StorageDirs.getAudioDir()
        // Audio wins when both formats are found. If audio is found but the audio directory is
        // null, the video branch is tried next.
        if (realAudioFormat != null && audioDir != null) {
            val realFile: File = MediaHelper.uniqueFile(audioDir, name, realAudioFormat.suffix)
            // Only a successful copy deletes the temp file and switches to the new one; otherwise
            // the steps below run on the temp file.
            val result = FileUtils.copy(tempFile, realFile)
            if (result) {
                FileUtils.delete(tempFile)
                tempFile = realFile
            }

            // duration valid check
            val duration = MediaHelper.getMediaDuration(tempFile.absolutePath)
            if (!MediaFormatHelper.isValidAudioDuration(duration)) {
                FileUtils.delete(tempFile)
                activity.postRunnable {
                    ToastUtils.showToast("导入的音频文件时长不能超过${MediaFormatHelper.getMaxAudioDuration().div(DateUtils.HOUR_IN_MILLIS)}小时~")
                    importListener.invoke(2, 0.2f)
                }
                Logger.log("HomeImport", "duration over limit: $duration, limit:${MediaFormatHelper.getMaxAudioDuration()}")
                return false
            }

            // 如果格式在白名单内，直接获取时长，存储记录
            if (!MediaFormatHelper.isExtraAudioFormat(realAudioFormat)) {
                saveAudioRecord(activity, tempFile, duration, from)

                Logger.log("HomeImport","import audio success")
                activity.postRunnable {
                    importListener.invoke(2, 1f)
                }
                return true
            }

            // 否则转码为mp3,再存储记录
            val targetFile = MediaHelper.uniqueFile(audioDir, name, RecordAudioFormat.MP3.suffix)
            val command = FFmpegOperateManager.buildConvertCommand(tempFile.absolutePath, targetFile.absolutePath)
            // Same conversion contract as in `importAudioFile`: direct listener calls, progress
            // scaled by 0.8, and true returned whatever the result.
            FFmpegOperateManager.executeWithProgress(command,
                duration,
                completeCallback = { success ->
                    // handle result
                    FileUtils.delete(tempFile)
                    importListener.invoke(2, 1f)
                    if (success) {
                        saveAudioRecord(activity, targetFile, duration, from)
                        Logger.log("HomeImport", "import audio success")
                    } else {
                        activity.postRunnable {
                            ToastUtils.showToast("导入音频文件失败，请重试~")
                        }
                        Logger.log("HomeImport", "import audio error. convert format failure. command:$command")
                    }
                }, progressCallback = {
                    // handle progress
                    importListener.invoke(1, 0.8f * it)
                })
            return true

        }
        // Reached when there is no audio format or no audio directory. The video directory must
        // also exist for this branch to run.
        val videoDir = StorageDirs.getVideoDir()
        if (realVideoFormat != null && videoDir != null) {
            val realFile: File = MediaHelper.uniqueFile(videoDir, name, realVideoFormat.suffix)
            val result = FileUtils.copy(tempFile, realFile)
            if (result) {
                FileUtils.delete(tempFile)
                tempFile = realFile
            }

            // The record stores the final path, which is the video directory copy when the copy
            // succeeded.
            val duration = MediaHelper.getMediaDuration(tempFile!!.absolutePath)
            if (!MediaFormatHelper.isValidVideoDuration(duration)) {
                FileUtils.delete(tempFile)
                activity.postRunnable {
                    ToastUtils.showToast("导入的视频文件时长不能超过${MediaFormatHelper.getMaxVideoDuration().div(DateUtils.HOUR_IN_MILLIS)}小时~")
                    importListener.invoke(2, 1f)
                }
                Logger.log("HomeImport", "duration over limit: $duration, limit:${MediaFormatHelper.getMaxVideoDuration()}")
                return false
            }

            saveVideoRecord(activity, tempFile, duration, from)

            activity.postRunnable {
                importListener.invoke(2, 1f)
            }
            Logger.log("HomeImport", "import video success")
            return true

        }
        // Reached when a format was detected but its directory is null. The end state is posted
        // from inside the toast runnable, so it runs after the toast has been shown.
        activity.postRunnable {
            ToastUtils.showToast("暂不支持导入的音视频文件~")
            activity.postRunnable {
                importListener.invoke(2, 0f)
            }
        }
        return false
    }

    /**
     * Opens the screen by class only; no record data is handed over.
     */
    private fun openVideoToText(activity: KiiBaseActivity<*>) {
        ActivityUtils.startActivity(activity, RecordVideoToTextActivity::class.java)
    }

    /**
     * Passes only the entity's id to the detail screen.
     */
    private fun openAudioDetail(activity: KiiBaseActivity<*>, audio: RecordAudioEntity) {
        RecordAudioDetailActivity.start(activity, audio.getId())
    }
}
