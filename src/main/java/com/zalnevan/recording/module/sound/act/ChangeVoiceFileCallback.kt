/*
 * Handles the storage-permission result for a change click. When permission is held and the file
 * has a valid path, it stops any preview playback and opens SoundSelectDialog, wired with
 * SoundSelectedListener for that file. A denial shows a toast asking the user to enable storage
 * permission manually.
 */
package com.zalnevan.recording.module.sound.act

import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.sound.widget.SoundSelectDialog
import com.dordenia.common.utils.FileUtils
import permissions.PermissionHelper
import lib.recorder.app.module.sound.act.SoundSelectedListener
import com.dordenia.common.utils.ToastUtils

class ChangeVoiceFileCallback(
    private val activity: ChangeVoiceActivity,
    private val audioFile: AudioFile?
) : PermissionHelper.Callback {

    override fun onResult(message: String) {
        // The message argument is ignored; the grant is decided by the helper's hasPermission.
        val permissionGranted = activity.permissionHelper.hasPermission()
        if (permissionGranted) {
            if (audioFile == null) {
                return
            }
            val filePath = audioFile.filePath
            if (filePath.isNullOrEmpty()) {
                return
            }
            // Playback stops before the file validity check, so even an invalid file ends the
            // preview.
            activity.audioPlayer?.let { player ->
                if (player.isPlaying) {
                    player.stop()
                }
            }
            // Invalid files end here with an error toast and no dialog.
            if (!FileUtils.isValidFile(audioFile.filePath)) {
                ToastUtils.show("音频资源异常!")
                return
            }
            val soundDialog = SoundSelectDialog()
            soundDialog.setOnSoundSelectListener(SoundSelectedListener(activity, audioFile))
            soundDialog.show(activity.supportFragmentManager, "change_dialog")
        } else {
            ToastUtils.show("请手动开启存储权限")
        }
    }
}
