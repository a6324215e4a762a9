/*
 * Backs a screen that lists recordings that are not deleted, converts one recording to another
 * audio format, and plays or deletes entries. Queries and database writes run through AsyncRunner,
 * and their results reach observers only through postValue on private MutableLiveData that is
 * exposed as read-only LiveData. Conversion progress is posted to progressState as Float values.
 * formatState gets true only after the converted file's entity is saved, and gets false when
 * conversion reports failure. Playback and deletion go to the repository, which calls back into
 * onPlayStart and onPlayStop.
 */
package com.zalnevan.recording.module.audiofuc.format.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.home.helper.AudioFileHelper
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.storefile.AppStorage
import app.recording.helpers.RecordAudioHelper
import h9.AudioFormatConverter
import n9.AudioTextRepository
import ta.AsyncRunner
import xa.AudioFileInfoUtils
import java.io.File

class AudioFucFormatViewModel : ViewModel(), AudioTextRepository.SelectionListener<RecordAudioEntity> {

    // Repo
    private val formatTask = AudioTextRepository<RecordAudioEntity>()

    // data
    private val audioPlayState = MutableLiveData<Pair<RecordAudioEntity?, Boolean>>()
    private val audioData = MutableLiveData<List<RecordAudioEntity>>()
    private val formatState = MutableLiveData<Boolean>()
    private val progressState = MutableLiveData<Float>()

    /**
     * Guards against overlapping queries: it is set before the work is handed to
     * AsyncRunner.execute and cleared only in the second lambda passed to it.
     */
    private var mQuerying = false


    // Methods
    init {
        // Registers this view model so the repository's play start and stop callbacks update
        // audioPlayState.
        formatTask.setSelectionListener(this)
    }

    /**
     * 查询
     */
    fun startQueryAllData() {
        // A call made while a query is in flight is dropped, not queued.
        if (mQuerying) return
        mQuerying = true
        AsyncRunner.execute({
            val records: List<RecordAudioEntity>? = RecordAudioHelper.queryAll()
            val targetList: MutableList<RecordAudioEntity> = ArrayList()
            // A null or empty result still posts an empty list, so observers get a value in every
            // case.
            if (!records.isNullOrEmpty()) {
                for (item in records) {
                    if (!item.isDeleted) {
                        targetList.add(item)
                    }
                }
            }
            audioData.postValue(targetList)

        }, {
            mQuerying = false
        })
    }

    /**
     * 格式转换
     */
    fun startToFormatAudioFile(entity: RecordAudioEntity?, toFormat: RecordAudioFormat): Boolean {
        // The true result means conversion was started, not that it succeeded. False is returned
        // when the entity, its filePath or the created output file is null.
        if (entity != null) {
            // 输入路径
            val inputPath = entity.filePath ?: return false
            // 输出文件
            val outputFile = AudioFileHelper.createFile(
                inputPath,
                AppStorage.getAudioDir(),
                toFormat,
                RecordFuncType.AUDIO_FORMAT
            ) ?: return false
            // 执行命令
            val command = AudioFormatConverter.buildCommand(inputPath, outputFile.absolutePath)
            // Progress values are posted unchanged. On success the new file is recorded before any
            // state is reported.
            AudioFormatConverter.convert(command, entity.id, success = { result ->
                if (result) {
                    // 写入数据库
                    saveInDatabaseAfterFFmpegOperate(outputFile)
                } else {
                    // On failure no entity is written, and only false is posted.
                    formatState.postValue(false)
                }
            }, progress = { process ->
                progressState.postValue(process)
            })
            return true
        }
        return false
    }

    fun playAudio(entity: RecordAudioEntity?) {
        formatTask.play(entity)
    }

    fun stopPlayback() {
        formatTask.stop()
    }

    fun getAudioData(): LiveData<List<RecordAudioEntity>> {
        return audioData
    }

    fun getAudioPlayState(): LiveData<Pair<RecordAudioEntity?, Boolean>> {
        return audioPlayState
    }

    fun getFormatState(): LiveData<Boolean> {
        return formatState
    }

    fun getProgressState(): LiveData<Float> {
        return progressState
    }

    /**
     * 删除语音
     */
    fun deleteAudio(entity: RecordAudioEntity?): Boolean {
        if (entity == null) return false
        return formatTask.delete(entity)
    }

    /**
     * 存在数据库中
     */
    private fun saveInDatabaseAfterFFmpegOperate(outputFile: File) {
        // Duration, size and format info are read from the finished output file, so this must run
        // only after conversion reports success.
        AsyncRunner.runInBackground {
            val currentTimeMillis = System.currentTimeMillis()
            val newEntity: RecordAudioEntity = RecordAudioHelper.newEntity()
            newEntity.duration = AudioFileInfoUtils.getDuration(outputFile.absolutePath)
            newEntity.fileName = outputFile.name
            newEntity.filePath = outputFile.absolutePath
            newEntity.fileSize = outputFile.length()
            newEntity.formatInfo = AudioFileInfoUtils.getFormatInfo(outputFile.absolutePath)
            newEntity.createTime = currentTimeMillis
            newEntity.modifyTime = currentTimeMillis
            newEntity.type = 8
            RecordAudioHelper.save(newEntity)

            // Posted after save returns, so observers that re-query see the new record.
            formatState.postValue(true)
        }
    }


    // Override
    override fun onCleared() {
        // Releases the repository's resources when the view model is destroyed.
        formatTask.release()
    }

    /**
     * postValue lets these callbacks arrive on any thread.
     */
    override fun onPlayStart(entity: RecordAudioEntity?) {
        audioPlayState.postValue(Pair(entity, true))
    }

    override fun onPlayStop(entity: RecordAudioEntity?) {
        audioPlayState.postValue(Pair(entity, false))
    }


}
