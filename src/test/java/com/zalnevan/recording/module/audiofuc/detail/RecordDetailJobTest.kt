/*
 * Opens stored audio records in RecordAudioDetailActivity through the same intent the lists use,
 * then exercises the transcript view, renaming and the speed picker. Each test first starts
 * StubServer and clears the audio table, so lookups and name clashes only involve records made in
 * that test. The record helper writes a placeholder .mp3, plus an optional .txt transcript, into
 * the app's storage dirs and inserts the entity. open captures the intent that openDetail starts
 * and builds the activity from it. rename drives the title's dialog and returns it so a test can
 * see whether it stayed open.
 */
package com.zalnevan.recording.module.audiofuc.detail

import android.app.Application
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import app.cache.cleanup.StorageDirs
import app.recording.helpers.RecordAudioHelper
import appserver.StubServer
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.detail.objects.RecordAudioPlaySpeed
import com.zalnevan.recording.module.database.RecordAppDatabase
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.UiWait.idle
import com.zalnevan.recording.UiWait.waitFor
import com.zalnevan.recording.UiWait.waitForDialog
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
import java.io.File

/**
 * The record detail: a record stored through the app's own helper is opened as the lists open it
 * (RecordAudioEntity.openDetail), shows its transcript, is renamed from its title and, unedited, closes on back without asking.
 */
@RunWith(RobolectricTestRunner::class)
class RecordDetailJobTest {

    /**
     * Read on each access, so it always returns the application of the test that is running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start(18080)
        // The database survives between tests in the same process, so it is emptied. Otherwise an
        // earlier second.mp3 or talk record would change the outcome of a rename.
        RecordAppDatabase.getDatabase().audioDao.clear()
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun detailShowsTheTranscriptAndRenamesTheRecord() {
        val talk = record("talk", text = "first words")
        val detail = open(talk)
        assertEquals("first words", detail.findViewById<TextView>(R.id.audio_detail_content_view).text.toString())
        assertEquals("talk.mp3", detail.findViewById<TextView>(R.id.audio_detail_title_view).text.toString())

        rename(detail, "meeting")
        // The entity is re-read from the helper on each poll. Renaming keeps the extension, so
        // "meeting" is stored as "meeting.mp3".
        waitFor { RecordAudioHelper.getById(talk._id)?.fileName == "meeting.mp3" }
        val renamed = RecordAudioHelper.getById(talk._id)!!
        // The file at the new path exists, so the rename moved the audio file and did not only
        // change the database row.
        assertTrue(File(renamed.filePath!!).isFile)
        assertEquals("meeting.mp3", detail.findViewById<TextView>(R.id.audio_detail_title_view).text.toString())

        // With nothing edited, back must not show the exit_to_save dialog that asks about saving.
        detail.onBackPressed()                                        // nothing edited: closes without asking
        idle()
        assertNull(detail.supportFragmentManager.findFragmentByTag("exit_to_save"))
        assertTrue(detail.isFinishing)
    }

    @Test
    fun renameRefusesAnEmptyNameAndKeepsTheRecordOnATakenOne() {
        val first = record("first")
        record("second")
        val detail = open(first)

        val dialog = rename(detail, "  ")
        // isAdded still true after confirm means the dialog refused the name. A name of only
        // spaces counts as empty.
        assertTrue(dialog.isAdded)                                   // an empty name is refused by the dialog
        // dismissAllowingStateLoss closes the refused dialog, so the next rename finds a fresh
        // rename_dialog by tag.
        dialog.dismissAllowingStateLoss()

        rename(detail, "second")                                     // second.mp3 exists: nothing changes
        // There is no change to wait for, so the test gives background work a fixed time of 20 ×
        // 25 ms = 500 ms, with idles in between, before checking that nothing happened.
        repeat(20) { Thread.sleep(25); idle() }
        val kept = RecordAudioHelper.getById(first._id)!!
        assertEquals("first.mp3", kept.fileName)
        // The original file still exists, so the refused rename neither overwrote second.mp3 nor
        // lost first.mp3.
        assertTrue(File(kept.filePath!!).isFile)
    }

    @Test
    fun speedDraggedPastTheRightEndStaysTheFastest() {
        val detail = open(record("lecture"))
        idle()
        detail.findViewById<View>(R.id.audio_detail_speed_view).performClick()
        val dialog = waitForDialog { detail.supportFragmentManager.findFragmentByTag("player_setting") }
        val picker = dialog.requireView().findViewById<View>(R.id.player_setting_speed_picker_view)
        // The picker is only dragged once it has been laid out, since touch x positions are worked
        // out from its width.
        waitFor { picker.width > 0 }

        // Down lands on the last pixel inside the picker, then move and up go 40 px past its right
        // edge. The picker must clamp to its fastest speed instead of going past the end or
        // falling back.
        val y = picker.height / 2f                                   // from the last tick on past the right edge
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to picker.width - 1f, MotionEvent.ACTION_MOVE to picker.width + 40f, MotionEvent.ACTION_UP to picker.width + 40f)) {
            val event = MotionEvent.obtain(0, 0, action, x, y, 0)
            picker.dispatchTouchEvent(event)
            event.recycle()
        }
        dialog.requireView().findViewById<View>(R.id.player_setting_confirm_view).performClick()
        idle()

        val speedView = detail.findViewById<ImageView>(R.id.audio_detail_speed_view)
        // The speed button's drawable must come from the SPEED_2_00 image resource, so the
        // confirmed choice reached the detail screen.
        assertEquals(RecordAudioPlaySpeed.SPEED_2_00.getImageRes(), shadowOf(speedView.drawable).createdFromResId)
    }

    private fun record(name: String, text: String? = null): RecordAudioEntity {
        // The 4096 bytes only give the file a non-zero size and are not decodable audio. Each
        // record gets its own file in the audio dir, named after the record.
        val audio = File(StorageDirs.getAudioDir(), "$name.mp3").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val entity = RecordAudioHelper.newEntity().apply {
            fileName = audio.name
            filePath = audio.absolutePath
            fileSize = audio.length()
            duration = 30_000
            // fileTag is set to a fixed 7 for every record made here.
            fileTag = 7
            if (text != null) {
                // The transcript is written only when text is given. Otherwise textPath stays as
                // newEntity left it.
                textPath = File(StorageDirs.getTextDir(), "$name.txt").apply { writeText(text) }.absolutePath
            }
        }
        RecordAudioHelper.insertAll(entity)
        return entity
    }

    private fun open(entity: RecordAudioEntity): RecordAudioDetailActivity {
        entity.openDetail(app)
        // The intent is taken from the start queue, so the activity gets exactly the extras
        // openDetail put in it.
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(RecordAudioDetailActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(RecordAudioDetailActivity::class.java, intent).setup().get()
    }

    private fun rename(activity: FragmentActivity, name: String): DialogFragment {
        // The leading idle runs pending work from earlier steps, so the title click is not dropped
        // or handled against stale state.
        idle()
        activity.findViewById<View>(R.id.audio_detail_title_view).performClick()
        val dialog = waitForDialog { activity.supportFragmentManager.findFragmentByTag("rename_dialog") }
        dialog.requireView().findViewById<EditText>(R.id.audio_rename_edit_view).setText(name)
        dialog.requireView().findViewById<View>(R.id.audio_rename_confirm_view).performClick()
        // The trailing idle runs the confirm's posted work before the caller checks the database
        // or the dialog.
        idle()
        return dialog
    }
}
