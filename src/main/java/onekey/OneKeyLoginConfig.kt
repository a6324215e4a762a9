package onekey

import authpage.AuthHelperCallback
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/** The one-key auth page in the SDK's own look: this app adds nothing to it. */
class OneKeyLoginConfig : AuthHelperCallback() {
    /**
     * Empty body: this class passes the helper no settings.
     */
    override fun onHelper(helper: PhoneNumberAuthHelper?) {}
}
