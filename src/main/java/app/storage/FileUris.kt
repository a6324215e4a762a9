/*
 * Builds a FileProvider content Uri for a file, using the package name plus AUTHORITY_SUFFIX as
 * the authority.
 */
package app.storage

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object FileUris {

    const val AUTHORITY_SUFFIX: String = ".commonFileProvider"

    fun getUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(context, "${context.packageName}${AUTHORITY_SUFFIX}",  file)
    }

}
