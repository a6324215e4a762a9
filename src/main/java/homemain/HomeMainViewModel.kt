package homemain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audio.viewmodel.BasicAudioOperatorViewModel
import app.common.select.PlaybackPresenter
import app.recording.helpers.RecordAudioHelper
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import ext.runBlockWithCallback

/**
 * The HOME tab's data: the recent records (newest first, as the database sorts them), playback of
 * one of them from its row, and the record operations of the base class.
 */
class HomeMainViewModel : BasicAudioOperatorViewModel(), PlaybackPresenter.PlaybackListener<RecordAudioEntity> {

    private val recentRecords = MutableLiveData<List<RecordAudioEntity>>()
    private val adapterChange = MutableLiveData<RecordAudioEntity?>()
    private val player = PlaybackPresenter<RecordAudioEntity>()
    private var loading = false

    init {
        // The view model hears its own player's finish and pause, so it can redraw the rows.
        player.setListener(this)
    }

    fun updateRecentRecordLiveData(): LiveData<List<RecordAudioEntity>> = recentRecords

    /** A row's play state changed, so the rows are drawn again. */
    fun updateAdapterLiveData(): LiveData<RecordAudioEntity?> = adapterChange

    /** Loads the recent records off the main thread; a call while one load runs is dropped. */
    fun refreshData() {
        if (loading) return
        // Cleared only by the completion callback; until then further refreshes return at once.
        loading = true
        runBlockWithCallback({
            // Posted because this block runs off the main thread; a null result becomes an empty
            // list, so observers never receive null.
            recentRecords.postValue(RecordAudioHelper.getRecent() ?: emptyList())
        }, {
            loading = false
        })
    }

    /** The play icon of a row: plays the record, or stops it when it is the one playing. */
    fun onRecentSecondaryClick(entity: RecordAudioEntity?) {
        player.play(entity)
        // Posted on both start and stop, so the row's icon changes either way.
        adapterChange.postValue(entity)
    }

    /** Whether the row's record is the one playing (its icon shows pause). */
    fun onRecentLongPress(entity: RecordAudioEntity?): Boolean = entity != null && player.isCurrent(entity)

    /** Stops a running transcription so its result does not arrive while the tab is away. */
    fun resetTransState() {
        cancelTask()
    }

    override fun onItemFinished(item: RecordAudioEntity?) {
        adapterChange.postValue(item)
    }

    override fun onItemPaused(item: RecordAudioEntity?) {
        adapterChange.postValue(item)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops playback so it does not continue once the view model is gone.
        player.stopPlayback()
    }
}
