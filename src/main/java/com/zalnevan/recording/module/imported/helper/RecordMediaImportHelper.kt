/*
 * Copies an audio or video file chosen by the user into app storage and saves a matching entity in
 * its store. For audio, the source is checked, the Audio/Common directory is resolved and the
 * format is detected. Formats that need conversion are transcoded to MP3 by AudioFormatConverter,
 * which reports progress, and all others are copied inside AsyncRunner. Video is always copied on
 * the caller's thread and the result is returned as a Boolean. Every failure branch logs the
 * error, posts a failure event if postEvent is set, and reports false.
 */
package com.zalnevan.recording.module.imported.helper

import com.zalnevan.recording.home.helper.AudioFormatDetector
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import com.zalnevan.recording.module.storefile.AppStorage
import com.zalnevan.recording.usual.rxevent.AudioImportEvent
import com.zalnevan.recording.usual.rxevent.VideoImportEvent
import com.dordenia.common.utils.FileUtils
import app.recording.helpers.RecordAudioHelper
import store.RecordVideoStore
import converter.AudioFormatConverter
import logging.Logger
import ta.AsyncRunner
import fileinfo.AudioFileInfoUtils
import eventbus.EventBus
import java.io.File

/**
 * 功能描述: 导入音频视频通用方法工具
 */
object RecordMediaImportHelper {

    /**
     * onProgress has an empty default body, so a caller only has to implement onResult.
     */
    interface ImportCallback {
        fun onResult(result: Boolean)
        fun onProgress(percent: Float) {}
    }

    /**
     * Fields are read from the copied or converted target file, not the source, so the duration,
     * size and type describe the stored copy. Every imported audio is given source type 7.
     */
    private fun recordAudioFile(destFile: File) {
        // One timestamp is used for both create and modify, so a new entity starts with the two
        // times equal.
        val currentTime = System.currentTimeMillis()
        RecordAudioHelper.createEntity().apply {
            setDuration(AudioFileInfoUtils.getDuration(destFile.absolutePath))
            setFileName(destFile.name)
            setFilePath(destFile.absolutePath)
            setFileSize(destFile.length())
            setFileType(AudioFileInfoUtils.getFileType(destFile.absolutePath))
            setCreateTime(currentTime)
            setModifyTime(currentTime)
            setSourceType(7)
        }.also {
            RecordAudioHelper.save(it)
        }
    }

    /**
     * 导入音频
     * - 注：格式需要转换时，转换过程的进度通过回调通知
     * @param audio 音频实体对象
     * @param from 本次业务来源入口方式
     * @param postEvent true-自动发通知,false-不发通知
     * @param callback 导入结果及进度回调
     */
    fun importAudio(audio: RecordAudioEntity?, from: RecordFuncType? = null, postEvent: Boolean = true, callback: ImportCallback? = null) {
        // A null path gives a null sourceFile, which the check below treats like a missing file.
        val sourceFile = audio?.getFilePath()?.let { File(it) }
        if (audio == null || sourceFile == null || !sourceFile.exists() || !sourceFile.isFile) {
            Logger.error("MediaImport", "导入音频：ERROR【导入的源文件异常，不存在或不是文件】")
            if (postEvent) EventBus.post(AudioImportEvent(false, from))
            callback?.onResult(false)
            return
        }
        // 统一使用Common目录作为导入目标目录
        val targetParent = AppStorage.getCommonAudioDir() ?: run {
            Logger.error("MediaImport", "导入音频：ERROR【创建音频目录失败，Audio/Common】")
            if (postEvent) EventBus.post(AudioImportEvent(false, from))
            callback?.onResult(false)
            return
        }
        val audioFormat = AudioFormatDetector.detectFormat(audio.getFilePath())
        val audioName = AudioFileInfoUtils.getFileName(audio.getFilePath(), false)
        // If the detected format needs conversion, the target always gets the MP3 extension.
        // Otherwise it keeps the detected format's extension, and if detection returned null it
        // falls back to the extension in the source path.
        val audioExt = if (AudioFormatDetector.needsConversion(audioFormat)) {
            RecordAudioFormat.MP3.getExtension()
        } else {
            audioFormat?.getExtension() ?: AudioFileInfoUtils.getExtension(audio.getFilePath())
        }
        if (audioName.isNullOrEmpty() || audioExt.isNullOrEmpty()) {
            Logger.error("MediaImport", "导入音频：ERROR【获取音频文件名及扩展名失败】==>${audio.getFilePath()}")
            if (postEvent) EventBus.post(AudioImportEvent(false, from))
            callback?.onResult(false)
            return
        }
        // The target file is built from the Common directory, the source base name and the chosen
        // extension.
        val targetFile = AudioFileInfoUtils.createTargetFile(targetParent, audioName, audioExt)
        // onProgress(0f) is sent first, so the UI can show the start before the converter reports
        // any progress. The source duration dtm is passed to the converter together with the built
        // command.
        if (AudioFormatDetector.needsConversion(audioFormat)) {
            // 需要转换格式
            callback?.onProgress(0f)
            val dtm = AudioFileInfoUtils.getDuration(audio.getFilePath())
            val command = AudioFormatConverter.buildCommand(audio.getFilePath(), targetFile.absolutePath)
            AudioFormatConverter.convert(command, dtm, { isSuccess ->
                // 转换结果回调
                if (isSuccess) {
                    Logger.error("MediaImport", "导入音频：SUCCESS【${audioName}】")
                    recordAudioFile(targetFile)
                    // The entity is saved before the success event is posted, so listeners that
                    // query the store will find the new record.
                    if (postEvent) EventBus.post(AudioImportEvent(true, from))
                    callback?.onResult(true)
                } else {
                    Logger.error("MediaImport", "导入音频：ERROR【格式转换失败~】==>${command}")
                    if (postEvent) EventBus.post(AudioImportEvent(false, from))
                    callback?.onResult(false)
                }
            }, { v ->
                // 转换进度回调
                callback?.onProgress(v)
            })
        } else {
            // 不需要转换格式直接拷贝文件
            AsyncRunner.run {
                // 文件拷贝在异步线程中执行
                if (!FileUtils.copyFile(sourceFile, targetFile)) {
                    Logger.error("MediaImport", "导入音频：ERROR【拷贝文件失败~】")
                    if (postEvent) EventBus.post(AudioImportEvent(false, from))
                    callback?.onResult(false)
                } else {
                    // onResult is called inside the AsyncRunner block, so on this path the
                    // callback does not run on the caller's thread.
                    Logger.error("MediaImport", "导入音频：SUCCESS【${audioName}】")
                    recordAudioFile(targetFile)
                    if (postEvent) EventBus.post(AudioImportEvent(true, from))
                    callback?.onResult(true)
                }
            }
        }
    }

    /**
     * 导入视频
     * @param video 视频实体对象
     * @param from 本次业务来源入口方式
     * @param postEvent true-自动发通知,false-不发通知
     * @return true-导入成功, false-导入失败
     */
    fun importVideo(video: RecordVideoEntity?, from: RecordFuncType? = null, postEvent: Boolean = true): Boolean {
        // Unlike importAudio, this method blocks the caller for the whole copy, never converts the
        // format, and returns its result instead of using a callback.
        val sourceFile = video?.getFilePath()?.let { File(it) }
        if (video == null || sourceFile == null || !sourceFile.exists() || !sourceFile.isFile) {
            Logger.error("MediaImport", "导入视频：ERROR【导入的源文件异常，不存在或不是文件】")
            if (postEvent) EventBus.post(VideoImportEvent(false, from))
            return false
        }
        val targetParent = AppStorage.getVideoDir() ?: run {
            Logger.error("MediaImport", "导入视频：ERROR【创建音频目录失败，Video】")
            if (postEvent) EventBus.post(VideoImportEvent(false, from))
            return false
        }
        val videoName = AudioFileInfoUtils.getFileName(video.getFilePath(), false)
        val audioFormat = AudioFormatDetector.detectVideoFormat(video.getFilePath())
        // The detected video format's extension is preferred, and the extension in the source path
        // is used if detection returns null.
        val videoExt = audioFormat?.getExtension() ?: AudioFileInfoUtils.getExtension(video.getFilePath())
        if (videoName.isNullOrEmpty() || videoExt.isNullOrEmpty()) {
            Logger.error("MediaImport", "导入视频：ERROR【获取音频文件名及扩展名失败】==>${video.getFilePath()}")
            if (postEvent) EventBus.post(VideoImportEvent(false, from))
            return false
        }
        val targetFile = AudioFileInfoUtils.createTargetFile(targetParent, videoName, videoExt)
        if (!FileUtils.copyFile(sourceFile, targetFile)) {
            Logger.error("MediaImport", "导入视频：ERROR【拷贝文件失败~】")
            if (postEvent) EventBus.post(VideoImportEvent(false, from))
            return false
        } else {
            // Fields are taken from the copied file. Unlike the audio entity, no source type is
            // set here.
            val currentTime = System.currentTimeMillis()
            RecordVideoStore.createEntity().apply {
                setDuration(AudioFileInfoUtils.getDuration(targetFile.absolutePath))
                setFileName(targetFile.name)
                setFilePath(targetFile.absolutePath)
                setFileSize(targetFile.length())
                setFileType(AudioFileInfoUtils.getFileType(targetFile.absolutePath))
                setCreateTime(currentTime)
                setModifyTime(currentTime)
            }.also {
                RecordVideoStore.save(it)
            }
            Logger.error("MediaImport", "导入视频：SUCCESS【${videoName}】")
            // The success event is posted only after RecordVideoStore.save, so listeners reacting
            // to it can already read the new video.
            if (postEvent) EventBus.post(VideoImportEvent(true, from))
            return true
        }
    }

}
