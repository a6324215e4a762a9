/*
 * Keeps the sound effect picker state: remote categories, a recent category stored on the device,
 * the chosen effect and playback. loadCategories first swaps in any stored recent category, then
 * posts the network result to categories. Choosing an effect and playing one are tracked apart:
 * setCurrentEffect writes currentEffect, which isCurrent reads, while toggleEffect drives the
 * PlaybackPresenter, which isSelected reads and whose callbacks post true or false to playState.
 */
package app.recording.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.select.PlaybackPresenter
import app.speaker.SoundEffectRecentHelper
import com.zalnevan.recording.module.remoted.objects.RecordSoundEffect
import com.zalnevan.recording.module.remoted.objects.RecordSoundEffectCategory
import com.zalnevan.recording.module.remoted.objects.RecordSoundEffectResult
import recording.api.RecordingApi
import recording.api.ResultCallback

class RecordSoundEffectViewModel : ViewModel(), PlaybackPresenter.PlaybackListener<RecordSoundEffect> {
    private val categories = MutableLiveData<List<RecordSoundEffectCategory>>()

    /**
     * 当前选择的音效
     */
    private val currentEffect = MutableLiveData<RecordSoundEffect>()

    /**
     * 音效状态
     */
    private val playState = MutableLiveData<Boolean>()

    /**
     * 当前分类
     */
    var selectedCategory = RecordSoundEffectCategory().apply {
        // Used until loadCategories finds a stored recent category; saveRecentEffect adds effects
        // to whichever category is current.
        category = "最近使用"
    }
        private set

    /**
     * 选择器
     */
    private val selector = PlaybackPresenter<RecordSoundEffect>()

    init {
        selector.setListener(this)
    }

    /**
     * 获取音效分类
     */
    fun getCategories(): LiveData<List<RecordSoundEffectCategory>> = categories

    /**
     * 获取当前音效
     */
    fun getCurrentEffect(): LiveData<RecordSoundEffect> = currentEffect

    /**
     * 获取音效状态
     */
    fun getPlayState(): LiveData<Boolean> = playState

    /**
     * 加载音效分类
     */
    fun loadCategories() {
        // 从本地获取最近配置
        val recent = SoundEffectRecentHelper.getRecentCategory()
        if (recent != null) {
            selectedCategory = recent
        }
        // 从网络上获取列表
        RecordingApi.getSoundEffects(object : ResultCallback<RecordSoundEffectResult> {
            override fun onFailure(error: Int, msg: String?) {
                // A failed request posts null, so category observers must accept a null list.
                categories.postValue(null)
            }

            override fun onSuccess(data: RecordSoundEffectResult) {
                categories.postValue(data.categories)
            }
        })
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
     * 是当前音效吗
     */
    fun isCurrent(effect: RecordSoundEffect?): Boolean {
        val current = currentEffect.value
        // Reads currentEffect.value, which a postValue from setCurrentEffect only updates once it
        // reaches the main thread; a null effect is never current.
        return effect != null && current == effect
    }

    /**
     * 是否为当前播放的音效
     */
    fun isSelected(effect: RecordSoundEffect?): Boolean {
        return when (effect) {
            null -> false
            else -> selector.isCurrent(effect)
        }
    }

    /**
     * 选中项目
     */
    override fun onItemPaused(found: RecordSoundEffect?) {
        playState.postValue(true)
    }

    /**
     * 取消选择
     */
    override fun onItemFinished(current: RecordSoundEffect?) {
        playState.postValue(false)
    }

    /**
     * 保存最近音效
     */
    fun saveRecentEffect(effect: RecordSoundEffect?) {
        // Null effects are ignored; otherwise the effect joins the current category, and that
        // whole category is saved as the recent one.
        if (effect == null) return
        selectedCategory.addSoundEffect(effect)
        SoundEffectRecentHelper.saveRecentCategory(selectedCategory)
    }

    /**
     * 选择当前音效
     */
    fun setCurrentEffect(selected: RecordSoundEffect?) {
        currentEffect.postValue(selected)
    }

    /**
     * 播放音效
     */
    fun toggleEffect(effect: RecordSoundEffect?) {
        // Hands the effect, null included, to the presenter; what happens when the same effect is
        // played again depends on the presenter's play.
        selector.play(effect)
    }
}
