/*
 * Loads the non-deleted recordings for the audio-to-text screen and tracks which one is selected.
 * Selection calls go to an AudioTextRepository, which reports changes back through onSelected and
 * onUnselected. Those reports become (audio, selected) pairs on playState. The audio list is
 * loaded through AsyncRunner and published on audioList, and a flag stops loads from overlapping.
 */
package com.zalnevan.recording.module.audiofuc.atotext.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnevan.recording.module.audiofuc.vmodels.BasicAudioOperatorViewModel
import com.zalnevan.recording.module.database.objects.RecordAudioEntity

import app.recording.helpers.RecordAudioHelper
import selection.AudioTextRepository
import selection.AudioTextRepository.SelectionListener

import ta.AsyncRunner

/**
 * 录音转文字的 viewModel
 */
class RecordAudioToTextViewModel : BasicAudioOperatorViewModel(), SelectionListener<RecordAudioEntity> {

    /**
     * Set before a load starts and cleared in the completion callback, so startQueryAllData does
     * nothing while a load is still running.
     */
    private var mQuerying = false
    private val audioTextRepository = AudioTextRepository<RecordAudioEntity>().apply {
        addSelectionListener(this@RecordAudioToTextViewModel)
    }
    private val mAudioPlayState = MutableLiveData<Pair<RecordAudioEntity?, Boolean>>()
    private val mAudioData = MutableLiveData<List<RecordAudioEntity>?>()

    /**
     * Releases the repository that this view model registered itself with as a selection listener.
     */
    override fun onCleared() {
        super.onCleared()
        audioTextRepository.release()
    }

    val audioList: LiveData<List<RecordAudioEntity>?> = mAudioData
    val playState: LiveData<Pair<RecordAudioEntity?, Boolean>> = mAudioPlayState

    fun isAudioSelected(audio: RecordAudioEntity?): Boolean {
        if (audio == null) return false
        return audioTextRepository.isChecked(audio)
    }

    override fun onSelected(selection: RecordAudioEntity?) {
        mAudioPlayState.postValue(Pair(selection, true))
    }

    override fun onUnselected(selection: RecordAudioEntity?) {
        mAudioPlayState.postValue(Pair(selection, false))
    }

    fun selectAudio(audio: RecordAudioEntity?) {
        audioTextRepository.check(audio)
    }

    fun clearSelection() {
        audioTextRepository.clearChecked()
    }

    fun startQueryAllData() {
        if (mQuerying) return
        mQuerying = true
        // Loads the audios in the background, then clears the querying flag when done
        AsyncRunner.run({
            val list = RecordAudioHelper.getAllAudios()
            val convertList = arrayListOf<RecordAudioEntity>()
            if (!list.isNullOrEmpty()) {
                for (audio in list) {
                    // Entries flagged deleted are left out, and a null or empty result yields an
                    // empty list, not null.
                    if (!audio.deleted) {
                        convertList.add(audio)
                    }
                }
            }
            mAudioData.postValue(convertList)
        }, {
            mQuerying = false
        })
    }

}
