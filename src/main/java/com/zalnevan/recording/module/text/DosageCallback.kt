/*
 * Acts on a dosage check result: over the limit, it shows a short toast; otherwise it asks the
 * activity to check audio permission and play.
 */
package com.zalnevan.recording.module.text

import com.dordenia.common.utils.ToastUtils
import shared.recorder.app.module.vip.dosage.VipDosageManager

class DosageCallback(private val mContext: TextToAudioActivity) : VipDosageManager.OnDosageListener {
    override fun onDosageChecked(dosageTotal: Int, isOverLimit: Boolean, isVip: Boolean) {
        // Only isOverLimit picks the branch here.
        if (isOverLimit) {
            ToastUtils.showShort("您当月使用量已达上限，暂不可用")
        } else {
            TextToAudioActivity.checkAudioPermissionThenPlay(mContext, true)
        }
    }
}
