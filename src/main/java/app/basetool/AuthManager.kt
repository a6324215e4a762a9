/*
 * Caches two access tokens, "ali" and "bai", in SPManager storage, each paired with an expiry time
 * in epoch milliseconds. The getters return a token only when one is stored and its expiry has not
 * passed, and they run it through ScannerVerifyManager.verifyAndDecode on every read. The ensure
 * methods call a getter and fetch through RecordingApi only when it yields null or empty. A fetch
 * stores the token with an expiry set one minute early, then reports to the optional Callback.
 */
package app.basetool

import app.AppConfig
import app.storage.SPManager
import com.zalnevan.enc.ScannerVerifyManager
import com.zalnevan.recording.module.remoted.objects.RecordAccessToken
import recording.api.RecordingApi
import recording.api.ResultCallback

object AuthManager {

    const val aliAccessTokenKey = "sp_ali_access_token_key"
    const val aliAuthExpiredKey = "sp_ali_auth_expired_key"
    const val baiAccessTokenKey = "sp_bai_access_token_key"
    const val baiAuthExpiredKey = "sp_bai_auth_expired_key"

    fun getAliAccessToken(): String? {
        val token: String? = SPManager.getString(aliAccessTokenKey)
        // Returns null before the expiry is read, so a cleared token makes the expiry value
        // irrelevant.
        if(token.isNullOrEmpty()) {
            return null
        }

        val expiredDate: Long = SPManager.getLong(aliAuthExpiredKey)
        // The comparison is strictly greater, so the token is still returned at the exact expiry
        // millisecond.
        if(System.currentTimeMillis() > expiredDate) {
            return null
        }
        // The stored string is the accessToken exactly as the server returned it, so callers
        // receive whatever verifyAndDecode makes of it.
        return ScannerVerifyManager.verifyAndDecode(AppConfig.instance.appContext, token)
    }

    fun getBaiAccessToken(): String? {
        val token: String? = SPManager.getString(baiAccessTokenKey)
        if(token.isNullOrEmpty()) {
            return null
        }

        val expiredDate: Long = SPManager.getLong(baiAuthExpiredKey)
        if(System.currentTimeMillis() > expiredDate) {
            return null
        }
        return ScannerVerifyManager.verifyAndDecode(AppConfig.instance.appContext, token)
    }

    /**
     * Only the token strings are removed and the expiry keys stay, but the getters return null on
     * the empty token first.
     */
    fun clearTokens() {
        SPManager.remove(aliAccessTokenKey)
        SPManager.remove(baiAccessTokenKey)
    }

    /**
     * The callback gets true at once if a usable token is cached; otherwise fetchAliToken reports
     * later, with true on success and false on any failure.
     */
    fun ensureAliToken(callback: Callback? = null) {
        if(getAliAccessToken().isNullOrEmpty()) {
            fetchAliToken(callback)
        } else {
            callback?.onResult(true)
        }
    }

    fun ensureBaiToken(callback: Callback? = null) {
        if(getBaiAccessToken().isNullOrEmpty()) {
            fetchBaiToken(callback)
        } else {
            callback?.onResult(true)
        }
    }

    fun fetchAliToken(callback: Callback?) {
        RecordingApi.instance.getAccessToken(object : ResultCallback<RecordAccessToken> {
            override fun onSuccess(data: RecordAccessToken) {
                SPManager.putString(aliAccessTokenKey, data.accessToken)
                SPManager.putLong(
                    aliAuthExpiredKey,
                    System.currentTimeMillis() + data.expiresIn * 1000L - 60 * 1000
                )
                callback?.onResult(true)
            }

            override fun onFailure(code: Int, message: String?) {
                callback?.onResult(false)
            }
        })
    }

    fun fetchBaiToken(callback: Callback?) {
        // This follows the same flow as fetchAliToken, but it calls requestAccessToken and writes
        // the bai keys.
        RecordingApi.instance.requestAccessToken(object : ResultCallback<RecordAccessToken> {
            override fun onSuccess(data: RecordAccessToken) {
                SPManager.putString(baiAccessTokenKey, data.accessToken)
                SPManager.putLong(
                    baiAuthExpiredKey,
                    System.currentTimeMillis() + data.expiresIn * 1000L - 60 * 1000
                )
                callback?.onResult(true)
            }

            override fun onFailure(code: Int, message: String?) {
                callback?.onResult(false)
            }
        })
    }


    /**
     * This receives one Boolean per ensure or fetch call.
     */
    interface Callback {
        fun onResult(success: Boolean)
    }

}
