/*
 * Runs the start chain through StartSteps against StubServer and checks where each choice leads.
 * Agreeing and skipping the guide finishes the splash and opens home with its main fragment
 * visible, and a second launch skips both dialogs. Declining twice closes the splash with nothing
 * started. A remote switch of 2 makes the charge page start after home. Each test begins with
 * freshInstall so that preferences and the switch cache from a previous test don't leak in.
 */
package com.zalnevan.recording

import appserver.StubServer
import com.zalnevan.recording.StartSteps.clickIn
import com.zalnevan.recording.StartSteps.launch
import com.zalnevan.recording.StartSteps.next
import com.zalnevan.recording.config.RemoteConfig
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.module.main.RecordHomeMainFragment
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start as a phone runs it: the launcher from the manifest, the protocol dialogs, the first-run
 * guide, then home; the app server stand-in answers the remote switches. (Its own sandbox, so the
 * process-wide state the start leaves behind reaches no other test class.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["splash"])
class StartTest {

    @Before
    fun startServer() {
        // freshInstall must run before the server and the launch, or flags saved by an earlier
        // test could hide the dialogs this class clicks.
        StartSteps.freshInstall()
        StubServer.start(StubServer.DEFAULT_PORT)
    }

    @After
    fun stopServer() {
        StubServer.stop()
    }

    @Test
    fun agreeShowsGuideThenHomeAndTheNextLaunchGoesStraightHome() {
        val splash = launch()
        splash.clickIn("protocol_first", R.id.protocol_dialog_confirm_view)
        splash.clickIn("NoviceGuideFragment", R.id.novice_guide_skip_view)

        assertTrue(splash.isFinishing)
        val home = next(splash)!!
        assertTrue(home is RecordTabPageActivity)
        val main = home.supportFragmentManager.findFragmentByTag(RecordHomeMainFragment::class.java.simpleName)
        assertTrue(main!!.isVisible)

        // Same process and no freshInstall in between, so the agreement and guide flags from the
        // first run remain: neither dialog is added and the splash starts home directly.
        val again = launch()
        assertNull(again.supportFragmentManager.findFragmentByTag("protocol_first"))
        assertNull(again.supportFragmentManager.findFragmentByTag("NoviceGuideFragment"))
        assertEquals(RecordTabPageActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun declineShowsTheStayDialogAndDecliningAgainClosesTheApp() {
        val splash = launch()
        // A first cancel swaps in the stay dialog instead of closing; only the second cancel
        // finishes the splash.
        splash.clickIn("protocol_first", R.id.protocol_dialog_cancel_view)
        assertNotNull(splash.supportFragmentManager.findFragmentByTag("protocol_stay"))
        assertFalse(splash.isFinishing)

        splash.clickIn("protocol_stay", R.id.protocol_dialog_cancel_view)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aRemoteSwitchOpensTheChargePageOverHomeForAnUnpaidUser() {
        StubServer.setSwitch("splashVipChargeType", 2)
        val splash = launch()
        // Waits until the switch fetched from StubServer has reached RemoteConfig, so the start
        // below runs with the value set.
        StartSteps.settle { RemoteConfig.splashVipChargeType == 2 }
        splash.clickIn("protocol_first", R.id.protocol_dialog_confirm_view)
        splash.clickIn("NoviceGuideFragment", R.id.novice_guide_skip_view)

        // The most recent start comes first: the charge page, started after (over) home.
        val started = shadowOf(splash)
        assertEquals(RecordVipChargeActivity::class.java.name, started.nextStartedActivity.component!!.className)
        assertEquals(RecordTabPageActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }
}
