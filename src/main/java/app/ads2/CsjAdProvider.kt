/*
 * Routes ad requests to one of three lazily created generators: embedded express ads go to
 * CsjModelRenderGenerator, and full-screen requests pick RewardVideoGenerator for the key "reward"
 * or CsjInteractionGenerator for "interaction_new". Each request checks its arguments first and
 * reports failures through the listener's onError, tagged with the name "csj": code 0 for missing
 * arguments or a generator that could not be created, and code 3 for a key of the wrong kind. The
 * generator receives both the raw key and the id returned by resolveKey. The generator fields
 * start null and are filled on first use by the synchronized ensure methods.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.AdProvider
import app.ads.AdvertiseListener
import app.advertise.AdPositionResolver

class CsjAdProvider : AdProvider {

    override fun getName(): String = "csj"

    /**
     * Public and mutable, so the request methods copy each field into a local after the ensure
     * call and check that local, not the field.
     */
    var modelGenerator: CsjModelRenderGenerator? = null
    var interactionGenerator: CsjInteractionGenerator? = null
    var drawGenerator: RewardVideoGenerator? = null

    /**
     * Exact, case-sensitive match, so a key such as "Interaction_new" ends in error code 3.
     */
    private fun isInteraction(key: String?) = key == "interaction_new"

    fun isReward(key: String?) = key == "reward"

    /**
     * Returns 0 for every key, and requestAdvertise treats 0 as the express render type.
     */
    override fun getRank(key: String?): Int {
        return 0
    }

    /**
     * Does nothing until the first express request has created modelGenerator.
     */
    override fun markDismissed(key: String?) {
        modelGenerator?.destroyAds(key)
    }

    override fun resolveKey(key: String?): String? {
        return AdPositionResolver.getInstance().resolve(key)
    }

    /**
     * Synchronized on this provider, so concurrent first calls create a single generator and later
     * calls keep the existing one.
     */
    @Synchronized
    fun ensureModelGenerator(context: Context) {
        if (modelGenerator == null) {
            modelGenerator = CsjModelRenderGenerator(getName())
        }
    }

    /**
     * Same lazy, synchronized creation as ensureModelGenerator, here for full-screen interaction
     * ads.
     */
    @Synchronized
    fun ensureInteractionGenerator(context: Context) {
        if (interactionGenerator == null) {
            interactionGenerator = CsjInteractionGenerator(getName())
        }
    }

    @Synchronized
    fun ensureDrawGenerator(context: Context) {
        if (drawGenerator == null) {
            drawGenerator = RewardVideoGenerator(getName())
        }
    }

    override fun requestAdvertise(
        context: Context?,
        key: String?,
        container: ViewGroup?,
        paddingOffset: Float,
        listener: AdvertiseListener?
    ) {
        // Empty keys are rejected as well as null ones, so resolveKey and the generator only see a
        // non-empty key.
        if (context == null || key.isNullOrEmpty() || container == null) {
            listener?.onError(getName(), 0, "context is null or name key is empty")
            return
        }

        if (getRank(key) != 0) {
            listener?.onError(getName(), 3, "Render type error")
            return
        }

        val rank = getRank(key)
        if (rank == 0) {
            ensureModelGenerator(context)
            // Kotlin cannot smart-cast a mutable property, so the local copy is what makes the
            // null check and the call work.
            val modelAdGenerator = modelGenerator
            if (modelAdGenerator == null) {
                listener?.onError(getName(), 0, "Render generator create failed")
                return
            }

            // The raw key drives the dislike check inside the generator, and the resolved id
            // becomes the SDK code id and the cache key.
            modelAdGenerator.loadExpressAd(
                context, key, resolveKey(key), container, paddingOffset, listener
            )
        } else {
            listener?.onError(getName(), 3, "render type not match")
        }
    }

    override fun requestInteraction(
        activity: Activity?,
        key: String?,
        listener: AdvertiseListener?
    ) {
        if (activity == null || key.isNullOrEmpty()) {
            listener?.onError(getName(), 0, "context is null or name key is empty")
            return
        }

        // Only the two exact strings "reward" and "interaction_new" reach a generator.
        if (isReward(key)) {
            ensureDrawGenerator(activity)
            val drawAdGenerator = drawGenerator
            if (drawAdGenerator == null) {
                listener?.onError(getName(), 0, "Render generator create failed")
                return
            }
            drawAdGenerator.loadAd(activity, key, resolveKey(key), listener)
        } else if (isInteraction(key)) {
            ensureInteractionGenerator(activity)
            val interactionAdGenerator = interactionGenerator
            if (interactionAdGenerator == null) {
                listener?.onError(getName(), 0, "Render generator create failed")
                return
            }
            interactionAdGenerator.loadInteractionAd(activity, key, resolveKey(key), listener)
        } else {
            listener?.onError(getName(), 3, "Render type error，非插屏广告")
        }
    }

}
