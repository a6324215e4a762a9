/*
 * Drives a one-tap phone-number login through the PhoneAuth SDK. startOneKeyLogin initialises the
 * SDK, registers a token listener, attaches the caller's auth page UI and requests a login token.
 * A token from the SDK is exchanged through AccountApi for an AccountToken, which then loads the
 * AccountProfile; on success the page closes, AccountEvents fires and the listener gets code 0.
 * Cancels report code 2, SDK failures code 3 and profile failures code 1. The extras, the UI
 * config and the terms flag are kept in fields that later callbacks read, so a new start
 * overwrites the values of the previous one.
 */
package com.zalnevan.uc.login

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.usercenter2.PhoneAuth
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import account.AccountEvents
import authpage.AuthHelperCallback
import authpage.AuthPageListener
import api.AccountApi
import callback.ApiCallback

/**
 * 一键登录辅助类，负责 SDK 初始化、UI 回调和 token 换取
 */
class OneKeyLoginHelper {
    /**
     * Progress dialog owned by this class, separate from the SDK's own loading that
     * hideLoginLoading hides; null when none is showing.
     */
    private var loadingToast: RecordLoadingDialog? = null
    private var listener: LoginResultListener? = null
    private var loginExtras: Bundle? = null
    private var uiConfig: AuthHelperCallback? = null
    /**
     * Changed only by onTermsChanged. It starts false, so the wechat option is refused until the
     * page reports the box ticked.
     */
    private var termsAccepted = false // 用户是否在UI上勾选了服务条款

    /**
     * dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
     * Nulling the field means a second call does nothing.
     */
    private fun dismissLoading() {
        loadingToast?.dismissAllowingStateLoss()
        loadingToast = null
    }

    /**
     * Tears down in this order: this class's dialog, the SDK loading, the token listener, then the
     * auth page.
     */
    fun resetAuthSession() {
        dismissLoading()
        PhoneAuth.hideLoginLoading()
        PhoneAuth.clearAuthListener()
        PhoneAuth.quitLoginPage()
    }

    /**
     * Does nothing unless uiConfig is set, so it must run after startOneKeyLogin has assigned it.
     * Clicks, cancel and the terms checkbox arrive here, not in the token listener.
     */
    private fun bindUiListener() {
        uiConfig?.setPageListener(object : AuthPageListener {
            override fun onLogin(loginType: String) {
                // Only the wechat option needs the terms box; every other login type goes through
                // without it.
                if ("wechat" == loginType && !termsAccepted) {
                    ToastUtils.showToast("请同意服务条款")
                    return
                }
                dismissLoading()
                PhoneAuth.hideLoginLoading()
                PhoneAuth.clearAuthListener()
                // The page closes only when the listener returns true. Otherwise it stays open
                // with its token listener already cleared.
                if (listener?.onLoginType(loginType) == true) {
                    PhoneAuth.quitLoginPage()
                }
            }

            override fun onCancel() {
                dismissLoading()
                PhoneAuth.hideLoginLoading()
                PhoneAuth.clearAuthListener()
                PhoneAuth.quitLoginPage()
                listener?.onResult(2, "用户取消一键登录")
            }

            override fun onTermsChanged(isChecked: Boolean) {
                termsAccepted = isChecked
            }
        })
    }

    /**
     * On failure only the SDK loading is hidden and the page stays open. On success the page is
     * closed before the login event fires.
     */
    private fun fetchProfile(token: AccountToken) {
        AccountApi.getProfile(token, object : ApiCallback<AccountProfile> {
            override fun onError(exception: BaseHttpException, type: HttpExceptionType) {
                PhoneAuth.hideLoginLoading()
                listener?.onResult(1, "登录失败，请稍后重试")
            }

            override fun onSuccess(profile: AccountProfile) {
                PhoneAuth.quitLoginPage()
                AccountEvents.onLoginSuccess(profile, token, loginExtras)
                listener?.onResult(0, "登录成功")
            }
        })
    }

    /**
     * token is the SDK's login token and may be null if the SDK result had none. On error a toast
     * is shown and the listener gets no result.
     */
    private fun exchangeToken(token: String?) {
        AccountApi.exchangeToken(token, object : ApiCallback<AccountToken> {
            override fun onError(exception: BaseHttpException, type: HttpExceptionType) {
                PhoneAuth.hideLoginLoading()
                ToastUtils.showToast("一键登录失败，请使用其它方式登录")
            }

            override fun onSuccess(token: AccountToken) {
                fetchProfile(token)
            }
        })
    }

    fun setListener(listener: LoginResultListener?) {
        this.listener = listener
    }

    /**
     * Replaces any dialog already showing. For a context that is not a FragmentActivity, such as
     * an application context, no dialog is shown.
     */
    fun showLoading(context: Context?) {
        dismissLoading()
        if (context is FragmentActivity) {
            loadingToast = ToastUtils.showLoadingDialog(context, "请稍后...")
        }
    }

    /**
     * Returns false if the context is null, the SDK info is empty or the environment check fails.
     * The extras are stored before any of these checks. True means only that the token request was
     * sent.
     */
    fun startOneKeyLogin(
        context: Context?,
        extras: Bundle?,
        authUiConfig: AuthHelperCallback
    ): Boolean {
        loginExtras = extras
        val sdkInfo = PhoneAuth.getAuthSdkInfo()
        if (context == null || sdkInfo.isNullOrEmpty()) {
            return false
        }

        PhoneAuth.init(context, sdkInfo)
        PhoneAuth.setAuthListener(object : TokenResultListener {
            override fun onTokenFailed(data: String?) {
                dismissLoading()
                PhoneAuth.hideLoginLoading()
                PhoneAuth.clearAuthListener()

                // Empty or unparseable data gives null, which falls to the else branch and reports
                // code 3.
                val tokenRet = try { if (data.isNullOrEmpty()) null else TokenRet.fromJson(data) } catch (e: Throwable) { null }
                // 700000 为用户取消，其余按登录失败处理
                if (tokenRet?.code == "700000") {
                    listener?.onResult(2, "用户取消一键登录")
                } else {
                    listener?.onResult(3, "登录失败，请稍后重试")
                }
            }

            override fun onTokenSuccess(data: String?) {
                dismissLoading()
                // Codes other than the two handled below change nothing here.
                val tokenRet = try { if (data.isNullOrEmpty()) null else TokenRet.fromJson(data) } catch (e: Throwable) { null }
                // 600000 为取得 token，600002 为失败，其余状态不处理
                if (tokenRet?.code == "600000") {
                    exchangeToken(tokenRet?.token)
                    // The token listener is cleared once the exchange has started. The page stays
                    // open until fetchProfile succeeds and closes it.
                    PhoneAuth.clearAuthListener()
                } else if (tokenRet?.code == "600002") {
                    resetAuthSession()
                    listener?.onResult(3, "登录失败，请稍后重试")
                }
            }
        })

        // Order matters here: uiConfig is assigned and passed to withHelper before bindUiListener
        // reads it, and all of this happens before the token request is made.
        if (PhoneAuth.isEnvAvailable()) {
            uiConfig = authUiConfig
            showLoading(context)
            PhoneAuth.withHelper(uiConfig)
            bindUiListener()
            PhoneAuth.requestLoginToken(context)
            return true
        }
        return false
    }
}
