/*
 * Caches the signed-in user's id, nickname, avatar and token in SPManager under four fixed keys,
 * and later uses that cache to sign the user back in. saveLoginInfo fills the cache from the live
 * session, hasValidLogin decides from the cache and the current login state whether a re-login is
 * due, and loginWithSavedToken passes the cached id and token to UserCenterFacade, which reports
 * back through SavedLoginCallback's toasts.
 */
package app.channel;

import com.dordenia.common.http.token.objects.AccountToken;
import com.dordenia.common.profile.objects.AccountProfile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.account2.UserCenterFacade;
import app.storage.SPManager;

import app.usercenter2.AccountStore;

/**
 * Saved login information manager
 * Manages caching login information (userId, token, etc.)
 */
public final class LoginSession {

    /**
     * These four keys are shared by saveLoginInfo and the getters, so changing one leaves values
     * stored under the old key unread.
     */
    @NotNull
    public static final String userIdKey = "sp_last_login_user_id_super";

    @NotNull
    public static final String userNameKey = "sp_last_login_user_name_super";

    @NotNull
    public static final String userIconKey = "sp_last_login_user_icon_super";

    @NotNull
    public static final String userTokenKey = "sp_last_login_user_token_super";

    @NotNull
    public static final LoginSession instance = new LoginSession();

    /**
     * Null default, so this returns null until saveLoginInfo has written a token.
     */
    @Nullable
    public static String getSavedToken() {
        return SPManager.Companion.getString(userTokenKey, null);
    }

    @Nullable
    public static String getSavedIcon() {
        return SPManager.Companion.getString(userIconKey, null);
    }

    @Nullable
    public static String getSavedUserId() {
        return SPManager.Companion.getString(userIdKey, null);
    }

    @Nullable
    public static String getSavedUserName() {
        return SPManager.Companion.getString(userNameKey, null);
    }

    /**
     * Save/record super login information to SP
     */
    public static void saveLoginInfo() {
        UserCenterFacade userCenter2 = UserCenterFacade.INSTANCE;
        // The facade token only gates the save; the value stored under userTokenKey is the account
        // token's super token.
        String login = userCenter2.getToken();
        AccountProfile accountProfile = AccountStore.INSTANCE.getProfile();
        AccountToken accountToken = AccountStore.INSTANCE.getAccountToken();

        // All four values are written only when the session is complete; a missing profile or
        // account token leaves any earlier cache untouched rather than half overwritten.
        if (login != null && login.length() != 0 && accountProfile != null && accountToken != null) {
            SPManager.Companion spManager = SPManager.Companion;
            spManager.putString(userIdKey, accountProfile.getUserId());
            spManager.putString(userTokenKey, accountToken.getSuperToken());
            spManager.putString(userNameKey, accountProfile.getUserNick());
            spManager.putString(userIconKey, accountProfile.getUserAvatar());
        }
    }

    /**
     * Check if should perform delayed profile refresh
     * Conditions: valid login cache exists and current not logged in
     * 
     * @return boolean If need to do delayed login
     */
    public static boolean hasValidLogin() {
        String userId = getSavedUserId();
        String token = getSavedToken();
        
        // Needs a non-empty id and token and no current login, e.g. saved id "" gives false even
        // with a token present.
        if (userId != null && userId.length() != 0) {
            if (token != null && token.length() != 0) {
                if (!UserCenterFacade.INSTANCE.isLoggedIn()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Re-login with saved token (profile refresh)
     */
    public static void loginWithSavedToken() {
        String userId = getSavedUserId();
        String token = getSavedToken();
        // No checks here, so id or token may be null; callers are expected to gate this with
        // hasValidLogin.
        UserCenterFacade.INSTANCE.loginWithCredentials(userId, token, null, new SavedLoginCallback());
    }

}
