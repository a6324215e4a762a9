/*
 * Backs a list screen. refreshAudioList loads stored recordings through RecordAudioHelper in a
 * block run by runBlockWithCallback and posts them to audioList. A PlaybackPresenter previews one
 * item at a time and reports pauses and finishes to this view model, which forwards them to
 * selectionChange. The presenter owns the playback state, so the screen asks this class which item
 * is current instead of tracking it.
 */
package app.albetia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.select.PlaybackPresenter
import app.recording.helpers.RecordAudioHelper
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import ext.runBlockWithCallback

/**
 * Lists the non-text recordings available for cutting and reports play/pause changes of the
 * previewed item.
 */
class AudioCutListViewModel : ViewModel(), PlaybackPresenter.PlaybackListener<RecordAudioEntity> {

    private val selectionManager = PlaybackPresenter<RecordAudioEntity>()
    private val _selectionChange = MutableLiveData<Pair<RecordAudioEntity?, Boolean>>()
    private val _audioList = MutableLiveData<List<RecordAudioEntity>>()

    val selectionChange: LiveData<Pair<RecordAudioEntity?, Boolean>>
        get() = _selectionChange
    val audioList: LiveData<List<RecordAudioEntity>>
        get() = _audioList

    /**
     * Readable by the screen to show a loading state; only refreshAudioList and onQueryFinished
     * change it.
     */
    var isLoading = false
        private set


    /**
     * The listener is set at construction, so pause and finish reports reach this view model from
     * the first play call.
     */
    init {
        selectionManager.setListener(this)
    }
    override fun onCleared() {
       // Stops preview playback so audio does not outlive the screen.
       selectionManager.stopPlayback()
    }

    /**
     * The Boolean in the pair is true for paused and false for finished, so observers can tell the
     * two events apart.
     */
    override fun onItemPaused(item: RecordAudioEntity?) {
        _selectionChange.postValue(Pair(item, true))
    }

    override fun onItemFinished(item: RecordAudioEntity?) {
        _selectionChange.postValue(Pair(item, false))
    }


    /**
     * A null entity is never current; any other entity is checked against the presenter's current
     * item.
     */
    fun selectEntity(entity: RecordAudioEntity?): Boolean {
        if (null == entity) {
            return false
        }
        return selectionManager.isCurrent(entity)
    }

    /**
     * Hands the entity to the presenter's play call rather than deleting it from the list.
     */
    fun removeEntity(entity: RecordAudioEntity?) {
        selectionManager.play(entity)
    }

    /**
     * Pauses the preview instead of clearing anything; this class keeps no separate selection to
     * clear.
     */
    fun clearSelection() {
        selectionManager.pausePlayback()
    }

    /**
     * Guards against overlapping queries; isLoading is cleared only by the completion callback, so
     * a repeated call is dropped, not queued.
     */
    fun refreshAudioList() {
        if (isLoading) {
            return
        }
        isLoading = true
        // queryAudioList posts with postValue, so the block may run off the main thread; the
        // completion block lowers the guard.
        runBlockWithCallback({
            queryAudioList()
        }, {
            onQueryFinished()
        })
    }

    private fun queryAudioList() {
        // getAll may return null; the check below treats that like an empty list.
        val records = RecordAudioHelper.getAll()
        val result: MutableList<RecordAudioEntity> = ArrayList()
        if (null != records && 0 < records.size) {
            for (record in records) {
                // Text records are skipped because they have no audio to trim.
                if (record.isTextFile()) {
                    continue
                }
                result.add(record)
            }
        }
        // Always posts, even an empty list, so observers can show an empty state when nothing is
        // stored.
        _audioList.postValue(result)
    }

    private fun onQueryFinished() {
        isLoading = false
    }

}
