package app.protocol

import app.AppConfig
import app.net.ApiConfig
import com.dordenia.common.utils.AppInfoHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.module.webview.WebViewActivity

/**
 * The agreement pages (user agreement, privacy policy, member service agreement) and the app facts
 * the account SDK shows beside them. The pages are served under the API base URL setting and open
 * in the app's WebViewActivity.
 */
object AgreementManager {

    /**
     * trimEnd keeps exactly one slash before the path, so a base URL with or without a trailing
     * "/" gives the same page URL.
     */
    private fun pageUrl(name: String): String = ApiConfig.baseUrl.trimEnd('/') + "/recording/xieyi/" + name

    private fun getUserAgreementUrl(): String = pageUrl("user.html")

    private fun getPrivacyPolicyUrl(): String = pageUrl("privacy.html")

    fun getMemberServiceUrl(): String = pageUrl("vip.html")

    fun getAppName(): String? = AppInfoHelper.getAppName(AppConfig.appContext)

    fun getAppVersion(): String? = AppInfoHelper.getVersionName(AppConfig.appContext)

    fun openUserAgreement() {
        val context = AppConfig.appContext
        WebViewActivity.start(context, getUserAgreementUrl(), context.getString(R.string.aboutus_user_protocol_string))
    }

    fun openPrivacyPolicy() {
        val context = AppConfig.appContext
        WebViewActivity.start(context, getPrivacyPolicyUrl(), context.getString(R.string.aboutus_secret_privacy_string))
    }

    private fun openMemberService() {
        // Unlike the other two pages, this title is a fixed string rather than a string resource.
        WebViewActivity.start(AppConfig.appContext, getMemberServiceUrl(), "会员服务协议")
    }

    /**
     * The show and open names lead to the same page.
     */
    fun showUserAgreement() = openUserAgreement()

    fun showPrivacyPolicy() = openPrivacyPolicy()

    /** ProtocolLinkSpan kinds: 0 user agreement, 1 privacy policy, 2 member service agreement. */
    fun openFirstLink() = openUserAgreement()

    fun openSecondLink() = openPrivacyPolicy()

    fun openThirdLink() = openMemberService()
}
