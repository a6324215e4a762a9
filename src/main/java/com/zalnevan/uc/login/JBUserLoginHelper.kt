/*
 * Central entry point for WeChat, one-key and account login: each public entry stores the caller's
 * LoginCallback and extras in pendingCallback and pendingExtras, then starts one of three helpers.
 * All three helpers, and the dialog shown by loginWithWechat, report to the same loginCallback,
 * which maps result codes either to finishLogin or to opening JBUserCenterLoginActivity.
 * finishLogin is the only place the stored callback is invoked and cleared. Only one pending login
 * is held, so a new entry call replaces the callback of any earlier one still waiting.
 */
package com.zalnevan.uc.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import account.AccountEvents
import account.LoginCallback
import app.AppConfig
import onekey.OneKeyLoginConfig
import com.dordenia.common.utils.ActivityUtils

object JBUserLoginHelper {

    private var pendingExtras: Bundle? = null
    private var pendingCallback: LoginCallback? = null

    /*
     **************************************** 登录回调 ****************************************
     */
    private val loginCallback = object : LoginEventListener {
        override fun onLoginType(type: String): Boolean {
            return handleLoginType(type)
        }

        override fun onLoginResult(result: Int, message: String?) {
            // 0 reports success, 3 opens the full login page and keeps the pending callback and
            // extras for that flow, and any other code reports failure.
            when (result) {
                0 -> {
                    finishLogin(true, message)
                }
                3 -> {
                    startLoginActivity(AppConfig.appContext, pendingExtras)
                }
                else -> {
                    finishLogin(false, message)
                }
            }
        }
    }

    /*
     **************************************** 微信登录 ****************************************
     */
    internal val wechatLoginHelper: WechatLoginHelper = WechatLoginHelper().apply {
        setListener(loginCallback)
    }

    /*
     **************************************** 一键登录 ****************************************
     */
    internal val smsLoginHelper: OneKeyLoginHelper = OneKeyLoginHelper().apply {
        setListener(loginCallback)
    }

    /*
     **************************************** 账号登录 ****************************************
     */
    internal val accountLoginHelper: CredentialLoginHelper = CredentialLoginHelper().apply {
        setListener(loginCallback)
    }

    fun loginWithWechat(
        context: Context?,
        extraBundle: Bundle?,
        callback: LoginCallback?
    ) {
        this.pendingCallback = callback
        this.pendingExtras = extraBundle

        // One-key login is tried first; when it reports that it started, the result arrives later
        // through loginCallback.
        val oneKeyLoginStart = smsLoginHelper.startOneKeyLogin(
            context,
            extraBundle,
            OneKeyLoginConfig()
        )
        if (oneKeyLoginStart) {
            return
        }

        // 如果一键登录开启失败了，那么决定是弹窗式登录还是跳转到登录页
        if (AccountEvents.isLoginPageRequired()) {
            // The dialog needs a FragmentActivity for its fragment manager; any other context ends
            // the attempt with a failure.
            if (context is FragmentActivity) {
                JBUserCenterWechatDialog().apply {
                    setExtraBundle(pendingExtras)
                    setLoginCallback(JBUserLoginHelper.loginCallback)
                }.apply {
                    setCancelOutside(false)
                }.show(context.supportFragmentManager, "wechat_login")
            } else {
                finishLogin(false)
            }
        } else {
            startLoginActivity(context, extraBundle)
        }
    }

    fun loginWithWechatSilently(
        context: Context?,
        extraBundle: Bundle?,
        callback: LoginCallback?
    ) {
        this.pendingCallback = callback
        this.pendingExtras = extraBundle

        // A false return means WeChat login could not start, so the caller gets a failure at once
        // instead of waiting.
        val licence = wechatLoginHelper.startWechatLogin(extraBundle)
        if (licence) {
            return
        } else {
            finishLogin(false)
        }
    }

    fun loginWithAccount(
        account: String?,
        pass: String?,
        extraBundle: Bundle?,
        callback: LoginCallback?
    ) {
        this.pendingCallback = callback
        this.pendingExtras = extraBundle

        val licence = accountLoginHelper.loginIfValid(
            account,
            pass,
            extraBundle
        )
        if (licence) {
            return
        } else {
            finishLogin(false)
        }
    }

    /**
     * "wechat" returns whether WeChat login started, "sms" opens the login page and always counts
     * as handled, and any other type returns false.
     */
    private fun handleLoginType(type: String): Boolean {
        return when (type) {
            "wechat" -> {
                wechatLoginHelper.startWechatLogin(pendingExtras)
            }
            "sms" -> {
                startLoginActivity(AppConfig.appContext, pendingExtras)
                true
            }
            else -> {
                false
            }
        }
    }

    private fun startLoginActivity(
        context: Context?,
        extraBundle: Bundle?
    ) {
        // A null context falls back to the application context; extras are copied into the intent
        // only when present.
        val appContext = context ?: AppConfig.appContext

        ActivityUtils.startActivity(appContext,
            Intent(appContext, JBUserCenterLoginActivity::class.java).apply {
                if (extraBundle != null) {
                    putExtras(extraBundle)
                }
            })
    }

    fun finishLogin(
        licence: Boolean,
        message: String? = null
    ) {
        // A null message becomes 登录成功 on success or 用户取消 on failure. Clearing afterwards means a
        // second call before the next login reaches no callback.
        pendingCallback?.onResult(licence, message ?: if (licence) "登录成功" else "用户取消")
        pendingCallback = null
        pendingExtras = null
    }
}
