package media

import android.content.Context
import java.io.File

/**
 * Checks that a media record still points at a file that can be played.
 */
object MediaFileChecker {

    /** True for an existing, non-empty regular file. */
    @Suppress("UNUSED_PARAMETER")
    fun isFileValid(context: Context?, filePath: String?): Boolean {
        // Null or empty paths are rejected before a File is built.
        if (filePath.isNullOrEmpty()) return false
        val file = File(filePath)
        // A directory or a zero-byte file counts as invalid.
        return file.isFile && file.length() > 0
    }
}
