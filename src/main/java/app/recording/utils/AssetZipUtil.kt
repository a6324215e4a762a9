package app.recording.utils

import android.content.Context
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Unpacks a zip from the app's assets into a folder.
 */
class AssetZipUtil {

    companion object {
        /**
         * Shared instance, created on first access.
         */
        val instance: AssetZipUtil by lazy { AssetZipUtil() }
    }

    /**
     * False when the asset or the folder is missing or the zip can't be read.
     */
    fun unzipAsset(context: Context?, assetName: String, destDir: String?): Boolean {
        // Returns false before any asset is opened.
        if (context == null || destDir.isNullOrEmpty()) return false
        val root = File(destDir)
        // Any exception (missing asset, bad zip, failed write) gives false. Entries written before
        // the failure stay on disk.
        return runCatching {
            ZipInputStream(context.assets.open(assetName)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val target = File(root, entry.name)
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        // Creates the parent folders for a file whose folder entry comes later in
                        // the zip or is missing.
                        target.parentFile?.mkdirs()
                        target.outputStream().use { zip.copyTo(it) }
                    }
                    entry = zip.nextEntry
                }
            }
            true
        }.getOrDefault(false)
    }
}
