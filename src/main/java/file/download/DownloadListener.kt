package file.download

import java.io.File

/**
 * Download events, delivered on the main thread by ProgressDispatcher.
 */
interface DownloadListener {
    /**
     * The only optional event; the other three must be implemented.
     */
    fun onStart() {}

    fun onProgress(downloadedSize: Long, totalSize: Long)

    fun onSuccess(downloadFile: File)

    fun onError(error: String?)
}
