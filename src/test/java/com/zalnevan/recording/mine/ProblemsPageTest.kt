/*
 * Robolectric tests of RecordProblemsActivity. Each test starts StubServer itself when it needs
 * it, while @After always stops it. The tests wait on view visibility, then check the rendered
 * answer text, the empty view, or the toast from the hidden log export.
 */
package com.zalnevan.recording.mine

import android.view.View
import android.widget.TextView
import org.robolectric.RobolectricTestRunner
import appserver.StubServer
import com.zalnevan.recording.R
import com.zalnevan.recording.home.module.mine.RecordProblemsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** Problems/FAQ: the answers come from the app server's /api/qa; without the server the empty view shows. */
@RunWith(RobolectricTestRunner::class)
class ProblemsPageTest {

    @After
    fun stopServer() {
        StubServer.stop()
    }

    @Test
    fun showsTheServersAnswers() {
        StubServer.start(StubServer.DEFAULT_PORT)
        val page = Robolectric.buildActivity(RecordProblemsActivity::class.java).setup().get()
        val content = page.requireViewById<View>(R.id.problems_content_view)
        idleUntil { content.visibility == View.VISIBLE }
        val text = page.requireViewById<TextView>(R.id.problems_content_text).text.toString()
        // The text doubles as the failure message; the absence of "<h4>" means the answer HTML was
        // rendered rather than shown as source.
        assertTrue(text, text.contains("录音文件保存在哪里？") && !text.contains("<h4>"))
    }

    @Test
    fun showsTheEmptyViewWhenTheServerIsDown() {
        StubServer.stop()
        val page = Robolectric.buildActivity(RecordProblemsActivity::class.java).setup().get()
        val empty = page.requireViewById<View>(R.id.problems_empty_view)
        idleUntil { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.requireViewById<View>(R.id.problems_content_view).visibility)
    }

    @Test
    fun exportsTheLogsWithoutTheLegacyStoragePermissions() {
        StubServer.start(StubServer.DEFAULT_PORT)
        val page = Robolectric.buildActivity(RecordProblemsActivity::class.java).setup().get()
        val title = page.requireViewById<View>(R.id.problems_title_view)
        // Five taps on the title make the export view visible, which the next assertion checks.
        repeat(5) { title.performClick() }
        val export = page.requireViewById<TextView>(R.id.problems_export_logger)
        assertEquals(View.VISIBLE, export.visibility)
        export.performClick()
        // No storage permission is granted in this test, so packing the logs has to succeed
        // without one.
        idleUntil { ShadowToast.getTextOfLatestToast() == "打包成功，再次点击可导出日志~" }
    }
}
