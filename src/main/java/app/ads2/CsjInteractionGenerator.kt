/*
 * Loads one full-screen video ad for a resolved position id and shows it when the SDK reports it
 * cached. loadInteractionAd checks its arguments, the AdDislikeManager gate for the key and that
 * CsjAdSdk has an ad manager, reporting codes 0, 1 and 2 in that order. It then builds a square
 * AdSlot and starts the load. When the ad arrives, an InteractionListener is attached to forward
 * the ad's events to the caller's AdvertiseListener, and onResponse follows. The cached callback
 * then shows the ad on the same activity. No state is kept between calls, so each request builds
 * its own slot, callbacks and listener.
 */
package app.ads2

import android.app.Activity
import app.ads.AdDislikeManager
import app.ads.AdvertiseListener
import logging.Logger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.zalnevan.recording.advertise.provider.AdResponseType
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ScreenUtils

class CsjInteractionGenerator(val providerName: String? = null) {

    private val logTag = "CsjInteractionGenerator"

    /**
     * Returns AD_TYPE_VIDEO for any non-null ad, because this generator only loads full-screen
     * videos.
     */
    fun getAdResponseType(advertise: TTFullScreenVideoAd?): AdResponseType {
        if (advertise == null) return AdResponseType.AD_TYPE_UNKNOWN
        return AdResponseType.AD_TYPE_VIDEO
    }

    fun loadInteractionAd(
        activity: Activity?,
        key: String?,
        adPositionId: String?,
        listener: AdvertiseListener? = null
    ) {
        // 参数检查
        if (activity == null || adPositionId.isNullOrEmpty()) {
            // Only activity and adPositionId are checked; key may be null and is passed to
            // AdDislikeManager as it is.
            listener?.onError(providerName, 0, "Illegal Argument!")
            return
        }

        // 检查是否可以展示
        val canShow = AdDislikeManager.isAllowedToShow(key)
        if (!canShow) {
            listener?.onError(providerName, 1,
                "The user has clicked dislike in current day!"
            )
            return
        }

        // 检查 Sdk 是否完成 init
        val adManager = CsjAdSdk.getAdManager()
        if (adManager == null) {
            listener?.onError(providerName, 2,
                "get csj TTManager error! null")
            return
        }

        // 添加全屏视频广告代码位
        try {
            // Example: on a 1080 px wide screen at density 3.0, with dpToPx(20) giving 60 px, the
            // width is (1080 - 120) / 3 = 320, so the slot asks for a 320 by 320 express view.
            val padding = 20F
            val screenWidth = AppInfoHelper.getInstance().getScreenWidth()
            val density = ScreenUtils.getDensity()
            val width = (screenWidth - ScreenUtils.dpToPx(padding) * 2) / density
            val adSlot = AdSlot.Builder()
                .setCodeId(adPositionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, width)
                .setOrientation(2)
                .build()

            // When the SDK calls these methods after loadFullScreenVideoAd has returned,
            // exceptions thrown in them are outside the surrounding try.
            val adCallback = object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    Logger.e(logTag, "loadAdvertise[interaction] Error: $code, $message")
                    // SDK error codes pass through unchanged, next to this generator's own codes
                    // 0, 1 and 2.
                    listener?.onError(providerName, code, message)
                }

                override fun onFullScreenVideoAdLoad(advertise: TTFullScreenVideoAd?) {
                    if (advertise == null) {
                        Logger.e(logTag, "loadAdvertise[interaction] Error: No advertise")
                        listener?.onError(providerName, 0, "No advertise return!")
                        return
                    }

                    val type = getAdResponseType(advertise)
                    // The interaction listener is set before onResponse and before the show in the
                    // cached callback, so the first show and close events reach the caller.
                    setInteractionListener(advertise, listener)
                    listener?.onResponse(providerName, type)
                }

                // The deprecated overload is left empty; only the overload that receives the ad
                // starts the show.
                @Deprecated("Deprecated in Java")
                override fun onFullScreenVideoCached() {
                }

                override fun onFullScreenVideoCached(advertise: TTFullScreenVideoAd?) {
                    // Shows on the activity captured by loadInteractionAd; a null ad is ignored.
                    advertise?.showFullScreenVideoAd(activity)
                }
            }

            adManager.createAdNative(activity)
                .loadFullScreenVideoAd(adSlot, adCallback)
        } catch (e: Throwable) {
            // Catches exceptions from reading screen metrics, building the slot or starting the
            // load, and reports them with code 0 and the exception message.
            listener?.onError(providerName, 0, "Cause Exception: ${e.message}")
        }
    }

    /**
     * Does nothing for a null ad; otherwise it installs a new InteractionListener bound to the
     * given AdvertiseListener.
     */
    fun setInteractionListener(advertise: TTFullScreenVideoAd?, listener: AdvertiseListener?) {
        if (advertise == null) return

        advertise.setFullScreenVideoAdInteractionListener(
            InteractionListener(listener, this)
        )
    }

    /**
     * Keeps the generator only to tag each forwarded event with its providerName.
     */
    private class InteractionListener(
        private val listener: AdvertiseListener?,
        private val generator: CsjInteractionGenerator
    ) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        // As in the other generators, a click is reported as onShow.
        override fun onAdVideoBarClick() {
            listener?.onShow(generator.providerName)
        }

        override fun onAdClose() {
            listener?.onCloseAdvertise(generator.providerName)
        }

        override fun onAdShow() {
            listener?.onExpose(generator.providerName)
        }

        override fun onVideoComplete() {
            listener?.onClick(generator.providerName)
        }

        /**
         * Skips are not reported to the AdvertiseListener.
         */
        override fun onSkippedVideo() { }

    }
}
