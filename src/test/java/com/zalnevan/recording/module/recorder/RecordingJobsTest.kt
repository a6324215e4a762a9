/*
 * Covers local and realtime recording from their screens. The ids of existing records are
 * remembered before each test because the database outlives a test, and waitForSavedRecord returns
 * the first record not among them. Speech is fed through Feed, which is installed as the source of
 * every AudioRecord. The realtime test keeps feeding silence after the phrase, while the local
 * test stops feeding so that the feed's position shows how far recording got. Two tests check the
 * gates: with zero trials the start opens RecordVipChargeActivity, and with the microphone denied
 * a permission request is made, and in both cases no service starts. Each save must end with the
 * home page opened on its FILE tab.
 */
package com.zalnevan.recording.module.recorder

import android.Manifest
import android.media.AudioRecord
import app.recording.helpers.RecordAudioHelper
import appserver.StubServer
import com.zalnevan.recording.R
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.module.audiofuc.SpeechJobTest
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.recorder.local.RecordingLocalityActivity
import com.zalnevan.recording.module.recorder.realt.RecordingRealTimeActivity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import realtime.RecordingRealTimeHelper
import java.io.File

/**
 * The two recording jobs from their screens' buttons to the saved record, with speech made here by
 * espeak-ng fed through Robolectric's microphone (ShadowAudioRecord) and the app server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingJobsTest : SpeechJobTest() {

    /**
     * Ids of the records present before the current test, reset by rememberRecords.
     */
    private var before: Set<String> = emptySet()

    @Before
    fun rememberRecords() {
        // A null result from getAll counts as no records.
        before = RecordAudioHelper.getAll()?.map { it._id }?.toSet() ?: emptySet()
    }

    @Test
    fun realtimeRecordingSavesTheTranscriptOfTheFedSpeech() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        feedMicrophone(micPcm("three three three"), silenceAfter = true)
        val activity = Robolectric.buildActivity(RecordingRealTimeActivity::class.java).setup().get()
        waitFor { activity.viewModel.isRecording() }           // the server granted the free trial

        activity.findViewById<android.view.View>(R.id.recording_realt_start_view).performClick()
        // Waits until the final transcript holds the word before saving.
        waitFor { deliverServiceStarts(); RecordingRealTimeHelper.getFinalText().contains("three") }

        activity.findViewById<android.view.View>(R.id.recording_realt_save_view).performClick()
        // Delivered right after the save click so the save work can start while the test waits for
        // the record.
        deliverServiceStarts()
        val saved = waitForSavedRecord()
        val text = File(saved.textPath!!).readText()
        assertTrue(text, text.contains("three"))
        assertTrue(File(saved.filePath!!).length() > 0)
        assertOpensFileTab()
    }

    @Test
    fun realtimeRecordingWithoutTrialOrVipOpensTheVipPage() {
        // Set before the activity is built so the trial answer it receives grants nothing.
        StubServer.trialsPerFeature = 0
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(RecordingRealTimeActivity::class.java).setup().get()
        // Any non-null value ends the wait, whatever the answer was.
        waitFor { activity.viewModel.recording.value != null }   // the server's trial answer

        activity.findViewById<android.view.View>(R.id.recording_realt_start_view).performClick()
        idle(200)
        // The start click must not have started any service.
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(RecordVipChargeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun recordingWithoutMicrophonePermissionAsksForItAndDoesNotStart() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(RecordingLocalityActivity::class.java).setup().get()

        activity.findViewById<android.view.View>(R.id.recording_local_start_view).performClick()
        idle(200)
        assertNull(shadowOf(app).nextStartedService)
        // The request need only include RECORD_AUDIO; a null last request compares to false and
        // fails.
        assertTrue(shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.RECORD_AUDIO) == true)
    }

    @Test
    fun localRecordingPausesResumesAndSavesTheFedAudio() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val pcm = micPcm("three three three")
        // With silenceAfter false, reads return 0 once the phrase is used up, so the recording
        // holds only the fed speech.
        val fed = feedMicrophone(pcm, silenceAfter = false)
        val activity = Robolectric.buildActivity(RecordingLocalityActivity::class.java).setup().get()
        val start = activity.findViewById<android.view.View>(R.id.recording_local_start_view)

        start.performClick()                                    // record
        // Waits until more than half of the phrase has been read, so the pause falls inside the
        // speech.
        waitFor { deliverServiceStarts(); fed.position > pcm.size / 2 }
        idle(600)                                               // taps closer than 500 ms are dropped
        start.performClick()                                    // pause
        deliverServiceStarts()
        idle(600)
        start.performClick()                                    // resume
        // Waits until every byte has been read, so the saved audio covers the whole phrase.
        waitFor { deliverServiceStarts(); fed.position == pcm.size }
        idle(600)
        activity.findViewById<android.view.View>(R.id.recording_local_save_view).performClick()
        deliverServiceStarts()

        val saved = waitForSavedRecord()
        // The fed audio is taken as 32000 bytes per second. For example, a 96000-byte phrase gives
        // 3.0 s, and the record's duration must be within 0.3 s of that.
        val seconds = pcm.size / 32000.0
        assertEquals(seconds, saved.duration / 1000.0, 0.3)
        assertOpensFileTab()
    }

    // ------------------------------------------------------------------ helpers

    private class Feed(val pcm: ByteArray, val silenceAfter: Boolean) : ShadowAudioRecord.AudioRecordSource {
        /**
         * Volatile because the test thread polls position while the recording side advances it.
         */
        @Volatile var position = 0

        @Synchronized
        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            val n = minOf(sizeInBytes, pcm.size - position)
            if (n <= 0) {
                if (!silenceAfter) return 0
                audioData.fill(0, offsetInBytes, offsetInBytes + sizeInBytes)
                return sizeInBytes
            }
            System.arraycopy(pcm, position, audioData, offsetInBytes, n)
            position += n
            return n
        }
    }

    private fun feedMicrophone(pcm: ByteArray, silenceAfter: Boolean): Feed {
        val feed = Feed(pcm, silenceAfter)
        // Every AudioRecord created after this reads from the same feed, so its position counts
        // all reads.
        ShadowAudioRecord.setSourceProvider { _: AudioRecord -> feed }
        return feed
    }

    private fun assertOpensFileTab() {
        // Takes the next started activity from the application's shadow, which removes it from the
        // queue.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RecordTabPageActivity::class.java.name, intent.component?.className)
        assertEquals(HomeTabTypes.TAB_TYPE_FILE.name, intent.getStringExtra(RecordTabPageActivity.EXTRA_CHANGE_TO_TAB))
    }

    /** The record the screen saves (the database outlives a test, so records saved before are skipped). */
    private fun waitForSavedRecord(): RecordAudioEntity {
        var saved: RecordAudioEntity? = null
        // The first record whose id was not present before the test counts as the one just saved.
        waitFor { deliverServiceStarts(); saved = RecordAudioHelper.getAll()?.firstOrNull { it._id !in before }; saved != null }
        // Also waits for the activity start that follows the save, so assertOpensFileTab finds it
        // queued.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // A saved record must have a file path.
        return saved!!.also { assertNotNull(it.filePath) }
    }
}
