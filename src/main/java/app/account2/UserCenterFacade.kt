/*
 * Gives the app one object for account work, and it only forwards calls to the account store, the
 * account event hub, the WeChat and phone-auth helpers and the login helper. The profile,
 * bind-phone and revoke screens open only while the store reports a logged-in session; when logged
 * out these calls do nothing and tell the caller nothing. The three login entry points start a
 * login only when logged out, and otherwise call back at once with true. The login-type, phone and
 * verified checks read the stored profile on every call, so each returns false while no profile is
 * stored.
 */
package app.account2

import android.content.Context
import android.os.Bundle
import app.usercenter2.AccountStore
import app.usercenter2.PhoneAuth
import app.usercenter2.WeChatHelper
import com.zalnevan.uc.login.JBUserLoginHelper
import com.zalnevan.uc.phone.JBUserCenterBindPhoneActivity
import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import com.zalnevan.uc.revoke.JBUserCenterRevokeActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ActivityUtils
import account.AccountEvents
import account.AccountListener
import account.AppInfoProvider
import account.LoginCallback
import account.LoginListener
import account.ProfileFetchCallback

/**
 * 用户中心门面
 */
object UserCenterFacade {

    fun openProfile(activity: Context?, showTitle: Boolean = false, backable: Boolean = false) {
        if (isLoggedIn()) {
            JBUserCenterProfileActivity.launch(activity, showTitle, backable)
        }
    }

    fun requireLogin(activity: Context?, bundle: Bundle? = null, callback: LoginCallback? = null) {
        if (!isLoggedIn()) {
            JBUserLoginHelper.loginWithWechat(activity, bundle, callback)
        } else {
            // The callback gets true with a fixed already-logged-in message and no WeChat flow
            // starts; with a null callback nothing happens at all.
            callback?.onResult(true, "当前已登录")
        }
    }

    /**
     * Same gate as requireLogin, but it starts the silent WeChat login variant.
     */
    fun requireLoginWith(activity: Context?, bundle: Bundle? = null, callback: LoginCallback? = null) {
        if (!isLoggedIn()) {
            JBUserLoginHelper.loginWithWechatSilently(activity, bundle, callback)
        } else {
            callback?.onResult(true, "当前已登录")
        }
    }

    /**
     * addAccountListener and addAccountCallback forward to two different AccountEvents methods, as
     * do addTokenListener and addTokenCallback, so a listener added through one is not registered
     * through the other.
     */
    fun addAccountListener(accountListener: AccountListener?) = AccountEvents.addAccountListener(accountListener)

    fun addTokenListener(loginListener: LoginListener?) = AccountEvents.addTokenListener(loginListener)

    fun reportHttpError(e: BaseHttpException, type: HttpExceptionType) {
        AccountEvents.reportHttpError(e, type)
    }

    /**
     * Reads from AccountStore on every call and keeps no copy here, so it follows the store's
     * current state.
     */
    fun getToken(): String? = AccountStore.getToken()

    fun getProfile(): AccountProfile? = AccountStore.getProfile()

    /**
     * 保存微信、一键登录数据
     */
    fun saveSession(wxAppId: String?, ipfStr: String? = null) {
        // Both values go to the helpers exactly as given, including null; ipfStr is null when only
        // the WeChat id is passed.
        WeChatHelper.setAppId(wxAppId)
        PhoneAuth.setAuthSdkInfo(ipfStr)
    }

    /**
     * The safe call yields null when no profile is stored, and null never equals the string, so
     * all four login-type checks return false in that case.
     */
    fun isOneKeyLogin(): Boolean = getProfile()?.loginType == "onekey"

    fun isPasswordLogin(): Boolean = getProfile()?.loginType == "passwd"

    fun isSmsLogin(): Boolean = getProfile()?.loginType == "sms"

    fun isWechatLogin(): Boolean = getProfile()?.loginType == "wechat"

    /**
     * Both a missing profile and a null or empty phone give false, because isNullOrEmpty is true
     * on null.
     */
    fun hasPhoneNumber(): Boolean = !getProfile()?.userPhone.isNullOrEmpty()

    fun isLoggedIn(): Boolean = AccountStore.isLoggedIn()

    /**
     * True only when userWeChatBound is exactly 1; any other value or no profile gives false.
     */
    fun isVerified(): Boolean = getProfile()?.userWeChatBound == 1

    fun handleWechatResp(baseResp: BaseResp?) = WeChatHelper.handleResponse(baseResp)

    fun setSessionListener(listener: ProfileFetchCallback?) = AccountStore.setSessionListener(listener)

    fun addAuthListener(provider: AppInfoProvider?) = AccountEvents.addAuthListener(provider)

    fun addAccountCallback(listener: AccountListener?) = AccountEvents.addAccountCallback(listener)

    fun addTokenCallback(listener: LoginListener?) = AccountEvents.addTokenCallback(listener)

    fun removeTokenCallback(listener: LoginListener?) = AccountEvents.removeTokenCallback(listener)

    fun openBindPhone(activity: Context?) {
        if (isLoggedIn()) {
            ActivityUtils.startActivity(activity, JBUserCenterBindPhoneActivity::class.java)
        }
    }

    fun setRememberMe(rememberMe: Boolean = true) = AccountStore.setRememberMe(rememberMe)

    fun openRevoke(activity: Context?) {
        if (isLoggedIn()) {
            ActivityUtils.startActivity(activity, JBUserCenterRevokeActivity::class.java)
        }
    }

    /**
     * Account and password login uses the same already-logged-in shortcut, so the credentials are
     * never checked while a session exists.
     */
    fun loginWithCredentials(account: String?, password: String?, bundle: Bundle? = null, loginListener: LoginCallback? = null) {
        if (!isLoggedIn()) {
            JBUserLoginHelper.loginWithAccount(account, password, bundle, loginListener)
        } else {
            loginListener?.onResult(true, "当前已登录")
        }
    }

    fun setPrivacyAccepted(accepted: Boolean = true) = AccountStore.setPrivacyAccepted(accepted)

    fun setAgreed(agreed: Boolean = true) = AccountStore.setAgreed(agreed)

}
