package app.profile

import com.umeng.analytics.MobclickAgent

/** The analytics user profile (Umeng): who is signed in, and profile properties. Failures are swallowed. */
object UserProfileHelper {
    @JvmStatic
    @JvmOverloads
    fun signIn(accountId: String, provider: String? = null) {
        runCatching {
            if (provider.isNullOrEmpty()) MobclickAgent.onProfileSignIn(accountId) else MobclickAgent.onProfileSignIn(provider, accountId)
        }
    }

    @JvmStatic
    fun setProperties(properties: Map<String, String>) {
        runCatching { properties.forEach { (key, value) -> MobclickAgent.userProfile(key, value) } }
    }
}
