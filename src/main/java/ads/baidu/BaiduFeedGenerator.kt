/*
 * Loads one native feed ad from the Baidu SDK into a caller's container and reports its lifecycle
 * to an AdvertiseListener, tagging every callback with slotId. loadFeedAd validates its arguments
 * and the dislike state, starts an asynchronous SDK request and returns; the result arrives later
 * in the FeedAdListener. On load, the first response is checked and rendered into a
 * BaiAdFeedNativeView that replaces the container's children. It is then registered for
 * interaction before onResponse and onExpose fire. Closing the view clears and hides the container
 * and marks the key as disliked.
 */
package ads.baidu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads.AdDislikeManager
import app.ads.AdvertiseListener
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.XAdNativeResponse
import com.zalnevan.recording.advertise.provider.AdResponseType
import com.zalnevan.recording.advertise.provider.bai.view.BaiAdFeedNativeView
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ScreenUtils
import logging.Logger

class BaiduFeedGenerator(private val slotId: String? = null) {
 
    /**
     * Style type 37 maps to the video type; every other style is reported as an image ad.
     */
    private fun resolveAdType(response: XAdNativeResponse) : AdResponseType {
        return if (response.styleType == 37) {
            AdResponseType.AD_TYPE_VIDEO_NO_CB
        } else {
            AdResponseType.AD_TYPE_IMAGE
        }
    }

    /**
     * Error codes are 0 for bad input or load failures, 1 for a dislike block and 3 for a render
     * failure. No success callback happens until the SDK answers asynchronously.
     */
    fun loadFeedAd(context: Context?, key: String?, adId: String?, parentView: ViewGroup?, margin: Float = 0f, listener: AdvertiseListener? = null) {
        if (context == null || adId.isNullOrEmpty() || parentView == null) {
            listener?.onError(slotId, 0, "Illegal Argument!")
            return
        }

        if (!AdDislikeManager.isAllowedToShow(key)) {
            listener?.onError(slotId, 1, "The user has clicked dislike in current day!")
            return
        }

        try {
            // context
            // adId: String 广告位ID
            val nativeAdManager = BaiduNativeManager(context, adId)
            // Width left for the ad after removing the margin on both sides, divided by density.
            // For example, a screen width of 1080 with margin 30 and density 3.0 gives (1080 - 60)
            // / 3 = 340.
            val dpWidth = (AppInfoHelper.screenWidth() - margin * 2) / ScreenUtils.density()
            nativeAdManager.loadFeedAd(RequestParameters.Builder().build(), object : BaiduNativeManager.FeedAdListener {

                override fun onLpClosed() {

                }

                override fun onNativeFail(i: Int, s: String?) {
                    Logger.e("BaiduProviderManager", "onLoadFail: $i, $s")
                    listener?.onError(slotId, 0, "failed")
                }

                override fun onNativeLoad(arrayList: List<NativeResponse>?) {
                    val response = arrayList?.firstOrNull()
                    // Only the first response is used, and it must be an XAdNativeResponse because
                    // showAd and resolveAdType take that type.
                    if (response == null || response !is XAdNativeResponse ) {
                        Logger.e("BaiduModelRenderGenerator", "loadAdvertise Error: No advertise")
                        listener?.onError(slotId, 0, "No advertise return!")
                        return
                    }

                    // 检测数据合法性
                    val title = response.title
                    // A response without a title is reported exactly like an empty result.
                    if (title.isNullOrEmpty()) {
                        Logger.e("BaiduModelRenderGenerator", "loadAdvertise Error: No advertise")
                        listener?.onError(slotId, 0, "No advertise return!")
                        return
                    }

                    try {
                        val adFeedView = BaiAdFeedNativeView(context)
                        adFeedView.advertiseNameKey = key
                        adFeedView.advertiseListener = listener
                        adFeedView.adProvider = slotId
                        adFeedView.showAd(response, dpWidth)
                        // Closing records a dislike for key, which loadFeedAd checks through
                        // AdDislikeManager.isAllowedToShow before any later request for that key.
                        adFeedView.onFeedCloseListener = object : BaiAdFeedNativeView.OnFeedCloseListener {
                            override fun onClose() {
                                try {
                                    // 关闭信息流
                                    parentView.removeAllViews()
                                    parentView.visibility = View.GONE
                                    AdDislikeManager.markDisliked(key)
                                    listener?.onCloseAdvertise(slotId)
                                } catch (_: Throwable) {
                                }
                            }
                        }

                        val adType = resolveAdType(response)
                        try {
                            // The container is made visible and cleared before the new view is
                            // added, so it holds only this ad view. Failures here are swallowed so
                            // that registration and the callbacks below still run.
                            parentView.visibility = View.VISIBLE
                            parentView.removeAllViews()
                            parentView.addView(adFeedView)
                        } catch (_: Throwable) {
                        }

                        // The container itself is passed as the only click view, with an empty
                        // second list.
                        response.registerViewForInteraction(parentView, arrayListOf<View>(parentView), ArrayList(), object : NativeResponse.AdInteractionListener {
                            override fun onADExposed() {
                                Logger.e("BaiduModelRenderGenerator", "onADExposed")
                            }

                            override fun onADExposureFailed(p0: Int) {
                                Logger.e("BaiduModelRenderGenerator", "onADExposureFailed:$p0")
                            }

                            override fun onADStatusChanged() {
                                Logger.e("BaiduModelRenderGenerator", "onADStatusChanged")
                            }

                            // A click, not exposure, is what triggers onShow; the SDK's exposure
                            // events are only logged.
                            override fun onAdClick() {
                                listener?.onShow(slotId)
                                Logger.e("BaiduModelRenderGenerator", "onAdClick")
                            }

                            override fun onAdUnionClick() {
                                Logger.e("BaiduModelRenderGenerator", "onAdUnionClick")
                            }

                        })

                        // onResponse and onExpose are sent right after registration, without
                        // waiting for the SDK's onADExposed.
                        listener?.onResponse(slotId, adType)
                        listener?.onExpose(slotId)



                    } catch (e: Exception) {
                        listener?.onError(slotId, 3, "Advertise render error!")
                    }

                }

                override fun onNoAd(i: Int, s: String?) {
                    Logger.e("BaiduProviderManager", "loadAdvertise onNoAd: $i, $s")
                    listener?.onError(slotId, 0, "onNoAd")
                }

                override fun onVideoDownloadFailed() {

                }

                override fun onVideoDownloadSuccess() {

                }

            })

        } catch (e: Throwable) {
            // Covers failures while creating the manager or starting the request; failures inside
            // the load callback are handled there with code 3.
            listener?.onError(slotId, 0, "Cause Exception: ${e.message}")
        }

    }
}
