/*
 * Routes ad requests for the "baidu" provider. Each request first maps its key through
 * AdPositionResolver, and an empty result is rejected with code 0. Otherwise the work goes to a
 * generator that is built on first use. Feed requests go to BaiduFeedGenerator when the rank is 0.
 * Interstitial requests go to BaiduInterstitialGenerator only when the key is exactly
 * "interaction_new". Each generator is created once and reused by later calls, so the two
 * generator fields are the provider's only state.
 */
package ads.baidu

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.AdProvider
import app.ads.AdvertiseListener
import app.advertise.AdPositionResolver

class BaiduAdProvider : AdProvider {

    private var feedGenerator: BaiduFeedGenerator? = null
    private var interactionGenerator: BaiduInterstitialGenerator? = null

    override fun getName(): String {
        return "baidu"
    }

    /**
     * Returns 0 for every key, so requestAdvertise always takes the feed branch.
     */
    override fun getRank(key: String?): Int {
        return 0
    }

    override fun resolveKey(key: String?): String? {
        return AdPositionResolver.resolve(key)
    }

    override fun markDismissed(key: String?) {

    }

    override fun requestAdvertise(context: Context?, key: String?, group: ViewGroup?, margin: Float, listener: AdvertiseListener?) {
        val mappingKey = resolveKey(key)
        if (mappingKey.isNullOrEmpty()) {
            listener?.onError(getName(), 0, "Illegal Argument!")
            return
        }

        val rank = getRank(key)
        // Rank 0 selects feed rendering; any other rank reports code 3 without loading anything.
        when(rank) {
            0 -> {
                ensureFeedGenerator()
                if (feedGenerator == null) {
                    listener?.onError(getName(), 0, "Render generator create failed")
                    return
                }
                feedGenerator?.loadFeedAd(context, key, mappingKey, group, margin, listener)
            }
            else -> {
                listener?.onError(getName(), 3, "render type not match")
            }
        }
    }

    override fun requestInteraction(activity: Activity?, key: String?, listener: AdvertiseListener?) {
        val mappingKey = resolveKey(key)
        if (mappingKey.isNullOrEmpty()) {
            listener?.onError(getName(), 0, "Illegal Argument!")
            return
        }

        // The raw key, not the resolved mapping key, decides whether this is an interstitial
        // request.
        if (!isInteractionType(key)) {
            listener?.onError(getName(), 3, "Render type error，非插屏广告")
            return
        }

        ensureInteractionGenerator()

        if (interactionGenerator == null) {
            listener?.onError(getName(), 0, "Render generator create failed")
            return
        }

        interactionGenerator?.loadInterstitialAd(activity, key, mappingKey, listener)
    }

    /**
     * Synchronized on the provider so that concurrent first requests end up sharing one generator
     * instance instead of each building their own.
     */
    @Synchronized
    private fun ensureInteractionGenerator() {
        if (null == interactionGenerator) {
            interactionGenerator = BaiduInterstitialGenerator(getName())
        }
    }

    @Synchronized
    private fun ensureFeedGenerator() {
        if (null == feedGenerator) {
            feedGenerator = BaiduFeedGenerator(getName())
        }
    }

    private fun isInteractionType(key: String?): Boolean {
        return "interaction_new" == key
    }
}
