package authpage

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/** The one-key auth page's events: another login way picked, the page closed, the terms box ticked. */
interface AuthPageListener {
    fun onLogin(loginType: String)
    fun onCancel()
    fun onTermsChanged(isChecked: Boolean)
}

/** Sets up the one-key auth page on the SDK helper and relays the page's events to its listener. */
abstract class AuthHelperCallback {
    protected var listener: AuthPageListener? = null

    fun setPageListener(listener: AuthPageListener?) {
        this.listener = listener
    }

    abstract fun onHelper(helper: PhoneNumberAuthHelper?)
}
