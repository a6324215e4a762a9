/*
 * Relays the answer of a VIP trial dialog: confirming starts the activity's network and permission
 * check, and any other answer opens the VIP recharge page with the given source key.
 */
package com.zalnevan.recording.module.simult.act

import com.zalnevan.recording.module.vip.VipRechargeActivity
import app.recorder.core.common.trial.VipTrialManager

class LoginResultCallback(
    private val activity: SimultTransActivity,
    private val source: String
) : VipTrialManager.OnTrialListener {
    override fun onResult(isConfirm: Boolean, position: Int) {

        if (isConfirm) {
            activity.checkNetworkAndPermission()
        } else {
            VipRechargeActivity.start(
                activity,
                source
            )
        }

    }
}
