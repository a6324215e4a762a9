package app.usercenter2

import android.net.Uri
import app.AppConfig
import app.storage.FileUris
import java.io.File

/** Temp files of the avatar picker, in the app's cache, and their content Uris for the camera and crop apps. */
object FileHelper {
    /**
     * The same name always gives the same file, so a later photo of that name overwrites the
     * earlier one.
     */
    fun getTempFile(name: String): File? = File(AppConfig.instance.getAppContext().cacheDir, "$name.jpg")

    /**
     * Null for a null file or when FileUris throws; the failure is swallowed.
     */
    fun getUri(file: File?): Uri? =
        file?.let { runCatching { FileUris.getUri(AppConfig.instance.getAppContext(), it) }.getOrNull() }
}
