package app.profile

import com.umeng.analytics.MobclickAgent

/** The analytics user profile (Umeng): who is signed in, and profile properties. Failures are swallowed. */
object UserProfileHelper {
    @JvmStatic
    fun signIn(accountId: String) {
        // runCatching keeps an analytics failure from breaking sign-in.
        runCatching { MobclickAgent.onProfileSignIn(accountId) }
    }

    @JvmStatic
    fun setProperties(properties: Map<String, String>) {
        // One call wraps the whole loop, so a failure drops the remaining properties.
        runCatching { properties.forEach { (key, value) -> MobclickAgent.userProfile(key, value) } }
    }
}
