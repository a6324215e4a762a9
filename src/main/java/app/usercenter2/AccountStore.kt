package app.usercenter2

import account.ProfileFetchCallback
import api.AccountApi
import callback.ApiCallback
import app.storage.CacheManager
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

/**
 * The signed-in session: the user centre's token and the user's profile, kept in the Paper store
 * (or only in memory when remember-me is off) until logout or a refused token clears them.
 */
object AccountStore {
    /**
     * Changing either key leaves a session saved under the old key unread, so users appear signed
     * out.
     */
    private const val KEY_TOKEN = "jb_uc_account_token"
    private const val KEY_PROFILE = "jb_uc_account_profile"

    private var token: AccountToken? = null
    private var profile: AccountProfile? = null
    /**
     * The cache is read at most once. After that the fields in memory are the only source, and
     * writes never re-read the cache.
     */
    private var loaded = false
    /**
     * On by default, so sessions are persisted unless this is turned off before saveSession. A
     * change affects later saves only.
     */
    private var rememberMe = true
    private var privacyAccepted = false
    private var agreed = false

    val helper: AccountHelper get() = AccountHelper

    @Synchronized
    private fun load() {
        if (loaded) return
        loaded = true
        token = CacheManager.get(KEY_TOKEN)
        profile = CacheManager.get(KEY_PROFILE)
    }

    fun getAccountToken(): AccountToken? {
        load()
        return token
    }

    fun getToken(): String? = AccountHelper.getToken()

    fun getProfile(): AccountProfile? = AccountHelper.getProfile()

    /** Signed in while a profile with a user id and an unexpired token are stored. */
    fun isLoggedIn(): Boolean = getProfile()?.hasUserId() == true && getAccountToken()?.isRefreshValid() == true

    @Synchronized
    fun saveSession(newToken: AccountToken, newProfile: AccountProfile) {
        // Marks the store loaded so a later load() cannot replace this session with the one in the
        // cache.
        loaded = true
        token = newToken
        profile = newProfile
        // With remember-me off, the session lives only in memory and is lost when the process
        // ends.
        if (rememberMe) {
            CacheManager.put(KEY_TOKEN, newToken)
            CacheManager.put(KEY_PROFILE, newProfile)
        }
    }

    @Synchronized
    fun saveProfile(newProfile: AccountProfile) {
        // A profile is only kept alongside a token. With no token, the new profile is dropped.
        if (getAccountToken() == null) return
        profile = newProfile
        if (rememberMe) CacheManager.put(KEY_PROFILE, newProfile)
    }

    @Synchronized
    fun clear() {
        // Marked loaded so a later load() cannot bring the cleared session back from the cache.
        loaded = true
        token = null
        profile = null
        // Written whatever remember-me says, so a session persisted earlier is removed as well.
        CacheManager.put(KEY_TOKEN, null)
        CacheManager.put(KEY_PROFILE, null)
    }

    /** Fetches the stored session's profile again; the listener hears of it once it is stored. */
    fun setSessionListener(listener: ProfileFetchCallback?) {
        // With no token stored, no request is made and the listener is never called.
        val current = getAccountToken() ?: return
        AccountApi.getProfile(current, object : ApiCallback<AccountProfile> {
            override fun onSuccess(result: AccountProfile) {
                // If the session was cleared while the request was out, saveProfile drops the
                // result, but the listener is still called.
                saveProfile(result)
                listener?.onSuccess(result)
            }

            // Failures are ignored: the stored profile stays and the listener hears nothing.
            override fun onError(e: BaseHttpException, type: HttpExceptionType) {}
        })
    }

    fun setRememberMe(rememberMe: Boolean) {
        this.rememberMe = rememberMe
    }

    fun setPrivacyAccepted(accepted: Boolean) {
        privacyAccepted = accepted
    }

    fun setAgreed(agreed: Boolean) {
        this.agreed = agreed
    }

    fun errorMessage(e: BaseHttpException, type: HttpExceptionType): String? = AccountHelper.getErrorMessage(e, type)

    object AccountHelper {
        fun getToken(): String? = getAccountToken()?.accessToken

        fun getProfile(): AccountProfile? {
            load()
            return profile
        }

        /** The stored profile, or an empty one when nobody is signed in. */
        fun emptyProfile(): AccountProfile = getProfile() ?: AccountProfile()

        fun currentUserId(): String? = getProfile()?.userId

        fun errorMessageOf(e: BaseHttpException, type: HttpExceptionType): String? = getErrorMessage(e, type)

        /** The server's own message for a refused call; a generic text for network and HTTP failures. */
        fun getErrorMessage(e: BaseHttpException, type: HttpExceptionType): String? = when (type) {
            // Null when neither the body nor the exception carried a message.
            HttpExceptionType.EX_INTERNAL_TYPE -> e.errorMessage
            HttpExceptionType.EX_STD_HTTP_TYPE -> e.errorMessage ?: "服务异常(${e.code})，请稍后重试"
            HttpExceptionType.EX_UNKNOWN_TYPE -> "网络异常，请检查网络后重试"
        }
    }
}
