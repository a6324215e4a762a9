package com.zalnevan.recording

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.Activity
import app.account.AccountSession
import app.device.DeviceIdStore
import appserver.StubServer
import com.zalnevan.recording.StartSteps.clickIn
import com.zalnevan.recording.StartSteps.launch
import com.zalnevan.recording.StartSteps.nextController
import com.zalnevan.recording.StartSteps.settle
import com.zalnevan.recording.home.RecordTabPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/**
 * The interstitial ad home shows when the app comes back to the foreground (remote switches on):
 * shown for an unpaid user, never for a VIP. (Its own sandbox: the process lifecycle starts once per process.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["adprompt"])
class AdsJobTest {

    @Before
    fun startServer() {
        // Must run before the server starts and the app launches, or the state left by earlier
        // tests carries over.
        StartSteps.freshInstall()
        StubServer.start(StubServer.DEFAULT_PORT)
        // Both switches are needed for the resume interstitial; they are set before launch so the
        // switch load sees them.
        StubServer.setSwitch("isAdInteraEnabled", true)
        StubServer.setSwitch("isAdInteraResumeEnabled", true)
    }

    @After
    fun stopServer() {
        StubServer.stop()
    }

    /**
     * ShadowDialog keeps every dialog shown in the test, so this count only grows; callers compare
     * it to an earlier count, never to zero.
     */
    private fun adsShown(): Int = ShadowDialog.getShownDialogs().count { texts(it.window!!.decorView).any { t -> t.startsWith("插屏广告") } }

    /**
     * Walks the whole view tree, hidden views included, unlike StartSteps.texts.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Sends the app to the background and back; returns how many interstitials were shown by then. */
    private fun backAgain(home: ActivityController<Activity>): Int {
        // Going through stop is what makes the process lifecycle report background, and
        // start/resume then reports foreground.
        home.pause().stop()
        settle()
        home.start().resume()
        settle()
        return adsShown()
    }

    private fun post(path: String, form: String): String {
        val c = URL(StubServer.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(form.toByteArray()) }
        // A non-2xx answer throws here, which fails the test.
        return c.inputStream.use { it.readBytes().decodeToString() }
    }

    @Test
    fun anUnpaidUserSeesAnInterstitialWhenTheAppComesBackAndAVipNone() {
        val splash = launch()
        splash.clickIn("protocol_first", R.id.protocol_dialog_confirm_view)
        splash.clickIn("NoviceGuideFragment", R.id.novice_guide_skip_view)
        val home = nextController(splash)!!
        assertTrue(home.get() is RecordTabPageActivity)
        // Earlier interstitials, if any, are counted here so the checks below look only at the
        // difference.
        val atStart = adsShown()
        assertEquals(atStart + 1, backAgain(home))

        // Paid (the billing stand-in's test hook), the app learns it at the next VIP check.
        val order = post("/api/vip/order/create", "device_no=${DeviceIdStore.getDeviceId()}&plan_id=3")
        // Pulls order_no out of the JSON answer; a missing match fails on the !!.
        assertTrue(StubServer.markPaid(Regex("\"order_no\":\"([^\"]+)\"").find(order)!!.groupValues[1]))
        AccountSession.requestVipInfo(true)
        // settle stops after about 4 s of app time even if the condition never holds; the assert
        // below is the real check.
        settle { AccountSession.isVipExpired() }
        assertTrue(AccountSession.isVipExpired())
        // The count is unchanged since the last return to the foreground, so no new interstitial
        // was shown once paid.
        assertEquals(atStart + 1, backAgain(home))
    }
}
