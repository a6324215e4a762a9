/*
 * Backs the home file list. A background query loads every recording, splits it into converted and
 * not-yet-converted lists, and posts both to LiveData. Deleting, updating and refreshing are
 * handed to an AudioTextRepository that this class creates and registers itself with as listener,
 * and releases when the ViewModel is cleared. Playback start and stop events are published as
 * entry/playing pairs.
 */
package com.zalnevan.recording.home.module.file.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ta.AsyncRunner
import audio.AudioTextRepository
import com.zalnevan.recording.module.audiofuc.vmodels.BasicAudioOperatorViewModel
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import app.recording.helpers.RecordAudioHelper

class RecordHomeFileViewModel : BasicAudioOperatorViewModel(),
    AudioTextRepository.SelectionListener<RecordAudioEntity> {

    private val audioLoader: AudioTextRepository<RecordAudioEntity>
    private val mNotConvertAudioData: MutableLiveData<List<RecordAudioEntity>?>
    private val mHasConvertAudioData: MutableLiveData<List<RecordAudioEntity>?>
    private val mAudioPlayState: MutableLiveData<Pair<RecordAudioEntity?, Boolean>>

    // 查询所有录音数据是否正在执行中
    private var mCurrentQuerying: Boolean

    init {
        audioLoader = AudioTextRepository()
        mNotConvertAudioData = MutableLiveData()
        mHasConvertAudioData = MutableLiveData()
        mAudioPlayState = MutableLiveData()
        mCurrentQuerying = false
        // Registration comes last in init, after every LiveData the callbacks write to has been
        // created.
        audioLoader.setListener(this)
    }

    val notConvertAudio: LiveData<List<RecordAudioEntity>?>
        get() = mNotConvertAudioData

    val hasConvertAudio: LiveData<List<RecordAudioEntity>?>
        get() = mHasConvertAudioData

    val audioPlayState: LiveData<Pair<RecordAudioEntity?, Boolean>>
        get() = mAudioPlayState

    /**
     * 开始查询所有的音频数据
     */
    fun startQueryAllAudioData() {
        // A call made while a query is running is dropped rather than queued. The flag is cleared
        // only by the second block passed to runAsync.
        if (mCurrentQuerying) return
        mCurrentQuerying = true
        AsyncRunner.runAsync({
            val audioList = RecordAudioHelper.queryAllAudio()
            val noConvertList: MutableList<RecordAudioEntity> = ArrayList()
            val hasConvertList: MutableList<RecordAudioEntity> = ArrayList()
            // A null or empty result still falls through, so both lists are posted empty and
            // observers are cleared rather than left with old rows.
            if (null != audioList && audioList.isNotEmpty()) {
                // 对语音数据分类
                audioList.forEach {
                    if (it.isConverted()) {
                        hasConvertList.add(it)
                    } else {
                        noConvertList.add(it)
                    }
                }
            }
            // postValue, unlike setValue, may be called off the main thread. The two lists are
            // posted one after the other, so an observer of both may briefly see one updated
            // before the other.
            mNotConvertAudioData.postValue(noConvertList)
            mHasConvertAudioData.postValue(hasConvertList)
        }, {
            mCurrentQuerying = false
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
        // A null entry is reported as not deleted without calling the repository; otherwise the
        // repository's own result is returned.
        return if (null == audio) {
            false
        } else {
            // 调用删除
            audioLoader.delete(audio)
        }
    }

    override fun onAudioPlayStart(audio: RecordAudioEntity?) {
        // Observers get the entry paired with true on start and false on stop; the entry itself
        // may be null.
        mAudioPlayState.postValue(Pair(audio, true))
    }

    override fun onAudioPlayStop(audio: RecordAudioEntity?) {
        mAudioPlayState.postValue(Pair(audio, false))
    }

    /**
     * 更新语音内容
     */
    fun updateAudio(audio: RecordAudioEntity?) {
        // Unlike deleteAudio, a null entry is passed straight to the repository.
        audioLoader.update(audio)
    }

    /**
     * 强制刷新当前的全部内容
     */
    fun refreshAll() {
        audioLoader.refresh()
    }
}
