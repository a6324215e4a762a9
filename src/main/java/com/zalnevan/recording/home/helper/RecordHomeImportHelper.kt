/*
 * Imports a media file picked from outside the app, given as a content Uri, into the app's audio
 * or video storage and records it in the database. importOutsideMedia picks one of three
 * background paths from the file name: audio, video, or detection by content when the name gives
 * no supported format. Each path copies the stream to a local file, fixes the suffix from the real
 * content, rejects media that is too long, may convert audio to MP3, then saves an entity and
 * posts an import event. The caller sees progress only through block(state, progress): 0 at start,
 * 1 during conversion, 2 at most endings, whether the import worked or failed.
 */
package com.zalnevan.recording.home.helper

import android.net.Uri
import com.zalnevan.recording.module.audiofuc.detail.RecordAudioDetailActivity
import com.zalnevan.recording.module.audiofuc.vtotext.RecordVideoToTextActivity
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.constant.RecordVideoFormat
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.storefile.AppStorage
import com.zalnevan.recording.usual.rxevent.AudioImportEvent
import com.zalnevan.recording.usual.rxevent.VideoImportEvent
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils
import converter.AudioFormatConverter
import logging.Logger
import mediafile.AudioFileInfoUtils
import mediafile.UriPathUtils
import app.recording.helpers.RecordAudioHelper
import recorddb.RecordVideoStore
import eventbus.EventBus
import ta.AsyncRunner
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Holds no state apart from TAG; all work goes through importOutsideMedia and the private helpers
 * it schedules.
 */
object RecordHomeImportHelper {
    private const val TAG = "HomeImport"

    /**
     * Returns false only when activity or uri is null. Otherwise it schedules work on the IO
     * runner and returns true at once, so true means the import has started, not that it worked.
     * Example: a path ending in a supported audio suffix goes to importAudioMedia, and an unknown
     * suffix goes to importDetectedMedia.
     */
    fun importOutsideMedia(
        activity: KiiBaseActivity<*>?,
        uri: Uri?,
        from: RecordFuncType?,
        block: (state:Int, progress:Float) -> Unit
    ): Boolean {
        if (activity == null || uri == null) return false
        Logger.e(TAG, "out import media, uri=$uri, from=$from")

        // The resolved path is used only to guess formats by name; the bytes are later read
        // through the Uri itself.
        val path = UriPathUtils.resolvePath(activity, uri)

        // Audio is tried before video, so a name that both detectors accept is imported as audio.
        val audioFormat = AudioFormatDetector.detectAudioFormatByName(path)
        if (audioFormat != null && AudioFormatDetector.isAudioFormatSupported(audioFormat)) {
            AsyncRunner.runOnIO {
                importAudioMedia(activity, uri, audioFormat, from, block)
            }
            return true
        }

        val videoFormat = AudioFormatDetector.detectVideoFormatByName(path)
        if (videoFormat != null && AudioFormatDetector.isVideoFormatSupported(videoFormat)) {
            AsyncRunner.runOnIO {
                importVideoMedia(activity, uri, videoFormat, from, block)
            }
            return true
        }

        // Reached when neither detector knows the name or the format it finds is unsupported; the
        // file content decides instead.
        Logger.e(TAG, "detect-->${uri.path}, af=$audioFormat, vf=$videoFormat")
        AsyncRunner.runOnIO {
            importDetectedMedia(activity, uri, from, block)
        }
        return true
    }

    /**
     * Runs on the IO runner. Copies the Uri into the audio directory under the Uri's file name
     * with the expected suffix, then fixes the suffix from the content, checks the duration, and
     * either saves the file directly or converts it to MP3 first. Returns true once saving or
     * conversion has started; the result of a conversion arrives later through its callback.
     */
    private fun importAudioMedia(
        activity: KiiBaseActivity<*>,
        uri: Uri,
        format: RecordAudioFormat,
        from: RecordFuncType?,
        block: (state:Int, progress:Float) -> Unit
    ): Boolean {
        // A storage directory and a non-empty name are both required; without them nothing is
        // copied and block is never called, so only a toast is shown.
        val audioDir = AppStorage.getAudioDir()
        val audioName = mediafile.AudioFileInfoUtils.getFileName(uri.path, false)
        if (audioDir == null || audioName.isNullOrEmpty()) {
            activity.runOnMainThreadDelay({ showAudioImportError() })
            Logger.e(TAG, "audio imported error. audio dir is null or audio name is null")
            return false
        }

        // UI callbacks go to the main thread through runOnMainThreadDelay because this method runs
        // on the IO runner.
        activity.runOnMainThreadDelay({ notifyAudioStart(block) })

        var audioFile = mediafile.AudioFileInfoUtils.buildFile(audioDir, audioName, format.suffix)

        // A FileNotFoundException from the resolver is only logged, and a null stream is still
        // passed to copyStream, whose result decides whether the import goes on.
        var inputStream: InputStream? = null
        try {
            val contentResolver = activity.contentResolver
            if (contentResolver != null) inputStream = contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Logger.e(TAG, "open audio input stream error. " + e.message)
        }
        if (inputStream == null) {
            Logger.e(TAG, "open audio input stream error. get null")
        }
        // A false result ends the import with block(2, 0f).
        val outResult = FileUtils.copyStream(audioFile, inputStream)
        if (!outResult) {
            activity.runOnMainThreadDelay({ notifyAudioWriteError(block) })
            Logger.e(TAG, "write stream to file error")
            return false
        }

        // The format guessed from the name can be wrong, so the copied bytes are probed. If they
        // disagree, the file is renamed to the real suffix and keeps the same base name. If the
        // rename fails, the file keeps its first suffix.
        val realFormat = AudioFormatDetector.detectAudioFormatByFile(audioFile.absolutePath)
        if (realFormat != null && realFormat != format) {
            val newFile = mediafile.AudioFileInfoUtils.buildFile(audioDir, audioName, realFormat.suffix)
            if (FileUtils.renameFile(audioFile, newFile)) {
                FileUtils.deleteFile(audioFile)
                audioFile = newFile
            }
        }
        // Duration is read after any rename, so it comes from the final file. An invalid duration
        // deletes the copy and reports block(2, 0.2f) with a toast.
        val duration = mediafile.AudioFileInfoUtils.getDurationMs(audioFile.absolutePath)
        if (!AudioFormatDetector.isAudioDurationValid(duration)) {
            FileUtils.deleteFile(audioFile)
            activity.runOnMainThreadDelay({ notifyAudioTooLong(block) })
            Logger.e(TAG, "duration over limit: $duration, limit:${AudioFormatDetector.getMaxAudioDurationMs()}")
            return false
        }

        // realFormat takes precedence over the format from the name whenever the probe found one.
        if (AudioFormatDetector.requiresConversion(realFormat ?: format)) {
            // The MP3 target uses the same base name as the source, in the same directory.
            val mp3FileName = AudioFileInfoUtils.buildFile(audioDir, audioName, RecordAudioFormat.MP3.suffix)
            val command = AudioFormatConverter.buildConvertCommand(audioFile.absolutePath, mp3FileName.absolutePath)
            // The converter gets two callbacks: one for completion with a success flag, one for
            // progress. On completion it deletes the source copy and calls block(2, 1f) before it
            // checks the flag; only on success is the MP3 saved. Progress is scaled by 0.8, so a
            // reported 0.5 becomes block(1, 0.4).
            AudioFormatConverter.convert(command, duration, {
                FileUtils.deleteFile(audioFile)
                block(2, 1f)
                if (it) {
                    importAudioFile(activity, mp3FileName, duration, from)
                    Logger.e(TAG, "import audio success")
                } else {
                    activity.runOnMainThreadDelay({
                        ToastUtils.show("导入音频文件失败，请重试~")
                    })
                    Logger.e(TAG, "import audio error. convert format failure. command:$command")
                }
            }, { block(1, 0.8f * it) })
        } else {
            // Without conversion the copied file is saved as it is, then completion is reported as
            // block(2, 1f).
            importAudioFile(activity, audioFile, duration, from)
            Logger.e(TAG, "import audio success")
            activity.runOnMainThreadDelay({ notifyAudioImportDone(block) })
        }
        return true
    }

    /**
     * Follows the steps of importAudioMedia against the video directory but never converts: copy,
     * fix the suffix from the content, check the video duration limit, save, then report block(2,
     * 1f).
     */
    private fun importVideoMedia(
        activity: KiiBaseActivity<*>,
        uri: Uri,
        format: RecordVideoFormat,
        from: RecordFuncType?,
        block: (state:Int, progress:Float) -> Unit
    ): Boolean {
        val videoDir = AppStorage.getVideoDir()
        val videoName = mediafile.AudioFileInfoUtils.getFileName(uri.path, false)
        if (videoDir == null || videoName.isNullOrEmpty()) {
            activity.runOnMainThreadDelay({ showVideoImportError() })
            Logger.e(TAG, "video imported error. video dir is null or video name is null")
            return false
        }

        activity.runOnMainThreadDelay({ notifyVideoStart(block) })

        var videoFile = mediafile.AudioFileInfoUtils.buildFile(videoDir, videoName, format.suffix)

        var inputStream: InputStream? = null
        try {
            val contentResolver = activity.contentResolver
            if (contentResolver != null) inputStream = contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Logger.e(TAG, "open audio input stream error. " + e.message)
        }
        if (inputStream == null) {
            Logger.e(TAG, "open video input stream error. get null")
        }
        // A false copy result ends the import with block(2, 0f).
        val outResult = FileUtils.copyStream(videoFile, inputStream)
        if (!outResult) {
            activity.runOnMainThreadDelay({ notifyVideoWriteError(block) })
            Logger.e(TAG, "write stream to file error")
            return false
        }

        val realFormat = AudioFormatDetector.detectVideoFormatByFile(videoFile.absolutePath)
        if (realFormat != null && realFormat != format) {
            val newFile = mediafile.AudioFileInfoUtils.buildFile(videoDir, videoName, realFormat.suffix)
            if (FileUtils.renameFile(videoFile, newFile)) {
                FileUtils.deleteFile(videoFile)
                videoFile = newFile
            }
        }
        val duration = mediafile.AudioFileInfoUtils.getDurationMs(videoFile.absolutePath)
        // Video that is too long deletes the file and reports block(2, 1f), not the 0.2 used for
        // audio.
        if (!AudioFormatDetector.isVideoDurationValid(duration)) {
            FileUtils.deleteFile(videoFile)
            activity.runOnMainThreadDelay({ notifyVideoTooLong(block) })
            Logger.e(TAG, "duration over limit: $duration, limit:${AudioFormatDetector.getMaxVideoDurationMs()}")
            return false
        }

        importVideoFile(activity, videoFile, duration, from)
        activity.runOnMainThreadDelay({ notifyVideoImportDone(block) })
        Logger.e(TAG, "import video success")
        return true
    }

    // Copies the media without a suffix first, then detects whether it is audio or video.
    private fun importDetectedMedia(
        activity: KiiBaseActivity<*>,
        uri: Uri,
        from: RecordFuncType?,
        block: (state:Int, progress:Float) -> Unit
    ): Boolean {
        // Staging copies go to the detect directory and move to the audio or video directory once
        // content detection names a format.
        val detectDir = AppStorage.getDetectDir()
        val detectedName = mediafile.AudioFileInfoUtils.getFileName(uri.path, false)
        if (detectDir == null || detectedName.isNullOrEmpty()) {
            activity.runOnMainThreadDelay({ showDetectImportError() })
            Logger.e(TAG, "detect imported error. dir is null or name is null")
            return false
        }

        activity.runOnMainThreadDelay({ notifyDetectStart(block) })

        var detectedFile = mediafile.AudioFileInfoUtils.buildFile(detectDir, detectedName, "")

        var inputStream: InputStream? = null
        try {
            val contentResolver = activity.contentResolver
            if (contentResolver != null) inputStream = contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Logger.e(TAG, "open audio input stream error. " + e.message)
        }
        if (inputStream == null) {
            Logger.e(TAG, "open audio input stream error. get null")
        }
        val outResult = FileUtils.copyStream(detectedFile, inputStream)
        if (!outResult) {
            activity.runOnMainThreadDelay({ notifyDetectWriteError(block) })
            Logger.e(TAG, "detect imported write stream to file error")
            return false
        }

        // detectFormats returns an audio and a video format read from the content. If both are
        // null, the staging file is deleted and the import ends with a toast and block(2, 0f).
        val formats = AudioFormatDetector.detectFormats(detectedFile.absolutePath)
        val audioFormat = formats.first
        val videoFormat = formats.second
        if (audioFormat == null && videoFormat == null) {
            FileUtils.deleteFile(detectedFile)
            activity.runOnMainThreadDelay({ notifyDetectImportError(block) })
            Logger.e(TAG, "detect imported error. not find real format: $audioFormat, $videoFormat")
            return false
        }

        // Audio wins when both formats are found. The audio branch also needs the audio directory;
        // if it is missing, control falls through to the video branch, and if that cannot run
        // either, the unsupported-format toast is shown.
        val audioDir = AppStorage.getAudioDir()
        if (audioFormat != null && audioDir != null) {
            // The rename moves the staging file into the audio directory with the detected suffix;
            // if the rename fails, the file is imported from the detect directory.
            val newFile = mediafile.AudioFileInfoUtils.buildFile(audioDir, detectedName, audioFormat.suffix)
            if (FileUtils.renameFile(detectedFile, newFile)) {
                FileUtils.deleteFile(detectedFile)
                detectedFile = newFile
            }
            val duration = mediafile.AudioFileInfoUtils.getDurationMs(detectedFile.absolutePath)
            // Audio that is too long deletes the file and reports block(2, 0.2f), as on the
            // named-audio path.
            if (!AudioFormatDetector.isAudioDurationValid(duration)) {
                FileUtils.deleteFile(detectedFile)
                activity.runOnMainThreadDelay({ notifyAudioDurationExceeded(block) })
                Logger.e(TAG, "duration over limit: $duration, limit:${AudioFormatDetector.getMaxAudioDurationMs()}")
                return false
            }

            // Conversion and progress reporting follow importAudioMedia, with the MP3 written to
            // the audio directory.
            if (AudioFormatDetector.requiresConversion(audioFormat)) {
                val mp3FileName = AudioFileInfoUtils.buildFile(audioDir, detectedName, RecordAudioFormat.MP3.suffix)
                val command = AudioFormatConverter.buildConvertCommand(detectedFile.absolutePath, mp3FileName.absolutePath)
                AudioFormatConverter.convert(command, duration, {
                    FileUtils.deleteFile(detectedFile)
                    block(2, 1f)
                    if (it) {
                        importAudioFile(activity, mp3FileName, duration, from)
                        Logger.e(TAG, "import audio success")
                    } else {
                        activity.runOnMainThreadDelay({
                            ToastUtils.show("导入音频文件失败，请重试~")
                        })
                        Logger.e(TAG, "import audio error. convert format failure. command:$command")
                    }
                }, { block(1, 0.8f * it) })
            } else {
                importAudioFile(activity, detectedFile, duration, from)
                Logger.e(TAG, "import audio success")
                activity.runOnMainThreadDelay({ notifyDetectAudioDone(block) })
            }
            return true
        }

        val videoDir = AppStorage.getVideoDir()
        // Reached only when no audio format was found or the audio directory is null.
        if (videoFormat != null && videoDir != null) {
            val newFile = mediafile.AudioFileInfoUtils.buildFile(videoDir, detectedName, videoFormat.suffix)
            if (FileUtils.renameFile(detectedFile, newFile)) {
                FileUtils.deleteFile(detectedFile)
                detectedFile = newFile
            }
            val duration = mediafile.AudioFileInfoUtils.getDurationMs(detectedFile.absolutePath)
            // Video that is too long is deleted and reported as block(2, 1f).
            if (!AudioFormatDetector.isVideoDurationValid(duration)) {
                FileUtils.deleteFile(detectedFile)
                activity.runOnMainThreadDelay({ notifyVideoDurationExceeded(block) })
                Logger.e(TAG, "duration over limit: $duration, limit:${AudioFormatDetector.getMaxVideoDurationMs()}")
                return false
            }

            importVideoFile(activity, detectedFile, duration, from)
            activity.runOnMainThreadDelay({ notifyDetectVideoDone(block) })
            Logger.e(TAG, "import video success")
            return true
        }

        // Reached when a format was found but its target directory is null.
        activity.runOnMainThreadDelay({ notifyUnsupportedFormat(activity, block) })
        return false
    }

    /**
     * Builds and saves an audio entity for the final file, using one timestamp for both the create
     * and the update time, then posts AudioImportEvent. For OUTER_IMPORT it opens the detail
     * screen 150 ms later with the entity's id.
     */
    private fun importAudioFile(activity: KiiBaseActivity<*>, file: File, duration: Long, from: RecordFuncType?) {
        val curTime = System.currentTimeMillis()
        var audioEntity = RecordAudioHelper.createEntity()
        audioEntity.duration = duration
        audioEntity.fileName = file.name
        audioEntity.filePath = file.absolutePath
        // Size and format are read from the file at this point, so this must run after any rename
        // or conversion.
        audioEntity.fileSize = file.length()
        audioEntity.format = mediafile.AudioFileInfoUtils.getFormat(file.absolutePath)
        audioEntity.createTime = curTime
        audioEntity.updateTime = curTime
        audioEntity.type = 7
        RecordAudioHelper.save(audioEntity)

        EventBus.post(AudioImportEvent(true, from))

        if (from == RecordFuncType.OUTER_IMPORT) {
            activity.postRunnableDelayed({ openAudioDetail(activity, audioEntity) }, 150)
        }
    }

    /**
     * Works like importAudioFile for video but sets no type field. For OUTER_IMPORT it opens the
     * video-to-text screen without passing the entity.
     */
    private fun importVideoFile(activity: KiiBaseActivity<*>, file: File, duration: Long, from: RecordFuncType?) {
        val curTime = System.currentTimeMillis()
        var videoEntity = RecordVideoStore.createEntity()
        videoEntity.duration = duration
        videoEntity.fileName = file.name
        videoEntity.filePath = file.absolutePath
        videoEntity.fileSize = file.length()
        videoEntity.format = mediafile.AudioFileInfoUtils.getFormat(file.absolutePath)
        videoEntity.createTime = curTime
        videoEntity.updateTime = curTime
        RecordVideoStore.save(videoEntity)

        EventBus.post(VideoImportEvent(true, from))

        if (from == RecordFuncType.OUTER_IMPORT) {
            activity.postRunnableDelayed({ openVideoToText(activity) }, 150)
        }
    }

    private fun openAudioDetail(activity: KiiBaseActivity<*>, entity: RecordAudioEntity) {
        RecordAudioDetailActivity.start(activity, entity.id)
    }

    private fun openVideoToText(activity: KiiBaseActivity<*>) {
        ActivityUtils.startActivity(activity, RecordVideoToTextActivity::class.java)
    }

    /**
     * Callers post this to the main thread; the start is reported as state 0 with progress 0.
     */
    private fun notifyAudioStart(block: (state:Int, progress:Float) -> Unit) {
        block(0, 0f)
    }

    private fun notifyAudioImportDone(block: (state:Int, progress:Float) -> Unit) {
        block(2, 1f)
    }

    private fun notifyVideoStart(block: (state:Int, progress:Float) -> Unit) {
        block(0, 0f)
    }

    private fun notifyVideoImportDone(block: (state:Int, progress:Float) -> Unit) {
        block(2, 1f)
    }

    private fun notifyDetectStart(block: (state:Int, progress:Float) -> Unit) {
        block(0, 0f)
    }

    private fun notifyDetectAudioDone(block: (state:Int, progress:Float) -> Unit) {
        block(2, 1f)
    }

    private fun notifyDetectVideoDone(block: (state:Int, progress:Float) -> Unit) {
        block(2, 1f)
    }

    /**
     * Called on the main thread. It shows the toast, then posts block(2, 0f) as a further
     * main-thread step.
     */
    private fun notifyUnsupportedFormat(activity: KiiBaseActivity<*>, block: (state:Int, progress:Float) -> Unit) {
        ToastUtils.show("暂不支持导入的音视频文件~")
        activity.runOnMainThreadDelay({
            notifyAudioImportFailed(block)
        })
    }

    private fun notifyAudioImportFailed(block: (state:Int, progress:Float) -> Unit) {
        block(2, 0f)
    }

    private fun notifyAudioTooLong(block: (state:Int, progress:Float) -> Unit) {
        // The limit in milliseconds is divided by 3,600,000 to show it in hours; if the limit is
        // an integer type the result is truncated, so 5,400,000 ms shows as 1.
        ToastUtils.show("导入的音频文件时长不能超过${AudioFormatDetector.getMaxAudioDurationMs() / 3600_000}小时~")
        block(2, 0.2f)
    }

    private fun notifyVideoTooLong(block: (state:Int, progress:Float) -> Unit) {
        ToastUtils.show("导入的视频文件时长不能超过${AudioFormatDetector.getMaxVideoDurationMs() / 3600_000}小时~")
        block(2, 1f)
    }

    /**
     * Shows the same message and block values as notifyAudioTooLong; the detection path uses it.
     */
    private fun notifyAudioDurationExceeded(block: (state:Int, progress:Float) -> Unit) {
        ToastUtils.show("导入的音频文件时长不能超过${AudioFormatDetector.getMaxAudioDurationMs() / 3600_000}小时~")
        block(2, 0.2f)
    }

    private fun notifyVideoDurationExceeded(block: (state:Int, progress:Float) -> Unit) {
        ToastUtils.show("导入的视频文件时长不能超过${AudioFormatDetector.getMaxVideoDurationMs() / 3600_000}小时~")
        block(2, 1f)
    }

    /**
     * Ends the import with zero progress after a failed copy.
     */
    private fun notifyAudioWriteError(block: (state:Int, progress:Float) -> Unit) {
        block(2, 0f)
    }

    private fun notifyVideoWriteError(block: (state:Int, progress:Float) -> Unit) {
        block(2, 0f)
    }

    private fun notifyDetectWriteError(block: (state:Int, progress:Float) -> Unit) {
        block(2, 0f)
    }

    private fun notifyDetectImportError(block: (state:Int, progress:Float) -> Unit) {
        ToastUtils.show("导入音视频文件出错~")
        block(2, 0f)
    }

    /**
     * Shown alone, without calling block, when a directory or name is missing before anything is
     * copied.
     */
    private fun showAudioImportError() {
        ToastUtils.show("导入音频文件出错~")
    }

    private fun showVideoImportError() {
        ToastUtils.show("导入视频文件出错~")
    }

    private fun showDetectImportError() {
        ToastUtils.show("导入音视频文件出错~")
    }
}
