package com.zalnevan.recording.module.audiofuc

import android.app.Application
import android.app.Service
import android.content.Intent
import android.media.AudioRecord
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.recording.helpers.RecordAudioHelper
import app.trail.RecordTrailManager
import appserver.StubServer
import com.zalnevan.recording.R
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.time.Duration

/**
 * What the speech-job tests share: the app server stand-in on the manifest's base URL, speech and
 * microphone input made with espeak-ng and ffmpeg, service delivery and waiting. Recognition runs
 * through the NUI stand-in (pocketsphinx), translation through the server stand-in (marked
 * "[stand-in from->to]"), OCR through tesseract.
 */
abstract class SpeechJobTest {

    protected val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * One controller per service class, so repeated starts reach the running instance as on a
     * device.
     */
    private val services = HashMap<Class<*>, ServiceController<out Service>>()

    @Before
    fun startServer() {
        StubServer.trialsPerFeature = 1
        StubServer.start(18080)
        RecordTrailManager.resetTrailStates()
    }

    @After
    fun stopServer() {
        // runCatching lets one failing destroy not skip the rest or the server stop.
        services.values.forEach { runCatching { it.destroy() } }
        // The next test must not read this test's microphone data.
        ShadowAudioRecord.clearSource()
        StubServer.stop()
    }

    /** espeak-ng's speech with silence around it, as a 44.1 kHz mono WAV (a recorded file). */
    protected fun speechWav(text: String): File = File(app.filesDir, "speech-${System.nanoTime()}.wav").also {
        // The nanoTime name keeps files from several calls apart.
        speech(text, "-ar", "44100", it.path)
    }

    /** The same speech as the 16 kHz mono 16-bit PCM a microphone gives. */
    protected fun micPcm(text: String): ByteArray = File.createTempFile("speech", ".raw").let {
        // s16le is raw samples with no header, as AudioRecord delivers them.
        speech(text, "-ar", "16000", "-f", "s16le", it.path)
        it.readBytes().also { _ -> it.delete() }
    }

    protected fun speech(text: String, vararg output: String) {
        val raw = File.createTempFile("speech", ".wav")
        run("espeak-ng", "-v", "en-us+m3", "-s", "120", "-w", raw.path, text)
        // adelay puts 500 ms of silence before the speech; apad adds 1 s after it.
        run("ffmpeg", "-v", "error", "-y", "-i", raw.path, "-af", "adelay=500,apad=pad_dur=1", "-ac", "1", *output)
        raw.delete()
    }

    /**
     * 44.1 kHz mono 16-bit is 88,200 bytes/s, about 88 bytes per ms. A 2 s WAV of 176,444 bytes
     * gives 2005 ms, header included.
     */
    protected fun audioRecord(file: File, durationMs: Long = file.length() / 88): RecordAudioEntity =
        RecordAudioHelper.newEntity().apply {
            filePath = file.path
            fileName = file.name
            fileSize = file.length()
            duration = durationMs
            createTime = System.currentTimeMillis()
            updateTime = createTime
        }.also { RecordAudioHelper.insertAll(it) }

    protected fun run(vararg cmd: String) {
        // Output is discarded, so the process never blocks on an unread pipe.
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        assertEquals(cmd.joinToString(" "), 0, p.waitFor())
    }

    /** Taps the first row's button once the list has been loaded. */
    protected fun clickRowButton(activity: FragmentActivity, listId: Int, buttonId: Int) {
        val list = activity.findViewById<RecyclerView>(listId)
        waitFor {
            // Measured and laid out on every poll, so rows added after the adapter updates get
            // bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewById<View>(buttonId) != null
        }
        list.findViewById<View>(buttonId).performClick()
    }

    /** Picks the preselected recognition scene in the scene dialog. */
    protected fun confirmSceneDialog(activity: FragmentActivity) {
        waitFor { activity.supportFragmentManager.findFragmentByTag("convert_select_dialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("convert_select_dialog") as DialogFragment
        // Runs posted work so the dialog's view exists before the tap.
        idle(0)
        dialog.requireView().findViewById<View>(R.id.ct_scene_confirm_view).performClick()
    }

    protected fun feedMicrophone(pcm: ByteArray) {
        var position = 0
        ShadowAudioRecord.setSourceProvider { _: AudioRecord ->
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    // n stays at 0 once all the speech has been read.
                    val n = minOf(sizeInBytes, pcm.size - position).coerceAtLeast(0)
                    System.arraycopy(pcm, position, audioData, offsetInBytes, n)
                    audioData.fill(0, offsetInBytes + n, offsetInBytes + sizeInBytes)  // silence after the speech
                    position += n
                    // The full size is always reported, so the recorder never sees the input end;
                    // after the speech it reads silence.
                    return sizeInBytes
                }
            }
        }
    }

    /** Hands each service start the screen asked for to its service, as the system does. */
    protected fun deliverServiceStarts() {
        while (true) {
            // nextStartedService removes the intent it returns, so the loop ends when none are
            // left.
            val intent: Intent = shadowOf(app).nextStartedService ?: break
            // The device-id library's implicit start goes to another package's service.
            val name = intent.component?.className ?: continue
            val type = Class.forName(name).asSubclass(Service::class.java)
            val controller = services.getOrPut(type) { Robolectric.buildService(type, intent).create() }
            // startId is always 1.
            controller.withIntent(intent).startCommand(0, 1)
            // A service that stopped itself is destroyed; its next start creates a new instance.
            if (shadowOf(controller.get()).isStoppedBySelf) {
                controller.destroy()
                services.remove(type)
            }
            idle(0)
        }
    }

    protected fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * The default timeout is 90 s.
     */
    protected fun waitFor(timeoutMs: Long = 90_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // The real sleep lets background threads progress; idle advances the main looper by
            // the same 50 ms.
            Thread.sleep(50)
            idle(50)
        }
    }
}
