/*
 * Drives simultaneous interpretation end to end on Robolectric and checks a failed save through
 * the view model alone. The screen test grants the microphone permission and queues speech PCM
 * before the activity is built, so the recorder has audio from its first read. It then waits for
 * the free-trial banner, starts the session and polls until translated text appears. It saves and
 * expects a record file and a detail page. The second test calls
 * SimultaneousTransViewModel.processRecording directly and checks that a conversion failure leaves
 * no entity and keeps the PCM file.
 */
package com.zalnevan.recording.module.audiofuc

import android.Manifest
import android.view.View
import android.widget.TextView
import app.recording.helpers.RecordAudioHelper
import app.simultaneous.SimultaneousTransViewModel
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.detail.RecordSimulDetailActivity
import com.zalnevan.recording.module.audiofuc.simul.RecordSimultaneousTransActivity
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Simultaneous interpretation from its screen: espeak-ng speech fed to the microphone, each sentence translated, the session saved. */
@RunWith(RobolectricTestRunner::class)
class SimultaneousJobTest : SpeechJobTest() {

    @Test
    fun simultaneousInterpretationTranslatesWhatItHearsAndSavesTheRecord() {
        // The permission is granted before the activity is built, so the screen can record from
        // the start rather than asking first.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        feedMicrophone(micPcm("hello world"))
        val activity = Robolectric.buildActivity(RecordSimultaneousTransActivity::class.java).setup().get()
        val trialBanner = activity.findViewById<View>(R.id.simultaneous_novip_tips_container)
        // Start is tapped only after the banner shows, so the server's trial answer has already
        // arrived before the session begins.
        waitFor { trialBanner.visibility == View.VISIBLE }          // the server granted the free trial

        activity.findViewById<View>(R.id.simultaneous_start_view).performClick()
        val translated = activity.findViewById<TextView>(R.id.simultaneous_content_to_view)
        // deliverServiceStarts runs on every poll, so services the screen starts while the text is
        // still growing are also delivered.
        waitFor { deliverServiceStarts(); translated.text.contains("world") }
        // The translation carries a fixed prefix ahead of the source words. Checking startsWith
        // proves the text went through translation and is not just the recognised speech. The
        // message is the text itself, so a failure shows what arrived.
        assertTrue(translated.text.toString(), translated.text.startsWith("[stand-in zh->en]"))

        activity.findViewById<View>(R.id.simultaneous_save_view).performClick()
        var saved: RecordAudioEntity? = null
        // The new session's record is picked out by fileTag 16, since the repository may hold
        // other records. The loop keeps delivering service starts because the save may run in one
        // of them.
        waitFor { deliverServiceStarts(); saved = RecordAudioHelper.getAll()?.firstOrNull { it.fileTag == 16 }; saved != null }
        assertTrue(File(saved!!.transPath!!).readText().contains("world"))
        // peekNextStartedActivity only looks and leaves the intent queued, so nextStartedActivity
        // on the next line still reads the same start.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(RecordSimulDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aFailedConversionKeepsTheRecording() {
        // The PCM is written to the app's files dir first, so the test can check afterwards that
        // the failed conversion did not delete it.
        val recording = File(app.filesDir, "simultaneous.pcm").apply { writeBytes(micPcm("hello world")) }
        val viewModel = SimultaneousTransViewModel()
        var finished = false
        // The observer only sets a flag, so `finished` turns true on any emission, even a null
        // one. That lets the test wait for a failure as well as a success.
        viewModel.getAudioEntityData().observeForever { finished = true }

        // Debian's ffmpeg has no AMR encoder, so this conversion fails.
        assertTrue(viewModel.processRecording(recording, "hello world", "hello world", RecordAudioFormat.AMR))
        // processRecording returning true only means the job was accepted; the outcome arrives
        // later through the LiveData.
        waitFor { finished }
        // A null entity value is how the view model reports the failed conversion to the screen.
        assertNull(viewModel.getAudioEntityData().value)
        assertTrue(recording.isFile)                                 // the only copy of the audio is kept
    }
}
