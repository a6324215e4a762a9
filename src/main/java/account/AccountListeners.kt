package account

import android.os.Bundle
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

/** Sign-in state changes; every method is optional. */
interface LoginListener {
    fun onLoginStart() {}
    fun onLoginEnd() {}
    /**
     * bundle carries the extras given to AccountEvents.onLoginSuccess and may be null.
     */
    fun onLoginSuccess(accountProfile: AccountProfile, token: AccountToken, bundle: Bundle?) {}
    fun onLoginCancel() {}
    fun onLogout() {}
    fun onTokenExpired() {}
}

/** Changes of the signed-in user's profile. */
interface AccountListener {
    fun onProfileLoaded(accountProfile: AccountProfile) {}
    fun onProfileUpdated(accountProfile: AccountProfile) {}
    fun onProfileBound(accountProfile: AccountProfile) {}
    fun onProfileChanged(profile: AccountProfile) {}
}

/** What the user centre shows of the app: name, icon, version and the agreement pages. */
interface AppInfoProvider {
    /**
     * getAppIcon returns a drawable resource id, which AccountEvents.getLoginImage resolves.
     */
    fun isDebugMode(): Boolean
    fun getAppName(): String?
    fun getAppIcon(): Int
    fun openPrivacyPolicy()
    fun openUserAgreement()
    fun getAppVersion(): String?
}

/** The outcome of one login request. */
fun interface LoginCallback {
    fun onLoginResult(success: Boolean, message: String?)
    /**
     * Forwards to onLoginResult, so a lambda of this fun interface answers both.
     */
    fun onResult(success: Boolean, message: String?) = onLoginResult(success, message)
}

/** The stored session's profile, fetched again from the server. */
fun interface ProfileFetchCallback {
    fun onSuccess(accountProfile: AccountProfile)
}
