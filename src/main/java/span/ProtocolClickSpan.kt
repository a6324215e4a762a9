package span

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import account.AccountEvents

/** A tappable agreement name in the login texts: 0 opens the user agreement, 1 the privacy policy. */
class ProtocolClickSpan(private val type: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Nothing happens until the account module provides appInfo.
        val provider = AccountEvents.appInfo() ?: return
        // Any type other than 0 opens the privacy policy.
        if (type == 0) provider.openUserAgreement() else provider.openPrivacyPolicy()
    }

    override fun updateDrawState(ds: TextPaint) {
        // This fixed colour overrides the paint's own link colour for every span.
        ds.color = Color.parseColor("#43A0FD")
        // The underline is removed so the names read as coloured text only.
        ds.isUnderlineText = false
    }
}
