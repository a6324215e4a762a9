/*
 * Runs the launch screen: it may close itself at once, starts an ad load, and then waits for the
 * user to accept the privacy protocol before going further. The protocol choice is read from
 * SPManager or asked for in a ProtocolDialog, and both routes end in the same onAgreed callback.
 * On agreement, ThirdModuleManager is set up if needed and a LaunchTask is posted. On the first
 * run the guide fragment is shown and leads home through SplashControl; otherwise a minimum
 * display time is waited out. onAgreed reads startTime and adLoader, so its timing depends on
 * handleLaunch having set them.
 */
package com.zalnevan.recording.module.splash

import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.viewbinding.ViewBinding

import com.zalnevan.recording.home.MainActivity
import com.zalnevan.recording.module.splash.guide.NewGuideFragment
import com.zalnevan.recording.module.splash.protocol.ProtocolDialog
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.app.KiiSplashActivity

import app.recording.binding.SplashBinding
import modules.recording.main.thirdparty.ThirdModuleManager
import modules.recording.main.feature.splash.AdStepTask
import modules.recording.main.feature.splash.JumpHomeTask
import modules.recording.main.feature.splash.LaunchTask
import splash.SplashControl
import modules.recording.main.feature.splash.protocol.ProtocolController
import modules.recording.main.feature.splash.protocol.ProtocolNegativeClickListener
import modules.recording.main.feature.splash.protocol.ProtocolPositiveClickListener
import modules.recording.main.feature.splash.ad.AdLoader

import app.AppConfig
import com.dordenia.common.utils.ActivityUtils
import logging.Logger
import app.storage.SPManager

/**
 * ```
 * Des: splash
 * ```
 */
class SplashActivity : KiiSplashActivity(), SplashControl {

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Created and started in handleLaunch; onAgreed checks isCompleted to decide whether to keep
     * waiting. It stays null when handleLaunch returns early.
     */
    private var adLoader: AdLoader? = null
    /**
     * Set when handleLaunch finishes; stays 0 if it returned early, which makes diffTime in
     * onAgreed very large and sends that path straight to jumpToHomeDirectly.
     */
    private var startTime: Long = 0
    /**
     * Built on the first first-run agreement and then reused, so a repeated agreement callback
     * does not create a second guide.
     */
    private var guideFragment: NewGuideFragment? = null
    /**
     * Fragment last committed by switchFragment; used to hide the previous page and to ignore a
     * switch to the same fragment.
     */
    private var currentFragment: KiiBaseFragment<*>? = null

    // 检测用户隐私协议确认情况
    private val protocolController = ProtocolController()

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return SplashBinding.inflate(inflater)
    }

    /**
     * Consumes back and home key events so the splash cannot be left that way; other keys get the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun setTranslucentStatusBar() {
        // Any failure while setting the flag is only logged, so the splash still opens without a
        // translucent status bar.
        try {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    override fun handleLaunch() {
        // should finish which is starter-intent is ACTION_MAIN & CATEGORY_LAUNCHER
        val shouldFinish = (!isTaskRoot)
                && (intent != null && intent!!.action.equals(Intent.ACTION_MAIN))
                && (intent != null && intent!!.hasCategory(Intent.CATEGORY_LAUNCHER))
        // True when the splash is not the task root and was started by a launcher intent: the
        // splash closes and no ad load or start time is set.
        if (shouldFinish) {
            Log.e("SplashActivity", "splash on view initialized >> should finish immediately")
            ActivityUtils.finishActivity(SplashActivity::class.java)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            return
        }
        // The ad load starts here, before protocol agreement, so it can finish while the dialog or
        // guide is on screen.
        adLoader = AdLoader()
        adLoader!!.load()

        startTime = System.currentTimeMillis()
    }

    override fun requestProtocolAgreement() {
        // The same listener serves both routes below: it is called directly when the stored flag
        // is true, and the dialog's click listeners are given protocolController.
        protocolController.listener = object : ProtocolController.ProtocolListener {
            // 同意了隐私协议，可以获取敏感信息了
            override fun onAgreed() {
                if (AppConfig.isDebug) {
                    Logger.d(
                        "ThirdModuleManager",
                        ("onProtocolAgreement  sThirdModuleInitialized=" + ThirdModuleManager.initialized)
                    )
                }
                // Keeps third-party setup to one run per process even if agreement is reported
                // more than once.
                if (!ThirdModuleManager.initialized) {
                    ThirdModuleManager.init(AppConfig.application)
                }
                postTask(LaunchTask(this@SplashActivity))
                // The guide flag is written right after the switch, so a user who leaves partway
                // through the guide does not see it again.
                if (!SPManager.store.getBoolean("sp_has_show_new_guide", false)) {
                    if (guideFragment == null) {
                        guideFragment = NewGuideFragment().apply { setSplashControl(this@SplashActivity) }
                    }
                    switchFragment(guideFragment)
                    SPManager.store.putBoolean("sp_has_show_new_guide", true)
                } else {
                    // Keep the splash visible for at least 2 seconds unless the loader has already completed
                    val diffTime = System.currentTimeMillis() - startTime
                    // Example: agreement 500 ms after handleLaunch with the ad not done posts
                    // AdStepTask after 1500 ms. A finished ad, a diffTime of 0, or 2000 ms or more
                    // goes home directly.
                    if (adLoader?.isCompleted != true && diffTime > 0L && diffTime < 2000L) {
                        Log.d("SplashActivity", "start request permission >> post run ad step >> diffTime=$diffTime")
                        postTask(AdStepTask(this@SplashActivity), 2000L - diffTime)
                    } else {
                        Log.d("SplashActivity", "start request permission >> dire run ad step")
                        jumpToHomeDirectly()
                    }
                }
            }

            override fun onRejected() {
                // Rejecting the protocol closes every activity instead of continuing without
                // consent.
                ActivityUtils.finishAll()
            }
        }
        // Agreement is stored under this key; when it is missing or false the dialog is shown and
        // nothing moves on until a button is pressed.
        val isAgree = SPManager.store.getBoolean("protocol_for_user_1.0", false)
        if (isAgree) {
            protocolController.listener?.onAgreed()
        } else {
            val fragmentManager = supportFragmentManager
            val protocolFragment = ProtocolDialog().setDialogType(0)
            protocolFragment.setCancelOutside(false)
            protocolFragment.setNegativeClickListener(
                ProtocolNegativeClickListener(
                    protocolFragment,
                    protocolController,
                    fragmentManager
                )
            )
            protocolFragment.setPositiveClickListener(
                ProtocolPositiveClickListener(
                    protocolFragment,
                    protocolController
                )
            )
            protocolFragment.show(fragmentManager, "protocol_first")
        }
    }

    private fun switchFragment(fragment: KiiBaseFragment<*>?) {
        // Locks on the activity so two switches cannot interleave their reads and writes of
        // currentFragment.
        synchronized(this) {
            try {
                if (fragment != null && fragment != currentFragment) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(2130771985, 2130771986)
                    val lastFragment = currentFragment
                    if (lastFragment != null && lastFragment.isAdded) {
                        transaction.hide(lastFragment)
                    }
                    // Flushes earlier pending transactions so isAdded is accurate before choosing
                    // between show and add.
                    supportFragmentManager.executePendingTransactions()
                    if (fragment.isAdded) {
                        transaction.show(fragment)
                    } else {
                        transaction.add(2131297928, fragment, fragment.javaClass.simpleName)
                    }
                    transaction.addToBackStack(null)
                    // Commits even after state is saved, which avoids an exception when the switch
                    // happens late in the lifecycle; currentFragment changes only after this
                    // succeeds.
                    transaction.commitAllowingStateLoss()
                    currentFragment = fragment
                }
            } catch (e: Throwable) {
                // Errors are logged and swallowed, leaving currentFragment unchanged.
                Logger.e("Utils.runSafety", e)
            }
        }
    }

    override fun jumpToHome() {
        // Starts MainActivity and then finishes the splash; the guide's skip and last-page buttons
        // reach this through SplashControl.
        ActivityUtils.startActivity(this, MainActivity::class.java)
        ActivityUtils.finishActivity(SplashActivity::class.java)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun saveFirstLaunchTime() {
        // A fresh install records the same moment as both the new-user time and the new-or-upgrade
        // time.
        SPManager.store.apply {
            putLong("new_or_upgrade_set_time_key", System.currentTimeMillis())
            putLong("just_new_user_set_time_key", System.currentTimeMillis())
        }
    }

    override fun saveUpgradeTime() {
        // An upgrade updates only the shared new-or-upgrade time and leaves the new-user time
        // alone.
        val curTime = System.currentTimeMillis()
        SPManager.store.putLong("new_or_upgrade_set_time_key", curTime)
    }

    fun jumpToHomeDirectly() {
        Log.d("SplashActivity", "splash jump to home directly >>>")
        // Measured from splashStartTime rather than startTime. Example: 500 ms elapsed gives a
        // 1500 ms delay, and 2500 ms gives 0.
        val diffTime = System.currentTimeMillis() - splashStartTime
        val delayTask = if (diffTime > 2000) {
            0L
        } else {
            2000L - diffTime
        }
        postTask(JumpHomeTask(this), delayTask)
    }
}
