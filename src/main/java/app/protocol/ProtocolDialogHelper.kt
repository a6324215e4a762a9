/*
 * Drives the privacy-agreement prompt. showIfNeeded calls onAccept right away when agreement is
 * already stored; otherwise it shows a first dialog. Declining that dialog swaps in a second
 * "stay" dialog, and declining that one ends in onDecline. Either accept button stores agreement
 * through PrivacyPermissions before calling onAccept. The single listener must be set before any
 * dialog is shown, because a null listener silently drops both outcomes.
 */
package app.protocol

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.privacy.PrivacyPermissions
import com.zalnevan.recording.splash.protocol.ProtocolKindlyDialog
import com.zalnevan.recording.splash.protocol.ProtocolStayDialog

/**
 * 隐私协议弹窗流程：首次弹框 → 拒绝后挽留弹框 → 同意/拒绝回调给监听者。
 */
class ProtocolDialogHelper {

    interface ProtocolListener {
        fun onDecline()
        fun onAccept()
    }

    /**
     * Holds only one listener; a later setListener call replaces it, and passing null turns the
     * callbacks off.
     */
    private var listener: ProtocolListener? = null

    fun setListener(listener: ProtocolListener?) {
        this.listener = listener
    }

    private fun onFirstDeclineClick(dialog: ProtocolKindlyDialog, manager: FragmentManager, view: View) {
        // Dismisses before showing the stay dialog on the same manager, so only one prompt is
        // visible at a time.
        dialog.dismissAllowingStateLoss()
        showStayDialog(manager)
    }

    private fun onFirstAcceptClick(dialog: ProtocolKindlyDialog, view: View) {
        dialog.dismissAllowingStateLoss()
        // Agreement is stored before the callback runs, so the listener already sees the agreed
        // state and a later showIfNeeded skips the dialogs.
        PrivacyPermissions.setAgreed()
        listener?.onAccept()
    }

    private fun onStayDeclineClick(dialog: ProtocolStayDialog, view: View) {
        dialog.dismissAllowingStateLoss()
        listener?.onDecline()
    }

    private fun onStayAcceptClick(dialog: ProtocolStayDialog, view: View) {
        dialog.dismissAllowingStateLoss()
        PrivacyPermissions.setAgreed()
        listener?.onAccept()
    }

    fun showFirstDialog(manager: FragmentManager) {
        val dialog = ProtocolKindlyDialog()
        dialog.setCancelOutside(false)
        dialog.setNegativeClickListener { onFirstDeclineClick(dialog, manager, it) }
        dialog.setPositiveClickListener { onFirstAcceptClick(dialog, it) }
        dialog.show(manager, "protocol_first")
    }

    fun showStayDialog(manager: FragmentManager) {
        val dialog = ProtocolStayDialog()
        dialog.setCancelOutside(false)
        dialog.setNegativeClickListener { onStayDeclineClick(dialog, it) }
        dialog.setPositiveClickListener { onStayAcceptClick(dialog, it) }
        dialog.show(manager, "protocol_stay")
    }

    /**
     * 若已同意协议，直接回调 onAccept；否则弹出首次弹框。
     */
    fun showIfNeeded(baseActivity: FragmentActivity) {
        // On this path no dialog is created and onAccept fires synchronously, so callers get one
        // callback for both the stored and the fresh agreement.
        if (PrivacyPermissions.isAgreed()) {
            listener?.onAccept()
            return
        }
        val manager = baseActivity.supportFragmentManager
        showFirstDialog(manager)
    }
}
