/*
 * Runs the launch sequence. initViews may finish at once when a launcher icon brings back an
 * existing task; otherwise it starts initialization, cache cleanup and a remote config fetch. When
 * onReady is called, the protocol dialog is shown. Accepting either shows the novice guide
 * fragment or calls continueAfterDelay, which waits out the config's remaining cooldown if it has
 * not loaded yet. continueRunnable then opens the home page, may open a VIP page, and finishes
 * this activity. Any earlier posting of it is removed before each new post.
 */
package com.zalnevan.recording.splash

import android.content.Intent
import android.view.LayoutInflater
import app.account.AccountSession
import app.activity.ActivityStackManager
import app.basetool.AuthManager
import app.cache.cleanup.CacheCleaner
import app.protocol.ProtocolDialogHelper
import app.recording.binding.SplashBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.config.RemoteConfig
import com.zalnevan.recording.config.SwitchConfigLoader
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.module.uservip.RecordVipStartActivity
import com.zalnevan.recording.splash.novice.NoviceGuideFragment
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.app.KiiSplashActivity
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import stats.LaunchStats
import splash.SplashControl
import startup.StartupManager
import recording.start.RecordStartManager

/**
 * 应用启动页。
 * 负责协议确认、配置拉取、新手引导展示以及最终跳转主页。
 */
class RecordSplashActivity : KiiSplashActivity<SplashBinding>(), ProtocolDialogHelper.ProtocolListener, SplashControl, SwitchConfigLoader.ConfigCallback {
    private val launchHelper: ProtocolDialogHelper = ProtocolDialogHelper()
    private val configHelper: SwitchConfigLoader = SwitchConfigLoader(this)

    private var noviceGuideFragment: NoviceGuideFragment? = null
    private var currentFragment: KiiBaseFragment<*>? = null

    /**
     * Hides the current fragment and shows or adds the given one with a fade, pushing the change
     * to the back stack. Null or the already-current fragment is ignored, and exceptions are
     * swallowed by runCatching.
     */
    @Synchronized
    private fun showFragment(fragment: KiiBaseFragment<*>?) {
        runCatching {
            if (null == fragment || fragment == currentFragment) {
                return
            }

            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(
                R.anim.anim_transition_fade_in,
                R.anim.anim_transition_fade_out
            )

            currentFragment?.let { showingFragment ->
                if (showingFragment.isAdded) {
                    fragmentTransaction.hide(showingFragment)
                }
            }

            fragmentManager.executePendingTransactions()

            if (fragment.isAdded) {
                fragmentTransaction.show(fragment)
            } else {
                // The tag is the simple class name, e.g. NoviceGuideFragment.
                val fragmentTag = fragment.javaClass.simpleName
                fragmentTransaction.add(R.id.aspire_splash_fragment_container, fragment, fragmentTag)
            }

            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
            // Set only after commit, so a throwing transaction leaves currentFragment unchanged.
            currentFragment = fragment
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun applySystemBars() {
        UltimateBarX.statusBar(this)
            .transparent()
            .light(isFullScreen())
            .apply()
    }

    override fun initViews() {
        // 任务栈已存在时从桌面图标再次启动，直接关闭入口页，避免重复拉起。
        if (isLaunchedFromIcon()) {
            ActivityStackManager.finishActivity(this)
            return
        }

        StartupManager.initialize()
        CacheCleaner.startCleanup()
        configHelper.startFetch(false)
    }

    override fun onReady() {
        launchHelper.setListener(this)
        launchHelper.showIfNeeded(this)
    }

    /**
     * Config result callback: whatever the outcome, it reposts continueRunnable with no delay,
     * replacing the delayed post made in continueAfterDelay.
     */
    override fun onResult(success: Boolean) {
        removeCallback(continueRunnable)
        postRunnable(continueRunnable)
    }

    override fun onDecline() {
        // 拒绝协议后直接退出应用，不进入后续启动流程。
        ActivityStackManager.finishAllActivities()
    }

    override fun onAccept() {
        AccountSession.ensureDeviceId()
        RecordStartManager.ensureStarted()
        // The guide is marked shown right after it is displayed, and this path returns without
        // scheduling continueRunnable; the guide holds this activity as its SplashControl to
        // continue later.
        if (StartupManager.shouldShowNoviceGuide()) {
            showNoviceGuide()
            StartupManager.markNoviceGuideShown()
            return
        }
        continueAfterDelay()
    }

    override fun continueAfterDelay() {
        // Zero when config is already loaded, so the runnable is posted at once; otherwise
        // configHelper's remaining cooldown is used.
        var cooldownMs: Long = 0
        if (!configHelper.isLoaded()) {
            // 配置尚未加载完成时，等待剩余时间后再继续。
            configHelper.setNotifyOnResult(true)
            cooldownMs = configHelper.getRemainingCooldownMs()
        }
        removeCallback(continueRunnable)
        postRunnable(continueRunnable, cooldownMs)
    }

    override fun onFirstLaunch() {
        LaunchStats.recordFirstLaunch()
    }

    override fun onVersionUpdated() {
        AuthManager.clearTokens()
    }

    private val continueRunnable = Runnable {
        this.finishSplash()
    }

    private fun finishSplash() {
        // Disables the result notification enabled in continueAfterDelay before navigating.
        configHelper.setNotifyOnResult(false)
        navigateToHome()
    }

    override fun inflateBinding(inflater: LayoutInflater)= SplashBinding.inflate(inflater)

    private fun navigateToHome() {
        RecordTabPageActivity.start(this)
        // 根据远程配置和用户状态决定是否拉起会员页/充值页。
        if (!AccountSession.isVipExpired()) {
            if (StartupManager.isNewUser()) {
                when (RemoteConfig.splashVipChargeType) {
                    1 -> RecordVipStartActivity.start(this, "splash_start_2")
                    2 -> RecordVipChargeActivity.launch(this, "splash_start_2")
                    else -> {}
                }
            } else {
                when (RemoteConfig.splashVipStartType) {
                    1 -> RecordVipStartActivity.start(this, "splash_start_1")
                    2 -> RecordVipChargeActivity.launch(this, "splash_start_1")
                    else -> {}
                }
            }
        }
        ActivityStackManager.finishActivity(this)
        overridePendingTransition(
            R.anim.anim_transition_fade_in,
            R.anim.anim_transition_fade_out,
        )
    }

    private fun isLaunchedFromIcon(): Boolean {
        // True only for a non-root activity started with ACTION_MAIN and CATEGORY_LAUNCHER,
        // meaning an existing task reopened from the launcher. A null intent yields false.
        if (isTaskRoot) {
            return false
        }
        val action = this.intent?.action
        if (Intent.ACTION_MAIN != action) {
            return false
        }
        return intent?.hasCategory(Intent.CATEGORY_LAUNCHER) ?: false
    }

    override fun onBackPressed() {
        // 启动页期间屏蔽返回键。
    }

    private fun showNoviceGuide() {
        if (null == noviceGuideFragment) {
            val fragment = NoviceGuideFragment()
            fragment.setSplashControl(this)
            noviceGuideFragment = fragment
        }
        showFragment(noviceGuideFragment)
    }

}
