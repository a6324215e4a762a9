/*
 * Converts a stored recording into another audio format, saves the result as a new recording, and
 * exposes list, selection, progress and result state to the UI through LiveData. loadAudioList
 * reads every entity in a background block and publishes the non-text ones. formatAudio starts an
 * FFmpeg conversion whose progress goes to progressData; on success it hands the output file to
 * convertFile, which inserts a new entity, uploads a trail record and posts true to formatSuccess.
 * The view model also listens to its PlaybackPresenter and turns paused and finished callbacks
 * into selectResult pairs.
 */
package app.audio.format

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.cleanup.StorageDirs
import app.channel.RecordFileFactory
import app.common.select.PlaybackPresenter
import app.recording.helpers.RecordAudioHelper
import app.recording.utils.MediaHelper
import app.trail.RecordTrailManager
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import ext.runBlockAsync
import ext.runBlockWithCallback
import ffmpeg.FFmpegOperateManager
import java.io.File

class AudioFormatViewModel : ViewModel(), PlaybackPresenter.PlaybackListener<RecordAudioEntity> {

    val listManager = PlaybackPresenter<RecordAudioEntity>()
    /**
     * The Boolean is true when the item was paused and false when it finished playing, as set by
     * the two listener callbacks below.
     */
    private val selectResult = MutableLiveData<Pair<RecordAudioEntity?, Boolean>?>()
    private val audioListData = MutableLiveData<List<RecordAudioEntity>>()
    private val formatSuccess = MutableLiveData<Boolean>()
    private val progressData = MutableLiveData<Float>()
    private val formatting = MutableLiveData<Boolean>()
    /**
     * Set before the background block starts and cleared in its complete callback, so a second
     * loadAudioList call made while a load is running returns without doing anything.
     */
    private var loading: Boolean = false

    init {
        // Registers the listener at construction, so presenter callbacks reach this view model
        // from the first playback on.
        listManager.setListener(this)
        // The trail query result arrives through postValue, so isFormatting reads false until that
        // value has been delivered.
        RecordTrailManager.queryTrailResult(RecordFuncType.AUDIO_FORMAT) {
            formatting.postValue(it)
        }
    }

    fun getAudioList(): LiveData<List<RecordAudioEntity>> = audioListData

    fun getSelectResult(): LiveData<Pair<RecordAudioEntity?, Boolean>?> = selectResult

    fun getFormatSuccess(): LiveData<Boolean> = formatSuccess

    fun getProgress(): LiveData<Float> = progressData

    fun getFormatting(): LiveData<Boolean> = formatting

    /**
     * Compares with true so that a formatting value that has never been set (null) counts as not
     * formatting.
     */
    fun isFormatting() = formatting.value == true

    fun loadAudioList() {
        if (loading) {
            return
        }
        loading = true
        runBlockWithCallback(block = {
            val audioList: List<RecordAudioEntity>? = RecordAudioHelper.getAll()
            val result: MutableList<RecordAudioEntity> = mutableListOf()
            if (!audioList.isNullOrEmpty()) {
                audioList.forEach {
                    if (!it.isTextFile()) {
                        result.add(it)
                    }
                }
            }
            audioListData.postValue(result)
        }, complete = {
            loading = false
        })
    }


    /**
     * Returns true only for a non-null entity that the presenter reports as its current item;
     * otherwise it returns false.
     */
    fun tryDeleteAudio(audio: RecordAudioEntity?): Boolean {
        if (audio == null) {
            return false
        }
        return listManager.isCurrent(audio)
    }

    override fun onItemPaused(item: RecordAudioEntity?) {
        selectResult.postValue(Pair<RecordAudioEntity?, Boolean>(item, true))
    }

    override fun onItemFinished(item: RecordAudioEntity?) {
        selectResult.postValue(Pair<RecordAudioEntity?, Boolean>(item, false))
    }

    override fun onCleared() {
        listManager.stopPlayback()
    }

    fun refreshList() {
        listManager.pausePlayback()
    }

    /**
     * Returns true once the FFmpeg job has been launched, and the real outcome arrives later
     * through formatSuccess. The three early false returns (null entity, null path, no target
     * file) post nothing.
     */
    fun formatAudio(audio: RecordAudioEntity?, format: RecordAudioFormat): Boolean {
        if (audio == null) {
            return false
        }

        val filePath = audio.filePath
        if (filePath == null) {
            return false
        }

        // The output file is derived from the source path and placed in the audio directory with
        // the requested format.
        val targetFormatFile: File? = RecordFileFactory.createAudioFile(filePath, StorageDirs.getAudioDir(), format, RecordFuncType.AUDIO_FORMAT)
        if (targetFormatFile == null) {
            return false
        }
        FFmpegOperateManager.executeWithProgress(
            command = FFmpegOperateManager.buildConvertCommand(filePath, targetFormatFile.absolutePath),
            durationMilliseconds = audio.duration,
            completeCallback = { success ->
                if (success) {
                    // Only a successful conversion creates a database entry. A failure posts
                    // false, and no entity is created.
                    convertFile(targetFormatFile)
                } else {
                    formatSuccess.postValue(false)
                }
            },
            progressCallback = { progress ->
                progressData.postValue(progress)
            },
        )
        return true
    }

    fun deleteAudio(audio: RecordAudioEntity?) {
        listManager.play(audio)
    }


    /**
     * Runs in an async block so that probing the file and writing to the database stay off the
     * caller's thread. The entity is filled entirely from the converted file on disk, and
     * createTime and updateTime share one timestamp, so they are equal.
     */
    private fun convertFile(targetFormatFile: File) {
        runBlockAsync {
            val now = System.currentTimeMillis()
            val audio: RecordAudioEntity = RecordAudioHelper.newEntity()
                .apply {
                    duration = MediaHelper.getMediaDuration(targetFormatFile.absolutePath)
                    fileName = targetFormatFile.name
                    filePath = targetFormatFile.absolutePath
                    fileSize = targetFormatFile.length()
                    mimeType = MediaHelper.getMimeType(targetFormatFile.absolutePath)
                    createTime = now
                    updateTime = now
                    fileTag = 8
                }
            // The insert and the trail upload come before formatSuccess is posted as true, so the
            // true result is reported only after the new entity has been stored.
            RecordAudioHelper.insertAll(audio)
            RecordTrailManager.uploadTrail(RecordFuncType.AUDIO_FORMAT)
            formatSuccess.postValue(true)
        }

    }

}
