/*
 * Cuts the span between a start and end time out of an audio file into a new file, saves that file
 * to the database and reports the result through a LiveData flag. cutAudio only starts the work:
 * its return value says whether the conversion was launched, and the converter callback decides
 * the outcome. On success saveInDatabase posts true after the insert; on failure false is posted
 * directly.
 */
package com.zalnevan.recording.module.audiofuc.audcut.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.home.helper.AudioFileHelper
import com.zalnevan.recording.home.helper.AudioFormatDetector
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.storefile.AppStorage
import app.recording.helpers.RecordAudioHelper
import ffmpeg.AudioFormatConverter
import java.io.File
import ta.AsyncRunner
import audioinfo.AudioFileInfoUtils

/**
 * Description: 音频剪切请求信息
 */
class AudioDoCutViewModel : ViewModel() {

    // 音频剪切状态
    private val cutState = MutableLiveData<Boolean>()

    /**
     * 根据音频路径执行内容裁剪
     * @param audioPath 音频文件
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    fun cutAudio(audioPath: String?, startTime: Long, endTime: Long): Boolean {
        // A null or empty path returns false before any file is created, and nothing is posted to
        // cutState.
        if (audioPath.isNullOrEmpty())
            return false
        val audioFormat = AudioFormatDetector.detectFormat(audioPath)
        // The output file is created with the detected source format, so the cut file keeps the
        // input's format.
        val audioSaveFile = AudioFileHelper.createFile(
            audioPath,
            AppStorage.audioDir(),
            audioFormat,
            RecordFuncType.AUDIO_CUT
        )
        // Without a target file the cut never starts and no state is posted.
        if (audioSaveFile == null) {
            return false
        }

        // The last argument is true for every format except FLAC.
        val params = AudioFormatConverter.prepare(
            audioPath,
            startTime,
            endTime,
            audioSaveFile.absolutePath,
            false,
            audioFormat != RecordAudioFormat.FLAC
        )
        AudioFormatConverter.run(params) {
            if (it) this@AudioDoCutViewModel.saveInDatabase(audioSaveFile)
            else cutState.postValue(false)
        }
        // True only means the job was launched, so callers must observe getCutState for the real
        // result.
        return true
    }

    /**
     * 获取音频剪切状态
     */
    fun getCutState() : LiveData<Boolean> = cutState


    /**
     * 裁剪文件保存到数据库
     */
    private fun saveInDatabase(audioSaveFile: File) {
        AsyncRunner.runOnIo {
            val nowTime = System.currentTimeMillis()
            val audioEntity = RecordAudioHelper.createEntity()
            // Duration, size and bitrate are read from the newly written file.
            audioEntity.duration = AudioFileInfoUtils.getDuration(audioSaveFile.absolutePath)
            audioEntity.name = audioSaveFile.name
            audioEntity.path = audioSaveFile.absolutePath
            audioEntity.size = audioSaveFile.length()
            audioEntity.bitrate = AudioFileInfoUtils.getBitrate(audioSaveFile.absolutePath)
            audioEntity.createTime = nowTime
            audioEntity.updateTime = nowTime
            audioEntity.type = 4
            RecordAudioHelper.insert(audioEntity)
            // This runs on the IO thread, so postValue is used rather than setValue.
            cutState.postValue(true)
        }
    }
}
