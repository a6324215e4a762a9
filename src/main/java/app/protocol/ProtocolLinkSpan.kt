/*
 * Clickable text span for agreement links, where linkKind chooses which AgreementManager link a
 * tap opens. A value other than 0, 1 or 2 makes a tap do nothing.
 */
package app.protocol

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class ProtocolLinkSpan(private val linkKind: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (linkKind) {
            LINK_KIND_FIRST -> {
                AgreementManager.openFirstLink()
            }

            LINK_KIND_SECOND -> {
                AgreementManager.openSecondLink()
            }

            LINK_KIND_THIRD -> {
                AgreementManager.openThirdLink()
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Replaces ClickableSpan's default link look with a fixed colour and no underline.
        ds.color = Color.parseColor("#1A7DC2")
        ds.isUnderlineText = false
    }

    companion object {

        const val LINK_KIND_FIRST = 0

        const val LINK_KIND_SECOND = 1

        const val LINK_KIND_THIRD = 2
    }
}
