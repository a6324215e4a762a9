/*
 * Runs a noise reduction once the storage permission request returns. It re-checks the permission,
 * validates the file's format, path and extension, stops playback and replaces the loading dialog.
 * It then stores the output path on the activity and builds an ffmpeg command that decodes the
 * input to raw PCM. That command goes to RxFFmpegInvoke with a NoiseSubscriber. Each failed check
 * shows a toast and returns.
 */
package com.zalnevan.recording.module.ns

import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import com.dordenia.common.utils.ToastUtils
import lib.recorder.app.common.file.AudioFileManager
import lib.recorder.app.common.file.MediaFileUtils
import lib.recorder.app.common.format.FormatChecker
import lib.recorder.app.module.noise.viewmodel.NoiseSubscriber
import permissions.PermissionHelper
import java.io.File

/**
 * Keeps the activity to read and write its shared fields; file is nullable and is checked before
 * use.
 */
class NoiseReduceCallback(
    val activity: AudioNoiseActivity,
    val file: AudioFile?,
    val index: Int
) : PermissionHelper.Callback {

    override fun onResult(result: String?) {

        // Decides by asking the helper again and ignores the result string.
        val alreadyBeenGranted = activity.permissionHelper.hasStoragePermission()
        if (alreadyBeenGranted) {

            val format = AudioFileManager.getFormat(file?.filePath)
            // 是否支持文件
            if (!FormatChecker.isSupported(format)) {
                ToastUtils.showShort("暂不支持该格式，请将格式转换为MP3/WAV/ACC后再降噪")
                return
            }

            if (!activity.isActivityAlive()) return
            val filePath = file?.filePath
            if (filePath.isNullOrEmpty()) {
                ToastUtils.showLong("音频资源异常!")
                return
            }
            val originFile = File(filePath)
            // The path must name an existing regular file; a directory or a missing path is
            // rejected.
            if (!originFile.exists() || !originFile.isFile) {
                ToastUtils.showLong("音频资源异常!")
                return
            }
            // apply on the nullable player; stop() is called only while it is playing, so playback
            // does not overlap processing.
            activity.audioPlayer.apply {
                if (this?.isPlaying == true) {
                    this.stop()
                }
            }

            // 音频名称
            val audioName = originFile.name
            // 获取歌曲后缀
            val ext = AudioFileManager.getExtension(audioName)

            // 校验是否支持
            if (!FormatChecker.isSupported(ext)) {
                // Checks the extension of the file name, separately from the format checked above.
                ToastUtils.showLong("音频资源异常!")
                return
            }

            // This dialog is shown before the output-path check below; that early return dismisses
            // it.
            var oldLoadingDialog: CommonLoadingDialog?
            if (activity.isActivityAlive()) {
                // Any old dialog is dismissed before a new one is stored, so the activity tracks
                // only one.
                oldLoadingDialog = activity.loadingDialog
                if (oldLoadingDialog != null) {
                    oldLoadingDialog.dismissAllowingStateLoss()
                    activity.loadingDialog = null
                }
                val newLoadingDialog = CommonLoadingDialog()
                activity.loadingDialog = newLoadingDialog
                // A tap outside does not close the dialog, so it stays up until code dismisses it.
                newLoadingDialog.setCancelOutside(false)
                newLoadingDialog.setContent("努力降噪中")
                newLoadingDialog.show(activity.supportFragmentManager, "audio_ns")
            }

            // 新文件名
            val audioOutputPath = AudioFileManager.getFileName(filePath)
            // Both names are built from the base name without extension plus ext;
            // prepareOutputPath must return two non-empty strings, and the second becomes the
            // output path.
            val audioValidName = AudioFileManager.getValidName(AudioFileManager.removeExtension(audioOutputPath), ext)
            val name = AudioFileManager.removeExtension(audioOutputPath) + ext
            val outputPair = AudioFileManager.prepareOutputPath(audioValidName, name, null)
            // Dismisses the dialog shown above, since processing will not start.
            if (outputPair.first.isEmpty() || outputPair.second.isEmpty()) {
                activity.loadingDialog?.dismissAllowingStateLoss()
                activity.loadingDialog = null
                ToastUtils.showShort("存储路径异常!")
                return
            }

            // 声明保存路径
            activity.outputPath = outputPair.second

            // 开始 ffmpeg 处理
            val outputPath = outputPair.second
            // Inside apply, this is the view model, so postFailure and NoiseSubscriber(this, …)
            // refer to it; return@apply leaves only this block, but it is the last statement, so
            // onResult ends too.
            activity.viewModel.apply {
                if (
                    filePath.isEmpty() ||
                    outputPath.isEmpty()
                ) {
                    return
                }
                // A third format check, this time through MediaFileUtils on the file path.
                val zipFormat = MediaFileUtils.getMediaFormat(filePath)
                if (!FormatChecker.isSupported(zipFormat)) {
                    this@NoiseReduceCallback.activity.loadingDialog?.dismissAllowingStateLoss()
                    this@NoiseReduceCallback.activity.loadingDialog = null
                    ToastUtils.showShort("暂不支持此格式，可先进行格式转换!")
                    return@apply
                }

                val fileName = AudioFileManager.getFileName(filePath)
                // Path of the intermediate PCM file; if it is null or empty the failure goes to
                // the view model through postFailure.
                val zipOutPath = AudioFileManager.getPcmOutputPath(fileName)
                if (zipOutPath.isNullOrEmpty()) {
                    this.postFailure("降噪失败")
                    return@apply
                }

                var ffmpegCommand: Array<String>? = null
                if (filePath.isNotEmpty() && zipOutPath.isNotEmpty()) {
                    MediaFileUtils.getMediaFormat(filePath)

                    // Builds: ffmpeg -i <input> -f s16le -ar 16000 -ac 1 -acodec pcm_s16le <pcm>.
                    // That is 16000 samples per second × 2 bytes × 1 channel = 32000 bytes per
                    // second, so 60 s of audio gives 1,920,000 bytes.
                    val rxFFmpegList = RxFFmpegCommandList()
                    //清除任务
                    rxFFmpegList.clearCommands()
                    // The first element is the program name, as in an argv array.
                    rxFFmpegList.add("ffmpeg")
                    //使用RxFFmpegCommandList拼接单个命令
                    rxFFmpegList.append("-i")
                    rxFFmpegList.append(filePath)

                    //使用RxFFmpegCommandList拼接单个命令
                    rxFFmpegList.append("-f")
                    rxFFmpegList.append("s16le")

                    //使用RxFFmpegCommandList拼接单个命令
                    rxFFmpegList.append("-ar")
                    rxFFmpegList.append("16000")

                    //使用RxFFmpegCommandList拼接单个命令
                    rxFFmpegList.append("-ac")
                    rxFFmpegList.append("1")

                    //使用RxFFmpegCommandList拼接单个命令
                    rxFFmpegList.append("-acodec")
                    rxFFmpegList.append("pcm_s16le")

                    // 输出 PCM 文件路径
                    rxFFmpegList.append(zipOutPath)
                    ffmpegCommand = rxFFmpegList.build()
                }

                // NoiseSubscriber gets the view model and the PCM path, so the ffmpeg result is
                // handled there, not here.
                RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(ffmpegCommand)
                    .b(NoiseSubscriber(this, zipOutPath))

            }

        } else {
            // Shown when the permission is still missing after the request.
            ToastUtils.showShort("请手动开启存储权限")
        }

    }
}
