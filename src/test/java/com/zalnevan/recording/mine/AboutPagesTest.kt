/*
 * Checks two steps of the about section under Robolectric. Tapping the permission row on
 * RecordAboutUsActivity must start RecordPermissionActivity. That page is then built from the very
 * intent captured in the first step, and it must show each permission's status as the system
 * reports it. Only RECORD_AUDIO is granted, so the record row and the storage row are expected to
 * show different status texts.
 */
package com.zalnevan.recording.mine

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import com.zalnevan.recording.R
import com.zalnevan.recording.home.module.mine.RecordAboutUsActivity
import com.zalnevan.recording.home.module.mine.RecordPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** About us -> permissions, whose status is read from the system. */
@RunWith(RobolectricTestRunner::class)
class AboutPagesTest {

    /**
     * Robolectric's application; its shadow grants the permission the page later reports.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aboutOpensPermissionsWhichShowTheirStatus() {
        val about = Robolectric.buildActivity(RecordAboutUsActivity::class.java).setup().get()
        about.requireViewById<View>(R.id.aboutus_permission_container).performClick()
        val next = shadowOf(about).nextStartedActivity
        assertEquals(RecordPermissionActivity::class.java.name, next.component?.className)

        // Granted before the page is built; the storage permissions stay ungranted, which gives
        // the contrasting status text.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val page = Robolectric.buildActivity(RecordPermissionActivity::class.java, next).setup().get()
        assertEquals("已允许", page.requireViewById<TextView>(R.id.permission_record_status).text.toString())
        assertEquals("未允许", page.requireViewById<TextView>(R.id.permission_storage_status).text.toString())
    }
}
