/*
 * Asks the server whether this device's logs are wanted and, if so, zips the local log file and
 * uploads it as a multipart form. checkAndUpload starts the chain: checkUploadStatus sends the
 * request, CheckCallback picks the log id, startToUploadLogFile exports the zip off the caller,
 * and uploadLogFile posts it, with UploadCallback closing the run. The shared uploading flag is
 * set when a check starts and cleared where each branch ends, so a second chain cannot start while
 * one is running.
 */
package com.zalnevan.statistic.logud

import ab.DeviceInfo
import cb.HttpClient
import cc.ApiObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.log.service.WKAutoLogCheckResult
import com.dordenia.common.log.service.WKAutoLogUploadStatus
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.FileUtils
import ta.AsyncRunner
import fb.UserSession
import io.reactivex.schedulers.Schedulers
import ad.MainScheduler
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import logging.Logger
import uc.LogFileHelper
import vb.AppContext
import java.io.File

object WKLoggerAutoUploadMgr {

    /**
     * Held across runs so the previous zip is deleted before a new export, keeping at most one
     * exported zip referenced here.
     */
    private var exportZipFile: File? = null
    private var uploading = false
    private var lastCheckUploadStatusTime = 0L

    private fun buildCommonParams(): Map<String, String> {
        val appContext = AppContext.context
        val params = mutableMapOf<String, String>()
        params["user_id"] = UserSession.getUserId().orEmpty()
        params["oaid"] = DeviceInfo.getOaid().orEmpty()
        params["cid"] = AppInfoHelper.getCid(appContext).orEmpty()
        return params
    }

    fun checkAndUpload() {
        if (canCheckUpload()) {
            checkUploadStatus()
        }
    }

    // No new check while an upload is running or within a minute of the last check.
    private fun canCheckUpload(): Boolean {
        if (uploading) {
            return false
        }
        // The comparison is strict: after a check at t=0, a call at 60000 ms is refused and one at
        // 60001 ms passes. The initial 0 lets the first call through.
        return System.currentTimeMillis() - lastCheckUploadStatusTime > 60 * 1000
    }

    private fun checkUploadStatus() {
        // Set before the request goes out, so a repeat call during the network round trip is
        // refused by canCheckUpload.
        uploading = true
        lastCheckUploadStatusTime = System.currentTimeMillis()

        HttpClient.getApi().checkUpload(buildCommonParams())
            .subscribeOn(Schedulers.io())
            .observeOn(MainScheduler.get())
            .subscribe(CheckCallback())
    }

    private class CheckCallback: ApiObserver<WKAutoLogCheckResult>() {

        override fun onNext(data: WKAutoLogCheckResult) {
            if (data.isNeedUpload) {
                // A missing upload info or log id reaches startToUploadLogFile as null, which ends
                // the run there.
                startToUploadLogFile(data.uploadInfo?.logId)
            } else {
                uploading = false
            }
        }

        override fun onError(ex: BaseHttpException, type: HttpExceptionType) {
            uploading = false
        }
    }

    private fun startToUploadLogFile(logId: Int?) {
        if (logId == null) {
            uploading = false
            return
        }

        AsyncRunner.runAsync({
            // Deletes the zip from an earlier run before exporting a new one.
            FileUtils.delete(exportZipFile)
            val appContext = AppContext.context
            exportZipFile = Logger.exportLogZip(
                LogFileHelper.getLogFile(appContext)
            )
        }, {
            // A null export result ends the run. Otherwise the zip is uploaded under the log id
            // from the check.
            exportZipFile?.let {
                uploadLogFile(it, logId)
            } ?: kotlin.run {
                uploading = false
            }
        })
    }

    private fun uploadLogFile(file: File?, logId: Int) {
        // Rejects a zip that is missing or is not a regular file, ending the run without a
        // request.
        if (file == null || !file.exists() || !file.isFile) {
            uploading = false
            return
        }

        val contentType = "multipart/form-data".toMediaTypeOrNull()
        val requestBody = file.asRequestBody(contentType)
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            addFormDataPart("log_id", logId.toString())
            addFormDataPart("log", file.name, requestBody)
        }.build()


        HttpClient.getApi().uploadLog(multipartBody)
            .subscribeOn(Schedulers.io())
            .observeOn(MainScheduler.get())
            .subscribe(UploadCallback())
    }

    private class UploadCallback: ApiObserver<WKAutoLogUploadStatus>() {
        override fun onNext(data: WKAutoLogUploadStatus) {
            // Clearing the flag allows new checks again, though they are still limited by the
            // one-minute gap.
            uploading = false
            Logger.log("WKLoggerAutoUploadMgr", "upload log success: ${data.status}")
        }

        override fun onError(ex: BaseHttpException, type: HttpExceptionType) {
            uploading = false
            Logger.log("WKLoggerAutoUploadMgr", "upload log failure: ${ex.errorMessage}")
        }
    }
}
