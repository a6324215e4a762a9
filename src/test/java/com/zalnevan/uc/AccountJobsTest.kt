/*
 * Covers account and payment flows through the app's own facades and pages, against StubServer on
 * a fixed port. setUp repeats the application's start-up wiring, points ApiConfig at the server,
 * clears the stored account and resets AccountSession's in-flight flag. Each test therefore starts
 * signed out with no VIP check in progress. Pages are opened by popping the host's started intents
 * and building them with Robolectric. Dialogs and toasts are awaited with settle, which advances
 * the main looper in 100 ms steps. Taps first idle 600 ms so the app's click debounce does not
 * swallow them. The companion's port is reused by every later start, including the restart in the
 * token test.
 */
package com.zalnevan.uc

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import api.AccountApi
import app.AppConfig
import app.account.AccountSession
import app.account2.UserCenterFacade
import app.device.DeviceIdStore
import app.net.ApiConfig
import app.pay.JBPayManager
import app.storage.CacheManager
import app.trail.RecordTrailManager
import app.usercenter2.AccountStore
import appserver.StubServer
import callback.ApiCallback
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.recording.config.SwitchConfigLoader
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.module.mine.RecordMakeInvoiceActivity
import com.zalnevan.recording.home.module.mine.RecordMyOrderActivity
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.uc.login.JBUserCenterLoginActivity
import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import com.zalnevan.uc.verify.JBVerifyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import pay.PayManager
import java.time.Duration
import com.zalnevan.recording.R as AppR

/**
 * Account and money jobs through the program's own classes: SMS login (with the human check and
 * the server's code), profile edit, a purchase that stays unpaid, an invoice for a paid order and
 * a free trial that is used up, against the app-server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {

    /**
     * Read on each access, so every test sees its own application instance.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // What the Application does at start: context, Paper store, API base URL (manifest setting).
        AppConfig.application = app
        // CacheManager is initialised before any account call, since AccountStore.clear and the
        // facades below run after it.
        CacheManager.init(app)
        // The manifest's port: the app's HTTP clients are made once per process.
        ApiConfig.baseUrl = StubServer.start(port).also { port = java.net.URI(it).port }
        AccountStore.clear()
        // A fresh process: a VIP check left in flight by an earlier test would block the next ones.
        AccountSession::class.java.getDeclaredField("inFlight").apply { isAccessible = true }.setBoolean(AccountSession, false)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun smsLoginNeedsANumberAndTheRightCode() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: Boolean? = null
        UserCenterFacade.requireLogin(host, callback = { ok, _ -> result = ok })
        // requireLogin opens the login page, since no one is signed in. next builds that page from
        // the host's start queue.
        val login = next(host) as JBUserCenterLoginActivity

        tap(login.findViewById<View>(R.id.jbuser_login_smscode_button_view))
        // Tapping send with no number is refused on the client with a toast, before any human
        // check.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        val phone = "13800138000"
        login.findViewById<EditText>(R.id.jbuser_login_phone_edit_text).setText(phone)
        tap(login.findViewById<View>(R.id.jbuser_login_smscode_button_view))
        // With a number, the send tap first opens the captcha page. The code is only requested
        // once its passed result comes back.
        passHumanCheck(login)
        settle { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // The server now holds a code for this number, and the test reads it later to type the
        // right one.
        assertNotNull(StubServer.smsCode(phone))

        login.findViewById<AppCompatCheckBox>(R.id.jbuser_login_protocol_checkbox).isChecked = true
        val code = login.findViewById<EditText>(R.id.jbuser_login_smscode_edit_text)
        // Picks a code certain to be wrong: if the server sent "000000" the test types "111111",
        // otherwise "000000".
        code.setText(if (StubServer.smsCode(phone) == "000000") "111111" else "000000")
        tap(login.findViewById<View>(R.id.jbuser_login_login_button))
        settle { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        // The wrong code leaves the user signed out.
        assertFalse(UserCenterFacade.isLoggedIn())

        code.setText(StubServer.smsCode(phone))
        tap(login.findViewById<View>(R.id.jbuser_login_login_button))
        // result is set by the requireLogin callback. Waiting for it means the facade, not only
        // the page, has finished the login.
        settle { result != null }
        assertEquals(true, result)
        assertTrue(login.isFinishing)
        assertTrue(UserCenterFacade.isLoggedIn())
        // The signed-in profile carries the same phone number, so the account came from this SMS
        // login.
        assertEquals(phone, UserCenterFacade.getProfile()?.userPhone)
    }

    @Test
    fun oneKeyLoginWithASimSignsInWithoutTheLoginPage() {
        val telephony = app.getSystemService(android.telephony.TelephonyManager::class.java)
        // A ready SIM is what makes AccountSession offer one-key login, so the state is set before
        // initSdk.
        shadowOf(telephony).setSimState(android.telephony.TelephonyManager.SIM_STATE_READY)
        AccountSession.initSdk()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: Boolean? = null
        UserCenterFacade.requireLogin(host, callback = { ok, _ -> result = ok })
        settle { result != null }
        assertEquals(true, result)
        assertEquals("onekey", UserCenterFacade.getProfile()?.loginType)
        // No page was started on the host: the login finished without opening the login screen.
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }

    @Test
    fun profileNicknameAndAvatarEditsReachServerAndPage() {
        val host = signIn("13900000001")
        UserCenterFacade.openProfile(host, true, true)
        val profile = next(host) as JBUserCenterProfileActivity
        tap(profile.findViewById<View>(R.id.jbuser_profile_username_container))
        // The name editor is a dialog tagged modify_name. The test waits for it before typing.
        val dialog = dialog(profile, "modify_name")
        dialog.requireView().findViewById<EditText>(R.id.jbuser_profile_modify_edit_view).setText("录音达人")
        tap(dialog.requireView().findViewById<View>(R.id.jbuser_profile_modify_confirm_view))
        val name = profile.findViewById<TextView>(R.id.jbuser_profile_username_text_view)
        settle { name.text.toString() == "录音达人" }
        assertEquals("录音达人", name.text.toString())
        // The new nickname is on the page and in the locally stored profile.
        assertEquals("录音达人", AccountStore.getProfile()?.userNick)

        // Avatar: an album pick of a 120x120 PNG, the crop app answers OK; the crop is read back
        // through the app's own content Uri. The nickname's own 修改成功 is cleared first.
        ShadowToast.reset()
        tap(profile.findViewById<View>(R.id.jbuser_profile_avatar_container))
        // The avatar chooser is found under the same modify_name tag, and its pick-picture button
        // starts the album request.
        tap(dialog(profile, "modify_name").requireView().findViewById<View>(R.id.jbuser_profile_pick_picture))
        val picked = java.io.File(app.cacheDir, "picked.png")
        val image = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // A real PNG is written so the picked Uri points at a readable image.
        picked.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(profile).nextStartedActivityForResult
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(profile).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // The crop answer is RESULT_OK with an empty Intent. The page then reads the cropped image
        // through its own Uri.
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        settle { ShadowToast.getTextOfLatestToast() == "修改成功" }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        var served: AccountProfile? = null
        // The profile is fetched from the server with the stored token, so the check covers the
        // upload and not only the page.
        AccountApi.getProfile(AccountStore.getAccountToken()!!, object : ApiCallback<AccountProfile> {
            override fun onSuccess(result: AccountProfile) { served = result }
            override fun onError(e: BaseHttpException, type: HttpExceptionType) {}
        })
        settle { served != null }
        // A non-empty avatar URL on the server's profile shows the upload reached it.
        assertFalse(served?.userAvatar.isNullOrEmpty())
    }

    @Test
    fun revokeCodeAskedForAgainTurnsItsButtonOffForTheMinute() {
        val host = signIn("13900000005")
        UserCenterFacade.openRevoke(host)
        val revoke = next(host)!!
        // Asking to revoke goes through the human check first, then the confirm dialog whose
        // resend button counts down.
        tap(revoke.findViewById<View>(R.id.jbuser_revoke_confirm_button))
        passHumanCheck(revoke)
        val resend = dialog(revoke, "confirm_revoke").requireView().findViewById<View>(R.id.jbuser_revoke_confirm_smscode_button)
        // The first code was just sent, so resend is disabled right away.
        assertFalse(resend.isEnabled)
        // After the minute a new code may be asked for; once it is sent, the button waits a minute again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(resend.isEnabled)
        ShadowToast.reset()
        tap(resend)
        passHumanCheck(revoke)
        settle { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        assertFalse(resend.isEnabled)
    }

    @Test
    fun alipayPurchaseStaysUnpaidAndStaysPending() {
        // A coupon on offer comes with the remote switches the start fetches.
        StubServer.setSwitch("couponConfig", listOf(mapOf("id" to 5, "name" to "月度会员立减券", "denomination" to 13,
            "price" to 25, "daily_price" to "0.83", "plan_id" to 1, "vip_title" to "月度", "pop" to 1)))
        // The coupon switch is set before the fetch, so the loader's start fetch sees it.
        // startFetch(true) is passed true here.
        val switches = SwitchConfigLoader(null).apply { startFetch(true) }
        settle { switches.isLoaded() }
        val host = signIn("13900000002")
        RecordVipChargeActivity.launch(host, "test")
        val charge = next(host)!!
        val products = charge.findViewById<RecyclerView>(AppR.id.vip_charge_recycler_view)
        // Payment is not started until the product list has rows, so a plan is selected.
        settle { (products.adapter?.itemCount ?: 0) > 0 }
        tap(charge.findViewById<View>(AppR.id.vip_charge_pay_method_alipay))
        // 立即开通 with the agreement box unticked shows the agreement first.
        tap(charge.findViewById<View>(AppR.id.vip_charge_bottom_button))
        // The first bottom-button tap opens the agree_member dialog instead of paying, because the
        // agreement box is unticked.
        assertNotNull(dialog(charge, "agree_member").view)
        // Tapping the rule container ticks the agreement, so the second bottom tap goes on to pay.
        tap(charge.findViewById<View>(AppR.id.vip_charge_rule_container))
        tap(charge.findViewById<View>(AppR.id.vip_charge_bottom_button))
        // No payment ever completes, so the flow ends in the pay_failed dialog.
        settle { charge.supportFragmentManager.findFragmentByTag("pay_failed") != null }
        assertNotNull(charge.supportFragmentManager.findFragmentByTag("pay_failed"))
        // The order is kept as pending (for the unpaid-order reminder), and nobody became VIP.
        assertTrue(PayManager.hasPendingOrder(UserCenterFacade.getToken()))
        settle { AccountSession.getVipInfo() != null }
        // The VIP info is re-read once it arrives and must show membership inactive.
        assertFalse(AccountSession.getVipInfo()!!.isVipActive())

        // The coupon is on MINE's 我的红包, and back on home reminds of the unpaid order with it.
        val home = launch(Intent(app, RecordTabPageActivity::class.java)
            .putExtra(RecordTabPageActivity.EXTRA_CHANGE_TO_TAB, HomeTabTypes.TAB_TYPE_MINE.name))
        tap(home.findViewById<View>(AppR.id.mine_red_packet_container))
        val coupons = next(home)!!.findViewById<RecyclerView>(AppR.id.red_packet_recycler_view)
        // The first coupon row shows the coupon name set in the switch above.
        assertEquals("月度会员立减券", coupons.getChildAt(0).findViewById<TextView>(AppR.id.red_packet_name_view).text.toString())
        home.onBackPressed()
        home.onBackPressed()
        // After the two back presses, home shows the notpayorder reminder.
        val reminder = dialog(home, "notpayorder").requireView()
        // The reminder's coupon line names the monthly plan, taken from the coupon's vip_title.
        assertEquals("月度会员限时特价", reminder.findViewById<TextView>(AppR.id.notpay_guide_coupon_text_view).text.toString())
    }

    @Test
    fun invoiceForAPaidOrder() {
        val host = signIn("13900000003")
        var order: JBPayOrder? = null
        // The order is created through JBPayManager. Its listener stores it in the created field.
        JBPayManager.createOrder(UserCenterFacade.getToken(), null, "3", 0, null, object : JBPayManager.CreateOrderListener {
            override fun onSuccess(order: JBPayOrder) { created = order }
            override fun onError(message: String?) {}
        })
        settle { created != null }
        // created!! throws if the order was not created within settle's time.
        order = created!!
        // Only the test pays: the billing stand-in never does.
        assertTrue(StubServer.markPaid(order.getOrderNo()))

        host.startActivity(Intent(host, RecordMyOrderActivity::class.java))
        val orders = next(host)!!
        val list = orders.findViewById<RecyclerView>(AppR.id.my_order_content_view)
        // The order list loads from the server, so the first row is only tapped once it exists.
        settle { list.childCount > 0 }
        tap(list.getChildAt(0).findViewById<View>(AppR.id.my_order_item_make_invoice))
        // The invoice page is started from the orders page, so it is popped from that page's queue
        // and not the host's.
        val invoice = next(orders) as RecordMakeInvoiceActivity
        tap(invoice.findViewById<View>(AppR.id.mi_select_type_personal))
        invoice.findViewById<EditText>(AppR.id.mi_email_edit_view).setText("me@example.com")
        tap(invoice.findViewById<View>(AppR.id.make_invoice_button_view))
        settle { ShadowToast.getTextOfLatestToast() == "已成功提交申请~" }
        // A successful application shows the toast and closes the invoice page.
        assertTrue(invoice.isFinishing)
        // A second application for the same order is refused by the server.
        val again = launch(Intent(app, RecordMakeInvoiceActivity::class.java).putExtra(RecordMakeInvoiceActivity.ARG_ORDER_NO, order.getOrderNo()))
        tap(again.findViewById<View>(AppR.id.mi_select_type_personal))
        again.findViewById<EditText>(AppR.id.mi_email_edit_view).setText("me@example.com")
        tap(again.findViewById<View>(AppR.id.make_invoice_button_view))
        settle { ShadowToast.getTextOfLatestToast() == "提交申请失败~" }
        // On refusal the page shows the failure toast and stays open.
        assertFalse(again.isFinishing)
    }

    @Test
    fun aTokenTheServerNoLongerKnowsEndsTheSession() {
        signIn("13900000004")
        var loggedOut = false
        // The listener sets a flag when the facade reports the token expired.
        UserCenterFacade.addTokenListener(object : account.LoginListener {
            override fun onTokenExpired() {
                loggedOut = true
            }
        })
        // A restarted server has forgotten every sign-in: the next VIP check is refused with 401.
        StubServer.stop()
        // Restarting on the same port keeps ApiConfig's base URL valid, but drops every sign-in
        // the server held.
        StubServer.start(port)
        // requestVipInfo(true) forces a VIP check with the now unknown token. The 401 reply is
        // what ends the session.
        AccountSession.requestVipInfo(true)
        settle { loggedOut }
        assertTrue(loggedOut)
        assertFalse(UserCenterFacade.isLoggedIn())
        // Both the logged-in state and the token are cleared.
        assertEquals(null, UserCenterFacade.getToken())
    }

    @Test
    fun freeTrialIsUsedUp() {
        // One trial per feature, so a single use exhausts it.
        StubServer.trialsPerFeature = 1
        // A signed-out device, with the id the app server gave it.
        DeviceIdStore.saveDeviceId("device-a")
        assertTrue(trial(RecordFuncType.AUDIO_CUT))
        // Uploading the use tells the server the trial was spent. settle() then lets the request
        // finish.
        RecordTrailManager.uploadTrail(RecordFuncType.AUDIO_CUT)
        settle()
        // Trial answers are cached. resetTrailStates clears them, so the next query asks the
        // server again.
        RecordTrailManager.resetTrailStates()
        assertFalse(trial(RecordFuncType.AUDIO_CUT))
        // Another signed-out device has its own trial.
        DeviceIdStore.saveDeviceId("device-b")
        RecordTrailManager.resetTrailStates()
        assertTrue(trial(RecordFuncType.AUDIO_CUT))
    }

    // ---------------------------------------------------------------- steps

    companion object {
        /**
         * Shared by all tests in the class, so every start after the first binds to the port that
         * was first reported.
         */
        private var port = StubServer.DEFAULT_PORT
    }

    /**
     * Holds the order that createOrder's listener receives.
     */
    private var created: JBPayOrder? = null

    private fun trial(func: RecordFuncType): Boolean {
        var answer: Boolean? = null
        // queryTrailResult answers through its callback, possibly after a server round trip.
        RecordTrailManager.queryTrailResult(func) { answer = it }
        settle { answer != null }
        // Throws if no answer came within settle's time.
        return answer!!
    }

    /** Signs in the way the program's saved-account login does (account and password). */
    private fun signIn(phone: String): FragmentActivity {
        var ok: Boolean? = null
        // The password is built from the number, so each phone has its own fixed password. The
        // last lambda reports success.
        UserCenterFacade.loginWithCredentials(phone, "pw-$phone", null) { success, _ -> ok = success }
        settle { ok != null }
        assertEquals(true, ok)
        // The returned host is a new, empty FragmentActivity. The sign-in is held by the facade,
        // not by the page.
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** The captcha page reports a passed check; its result goes back to the page that asked. */
    private fun passHumanCheck(from: Activity) {
        // Robolectric keeps every start in one queue: the pages started before this one come first.
        val request = generateSequence { shadowOf(from).nextStartedActivityForResult }
            .first { it.intent.component?.className == JBVerifyActivity::class.java.name }
        val verify = Robolectric.buildActivity(JBVerifyActivity::class.java, request.intent).setup().get()
        val web = verify.findViewById<WebView>(R.id.jbuser_verify_webview)
        // The page's JavaScript interface object is the activity itself, found under
        // JBVerifyActivity.BRIDGE.
        val bridge = shadowOf(web).getJavascriptInterface(JBVerifyActivity.BRIDGE) as JBVerifyActivity
        // The nanoTime suffix makes each call's ticket value unique, even when several checks run
        // in one test.
        bridge.onResult(0, "tr" + System.nanoTime(), "ab12")
        settle()
        assertTrue(verify.isFinishing)
        // The captcha page's result is handed back to the page that asked, as the system would
        // deliver it.
        shadowOf(from).receiveResult(request.intent, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
    }

    /** A tap as a user makes it: the app's click listeners drop taps less than half a second apart. */
    private fun tap(view: View) {
        // 600 ms is more than the 500 ms the listeners require between taps, so back-to-back taps
        // are never dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    private fun next(from: Activity): FragmentActivity? {
        // Returns null when nothing has been started, and otherwise builds the oldest waiting
        // page.
        val intent = shadowOf(from).nextStartedActivity ?: return null
        return launch(intent)
    }

    private fun launch(intent: Intent): FragmentActivity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // The started class must be a FragmentActivity, otherwise the cast throws. settle() runs
        // the new page's start-up work.
        return (Robolectric.buildActivity(cls, intent).setup().get() as FragmentActivity).also { settle() }
    }

    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment {
        // If the dialog never appears within settle's time, the cast below fails on null.
        settle { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** Runs posted work and waits for server answers (up to about 6 s). */
    private fun settle(until: () -> Boolean = { false }) {
        // Each round advances the main looper 100 ms and then sleeps 20 ms of real time. 60 rounds
        // give 6 s of looper time and about 1.2 s of sleep.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // settle returns early as soon as the condition holds, and returns without failing if
            // it never does, so callers assert afterwards. The default condition is never true, so
            // settle() always runs all 60 rounds.
            if (until()) return
            Thread.sleep(20)
        }
    }
}
