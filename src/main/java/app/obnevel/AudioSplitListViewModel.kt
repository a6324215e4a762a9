/*
 * Lists the stored recordings that are not text files and lets one of them be previewed through a
 * PlaybackPresenter. reloadAudioList fetches them in a block run by runBlockWithCallback and posts
 * the result to audioList. The presenter's pause and finish reports are forwarded to
 * selectionEvents as an item and flag pair. Playback state lives in the presenter, which this
 * class registers with at construction.
 */
package app.obnevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.select.PlaybackPresenter
import app.recording.helpers.RecordAudioHelper
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import ext.runBlockWithCallback

class AudioSplitListViewModel : ViewModel(), PlaybackPresenter.PlaybackListener<RecordAudioEntity> {
    /**
     * Public, so a screen can drive the presenter directly as well as through the methods below.
     */
    val selector: PlaybackPresenter<RecordAudioEntity> = PlaybackPresenter()

    private val _selectionEvents: MutableLiveData<Pair<RecordAudioEntity?, Boolean>> = MutableLiveData()
    private val _audioList: MutableLiveData<List<RecordAudioEntity>> = MutableLiveData()
    private var splitting: Boolean = false

    val selectionEvents: LiveData<Pair<RecordAudioEntity?, Boolean>>
        get() = _selectionEvents
    val audioList: LiveData<List<RecordAudioEntity>>
        get() = _audioList

    init {
        selector.setListener(this)
    }

    /**
     * Nothing in this class calls it and onCleared is not overridden, so preview playback stops
     * only when a caller invokes this.
     */
    fun onPlaybackEnded() {
        selector.stopPlayback()
    }

    override fun onItemPaused(current: RecordAudioEntity?) {
        // The paired flag is true for a paused item and false for a finished one, so observers can
        // tell the two events apart.
        _selectionEvents.postValue(Pair(current, true))
    }

    override fun onItemFinished(current: RecordAudioEntity?) {
        _selectionEvents.postValue(Pair(current, false))
    }

    fun toggleSelection(entity: RecordAudioEntity?): Boolean {
        if (entity == null) return false
        // Despite its name this only reports whether the entity is the current playback item; it
        // never changes the selection.
        return selector.isCurrent(entity)
    }

    /**
     * Hands the entity to the presenter's play call; null is passed on unchecked.
     */
    fun selectEntity(entity: RecordAudioEntity?) {
        selector.play(entity)
    }

    fun reloadAudioList() {
        // The splitting flag guards against overlapping reloads; a reload asked for while one is
        // running is ignored, not repeated.
        if (splitting) {
            return
        }
        splitting = true
        runBlockWithCallback(
            block = {
                this.fetchAudioList()
            },
            complete = {
                this.onLoadFinished()
            }
        )
    }

    // Collects every stored entity that is not a text file.
    private fun fetchAudioList() {
        // getAll may return null, which the check below treats as empty.
        val allEntities = RecordAudioHelper.getAll()
        val filteredEntities = mutableListOf<RecordAudioEntity>()

        // A null or empty source still posts an empty list, so observers never receive null from
        // this path.
        if (allEntities != null && allEntities.isNotEmpty()) {
            for (entity in allEntities) {
                val isRecordText = entity.isTextFile()
                if (!isRecordText) {
                    filteredEntities.add(entity)
                }
            }
        }
        // Text files are left out, so the list holds only audio entities in the order they were
        // stored.
        _audioList.postValue(filteredEntities)
    }

    private fun onLoadFinished() {
        // Cleared only in the callback, so the guard lasts until the fetch and its post are both
        // done.
        splitting = false
    }

    /**
     * Pauses preview playback; it does not clear any list or selection state held here.
     */
    fun clearSelection() {
        selector.pausePlayback()
    }
}
