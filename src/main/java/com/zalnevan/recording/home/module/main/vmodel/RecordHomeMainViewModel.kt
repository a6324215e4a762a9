/*
 * Backs the home main screen. It loads recent recordings in the background and posts them
 * unchanged to LiveData. It owns an AudioTextRepository, registered with this class as listener,
 * that handles delete, update and refresh and is released in onCleared. Playback events are posted
 * as entry/playing pairs.
 */
package com.zalnevan.recording.home.module.main.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ta.AsyncRunner
import audio.AudioTextRepository
import com.zalnevan.recording.module.audiofuc.vmodels.BasicAudioOperatorViewModel
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import app.recording.helpers.RecordAudioHelper

class RecordHomeMainViewModel : BasicAudioOperatorViewModel(),
    AudioTextRepository.SelectionListener<RecordAudioEntity> {

    private val audioLoader: AudioTextRepository<RecordAudioEntity>
    private val mAudioPlayState: MutableLiveData<Pair<RecordAudioEntity?, Boolean>>
    private val mRecentData: MutableLiveData<List<RecordAudioEntity>?>

    // 是否正在执行最近文件的查询
    private var mQuerying: Boolean

    init {
        audioLoader = AudioTextRepository()
        mAudioPlayState = MutableLiveData()
        mRecentData = MutableLiveData()
        mQuerying = false
        audioLoader.setListener(this)
    }

    val audioPlayState: LiveData<Pair<RecordAudioEntity?, Boolean>>
        get() = mAudioPlayState

    val recentLiveData: LiveData<List<RecordAudioEntity>?>
        get() = mRecentData

    /**
     * 开始查询最近数据
     */
    fun startQueryRecentData() {
        // Repeat calls during a running query return at once; mQuerying resets only in runAsync's
        // second block.
        if (mQuerying) return
        mQuerying = true
        AsyncRunner.runAsync({
            val audioList = RecordAudioHelper.queryRecentAudio()
            // The helper's list is posted as is, with no null check or filtering, so observers may
            // receive null.
            mRecentData.postValue(audioList)
        }, {
            mQuerying = false
        })
    }

    override fun onCleared() {
        super.onCleared()
        audioLoader.release()
    }

    /**
     * 删除语音
     */
    fun deleteAudio(audio: RecordAudioEntity?): Boolean {
        // A null entry returns false without reaching the repository.
        return if (null == audio) {
            false
        } else {
            // 调用删除
            audioLoader.delete(audio)
        }
    }

    override fun onAudioPlayStart(audio: RecordAudioEntity?) {
        // True marks playback start and false marks stop; the entry may be null.
        mAudioPlayState.postValue(Pair(audio, true))
    }

    override fun onAudioPlayStop(audio: RecordAudioEntity?) {
        mAudioPlayState.postValue(Pair(audio, false))
    }

    /**
     * 更新语音内容
     */
    fun updateAudio(audio: RecordAudioEntity?) {
        // A null entry is passed to the repository unchecked.
        audioLoader.update(audio)
    }

    /**
     * 强制刷新当前的全部内容
     */
    fun refreshAll() {
        audioLoader.refresh()
    }
}
