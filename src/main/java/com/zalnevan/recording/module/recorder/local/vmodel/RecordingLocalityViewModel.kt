/*
 * Converts a raw PCM recording into an audio file (MP3 by default) with an FFmpeg command, then
 * stores the result's metadata in the database on an AsyncRunner task. startToSavePCMFile only
 * starts this work. Observers of getSaveState later get true after the insert, or false when the
 * conversion fails.
 */
package com.zalnevan.recording.module.recorder.local.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel.RecordFileFactory
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.storefile.AppStorage
import com.dordenia.common.utils.FileUtils
import app.recording.helpers.RecordAudioHelper
import ffmpeg.FFmpegOperateManager
import java.io.File
import ta.AsyncRunner
import app.recording.utils.MediaHelper

class RecordingLocalityViewModel : ViewModel() {

    /**
     * Written with postValue, which is callable from any thread, since updates come from the
     * conversion callback and the AsyncRunner task.
     */
    private val mSaveState = MutableLiveData<Boolean>()

    fun getSaveState(): LiveData<Boolean> {
        return mSaveState
    }

    /**
     * 保存PCM文件
     *
     * @param pcmFile 待转换的PCM原始文件
     * @param toFormat 转换后的目标格式
     * @return true 开始执行PCM文件转换操作；false 转换操作不能执行
     */
    fun startToSavePCMFile(pcmFile: File?, toFormat: RecordAudioFormat = RecordAudioFormat.MP3): Boolean {
        // A null or missing source returns false without posting any save state, so observers get
        // no result for this attempt.
        if (pcmFile == null || !pcmFile.exists()) {
            return false
        }

        // The target path is built from the PCM path, the audio directory, the format and the
        // recorder type. If no file comes back, the method returns false and the PCM is kept.
        val dstFile = RecordFileFactory.createAudioFile(
            pcmFile.absolutePath,
            AppStorage.getAudioDir(),
            toFormat,
            RecordFuncType.LOC_RECORDER
        ) ?: return false

        val cmd = FFmpegOperateManager.buildConvertCommand(
            pcmFile.absolutePath,
            dstFile.absolutePath
        )
        // The PCM is deleted in both branches, so a failed conversion cannot be retried from the
        // same source.
        FFmpegOperateManager.executeCommand(cmd, complete = { isSuccess ->
            if (isSuccess) {
                saveInDatabaseAfterFFmpegOperate(dstFile)
            } else {
                mSaveState.postValue(false)
            }
            // 删除PCM源文件
            FileUtils.deleteFile(pcmFile)
        })
        return true
    }

    /**
     * createTime and updateTime share one timestamp. The save state turns true only after
     * insertAll returns.
     */
    private fun saveInDatabaseAfterFFmpegOperate(destFile: File) {
        AsyncRunner.execute({
            // 声音文件信息
            val createTime = System.currentTimeMillis()
            val audioEntity = RecordAudioHelper.newEntity()
            audioEntity.duration = MediaHelper.getMediaDuration(destFile.absolutePath)
            audioEntity.fileName = destFile.name
            audioEntity.filePath = destFile.absolutePath
            audioEntity.fileSize = destFile.length()
            audioEntity.mimeType = MediaHelper.getMimeType(destFile.absolutePath)
            audioEntity.createTime = createTime
            audioEntity.updateTime = createTime
            audioEntity.fileTag = 1
            // 新增到数据库
            RecordAudioHelper.insertAll(audioEntity)

            // 保存成功
            mSaveState.postValue(true)
        })
    }

}
