/*
 * Logs in with an account and password in two asynchronous steps: the credentials are traded for
 * an AccountToken, and that token is then used to load the AccountProfile. AccountEvents is told
 * of the login, and the listener gets code 0, only after both steps succeed. A failure at either
 * step reports code 1 with a message built by AccountStore.
 */
package com.zalnevan.uc.login

import android.os.Bundle
import app.usercenter2.AccountStore
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import account.AccountEvents
import api.AccountApi
import callback.ApiCallback

/**
 * 账号密码登录辅助类，负责请求和结果分发
 */
class CredentialLoginHelper {
    /**
     * Read only when a callback fires, so the listener set at that moment gets the result; while
     * null, results are dropped.
     */
    private var listener: LoginResultListener? = null

    /**
     * Second step; extras pass through unchanged to AccountEvents.onLoginSuccess.
     */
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

    private fun loginWithCredentials(account: String, password: String, extras: Bundle?) {
        AccountApi.loginByCredentials(account, password, object : ApiCallback<AccountToken> {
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
     * Returns false with no request when either value is null or empty. True means only that the
     * request was started; the outcome arrives later through the listener.
     */
    fun loginIfValid(account: String?, password: String?, extras: Bundle?): Boolean {
        if (account.isNullOrEmpty() || password.isNullOrEmpty()) {
            return false
        }
        loginWithCredentials(account, password, extras)
        return true
    }
}
