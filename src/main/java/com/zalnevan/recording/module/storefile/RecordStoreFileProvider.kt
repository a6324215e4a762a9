/*
 * Extends FileProvider to hand out content URIs for files. getFileUri builds the authority from
 * the package name plus authoritySuffix, so the registered provider authority must match that
 * string.
 */
package com.zalnevan.recording.module.storefile

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class RecordStoreFileProvider : FileProvider() {

    companion object {

        const val authoritySuffix = ".recordFileProvider"

        /** 获取文件Uri */
        fun getFileUri(context: Context, file: File): Uri {
            return getUriForFile(context, context.packageName + authoritySuffix, file)
        }

    }

}
