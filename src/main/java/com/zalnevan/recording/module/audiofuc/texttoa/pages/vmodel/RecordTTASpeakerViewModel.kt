/*
 * Holds the state of a speaker picker: a category list with a recent-use category first, the
 * chosen speaker, and preview playback state. startToLoadSpeakerData reads categories from
 * TtaSpeakerStore in the background, then posts true to mSpeakerLoadState. Previews go through an
 * AudioTextRepository that calls back onSpeakerPlaying and onSpeakerStopped, which post into
 * mPlayerState. chooseSpeaker changes only the in-memory choice; saveRecentSpeaker writes it to
 * the store and adds it to the recent category.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.module.audiofuc.texttoa.pages.objects.RecordTTASpeaker
import com.zalnevan.recording.module.audiofuc.texttoa.pages.objects.RecordTTASpeakerCategory
import n9.AudioTextRepository
import ta.AsyncRunner
import w8.TtaSpeakerStore

class RecordTTASpeakerViewModel : ViewModel(), AudioTextRepository.SelectionListener<RecordTTASpeaker> {

    // 所有的发音人分类数据
    private val mAllSpeakerData = mutableListOf<RecordTTASpeakerCategory>()

    // 最近使用的发音人分类
    private var mRecentSpeakerData = RecordTTASpeakerCategory().apply {
        name = "\u6700\u8fd1\u4f7f\u7528"
        category = "zhubo_recent"
        data = null
    }

    // 发音人数据加载状态
    private val mSpeakerLoadState: MutableLiveData<Boolean> = MutableLiveData()
    // 当前选中的发音人
    private var mCurrentChoose: RecordTTASpeaker = TtaSpeakerStore.getChosenSpeaker()
    // 发音人试听控制
    private val speakerSelector: AudioTextRepository<RecordTTASpeaker> =
        AudioTextRepository<RecordTTASpeaker>().also { it.setListener(this) }
    // 当前播放状态
    private val mPlayerState = MutableLiveData<Pair<RecordTTASpeaker?, Boolean>>()
    // 当前选中的发音人是否有变化
    private val mDataStateChanged = MutableLiveData<Boolean>()

    /**
     * 获取所有发音人分类列表
     */
    fun getAllSpeakerData(): List<RecordTTASpeakerCategory> {
        // Returns the mutable list itself, which startToLoadSpeakerData refills in place; read it
        // after mSpeakerLoadState posts true.
        return mAllSpeakerData
    }

    /**
     * 获取当前选中的发音人
     */
    fun getCurrentChoose(): RecordTTASpeaker {
        return mCurrentChoose
    }

    /**
     * 获取当前选中的发音人是否有变化
     */
    fun getDataStateChanged(): LiveData<Boolean> {
        return mDataStateChanged
    }

    override fun onCleared() {
        speakerSelector.release()
    }

    /**
     * 获取播放状态
     */
    fun getPlayerState(): LiveData<Pair<RecordTTASpeaker?, Boolean>> {
        return mPlayerState
    }

    /**
     * 获取发音人数据的加载状态
     */
    fun getSpeakerLoadState(): LiveData<Boolean> {
        return mSpeakerLoadState
    }

    /**
     * 开始加载发音人数据
     */
    fun startToLoadSpeakerData() {
        AsyncRunner.runInBackground({
            // 读取数据
            val recentSpeaker = TtaSpeakerStore.getRecentCategory()
            val allSpeaker = TtaSpeakerStore.getAllCategories()
            // 生成数据
            mAllSpeakerData.clear()
            // Without a saved recent category, the default or earlier loaded one is kept.
            if (null != recentSpeaker) {
                mRecentSpeakerData = recentSpeaker
            }
            mAllSpeakerData.add(mRecentSpeakerData)
            if (null != allSpeaker && allSpeaker.isNotEmpty()) {
                mAllSpeakerData.addAll(allSpeaker)
            }
        }, {
            // Posts only true, after the list is built.
            mSpeakerLoadState.postValue(true)
        })
    }

    /**
     * 是否已经是当前选中的内容
     */
    fun isCurrentChoose(speaker: RecordTTASpeaker?): Boolean {
        // Uses equals on RecordTTASpeaker; null never matches.
        return speaker != null && speaker == mCurrentChoose
    }

    /**
     * 是否是当前正在试听的发音人
     */
    fun isSpeakerSelected(speaker: RecordTTASpeaker?): Boolean {
        if (null == speaker) {
            return false
        }
        // Asks the repository, so this reflects the speaker being previewed, not the chosen one.
        return speakerSelector.isPlaying(speaker)
    }

    /**
     * 试听某个发音人
     */
    fun playSpeaker(speaker: RecordTTASpeaker?) {
        speakerSelector.play(speaker)
    }

    /**
     * 停止播放当前内容
     */
    fun stopSpeaker() {
        speakerSelector.stop()
    }

    /**
     * 开始试听某个发音人
     */
    override fun onSpeakerPlaying(audio: RecordTTASpeaker?) {
        // The Pair holds the speaker and whether it is now playing.
        mPlayerState.postValue(Pair(audio, true))
    }

    /**
     * 某个发音人试听停止
     */
    override fun onSpeakerStopped(audio: RecordTTASpeaker?) {
        mPlayerState.postValue(Pair(audio, false))
    }

    /**
     * 选中当前的发音人
     */
    fun chooseSpeaker(speaker: RecordTTASpeaker?) {
        // Choosing null or the same speaker again posts nothing, so mDataStateChanged fires only
        // on a real change.
        if (null != speaker && speaker != mCurrentChoose) {
            mCurrentChoose = speaker
            mDataStateChanged.postValue(true)
        }
    }

    /**
     * 保存最近使用
     */
    fun saveRecentSpeaker() {
        // 保存当前选中的发音人
        TtaSpeakerStore.saveChosenSpeaker(mCurrentChoose)
        // 添加当前的数据
        mRecentSpeakerData.addSpeaker(mCurrentChoose)
        // 保存最近使用的分类
        TtaSpeakerStore.saveRecentCategory(mRecentSpeakerData)
    }

}
