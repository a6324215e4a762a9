/*
 * Logs in with WeChat. startWechatLogin sends an auth request through WeChatHelper and registers a
 * callback; when a code arrives, the callback exchanges it for an AccountToken and then loads the
 * AccountProfile. Success fires AccountEvents and reports code 0, and a failure at either network
 * step reports code 1 with AccountStore's message. The callback unregisters itself on the first
 * code, and release removes it if no code arrives.
 */
package com.zalnevan.uc.login

import android.os.Bundle
import app.usercenter2.AccountStore
import app.usercenter2.WeChatHelper
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import account.AccountEvents
import api.AccountApi
import callback.ApiCallback

/**
 * 微信登录辅助类
 */
class WechatLoginHelper {
    private var listener: LoginResultListener? = null
    private var loginExtras: Bundle? = null
    /**
     * Kept as one fixed instance so the same object can be both added and removed. It reads
     * loginExtras as set by the most recent startWechatLogin.
     */
    private val wechatAuthCallback = object : WeChatHelper.WeChatListener {
        override fun onLoginCode(resultCode: String?) {
            exchangeWechatCode(resultCode, loginExtras)
            // Removed after the first code, so a later code cannot start a second exchange.
            unregisterWechatCallback()
        }
    }

    /**
     * Removes the callback when a sent request never delivered a code.
     */
    fun release() {
        unregisterWechatCallback()
    }

    private fun fetchProfile(token: AccountToken, extras: Bundle?) {
        AccountApi.getProfile(token, object : ApiCallback<AccountProfile> {
            override fun onError(exception: BaseHttpException, type: HttpExceptionType) {
                val msg = AccountStore.errorMessage(exception, type)
                listener?.onResult(1, msg)
            }

            override fun onSuccess(profile: AccountProfile) {
                AccountEvents.onLoginSuccess(profile, token, extras)
                listener?.onResult(0)
            }
        })
    }

    private fun exchangeWechatCode(code: String?, extras: Bundle?) {
        AccountApi.exchangeWechatCode(code, object : ApiCallback<AccountToken> {
            override fun onError(exception: BaseHttpException, type: HttpExceptionType) {
                val msg = AccountStore.errorMessage(exception, type)
                listener?.onResult(1, msg)
            }

            override fun onSuccess(token: AccountToken) {
                fetchProfile(token, extras)
            }
        })
    }

    fun setListener(listener: LoginResultListener?) {
        this.listener = listener
    }

    /**
     * The callback is added only when the request was sent, so a false return adds no listener.
     * The same fixed state string is passed on every request.
     */
    fun startWechatLogin(extras: Bundle?): Boolean {
        loginExtras = extras
        val sent = WeChatHelper.sendAuthRequest("jb_state_wechat_login")
        if (sent) {
            WeChatHelper.addListener(wechatAuthCallback)
        }
        return sent
    }

    private fun unregisterWechatCallback() {
        WeChatHelper.removeListener(wechatAuthCallback)
    }
}
