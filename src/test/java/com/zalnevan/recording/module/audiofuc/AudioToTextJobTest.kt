/*
 * Runs the audio-to-text screen end to end under Robolectric. Each test makes an audio record,
 * taps the convert button on the list row and confirms the scene dialog, then polls the database,
 * the toasts and the activities the app has started. A successful run sets textPath to a file that
 * holds the recognized words and opens the record detail screen. A file that is not audio adds one
 * to failTimes and leaves textPath null. A text folder that cannot be created makes the save fail,
 * and no screen is opened.
 */
package com.zalnevan.recording.module.audiofuc

import app.cache.cleanup.StorageDirs
import app.recording.helpers.RecordAudioHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.atotext.RecordAudioToTextActivity
import com.zalnevan.recording.module.audiofuc.detail.RecordAudioDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Audio to text from its screen: a record of espeak-ng speech, the row's convert button, the scene dialog; recognition by the NUI stand-in (ffmpeg + pocketsphinx). */
@RunWith(RobolectricTestRunner::class)
class AudioToTextJobTest : SpeechJobTest() {

    @Test
    fun audioToTextSavesTheTranscriptAndOpensTheRecord() {
        val audio = audioRecord(speechWav("hello world"))
        val activity = Robolectric.buildActivity(RecordAudioToTextActivity::class.java).setup().get()

        clickRowButton(activity, R.id.atotext_recycler_view, R.id.audio_item_button_view)
        confirmSceneDialog(activity)

        // Conversion runs off the test thread, so the test polls until the record has a textPath
        // before it reads the file. Only the word "world" must appear, not the exact phrase.
        waitFor { RecordAudioHelper.getById(audio._id)?.textPath != null }
        val text = File(RecordAudioHelper.getById(audio._id)!!.textPath!!).readText()
        assertTrue(text, text.contains("world"))
        // peekNextStartedActivity only looks and does not take the intent, so the wait leaves it
        // in the queue for nextStartedActivity to take on the next line.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(RecordAudioDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun audioToTextOfAFileThatIsNoAudioFailsAndCountsTheFailure() {
        // Plain text written under an .mp3 name is a file with no audio that can be decoded. The
        // record is therefore given durationMs = 5000 directly.
        val notAudio = File(app.filesDir, "broken.mp3").apply { writeText("this is not audio") }
        val audio = audioRecord(notAudio, durationMs = 5000)
        val activity = Robolectric.buildActivity(RecordAudioToTextActivity::class.java).setup().get()

        clickRowButton(activity, R.id.atotext_recycler_view, R.id.audio_item_button_view)
        confirmSceneDialog(activity)

        // The failure must add exactly one to failTimes. textPath must stay null, because nothing
        // was transcribed.
        waitFor { RecordAudioHelper.getById(audio._id)?.failTimes == 1 }
        assertNull(RecordAudioHelper.getById(audio._id)!!.textPath)
        assertEquals("转换失败~", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun audioToTextWhoseTranscriptCannotBeSavedFailsAndOpensNothing() {
        val audio = audioRecord(speechWav("hello world"))
        // Whatever is at storage/text is deleted and an empty file is written at that path. A
        // folder cannot be created where a file stands, so saving the transcript must fail even
        // though recognition succeeds.
        File(StorageDirs.getStorageDir(), "text").apply { deleteRecursively(); writeText("") }   // a file where the text folder goes
        val activity = Robolectric.buildActivity(RecordAudioToTextActivity::class.java).setup().get()

        clickRowButton(activity, R.id.atotext_recycler_view, R.id.audio_item_button_view)
        confirmSceneDialog(activity)

        // The wait accepts either result toast, so the test does not wait until it times out. The
        // assertions then require the failure toast, no textPath and no started screen.
        waitFor { ShadowToast.getTextOfLatestToast() in listOf("转换成功~", "转换失败~") }
        assertEquals("转换失败~", ShadowToast.getTextOfLatestToast())
        assertNull(RecordAudioHelper.getById(audio._id)!!.textPath)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}
