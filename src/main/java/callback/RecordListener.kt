package callback

import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.database.objects.RecordVideoEntity

/**
 * Clicks on a row of the import lists: the row's button (import the audio or video) and a video
 * row's preview icon. Each list overrides only the calls its rows make.
 */
interface RecordListener {
    /**
     * The default bodies do nothing, so a click a list does not override is silently dropped.
     */
    fun onAudioClick(audio: RecordAudioEntity?) {}
    fun onVideoClick(video: RecordVideoEntity?) {}
    fun onVideoMoreClick(video: RecordVideoEntity) {}
    fun onFileClick(file: java.io.File?) {}
}
