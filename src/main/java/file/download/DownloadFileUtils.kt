/*
 * Writes an OkHttp response body to a named file under a storage directory and reports progress,
 * completion or errors through a ProgressDispatcher. saveResponseBody removes any existing target
 * and streams the body into a temporary file in the same directory. It then renames that file to
 * the target name. fileNameFromPath derives a name from a path, falling back to the current time
 * in milliseconds.
 */
package file.download

import com.dordenia.common.utils.FileUtils
import java.io.File
import java.io.RandomAccessFile
import okhttp3.ResponseBody

internal object DownloadFileUtils {

    private const val BUFFER_SIZE = 8192  // 8 Kb

    /**
     * Make sure the parent directory exists
     */
    fun ensureParentDir(file: File) {
        // When the file has no parent, parentFile is null and the safe call skips mkdirs.
        if (file.parentFile == null || !file.parentFile!!.exists()) {
            file.parentFile?.mkdirs()
        }
    }

    /**
     * Get the filename from the downloaded URL
     */
    fun fileNameFromPath(path: String?): String {
        if (path.isNullOrEmpty()) {
            return System.currentTimeMillis().toString()
        }
        return try {
            // Takes the text after the last slash, so "a/b.mp4" gives "b.mp4". With no slash,
            // lastIndexOf gives -1 and the whole string is returned.
            path.substring(path.lastIndexOf("/") + 1)
        } catch (ignored: Exception) {
            System.currentTimeMillis().toString()
        }
    }

    /**
     * Save the downloaded file
     */
    fun saveResponseBody(
        responseBody: ResponseBody?,
        fileName: String?,
        storeFile: File?,
        progress: ProgressDispatcher?
    ) {
        // Missing inputs are reported as an error instead of thrown, and nothing is written.
        if (responseBody == null || fileName == null || storeFile == null) {
            progress?.reportError("Empty responseBody or storeFile!!")
            return
        }
        try {
            var contentLength: Long = 0
            val destFile = File(storeFile, fileName)
            // if the target file exists, then delete it  
            FileUtils.delete(destFile)
            // make sure the directory exists
            ensureParentDir(destFile)
            // create temp file
            val tempFile = createTempFile("tmp" + destFile.name, null, destFile.parentFile)
            // OkHttp returns -1 when the length is unknown, and that value reaches progress
            // unchanged.
            contentLength = responseBody.contentLength()
            val buffer = ByteArray(BUFFER_SIZE)
            // Mode "rwd" writes each chunk's content to storage synchronously.
            var tempRaf = RandomAccessFile(tempFile, "rwd")
            var readLength: Int
            var currentLength: Long = 0
            var source = responseBody.byteStream()
            /*
             * read complete length
             */
            while (source.read(buffer).also { readLength = it } != -1) {
                tempRaf.write(buffer, 0, readLength)
                currentLength += readLength.toLong()
                progress?.reportProgress(currentLength, contentLength)
            }
            tempRaf.close()
            ///重命名目标文件
            FileUtils.rename(tempFile, destFile.name)

            FileUtils.delete(tempFile)

            progress?.reportComplete(destFile)
        } catch (e: Throwable) {
            progress?.reportError("Save file error!! ==> " + e.localizedMessage)
        }
    }
}
