/*
 * Walks from RecordStorageActivity into the file browser. Five taps on the directory row start
 * RecordFileExploreActivity, and the browser is then built from that intent. A file is written
 * into the app's update folder first. The test then clicks down through the storage folder and
 * "update" and long-presses the file, expecting a chooser that wraps a share intent whose stream
 * URI ends in the file's name. The row helper lays out the RecyclerView at a fixed size so its
 * rows exist, and finds a row by matching the text of any TextView inside it.
 */
package com.zalnevan.recording.mine

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import app.storage.FileUtils2
import com.zalnevan.recording.R
import com.zalnevan.recording.home.module.mine.RecordFileExploreActivity
import com.zalnevan.recording.home.module.mine.RecordStorageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Storage (5 quick taps) -> the browser of the app's folders, which shares a file through the FileProvider. */
@RunWith(RobolectricTestRunner::class)
class StorageBrowserTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun storageOpensTheBrowserWhichSharesAFile() {
        val storage = Robolectric.buildActivity(RecordStorageActivity::class.java).setup().get()
        repeat(5) { storage.requireViewById<View>(R.id.storage_directory_container).performClick() }
        val next = shadowOf(storage).nextStartedActivity
        assertEquals(RecordFileExploreActivity::class.java.name, next.component?.className)

        // Written before the browser page is built so the update folder's listing includes it;
        // writeText creates or overwrites the file.
        val file = File(FileUtils2.getUpdateDir(app), "note.txt").apply { writeText("hello") }
        val page = Robolectric.buildActivity(RecordFileExploreActivity::class.java, next).setup().get()
        val list = page.requireViewById<RecyclerView>(R.id.file_explore_recycler_view)
        // from the browsing root down to the file: the storage folder, "update", then a long press shares
        for (dir in listOf(FileUtils2.getStorageFile(app)!!.name, "update")) {
            idleUntil { list.row(dir) != null }
            list.row(dir)!!.performClick()
        }
        idleUntil { list.row("note.txt") != null }
        list.row("note.txt")!!.performLongClick()
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Only the suffix is checked, since the URI's authority and path prefix come from the
        // FileProvider setup.
        assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("/note.txt"))
        // Sharing must leave the file in place.
        assertTrue(file.exists())
    }

    /**
     * Robolectric does not lay out views by itself, so every call measures and lays out the list
     * at 1080x1920 before reading its children. Only rows attached within that height can be
     * found, and a row matches when any TextView under it has exactly the given text.
     */
    private fun RecyclerView.row(name: String): View? {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }.firstOrNull { name in texts(it) }
    }

    /**
     * Collects the texts of all TextViews depth first; views that are neither a TextView nor a
     * ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()
}
