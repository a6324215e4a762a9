/*
 * Backs a denoise screen: it loads saved recordings that are not text files, runs AudioDenoiser on
 * a chosen path, saves a successful output as a new recording and relays playback events. Results
 * reach observers through LiveData posted from background work: the filtered list, a play state
 * per item, denoise progress and a final true or false denoise state. The state turns true only
 * after the new entity is inserted, and any denoiser failure posts false. The player gets this
 * view model as its listener at construction and is stopped in onCleared.
 */
package com.zalnevan.recording.module.audiofuc.denoise.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.module.audiofuc.denoise.AudioDenoiser
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import app.recording.helpers.RecordAudioHelper
import app.common.select.PlaybackPresenter
import ta.AsyncRunner
import app.recording.utils.MediaHelper
import java.io.File

class AudioFucDenoiseViewModel : ViewModel(),
    PlaybackPresenter.PlaybackListener<RecordAudioEntity> {

    private val audioPlayer = PlaybackPresenter<RecordAudioEntity>()

    /**
     * Holds the item with a flag that is true when paused and false when finished.
     */
    private val mAudioPlayState = MutableLiveData<Pair<RecordAudioEntity?, Boolean>>()
    private val mAudioData = MutableLiveData<List<RecordAudioEntity>?>()
    private val mDenoiseState = MutableLiveData<Boolean>()
    private val mDenoiseProgress = MutableLiveData<Float>()

    /**
     * Set before the query starts and cleared in the completion callback, so repeat calls are
     * dropped until the running query ends.
     */
    private var mQuerying: Boolean = false

    init {
        audioPlayer.setListener(this)
    }

    fun startQueryAllData() {
        if (mQuerying) return
        mQuerying = true
        AsyncRunner.executeWithCallback({
            val queryAudioList = RecordAudioHelper.getAll()
            val filterList: MutableList<RecordAudioEntity> = ArrayList()
            // A null or empty result still posts an empty list, so every query gives observers a
            // value.
            if (queryAudioList != null && !queryAudioList.isEmpty()) {
                for (item in queryAudioList) {
                    if (!item.isTextFile()) {
                        filterList.add(item)
                    }
                }
            }
            mAudioData.postValue(filterList)
        }, {
            mQuerying = false
        })
    }

    /**
     * Returns false only for a null or empty path; true means the denoiser was started, not that
     * it worked, and the outcome arrives through observeDenoiseState.
     */
    fun startDenoise(audioPath: String?): Boolean {
        if (audioPath.isNullOrEmpty()) {
            return false
        }
        with(AudioDenoiser(audioPath)) {
            setCallback(object : AudioDenoiser.DenoiseCallback {
                override fun onFinished(success: Boolean, file: File?) {
                    // Output counts only when the callback reports success and the file really
                    // exists on disk.
                    if (success && file != null && file.exists()) {
                        saveInDatabaseAfterFFmpegOperate(file)
                    } else {
                        mDenoiseState.postValue(false)
                    }
                }

                override fun onProgress(progress: Float) {
                    mDenoiseProgress.postValue(progress)
                }
            })
            start()
        }
        return true
    }

    fun playAudio(audio: RecordAudioEntity?): Boolean {
        if (audio != null) {
            audioPlayer.play(audio)
            return true
        }
        return false
    }

    fun stopAudio() {
        audioPlayer.pausePlayback()
    }

    /**
     * Delegates to the player's isCurrent check for the given audio.
     */
    fun canSelect(audio: RecordAudioEntity?): Boolean = audioPlayer.isCurrent(audio)

    fun observeAudioList(): LiveData<List<RecordAudioEntity>?> {
        return mAudioData
    }

    fun observeAudioPlayState(): LiveData<Pair<RecordAudioEntity?, Boolean>> {
        return mAudioPlayState
    }


    override fun onItemPaused(audio: RecordAudioEntity?) {
        mAudioPlayState.postValue(audio to true)
    }

    override fun onItemFinished(audio: RecordAudioEntity?) {
        mAudioPlayState.postValue(audio to false)
    }

    /**
     * Duration, size and mime type are read from the produced file, and create and update times
     * share one timestamp.
     */
    private fun saveInDatabaseAfterFFmpegOperate(destFile: File) {
        AsyncRunner.execute {
            val currentTime = System.currentTimeMillis()
            val entity: RecordAudioEntity = RecordAudioHelper.newEntity().apply {
                duration = MediaHelper.getMediaDuration(destFile.absolutePath)
                fileName = destFile.name
                filePath = destFile.absolutePath
                fileSize = destFile.length()
                mimeType = MediaHelper.getMimeType(destFile.absolutePath)
                createTime = currentTime
                updateTime = currentTime
                fileTag = 9
            }
            RecordAudioHelper.insertAll(entity)
            // Success is posted only after insertAll returns.
            mDenoiseState.postValue(true)
        }
    }

    fun observeDenoiseProgress(): LiveData<Float> {
        return mDenoiseProgress
    }

    fun observeDenoiseState(): LiveData<Boolean> {
        return mDenoiseState
    }

    override fun onCleared() {
        // Playback is stopped here when the view model is cleared.
        audioPlayer.stopPlayback()
    }
}
