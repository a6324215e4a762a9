/*
 * Posts download callbacks to the Handler's thread and drops progress calls that arrive within 100
 * ms of the last posted one. With a null handler, nothing is delivered.
 */
package file.download

import android.os.Handler
import java.io.File

internal class ProgressDispatcher(
    private val handler: Handler?,
    private val listener: DownloadListener?,
) {

    private var lastReportTime: Long = 0

    fun reportProgress(bytesReaded: Long, contentLength: Long) {
        val nowUptime = System.currentTimeMillis()
        // lastReportTime starts at 0, so the first progress call is always posted. The final
        // chunk's progress may be skipped.
        if (nowUptime - lastReportTime < UPDATE_INTERVAL_MS) {
            return
        }
        handler?.post { listener?.onProgress(bytesReaded, contentLength) }
        lastReportTime = nowUptime
    }

    fun reportComplete(file: File) {
        handler?.post { listener?.onSuccess(file) }
    }

    fun reportError(errorMsg: String?) {
        handler?.post { listener?.onError(errorMsg) }
    }

    fun reportStart() {
        handler?.post { listener?.onStart() }
    }

    companion object {
        private const val UPDATE_INTERVAL_MS = 100L
    }
}
