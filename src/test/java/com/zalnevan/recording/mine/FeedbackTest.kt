/*
 * Robolectric tests of the feedback screens against StubServer, which the @Before/@After pair
 * restarts around every test. Each test drives the real views: it types into the edit text, clicks
 * the commit view and opens FeedbackMineActivity from the intent the main page started. It then
 * waits with idleUntil on the activities' loading flags, list counts or view visibility before
 * checking the toast or the listed text.
 */
package com.zalnevan.recording.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RobolectricTestRunner
import appserver.StubServer
import com.zalnevan.feedback.activity.FeedbackMainActivity
import com.zalnevan.feedback.activity.FeedbackMineActivity
import com.zalnevan.recording.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Feedback: a comment written on the main page is stored by the server and listed on both pages. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Before
    fun startServer() {
        StubServer.start(StubServer.DEFAULT_PORT)
    }

    @After
    fun stopServer() {
        StubServer.stop()
    }

    @Test
    fun commitShowsTheCommentOnBothLists() {
        val main = Robolectric.buildActivity(FeedbackMainActivity::class.java).setup().get()
        val list = main.requireViewById<RecyclerView>(R.id.feedback_main_recycler_view)
        // The footer text being set and loading being false mark the first page load as done, so
        // the commit does not overlap it.
        idleUntil { main.requireViewById<TextView>(R.id.feedback_load_more_text_view).text.isNotEmpty() && !main.loading }
        main.requireViewById<EditText>(R.id.feedback_edit_view_edit_text).setText("导出的文档打不开")
        main.requireViewById<View>(R.id.feedback_edit_view_commit_view).performClick()
        idleUntil { list.adapter!!.itemCount == 3 }  // compose view, the comment, the footer
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())

        main.requireViewById<View>(R.id.feedback_main_mine_view).performClick()
        // Built from the intent the main page started, so the mine page gets whatever extras the
        // click put on it.
        val mine = Robolectric.buildActivity(FeedbackMineActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val mineList = mine.requireViewById<RecyclerView>(R.id.feedback_mine_recycler_view)
        idleUntil { mineList.visibility == View.VISIBLE }
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without this; 1080 by 1920 leaves room for the first row.
        mineList.measure(0, 0); mineList.layout(0, 0, 1080, 1920)
        assertEquals("导出的文档打不开", mineList.getChildAt(0).requireViewById<TextView>(R.id.feedback_list_item_comment_content).text.toString())
    }

    @Test
    fun emptyTextIsNotSent() {
        val main = Robolectric.buildActivity(FeedbackMainActivity::class.java).setup().get()
        idleUntil { !main.loading }
        // Spaces only: the refusal toast must show, and the empty view on the mine page below
        // shows that nothing reached the server.
        main.requireViewById<EditText>(R.id.feedback_edit_view_edit_text).setText("   ")
        main.requireViewById<View>(R.id.feedback_edit_view_commit_view).performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        main.requireViewById<View>(R.id.feedback_main_mine_view).performClick()
        val mine = Robolectric.buildActivity(FeedbackMineActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil { mine.requireViewById<View>(R.id.feedback_mine_data_empty).visibility == View.VISIBLE }
    }

    @Test
    fun mineErrorViewReloadsWhenTapped() {
        // The server is down while the mine page first loads, so the page ends on one of its two
        // error views; which one is not fixed, hence the any.
        StubServer.stop()
        val mine = Robolectric.buildActivity(FeedbackMineActivity::class.java).setup().get()
        val errorViews = listOf(R.id.feedback_mine_data_empty, R.id.feedback_mine_no_network).map { mine.requireViewById<View>(it) }
        idleUntil { !mine.loading && errorViews.any { it.visibility == View.VISIBLE } }

        StubServer.start(StubServer.DEFAULT_PORT)
        val main = Robolectric.buildActivity(FeedbackMainActivity::class.java).setup().get()
        idleUntil { !main.loading }
        main.requireViewById<EditText>(R.id.feedback_edit_view_edit_text).setText("导出的文档打不开")
        main.requireViewById<View>(R.id.feedback_edit_view_commit_view).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "提交成功，感谢您的反馈" }

        // Tapping whichever error view is shown must reload, and the reload now finds the comment
        // sent from the second main page.
        errorViews.first { it.visibility == View.VISIBLE }.performClick()
        val mineList = mine.requireViewById<RecyclerView>(R.id.feedback_mine_recycler_view)
        idleUntil { mineList.visibility == View.VISIBLE }
        assertEquals(2, mineList.adapter!!.itemCount)  // the comment, the footer
    }
}
