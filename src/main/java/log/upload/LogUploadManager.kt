/*
 * Decides when to upload the app log and runs the upload as a chain of asynchronous steps: a
 * status check through LogApiService, log file creation on AsyncRunner, then a multipart upload.
 * The shared uploading flag is set when a check starts. It is cleared at every end of the chain: a
 * declined check, any failed step or a finished upload. lastUploadTime is stamped when a check
 * starts, which spaces checks more than a minute apart. Network results are observed on the
 * Android main thread.
 */
package log.upload

import app.AppConfig
import app.account2.UserCenterFacade
import app.net.HttpObserver
import app.storage.FileUtils2
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.log.service.WKAutoLogCheckResult
import com.dordenia.common.log.service.WKAutoLogUploadStatus
import com.dordenia.common.utils.AppInfoHelper
import ta.AsyncRunner
import com.dordenia.common.utils.FileUtils
import java.io.File
import logapi.LogApiService
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal object LogUploadManager {
    private var logFile: File? = null
    private var lastUploadTime: Long = 0
    private var uploading: Boolean = false

    private fun prepareLogFile() {
        // The previous log file is deleted before a new one is created.
        FileUtils.delete(logFile)

        logFile = Logger.createLogFile(FileUtils2.getLogDir(AppConfig.getAppContext()))
    }

    private fun buildUploadParams(): Map<String, String> {
        // 1. common params
        val context = AppConfig.getAppContext()
        val params = LinkedHashMap<String, String>()
        // Missing values are sent as empty strings, and LinkedHashMap keeps the parameters in
        // insertion order.
        params["user_id"] = UserCenterFacade.getToken() ?: ""
        params["oaid"] = AppInfoHelper.getOaid() ?: ""
        params["cid"] = AppInfoHelper.getClientId(context) ?: ""

        return params
    }

    fun uploadIfNeeded() {
        if (!isUploadDue()) return

        checkUploadStatus()
    }

    private fun isUploadDue(): Boolean {
        // 正在上传
        if (uploading) {
            return false
        }

        // 未到上传时间
        val now = System.currentTimeMillis()
        // A check at t = 0 blocks calls up to t = 60 000 ms and allows one at 60 001.
        if (now - lastUploadTime <= 60 * 1000) {
            return false
        }

        return true
    }

    class CheckCallback : HttpObserver<WKAutoLogCheckResult>() {
        override fun onNext(status: WKAutoLogCheckResult) {
            if (status.needUpload()) {
                val uploadReq = status.uploadInfo()
                // A missing uploadInfo gives a null id, which startUploadFor treats as nothing to
                // upload.
                startUploadFor(uploadReq?.logId())
            } else {
                uploading = false
            }
        }

        override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
            uploading = false
        }
    }

    private fun checkUploadStatus() {
        uploading = true
        // This is stamped before the request, so a failed check still counts toward the spacing.
        lastUploadTime = System.currentTimeMillis()

        LogApiService.getApi().checkUpload(buildUploadParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CheckCallback())
    }

    private fun startUploadFor(uploadReqId: Int?) {
        if (uploadReqId == null) {
            uploading = false
            return
        }

        AsyncRunner.execute(
            task = {
                prepareLogFile()
            },
            complete = {
                val logFile = logFile ?: run {
                    uploading = false
                    return@execute
                }

                uploadFile(logFile, uploadReqId)
            }
        )
    }

    private fun uploadFile(file: File, uploadReqId: Int) {
        if (!file.exists() || !file.isFile) {
            uploading = false
            return
        }

        // asRequestBody reads the file when the request is written, so the file must still exist
        // then.
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val reqBody = file.asRequestBody(mediaType)
        val multipartBody = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            // The logId from the check is sent back as log_id next to the file part named log.
            addFormDataPart("log_id", uploadReqId.toString())
            addFormDataPart("log", file.name, reqBody)
        }.build()
        LogApiService.getApi().uploadLog(multipartBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadCallback())
    }

    class UploadCallback : HttpObserver<WKAutoLogUploadStatus>() {
        override fun onNext(t: WKAutoLogUploadStatus) {
            uploading = false
            Logger.log("WKLoggerAutoUploadMgr","upload log success: ${t.result()}")
        }

        override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
            uploading = false
            Logger.log("WKLoggerAutoUploadMgr","upload log failure: ${e.errorMessage}")
        }
    }
}
