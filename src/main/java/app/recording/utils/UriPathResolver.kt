/*
 * Turns a Uri into a file-system path string. File-scheme URIs and content URIs not on the media
 * host give their own path. Content URIs on the media host are looked up by ID in MediaStore's
 * external audio or video table, and any lookup that fails or finds no row falls back to the URI's
 * path.
 */
package app.recording.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import com.dordenia.common.utils.IoUtils

object UriPathResolver {

    fun getFilePath(context: Context, uri: Uri): String? {
        var filePath: String? = null
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            filePath = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            if (uri.host.equals("media", true)) {
                filePath = queryMediaPath(context, uri)
            } else {
                filePath = uri.path
            }
        } else {
            filePath = uri.path
        }
        return filePath
    }

    private fun queryMediaPath(context: Context, uri: Uri): String? {
        var filePath: String? = null
        val segments = uri.pathSegments // /external/audio/media/10300
        if (segments.isNullOrEmpty() || segments.size < 2) {
            return uri.path
        }

        var mediaUri: Uri? = null
        // Only the second path segment chooses the table, so /external/audio/media/10300 uses the
        // audio table; any other type returns the raw path.
        if ("audio" == segments[1]) {
            mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        } else if ("video" == segments[1]) {
            mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            return uri.path
        }

        val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)
        val selection = BaseColumns._ID + "=?"
        // The last segment is used as the row ID, 10300 in that example.
        val selectionValue = segments.lastOrNull() ?: return uri.path
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(mediaUri, filePathColumn, selection, arrayOf(selectionValue), null)
            if (null != cursor && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                filePath = cursor.getString(columnIndex)
            } else {
                filePath = uri.path
            }
        } catch (e: Throwable) {
            filePath = uri.path
        } finally {
            IoUtils.closeQuietly(cursor)
        }
        return filePath
    }

}
