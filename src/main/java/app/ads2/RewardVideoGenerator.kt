/*
 * Requests one CSJ reward video for a code id, plays it as soon as the SDK reports it cached, and
 * relays its lifecycle to an AdvertiseListener. Every event is tagged with the placementId given
 * at construction. loadAd checks its arguments, the per-position dislike gate and the SDK manager
 * in that order, and reports error codes 0, 1 and 2 respectively when a check fails. On load,
 * attachListener wires the interaction callbacks before onResponse is sent. Each attachment keeps
 * its own reward flag, which onAdClose passes on so the caller can decide whether to grant the
 * reward.
 */
package app.ads2

import android.app.Activity
import android.os.Bundle
import app.ads.AdDislikeManager
import app.ads.AdvertiseListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.zalnevan.recording.advertise.provider.AdResponseType
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ScreenUtils
import logging.Logger

/**
 * Loads and shows CSJ reward video ads.
 */
class RewardVideoGenerator(
    private val placementId: String? = null
) {

    private val logTag: String = "CsjRewardVideoGenerator"

    /**
     * Any non-null ad is classed as video, and null gives AD_TYPE_UNKNOWN; the only caller passes
     * non-null ads.
     */
    private fun getAdResponseType(advertise: TTRewardVideoAd?): AdResponseType {
        if (advertise == null) return AdResponseType.AD_TYPE_UNKNOWN
        return AdResponseType.AD_TYPE_VIDEO
    }

    /**
     * Does nothing for a null ad. Each call creates a new listener object, so the reward flag
     * starts false for every ad.
     */
    private fun attachListener(
        advertise: TTRewardVideoAd?,
        listener: AdvertiseListener?
    ) {
        if (advertise == null) return
        advertise.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {

            private var rewardArrived = false

            // The SDK's show event is relayed to the listener as onExpose.
            override fun onAdShow() { // 广告展示
                Logger.e(logTag, "reward onAdShow")
                listener?.onExpose(placementId)
            }

            // A tap on the download bar is relayed to the listener as onShow.
            override fun onAdVideoBarClick() { // 广告的下载bar点击回调
                listener?.onShow(placementId)
            }

            // Reports whether a valid reward arrived before the close. A close with no valid
            // onRewardArrived reports false.
            override fun onAdClose() { // 广告关闭
                Logger.e(logTag, "reward onAdClose  $rewardArrived")
                listener?.onCloseAdvertise(placementId, rewardArrived)
            }

            // Completion of playback is relayed to the listener as onClick.
            override fun onVideoComplete() { // 广告播放完成
                Logger.e(logTag, "reward onVideoComplete")
                listener?.onClick(placementId)
            }

            // Video errors are not relayed, so the listener receives nothing from this callback.
            override fun onVideoError() { // onVideoError() 广告视频出错回调
            }

            // Left empty; reward state comes only from onRewardArrived.
            @Deprecated("Deprecated in Java")
            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String,
                code: Int,
                msg: String
            ) { // 奖励校验回调
            }

            override fun onRewardArrived(
                isRewardValid: Boolean,
                rewardType: Int,
                extraInfo: Bundle?
            ) { // 发放奖励回调onRewardArrived
                // Set only when isRewardValid is true, so a close after an invalid reward
                // reports false.
                if (isRewardValid) rewardArrived = true
                Logger.e(logTag, "reward onRewardArrived isRewardValid:$isRewardValid, rewardType:$rewardType")
            }

            // Skipping only logs and leaves the reward flag untouched, so the close result depends
            // on any earlier valid onRewardArrived.
            override fun onSkippedVideo() { // 视频跳过回调
                Logger.e(logTag, "reward onSkippedVideo")
            }

        })
    }

    /**
     * position selects the dislike gate and codeId selects the CSJ ad slot. Results arrive only
     * through listener, so with no listener every failure is silent.
     */
    fun loadAd(
        activity: Activity?,
        position: String?,
        codeId: String?,
        listener: AdvertiseListener? = null
    ) {
        if (activity == null || codeId.isNullOrEmpty()) {
            listener?.onError(placementId, 0, "Illegal Argument!")
            return
        }
        // A position the user disliked today gets error code 1 without the SDK being contacted.
        if (!AdDislikeManager.isAllowedToShow(position)) {
            listener?.onError(placementId, 1, "The user has clicked dislike in current day!")
            return
        }
        val adManager = CsjAdSdk.getAdManager()
        if (adManager == null) {
            listener?.onError(placementId, 2, "get csj TTManager error! null")
            return
        }
        // Exceptions thrown while building the listener, the slot or the request are turned into
        // onError with code 0.
        try {
            val rewardVideoAdListener = object : TTAdNative.RewardVideoAdListener {

                @Deprecated("Deprecated in Java")
                override fun onRewardVideoCached() {
                }

                // Playback starts automatically once the video is cached, on the activity captured
                // from loadAd; the deprecated no-argument overload is left empty.
                override fun onRewardVideoCached(rewardAd: TTRewardVideoAd?) {
                    rewardAd?.showRewardVideoAd(activity)
                }

                // attachListener runs before onResponse, so the interaction callbacks are in place
                // before the caller hears of the ad.
                override fun onRewardVideoAdLoad(rewardAd: TTRewardVideoAd?) {
                    if (rewardAd != null) {
                        val adResponseType = getAdResponseType(rewardAd)
                        attachListener(rewardAd, listener)
                        listener?.onResponse(placementId, adResponseType)
                    } else {
                        Logger.e(logTag, "loadAdvertise[interaction] Error: No advertise")
                        listener?.onError(placementId, 0, "No advertise return!")
                    }
                }

                override fun onError(code: Int, message: String?) {
                    Logger.e(logTag, "loadAdvertise[interaction] Error: $code, $message")
                    listener?.onError(placementId, code, message)
                }

            }

            // Pixel width is the screen width minus a 20 dp margin on each side. For example, on a
            // 1080 px screen where dp2px(20f) returns 60, the result is 1080 - 120 = 960.
            val screenWidth = AppInfoHelper.screenWidth() - 2 * ScreenUtils.dp2px(20f)
            adManager.createAdNative(activity)
                .loadRewardVideoAd(AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(screenWidth/ ScreenUtils.density(), screenWidth/ ScreenUtils.density())
                    .setOrientation(2)
                    .build(), rewardVideoAdListener
                )
        } catch (e: Throwable) {
            // A null exception message yields the text "Cause Exception: null".
            listener?.onError(placementId, 0, "Cause Exception: ${e.message}")
        }
    }

}
