/*
 * Loads the recordings that are not marked deleted and plays them, exposing both the list and the
 * play state as LiveData. queryAllData runs the query in the background and uses the querying flag
 * to drop overlapping calls until the completion callback clears it. The player takes this
 * ViewModel as its selection listener, so its select and deselect events become (entity,
 * true/false) pairs in playState. onCleared releases the player when the ViewModel ends.
 */
package com.zalnevan.recording.module.audiofuc.audcut.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import app.recording.helpers.RecordAudioHelper
import audioplayer.AudioTextRepository
import ta.AsyncRunner

/**
 * Description: 音频获取
 */
class AudioFucCutViewModel
    : ViewModel(), AudioTextRepository.SelectionListener<RecordAudioEntity> {

    // 是否正在查询数据
    private var querying = false
    // 音频播放器
    private val audioPlayer: AudioTextRepository<RecordAudioEntity> =
        AudioTextRepository<RecordAudioEntity>().apply {
            // Registering during construction means player events reach playState from the first
            // playback.
            setListener(this@AudioFucCutViewModel)
        }
    // 播放状态
    private val playState = MutableLiveData<Pair<RecordAudioEntity?, Boolean>>()
    // 所有的音频数据
    private val audioData = MutableLiveData<List<RecordAudioEntity>?>()

    /**
     * 查询所有数据
     */
    fun queryAllData() {
        if (querying)
            return
        querying = true
        AsyncRunner.runWithCallback({
            val audioEntities = RecordAudioHelper.queryAll()
            val audioResult = mutableListOf<RecordAudioEntity>()
            // A null or empty query result still posts an empty list, not null.
            if (!audioEntities.isNullOrEmpty()) {
                audioEntities.forEach {
                    if (!it.isDeleted) audioResult.add(it)
                }
            }
            audioData.postValue(audioResult)
        }, {
            // Clearing the flag here lets a later call query again.
            querying = false
        })
    }

    /**
     * 获取所有的录音数据
     */
    fun getAudioData(): LiveData<List<RecordAudioEntity>?> = audioData

    /**
     * 获取播放状态
     */
    fun getPlayState(): LiveData<Pair<RecordAudioEntity?, Boolean>> = playState

    /**
     * 播放音频
     * @param audioEntity 目标音频对象
     */
    fun playAudio(audioEntity: RecordAudioEntity?): Boolean {
        // A null entity returns false without touching the player.
        return if (audioEntity == null) false
        else audioPlayer.play(audioEntity)
    }

    /**
     * 选中状态
     */
    override fun onSelected(audioEntity: RecordAudioEntity?) {
        // The entity is paired with true so observers know which item was selected.
        playState.postValue(audioEntity to true)
    }

    /**
     * 取消选中状态
     */
    override fun onDeselected(audioEntity: RecordAudioEntity?) {
        playState.postValue(audioEntity to false)
    }

    /**
     * 销毁当前 ViewModel 对象
     */
    override fun onCleared() {
        // The player is released here so it does not outlive the ViewModel.
        audioPlayer.release()
    }

    /**
     * 开始播放音频
     */
    fun startAudio(audioEntity: RecordAudioEntity?) {
        audioPlayer.start(audioEntity)
    }

    /**
     * 停止播放
     */
    fun stopAudio() {
        audioPlayer.stop()
    }
}
