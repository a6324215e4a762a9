package app.storage

import android.content.Context
import app.AppConfig
import com.dordenia.common.storage.StorageDirType
import java.io.File

/**
 * The app's own storage folders: all under the external files dir when there is one, else under
 * the internal files dir; each is created on first use.
 */
object FileUtils2 {

    @JvmStatic
    fun getStorageFile(context: Context): File? = context.getExternalFilesDir(null) ?: context.filesDir

    @JvmStatic
    fun getExternalDir(context: Context): File? = getStorageFile(context)

    /**
     * mkdirs runs on every call and its result is ignored. An existing folder is fine, and the
     * File is returned even if creation failed.
     */
    private fun dir(context: Context, name: String): File =
        File(getStorageFile(context), name).apply { mkdirs() }

    @JvmStatic
    fun getCacheDir(context: Context): File? = dir(context, "cache")

    @JvmStatic
    fun getLogDir(context: Context): File = dir(context, "log")

    @JvmStatic
    fun getDownloadDir(context: Context): File = dir(context, "download")

    @JvmStatic
    fun getUpdateDir(context: Context): File = dir(context, "update")

    @JvmStatic
    fun getVoiceDir(context: Context): File = dir(context, "voice")

    @JvmStatic
    fun getDirectory(type: StorageDirType): File {
        val context = AppConfig.appContext
        return when (type) {
            StorageDirType.DOWNLOAD -> getDownloadDir(context)
            StorageDirType.UPDATE -> getUpdateDir(context)
            // The "cache" subfolder of the app's storage folder, the same as getCacheDir, not
            // Context.getCacheDir.
            StorageDirType.CACHE -> dir(context, "cache")
            StorageDirType.VOICE -> getVoiceDir(context)
        }
    }
}
