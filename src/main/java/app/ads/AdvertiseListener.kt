/*
 * Callback interface for ad lifecycle events; every method has an empty default body, so
 * implementers override only the events they need, each receiving a nullable ad id.
 */
package app.ads

import com.zalnevan.recording.advertise.provider.AdResponseType

interface AdvertiseListener {

    fun onLoad(adId: String?) {}
    fun onShow(adId: String?) {}
    fun onClose(adId: String?) {}
    fun onCloseAdvertise(adId: String?, unused: Boolean = false) {}
    fun onClick(adId: String?) {}
    fun onSkip(adId: String?) {}
    fun onReward(adId: String?) {}
    fun onError(adId: String?, errorCode: Int, errorMsg: String?) {}
    fun onResponse(adId: String?, type: AdResponseType) {}
    fun onExpose(adId: String?) {}

    /**
     * Integer codes labelled none, load, show and close; no method of this interface reads them.
     */
    companion object {
        const val CODE_NONE = 0
        const val CODE_LOAD = 1
        const val CODE_SHOW = 2
        const val CODE_CLOSE = 3
    }
}
