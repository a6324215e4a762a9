/*
 * Decides whether a recording feature runs as a trial and reports trial use to the server through
 * RecordingApi. Import types and features whose isTrailSupported is false never reach the network:
 * queryTrailResult answers false at once and uploadTrail does nothing. Other features get their
 * answer or upload asynchronously through a ResultCallback. resetTrailStates clears the per-type
 * trial state on every RecordFuncType entry.
 */
package app.trail

import recording.api.RecordingApi
import recording.api.ResultCallback
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.remoted.objects.RecordTrailResult
import com.zalnevan.recording.module.remoted.objects.RecordTrailStatus
import logging.Logger

object RecordTrailManager {

    /**
     * 查询-试用结果
     */
    fun queryTrailResult(funcType: RecordFuncType,
                         complete: (Boolean) -> Unit) {
        // 导入功能无试用逻辑，默认非试用用户
        if (isImportType(funcType)) {
            // complete runs synchronously here, before the method returns, unlike on the network
            // path below.
            complete(false)
            return
        }
        // 不支持试用的功能，默认非试用用户
        if (!funcType.isTrailSupported()) {
            complete(false)
            return
        }

        // 需要试用的功能，请求试用-结果
        RecordingApi.getTrailResult(
            funcType,
            object : ResultCallback<RecordTrailResult> {
                override fun onFailure(code: Int, msg: String?) {
                    // A failed request yields false, the same answer as an unsupported feature.
                    complete(false)
                }

                override fun onSuccess(data: RecordTrailResult) {
                    complete(data.isTrial())
                }
            }
        )
    }

    /**
     * 导入类型
     */
    fun isImportType(type: RecordFuncType): Boolean {
        // LOC_RECORDER is grouped with the import types, so it is excluded from both the trial
        // query and the upload.
        return type == RecordFuncType.AUDIO_IMPORT
                || type == RecordFuncType.OUTER_IMPORT
                || type == RecordFuncType.LOC_RECORDER
    }

    /**
     * 上传试用记录
     */
    fun uploadTrail(funcType: RecordFuncType) {
        // 导入类型或不支持试用的功能，直接返回，不调用接口
        if (isImportType(funcType) || !funcType.isTrailSupported()) return

        // 需要试用的功能，调用接口上传试用记录
        funcType.markUploading()
        // markUploading runs before this request and is not undone on failure; either outcome is
        // only logged.
        RecordingApi.getFeatureTrailStatus(
            funcType,
            object : ResultCallback<RecordTrailStatus> {
                override fun onFailure(code: Int, msg: String?) {
                    Logger.info("TrailUpload", "trail upload failure: ${funcType.displayName}, code=$code, msg=$msg")
                }

                override fun onSuccess(data: RecordTrailStatus) {
                    Logger.info("TrailUpload", "trail upload success: ${funcType.displayName}")
                }
            }
        )
    }

    /**
     * 重置所有功能类型的试用状态
     */
    fun resetTrailStates() {
        // entries covers every RecordFuncType constant, including import types that never enter
        // the trial flow.
        RecordFuncType.entries.forEach { it.resetTrailState() }
    }

}
