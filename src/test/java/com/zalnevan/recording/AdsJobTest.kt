package com.zalnevan.recording

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/**
 * The interstitial ad home shows when the app comes back to the foreground (remote switches on):
 * shown for an unpaid user, never for a VIP.
 */
@RunWith(RobolectricTestRunner::class)
class AdsJobTest {

    @Before
    fun startServer() {
        StartSteps.freshInstall()
        StubServer.start(StubServer.DEFAULT_PORT)
        StubServer.setSwitch("isAdInteraEnabled", true)
        StubServer.setSwitch("isAdInteraResumeEnabled", true)
    }

    @After
    fun stopServer() {
        StubServer.stop()
    }

    private fun adsShown(): Int = ShadowDialog.getShownDialogs().count { texts(it.window!!.decorView).any { t -> t.startsWith("插屏广告") } }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Agrees, goes home, then sends the app to the background and back; returns the ads seen before and after. */
    private fun homeThenBackAgain(vip: Boolean): Pair<Int, Int> {
        val splash = launch()
        splash.clickIn("protocol_first", R.id.protocol_dialog_confirm_view)
        if (vip) {
            settle { DeviceIdStore.getDeviceId() != null }
            val order = post("/api/vip/order/create", "device_no=${DeviceIdStore.getDeviceId()}&plan_id=3")
            assertTrue(StubServer.markPaid(Regex("\"order_no\":\"([^\"]+)\"").find(order)!!.groupValues[1]))
        }
        splash.clickIn("NoviceGuideFragment", R.id.novice_guide_skip_view)
        val home = nextController(splash)!!
        assertTrue(home.get() is RecordTabPageActivity)
        settle()
        val before = adsShown()
        home.pause().stop()
        settle()
        home.start().resume()
        settle()
        return before to adsShown()
    }

    private fun post(path: String, form: String): String {
        val c = URL(StubServer.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(form.toByteArray()) }
        return c.inputStream.use { it.readBytes().decodeToString() }
    }

    @Test
    fun anUnpaidUserSeesAnInterstitialWhenTheAppComesBack() {
        val (before, after) = homeThenBackAgain(vip = false)
        assertEquals(before + 1, after)
    }

    @Test
    fun aVipSeesNone() {
        assertEquals(0 to 0, homeThenBackAgain(vip = true))
    }
}
