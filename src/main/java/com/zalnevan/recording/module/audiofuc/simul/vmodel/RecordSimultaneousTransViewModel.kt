/*
 * Turns a finished simultaneous-interpretation recording into stored files and a database record,
 * and requests text translations. startToSavePCMFile writes the recognized text and the translated
 * text to two files, then converts the PCM audio asynchronously. On success, it records the
 * converted audio and both text files in the database and posts the entity to saveState. On
 * failure, it posts null. translateText posts the API result, or null, to transData, and observers
 * read both results through the two getters.
 */
package com.zalnevan.recording.module.audiofuc.simul.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.home.helper.AudioFileHelper
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.remoted.objects.RecordBaiTransResult
import com.zalnevan.recording.module.storefile.AppStorage
import com.dordenia.common.utils.FileUtils
import app.recording.helpers.RecordAudioHelper
import h9.AudioFormatConverter
import java.io.File
import ta.AsyncRunner
import callback.ApiCallback
import v9.BaiTransApi
import xa.AudioFileInfoUtils
import z9.TextFileWriter

/**
 * 类功能描述: 同传业务 VM
 *
 */
class RecordSimultaneousTransViewModel : ViewModel() {

    /**
     * Holds the latest translation result; null means the input was rejected or the API reported
     * an error.
     */
    private val transData = MutableLiveData<RecordBaiTransResult?>()
    /**
     * Holds the entity saved after conversion; null means the conversion failed.
     */
    private val saveState = MutableLiveData<RecordAudioEntity?>()

    /** 同传任务完成 -> 将PCM转成目标格式并写入文本和翻译文件 */
    fun startToSavePCMFile(
        pcmFile: File?,
        text: String?,
        transText: String?,
        toFormat: RecordAudioFormat = RecordAudioFormat.MP3
    ): Boolean {
        // 输入PCM文件有效
        if (pcmFile == null || !pcmFile.exists()) {
            return false
        }

        // STEP-1: 创建目标文件
        val path = pcmFile.absolutePath
        val rootPath = AppStorage.getRootDir()
        val funcType = RecordFuncType.SIMULTANEOUS
        // This file receives the recognized text, not audio; a null result stops before anything
        // is written.
        val destWavFile = AudioFileHelper.buildDestFile(path, rootPath, funcType) ?: return false

        // STEP-2: 将文本内容和翻译内容写入文件
        if (!TextFileWriter.writeText(text, destWavFile)) {
            return false
        }
        val textFile = AudioFileHelper.buildTextFile(pcmFile.absolutePath, AppStorage.getRootDir(), funcType)
        if (textFile == null) {
            // Removes the text file already written, so a failed step leaves no partial text
            // output behind.
            FileUtils.deleteFile(destWavFile)
            return false
        }
        if (!TextFileWriter.writeText(transText, textFile)) {
            FileUtils.deleteFile(destWavFile)
            return false
        }

        // STEP-3: 将PCM转成目标格式（ffmpeg操作）
        val mp3File = AudioFileHelper.buildMp3File(pcmFile.absolutePath, AppStorage.getMp3Dir(), toFormat, funcType)
        if (mp3File == null) {
            return false
        }
        val command = AudioFormatConverter.buildCommand(pcmFile.absolutePath, mp3File.absolutePath)
        // Conversion runs asynchronously, so the true returned below only means it was started;
        // the outcome arrives later through saveState, and the source PCM is deleted only when
        // conversion succeeded.
        AudioFormatConverter.convertAsync(command) { result ->
            if (result) {
                // STEP-4: 在数据库中增加一条数据
                saveInDatabaseAfterFFmpegOperate(mp3File, destWavFile, textFile)
            } else {
                saveState.postValue(null)
            }
            // 删除源PCM文件
            if (result) FileUtils.deleteFile(pcmFile)
        }
        return true
    }


    /** 翻译文本，结果通过 getTransDataLiveData 返回 */
    fun translateText(transText: String?, from: RecordLanguageData?, to: RecordLanguageData?) {
        // Posting null instead of returning silently lets an observer end its waiting state even
        // when no request is sent.
        if (transText.isNullOrEmpty() || from == null || to == null) {
            transData.postValue(null)
            return
        }
        BaiTransApi.translate(transText, from.languageCode(), to.languageCode(), object : ApiCallback<RecordBaiTransResult> {
            override fun onSuccess(data: RecordBaiTransResult) {
                transData.postValue(data)
            }

            override fun onError(code: Int, msg: String?) {
                transData.postValue(null)
            }
        })
    }

    /** DB操作请在子线程中执行 */
    private fun saveInDatabaseAfterFFmpegOperate(destWavFile: File, textFile: File, transFile: File) {
        // postValue, unlike setValue, may be called from any thread, so the entity can be
        // published from inside this task.
        AsyncRunner.execute {
            val currentTime = System.currentTimeMillis()
            // The caller passes the converted audio as destWavFile, the recognized-text file as
            // textFile and the translation file as transFile, so duration, size and format
            // describe the converted audio.
            val entity = RecordAudioHelper.newEntity().apply {
                setDuration(AudioFileInfoUtils.readDuration(destWavFile.absolutePath))
                setName(destWavFile.name)
                setPath(destWavFile.absolutePath)
                setSize(destWavFile.length())
                setFormat(AudioFileInfoUtils.readFormat(destWavFile.absolutePath))
                setCreateTime(currentTime)
                setModifyTime(currentTime)
                setType(16)
                setTextPath(textFile.absolutePath)
                setTransPath(transFile.absolutePath)
            }
            // The entity is posted only after save returns, so observers receive it once it is
            // stored.
            RecordAudioHelper.save(entity)
            saveState.postValue(entity)
        }
    }


    /** 获取写入本地的结果 */
    fun getSaveStateLiveData(): LiveData<RecordAudioEntity?> = saveState

    /** 获取转换结果 */
    fun getTransDataLiveData(): LiveData<RecordBaiTransResult?> = transData

}
