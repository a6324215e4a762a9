/*
 * Loads every record through RecordAudioHelper, splits the records into two LiveData lists, and
 * relays playback events from a PlaybackPresenter to observers. refresh sets the loading flag,
 * runs loadRecords through runBlockWithCallback and clears the flag in onLoadFinished, so any
 * refresh made before that callback runs is ignored. The init block registers this view model as
 * the presenter's listener. Pause and finish events come back through it and are republished on
 * selectionChange as (entity, flag) pairs.
 */
package home.file.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audio.viewmodel.BasicAudioOperatorViewModel
import app.common.select.PlaybackPresenter
import app.recording.helpers.RecordAudioHelper
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import ext.runBlockWithCallback

class RecordHomeFileViewModel : BasicAudioOperatorViewModel(), PlaybackPresenter.PlaybackListener<RecordAudioEntity> {

    private val normalRecords = MutableLiveData<List<RecordAudioEntity>>()
    private val favoriteRecords = MutableLiveData<List<RecordAudioEntity>>()
    /**
     * The flag is true when the entity was paused and false when it finished.
     */
    private val selectionChange = MutableLiveData<Pair<RecordAudioEntity?, Boolean>>()

    val selector = PlaybackPresenter<RecordAudioEntity>()
    var loading = false

    init {
        selector.setListener(this)
    }

    fun getSelectionChange(): LiveData<Pair<RecordAudioEntity?, Boolean>> {
        return selectionChange
    }

    fun getFavoriteRecords(): LiveData<List<RecordAudioEntity>> {
        return favoriteRecords
    }

    fun getNormalRecords(): LiveData<List<RecordAudioEntity>> {
        return normalRecords
    }

    /**
     * Changes no state: a null entity gives false, otherwise the result is whether the presenter
     * reports the entity as current.
     */
    fun toggleSelection(entity: RecordAudioEntity?): Boolean {
        if (entity == null) return false
        return selector.isCurrent(entity)
    }

    override fun onItemPaused(entity: RecordAudioEntity?) {
        selectionChange.postValue(Pair(entity, true))
    }

    override fun onItemFinished(entity: RecordAudioEntity?) {
        selectionChange.postValue(Pair(entity, false))
    }

    fun selectEntity(entity: RecordAudioEntity?) {
        selector.play(entity)
    }

    fun refresh() {
        // The flag is cleared only in onLoadFinished, so overlapping loads cannot start.
        if (loading) return
        this.loading = true
        runBlockWithCallback({
            loadRecords(this)
        }, { result ->
            this.onLoadFinished(result)
        })
    }

    private fun onLoadFinished(result: Unit?) {
        this.loading = false
    }

    override fun onCleared() {
        super.onCleared()
        // Stops playback so that it does not keep running after the view model is cleared.
        selector.stopPlayback()
    }

    fun clearSelection() {
        selector.pausePlayback()
    }

    companion object {
        /**
         * Entities whose hasFile() is true go to favoriteRecords and all others go to
         * normalRecords. A null or empty result still posts two empty lists, so observers drop
         * stale data. postValue is used because it may be called from any thread.
         */
        private fun loadRecords(viewModel: RecordHomeFileViewModel) {
            // 加载数据
            val items = RecordAudioHelper.getAll()
            // 创建
            val normal = mutableListOf<RecordAudioEntity>()
            val favorite = mutableListOf<RecordAudioEntity>()
            // 分组
            if (!items.isNullOrEmpty()) {
                for (entity in items) {
                    if (entity.hasFile()) {
                        favorite.add(entity)
                    } else {
                        normal.add(entity)
                    }
                }
            }
            // 更新记录
            viewModel.normalRecords.postValue(normal)
            viewModel.favoriteRecords.postValue(favorite)
        }
    }
}
