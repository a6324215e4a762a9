package app.privacy

import app.storage.SPManager

/**
 * 隐私协议同意状态。Until the user agrees, nothing that collects device data may start.
 */
object PrivacyPermissions {
    /**
     * Changing this key makes every user agree again.
     */
    private const val AGREED_KEY = "protocol_for_user_1.0"

    /**
     * False until setAgreed has run.
     */
    fun isAgreed(): Boolean = SPManager.getBoolean(AGREED_KEY, false)

    fun setAgreed() {
        SPManager.putBoolean(AGREED_KEY, true)
    }
}
