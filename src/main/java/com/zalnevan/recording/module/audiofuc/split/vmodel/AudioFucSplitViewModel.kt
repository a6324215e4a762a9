/*
 * Loads the stored recordings that are not marked deleted and plays them through one
 * AudioTextRepository, exposing the list and the play state as LiveData. The view model registers
 * itself as the repository's selection listener at construction and turns start and stop events
 * into (item, playing) pairs. The repository is released when the view model is cleared.
 */
package com.zalnevan.recording.module.audiofuc.split.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import app.recording.helpers.RecordAudioHelper
import java.util.ArrayList
import n9.AudioTextRepository
import ta.AsyncRunner

/**
 * 类功能描述: 录音拆分的VM
 *
 */
class AudioFucSplitViewModel : ViewModel(), AudioTextRepository.SelectionListener<RecordAudioEntity> {

    /**
     * Set before the query starts and cleared in the completion callback, so calls made while a
     * query is running are ignored.
     */
    private var querying = false
    private val audioList = MutableLiveData<List<RecordAudioEntity>?>()

    val audioPlayer = AudioTextRepository<RecordAudioEntity>()
    private val playState = MutableLiveData<Pair<RecordAudioEntity?, Boolean>?>()

    init {
        audioPlayer.addSelectionListener(this)
    }

    fun startQueryAllData() {
        if (querying) {
            return
        }

        querying = true
        AsyncRunner.executeAndThen({
            val orignal = RecordAudioHelper.queryAll()
            val array = ArrayList<RecordAudioEntity>()
            // A null or empty query result still posts an empty list, never null.
            if (!orignal.isNullOrEmpty()) {
                orignal.forEach { entity ->
                    if (!entity.isDeleted()) {
                        array.add(entity)
                    }
                }
            }
            audioList.postValue(array)
        }, { querying = false })
    }

    fun getAudioListLiveData(): LiveData<List<RecordAudioEntity>?> = audioList

    fun getPlayStateLiveData(): LiveData<Pair<RecordAudioEntity?, Boolean>?> = playState

    /**
     * The pair holds the item and true while it plays, and false once it stops.
     */
    override fun onPlayStarted(item: RecordAudioEntity?) {
        playState.postValue(Pair(item, true))
    }

    override fun onPlayStopped(item: RecordAudioEntity?) {
        playState.postValue(Pair(item, false))
    }

    override fun onCleared() {
        audioPlayer.release()
    }

    fun selectAudio(currentItem: RecordAudioEntity?) {
        audioPlayer.selectItem(currentItem)
    }

    fun stopAudio() {
        audioPlayer.stop()
    }

    /**
     * A null item is refused without touching the player; otherwise the player's own result is
     * returned.
     */
    fun playAudio(currentItem: RecordAudioEntity?): Boolean {
        if (currentItem == null) {
            return false
        }
        return audioPlayer.play(currentItem)
    }

}
