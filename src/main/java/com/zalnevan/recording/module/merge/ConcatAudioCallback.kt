/*
 * Handles the storage-permission result on the merge screen. With permission granted, it collects
 * the paths of the selected entries and requires at least two. It then stops playback, shows a
 * loading dialog and builds an ffmpeg concat command. RxFFmpeg runs that command, and
 * ConcatAudioObserver takes its result together with the target path. The activity's listAdapter,
 * selectedFiles, audioPlayer, loadingDialog and viewModel are read or replaced here, so they must
 * already be set up. Each failure branch only shows a toast.
 */
package com.zalnevan.recording.module.merge

import com.zalnevan.recording.common.widget.CommonLoadingDialog

import logging.Logger
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.FileUtils
import shared.recorder.app.base.time.TimeFormatter
import shared.recorder.app.module.merge.viewmodel.ConcatAudioObserver
import permissions.PermissionHelper

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke

import java.io.File

class ConcatAudioCallback(private val activity: AudioMergeActivity) : PermissionHelper.StorageCallback {
    override fun onPermissionResult(path: String?) {
        // Permission is checked on the helper itself rather than by inspecting the path argument.
        if (activity.mPermissionHelper.hasStoragePermission()) {
            val sourceFileList = arrayListOf<String>()
            // A null adapter leaves the list empty, which falls into the fewer-than-two toast
            // below.
            if (activity.listAdapter != null) {
                for (audioFile in activity.selectedFiles) {
                    if (audioFile.isSelected) {
                        // A null filePath is added as an empty string, so it still counts toward
                        // the two-file minimum.
                        sourceFileList.add(audioFile.filePath ?: "")
                    }
                }
            }

            // Concatenation needs at least two inputs, so one selected file (size 1) only shows a
            // toast.
            if (sourceFileList.size < 2) {
                ToastUtils.show("\u6700\u5c11\u9009\u62e92\u4e2a\u97f3\u9891")
            } else {
                if (activity.audioPlayer != null && activity.audioPlayer!!.isPlaying) {
                    activity.audioPlayer?.stop()
                }

                val directoryPath = FileUtils.getStorageDirectory()
                // A null storage directory stops here, before any dialog or command is created.
                if (directoryPath == null) {
                    ToastUtils.show("\u5b58\u50a8\u8def\u5f84\u51fa\u9519!")
                } else {
                    // The target path is the audio directory plus the current time as formatted by
                    // TimeFormatter.
                    val formatDate = TimeFormatter.format(System.currentTimeMillis(), "")
                    val targetPath = "${FileUtils.audioDirectory}${File.separator}${""}${formatDate}${""}"

                    // The dialog is only touched while the activity is open, but the merge below
                    // still starts either way.
                    if (activity.isOpenAndNotDestroyed()) {
                        // Any earlier dialog is dismissed and cleared first, so loadingDialog
                        // tracks a single instance.
                        if (activity.loadingDialog != null) {
                            activity.loadingDialog!!.dismissAllowingStateLoss()
                            activity.loadingDialog = null
                        }
                        activity.loadingDialog = CommonLoadingDialog().apply { setCancelOutside(false) }
                        activity.loadingDialog?.setContent("")
                        activity.loadingDialog?.show(activity.supportFragmentManager, "audio_merge")
                    }

                    val viewModel = activity.viewModel
                    if (sourceFileList.isNotEmpty() && targetPath.isNotEmpty()) {
                        // Concatenate all selected inputs into one audio stream with ffmpeg
                        val commandList = RxFFmpegCommandList()
                        commandList.clearCommands()
                        commandList.add("ffmpeg")
                        // Each input path becomes its own argument, preceded by one extra argument
                        // per input.
                        for (sourcePath in sourceFileList) {
                            commandList.add("")
                            commandList.add(sourcePath)
                        }
                        commandList.add("-filter_complex")
                        // The filter's n equals the input count, with no video and one audio
                        // output labeled [a]. For example, three files give "concat=n=3:v=0:a=1
                        // [a]".
                        val filter = String.format("concat=n=%d:v=0:a=1 [a]", sourceFileList.size)
                        commandList.add("" + filter)
                        commandList.add("-map")
                        commandList.add("")
                        commandList.append("")
                        commandList.append("1")
                        commandList.append("")
                        commandList.append("16000")
                        commandList.append("")
                        commandList.add(targetPath)
                        val command = commandList.build()
                        Logger.info("FFmpegOperateManager", "concatAudio command: $command")
                        // The command runs through RxJava, and the observer receives its events
                        // along with the view model and target path.
                        RxFFmpegInvoke.getInstance().runCommandRxJava(command)
                            .subscribe(ConcatAudioObserver(viewModel, targetPath))
                    }
                }
            }
        } else {
            ToastUtils.show("\u8bf7\u624b\u52a8\u5f00\u542f\u5b58\u50a8\u6743\u9650")
        }
    }
}
