/*
 * Loads a Baidu express interstitial ad for an activity and shows it as soon as the SDK reports
 * its cache is ready. loadInterstitialAd checks its arguments and the dislike state, then wires a
 * load listener that forwards results to the AdvertiseListener under slotId. It also adds a
 * download-window listener that only logs, and then starts the load. Everything after load()
 * happens in SDK callbacks, so the method returns before success or failure is known.
 */
package ads.baidu

import android.app.Activity
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.zalnevan.recording.advertise.provider.AdResponseType
import app.ads.AdDislikeManager
import app.ads.AdvertiseListener
import logging.Logger

class BaiduInterstitialGenerator(private val slotId: String? = null) {


    /**
     * Uses error code 0 for bad input and SDK failures, and 1 when AdDislikeManager blocks key;
     * this file never calls markDisliked itself.
     */
    fun loadInterstitialAd(activity: Activity?, key : String?, adId: String?, listener: AdvertiseListener? = null) {
        if (activity == null || adId.isNullOrEmpty()) {
            listener?.onError(slotId, 0, "Illegal Argument!")
            return
        }

        if (!AdDislikeManager.isAllowedToShow(key)) {
            listener?.onError(slotId, 1, "The user has clicked dislike in current day!")
            return
        }

        try {
            // Captured by the load listener so that onAdCacheSuccess can show this same instance
            // with the same activity.
            val interstitialAd = ExpressInterstitialAd(activity, adId)
            interstitialAd.setLoadListener(object : ExpressInterstitialListener {

                override fun onADExposed() {
                    Logger.e("BaiduInteractionAdGenerator", "onADExposed")
                }

                override fun onADExposureFailed() {}

                override fun onADLoaded() {
                    Logger.e("BaiduInteractionAdGenerator", "onADLoaded")
                }

                override fun onAdCacheFailed() {
                    Logger.e("BaiduInteractionAdGenerator", "onAdCacheFailed")
                }

                // Showing waits for the cache callback rather than onADLoaded. onResponse and
                // onExpose are reported just before show is called, always with the image type.
                override fun onAdCacheSuccess() {
                    Logger.e("BaiduInteractionAdGenerator", "onAdReady")
                   listener?.onResponse(slotId, AdResponseType.AD_TYPE_IMAGE)
                    listener?.onExpose(slotId)
                    interstitialAd.show(activity)
                }

                override fun onAdClick() {
                    Logger.e("BaiduInteractionAdGenerator", "onAdClick")
                    // As in the feed generator, a click is what triggers onShow.
                    listener?.onShow(slotId)
                }

                override fun onAdClose() {
                    Logger.e("BaiduInteractionAdGenerator", "onAdClose")
                    listener?.onCloseAdvertise(slotId)
                }

                override fun onAdFailed(i: Int, s: String?) {
                    Logger.e("BaiduInteractionAdGenerator", "onAdFailed Error: $i, $s")
                    // Forwards the SDK message unchanged, so the listener may receive null here.
                    listener?.onError(slotId, 0, s)
                }

                // Closing is reported when the landing page closes, and also from onAdClose.
                override fun onLpClosed() {
                    Logger.e("BaiduInteractionAdGenerator", "onLpClosed")
                    listener?.onCloseAdvertise(slotId)
                }

                override fun onNoAd(i: Int, s: String?) {
                    Logger.e("BaiduInteractionAdGenerator", "onNoAd Error: $i, $s")
                    // Unlike onAdFailed, the message is prefixed and a null message appears as the
                    // text "null".
                    listener?.onError(slotId, 0, "no ad $s")
                }

                @Deprecated("Deprecated in Java")
                override fun onVideoDownloadFailed() {}

                @Deprecated("Deprecated in Java")
                override fun onVideoDownloadSuccess() {}

            })

            interstitialAd.setDownloadListener(object : ExpressInterstitialAd.InterAdDownloadWindowListener {
                override fun adDownloadWindowClose() {
                    Logger.e("BaiduInteractionAdGenerator", "adDownloadWindowClose")
                }

                override fun adDownloadWindowShow() {
                    Logger.e("BaiduInteractionAdGenerator", "adDownloadWindowShow")
                }

                override fun onADPermissionClose() {
                    Logger.e("BaiduInteractionAdGenerator", "onADPermissionClose")
                }

                override fun onADPermissionShow() {
                    Logger.e("BaiduInteractionAdGenerator", "onADPermissionShow")
                }

                override fun onADPrivacyClick() {
                    Logger.e("BaiduInteractionAdGenerator", "onADPrivacyClick")
                }

                override fun onADPrivacyClose() {
                    Logger.e("BaiduInteractionAdGenerator", "onADPrivacyClose")
                }

            })

            // Both listeners are attached before load() so they are in place when the request
            // starts.
            interstitialAd.setDialogFrame(false)
            interstitialAd.load()
        } catch (e: Throwable) {
            listener?.onError(slotId, 0, "Cause Exception: ${e.message}")
        }

    }


}
