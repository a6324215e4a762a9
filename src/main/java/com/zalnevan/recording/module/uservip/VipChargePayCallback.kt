/*
 * Reacts to a payment result. On success it dismisses the dialog, allowing state loss, and
 * finishes the charge activity with a result. A failed result leaves both untouched.
 */
package com.zalnevan.recording.module.uservip

import callback.LoginCallback
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog

class VipChargePayCallback(
    private val dialog: RecordCommonUsualDialog,
    private val activity: RecordVipChargeActivity
) : LoginCallback {

    override fun onPayResult(result: Boolean, message: String?) {
        if (result) {
            dialog.dismissAllowingStateLoss()
            RecordVipChargeActivity.callFinishWithResult(activity)
        }
    }

}
