/*
 * Tests RecordTextTranslateActivity against StubServer. A translation must appear as the server
 * returns it. Empty input must send nothing and show a toast, and a stopped server must produce a
 * failure toast with the result left empty. Each test first waits for trialAnswered, the sign that
 * the screen's trial query has come back, before touching the input.
 */
package com.zalnevan.recording.module.audiofuc

import android.view.View
import android.widget.EditText
import android.widget.TextView
import appserver.StubServer
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.ttrans.RecordTextTranslateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Text translation from its screen against the app server stand-in, which marks its translations "[stand-in from->to]". */
@RunWith(RobolectricTestRunner::class)
class TextTranslateJobTest : SpeechJobTest() {

    @Test
    fun textTranslationShowsTheServersTranslation() {
        val activity = Robolectric.buildActivity(RecordTextTranslateActivity::class.java).setup().get()
        // Waiting here keeps the translate click from racing the trial query.
        waitFor { activity.trialAnswered() }
        activity.findViewById<EditText>(R.id.text_trans_text_from).setText("good morning")

        activity.findViewById<View>(R.id.text_trans_trans_button).performClick()

        val result = activity.findViewById<TextView>(R.id.text_trans_text_to)
        waitFor { result.text.isNotEmpty() }
        // The server returns the input behind its marker; en->en is the pair the screen sends when
        // no language is chosen in the test.
        assertEquals("[stand-in en->en] good morning", result.text.toString())
    }

    @Test
    fun textTranslationOfEmptyTextSendsNothing() {
        val activity = Robolectric.buildActivity(RecordTextTranslateActivity::class.java).setup().get()
        waitFor { activity.trialAnswered() }

        activity.findViewById<View>(R.id.text_trans_trans_button).performClick()
        // A fixed wait rather than a condition: nothing is meant to change, so pending work gets
        // 200 ms before the toast and the empty result are checked.
        idle(200)

        assertEquals("未检测到需要翻译的内容~", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.findViewById<TextView>(R.id.text_trans_text_to).text.isEmpty())
    }

    @Test
    fun textTranslationWithoutNetworkReportsTheFailure() {
        val activity = Robolectric.buildActivity(RecordTextTranslateActivity::class.java).setup().get()
        waitFor { activity.trialAnswered() }
        activity.findViewById<EditText>(R.id.text_trans_text_from).setText("good morning")
        // Stopped after the text is set and the trial has been answered, so only the translate
        // request finds no server.
        StubServer.stop()

        activity.findViewById<View>(R.id.text_trans_trans_button).performClick()

        waitFor { ShadowToast.getTextOfLatestToast() == "翻译失败~" }
        assertTrue(activity.findViewById<TextView>(R.id.text_trans_text_to).text.isEmpty())
    }

    /** The trial query of the text translation screen has been answered (its translate tag is drawn). */
    private fun RecordTextTranslateActivity.trialAnswered(): Boolean =
        findViewById<View>(R.id.text_trans_trans_vip_tag).visibility == View.GONE
}
