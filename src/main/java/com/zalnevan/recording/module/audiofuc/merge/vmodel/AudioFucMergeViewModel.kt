/*
 * Backs an audio-merge screen. It loads the non-hidden recordings off the main thread, keeps an
 * ordered list of up to five picked recordings, and merges given file paths into a new file. Merge
 * progress and outcome are posted to LiveData: true only after the output is saved as a new
 * entity, false if the converter fails. A separate selection repository feeds its select and
 * unselect callbacks into the event from getAudioSelectEvent. Every update uses postValue, so
 * these methods can run from worker threads.
 */
package com.zalnevan.recording.module.audiofuc.merge.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.home.helper.AudioFileHelper
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.storefile.AppStorage
import com.dordenia.common.utils.ToastUtils
import app.recording.helpers.RecordAudioHelper
import h9.AudioFormatConverter
import n9.AudioTextRepository
import ta.AsyncRunner
import xa.AudioFileInfoUtils
import java.io.File
import java.util.ArrayList
import java.util.Collections

class AudioFucMergeViewModel : ViewModel(), AudioTextRepository.SelectionListener<RecordAudioEntity> {

    /**
     * Kept apart from mCurrentSelectData; its callbacks reach observers through mAudioPlayState,
     * and it is released in onCleared.
     */
    private val selectManager: AudioTextRepository<RecordAudioEntity>
    private val mAudioPlayState: MutableLiveData<Pair<RecordAudioEntity?, Boolean>>
    private val mAudioData: MutableLiveData<List<RecordAudioEntity>>
    private val mMergeState: MutableLiveData<Boolean>
    private val mProgressState: MutableLiveData<Float>
    /**
     * Blocks overlapping queries; it is set before the background work starts and is reset only in
     * the completion callback.
     */
    private var mQuerying: Boolean = false
    /**
     * Holds the picks in order; getSelectedAudios returns this same mutable list, not a copy.
     */
    private val mCurrentSelectData: MutableList<RecordAudioEntity>
    private val mSelectDataChanged: MutableLiveData<Boolean>

    init {
        selectManager = AudioTextRepository()
        selectManager.addListener(this)

        mAudioPlayState = MutableLiveData()
        mAudioData = MutableLiveData()
        mMergeState = MutableLiveData()
        mProgressState = MutableLiveData()
        mCurrentSelectData = arrayListOf()
        // Starts as false so observers get an initial value; after that only true is posted, as a
        // change signal.
        mSelectDataChanged = MutableLiveData(false)
    }


    /**
     * Swaps the two entries rather than shifting the ones between them, so [a,b,c] moved from 0 to
     * 2 becomes [c,b,a]; out-of-range positions throw inside runCatching and are ignored.
     */
    fun moveSelectedItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) return
        runCatching {
            Collections.swap(mCurrentSelectData, fromPosition, toPosition)
        }
    }

    fun startQueryAllData() {
        if (mQuerying) return
        mQuerying = true
        AsyncRunner.runWithCallback({
            val repo = RecordAudioHelper
            val list = repo.queryAll()
            val result = ArrayList<RecordAudioEntity>()
            // A null or empty query result still posts an empty list, so observers get an answer.
            if (!list.isNullOrEmpty()) {
                list.forEach {
                    if (!it.isHidden()) result.add(it)
                }
            }
            mAudioData.postValue(result)
        }, {
            mQuerying = false
        })
    }

    fun startToMergeAudioFile(
        mergePaths: List<String>?,
        totalDuration: Long,
        toFormat: RecordAudioFormat
    ): Boolean {
        // Fewer than two paths returns false before any file is created; true only means the merge
        // started, and its outcome arrives later through getMergeState.
        if (mergePaths.isNullOrEmpty() || mergePaths.size < 2) return false
        val destFile = AudioFileHelper.createFile(
            AppStorage.audioDir(),
            toFormat,
            RecordFuncType.AUDIO_MERGE,
        )
        if (destFile == null) return false
        val args = AudioFormatConverter.buildMergeArgs(mergePaths, destFile.absolutePath)
        // On success the output is saved before mMergeState posts true; progress values are
        // forwarded unchanged to mProgressState.
        AudioFormatConverter.runWithCallback(args, totalDuration, { success ->
            if (success) {
                saveInDatabaseAfterFFmpegOperate(destFile)
            } else {
                mMergeState.postValue(false)
            }
        }, { percent ->
            mProgressState.postValue(percent)
        })
        return true
    }

    private fun saveInDatabaseAfterFFmpegOperate(destFile: File) {
        // Duration, bitrate and size are read from the finished output on a background thread
        // before the entity is saved.
        AsyncRunner.run {
            val now = System.currentTimeMillis()
            val audioEntity = RecordAudioHelper.newEntity()
            audioEntity.duration = AudioFileInfoUtils.readDuration(destFile.absolutePath)
            audioEntity.fileName = destFile.name
            audioEntity.filePath = destFile.absolutePath
            audioEntity.fileSize = destFile.length()
            audioEntity.bitrate = AudioFileInfoUtils.readBitrate(destFile.absolutePath)
            audioEntity.createTime = now
            audioEntity.updateTime = now
            audioEntity.type = 6
            RecordAudioHelper.save(audioEntity)
            mMergeState.postValue(true)
        }
    }

    fun getSelectionState(audio: RecordAudioEntity?): Pair<Boolean, Int> {
        if (audio == null) {
            return Pair(false, -1)
        }
        // The index is the position in the ordered picks, or -1 together with false when the audio
        // is absent or null.
        val index = this.mCurrentSelectData.indexOf(audio)
        val isSelect = index != -1
        return Pair(isSelect, index)
    }

    fun toggleSelect(audio: RecordAudioEntity?): Boolean {
        if (audio == null) return false
        if (this.mCurrentSelectData.contains(audio)) {
            this.mCurrentSelectData.remove(audio)
            mSelectDataChanged.postValue(true)
        } else {
            // A sixth pick is refused with a toast and returns false; removing a pick always
            // succeeds.
            if (this.mCurrentSelectData.size >= 5) {
                ToastUtils.show("最多选择5个音频合并~")
                return false
            }
            this.mCurrentSelectData.add(audio)
            mSelectDataChanged.postValue(true)
        }
        return true
    }

    /**
     * Unlike toggleSelect, it never adds; it returns whether the item was present.
     */
    fun removeSelect(audio: RecordAudioEntity?): Boolean {
        if (audio == null) return false
        val contains = this.mCurrentSelectData.contains(audio)
        if (contains) {
            this.mCurrentSelectData.remove(audio)
            mSelectDataChanged.postValue(true)
        }
        return contains
    }

    fun selectAudio(audio: RecordAudioEntity?) {
        selectManager.select(audio)
    }

    fun clearSelection() {
        selectManager.clear()
    }

    fun getAudioSelectEvent(): LiveData<Pair<RecordAudioEntity?, Boolean>> = mAudioPlayState

    fun getAudioListData(): LiveData<List<RecordAudioEntity>> = mAudioData

    fun getMergeState(): LiveData<Boolean> = mMergeState

    fun getMergeProgress(): LiveData<Float> = mProgressState

    fun getSelectedAudios(): List<RecordAudioEntity> = mCurrentSelectData

    fun getSelectDataChanged(): LiveData<Boolean> = mSelectDataChanged

    /**
     * Asks the selection repository rather than mCurrentSelectData, so the answer can differ from
     * getSelectionState.
     */
    fun isAudioSelected(audio: RecordAudioEntity?): Boolean {
        if (audio == null) return false
        return selectManager.isSelected(audio)
    }

    fun notifySelectChanged() {
        mSelectDataChanged.postValue(true)
    }

    override fun onCleared() {
        selectManager.release()
    }

    /**
     * Repository callbacks become (audio, true) or (audio, false) events on mAudioPlayState.
     */
    override fun onAudioSelected(audio: RecordAudioEntity?) {
        mAudioPlayState.postValue(Pair(audio, true))
    }

    override fun onAudioUnselected(audio: RecordAudioEntity?) {
        mAudioPlayState.postValue(Pair(audio, false))
    }

}
