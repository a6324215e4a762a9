package com.zalnevan.recording.config

import android.os.SystemClock
import app.coupon.CouponCache
import app.net.ServiceFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.http.POST

/**
 * Fetches the remote switches during the splash. The splash waits for the answer at most
 * FETCH_WINDOW_MS from the start of the fetch; without an answer RemoteConfig keeps its last or
 * default values.
 */
class SwitchConfigLoader(private val callback: ConfigCallback?) {

    interface ConfigCallback {
        fun onResult(success: Boolean)
    }

    interface SwitchApi {
        @POST("/api/config/switches")
        fun getSwitchConfig(): Observable<JSONObject>
    }

    private var loaded = false
    private var fetching = false
    private var notifyOnResult = false
    private var fetchStartMs = 0L

    /** A fetch already running, or switches already loaded without force, start nothing new. */
    fun startFetch(force: Boolean) {
        if (fetching || (loaded && !force)) {
            return
        }
        fetching = true
        fetchStartMs = SystemClock.elapsedRealtime()
        // A failure while building or subscribing also ends the fetch, so fetching does not stay
        // set.
        runCatching {
            ServiceFactory.createService(SwitchApi::class.java).getSwitchConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    RemoteConfig.update(data)
                    // Coupons come in the same answer under couponConfig. If the key is absent,
                    // null is saved.
                    CouponCache.saveCoupons(data.optJSONArray("couponConfig")?.toString())
                    onFinished(true)
                }, { onFinished(false) })
        }.onFailure { onFinished(false) }
    }

    private fun onFinished(success: Boolean) {
        fetching = false
        // Once any fetch has succeeded, loaded stays true; a later failure does not clear it.
        loaded = loaded || success
        // The callback hears only results that finish while setNotifyOnResult(true) is in force.
        if (notifyOnResult) {
            callback?.onResult(success)
        }
    }

    fun isLoaded(): Boolean = loaded

    fun setNotifyOnResult(notify: Boolean) {
        notifyOnResult = notify
    }

    /** What is left of the wait window; 0 once it has run out. */
    fun getRemainingCooldownMs(): Long =
        (FETCH_WINDOW_MS - (SystemClock.elapsedRealtime() - fetchStartMs)).coerceAtLeast(0L)

    companion object {
        // 3 seconds.
        private const val FETCH_WINDOW_MS = 3000L
    }
}
