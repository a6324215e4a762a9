/*
 * Loads one express ad per request, puts its rendered view into the caller's container and
 * forwards the ad's events to an AdvertiseListener. loadExpressAd runs the same checks as the
 * interaction generator, with codes 0, 1 and 2, and requests an ad as wide as the screen minus the
 * padding. When the ad loads, it is stored in adCache under the position id, then gets
 * interaction, video and dislike listeners, and then render is called. On a successful render,
 * ExpressListener swaps the new view into the container and then destroys the ad that the new one
 * pushed out of the cache. destroyAds removes and destroys cached ads on request.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads.AdDislikeManager
import app.ads.AdvertiseListener
import logging.Logger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zalnevan.recording.advertise.provider.AdResponseType
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ScreenUtils

class CsjModelRenderGenerator(val providerName: String? = null) {

    private val logTag = "CsjModelRenderGenerator"

    /**
     * Maps each position id to its latest ad, one entry per id. An entry that gets replaced is not
     * destroyed here but handed to ExpressListener.
     */
    private val adCache: HashMap<String, TTNativeExpressAd?> = HashMap()

    fun loadExpressAd(
        context: Context?,
        key: String?,
        adPositionId: String?,
        container: ViewGroup?,
        paddingOffset: Float = 0F,
        listener: AdvertiseListener? = null
    ) {
        // 参数检查
        if (context == null || adPositionId.isNullOrEmpty() || container == null) {
            listener?.onError(providerName, 0, "Illegal Argument!")
            return
        }

        // 检查是否可以展示
        val canShow = AdDislikeManager.isAllowedToShow(key)
        if (!canShow) {
            listener?.onError(providerName, 1, "The user has clicked dislike in current day!")
            return
        }

        // 检查 Sdk 是否完成 init
        val adManager = CsjAdSdk.getAdManager()
        if (adManager == null) {
            listener?.onError(providerName, 2, "get csj TTManager error! null")
            return
        }

        // 添加信息流广告代码位
        try {
            // The padding is subtracted from the screen width as given, without the dpToPx
            // conversion the interaction generator applies.
            val padding = paddingOffset
            val screenWidth = AppInfoHelper.getInstance().getScreenWidth()
            val density = ScreenUtils.getDensity()
            // Example: a screen width of 1080, padding of 30 and density of 3.0 give (1080 - 60) /
            // 3 = 340.
            val width = (screenWidth - padding * 2) / density
            val adSlot = AdSlot.Builder()
                .setCodeId(adPositionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0F)
                .build()

            val adCallback = object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    Logger.e(logTag, "loadAdvertise Error: $code, $message")
                    listener?.onError(providerName, code, message)
                }

                override fun onNativeExpressAdLoad(advertiseList: MutableList<TTNativeExpressAd>?) {
                    // Only the first ad is used, which matches setAdCount(1). A null or empty list
                    // is reported as error code 0.
                    val advertise = advertiseList?.firstOrNull()
                    if (advertise == null) {
                        Logger.e(logTag, "loadAdvertise Error: No advertise")
                        listener?.onError(providerName, 0, "No advertise return!")
                        return
                    }

                    // The previous ad for this position comes out of the cache but stays alive;
                    // ExpressListener destroys it after the new view has replaced it in the
                    // container.
                    val oldAdvertise = adCache.remove(adPositionId)
                    adCache[adPositionId] = advertise

                    val type = getAdResponseType(advertise)
                    // Exceptions thrown while wiring listeners or rendering are discarded, and
                    // onResponse below is still sent.
                    try {
                        // The container is made visible again because DislikeListener hides it
                        // with GONE.
                        container.visibility = View.VISIBLE
                        setInteractionListener(container, advertise, oldAdvertise, listener)
                        // The video listener is attached only to ads whose imageMode marks them as
                        // video.
                        if (type == AdResponseType.AD_TYPE_VIDEO) {
                            setVideoListener(advertise, listener)
                        }
                        setDislikeCallback(context, key, container, advertise, listener)
                        // The result comes back through ExpressListener's onRenderSuccess or
                        // onRenderFail.
                        advertise.render()
                    } catch (e: Throwable) {
                    }
                    listener?.onResponse(providerName, type)
                }
            }

            adManager.createAdNative(context)
                .loadNativeExpressAd(adSlot, adCallback)
        } catch (e: Throwable) {
            listener?.onError(providerName, 0, "Cause Exception: ${e.message}")
        }
    }

    /**
     * Any imageMode other than 5 or 15, including unknown values, is treated as an image ad.
     */
    fun getAdResponseType(advertise: TTNativeExpressAd?): AdResponseType {
        if (advertise == null) return AdResponseType.AD_TYPE_UNKNOWN
        // 5、15 为视频类的展示模式
        if (advertise.imageMode == 5
            || advertise.imageMode == 15
        ) {
            return AdResponseType.AD_TYPE_VIDEO
        } else {
            return AdResponseType.AD_TYPE_IMAGE
        }
    }

    /**
     * Removes and destroys the cached ad for each non-empty id. Ids with no entry are passed over
     * by the null-safe call, and a destroy that throws does not stop the remaining ids.
     */
    fun destroyAds(vararg adPositionIds: String?) {
        if (adPositionIds.isEmpty()) return
        for(positionId in adPositionIds) {
            if (positionId.isNullOrEmpty()) continue
            val ad = adCache.remove(positionId)
            // 销毁广告
            runCatching {
                ad?.destroy()
            }
        }
    }

    /**
     * Does nothing for a null container or ad. The installed ExpressListener keeps oldAdvertise,
     * so the pushed-out ad is destroyed only after the new view is shown.
     */
    fun setInteractionListener(
        container: ViewGroup?,
        advertise: TTNativeExpressAd?,
        oldAdvertise: TTNativeExpressAd?,
        listener: AdvertiseListener?
    ) {
        if (container == null || advertise == null) return

        advertise.setExpressInteractionListener(
            ExpressListener(listener, this, container, oldAdvertise)
        )
    }

    fun setVideoListener(
        advertise: TTNativeExpressAd?,
        listener: AdvertiseListener?
    ) {
        if (advertise == null) return

        advertise.setVideoAdListener(
            VideoListener(listener, this)
        )
    }

    /**
     * A null ad is ignored, and exceptions from destroy are swallowed by runCatching.
     */
    fun destroyExpressAd(advertise: TTNativeExpressAd?) {
        if (advertise == null) return

        runCatching {
            advertise.destroy()
        }
    }

    private class ExpressListener(
        private val listener: AdvertiseListener?,
        private val generator: CsjModelRenderGenerator,
        private val container: ViewGroup,
        private val oldAdvertise: TTNativeExpressAd?
    ) : TTNativeExpressAd.ExpressAdInteractionListener {
        override fun onAdClicked(view: View?, type: Int) {
            listener?.onShow(generator.providerName)
        }

        override fun onAdShow(view: View?, type: Int) { }

        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            // A failed render reaches the caller as onSkip, not onError, and the container is left
            // as it was.
            Logger.e(generator.logTag, "onRenderFail: code=$code, msg=$msg")
            listener?.onSkip(generator.providerName)
        }

        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            Logger.e(generator.logTag, "onRenderSuccess: width=$width, height=$height")
            if (view != null) {
                runCatching {
                    // removeAllViews comes first so the container holds only this ad's view;
                    // errors from either call are discarded.
                    container.removeAllViews()
                    container.addView(view)
                }
            }

            // 销毁上一条广告数据
            view?.post {
                generator.destroyExpressAd(oldAdvertise)
            }

            // Sent whether or not a view was added to the container.
            listener?.onExpose(generator.providerName)
        }
    }

    private class VideoListener(
        private val listener: AdvertiseListener?,
        private val generator: CsjModelRenderGenerator
    ) : TTNativeExpressAd.ExpressVideoAdListener {
        override fun onVideoLoad() { }

        /**
         * The SDK error code reaches the caller as the onError code; the extra code appears only
         * in the message.
         */
        override fun onVideoError(errorCode: Int, extraCode: Int) {
            listener?.onError(generator.providerName, errorCode, "Video error, extra: $extraCode")
        }

        override fun onVideoAdStartPlay() {
        }

        override fun onVideoAdPaused() {
        }

        override fun onVideoAdContinuePlay() { }

        override fun onVideoAdComplete() {
            listener?.onClick(generator.providerName)
        }

        override fun onClickRetry() {
        }

        override fun onProgressUpdate(position: Long, duration: Long) {
        }
    }

    fun setDislikeCallback(
        activity: Context?,
        key: String?,
        container: ViewGroup?,
        advertise: TTNativeExpressAd?,
        listener: AdvertiseListener?
    ) {
        // The SDK dislike callback is attached only when the context is an Activity, so other
        // contexts get no dislike handling.
        if (activity == null || key.isNullOrEmpty() || container == null || advertise == null) return

        if (activity is Activity) {
            advertise.setDislikeCallback(
                activity,
                DislikeListener(container, key, listener, this)
            )
        }
    }

    /**
     * Keeps the original key, not the position id, because loadExpressAd checks AdDislikeManager
     * with that key.
     */
    private class DislikeListener(
        private val container: ViewGroup,
        private val key: String,
        private val listener: AdvertiseListener?,
        private val generator: CsjModelRenderGenerator
    ) : TTAdDislike.DislikeInteractionCallback {
        override fun onShow() { }

        override fun onCancel() { }

        /**
         * Any chosen reason hides the ad: the container is emptied and set to GONE, and the key is
         * marked so AdDislikeManager can block later loads for it with code 1. The caller then
         * gets onCloseAdvertise.
         */
        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
            try {
                container.removeAllViews()
                container.visibility = View.GONE
                AdDislikeManager.markDisliked(key)
                listener?.onCloseAdvertise(generator.providerName)
            } catch (ignore: Throwable) { }
        }
    }
}
