package adprompt

import android.app.Activity
import app.ads.AdDislikeManager
import app.advertise.AdCallback
import app.advertise.AdvertiseCallback
import app.advertise.AdvertiseInsertProc

/**
 * Shows one interstitial or reward ad (adType = the scene key) over the activity, through the CSJ
 * provider first. The callback runs once the ad is closed or could not be loaded.
 */
class AdPrompt(private val activity: Activity) {
    /**
     * The scene key used when setAdType is never called.
     */
    private var adType: String = "interaction_new"
    private var callback: AdCallback? = null

    fun setAdType(type: String) {
        adType = type
    }

    fun setCallback(callback: AdCallback?) {
        this.callback = callback
    }

    /** False when no request could be started (offline, disliked today, no provider). */
    fun show(): Boolean {
        // Read once here, so a later setAdType does not change a request already started.
        val scene = adType
        val proc = object : AdvertiseInsertProc(activity) {
            override fun getSceneKey(): String = scene
            override fun getProviderId(): String = AdDislikeManager.csjKey
        }
        proc.setListener(object : AdvertiseCallback {
            // A close and a load error end the same way: the request is released, then the
            // callback runs.
            override fun onClose(isRewarded: Boolean) = finish(proc)
            override fun onError() = finish(proc)
        })
        return proc.tryRequest()
    }

    private fun finish(proc: AdvertiseInsertProc) {
        proc.release()
        callback?.onAdFinished()
    }
}
