/*
 * Backs a screen that lists recorded audio not yet converted to text and lets the user play one of
 * them. loadAudioList runs loadUnconvertedAudio through runBlockWithCallback, which posts the
 * filtered entities to audioList, while the trail query started in init posts its result to
 * featureEnabled. One PlaybackPresenter, with this view model as its listener, does all playback,
 * and its onItemPaused and onItemFinished callbacks become (item, true) and (item, false) pairs on
 * selectEvents. The loading flag is set only by loadAudioList and cleared only in onLoadFinished.
 */
package app.recording.audiototext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audio.viewmodel.BasicAudioOperatorViewModel
import app.common.select.PlaybackPresenter
import app.recording.helpers.RecordAudioHelper
import app.trail.RecordTrailManager
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import ext.runBlockWithCallback

/**
 * 录音转文本相关ViewModel
 */
class RecordAudioToTextViewModel : BasicAudioOperatorViewModel(), PlaybackPresenter.PlaybackListener<RecordAudioEntity> {

    /**
     * 选择器
     */
    private val selector = PlaybackPresenter<RecordAudioEntity>()

    /**
     * 选择事件
     */
    private val selectEvents = MutableLiveData<Pair<RecordAudioEntity?, Boolean>>()

    /**
     * 音频列表
     */
    private val audioList = MutableLiveData<List<RecordAudioEntity>>()

    /**
     * 试用结果
     */
    private val featureEnabled = MutableLiveData<Boolean>()

    /**
     * 是否已开始加载
     */
    private var loading = false

    init {
        // Registered before any play call can happen, so every presenter callback reaches
        // selectEvents.
        selector.setListener(this)
        RecordTrailManager.queryTrailResult(RecordFuncType.AUDIO_TO_TEXT) { result ->
            onFeatureChanged(result)
        }
    }

    /**
     * 试用结果
     */
    private fun onFeatureChanged(result: Boolean) {
        // postValue may be called from any thread; until the posted value reaches the main thread,
        // featureEnabled.value is still null and isFeatureEnabled returns false.
        featureEnabled.postValue(result)
    }

    /**
     * 获取音频列表
     */
    fun getAudioList(): LiveData<List<RecordAudioEntity>> = audioList

    /**
     * 获取选择事件
     */
    fun getSelectEvents(): LiveData<Pair<RecordAudioEntity?, Boolean>> = selectEvents

    /**
     * 获取试用结果
     */
    fun getFeatureEnabled(): LiveData<Boolean> = featureEnabled

    /**
     * 是否选择音频项目
     */
    fun selectAudio(audio: RecordAudioEntity?): Boolean {
        return when {
            // Null is never current; otherwise the presenter's playback state decides, not any
            // separate selection.
            audio == null -> false
            else -> selector.isCurrent(audio)
        }
    }

    /**
     * 是否试用
     */
    fun isFeatureEnabled(): Boolean = featureEnabled.value == true

    /**
     * 选择项目
     */
    override fun onItemPaused(found: RecordAudioEntity?) {
        selectEvents.postValue(Pair(found, true))
    }

    /**
     * 取消选择
     */
    override fun onItemFinished(current: RecordAudioEntity?) {
        selectEvents.postValue(Pair(current, false))
    }

    /**
     * 播放音频
     */
    fun removeAudio(removed: RecordAudioEntity?) {
        // Passes the entity, null included, straight to the presenter's play.
        selector.play(removed)
    }

    /**
     * 销毁操作
     */
    override fun onCleared() {
        super.onCleared()
        selector.stopPlayback()
    }

    /**
     * 加载音频列表
     */
    fun loadAudioList() {
        // 已经启动加载动作, 以下动作只执行一次
        if (loading) return
        // Set before the work starts, so any call made while a load is still running returns at
        // once.
        loading = true
        // 后台执行加载, 完成后回调
        runBlockWithCallback(
            block = {
                loadUnconvertedAudio()
            },
            complete = { message ->
                onLoadFinished()
            }
        )
    }

    /**
     * 暂停播放
     */
    fun clearSelection() {
        selector.pausePlayback()
    }

    /**
     * 加载未转换为文本的音频
     */
    private fun loadUnconvertedAudio() {
        val all = RecordAudioHelper.getAll()
        val filtered = mutableListOf<RecordAudioEntity>()
        if (!all.isNullOrEmpty()) {
            all.forEach {
                // Keeps only entities whose hasFile() is false: if three entities come back and
                // one has a file, two are posted. A null or empty getAll result still posts an
                // empty list, never null.
                if (!it.hasFile()) {
                    filtered.add(it)
                }
            }
        }
        audioList.postValue(filtered)
    }

    /**
     * 结束加载
     */
    private fun onLoadFinished() {
        loading = false
    }
}
