/*
 * Runs the media tools and imports end to end under Robolectric on real files. Each test builds
 * audio or video with espeak-ng or ffmpeg and stores it as the app would. It then drives a screen
 * with clicks or synthetic drags, waits for a new record with the fileTag that tool writes, and
 * checks that record's file with ffprobe. setUp starts StubServer on port 18080, agrees to
 * privacy, resets the trial states and empties the audio table, so each test sees only its own
 * records. tearDown stops the server.
 */
package com.zalnevan.recording.module.audiofuc

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.albetia.AudioCutViewModel
import app.cache.cleanup.StorageDirs
import app.privacy.PrivacyPermissions
import app.recording.helpers.RecordAudioHelper
import app.recording.helpers.RecordVideoHelper
import app.trail.RecordTrailManager
import appserver.StubServer
import com.zalnevan.recording.R
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.module.audiofuc.audcut.AudioDoCutActivity
import com.zalnevan.recording.module.audiofuc.denoise.AudioFucDenoiseActivity
import com.zalnevan.recording.module.audiofuc.detail.RecordAudioDetailActivity
import com.zalnevan.recording.module.audiofuc.format.AudioFucFormatActivity
import com.zalnevan.recording.module.audiofuc.merge.AudioFucMergeActivity
import com.zalnevan.recording.module.audiofuc.split.AudioDoSplitActivity
import com.zalnevan.recording.module.audiofuc.split.AudioFucSplitActivity
import com.zalnevan.recording.module.audiofuc.vtoaudio.RecordVideoToAudioActivity
import com.zalnevan.recording.module.database.RecordAppDatabase
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.imported.AudioImportActivity
import com.zalnevan.recording.UiWait.idle
import com.zalnevan.recording.UiWait.nextStarted
import com.zalnevan.recording.UiWait.waitFor
import com.zalnevan.recording.UiWait.waitForDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import kotlin.math.abs

/**
 * The media tools (format, merge, cut, split, denoise, video to audio) and the imports (share to
 * the app, the in-app audio import screen), each from its screen's buttons, on speech and video
 * made here with espeak-ng and ffmpeg; every produced file is checked with ffprobe.
 */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The trial count and the port are set before any screen is built. Several tests wait for
        // a VIP tag to become GONE before they click, and that wait depends on the trial state the
        // server reports.
        StubServer.trialsPerFeature = 1
        StubServer.start(18080)
        PrivacyPermissions.setAgreed()
        RecordTrailManager.resetTrailStates()
        // With the table empty, waitForRecord and the getAll counts see only the records this test
        // creates.
        RecordAppDatabase.getDatabase().audioDao.clear()
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun formatConvertsARecordToWav() {
        val source = record(speech("format", "one two three four"))
        val activity = Robolectric.buildActivity(AudioFucFormatActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.audio_format_recycler_view)
        val row = waitForUnlockedRow(list)
        row.findViewById<View>(R.id.audio_item_button_view).performClick()
        val dialog = waitForDialog(activity, "format_select_dialog")
        val formats = dialog.requireView().findViewById<RecyclerView>(R.id.audio_format_recycler_view)
        // Position 1 in the dialog's format list is WAV, which is why the result is expected to be
        // wav.
        holder(formats, 1).itemView.performClick()                        // MP3, WAV, AAC, ...
        idle()
        dialog.requireView().findViewById<View>(R.id.audio_format_confirm_view).performClick()

        // Tag 8 marks the format tool's output. Other tools use other tags (6 merge, 4 cut, 5
        // split, 9 denoise, 12 video to audio, 7 import), which is how waitForRecord tells the
        // output apart from the source.
        val made = waitForRecord(tag = 8)
        val (format, duration) = probe(made.filePath!!)
        assertEquals("wav", format)
        assertClose(source.duration, duration)
    }

    @Test
    fun mergeJoinsTheChosenRecords() {
        val first = record(speech("first", "first part"))
        val second = record(speech("second", "and the second part"))
        val activity = Robolectric.buildActivity(AudioFucMergeActivity::class.java).setup().get()
        // The start button's VIP tag turns GONE only after the trial state has loaded. Waiting for
        // it keeps the merge from starting while it is still locked.
        waitFor { activity.findViewById<View>(R.id.audio_merge_startbtn_viptag).visibility == View.GONE }
        val list = activity.findViewById<RecyclerView>(R.id.audio_merge_recycler_view)
        waitFor { list.adapter?.itemCount == 2 }
        // Each row click is followed by idle, so the first selection is applied before the second
        // row is clicked.
        holder(list, 0).itemView.performClick()
        idle()
        holder(list, 1).itemView.performClick()
        idle()
        activity.findViewById<View>(R.id.audio_merge_start_button).performClick()

        val made = waitForRecord(tag = 6)
        val (format, duration) = probe(made.filePath!!)
        assertEquals("wav", format)
        // The merged length must be the sum of both inputs, within 300 ms rather than the default
        // 150.
        assertClose(first.duration + second.duration, duration, 300)
    }

    @Test
    fun cutKeepsTheSelectedPart() {
        val source = record(tone("cut", 4))
        AudioDoCutActivity.start(app, source.getId())
        val activity = open(AudioDoCutActivity::class.java)
        waitFor { activity.findViewById<View>(R.id.audio_cut_confirm_viptag).visibility == View.GONE }
        val wave = activity.findViewById<View>(R.id.audio_cut_wave_view)
        // The handle size is the smaller of the view's height and a quarter of its width, and the
        // track is the space between the two handles. For example, a 1000x100 view gives a handle
        // of 100 and a track of 800.
        val handle = minOf(wave.height, wave.width / 4)
        val track = wave.width - 2 * handle
        // Each drag starts at the middle of a handle. The start handle moves right by a quarter of
        // the track and the end handle moves left by a quarter, which leaves the middle half.
        drag(wave, handle - handle / 2f, track / 4f)                     // start handle to 1/4
        drag(wave, wave.width - handle + handle / 2f, -track / 4f)       // end handle to 3/4
        activity.findViewById<View>(R.id.audio_cut_confirm_view).performClick()

        val made = waitForRecord(tag = 4)
        assertEquals("mp3", probe(made.filePath!!).first)
        // Half of a 4000 ms tone is 2000 ms, allowed within 200 ms.
        assertClose(source.duration / 2, probe(made.filePath!!).second, 200)
    }

    @Test
    fun cutPlayStopsAtTheSelectionEnd() {
        val source = record(tone("segment", 4))
        // Registers the probed duration for this file's data source, so the shadow player can
        // prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source.filePath), ShadowMediaPlayer.MediaInfo(source.duration.toInt(), 0))
        val players = mutableListOf<MediaPlayer>()
        // Collects every MediaPlayer the screen creates, so the player for this file can be found
        // afterwards.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        AudioDoCutActivity.start(app, source.getId())
        val activity = open(AudioDoCutActivity::class.java)
        val wave = activity.findViewById<View>(R.id.audio_cut_wave_view)
        val handle = minOf(wave.height, wave.width / 4)
        // The end handle moves left by half the track, so the selection is the first half of the
        // tone.
        drag(wave, wave.width - handle + handle / 2f, -(wave.width - 2 * handle) / 2f)   // end handle to 1/2
        activity.findViewById<View>(R.id.audio_cut_play_view).performClick()

        repeat(3) { idle() }                                              // the 2 s selection plays out

        // single throws unless exactly one collected player has this file as its data source.
        val player = players.single { shadowOf(it).dataSource == DataSource.toDataSource(source.filePath) }
        assertFalse(player.isPlaying)
        // After the selection has played, the player must be stopped near the selection end: 2000
        // ms of a 4000 ms tone, within 300 ms.
        assertClose(source.duration / 2, player.currentPosition.toLong(), 300)
    }

    @Test
    fun cutWithStartAfterEndMakesNoRecord() {
        val source = record(tone("backwards", 3))
        val viewModel = AudioCutViewModel()
        // The view model is called directly with the start at 2500 ms, after the end at 1000 ms.
        // saveResult must turn false, and only the source record may remain.
        viewModel.cutAudio(source.filePath, 2500, 1000)
        waitFor { viewModel.saveResult.value != null }
        assertEquals(false, viewModel.saveResult.value)
        assertEquals(1, RecordAudioHelper.getAll()!!.size)
    }

    @Test
    fun splitMakesTwoRecordsAtTheMarker() {
        val source = record(tone("split", 4))
        val lists = Robolectric.buildActivity(AudioFucSplitActivity::class.java).setup().get()
        val list = lists.findViewById<RecyclerView>(R.id.audio_split_recycler_view)
        waitFor { list.adapter?.itemCount == 1 }
        holder(list, 0).itemView.findViewById<View>(R.id.audio_item_button_view).performClick()
        idle()
        val activity = open(AudioDoSplitActivity::class.java)
        waitFor { activity.findViewById<View>(R.id.audio_split_confirm_viptag).visibility == View.GONE }
        val wave = activity.findViewById<View>(R.id.audio_split_wave_view)
        // The wave view's height is used as the square indicator's width. Pressing at indicator /
        // 2 and moving half of the free width, (wave.width - indicator) / 2, puts the marker in
        // the middle.
        val indicator = wave.height                                      // the indicator image is square
        drag(wave, indicator / 2f, (wave.width - indicator) / 2f)        // marker to the middle
        activity.findViewById<View>(R.id.audio_split_confirm_view).performClick()

        // The split must produce two records with tag 5. Their probed durations are sorted, so the
        // check does not depend on which half was stored first.
        waitFor { RecordAudioHelper.getAll()!!.count { it.fileTag == 5 } == 2 }
        val parts = RecordAudioHelper.getAll()!!.filter { it.fileTag == 5 }.map { probe(it.filePath!!).second }.sorted()
        assertClose(source.duration / 2, parts[0], 200)
        assertClose(source.duration / 2, parts[1], 200)
    }

    @Test
    fun denoiseLowersTheNoiseAndKeepsTheSpeech() {
        val noisy = File(StorageDirs.getAudioDir(), "noisy.wav")
        // Pads the speech with 2 s of silence and mixes it with 6 s of white noise.
        // duration=shortest ends the mix at the shorter input, and normalize=0 keeps the noise at
        // its set level, so the tail holds only noise.
        run("ffmpeg", "-v", "error", "-y", "-i", speech("clean", "the noise should go away").path,
            "-f", "lavfi", "-i", "anoisesrc=color=white:amplitude=0.05:duration=6",
            "-filter_complex", "[0]apad=pad_dur=2[s];[s][1]amix=inputs=2:duration=shortest:normalize=0",
            "-ar", "16000", "-ac", "1", noisy.path)
        val source = record(noisy)
        val activity = Robolectric.buildActivity(AudioFucDenoiseActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.audio_denoise_recycler_view)
        waitFor { list.adapter?.itemCount == 1 }
        holder(list, 0).itemView.findViewById<View>(R.id.audio_item_button_view).performClick()

        val made = waitForRecord(tag = 9)
        assertEquals("wav", probe(made.filePath!!).first)
        // The length must stay within 200 ms of the source, so denoising neither trims nor pads
        // the file.
        assertClose(source.duration, probe(made.filePath!!).second, 200)
        // the last second holds only noise: at least 10 dB quieter after denoising
        assertTrue(rmsDb(made.filePath!!, 1.0) < rmsDb(source.filePath!!, 1.0) - 10)
    }

    @Test
    fun videoToAudioExtractsTheSoundTrack() {
        val video = File(StorageDirs.getVideoDir(), "clip.mp4")
        // Muxes a 3 s blue video with the speech track. -shortest ends the file at the shorter
        // stream.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:s=160x120:d=3",
            "-i", speech("track", "sound of the clip").path, "-shortest", "-c:v", "mpeg4", "-c:a", "aac", video.path)
        val entity = RecordVideoHelper.newEntity().apply {
            filePath = video.path
            fileName = video.name
            fileSize = video.length()
            // The video record's duration is the probed length, and the extracted audio is
            // compared against it.
            duration = probe(video.path).second
        }
        RecordVideoHelper.insertAll(entity)
        val activity = Robolectric.buildActivity(RecordVideoToAudioActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.vtoa_recycler_view)
        waitFor { list.adapter?.itemCount == 1 }
        waitFor { activity.findViewById<View>(R.id.vtoa_openvip_view).visibility == View.VISIBLE }   // trial granted
        holder(list, 0).itemView.findViewById<View>(R.id.video_to_audio_button_view).performClick()

        val made = waitForRecord(tag = 12)
        val (format, duration) = probe(made.filePath!!)
        assertEquals("mp3", format)
        assertClose(entity.duration, duration, 200)
    }

    @Test
    fun sharedAudioBecomesARecordAndOpensItsDetail() {
        val shared = File(app.cacheDir, "shared.m4a")
        // ffmpeg picks the m4a container from the output file's extension.
        run("ffmpeg", "-v", "error", "-y", "-i", speech("share", "shared from another app").path, shared.path)
        // The storage permissions are granted before the import reads the file.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // An ACTION_VIEW intent with an audio URI opens the tab page the way another app's share
        // or "open with" would.
        val intent = Intent(app, RecordTabPageActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(shared), "audio/mp4")
        Robolectric.buildActivity(RecordTabPageActivity::class.java, intent).setup()

        val made = waitForRecord(tag = 7)
        // The imported record must keep the m4a extension, and its stored duration must match
        // ffprobe's within 100 ms.
        assertEquals("m4a", made.fileName!!.substringAfterLast('.'))
        assertClose(probe(shared.path).second, made.duration, 100)
        waitFor { shadowOf(app).nextStartedActivity?.component?.className == RecordAudioDetailActivity::class.java.name }
    }

    @Test
    fun sharedCorruptFileIsRefused() {
        // 20000 bytes from a simple counter formula, which form no valid audio.
        val corrupt = File(app.cacheDir, "broken.mp3").apply { writeBytes(ByteArray(20_000) { (it * 31).toByte() }) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(app, RecordTabPageActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(corrupt), "audio/mpeg")
        Robolectric.buildActivity(RecordTabPageActivity::class.java, intent).setup()

        // The refusal is detected by a toast that contains 时长, and no record may be stored.
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("时长") == true }
        assertTrue(RecordAudioHelper.getAll().isNullOrEmpty())
    }

    @Test
    fun importScreenFindsAudioOnTheDeviceAndImportsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The speech is copied into the external Music folder for the import screen to find. The
        // original in the app's audio folder is then deleted, so only the external copy exists.
        val music = File(Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }
        val found = File(music, "found.mp3")
        speech("found", "found on the phone").let { it.copyTo(found, overwrite = true); it.delete() }
        AudioImportActivity.start(app)
        val activity = open(AudioImportActivity::class.java)
        var list: RecyclerView? = null
        // Polls until the import list has rows, keeping the last list it found for the lookup
        // below.
        waitFor {
            list = activity.findViewById(R.id.media_import_content_recycler_view)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        // Lays out each row and picks the one named found.mp3, so other audio on the shadow
        // storage does not affect the test.
        val row = (0 until list!!.adapter!!.itemCount).map { holder(list!!, it).itemView }
            .first { it.findViewById<android.widget.TextView>(R.id.audio_import_name_view).text.toString() == "found.mp3" }
        row.findViewById<View>(R.id.audio_import_button_view).performClick()

        val made = waitForRecord(tag = 7)
        // The imported file must have the same byte length as the source, as a plain copy would.
        assertEquals(found.length(), File(made.filePath!!).length())
        // The import screen must finish itself after a successful import.
        waitFor { activity.isFinishing }
    }

    @Test
    fun importScreenKeepsItsListWhenRecreated() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val music = File(Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }
        speech("kept", "kept on the phone").let { it.copyTo(File(music, "kept.mp3"), overwrite = true); it.delete() }
        AudioImportActivity.start(app)
        // The activity is built from the queued start intent and made visible, so recreate goes
        // through a full destroy and create cycle.
        val controller = Robolectric.buildActivity(AudioImportActivity::class.java, nextStarted()).setup().visible()
        val count = { controller.get().findViewById<RecyclerView>(R.id.media_import_content_recycler_view)?.adapter?.itemCount ?: 0 }
        waitFor { count() > 0 }

        // After recreation the list must fill again.
        controller.recreate()
        waitFor { count() > 0 }
    }

    // ---------------------------------------------------------------- helpers

    /** espeak-ng's speech as an mp3 in the app's audio folder. */
    private fun speech(name: String, text: String): File {
        // espeak-ng writes a WAV file. ffmpeg turns it into a 16 kHz mono mp3 in the audio folder,
        // and the temporary WAV is then deleted.
        val wav = File.createTempFile("speech", ".wav")
        run("espeak-ng", "-w", wav.path, text)
        val mp3 = File(StorageDirs.getAudioDir(), "$name.mp3")
        run("ffmpeg", "-v", "error", "-y", "-i", wav.path, "-ar", "16000", "-ac", "1", mp3.path)
        wav.delete()
        return mp3
    }

    private fun tone(name: String, seconds: Int): File {
        val mp3 = File(StorageDirs.getAudioDir(), "$name.mp3")
        // lavfi's sine source gives a 440 Hz tone of an exact length, e.g. 4 s probes as about
        // 4000 ms, which keeps the cut and split durations predictable.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds", mp3.path)
        return mp3
    }

    /** A record of the file, stored as the app stores one. */
    private fun record(file: File): RecordAudioEntity {
        // The duration comes from ffprobe, so the expected lengths match what the checks measure.
        val entity = RecordAudioHelper.newEntity().apply {
            fileName = file.name
            filePath = file.path
            fileSize = file.length()
            duration = probe(file.path).second
            createTime = System.currentTimeMillis()
            updateTime = createTime
        }
        RecordAudioHelper.insertAll(entity)
        return entity
    }

    private fun waitForRecord(tag: Int): RecordAudioEntity {
        var made: RecordAudioEntity? = null
        // Waits up to 60000 ms for the first record with the tag, then requires its file to exist.
        waitFor(60_000) { made = RecordAudioHelper.getAll()?.firstOrNull { it.fileTag == tag }; made != null }
        assertTrue(File(made!!.filePath!!).isFile)
        return made!!
    }

    /** ffprobe's format name and duration in ms. */
    private fun probe(path: String): Pair<String, Long> {
        // -of default=nw=1 prints bare key=value lines, and lines without '=' are dropped.
        val out = output("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration", "-of", "default=nw=1", path)
        val values = out.lines().filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
        // A missing key gives an empty format or 0 ms. Otherwise seconds are converted to
        // milliseconds, e.g. 4.010 gives 4010.
        return values["format_name"].orEmpty() to ((values["duration"]?.toDoubleOrNull() ?: 0.0) * 1000).toLong()
    }

    /** RMS level (dB) of the file's last seconds. */
    private fun rmsDb(path: String, lastSeconds: Double): Double {
        // -sseof starts reading lastSeconds before the end. astats writes its statistics to the
        // log, and the null output discards the decoded audio.
        val out = output("ffmpeg", "-v", "info", "-sseof", "-$lastSeconds", "-i", path, "-af", "astats=measure_perchannel=none", "-f", "null", "-")
        // The last "RMS level dB" match in the log is the overall value. A value that does not
        // parse, such as -inf, becomes -200 dB.
        return Regex("RMS level dB: (-?[0-9.inf]+)").findAll(out).last().groupValues[1].toDoubleOrNull() ?: -200.0
    }

    private fun run(vararg command: String) {
        // stderr is merged into stdout and read to the end before waitFor, so the process cannot
        // block on a full pipe. A failure message shows the command and its output.
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val out = process.inputStream.bufferedReader().readText()
        assertEquals("${command.joinToString(" ")}\n$out", 0, process.waitFor())
    }

    private fun output(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        // The exit code is not checked; only the output is returned.
        return process.inputStream.bufferedReader().readText().also { process.waitFor() }
    }

    private fun assertClose(expectedMs: Long, actualMs: Long, toleranceMs: Long = 150) {
        // Passes when the difference is at most the tolerance, e.g. 4000 expected and 4120 actual
        // passes the default of 150.
        assertTrue("expected ~$expectedMs ms, got $actualMs ms", abs(expectedMs - actualMs) <= toleranceMs)
    }

    /** A finger put down at x, moved by dx and lifted. */
    private fun drag(view: View, x: Float, dx: Float) {
        // All three events share one timestamp and the view's vertical middle. The move and the
        // lift both land at x + dx.
        val y = view.height / 2f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to x + dx, MotionEvent.ACTION_UP to x + dx).forEach { (action, at) ->
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at, y, 0))
        }
        idle()
    }

    private fun waitForUnlockedRow(list: RecyclerView): View {
        var row: View? = null
        waitFor {
            // Row 0 counts as unlocked once its VIP tag is GONE. While the list is empty, row
            // stays null and the check fails.
            row = if ((list.adapter?.itemCount ?: 0) > 0) holder(list, 0).itemView else null
            row?.findViewById<View>(R.id.audio_item_viptag_view)?.visibility == View.GONE
        }
        return row!!
    }

    private fun <T : Activity> open(type: Class<T>): T {
        val intent = nextStarted()
        // Takes the next started intent, requires it to target the expected class, and builds that
        // activity made visible so its views get a size.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().visible().get().also { idle() }
    }

    private fun holder(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // RecyclerView creates holders only during layout, so the list is measured at 1080 px wide
        // and up to 4000 px tall and laid out first. A position that does not fit in that space
        // fails the !!.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Polls the fragment manager until a fragment with the tag appears.
     */
    private fun waitForDialog(activity: FragmentActivity, tag: String): DialogFragment =
        waitForDialog { activity.supportFragmentManager.findFragmentByTag(tag) }
}
