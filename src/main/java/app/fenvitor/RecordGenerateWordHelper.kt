/*
 * Turns a text into a downloaded file in two asynchronous steps. First, RecordingApi.lookupWord
 * sends the text and returns a FenviTorResult, whose downloadUrl goes to HttpManager.download. The
 * downloaded file is then copied over outputFile. The listener gets false on a lookup failure, a
 * download error or a missing downloaded file, and gets true with outputFile after the copy.
 */
package app.fenvitor

import app.net.HttpManager
import com.zalnevan.recording.module.remoted.objects.FenviTorResult
import com.dordenia.common.utils.FileUtils
import file.download.DownloadListener
import file.download.DownloadTask
import logging.Logger
import recording.api.RecordingApi
import recording.api.ResultCallback
import java.io.File

class RecordGenerateWordHelper(
    private val text: String?,
    private val outputFile: File?,
    private val listener: Callback?
) {

    fun generate(): Boolean {
        // This returns false synchronously, without calling the listener. A true return only means
        // the lookup request was sent.
        if(text.isNullOrEmpty() || outputFile == null) {
            return false
        }

        RecordingApi.instance.lookupWord(text, object : ResultCallback<FenviTorResult> {
            override fun onSuccess(data: FenviTorResult) {
                startDownload(data)
            }

            override fun onFailure(code: Int, message: String?) {
                Logger.e(TAG, "failure: $code, $message")
                listener?.onComplete(false)
            }
        })

        return true
    }

    private fun startDownload(result: FenviTorResult) {
        // The task is named after outputFile's name, but the downloaded file arrives as a separate
        // File in onSuccess.
        val task = DownloadTask(result.downloadUrl, outputFile?.name, object : DownloadListener {
            override fun onStart() {
                super.onStart()
            }

            override fun onProgress(downloadedSize: Long, totalSize: Long) {
                Logger.e(TAG, "download progress $downloadedSize/$totalSize")
            }

            override fun onSuccess(downloadFile: File) {
                handleDownloaded(downloadFile)
            }

            override fun onError(error: String?) {
                Logger.e(TAG, "download error $error")
                handleDownloaded(null)
            }
        })

        HttpManager.download(task)
    }

    private fun handleDownloaded(file: File?) {
        if(file == null || !file.exists()) {
            listener?.onComplete(false)
            return
        }

        // Deleting first replaces any existing outputFile, and the downloaded copy is deleted once
        // it has been copied.
        FileUtils.delete(outputFile)
        FileUtils.copy(file.absolutePath, outputFile?.absolutePath)
        FileUtils.delete(file)
        listener?.onComplete(true, outputFile)
    }


    interface Callback {

        fun onComplete(success: Boolean, outputFile: File? = null)

    }


    companion object {
        private const val TAG: String = "RecordGenerateWordHelper"
    }
}
