/*
 * Saves a text together with a PCM recording. The text is written to a file in the text directory,
 * the PCM is converted to an audio file with AudioFormatConverter, and then one database entity
 * holding both paths is inserted on an AsyncRunner task. The Boolean return only tells whether the
 * conversion started. The final outcome arrives through getSaveState. Because the text is written
 * before the audio target is created, an early false can leave the text file on disk.
 */
package com.zalnevan.recording.module.recorder.realt.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.home.helper.AudioFileHelper
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.storefile.AppStorage
import com.dordenia.common.utils.FileUtils
import app.recording.helpers.RecordAudioHelper
import converter.AudioFormatConverter
import java.io.File
import ta.AsyncRunner
import mediainfo.AudioFileInfoUtils
import textfile.TextFileWriter

class RecordingRealTimeViewModel : ViewModel() {

    /**
     * Set with postValue because it is updated from the converter callback and from the background
     * insert.
     */
    private val mSaveState = MutableLiveData<Boolean>()

    fun getSaveState(): LiveData<Boolean> {
        return mSaveState
    }

    /**
     * 保存PCM文件
     *
     * @param [pcmFile] 待转换的PCM原始文件
     * @param [text] 需要保存的文本内容
     * @param [toFormat] 转换后的目标音频格式
     * @return [Boolean] true 开始执行PCM文件转换操作； false 转换操作不能执行
     */
    fun startToSavePCMFile(
        pcmFile: File?,
        text: String?,
        toFormat: RecordAudioFormat = RecordAudioFormat.MP3
    ): Boolean {
        // A null or missing source returns false before anything is written, and no save state is
        // posted.
        if (pcmFile == null || !pcmFile.exists()) {
            return false
        }

        // The text file name is derived from the PCM path in the text directory. If none is
        // produced, the method stops with false.
        val dstTextFile = AudioFileHelper.createOutputFile(
            pcmFile.absolutePath,
            AppStorage.getTextDir(),
            RecordFuncType.RT_RECORDING
        ) ?: return false
        // When the text cannot be written, the method returns false. The PCM stays in place and no
        // state is posted.
        if (!TextFileWriter.writeText(text, dstTextFile)) {
            return false
        }

        // Created only after the text is saved, so a null here returns false with the text file
        // already written.
        val dstAudioFile = AudioFileHelper.createConvertedFile(
            pcmFile.absolutePath,
            AppStorage.getAudioDir(),
            toFormat,
            RecordFuncType.RT_RECORDING
        ) ?: return false

        val cmd = AudioFormatConverter.buildCommand(pcmFile.absolutePath, dstAudioFile.absolutePath)
        // On success the database save runs. On failure false is posted at once. Either way the
        // PCM source is then deleted.
        AudioFormatConverter.executeAsync(cmd, callback = { isSuccess ->
            if (isSuccess) {
                saveInDatabaseAfterFFmpegOperate(dstAudioFile, dstTextFile)
            } else {
                mSaveState.postValue(false)
            }
            // 删除PCM源文件
            FileUtils.deleteFile(pcmFile)
        })
        // True only means the conversion was submitted, not that it finished.
        return true
    }

    /**
     * Links the converted audio to its text through setTextPath. Both timestamps use one reading
     * of the clock, and true is posted only after insert returns.
     */
    private fun saveInDatabaseAfterFFmpegOperate(destFile: File, textFile: File) {
        AsyncRunner.execute({
            // 声音文件信息
            val createTime = System.currentTimeMillis()
            val audioEntity = RecordAudioHelper.newEntity()
            audioEntity.duration = AudioFileInfoUtils.getDuration(destFile.absolutePath)
            audioEntity.fileName = destFile.name
            audioEntity.setFilePath(destFile.absolutePath)
            audioEntity.fileSize = destFile.length()
            audioEntity.mimeType = AudioFileInfoUtils.getMimeType(destFile.absolutePath)
            audioEntity.createTime = createTime
            audioEntity.updateTime = createTime
            audioEntity.setType(1)
            audioEntity.setTextPath(textFile.absolutePath)
            // 新增到数据库
            RecordAudioHelper.insert(audioEntity)

            // 保存成功
            mSaveState.postValue(true)
        })
    }

}
