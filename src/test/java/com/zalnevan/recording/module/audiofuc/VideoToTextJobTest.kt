/*
 * Tests the video-to-text screen end to end under Robolectric, using real media made with ffmpeg.
 * Each test stores a video entity through RecordVideoHelper, opens RecordVideoToTextActivity and
 * waits until its view model reports formatting. It then taps the row's video-to-audio button and
 * confirms the dialog. On success, a new audio record carries a transcript and the video record is
 * deleted; on failure, a failure toast appears and the video record stays.
 */
package com.zalnevan.recording.module.audiofuc

import app.cache.cleanup.StorageDirs
import app.recording.helpers.RecordAudioHelper
import app.recording.helpers.RecordVideoHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import com.zalnevan.recording.module.audiofuc.vtotext.RecordVideoToTextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Video to text from its screen: a video made by ffmpeg with espeak-ng speech; the audio is extracted and transcribed. */
@RunWith(RobolectricTestRunner::class)
class VideoToTextJobTest : SpeechJobTest() {

    @Test
    fun videoToTextExtractsTheSpeechAndSavesItsTranscript() {
        val record = storedVideo("talk.mp4", 4000, "-i", speechWav("hello world").path)
        val activity = Robolectric.buildActivity(RecordVideoToTextActivity::class.java).setup().get()
        waitFor { activity.viewModel.isFormatting() }              // the server granted the free trial

        clickRowButton(activity, R.id.vtot_recycler_view, R.id.video_to_audio_button_view)
        confirmSceneDialog(activity)

        // Waits for an audio record with fileTag 13 that has a textPath; orEmpty turns a null
        // result from getAll into an empty list, so polling continues instead of throwing.
        waitFor { RecordAudioHelper.getAll().orEmpty().any { it.fileTag == 13 && it.textPath != null } }
        val audio = RecordAudioHelper.getAll()!!.first { it.fileTag == 13 }
        // Only one word of the spoken phrase is checked, not the exact transcript.
        assertTrue(File(audio.textPath!!).readText().contains("world"))
        // A successful conversion removes the source video's record.
        assertNull(RecordVideoHelper.getById(record._id))
    }

    @Test
    fun videoToTextOfUnderASecondOfSoundFailsInsteadOfWaiting() {
        // The sound is a 0.5 s sine tone from lavfi; with -shortest the file is cut to about that
        // length, matching the stored 500 ms.
        val record = storedVideo("blip.mp4", 500, "-f", "lavfi", "-i", "sine=frequency=440:duration=0.5")
        val activity = Robolectric.buildActivity(RecordVideoToTextActivity::class.java).setup().get()
        waitFor { activity.viewModel.isFormatting() }              // the server granted the free trial

        clickRowButton(activity, R.id.vtot_recycler_view, R.id.video_to_audio_button_view)
        confirmSceneDialog(activity)

        // too short to transcribe: the converting dialog closes with a failure toast
        waitFor(30_000) { ShadowToast.getTextOfLatestToast() == "转换失败~" }
        idle(0)
        // The converting dialog, looked up by its tag, must be gone after the failure.
        assertNull(activity.supportFragmentManager.findFragmentByTag("denoise_dialog"))
        assertNotNull(RecordVideoHelper.getById(record._id))
    }

    @Test
    fun videoToTextWhoseTranscriptCannotBeSavedFailsAndKeepsTheVideo() {
        // The same speech video as the success case, so only the blocked text folder differs.
        val record = storedVideo("talk.mp4", 4000, "-i", speechWav("hello world").path)
        File(StorageDirs.getStorageDir(), "text").apply { deleteRecursively(); writeText("") }   // a file where the text folder goes
        val activity = Robolectric.buildActivity(RecordVideoToTextActivity::class.java).setup().get()
        waitFor { activity.viewModel.isFormatting() }

        clickRowButton(activity, R.id.vtot_recycler_view, R.id.video_to_audio_button_view)
        confirmSceneDialog(activity)

        // Waits for either outcome toast so a wrong result fails the assertion below instead of a
        // timeout.
        waitFor { ShadowToast.getTextOfLatestToast() in listOf("转换成功~", "转换失败~") }
        assertEquals("转换失败~", ShadowToast.getTextOfLatestToast())
        assertNotNull(RecordVideoHelper.getById(record._id))
    }

    /** A stored video: 4 s of blue picture with the sound of the given ffmpeg input, lasting durationMs. */
    private fun storedVideo(name: String, durationMs: Long, vararg soundInput: String): RecordVideoEntity {
        val video = File(app.filesDir, name)
        // The picture lasts 4 s, but -shortest stops at the shorter stream, so a shorter sound
        // input shortens the file.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:s=160x120:d=4",
            *soundInput, "-shortest", "-c:v", "mpeg4", "-c:a", "aac", video.path)
        val record = RecordVideoHelper.newEntity().apply {
            filePath = video.path
            fileName = video.name
            fileSize = video.length()
            // The duration is stored as given, not measured from the file.
            duration = durationMs
        }
        RecordVideoHelper.insertAll(record)
        return record
    }
}
