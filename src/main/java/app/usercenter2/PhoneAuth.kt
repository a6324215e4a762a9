/*
 * Wraps one shared PhoneNumberAuthHelper for one-tap phone login. init creates it once, and the
 * other calls forward to it but do nothing while it is null. Callers set a TokenResultListener
 * before requestLoginToken and clear it afterwards. The SDK info string stored here by
 * setAuthSdkInfo is separate from the one passed to the helper in init.
 */
package app.usercenter2

import android.content.Context
import app.AppConfig
import authpage.AuthHelperCallback
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener

object PhoneAuth {
    private var phoneAuthHelper: PhoneNumberAuthHelper? = null
    private var authSdkInfo: String? = null
    fun withHelper(callback: AuthHelperCallback?) {
        callback?.onHelper(phoneAuthHelper)
    }
    fun isEnvAvailable(): Boolean {
        return phoneAuthHelper?.checkEnvAvailable() ?: false
    }
    fun getAuthSdkInfo(): String? {
        return authSdkInfo
    }
    fun hideLoginLoading() {
        phoneAuthHelper?.hideLoginLoading()
    }
    /**
     * Runs only while no helper exists. If getInstance throws, the error is swallowed and every
     * later call stays a no-op.
     */
    fun init(context: Context, sdkInfo: String?) {
        if (phoneAuthHelper == null) {
            try {
                phoneAuthHelper = PhoneNumberAuthHelper.getInstance(context, null)
                phoneAuthHelper?.reporter?.setLoggerEnable(AppConfig.instance.isDebugMode())
                phoneAuthHelper?.setAuthSDKInfo(sdkInfo)
            } catch (ignore: Throwable) {
            }
        }
    }
    fun quitLoginPage() {
        phoneAuthHelper?.quitLoginPage()
    }
    fun clearAuthListener() {
        setAuthListener(null)
    }
    fun setAuthListener(listener: TokenResultListener?) {
        phoneAuthHelper?.setAuthListener(listener)
    }
    fun setAuthSdkInfo(info: String?) {
        authSdkInfo = info
    }
    fun requestLoginToken(context: Context) {
        phoneAuthHelper?.getLoginToken(context, 5000)
    }
}
