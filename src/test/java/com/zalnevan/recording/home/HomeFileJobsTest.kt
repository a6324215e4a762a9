/*
 * Exercises the home tabs end to end. Records are made with ffmpeg and stored through
 * RecordAudioHelper, then the tests click through the UI and use UiWait until lists fill, dialogs
 * appear or activities are started. setUp clears leftover VIP state, sets StubServer's trial
 * count, marks the privacy agreement and empties the audio table, so each test sees only its own
 * records. holder lays each RecyclerView out at a fixed size before looking up a row.
 */
package com.zalnevan.recording.home

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.account.AccountSession
import app.cache.cleanup.StorageDirs
import app.device.DeviceIdStore
import app.pay.JBPayManager
import app.privacy.PrivacyPermissions
import app.recording.helpers.RecordAudioHelper
import appserver.StubServer
import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.recording.R
import com.zalnevan.recording.StartSteps
import com.zalnevan.recording.home.module.file.fragment.HasConvertTabFragment
import com.zalnevan.recording.home.module.file.fragment.NotConvertTabFragment
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.module.audiofuc.format.AudioFucFormatActivity
import com.zalnevan.recording.module.database.RecordAppDatabase
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.recorder.local.RecordingLocalityActivity
import com.zalnevan.recording.module.recorder.realt.RecordingRealTimeActivity
import com.zalnevan.recording.UiWait.idle
import com.zalnevan.recording.UiWait.nextStarted
import com.zalnevan.recording.UiWait.waitFor
import com.zalnevan.recording.UiWait.waitForDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The HOME, TOOL and FILE tabs of RecordTabPageActivity and the record detail, on records made
 * here (a second of ffmpeg's sine) and stored through the app's own helpers, with the app server
 * stand-in answering the trial gate and the VIP check.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFileJobsTest {

    /**
     * Read on each use, so it gives the current test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StartSteps.freshInstall()                                    // no VIP left over from another test
        // One free trial per feature, so the home test meets the trial dialog;
        // toolGridOpensItsFunctions sets it to 0 before launching.
        StubServer.trialsPerFeature = 1
        StubServer.start(18080)
        // The tabs then open as for a user who already agreed; the home test checks that
        // permission_tips is absent.
        PrivacyPermissions.setAgreed()
        // Records stay in the database across tests; clearing makes the item counts below exact.
        RecordAppDatabase.getDatabase().audioDao.clear()
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun homeListsRecordsNewestFirstAndOpensAFunctionThroughTheTrialDialog() {
        // record sleeps 5 ms first, so newer gets the later createTime and heads the newest-first
        // list.
        record("older")
        record("newer")
        // A share without a file (SEND with no EXTRA_STREAM) is ignored: the home opens as usual.
        RecordTabPageActivity.start(app, null)
        // start only queues the intent on the application; nextStarted takes it back, and the test
        // adds ACTION_SEND with an audio type but no stream before building the activity.
        val send = nextStarted().setAction(Intent.ACTION_SEND).setType("audio/*")
        val home = Robolectric.buildActivity(RecordTabPageActivity::class.java, send).setup().get()
        idle()
        assertNull(home.supportFragmentManager.findFragmentByTag("permission_tips"))
        val recent = home.findViewById<RecyclerView>(R.id.home_recent_recycler_view)
        // The list fills asynchronously; waitFor keeps idling the looper until both rows are
        // bound.
        waitFor { recent.adapter?.itemCount == 2 }
        assertEquals("newer.mp3", rowName(recent, 0))

        home.findViewById<View>(R.id.home_main_rt_recording_view).performClick()
        // A free trial is left, so the trial dialog asks first; cancelling it still opens the function.
        val trial = waitForDialog(home, "trail_dialog")
        trial.requireView().findViewById<View>(R.id.trail_tips_cancel_view).performClick()
        assertEquals(RecordingRealTimeActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun toolGridOpensItsFunctions() {
        // With no trial left, each click below must lead straight to a started activity.
        StubServer.trialsPerFeature = 0
        val home = launch(HomeTabTypes.TAB_TYPE_TOOL)
        // The tab's fragment is added after setup, so the tools view may not exist at first.
        waitFor { home.findViewById<View>(R.id.tools_audio_tools_view) != null }

        clickRow(grid(home, R.id.tools_audio_tools_view), 0)          // AUDIO_FORMAT: asks the server's trial gate
        assertEquals(AudioFucFormatActivity::class.java.name, nextStarted().component?.className)
        clickRow(grid(home, R.id.tools_other_tools_view), 0)          // LOC_RECORDER: no trial to ask for
        assertEquals(RecordingLocalityActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun fileTabListsRenamesSharesAndDeletesRecords() {
        val plain = record("plain")
        val texted = record("texted", text = "hello")
        val home = launch(HomeTabTypes.TAB_TYPE_FILE)
        val notConvert = page<NotConvertTabFragment>(home)
        val notList = notConvert.requireView().findViewById<RecyclerView>(R.id.not_convert_recycler_view)
        // Only plain lacks a textPath, so this page shows one row, and texted appears on the
        // has-convert page instead.
        waitFor { notList.adapter?.itemCount == 1 }
        assertEquals("plain.mp3", rowName(notList, 0))

        home.findViewById<View>(R.id.home_file_tab_has_trans_view).performClick()
        val hasConvert = page<HasConvertTabFragment>(home)
        // The has-convert page uses the same not_convert_recycler_view id, so the lookup is made
        // in hasConvert's own view, not the activity's.
        val hasList = hasConvert.requireView().findViewById<RecyclerView>(R.id.not_convert_recycler_view)
        waitFor { hasList.adapter?.itemCount == 1 }
        assertEquals("texted.mp3", rowName(hasList, 0))

        // rename: more -> 重命名 -> new name
        moreAction(notConvert, notList, "重命名")
        val rename = waitForDialog(notConvert, "rename_dialog")
        rename.requireView().findViewById<EditText>(R.id.audio_rename_edit_view).setText("renamed")
        rename.requireView().findViewById<View>(R.id.audio_rename_confirm_view).performClick()
        // Renaming moves the file as well: the new path must be a file and the old one gone.
        waitFor { RecordAudioHelper.getById(plain._id)?.fileName == "renamed.mp3" }
        val renamed = RecordAudioHelper.getById(plain._id)!!
        assertTrue(File(renamed.filePath!!).isFile)
        assertFalse(File(plain.filePath!!).exists())

        // share: a chooser around ACTION_SEND with a content uri of the record's file provider
        waitFor { rowName(notList, 0) == "renamed.mp3" }
        moreAction(notConvert, notList, "分享音频")
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("${app.packageName}.recordFileProvider", uri.authority)

        // delete: more -> 删除 -> confirm removes the row and the file
        moreAction(notConvert, notList, "删除")
        val confirm = waitForDialog(notConvert, "delete_confirm")
        confirm.requireView().findViewById<View>(R.id.dialog_common_confirm_view).performClick()
        // Waits for the row to leave the database; texted must survive, so the delete touches only
        // the chosen row.
        waitFor { RecordAudioHelper.getById(plain._id) == null }
        assertFalse(File(renamed.filePath!!).exists())
        assertNotNull(RecordAudioHelper.getById(texted._id))

        // format, a VIP tool (this device buys a plan, paid by the test itself):
        // more -> 转格式 -> WAV -> 确定 shows the loading dialog, then a WAV record is made
        var order: JBPayOrder? = null
        // Creates an order on StubServer for plan "3"; the listener only stores the result, so an
        // error leaves order null and the waitFor below times out.
        JBPayManager.createOrder(null, DeviceIdStore.getDeviceId(), "3", 0, null, object : JBPayManager.CreateOrderListener {
            override fun onSuccess(created: JBPayOrder) { order = created }
            override fun onError(message: String?) {}
        })
        waitFor { order != null }
        // markPaid changes the order on StubServer, then requestVipInfo(true) makes the app fetch
        // its VIP state, and the wait lasts until isVipExpired returns true, as in AdsJobTest.
        assertTrue(StubServer.markPaid(order!!.getOrderNo()))
        AccountSession.requestVipInfo(true)
        waitFor { AccountSession.isVipExpired() }
        moreAction(hasConvert, hasList, "转格式")
        val format = waitForDialog(hasConvert, "format_select_dialog")
        clickRow(format.requireView().findViewById(R.id.audio_format_recycler_view), 1)
        format.requireView().findViewById<View>(R.id.audio_format_confirm_view).performClick()
        // Runs the pending child transaction now, so the progress dialog is found before the
        // conversion ends and removes it.
        hasConvert.childFragmentManager.executePendingTransactions()
        assertNotNull(hasConvert.childFragmentManager.findFragmentByTag("progress_dialog"))
        waitFor { hasConvert.childFragmentManager.findFragmentByTag("progress_dialog") == null }
        // single fails unless exactly one record has fileTag 8; record() stores its records with
        // 7.
        val wav = RecordAudioHelper.getAll()!!.single { it.fileTag == 8 }
        assertTrue(wav.fileName!!.endsWith(".wav") && File(wav.filePath!!).length() > 1000)
    }

    // ---------------------------------------------------------------- helpers

    /** An audio record (and its transcript when text is given) stored as the app stores one. */
    private fun record(name: String, text: String? = null): RecordAudioEntity {
        Thread.sleep(5)                                              // distinct update times
        val audio = File(StorageDirs.getAudioDir(), "$name.mp3")
        // Needs ffmpeg on the PATH: lavfi's sine source writes a one-second tone to the mp3 path,
        // and a nonzero exit code fails the test.
        assertEquals(0, ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=d=1", audio.path).start().waitFor())
        val entity = RecordAudioHelper.newEntity().apply {
            fileName = audio.name
            filePath = audio.absolutePath
            fileSize = audio.length()
            // One second, matching the sine tone's default length given by d=1.
            duration = 1_000
            fileTag = 7
            createTime = System.currentTimeMillis()
            if (text != null) {
                // The file tab tests find records with a textPath on the has-convert page and the
                // others on the not-convert page.
                textPath = File(StorageDirs.getTextDir(), "$name.txt").apply { writeText(text) }.absolutePath
            }
        }
        RecordAudioHelper.insertAll(entity)
        return entity
    }

    private fun launch(tab: HomeTabTypes?): RecordTabPageActivity {
        // start puts the tab on an intent sent through the application; nextStarted collects that
        // intent so setup builds the activity from it.
        RecordTabPageActivity.start(app, tab)
        val activity = Robolectric.buildActivity(RecordTabPageActivity::class.java, nextStarted()).setup().get()
        idle()
        return activity
    }

    private inline fun <reified T : Fragment> page(activity: FragmentActivity): T {
        var found: T? = null
        waitFor {
            // Searches one level of child managers only, so T must be added under a top-level
            // fragment and already have its view.
            found = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<T>().firstOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    private fun grid(activity: FragmentActivity, toolsViewId: Int): RecyclerView =
        activity.findViewById<View>(toolsViewId).findViewById(R.id.home_tools_view_recycler_view)

    /**
     * Opens the row's more sheet, finds the tool whose title equals title and clicks it; first
     * throws when no title matches.
     */
    private fun moreAction(page: Fragment, list: RecyclerView, title: String, row: Int = 0) {
        holder(list, row).itemView.findViewById<View>(R.id.audio_item_more_view).performClick()
        val sheet = waitForDialog(page, "audio_more_dialog")
        val tools = sheet.requireView().findViewById<RecyclerView>(R.id.audio_more_recycler_view)
        val position = (0 until tools.adapter!!.itemCount).first {
            holder(tools, it).itemView.findViewById<TextView>(R.id.audio_more_title_view).text.toString() == title
        }
        clickRow(tools, position)
    }

    private fun rowName(list: RecyclerView, position: Int): String =
        holder(list, position).itemView.findViewById<TextView>(R.id.audio_item_name_view).text.toString()

    private fun clickRow(list: RecyclerView, position: Int) {
        holder(list, position).itemView.performClick()
        idle()
    }

    private fun holder(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // Lays the list out 1080 wide and at most 4000 tall so its rows get bound; a position
        // beyond what fits has no holder and fails the !!.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Activity dialogs are found in supportFragmentManager and page dialogs in the page's
     * childFragmentManager, so each overload looks up the tag where that dialog is added.
     */
    private fun waitForDialog(activity: FragmentActivity, tag: String): DialogFragment =
        waitForDialog({ activity.supportFragmentManager.findFragmentByTag(tag) })

    private fun waitForDialog(fragment: Fragment, tag: String): DialogFragment =
        waitForDialog({ fragment.childFragmentManager.findFragmentByTag(tag) })
}
