package com.zalnevan.recording.module.audiofuc

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.media.AudioRecord
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.recording.helpers.RecordAudioHelper
import app.recording.helpers.RecordVideoHelper
import app.trail.RecordTrailManager
import app.transcribe.RecordAudioTranslateHelper
import appserver.StubServer
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.atotext.RecordAudioToTextActivity
import com.zalnevan.recording.module.audiofuc.atrans.RecordAudioTranslateActivity
import com.zalnevan.recording.module.audiofuc.detail.RecordAudioDetailActivity
import com.zalnevan.recording.module.audiofuc.detail.RecordSimulDetailActivity
import com.zalnevan.recording.module.audiofuc.detail.RecordTextDetailActivity
import com.zalnevan.recording.module.audiofuc.image.RecordImageToTextActivity
import com.zalnevan.recording.module.audiofuc.simul.RecordSimultaneousTransActivity
import com.zalnevan.recording.module.audiofuc.ttrans.RecordTextTranslateActivity
import com.zalnevan.recording.module.audiofuc.vtotext.RecordVideoToTextActivity
import com.zalnevan.recording.module.database.RecordAppDatabase
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.database.objects.RecordTransEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Audio and video to text, text and voice translation, simultaneous interpretation and image to
 * text, each from its screen's buttons, on speech, video and an image made here (espeak-ng, ffmpeg,
 * Canvas), with the NUI stand-in (pocketsphinx, espeak-ng) and the app server stand-in in-process
 * (translation marked "[stand-in from->to]", OCR by tesseract).
 */
@RunWith(RobolectricTestRunner::class)
class SpeechJobsTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val services = HashMap<Class<*>, ServiceController<out Service>>()

    @Before
    fun setUp() {
        StubServer.trialsPerFeature = 1
        StubServer.start(18080)
        RecordTrailManager.resetTrailStates()
    }

    @After
    fun tearDown() {
        services.values.forEach { runCatching { it.destroy() } }
        ShadowAudioRecord.clearSource()
        StubServer.stop()
    }

    @Test
    fun audioToTextSavesTheTranscriptAndOpensTheRecord() {
        val audio = audioRecord(speechWav("hello world"))
        val activity = Robolectric.buildActivity(RecordAudioToTextActivity::class.java).setup().get()

        clickRowButton(activity, R.id.atotext_recycler_view, R.id.audio_item_button_view)
        confirmSceneDialog(activity)

        waitFor { RecordAudioHelper.getById(audio._id)?.textPath != null }
        val text = File(RecordAudioHelper.getById(audio._id)!!.textPath!!).readText()
        assertTrue(text, text.contains("world"))
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(RecordAudioDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun audioToTextOfAFileThatIsNoAudioFailsAndCountsTheFailure() {
        val notAudio = File(app.filesDir, "broken.mp3").apply { writeText("this is not audio") }
        val audio = audioRecord(notAudio, durationMs = 5000)
        val activity = Robolectric.buildActivity(RecordAudioToTextActivity::class.java).setup().get()

        clickRowButton(activity, R.id.atotext_recycler_view, R.id.audio_item_button_view)
        confirmSceneDialog(activity)

        waitFor { RecordAudioHelper.getById(audio._id)?.failTimes == 1 }
        assertNull(RecordAudioHelper.getById(audio._id)!!.textPath)
        assertEquals("转换失败~", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun videoToTextExtractsTheSpeechAndSavesItsTranscript() {
        val video = File(app.filesDir, "talk.mp4")
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:s=160x120:d=4",
            "-i", speechWav("hello world").path, "-shortest", "-c:v", "mpeg4", "-c:a", "aac", video.path)
        val record = RecordVideoHelper.newEntity().apply {
            filePath = video.path
            fileName = video.name
            fileSize = video.length()
            duration = 4000
        }
        RecordVideoHelper.insertAll(record)
        val activity = Robolectric.buildActivity(RecordVideoToTextActivity::class.java).setup().get()
        waitFor { activity.viewModel.isFormatting() }              // the server granted the free trial

        clickRowButton(activity, R.id.vtot_recycler_view, R.id.video_to_audio_button_view)
        confirmSceneDialog(activity)

        waitFor { RecordAudioHelper.getAll().orEmpty().any { it.fileTag == 13 && it.textPath != null } }
        val audio = RecordAudioHelper.getAll()!!.first { it.fileTag == 13 }
        assertTrue(File(audio.textPath!!).readText().contains("world"))
        assertNull(RecordVideoHelper.getById(record._id))
    }

    @Test
    fun textTranslationShowsTheServersTranslation() {
        val activity = Robolectric.buildActivity(RecordTextTranslateActivity::class.java).setup().get()
        waitFor { activity.trialAnswered() }
        activity.findViewById<EditText>(R.id.text_trans_text_from).setText("good morning")

        activity.findViewById<View>(R.id.text_trans_trans_button).performClick()

        val result = activity.findViewById<TextView>(R.id.text_trans_text_to)
        waitFor { result.text.isNotEmpty() }
        assertEquals("[stand-in en->en] good morning", result.text.toString())
    }

    @Test
    fun textTranslationOfEmptyTextSendsNothing() {
        val activity = Robolectric.buildActivity(RecordTextTranslateActivity::class.java).setup().get()
        waitFor { activity.trialAnswered() }

        activity.findViewById<View>(R.id.text_trans_trans_button).performClick()
        idle(200)

        assertEquals("未检测到需要翻译的内容~", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.findViewById<TextView>(R.id.text_trans_text_to).text.isEmpty())
    }

    @Test
    fun textTranslationWithoutNetworkReportsTheFailure() {
        val activity = Robolectric.buildActivity(RecordTextTranslateActivity::class.java).setup().get()
        waitFor { activity.trialAnswered() }
        activity.findViewById<EditText>(R.id.text_trans_text_from).setText("good morning")
        StubServer.stop()

        activity.findViewById<View>(R.id.text_trans_trans_button).performClick()

        waitFor { ShadowToast.getTextOfLatestToast() == "翻译失败~" }
        assertTrue(activity.findViewById<TextView>(R.id.text_trans_text_to).text.isEmpty())
    }

    @Test
    fun simultaneousInterpretationTranslatesWhatItHearsAndSavesTheRecord() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        feedMicrophone(micPcm("hello world"))
        val activity = Robolectric.buildActivity(RecordSimultaneousTransActivity::class.java).setup().get()
        val trialBanner = activity.findViewById<View>(R.id.simultaneous_novip_tips_container)
        waitFor { trialBanner.visibility == View.VISIBLE }          // the server granted the free trial

        activity.findViewById<View>(R.id.simultaneous_start_view).performClick()
        val translated = activity.findViewById<TextView>(R.id.simultaneous_content_to_view)
        waitFor { deliverServiceStarts(); translated.text.contains("world") }
        assertTrue(translated.text.toString(), translated.text.startsWith("[stand-in zh->en]"))

        activity.findViewById<View>(R.id.simultaneous_save_view).performClick()
        var saved: RecordAudioEntity? = null
        waitFor { deliverServiceStarts(); saved = RecordAudioHelper.getAll()?.firstOrNull { it.fileTag == 16 }; saved != null }
        assertTrue(File(saved!!.transPath!!).readText().contains("world"))
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(RecordSimulDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun voiceTranslationTranslatesWhatItHeardAndSpeaksTheTranslation() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        feedMicrophone(micPcm("hello world"))
        val activity = Robolectric.buildActivity(RecordAudioTranslateActivity::class.java).setup().get()
        val trialBanner = activity.findViewById<View>(R.id.audio_trans_novip_tips_container)
        waitFor { trialBanner.visibility == View.VISIBLE }          // the server granted the free trial
        val record = activity.findViewById<View>(R.id.audio_trans_from_record_button)

        record.performClick()                                       // speak
        waitFor { deliverServiceStarts(); RecordAudioTranslateHelper.getFullText().contains("world") }
        record.performClick()                                       // done: translate and speak it
        var saved: RecordTransEntity? = null
        waitFor {
            deliverServiceStarts()
            saved = RecordAppDatabase.getDatabase().transDao.findBefore(Long.MAX_VALUE)?.firstOrNull { it.transVPath != null }
            saved != null
        }
        assertTrue(saved!!.trans!!, saved!!.trans!!.startsWith("[stand-in zh->en]") && saved!!.trans!!.contains("world"))
        assertTrue(File(saved!!.transVPath!!).length() > 1000)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageToTextRecognisesThePickedImageAndOpensItsTextRecord() {
        val image = File(app.filesDir, "note.png")
        val bitmap = Bitmap.createBitmap(900, 220, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawText("RECORDING APP", 40f, 140f, Paint().apply { color = Color.BLACK; textSize = 96f; isAntiAlias = true })
        }
        image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(RecordImageToTextActivity::class.java).setup().get()

        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult                 // the image picker
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        waitFor { activity.findViewById<ImageView>(R.id.image_to_text_crop_image_view).drawable != null }
        activity.findViewById<View>(R.id.image_to_text_tools_scan).performClick()

        var saved: RecordAudioEntity? = null
        waitFor { saved = RecordAudioHelper.getAll()?.firstOrNull { it.isTextFile() }; saved != null }
        val text = File(saved!!.filePath!!).readText()
        assertTrue(text, text.contains("RECORDING"))
        assertEquals(RecordTextDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    // ------------------------------------------------------------------ helpers

    /** The trial query of the text translation screen has been answered (its translate tag is drawn). */
    private fun RecordTextTranslateActivity.trialAnswered(): Boolean =
        findViewById<View>(R.id.text_trans_trans_vip_tag).visibility == View.GONE

    /** espeak-ng's speech with silence around it, as a 44.1 kHz mono WAV (a recorded file). */
    private fun speechWav(text: String): File = File(app.filesDir, "speech-${System.nanoTime()}.wav").also {
        speech(text, "-ar", "44100", it.path)
    }

    /** The same speech as the 16 kHz mono 16-bit PCM a microphone gives. */
    private fun micPcm(text: String): ByteArray = File.createTempFile("speech", ".raw").let {
        speech(text, "-ar", "16000", "-f", "s16le", it.path)
        it.readBytes().also { _ -> it.delete() }
    }

    private fun speech(text: String, vararg output: String) {
        val raw = File.createTempFile("speech", ".wav")
        run("espeak-ng", "-v", "en-us+m3", "-s", "120", "-w", raw.path, text)
        run("ffmpeg", "-v", "error", "-y", "-i", raw.path, "-af", "adelay=500,apad=pad_dur=1", "-ac", "1", *output)
        raw.delete()
    }

    private fun audioRecord(file: File, durationMs: Long = file.length() / 88): RecordAudioEntity =
        RecordAudioHelper.newEntity().apply {
            filePath = file.path
            fileName = file.name
            fileSize = file.length()
            duration = durationMs
            createTime = System.currentTimeMillis()
            updateTime = createTime
        }.also { RecordAudioHelper.insertAll(it) }

    private fun run(vararg cmd: String) {
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        assertEquals(cmd.joinToString(" "), 0, p.waitFor())
    }

    /** Taps the first row's button once the list has been loaded. */
    private fun clickRowButton(activity: FragmentActivity, listId: Int, buttonId: Int) {
        val list = activity.findViewById<RecyclerView>(listId)
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewById<View>(buttonId) != null
        }
        list.findViewById<View>(buttonId).performClick()
    }

    /** Picks the preselected recognition scene in the scene dialog. */
    private fun confirmSceneDialog(activity: FragmentActivity) {
        waitFor { activity.supportFragmentManager.findFragmentByTag("convert_select_dialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("convert_select_dialog") as DialogFragment
        idle(0)
        dialog.requireView().findViewById<View>(R.id.ct_scene_confirm_view).performClick()
    }

    private fun feedMicrophone(pcm: ByteArray) {
        var position = 0
        ShadowAudioRecord.setSourceProvider { _: AudioRecord ->
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    val n = minOf(sizeInBytes, pcm.size - position).coerceAtLeast(0)
                    System.arraycopy(pcm, position, audioData, offsetInBytes, n)
                    audioData.fill(0, offsetInBytes + n, offsetInBytes + sizeInBytes)  // silence after the speech
                    position += n
                    return sizeInBytes
                }
            }
        }
    }

    /** Hands each service start the screen asked for to its service, as the system does. */
    private fun deliverServiceStarts() {
        while (true) {
            val intent: Intent = shadowOf(app).nextStartedService ?: break
            val type = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
            val controller = services.getOrPut(type) { Robolectric.buildService(type, intent).create() }
            controller.withIntent(intent).startCommand(0, 1)
            idle(0)
        }
    }

    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    private fun waitFor(timeoutMs: Long = 90_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            idle(50)
        }
    }
}
