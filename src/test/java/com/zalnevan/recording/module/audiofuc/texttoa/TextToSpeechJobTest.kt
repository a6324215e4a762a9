/*
 * Drives the text-to-speech screen through its buttons and the pages it opens, against the
 * in-process StubServer. Most tests wait for the view model to report the feature enabled, meaning
 * the server's trial answer has arrived. save types text, taps save and waits for both a new
 * record and the success toast. chooseOnPage handles the template and speaker pages, which are
 * opened for a result: it builds the started page, taps a row and feeds the page's result back to
 * the screen. The polyphone test follows the same result path by hand, through two dialogs.
 */
package com.zalnevan.recording.module.audiofuc.texttoa

import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.cache.cleanup.StorageDirs
import app.recording.helpers.RecordAudioHelper
import app.spans.ClickableCharSpan
import app.speaker.RecordTTASpeakerHelper
import appserver.StubServer
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.SpeechJobTest
import com.zalnevan.recording.module.audiofuc.detail.RecordAudioDetailActivity
import com.zalnevan.recording.module.audiofuc.texttoa.pages.RecordPolyphoneActivity
import com.zalnevan.recording.module.audiofuc.texttoa.pages.RecordTTASpeakerActivity
import com.zalnevan.recording.module.audiofuc.texttoa.pages.RecordTTemplateActivity
import com.zalnevan.recording.module.audiofuc.texttoa.widget.RecordTextToAudioEditText
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Text to speech from its screen's buttons: synthesis through the NUI stand-in (espeak-ng) and
 * ffmpeg, the record saved for the file list; the text checks and the trial/VIP gate. The app
 * server stand-in runs in-process.
 */
@RunWith(RobolectricTestRunner::class)
class TextToSpeechJobTest : SpeechJobTest() {

    @Test
    fun savingConvertsTheTextIntoAnAudioRecordWhoseLengthFollowsTheText() {
        val activity = Robolectric.buildActivity(RecordTextToAudioActivity::class.java).setup().get()
        // Saving before the server answers would meet the trial/VIP gate instead of synthesising,
        // so the test waits for isEnabled.
        waitFor { activity.viewModel.isEnabled() }                 // the server granted the free trial

        val short = save(activity, "今天天气很好。")
        // The long text is many times the short one, so its audio must last longer if the duration
        // really follows the text.
        val long = save(activity, "今天天气很好，我们一起去公园散步吧。公园里有很多花，也有很多人在跑步和唱歌。")

        // Text-to-speech records are stored with fileTag 3.
        assertEquals(3, short.fileTag)
        assertTrue(File(short.filePath!!).length() > 0)
        // The exact text typed is saved alongside the audio as the record's transcript.
        assertEquals("今天天气很好。", File(short.textPath!!).readText())
        // `1 until long.duration` means 1 ≤ short < long. The short audio must last at least 1 ms
        // and strictly less than the long one. The message prints both durations on failure.
        assertTrue("${short.duration} < ${long.duration}", short.duration in 1 until long.duration)
        assertEquals(RecordAudioDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun savingLeavesNoTemporaryAudioFilesBehind() {
        val activity = Robolectric.buildActivity(RecordTextToAudioActivity::class.java).setup().get()
        waitFor { activity.viewModel.isEnabled() }

        save(activity, "今天天气很好。")

        // Only files named tmp_ are checked, and other contents of the temp dir are ignored.
        // list()!! fails the test if the temp dir does not exist.
        assertEquals(emptyList<String>(), StorageDirs.getTempDir()!!.list()!!.filter { it.startsWith("tmp_") })
    }

    @Test
    fun anEmptyOrOverlongTextIsNotConverted() {
        val activity = Robolectric.buildActivity(RecordTextToAudioActivity::class.java).setup().get()
        val editor = activity.findViewById<RecordTextToAudioEditText>(R.id.texttoa_edit_text_view)
        val records = RecordAudioHelper.getAll().orEmpty().size

        // A text made only of spaces counts as having no content.
        editor.setText("   ")
        activity.findViewById<View>(R.id.texttoa_try_listen_button).performClick()
        // The toast is checked at once, with no wait, so the empty check runs synchronously in the
        // click handler.
        assertEquals("没有内容可以转换", ShadowToast.getTextOfLatestToast())

        // The try-listen button ignores a second tap too soon after the first, so one second is
        // idled before tapping again.
        idle(1000)                                                  // past the tap debounce
        // One character more than MAX_CONVERT_LENGTH, which is the smallest text the length check
        // must refuse.
        editor.setText("好".repeat(RecordTextToAudioActivity.MAX_CONVERT_LENGTH + 1))
        activity.findViewById<View>(R.id.texttoa_try_listen_button).performClick()
        assertEquals("转换的文字不能超过10000字哦，您可以分批转换", ShadowToast.getTextOfLatestToast())
        idle(500)
        // Neither refused text added a record. The count is compared with the one taken before any
        // tap.
        assertEquals(records, RecordAudioHelper.getAll().orEmpty().size)
    }

    @Test
    fun withoutMembershipOrTrialSavingOpensTheChargePage() {
        // Set before the activity is built, so the first trial query from the screen already gets
        // zero trials.
        StubServer.trialsPerFeature = 0
        val activity = Robolectric.buildActivity(RecordTextToAudioActivity::class.java).setup().get()
        // The wait is for any value at all, true or false, which shows the server's answer has
        // arrived. The screen's gate then knows there is no trial.
        waitFor { activity.viewModel.enabledLiveData.value != null }
        activity.findViewById<RecordTextToAudioEditText>(R.id.texttoa_edit_text_view).setText("你好")
        val records = RecordAudioHelper.getAll().orEmpty().size

        activity.findViewById<View>(R.id.texttoa_save_total_button).performClick()

        // Save sends the user to the charge page instead of converting, and the unchanged count
        // shows nothing was synthesised.
        assertEquals(RecordVipChargeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals(records, RecordAudioHelper.getAll().orEmpty().size)
    }

    @Test
    fun aTemplateFromTheServerIsAddedToTheText() {
        val activity = Robolectric.buildActivity(RecordTextToAudioActivity::class.java).setup().get()
        // The choice lambda finds the first row's choose button on the template page.
        chooseOnPage(activity, R.id.texttoa_setting_texttemplate, RecordTTemplateActivity::class.java) { it.findViewById(R.id.template_item_choose_view) }

        // The editor was empty, so after the choice it holds exactly the template text the server
        // returned.
        assertEquals("早上好，祝你今天一切顺利。", activity.findViewById<RecordTextToAudioEditText>(R.id.texttoa_edit_text_view).text.toString())
    }

    @Test
    fun aSixLetterPinyinTypedForAPolyphoneIsTakenIntoTheText() {
        val activity = Robolectric.buildActivity(RecordTextToAudioActivity::class.java).setup().get()
        val editor = activity.findViewById<RecordTextToAudioEditText>(R.id.texttoa_edit_text_view)
        editor.setText("一幢楼")
        activity.findViewById<View>(R.id.texttoa_tools_polyphone_view).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val page = Robolectric.buildActivity(RecordPolyphoneActivity::class.java, request.intent).setup().get()
        val content = page.findViewById<TextView>(R.id.polyphone_content_view)
        // The page loads the text's polyphone characters asynchronously. The wait holds until its
        // content carries ClickableCharSpan spans to tap.
        waitFor { (content.text as? Spanned)?.getSpans(0, content.text.length, ClickableCharSpan::class.java).orEmpty().isNotEmpty() }

        (content.text as Spanned).getSpans(0, content.text.length, ClickableCharSpan::class.java).first { it.character == '幢' }.dispatchClick()
        idle(0)
        // Each idle(0) lets the previous step's dialog be added before it is looked up by tag.
        dialogView(page, "select_polyphone").findViewById<View>(R.id.polyphone_choose_custom).performClick()
        idle(0)
        dialogView(page, "custom_polyphone").findViewById<TextView>(R.id.polyphone_custom_edit_text).text = "zhuang4"
        dialogView(page, "custom_polyphone").findViewById<View>(R.id.polyphone_custom_confirm_view).performClick()
        idle(0)
        page.findViewById<View>(R.id.polyphone_confirm_view).performClick()
        // The page is built outside the screen, so its result code and intent are handed back to
        // the screen by hand, as the system would.
        shadowOf(activity).receiveResult(request.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)

        // The typed pinyin goes in brackets right after its character: "一幢楼" becomes
        // "一幢[zhuang4]楼".
        assertEquals("一幢[zhuang4]楼", editor.text.toString())
    }

    @Test
    fun aChosenSpeakerStaysChosenWhenTheScreenIsOpenedAgain() {
        val activity = Robolectric.buildActivity(RecordTextToAudioActivity::class.java).setup().get()
        chooseOnPage(activity, R.id.texttoa_setting_speaker, RecordTTASpeakerActivity::class.java) { page ->
            page.supportFragmentManager.findFragmentByTag("f1")?.view?.findViewById(R.id.speaker_item_choose_view) // 女声 tab, Aijia first
        }

        assertEquals("Aijia-标准女声", activity.findViewById<TextView>(R.id.texttoa_setting_speaker).text.toString())
        // The choice is stored through RecordTTASpeakerHelper, not only shown on the button.
        assertEquals("aijia", RecordTTASpeakerHelper.getCurrentSpeaker().code)
        // A second, newly built screen reads the stored speaker, so the label it shows comes from
        // the saved choice.
        val again = Robolectric.buildActivity(RecordTextToAudioActivity::class.java).setup().get()
        assertEquals("Aijia-标准女声", again.findViewById<TextView>(R.id.texttoa_setting_speaker).text.toString())
    }

    private fun dialogView(page: FragmentActivity, tag: String): View =
        (page.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    /** Taps a setting, chooses the first row on the page it opens and hands the page's result back. */
    private fun <P : FragmentActivity> chooseOnPage(activity: RecordTextToAudioActivity, settingId: Int, pageClass: Class<P>, choice: (P) -> View?) {
        // The setting opens its page for a result, so the request is taken from the activity's
        // started-for-result queue.
        activity.findViewById<View>(settingId).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val page = Robolectric.buildActivity(pageClass, request.intent).setup().get()
        waitFor {
            val root = page.window.decorView
            // Each poll measures and lays out the page's window at 1080x1920, so its views get
            // sizes and lists can create the rows that choice looks for.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            choice(page) != null
        }
        choice(page)!!.performClick()
        // The page finishes itself after the row is tapped, and its result is only complete then.
        waitFor { page.isFinishing }
        shadowOf(activity).receiveResult(request.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    /** Types the text, taps save and returns the record it adds to the file list. */
    private fun save(activity: RecordTextToAudioActivity, text: String): RecordAudioEntity {
        // Counting first lets the helper tell the new record apart from any already in the
        // repository.
        val before = RecordAudioHelper.getAll().orEmpty().size
        activity.findViewById<RecordTextToAudioEditText>(R.id.texttoa_edit_text_view).setText(text)
        activity.findViewById<View>(R.id.texttoa_save_total_button).performClick()
        waitFor { RecordAudioHelper.getAll().orEmpty().size > before }
        // The record can be stored before the save finishes. Waiting for the success toast too
        // means the whole save, including the later steps that follow it, has completed.
        waitFor { ShadowToast.getTextOfLatestToast() == "保存成功~" }
        // Clearing the toast makes the next save wait for its own success toast instead of
        // matching this one.
        ShadowToast.reset()
        // The newest record by createTime is the one just added. The earlier wait ensures the list
        // is not empty, so maxBy has something to return.
        return RecordAudioHelper.getAll()!!.maxBy { it.createTime }
    }
}
