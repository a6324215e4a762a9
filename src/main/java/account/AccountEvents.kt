package account

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.AppConfig
import app.usercenter2.AccountStore
import app.usercenter2.WeChatHelper
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The user centre's events: a finished login stores the session and tells the login listeners,
 * profile changes go to the account listeners, logout and a refused token end the session.
 */
object AccountEvents {
    /**
     * Copy-on-write sets iterate over a snapshot, so a listener may add or remove itself inside a
     * callback; a listener added twice is held once.
     */
    private val loginListeners = CopyOnWriteArraySet<LoginListener>()
    private val accountListeners = CopyOnWriteArraySet<AccountListener>()
    private var appInfoProvider: AppInfoProvider? = null

    /**
     * Null listeners are ignored.
     */
    fun addTokenListener(listener: LoginListener?) {
        if (listener != null) loginListeners.add(listener)
    }

    fun addTokenCallback(listener: LoginListener?) = addTokenListener(listener)

    fun removeTokenCallback(listener: LoginListener?) {
        loginListeners.remove(listener)
    }

    fun addAccountListener(listener: AccountListener?) {
        if (listener != null) accountListeners.add(listener)
    }

    fun addAccountCallback(listener: AccountListener?) = addAccountListener(listener)

    fun addAuthListener(provider: AppInfoProvider?) {
        appInfoProvider = provider
    }

    fun appInfo(): AppInfoProvider? = appInfoProvider

    fun onLoginSuccess(profile: AccountProfile, token: AccountToken, extras: Bundle?) {
        // The session is stored before any listener runs, so listeners that read AccountStore
        // already see the new token and profile.
        AccountStore.saveSession(token, profile)
        loginListeners.forEach { it.onLoginSuccess(profile, token, extras) }
    }

    fun onProfileChanged(profile: AccountProfile) {
        accountListeners.forEach { it.onProfileChanged(profile) }
    }

    fun logout(notify: Boolean) {
        // The store is cleared even when notify is false.
        AccountStore.clear()
        if (notify) loginListeners.forEach { it.onLogout() }
    }

    /** A call the server refused for a stale or unknown token (401) ends the session. */
    fun reportHttpError(e: BaseHttpException, type: HttpExceptionType) {
        // A 401 in either the HTTP code or the server's error code counts; errors of unknown type
        // never end the session.
        if (type == HttpExceptionType.EX_UNKNOWN_TYPE || (e.code != 401 && e.errorCode != 401)) return
        // A 401 while signed out clears nothing and tells no listener.
        if (!AccountStore.isLoggedIn()) return
        AccountStore.clear()
        loginListeners.forEach { it.onTokenExpired() }
    }

    /** The quick WeChat login dialog is offered only where WeChat is installed; else the login page opens. */
    fun isLoginPageRequired(): Boolean = WeChatHelper.isWeChatInstalled()

    fun getLoginImage(): Drawable? {
        // Null when no AppInfoProvider is set.
        val icon = appInfoProvider?.getAppIcon() ?: return null
        return ContextCompat.getDrawable(AppConfig.appContext, icon)
    }
}
