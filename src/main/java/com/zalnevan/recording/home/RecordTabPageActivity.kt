/*
 * Hosts the home screen's four tabs, builds each tab fragment on first use and switches between
 * them by hiding and showing fragments in one container, and sends a function picked in a tab to
 * its feature screen. Start-up runs through onReady. Once the privacy agreement holds,
 * logoutAndReset prepares account and token state, then after 150 ms checkIntentOrLogin either
 * forces a login, imports a shared file, or makes sure the user is logged in. Tab requests come
 * from start extras, onNewIntent, ChangeToTabEvent and the tab bar, and all of them end in
 * changeTabFragment. Prompt dialogs are chosen from login, VIP and coupon state, and
 * skipNextResume holds back resume prompts until start-up finishes.
 */
package com.zalnevan.recording.home

import app.account.AccountSession
import app.activity.ActivityStackManager
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import app.AppConfig
import app.basetool.AuthManager
import app.channel.AdPromptManager
import app.channel.LoginSession
import app.channel.MediaImporter
import app.channel.SessionCooldown
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.permission.PermissionRequester
import com.zalnevan.recording.R
import com.zalnevan.recording.config.RemoteConfig
import com.zalnevan.recording.home.module.file.RecordHomeFileFragment
import com.zalnevan.recording.home.module.main.RecordHomeMainFragment
import com.zalnevan.recording.home.module.mine.RecordHomeMineFragment
import com.zalnevan.recording.home.module.tool.RecordHomeToolFragment
import com.zalnevan.recording.home.tablet.HomeTabController
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.home.widget.RecordLoginTipsDialog
import com.zalnevan.recording.home.widget.RecordNotPayOrderDialog
import com.zalnevan.recording.home.widget.RecordRedPacketGetDialog
import com.zalnevan.recording.home.widget.RecordRedPacketUseDialog
import com.zalnevan.recording.module.audiofuc.atotext.RecordAudioToTextActivity
import com.zalnevan.recording.module.audiofuc.atrans.RecordAudioTranslateActivity
import com.zalnevan.recording.module.audiofuc.audcut.AudioFucCutActivity
import com.zalnevan.recording.module.audiofuc.denoise.AudioFucDenoiseActivity
import com.zalnevan.recording.module.audiofuc.format.AudioFucFormatActivity
import com.zalnevan.recording.module.audiofuc.image.RecordImageToTextActivity
import com.zalnevan.recording.module.audiofuc.merge.AudioFucMergeActivity
import com.zalnevan.recording.module.audiofuc.simul.RecordSimultaneousTransActivity
import com.zalnevan.recording.module.audiofuc.split.AudioFucSplitActivity
import com.zalnevan.recording.module.audiofuc.texttoa.RecordTextToAudioActivity
import com.zalnevan.recording.module.audiofuc.ttrans.RecordTextTranslateActivity
import com.zalnevan.recording.module.audiofuc.vtoaudio.RecordVideoToAudioActivity
import com.zalnevan.recording.module.audiofuc.vtotext.RecordVideoToTextActivity
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.imported.AudioImportActivity
import com.zalnevan.recording.module.recorder.local.RecordingLocalityActivity
import com.zalnevan.recording.module.recorder.realt.RecordingRealTimeActivity
import com.zalnevan.recording.module.trail.RecordTrailCaseDialog
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.module.uservip.UserVipManager
import com.zalnevan.recording.start.RecordProcessManager
import com.zalnevan.recording.usual.rxevent.ChangeToTabEvent
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import app.coupon.CouponCache
import app.recording.binding.RecordActivityTabpageBinding
import ext.putEnum
import login.AccountHelper
import account.LoginListener
import pay.PayManager
import app.privacy.PrivacyPermissions
import app.protocol.ProtocolDialogHelper
import eventbus.EventBus
import recording.start.RecordStartManager
import startup.StartCallback
import app.trail.RecordTrailManager
import app.account2.UserCenterFacade

class RecordTabPageActivity : KiiBaseActivity<RecordActivityTabpageBinding>(), HomeTabNavigator, HomeTabController.OnTabSelectListener,
    StartCallback {

    companion object {

        /**
         * onParseExtras reads this key with getString and converts it with HomeTabTypes.valueOf,
         * so the stored value must be a constant's name; an unknown name makes valueOf throw.
         */
        const val EXTRA_CHANGE_TO_TAB: String = "extra_change_to_tab"
        const val EXTRA_BUNDLE: String = "extra_extra_bundle"

        /**
         * With a null tab no extras are passed, so a fresh launch falls back to the home tab in
         * initViews and a relaunch keeps the current tab; data is attached only when a tab is
         * given.
         */
        fun start(context: Context?, tab: HomeTabTypes? = null, data: Bundle? = null) {
            if (tab == null) {
                ActivityUtils.start(context, RecordTabPageActivity::class.java)
            } else {
                val bundle = Bundle()
                bundle.putEnum(EXTRA_CHANGE_TO_TAB, tab)
                if (data != null) {
                    bundle.putBundle(EXTRA_BUNDLE, data)
                }
                ActivityUtils.start(context, RecordTabPageActivity::class.java, bundle)
            }
        }

        /**
         * Shows the coupon-use dialog only when the bundle flag "extra_show_rpu" is true,
         * AccountSession.isVipExpired() is false and the valid-coupon list is non-empty; otherwise
         * it does nothing.
         */
        private fun RecordTabPageActivity.showRedPacketUseIfNeeded(data: Bundle?) {
            if (data?.getBoolean("extra_show_rpu") == true && !AccountSession.isVipExpired()) {
                val couponValues = CouponCache.getValidCoupons()
                if (!couponValues.isNullOrEmpty()) {
                    RecordRedPacketUseDialog().apply {
                        setCouponValues(couponValues)
                    }.show(supportFragmentManager, "red_packet_use")
                }
            }
        }

        /**
         * A trial result of true shows the trial dialog first; false opens the function directly.
         */
        private fun handleFuncResult(activity: RecordTabPageActivity, function: RecordFuncType?, from: HomeTabTypes?, isTrailUser: Boolean) {
            if (isTrailUser) {
                activity.showTrailDialog(function, from)
            } else {
                activity.openFunction(function, from)
            }
        }

        /**
         * Shared start-up step for both the already-agreed and the just-accepted privacy paths: it
         * refreshes login state, clears the VIP override, ensures both tokens, then defers
         * checkIntentOrLogin by 150 ms.
         */
        private fun RecordTabPageActivity.logoutAndReset() {
            AccountSession.checkLogin()
            UserVipManager.clearVipOverride()
            AuthManager.ensureAliToken()
            AuthManager.ensureBaiToken()
            onStartDone()
            postRunnable({ checkIntentAfterDelay(this) }, 150)
        }

        /**
         * These thin wrappers let the listener objects and lambdas below reach the private members
         * they call.
         */
        private fun RecordTabPageActivity.runHandleUri(uri: Uri?): Boolean {
            return handleIncomingUri(uri)
        }

        private fun RecordTabPageActivity.runLogout() {
            logoutAndReset()
        }

        private fun RecordTabPageActivity.runOpenFunction(function: RecordFuncType?, from: HomeTabTypes?) {
            openFunction(function, from)
        }

        private fun checkIntentAfterDelay(activity: RecordTabPageActivity) {
            activity.checkIntentOrLogin()
        }

        /**
         * Called once by scheduleStartup; clearing skipNextResume lets later onResume calls show
         * prompts. If showInteractionAd returns false the tips are posted after 100 ms; otherwise
         * the tips are left to the callback passed to the ad.
         */
        private fun onStartupReady(activity: RecordTabPageActivity) {
            activity.skipNextResume = false
            if (!AdPromptManager.showInteractionAd(true) { activity.runShowLoginTips() }) {
                activity.postRunnable({ runShowTips(activity) }, 100)
            }
        }

        private fun runShowTips(activity: RecordTabPageActivity) {
            activity.showLoginOrRedPacketTips()
        }

        private fun RecordTabPageActivity.runShowLoginTips() {
            showLoginOrRedPacketTips()
        }

        private fun runPostResumeTips(activity: RecordTabPageActivity) {
            activity.showLoginOrRedPacketTips()
        }

        private fun RecordTabPageActivity.runShowRedPacketUse(data: Bundle?) {
            showRedPacketUseIfNeeded(data)
        }

        // state：0 开始导入，1 导入进度，2 导入结束
        private fun onImportProgress(activity: RecordTabPageActivity, state: Int, percent: Float) {
            // Any other state value is ignored.
            when (state) {
                0 -> activity.showImportDialog()
                // A no-op when no dialog exists, for example if progress arrives before state 0.
                1 -> activity.loadingDialog?.refreshPercent(percent)
                2 -> activity.dismissLoadingDialog()
            }
        }

        /**
         * A null event is ignored; otherwise the event's tab and extra go through the same path as
         * a tab tap.
         */
        private fun onChangeToTabEvent(activity: RecordTabPageActivity, event: ChangeToTabEvent?) {
            event?.let { activity.changeTabFragment(it.change, it.extra) }
        }
    }

    /**
     * Milliseconds; starting at 0 means the first back press on the home tab always shows the
     * toast rather than exiting.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Tab fragments are created once in changeTabFragment and reused, so each tab keeps its state
     * across switches.
     */
    private var mainFragment: RecordHomeMainFragment? = null
    private var fileFragment: RecordHomeFileFragment? = null
    private var toolFragment: RecordHomeToolFragment? = null
    private var mineFragment: RecordHomeMineFragment? = null
    /**
     * Null until the first switchFragment succeeds; back presses are ignored while it is null.
     */
    private var currentFragment: RecordTabBaseFragment<*>? = null
    private lateinit var mTabManager: HomeTabController
    /**
     * Set by onParseExtras and used once by applyPendingTab, which clears the bundle.
     */
    private var pendingTab: HomeTabTypes? = null
    private var pendingBundle: Bundle? = null
    private var loadingDialog: RecordLoadingDialog? = null
    /**
     * Held so a new coupon dialog can dismiss the previous one before showing.
     */
    private var redPacketDialog: KiiBaseDialog<*>? = null
    private var loginTipsDialog: KiiBaseDialog<*>? = null

    private val permissionRequester: PermissionRequester = PermissionRequester(this)
    private val startupChecker = ProtocolDialogHelper()
    /**
     * Starts true so the first resume after launch shows no ad or tips; onStartupReady and
     * onResumeAd clear it.
     */
    private var skipNextResume = true
    /**
     * Login help runs without its loading indicator and is bound to this activity.
     */
    private val accountHelper: AccountHelper = AccountHelper(this).apply {
        setShowLoading(false)
        attach(this@RecordTabPageActivity)
    }
    /**
     * Registered in initData and removed in onPreDestroy.
     */
    private val accountListener = object : LoginListener {

        override fun onLoginStart() {
            super.onLoginStart()
        }

        override fun onLoginSuccess(accountProfile: AccountProfile, token: AccountToken, extra: Bundle?) {
            // Deferred by 250 ms, then shows the coupon-use dialog only if the login extras carry
            // the flag checked in showRedPacketUseIfNeeded.
            postRunnable({ runShowRedPacketUse(extra) }, 250)
        }

        override fun onLoginEnd() {
            super.onLoginEnd()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): RecordActivityTabpageBinding {
        return RecordActivityTabpageBinding.inflate(inflater)
    }

    /**
     * Null extras give a null pendingTab, while extras without the tab key give the home tab;
     * pendingBundle is overwritten on every call.
     */
    override fun onParseExtras(extras: Bundle?) {
        pendingTab = extras?.let { bundle ->
            bundle.getString(EXTRA_CHANGE_TO_TAB)?.let { HomeTabTypes.valueOf(it) } ?: HomeTabTypes.TAB_TYPE_HOME
        }
        pendingBundle = extras?.getBundle(EXTRA_BUNDLE)
    }

    override fun initData() {
        UserCenterFacade.addTokenCallback(accountListener)
        EventBus.subscribe(this, ChangeToTabEvent::class.java) {
            onChangeToTabEvent(this, it)
        }
        RecordProcessManager.addListener(this)
    }

    override fun onPreDestroy() {
        UserCenterFacade.removeTokenCallback(accountListener)
        RecordProcessManager.removeListener(this)
    }

    /**
     * mTabManager is lateinit, so any changeTabFragment call must come after this; the first tab
     * is the parsed one, or home.
     */
    override fun initViews() {
        mTabManager = HomeTabController(binding.tabContainer)
        mTabManager.setOnTabSelectListener(this)
        applyPendingTab(pendingTab ?: HomeTabTypes.TAB_TYPE_HOME)
    }

    // 已同意隐私政策则直接初始化，否则先弹出协议对话框
    override fun onReady() {
        if (PrivacyPermissions.isAgreed()) {
            logoutAndReset()
        } else {
            startupChecker.setListener(object : ProtocolDialogHelper.ProtocolListener {
                override fun onAccept() {
                    // Start-up work is ensured before the shared reset step runs.
                    RecordStartManager.ensureStarted()
                    runLogout()
                }

                override fun onDecline() {
                    // Declining closes every activity, so the app cannot be used without
                    // agreement.
                    ActivityStackManager.finishAllActivities()
                }
            })
            startupChecker.showIfNeeded(this)
        }
    }

    /**
     * The first call only clears the skip flag; later calls show the resume ad when remote config
     * enables it.
     */
    override fun onResumeAd() {
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        if (RemoteConfig.isAdInteraResumeEnabled()) {
            AdPromptManager.showInteractionAd(false)
        }
    }

    override fun scheduleStartup() {
        postRunnable({ onStartupReady(this) })
    }

    /**
     * A null tab is ignored.
     */
    override fun onTabSelected(tab: HomeTabTypes?) {
        tab?.run { changeTabFragment(this, null) }
    }

    override fun onStartDone() {
        super.onStartDone()
    }

    override fun onTabReselected(tab: HomeTabTypes?) {
        super.onTabReselected(tab)
    }

    /**
     * Back from a non-home tab returns to home; on home, an unpaid-order dialog takes precedence,
     * and only when none is shown does the double-press exit run. The base back handling is never
     * called.
     */
    override fun onBackPressed() {
        if (currentFragment == null) {
            return
        } else if (currentFragment != mainFragment) {
            changeTabFragment(HomeTabTypes.TAB_TYPE_HOME, null)
        } else if (!showNotPayOrderIfNeeded()) {
            exitOnDoubleBack()
        }
    }

    // 文件分享到应用，外部调用进来，可以选择Tab或者默认主页Tab
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Re-parses extras from the new intent, so a relaunch with a tab switches to it and a
        // relaunch without extras stays put.
        onParseExtras(intent?.extras)
        applyPendingTab(pendingTab)
        // The returned flag is ignored here; a share intent starts the storage-permission import.
        handleShareIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Tips wait until onStartupReady has run.
        if (skipNextResume) {
            return
        }
        // showLoginOrRedPacketTips disables SessionCooldown on its coupon branch, so these resume
        // tips stop after that branch has run once.
        if (SessionCooldown.isEnabled()) {
            postRunnable({ runPostResumeTips(this) }, 100)
        }
    }

    /**
     * A null function is ignored. When isVipExpired() is true the function opens at once;
     * otherwise the trial query decides between the trial dialog and opening it.
     */
    override fun onFuncSelected(function: RecordFuncType?, from: HomeTabTypes) {
        function ?: return
        if (AccountSession.isVipExpired()) {
            openFunction(function, from)
        } else {
            RecordTrailManager.queryTrailResult(function) {
                handleFuncResult(this, function, from, it)
            }
        }
    }

    /**
     * Marks the tab in the bar, builds the fragment on first use and wires it back to this
     * activity, then hands it the data, which may be null, before switching. The when covers the
     * four tab types.
     */
    override fun changeTabFragment(tab: HomeTabTypes, data: Bundle?) {
        mTabManager.selectTab(tab)
        val newFragment: RecordTabBaseFragment<*>? = when (tab) {
            HomeTabTypes.TAB_TYPE_HOME -> {
                if (mainFragment == null) {
                    mainFragment = RecordHomeMainFragment().apply {
                        setTabFragControl(this@RecordTabPageActivity)
                    }
                }
                mainFragment!!
            }

            HomeTabTypes.TAB_TYPE_FILE -> {
                if (fileFragment == null) {
                    fileFragment = RecordHomeFileFragment().apply {
                        setTabFragControl(this@RecordTabPageActivity)
                    }
                }
                fileFragment!!
            }

            HomeTabTypes.TAB_TYPE_TOOL -> {
                if (toolFragment == null) {
                    toolFragment = RecordHomeToolFragment().apply {
                        setTabFragControl(this@RecordTabPageActivity)
                    }
                }
                toolFragment!!
            }

            HomeTabTypes.TAB_TYPE_MINE -> {
                if (mineFragment == null) {
                    mineFragment = RecordHomeMineFragment().apply {
                        setTabFragControl(this@RecordTabPageActivity)
                    }
                }
                mineFragment!!
            }
        }
        newFragment?.setChangeFragmentArgs(data)
        switchFragment(newFragment)
    }

    /**
     * runCatching swallows any failure, so currentFragment keeps its old value if the transaction
     * throws.
     */
    @Synchronized
    private fun switchFragment(fragment: RecordTabBaseFragment<*>?) {
        runCatching {
            fragment ?: return@runCatching
            // Re-selecting the shown tab changes no fragments, though its args were already
            // updated by the caller.
            if (fragment == currentFragment) return@runCatching
            val transaction = supportFragmentManager.beginTransaction()
            currentFragment?.run {
                if (isAdded) {
                    transaction.hide(this)
                    // Hidden tabs are capped at STARTED so only the visible tab is RESUMED.
                    transaction.setMaxLifecycle(this, Lifecycle.State.STARTED)
                }
            }

            // Flushes earlier commits so isAdded below reflects a fragment added by a previous
            // switch and it is not added twice.
            supportFragmentManager.executePendingTransactions()
            if (fragment.isAdded) {
                transaction.show(fragment)
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                // Tagged with the fragment's simple class name, one per tab type.
                transaction.add(R.id.tab_page_content_container, fragment, fragment.javaClass.simpleName)
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            }
            transaction.addToBackStack(null)
            transaction.commit()
            currentFragment = fragment
        }
    }

    /**
     * The bundle is cleared whether or not a tab was applied, so a bundle with a null tab is
     * discarded.
     */
    private fun applyPendingTab(pending: HomeTabTypes?) {
        pending?.run { changeTabFragment(this, pendingBundle) }
        pendingBundle = null
    }

    /**
     * Maps each function type to its screen; image functions also pass a source string that
     * depends on whether the request came from the home tab.
     */
    private fun openFunction(function: RecordFuncType?, from: HomeTabTypes?) {
        when (function) {
            RecordFuncType.AUDIO_FORMAT -> ActivityUtils.start(this, AudioFucFormatActivity::class.java)
            RecordFuncType.AUDIO_MERGE -> ActivityUtils.start(this, AudioFucMergeActivity::class.java)
            RecordFuncType.AUDIO_CUT -> ActivityUtils.start(this, AudioFucCutActivity::class.java)
            RecordFuncType.AUDIO_SPLIT -> ActivityUtils.start(this, AudioFucSplitActivity::class.java)
            RecordFuncType.AUDIO_DENOISE -> ActivityUtils.start(this, AudioFucDenoiseActivity::class.java)
            RecordFuncType.LOC_RECORDER -> ActivityUtils.start(this, RecordingLocalityActivity::class.java)
            RecordFuncType.RT_RECORDING -> ActivityUtils.start(this, RecordingRealTimeActivity::class.java)
            RecordFuncType.AUDIO_TO_TEXT -> ActivityUtils.start(this, RecordAudioToTextActivity::class.java)
            RecordFuncType.AUDIO_IMPORT -> AudioImportActivity.start(this, RecordFuncType.AUDIO_IMPORT)
            RecordFuncType.TEXT_TO_AUDIO -> ActivityUtils.start(this, RecordTextToAudioActivity::class.java)
            RecordFuncType.VIDEO_TO_AUDIO -> ActivityUtils.start(this, RecordVideoToAudioActivity::class.java)
            RecordFuncType.VIDEO_TO_TEXT -> ActivityUtils.start(this, RecordVideoToTextActivity::class.java)
            RecordFuncType.IMAGE_TO_TEXT -> RecordImageToTextActivity.launchImageToText(
                this,
                if (from == HomeTabTypes.TAB_TYPE_HOME) "home_image_trans" else "gongju_imagetotext"
            )

            RecordFuncType.IMAGE_TO_AUDIO -> RecordImageToTextActivity.launchImageToAudio(
                this,
                if (from == HomeTabTypes.TAB_TYPE_HOME) "home_voice_trans" else "gongju_imagetoaudio"
            )

            RecordFuncType.TEXT_TRANSLATE -> RecordTextTranslateActivity.start(this)
            RecordFuncType.AUDIO_TRANSLATE -> RecordAudioTranslateActivity.start(this)
            RecordFuncType.SIMULTANEOUS -> RecordSimultaneousTransActivity.start(this)
            else -> {
                if (AppConfig.isDebugMode()) {
                    ToastUtils.show(function?.funcName)
                }
            }
        }
    }

    private fun handleIncomingUri(uri: Uri?): Boolean {
        val self = this
        // The returned flag comes straight from importFromUri; progress is routed to
        // onImportProgress with the state as an Int.
        return MediaImporter.importFromUri(this, uri, RecordFuncType.OUTER_IMPORT) { state, percent ->
            onImportProgress(self, state.toInt(), percent)
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.run { dismiss() }
        loadingDialog = null
    }

    private fun showImportDialog() {
        // Only one loading dialog exists at a time, and it cannot be closed by an outside tap.
        dismissLoadingDialog()
        loadingDialog = RecordLoadingDialog().apply {
            setCancelOutside(false)
        }
        loadingDialog?.setShowDesc("正在导入...")
        loadingDialog?.show(supportFragmentManager, "import_dialog")
    }

    private fun handleShareIntent(intent: Intent?): Boolean {
        val action = intent?.action
        if (action.isNullOrEmpty()) {
            return false
        }
        intent?.type ?: return false
        if (action == Intent.ACTION_VIEW || action == Intent.ACTION_SEND) {
            val uri: Uri? = intent.data ?: intent.getParcelableExtra(Intent.EXTRA_STREAM)
            uri ?: return false
            permissionRequester.setCallback(object : PermissionRequester.Callback {
                override fun onGranted() {
                    runHandleUri(uri)
                }

                override fun onDenied(permissions: MutableList<String?>?) {
                }
            })
            permissionRequester.request(listOf(JBPermissionTips().apply {
                setPermissions(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                setTitle("存储")
                setDesc("用于导入手机中录音或视频，以便您对其进行进一步处理。")
            }))
            return true
        }
        return false
    }

    /**
     * With a valid login session only the login tips show and the cooldown is left alone.
     * Otherwise the cooldown is disabled and a coupon dialog may show: the collect dialog when
     * logged out, the use dialog when logged in with isVipExpired() false. Either one needs a
     * non-empty coupon list and replaces the previous one.
     */
    private fun showLoginOrRedPacketTips() {
        if (LoginSession.hasValidLogin()) {
            showLoginTips()
        } else {
            SessionCooldown.setEnabled(false)
            val couponValues = CouponCache.getValidCoupons()
            if (!UserCenterFacade.isLoggedIn()) { // 未登录
                // 未登录，且有优惠券
                if (!couponValues.isNullOrEmpty()) {
                    // 取消弹窗
                    redPacketDialog?.dismissAllowingStateLoss()
                    redPacketDialog = null

                    // 新一轮弹窗
                    redPacketDialog = RecordRedPacketGetDialog().apply {
                        setCouponValues(couponValues)
                        setCancelOutside(false)
                        show(supportFragmentManager, "red_packet_get")
                    }
                }
            } else { // 已登录
                if (!AccountSession.isVipExpired() && !couponValues.isNullOrEmpty()) {
                    // 取消弹窗
                    redPacketDialog?.dismissAllowingStateLoss()
                    redPacketDialog = null

                    // 新一轮弹窗
                    redPacketDialog = RecordRedPacketUseDialog().apply {
                        setCouponValues(couponValues)
                        setCancelOutside(false)
                        show(supportFragmentManager, "red_packet_use")
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier login-tips dialog; cancelling refreshes login state and shows a refusal
     * toast.
     */
    private fun showLoginTips() {
        // 取消弹窗
        loginTipsDialog?.dismissAllowingStateLoss()
        loginTipsDialog = null

        // 新一轮弹窗
        loginTipsDialog = RecordLoginTipsDialog().apply {
            setCancelOutside(false)
            setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
                override fun onCancel() {
                    AccountSession.checkLogin()
                    ToastUtils.show("您已拒绝登录")
                }
            })
            show(supportFragmentManager, "loginTips")
        }
    }

    /**
     * Returns true only when the dialog is shown, which needs isVipExpired() false, a best coupon
     * and a pending order for the current token; closing it exits the app.
     */
    private fun showNotPayOrderIfNeeded(): Boolean {
        if (AccountSession.isVipExpired()) {
            return false
        }
        val showCoupon = CouponCache.getBestCoupon()
        return if (showCoupon != null && PayManager.hasPendingOrder(UserCenterFacade.getToken())) {
            RecordNotPayOrderDialog().apply {
                setShowCoupon(showCoupon)
                setListener(object : RecordNotPayOrderDialog.NotPayOrderListener {
                    override fun onPayClick() {
                        RecordVipChargeActivity.launcher.launch(this@RecordTabPageActivity, "exit_notpay_tips")
                    }

                    override fun onCloseClick() {
                        ActivityStackManager.finishAllActivities()
                    }
                })
                show(supportFragmentManager, "notpayorder")
            }

            true
        } else {
            false
        }
    }

    /**
     * Runs 150 ms after the reset. When isVipExpired() is true and nobody is logged in, a blocking
     * login dialog wins; otherwise a share intent is handled, and only when there is none is login
     * ensured. It reads the activity's current intent.
     */
    private fun checkIntentOrLogin() {
        if (AccountSession.isVipExpired() && !UserCenterFacade.isLoggedIn()) {
            showForceLoginDialog()
            return
        }
        if (!handleShareIntent(intent)) {
            accountHelper.ensureLogin()
        }
    }

    /**
     * No cancel button, no outside dismissal and no auto-dismiss, so the dialog stays until the
     * login callback closes it.
     */
    private fun showForceLoginDialog() {
        val dialog = RecordCommonUsualDialog()
        dialog.setShowCancel(false)
        dialog.setCancelOutside(false)
        dialog.setContentString("您已开通会员，请先用手机号或微信登录后使用")
        dialog.setConfirmString("立即登录")
        dialog.setAutoDismiss(false)
        dialog.setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
            override fun onConfirm(select: Boolean) {
                // The dialog closes on any callback result.
                UserCenterFacade.requireLoginWith(this@RecordTabPageActivity, callback = { _, _ -> dialog.dismissAllowingStateLoss() })
            }

            override fun onCancel() {
                super.onCancel()
            }
        })
        dialog.show(supportFragmentManager, "force_login")
    }

    /**
     * Confirm goes to the VIP charge screen with source "trail"; cancel still opens the requested
     * function.
     */
    private fun showTrailDialog(function: RecordFuncType?, from: HomeTabTypes?) {
        RecordTrailCaseDialog().apply {
            setFunction(function)
            setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
                override fun onConfirm(select: Boolean) {
                    RecordVipChargeActivity.launcher.launch(this@RecordTabPageActivity, "trail")
                }

                override fun onCancel() {
                    runOpenFunction(function, from)
                }
            })
            show(supportFragmentManager, "trail_dialog")
        }
    }

    /**
     * Example: with lastBackPressTime 10000, a press at 11500 is 1500 ms later, not over 2500, so
     * the app exits; a press at 13000 is 3000 ms later, so it only shows the toast and resets the
     * time to 13000.
     */
    private fun exitOnDoubleBack() {
        val now = System.currentTimeMillis()
        if (now - lastBackPressTime > 2500) {
            lastBackPressTime = now
            ToastUtils.show("再按一次退出程序")
        } else {
            ActivityStackManager.finishAllActivities()
        }
    }

}
