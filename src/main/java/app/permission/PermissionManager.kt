/*
 * Reports whether runtime permissions are granted, always checking against AppConfig.appContext. A
 * JBPermissionTips value contributes its permissions list, and the tip checks reduce to
 * arePermissionsGranted, which calls isPermissionGranted once per name. The storage check depends
 * on the Android version, and openAppSettings builds an intent for this app's system details page.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.AppConfig
import com.zalnevan.permission.JBPermissionTips
import com.dordenia.common.utils.startIntentActivitySafely

object PermissionManager {

    /**
     * A tip whose list is null or empty counts as not granted. Otherwise every listed permission
     * must be granted.
     */
    fun isTipGranted(permission: JBPermissionTips): Boolean {
        val permissionList = permission.permissions
        if (permissionList.isNullOrEmpty()) {
            return false
        }

        return arePermissionsGranted(permissionList.toTypedArray())
    }

    fun isPermissionGranted(permission: String): Boolean {
        val status = ContextCompat.checkSelfPermission(AppConfig.appContext, permission)
        return status == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The loop does not stop at the first failure. An empty list returns true.
     */
    fun areAllTipsGranted(permissions: List<JBPermissionTips>): Boolean {
        var flag = true
        permissions.forEach {
            if (!isTipGranted(it)) {
                flag = false
            }
        }
        return flag
    }

    /**
     * Every name must be granted, and an empty array returns true.
     */
    fun arePermissionsGranted(permissions: Array<String>): Boolean {
        var flag = true
        permissions.forEach {
            if (!isPermissionGranted(it)) {
                flag = false
            }
        }
        return flag
    }

    fun isStorageGranted(): Boolean {
        // On Android 11 (R) and later, only all-files access counts. On earlier versions both the
        // read and the write runtime permissions are needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager()
        } else {
            return arePermissionsGranted(arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ))
        }
    }


    fun openAppSettings(context: Context?) {
        val completeContext: Context = context ?: AppConfig.appContext
        val packageName = completeContext.packageName
        // The package URI scheme makes the settings screen open on this app's own details page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        context?.startIntentActivitySafely(intent)
    }

}
