/*
 * Checks usage limits and uploads usage events for recording features through RecordingApi, with
 * optional toast feedback on upload results. queryUsageStatus turns the server status into an
 * allowed flag, and uploadUsage logs each upload outcome; both report through a ResultCallback.
 * The toast switch is an in-memory flag shared by toggleUsageToast and uploadUsage, and it starts
 * off.
 */
package app.trail

import recording.api.RecordingApi
import recording.api.ResultCallback
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.remoted.objects.RecordUsageStatus
import com.zalnevan.recording.module.remoted.objects.RecordUsageUpload
import com.dordenia.common.utils.ToastUtils
import analytics.AnalyticsEvent
import logging.Logger

/**
 * 用量统计
 */
object RecordUsageManager {

    /**
     * Read through isUsageToastEnabled and changed only by toggleUsageToast; nothing here persists
     * it.
     */
    private var usageToastEnabled = false

    /**
     * JvmStatic lets Java callers reach this as a static method on RecordUsageManager.
     */
    @JvmStatic
    fun isUsageToastEnabled(): Boolean {
        return usageToastEnabled
    }

    fun queryUsageStatus(
        funcType: RecordFuncType,
        complete: (Boolean) -> Unit,
    ) {
        RecordingApi.getUsageStatus(
            funcType,
            object : ResultCallback<RecordUsageStatus> {
                override fun onFailure(code: Int, msg: String?) {
                    // A failed query answers true, meaning allowed, so a network error does not
                    // block the feature.
                    complete(true)
                }

                override fun onSuccess(data: RecordUsageStatus) {
                    // complete gets the negation, so a limited status gives false.
                    complete(data.isLimited().not())
                }
            },
        )
    }

    fun uploadUsage(usageEntity: AnalyticsEvent) {
        RecordingApi.uploadUsage(
            usageEntity,
            object : ResultCallback<RecordUsageUpload> {
                // A transport failure and a reply whose isUploadSucceeded is false are logged and
                // toasted the same way; only a succeeded reply gets the success message.
                override fun onFailure(code: Int, msg: String?) {
                    Logger.debug("RecordUsageManager", "upload usage failure: ${usageEntity.toString()}, $code, $msg")
                    if (isUsageToastEnabled()) {
                        ToastUtils.show("用量统计上传失败：${usageEntity.toString()}")
                    }
                }

                override fun onSuccess(data: RecordUsageUpload) {
                    if (data.isUploadSucceeded().not()) {
                        Logger.debug("RecordUsageManager", "upload usage failure: ${usageEntity.toString()}")
                        if (isUsageToastEnabled()) {
                            ToastUtils.show("用量统计上传失败：${usageEntity.toString()}")
                        }
                    } else {
                        Logger.debug("RecordUsageManager", "upload usage success: ${usageEntity.toString()}")
                        if (isUsageToastEnabled()) {
                            ToastUtils.show("用量统计上传成功：${usageEntity.toString()}")
                        }
                    }
                }
            }
        )
    }

    fun toggleUsageToast() {
        usageToastEnabled = usageToastEnabled.not()
        // The toast reports the state after the flip: the on text when it became enabled, the off
        // text otherwise.
        ToastUtils.show("用量统计上报结果Toast提示${if (usageToastEnabled) "开启" else "关闭"}")
    }

}
