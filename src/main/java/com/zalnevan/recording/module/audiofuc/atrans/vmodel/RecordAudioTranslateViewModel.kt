/*
 * Translates text through a remote API, optionally turns the translation into speech, stores
 * translation records, loads stored history and plays records back. translate and retranslate send
 * a request; on success they either start a speech task on the shared TTS engine or save the
 * entity on a background thread. Speech tasks report back through the ConvertCallback methods, and
 * both paths post results to convertStatus as (entity, list position). Playback goes through a
 * PlaybackPresenter whose pause and finish events feed audioPlayState. onCleared releases the TTS
 * engine and stops playback.
 */
package com.zalnevan.recording.module.audiofuc.atrans.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsEvent
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager
import app.basetool.RecordTranslateManager
import melvarel.convert.RecordAudioTranslateConvertTask
import melvarel.convert.RecordAudioTranslateConvertTts
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordTransEntity
import com.zalnevan.recording.module.remoted.objects.RecordBaiTransResult
import com.dordenia.common.utils.FileUtils
import app.recording.helpers.RecordTransHelper
import com.zalnevan.recording.module.database.RecordAppDatabase
import app.common.select.PlaybackPresenter
import ta.AsyncRunner
import recording.api.ResultCallback
import recording.api.RecordingApi
import java.io.File

/**
 * Implements ConvertCallback so speech tasks report progress and results here, and
 * PlaybackListener so the presenter reports pause and finish for the current entity.
 */
internal class RecordAudioTranslateViewModel :
    ViewModel(), RecordAudioTranslateConvertTask.ConvertCallback, PlaybackPresenter.PlaybackListener<RecordTransEntity> {

    private val transQueue = PlaybackPresenter<RecordTransEntity>()

    /**
     * The Boolean is true when the entity was paused and false when it finished playing.
     */
    private val _audioPlayState = MutableLiveData<Pair<RecordTransEntity?, Boolean>>()
    val audioPlayState : LiveData<Pair<RecordTransEntity?, Boolean>> = _audioPlayState

    private val _queryData = MutableLiveData<List<RecordTransEntity>?>()
    val queryData : LiveData<List<RecordTransEntity>?> = _queryData

    private var textToAudioTts = RecordAudioTranslateConvertTts()

    /**
     * The Int is the list position, or -1 for a new translation. A failed new translation posts a
     * null entity. A finished retranslation posts the same (origin, position) pair whether it
     * succeeded or failed.
     */
    private val _convertStatus = MutableLiveData<Pair<RecordTransEntity?, Int>>()
    val convertStatus: LiveData<Pair<RecordTransEntity?, Int>>
        get() = _convertStatus

    private val _progressStatus = MutableLiveData<Float>()
    val progressStatus: LiveData<Float>
        get() = _progressStatus

    /**
     * Replaced each time startConvertTask runs, so it holds only the most recent task.
     */
    private var currentTask: RecordAudioTranslateConvertTask? = null

    /** Whether the free trial of voice translation is still open (answered by the server). */
    private val trialFlag = MutableLiveData<Boolean>()
    /**
     * Filled once by the server query in init. Until that answer arrives its value is null.
     */
    val trialFlagLive: LiveData<Boolean> = trialFlag

    init {
        transQueue.setListener(this)
        RecordTrailManager.queryTrailResult(RecordFuncType.AUDIO_TRANSLATE) { trialFlag.postValue(it) }
    }

    /**
     * A null value, before the trial query answers, counts as no trial left.
     */
    fun hasTrialLeft(): Boolean = trialFlag.value == true

    fun isConverting(): Boolean {
        return false
    }

    fun translate(
        src: String,
        from: RecordLanguageData,
        to: RecordLanguageData,
        reportTime: Long,
        display: Int
    ) {
        RecordingApi.translateText(src, from.code, to.code, object:
            ResultCallback<RecordBaiTransResult> {
            override fun onSuccess(t: RecordBaiTransResult) {
                val text = t.resultText
                if (text.isNullOrEmpty()) {
                    _convertStatus.postValue(Pair(null, -1))
                } else {
                    val usage = AnalyticsEvent(RecordFuncType.AUDIO_TRANSLATE)
                    usage.textLength = src.length
                    usage.duration = reportTime
                    val entity = createEntity(src, text, from.code, to.code, display)
                    // With a speaker, the usage event goes into the speech task instead of being
                    // uploaded here. Without one, the entity is saved and usage is uploaded at
                    // once.
                    if (to.hasSpeaker()) {
                        startConvertTask(entity, to.speaker, usage)
                    } else {
                        saveToDatabase(entity)
                        RecordUsageManager.uploadUsage(usage)
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                _convertStatus.postValue(Pair(null, -1))
            }
        })
    }

    /**
     * The callback is set before startTask, so progress and results from the engine reach this
     * ViewModel.
     */
    private fun startConvertTask(entity: RecordTransEntity, speaker: String?, usage: AnalyticsEvent, position: Int = -1) {
        currentTask = RecordAudioTranslateConvertTask(entity, speaker, position).apply {
            callback = this@RecordAudioTranslateViewModel
            setUsage(usage)

            textToAudioTts.startTask(this)
        }
    }

    /**
     * postValue lets the engine report from any thread.
     */
    override fun onProgress(progress: Float) {
        _progressStatus.postValue(progress)
    }

    override fun onSuccess(entity: RecordTransEntity?, position: Int) {
        _convertStatus.postValue(Pair(entity, position))
    }

    override fun onFailure(entity: RecordTransEntity?, position: Int) {
        _convertStatus.postValue(Pair(entity, position))
    }

    // Stores the entity off the main thread, then reports it with its list position.
    private fun saveToDatabase(entity: RecordTransEntity, position: Int = -1) {
        // The insert runs off the main thread. The second lambda receives the entity the first one
        // returned.
        AsyncRunner.executeWithResult({
            RecordTransHelper.insertAll(entity)
            entity
        }, { saveEntity ->
            _convertStatus.postValue(Pair(saveEntity, position))
        })
    }

    /**
     * Returns false without sending a request when origin is null, the edit is empty, or the edit
     * equals the current text. For example, text "hello" edited to "hello" gives false. true only
     * means a request was sent; the outcome arrives later through convertStatus.
     */
    fun retranslate(origin: RecordTransEntity?, editSrcText: String?, position: Int): Boolean {
        if (origin == null || editSrcText.isNullOrEmpty() || editSrcText == origin.text) {
            return false
        }

        // Either lookup may return null. A null code is then passed to the API, and the speaker
        // check is guarded by to != null.
        val from = RecordTranslateManager.findByCode(origin.from)
        val to = RecordTranslateManager.findByCode(origin.to)
        RecordingApi.translateText(editSrcText, from?.code, to?.code, object:
            ResultCallback<RecordBaiTransResult> {
            override fun onSuccess(t: RecordBaiTransResult) {
                val text = t.resultText
                if (text.isNullOrEmpty()) {
                    _convertStatus.postValue(Pair(origin, position))
                } else {
                    // The stored entity is changed in place. Its old audio file is deleted and the
                    // path cleared, so audio made from the previous text is not kept with the new
                    // text.
                    origin.text = editSrcText
                    origin.trans = text
                    origin.transVPath?.let {
                        FileUtils.delete(File(it))
                    }
                    origin.transVPath = null
                    // Unlike translate, no duration is set on this usage event.
                    val usage = AnalyticsEvent(RecordFuncType.AUDIO_TRANSLATE)
                    usage.textLength = editSrcText.length
                    if (to != null && to.hasSpeaker()) {
                        startConvertTask(origin, to.speaker, usage, position)
                    } else {
                        saveToDatabase(origin, position)
                        RecordUsageManager.uploadUsage(usage)
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                _convertStatus.postValue(Pair(origin, position))
            }
        })
        return true
    }

    private fun createEntity(src: String?, dst: String?, sCode: String?, dCode: String?, type: Int): RecordTransEntity {
        // One timestamp is used for both createTime and updateTime, so a new record starts with
        // equal values.
        val now = System.currentTimeMillis()
        val entity = RecordTransHelper.newEntity()
        entity.createTime = now
        entity.updateTime = now
        entity.text = src
        entity.trans = dst
        entity.from = sCode
        entity.to = dCode
        entity.display = type
        return entity
    }

    fun startQueryAudioTranslateData(beforeTime: Long) {
        // The query runs on a background thread and its result, which may be null, is posted to
        // queryData.
        AsyncRunner.execute({
            val queryResult = RecordAppDatabase.getDatabase().transDao.findBefore(beforeTime)
            _queryData.postValue(queryResult)
        })
    }

    fun saveEntity(entity: RecordTransEntity?) {
        // Hands the entity to the playback presenter to play.
        transQueue.play(entity)
    }

    fun stopQueue() {
        transQueue.stopPlayback()
    }

    override fun onItemPaused(entity: RecordTransEntity?) {
        _audioPlayState.postValue(Pair(entity, true))
    }

    override fun onItemFinished(entity: RecordTransEntity?) {
        _audioPlayState.postValue(Pair(entity, false))
    }

    fun isInQueue(entity: RecordTransEntity?): Boolean {
        if (entity == null) {
            return false
        }
        // True only when the presenter's current item is this entity.
        return transQueue.isCurrent(entity)
    }

    override fun onCleared() {
        // The TTS engine is shared by every convert task this ViewModel starts, so it is released
        // only here, when the ViewModel is cleared.
        textToAudioTts.releaseEngine()
        transQueue.stopPlayback()
    }
}
