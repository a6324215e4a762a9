package listener

import com.zalnevan.recording.module.database.objects.RecordAudioEntity

/**
 * Clicks on a record row of the record lists: the row's button (open or convert), its play icon
 * and its "more" icon.
 */
interface RecordAudioListener {
    /**
     * Every handler gets a nullable entity and must handle null.
     */
    fun onViewClick(entity: RecordAudioEntity?)
    fun onPlayClick(entity: RecordAudioEntity?)
    fun onMoreClick(entity: RecordAudioEntity?)
}
