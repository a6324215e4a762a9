/*
 * Holds the text-to-speech speaker picker state: a category list with the recent category first,
 * the chosen speaker, and preview playback. loadSpeakerList rebuilds categories through
 * runBlockWithCallback and then posts true to loaded, so observers should read categories only
 * after that. selectSpeaker changes selectedSpeaker and posts to speakerChanged, and saveSpeaker
 * persists it and records it in the recent category. Preview playback goes through one
 * PlaybackPresenter whose callbacks become (speaker, true) and (speaker, false) pairs on
 * selectEvents.
 */
package app.recording.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.select.PlaybackPresenter
import app.speaker.RecordTTASpeakerHelper
import com.zalnevan.recording.module.audiofuc.texttoa.pages.objects.RecordTTASpeaker
import com.zalnevan.recording.module.audiofuc.texttoa.pages.objects.RecordTTASpeakerCategory
import ext.runBlockWithCallback

class RecordTTASpeakerViewModel : ViewModel(), PlaybackPresenter.PlaybackListener<RecordTTASpeaker> {
    /**
     * 选择器
     */
    private val selector = PlaybackPresenter<RecordTTASpeaker>()

    init {
        selector.setListener(this)
    }

    /**
     * 是否已经加载
     */
    private val loaded = MutableLiveData<Boolean>()

    /**
     * 选择当前角色
     */
    private val selectEvents = MutableLiveData<Pair<RecordTTASpeaker?, Boolean>>()

    /**
     * 当前分类
     */
    private var selectedCategory = RecordTTASpeakerCategory().apply {
        title = "最近使用"
        // Used when no recent category is stored; loadSpeakers replaces it with the stored one if
        // there is one.
        event = "zhubo_recent"
        data = null
    }

    /**
     * 返回所有角色列表
     */
    val categories = mutableListOf<RecordTTASpeakerCategory>()

    /**
     * 当前选中的主播
     */
    var selectedSpeaker = RecordTTASpeakerHelper.getCurrentSpeaker()
        private set

    /**
     * 选择主播
     */
    fun selectSpeaker(speaker: RecordTTASpeaker?) {
        // Ignores null and the speaker already chosen, so speakerChanged only fires on an actual
        // change.
        if (speaker != null && selectedSpeaker != speaker) {
            selectedSpeaker = speaker
            speakerChanged.postValue(true)
        }
    }

    /**
     * 主播是否切换
     */
    private val speakerChanged = MutableLiveData<Boolean>()

    /**
     * 获取加载状态
     */
    fun getLoaded(): LiveData<Boolean> = loaded

    /**
     * 获取选择事件
     */
    fun getSelectEvents(): LiveData<Pair<RecordTTASpeaker?, Boolean>> = selectEvents

    /**
     * 获取主播切换事件
     */
    fun getSpeakerChanged(): LiveData<Boolean> = speakerChanged

    /**
     * 加载主播列表
     */
    fun loadSpeakerList() {
        // 后台执行加载, 完成后回调
        runBlockWithCallback(
            block = {
                loadSpeakers()
            },
            complete = {
                onSpeakersLoaded()
            }
        )
    }

    /**
     * 加载主播列表
     */
    private fun loadSpeakers() {
        // There is no guard here, so each call clears and rebuilds the list: with a stored recent
        // category and four helper categories, the result has five entries with the recent one at
        // index 0.
        val recent = RecordTTASpeakerHelper.getRecentCategory()
        val categories = RecordTTASpeakerHelper.getSpeakerCategories()
        this.categories.clear()
        recent?.let {
            selectedCategory = it
        }
        this.categories.add(selectedCategory)
        // A null or empty helper result leaves only the recent category in the list.
        if (!categories.isNullOrEmpty()) {
            this.categories.addAll(categories)
        }
    }

    /**
     * 加载完毕
     */
    private fun onSpeakersLoaded() {
        loaded.postValue(true)
    }

    /**
     * 播放主播
     */
    fun playSpeaker(speaker: RecordTTASpeaker?) {
        selector.play(speaker)
    }

    /**
     * 暂停播放
     */
    fun clearSelection() {
        selector.pausePlayback()
    }

    /**
     * 销毁操作
     */
    override fun onCleared() {
        selector.stopPlayback()
    }

    /**
     * 是否已经选择
     */
    fun isSelectedSpeaker(speaker: RecordTTASpeaker?): Boolean {
        return when (speaker) {
            null -> false
            else -> speaker == selectedSpeaker
        }
    }

    /**
     * 是否为当前播放的主播
     */
    fun isPlayingSpeaker(speaker: RecordTTASpeaker?): Boolean {
        return when (speaker) {
            null -> false
            else -> selector.isCurrent(speaker)
        }
    }

    /**
     * 选择当前
     */
    override fun onItemPaused(found: RecordTTASpeaker?) {
        selectEvents.postValue(Pair(found, true))
    }

    /**
     * 取消选择
     */
    override fun onItemFinished(current: RecordTTASpeaker?) {
        selectEvents.postValue(Pair(current, false))
    }

    /**
     * 保存主播
     */
    fun saveSpeaker() {
        // Saves the current speaker, adds it to the current category, then saves that category as
        // the recent one; this runs even if selectSpeaker never changed anything.
        RecordTTASpeakerHelper.saveCurrentSpeaker(selectedSpeaker)
        selectedCategory.addSpeaker(selectedSpeaker)
        RecordTTASpeakerHelper.saveRecentCategory(selectedCategory)
    }
}
