/*
 * Sets up the CSJ (TTAdSdk) advertising SDK and gives other ad code access to it. init registers a
 * TTAdConfig built around one shared custom controller, then starts the SDK and only logs the
 * start outcome. getAdManager returns the SDK's manager as nullable, so callers such as the reward
 * video loader must check it before requesting ads. init needs a non-null context and should run
 * before any ad is requested.
 */
package app.ads2

import android.content.Context
import app.AppConfig
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTLocation
import com.dordenia.common.utils.AppInfoHelper
import logging.Logger
import app.privacy.PrivacyPermissions

object CsjAdSdk {

    /**
     * Device identifiers handed to the SDK are gated by PrivacyPermissions.isAgreed(), so until
     * consent is given the SDK is told it may not use Android ID, location or phone state.
     */
    private val customController = object : TTCustomController() {

        // No location object is ever supplied, so the SDK gets no position from the app even when
        // isCanUseLocation allows it.
        override fun getTTLocation(): TTLocation? {
            return null
        }

        override fun alist(): Boolean {
            return false
        }

        // The identifier getters delegate to AppInfoHelper using the application-wide context from
        // AppConfig. Whether the SDK may use the values is decided separately by the isCanUse
        // flags below.
        override fun getAndroidId(): String? {
            return AppInfoHelper.getAndroidId(AppConfig.appContext)
        }

        override fun getDevImei(): String? {
            return AppInfoHelper.getImei(AppConfig.appContext)
        }

        override fun getDevOaid(): String? {
            return AppInfoHelper.getOaid()
        }

        override fun isCanUseAndroidId(): Boolean {
            return PrivacyPermissions.isAgreed()
        }

        override fun isCanUseLocation(): Boolean {
            return PrivacyPermissions.isAgreed()
        }

        override fun isCanUsePhoneState(): Boolean {
            return PrivacyPermissions.isAgreed()
        }

        // Each call returns a new mutable copy built from one fixed entry.
        override fun userPrivacyConfig(): MutableMap<String, *> {
            return mapOf("mcod" to "0").toMutableMap()
        }

    }

    fun init(context: Context?) {
        // Any exception thrown by init or start is caught and discarded, so a failed setup never
        // reaches the caller. A null context skips setup entirely.
        runCatching {
            context ?: return@runCatching
            // The config is registered by init before start is called, and the start outcome is
            // reported through SdkStartCallback.
            TTAdSdk.init(context, buildConfig())
            TTAdSdk.start(SdkStartCallback())
        }
    }

    fun getAdManager(): TTAdManager? {
        return TTAdSdk.getAdManager()
    }

    /**
     * A new config is built on each init call. SDK debug mode follows AppConfig.debugMode, and
     * multi-process support is turned off.
     */
    private fun buildConfig(): TTAdConfig {
        return TTAdConfig.Builder()
            .appId("YOUR_CSJ_APP_ID")
            .allowShowNotify(true)
            .customController(customController)
            .directDownloadNetworkType(4, 3)
            .supportMultiProcess(false)
            .debug(AppConfig.debugMode)
            .build()
    }

    /**
     * Only logs the outcome and records no state, so other code cannot query whether start
     * succeeded.
     */
    private class SdkStartCallback : TTAdSdk.Callback {

        override fun fail(code: Int, msg: String?) {
            Logger.e("CSJ", "start error: $code, $msg")
        }

        override fun success() {
            Logger.e("CSJ", "start success")
        }

    }

}
