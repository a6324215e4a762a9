/*
 * Abstract base that runs one ad request at a time for a scene. tryRequest checks the network, the
 * dislike policy and an in-flight flag. It then takes the current provider from a rotator that is
 * created once and asks it to request an interaction, passing itself as the listener. Provider
 * callbacks come back through the AdvertiseListener overrides: they record stats through
 * AudioNameUtils under getPositionKey(), report to StatReporter for two scenes, clear the
 * in-flight flag on a response or an error, and forward to the AdvertiseCallback given to
 * setListener. Subclasses supply the scene key and provider id.
 */
package app.advertise

import android.app.Activity
import advertise.policy.AdvertiseRotator
import advertise.policy.AdvertiseRotatorFactory
import app.ads.AdDislikeManager
import app.ads.AdProvider
import app.ads.AdvertiseListener
import app.track.StatReporter
import com.zalnevan.recording.advertise.provider.AdResponseType
import com.zalnevan.recording.config.RemoteConfig
import com.dordenia.common.utils.NetworkUtils
import logging.Logger

abstract class AdvertiseInsertProc(private val activity: Activity) : AdvertiseListener {
    private val tag = "AdvertiseInsertProc"

    /**
     * Built on the first request by ensureProvider and kept afterwards, so every later request
     * reads current() from the same rotator.
     */
    private var adSource: AdvertiseRotator? = null
    /**
     * The provider of the latest sent request; releaseAdvertise clears it, and a request that is
     * actually sent replaces it.
     */
    private var advertise: AdProvider? = null
    /**
     * True from a sent request until onResponse or onError; while it is set, tryRequest refuses to
     * send.
     */
    private var loading: Boolean = false

    private var listener: AdvertiseCallback? = null

    /**
     * Synchronized so that two concurrent first calls cannot build two rotators; the early return
     * keeps the existing one.
     */
    @Synchronized
    private fun ensureProvider() {
        adSource?.let { return }

        adSource = AdvertiseRotatorFactory.create(
            sceneKey = getSceneKey(),
            providerId = getProviderId(),
        )
    }

    private fun releaseAdvertise() {
        // Does nothing when no provider is held; otherwise it marks the provider dismissed for
        // this scene before dropping the reference.
        advertise?.let {
            it.markDismissed(getSceneKey())
            advertise = null
        }
    }

    fun release() {
        releaseAdvertise()
    }

    // AdvertiseListener
    override fun onExpose(key: String?) {
        AudioNameUtils.recordExpose(getPositionKey(), key)

        // Self-stat reporting applies only to the scene keys "interaction_new" and "reward"; other
        // scenes skip it but still notify the listener.
        if (RemoteConfig.isAdSelfStatEnabled()) {
            if (getSceneKey() == "interaction_new") {
                StatReporter.reportAccountId("ads_cp_show")
            } else if (getSceneKey() == "reward") {
                StatReporter.reportAccountId("ads_jl_show")
            }
        }

        listener?.onExpose()
    }

    override fun onShow(key: String?) {
        AudioNameUtils.record(getPositionKey(), key)

        if (RemoteConfig.isAdSelfStatEnabled()) {
            if (getSceneKey() == "interaction_new") {
                StatReporter.reportAccountId("ads_cp_click")
            } else if (getSceneKey() == "reward") {
                StatReporter.reportAccountId("ads_jl_click")
            }
        }

        listener?.onShow()
    }

    override fun onSkip(key: String?) {
        listener?.onSkip()
    }

    override fun onCloseAdvertise(key: String?, isRewarded: Boolean) {
        listener?.onClose(isRewarded)
    }

    override fun onError(key: String?, code: Int, message: String?) {
        Logger.e(tag, "loadAdvertiseFailed [${getSceneKey()}] code=$code, msg=$message")

        AudioNameUtils.recordFailure(getPositionKey(), key)

        // Clearing the flag lets the next tryRequest send again.
        loading = false
        listener?.onError()
    }

    override fun onResponse(key: String?, type: AdResponseType) {
        Logger.e(tag, "loadAdvertiseSuccess [${getSceneKey()}], type=$type")

        AudioNameUtils.recordSuccess(getPositionKey(), key)

        loading = false
        listener?.onLoadSuccess()
    }

    fun setListener(l: AdvertiseCallback?) {
        this.listener = l
    }

    fun getProviderName(): String? {
        return advertise?.getName()
    }

    /**
     * Returns true only when a request was actually sent. It returns false when there is no
     * network, the scene is not allowed to show, a request is still loading, or the rotator yields
     * no provider; only that last case also calls listener.onError.
     */
    fun tryRequest(): Boolean {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return false
        }


        if (!AdDislikeManager.isAllowedToShow(getSceneKey())) {
            return false
        }

        if (loading) {
            return false
        }

        // Any provider held from an earlier request is marked dismissed before a new one is taken.
        releaseAdvertise()

        ensureProvider()
        val tempAdvertise = adSource?.current()
        if (tempAdvertise == null) {
            listener?.onError()
            return false
        }

        // Set before requestInteraction, so an onResponse or onError delivered during that call
        // still leaves the flag cleared.
        loading = true

        advertise = tempAdvertise
        Logger.e(tag, "requestAdvertise [${getSceneKey()}] provider=${advertise?.getName()}")

        AudioNameUtils.recordRequest(getPositionKey(), advertise?.getName())

        tempAdvertise.requestInteraction(activity, getSceneKey(), this)
        return true
    }

    /**
     * Subclasses may override this to record stats under a different key.
     */
    open fun getPositionKey(): String {
        return "bp"
    }

    abstract fun getSceneKey(): String

    abstract fun getProviderId(): String?
}
