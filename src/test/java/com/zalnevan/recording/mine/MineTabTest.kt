/*
 * Drives the MINE tab of RecordTabPageActivity, opened through openMineTab, with StubServer
 * started before each test and stopped after it. The first test clicks each row and reads the next
 * started activity from the Robolectric shadow to check which page the row launches. It also
 * checks that the convert-tips row flips both a stored flag and its check view, and that five taps
 * on a hidden view open RecordBackdoorActivity. The second test signs in through UserCenterFacade
 * first, so the user card opens the profile page. Confirming that page's logout dialog must leave
 * the user signed out and the page finishing.
 */
package com.zalnevan.recording.mine

import android.view.View
import org.robolectric.RobolectricTestRunner
import app.account2.UserCenterFacade
import app.basetool.SceneRepository
import appserver.StubServer
import com.zalnevan.feedback.activity.FeedbackMainActivity
import com.zalnevan.recording.R
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.module.mine.RecordAboutUsActivity
import com.zalnevan.recording.home.module.mine.RecordBackdoorActivity
import com.zalnevan.recording.home.module.mine.RecordProblemsActivity
import com.zalnevan.recording.UiWait
import com.zalnevan.uc.login.JBUserCenterLoginActivity
import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.zalnevan.uc.R as UcR

/** The MINE tab as RecordTabPageActivity opens it: each row opens its page. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    @Before
    fun startServer() {
        // Started for each test because the tab and the login call reach the app server over HTTP
        // on DEFAULT_PORT, and their answers arrive on io threads.
        StubServer.start(StubServer.DEFAULT_PORT)
    }

    @After
    fun stopServer() {
        // Paired with startServer so that no server is left running between tests.
        StubServer.stop()
    }

    @Test
    fun rowsOpenTheirPages() {
        val activity = openMineTab()
        // Local helper that clicks the view and pops the next started activity from the shadow, so
        // each check sees only the intent its own click queued. It returns null if the click
        // started nothing.
        fun opens(id: Int): String? {
            activity.requireViewById<View>(id).performClick()
            return shadowOf(activity).nextStartedActivity?.component?.className
        }
        // Signed out, on a phone with neither WeChat nor a SIM: the user card signs in on the SMS login page.
        assertEquals(JBUserCenterLoginActivity::class.java.name, opens(R.id.mine_user_container_view))
        assertEquals(FeedbackMainActivity::class.java.name, opens(R.id.mine_feedback_container))
        assertEquals(RecordProblemsActivity::class.java.name, opens(R.id.mine_problem_container))
        assertEquals(RecordAboutUsActivity::class.java.name, opens(R.id.mine_aboutus_container))
        // The flag is read before the tap so the test works whichever state earlier runs left
        // stored. For example, if the flag was false, one tap must set it true and leave the check
        // view unselected; if it was true, the reverse.
        val tipsShown = !SceneRepository.isConvertNoMoreTips()
        activity.requireViewById<View>(R.id.mine_convert_tips_container).performClick()
        assertEquals(tipsShown, SceneRepository.isConvertNoMoreTips())
        assertEquals(!tipsShown, activity.requireViewById<View>(R.id.mine_convert_tips_check_view).isSelected)
        // Five clicks in a row; only after the fifth is the next started activity read and
        // checked.
        repeat(5) { activity.requireViewById<View>(R.id.mine_backdoor_view).performClick() }
        assertEquals(RecordBackdoorActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun profileOpenedFromMineLogsOut() {
        var ok: Boolean? = null
        // Signs in with a fixed number and password. The result is posted back to the main looper,
        // so idleUntil keeps running that looper until the callback has set ok.
        UserCenterFacade.loginWithCredentials("13900000009", "pw-13900000009") { success, _ -> ok = success }
        idleUntil { ok != null }
        val activity = openMineTab()
        activity.requireViewById<View>(R.id.mine_user_container_view).performClick()
        // The profile activity is built by hand from the intent the user card queued, since
        // Robolectric only records started intents.
        val profile = Robolectric.buildActivity(JBUserCenterProfileActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        UiWait.idle()
        assertTrue(profile.requireViewById<View>(UcR.id.jbuser_profile_revoke_container).isShown)
        val logout = profile.requireViewById<View>(UcR.id.jbuser_profile_logout_container)
        assertTrue(logout.isShown)
        logout.performClick()
        // The logout click shows a dialog fragment tagged "logout_dialog". Confirming it must sign
        // the user out and finish the profile page.
        val dialog = UiWait.waitForDialog { profile.supportFragmentManager.findFragmentByTag("logout_dialog") }
        UiWait.idle()
        dialog.requireView().findViewById<View>(UcR.id.jbuser_common_dialog_confirm_view).performClick()
        assertFalse(UserCenterFacade.isLoggedIn())
        assertTrue(profile.isFinishing)
    }
}
