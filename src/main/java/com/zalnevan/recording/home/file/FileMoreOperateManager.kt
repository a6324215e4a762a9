/*
 * Holds a listener for operations on an audio file at a list position, and VIP dialog and trial
 * managers built only on first use.
 */
package com.zalnevan.recording.home.file

import com.zalnevan.recording.module.audioimport.bean.AudioFile
import core.recorder.app.home.vip.VipTrialManager
import core.recorder.app.module.vip.VipDialogManager

class FileMoreOperateManager {

    interface OperateListener {
        fun onOperate(position: Int, audio: AudioFile)
    }

    var operateListener: OperateListener? = null

    private val mVipDialogManager by lazy { VipDialogManager() }

    private val mVipTrialManager by lazy { VipTrialManager() }

}
