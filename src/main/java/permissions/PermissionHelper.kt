package permissions

import android.Manifest
import android.content.Context
import android.os.Build
import app.permission.PermissionManager

/**
 * Permission status as the system reports it now.
 */
object PermissionHelper {

    /**
     * context is not passed on; PermissionManager decides from the permission name alone.
     */
    fun hasPermission(context: Context, permission: String): Boolean = PermissionManager.isPermissionGranted(permission)

    /** Reading the user's audio: READ_MEDIA_AUDIO from Android 13, READ_EXTERNAL_STORAGE before. */
    fun hasStorageAccess(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // TIRAMISU is API 33; from then on, only the audio media permission is checked.
            hasPermission(context, Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
}
