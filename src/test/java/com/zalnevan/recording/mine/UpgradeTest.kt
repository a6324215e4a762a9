/*
 * Exercises the MINE upgrade row against StubServer. When a version is published with a 64 KiB
 * payload, tapping the row shows the AppCheckUpgradeDialog tagged "app_upgrade" with the published
 * notes. Its confirm button then downloads the payload to app-2.apk in the update folder, after
 * which the button shows the install string. With nothing published, the row only shows the
 * latest-version toast and adds no dialog.
 */
package com.zalnevan.recording.mine

import android.app.Application
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import app.storage.FileUtils2
import appserver.StubServer
import com.zalnevan.recording.R
import com.zalnevan.recording.module.upgrade.widgets.AppCheckUpgradeDialog
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The MINE "upgrade" row: a newer version is offered, downloaded and offered for install; else "latest". */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        StubServer.start(StubServer.DEFAULT_PORT)
    }

    @After
    fun stopServer() {
        StubServer.stop()
    }

    @Test
    fun newerVersionIsDownloaded() {
        // The bytes run 0 to 250 and then repeat (it % 251), so a truncated or shifted download
        // fails assertArrayEquals. For example, byte 251 is 0 and byte 300 is 49.
        val apk = ByteArray(64 * 1024) { (it % 251).toByte() }
        // Publishes version code 2, named 2.0.0, with the notes the dialog must show and the
        // payload to serve.
        StubServer.publishVersion(2, "2.0.0", "修复了若干问题", false, apk)
        val activity = openMineTab()
        activity.requireViewById<View>(R.id.mine_upgrade_container).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("app_upgrade") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("app_upgrade") as AppCheckUpgradeDialog
        assertEquals("修复了若干问题", dialog.binding.upgradeDialogContentView.text.toString())

        dialog.binding.upgradeDialogConfirmView.performClick()
        // The confirm button switching to the install string marks the end of the download, so the
        // bytes are compared only after it.
        idleUntil { dialog.binding.upgradeDialogConfirmView.text == app.getString(R.string.app_upgrade_install_string) }
        assertArrayEquals(apk, File(FileUtils2.getUpdateDir(app), "app-2.apk").readBytes())
    }

    @Test
    fun noNewerVersionSaysSo() {
        val activity = openMineTab()
        activity.requireViewById<View>(R.id.mine_upgrade_container).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.app_upgrade_current_is_latest_version) }
        // The toast alone must appear; no upgrade dialog may have been added.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("app_upgrade"))
    }
}
