/*
 * Runs an upgrade check for one activity and carries out what its answer calls for. checkUpdate
 * queries AppUpgradeService. An answer that offers a newer version with a file URL opens the
 * dialog, and its confirm button either installs the APK already in the update folder or starts a
 * download. The download listener feeds both the dialog's progress and one notification. apkFile
 * names the file by versionCode, so the download, the already-downloaded test and the install all
 * refer to the same file name.
 */
package app.upgrade

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import app.download.DownloadNotificationHelper
import app.storage.FileUtils2
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.R
import com.zalnevan.recording.module.storefile.RecordStoreFileProvider
import com.zalnevan.recording.module.upgrade.objects.AppUpgradeResponse
import com.zalnevan.recording.module.upgrade.widgets.AppCheckUpgradeDialog
import app.net.HttpManager
import file.download.DownloadListener
import file.download.DownloadTask
import java.io.File

/**
 * Upgrade check behind the MINE "upgrade" row: asks AppUpgradeService, shows AppCheckUpgradeDialog
 * when a newer version is offered, downloads the APK into the update folder with a progress
 * notification and hands it to the package installer.
 */
class UpdateChecker(private val activity: FragmentActivity) {

    /**
     * Holds the last dialog shown; showUpgradeDialog dismisses it first, so repeated checks never
     * stack two dialogs.
     */
    private var dialog: AppCheckUpgradeDialog? = null

    /** With showToast (a check the user asked for) progress, "latest version" and failures are told. */
    fun checkUpdate(showToast: Boolean) {
        // With no network no request is made; only a check the user started says so.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            if (showToast) ToastUtils.showToast(R.string.app_upgrade_checking_update_wait)
            return
        }
        if (showToast) ToastUtils.showToast(R.string.app_upgrade_checking_update_tips)
        AppUpgradeService.checkUpgrade(object : AppUpgradeService.UpgradeListener {
            override fun onSuccess(response: AppUpgradeResponse) {
                // The answer can arrive after the activity has closed, and a fragment dialog must
                // not be shown then.
                if (activity.isFinishing || activity.isDestroyed) return
                // Both a newer version and a download URL are required; otherwise a user-started
                // check reports that the current version is the latest.
                if (response.isUpdateAvailable() && response.hasFileUrl()) {
                    showUpgradeDialog(response)
                } else if (showToast) {
                    ToastUtils.showToast(R.string.app_upgrade_current_is_latest_version)
                }
            }

            override fun onFailure(errorMsg: String?) {
                if (showToast) ToastUtils.showToast(R.string.app_upgrade_failed_tips)
            }
        })
    }

    private fun apkFile(response: AppUpgradeResponse): File =
        File(FileUtils2.getUpdateDir(activity), "app-" + response.versionCode + ".apk")

    /** A file of the announced size from an earlier download is installed without downloading again. */
    private fun isDownloaded(response: AppUpgradeResponse): Boolean {
        val file = apkFile(response)
        // A fileSize of 0 or less means the size is unknown, so any existing file counts. Example:
        // fileSize 5000 with a 4000-byte leftover from a broken download gives false and a fresh
        // download.
        return file.exists() && (response.fileSize <= 0 || file.length() == response.fileSize)
    }

    private fun showUpgradeDialog(response: AppUpgradeResponse) {
        // Allowing state loss lets the old dialog close even after the activity has saved its
        // state.
        dialog?.dismissAllowingStateLoss()
        val upgradeDialog = AppCheckUpgradeDialog()
        upgradeDialog.setAppCheckUpgradeResponse(response)
        // Lets the dialog know whether a usable file already exists; the flag onConfirmClicked
        // receives decides between install and download.
        upgradeDialog.setAppHasDownloaded(isDownloaded(response))
        upgradeDialog.setCheckUpgradeListener(object : AppCheckUpgradeDialog.UpgradeActionListener {
            override fun onConfirmClicked(isAppHasDownloaded: Boolean) {
                if (isAppHasDownloaded) {
                    install(apkFile(response))
                } else {
                    download(response, upgradeDialog)
                }
            }

            override fun onLaterClicked() {
                // The cancel button of a forced update reads "exit".
                if (response.isForceUpdate()) {
                    activity.finishAffinity()
                }
            }
        })
        // A forced update cannot be dismissed by back or an outside touch, so the exit button is
        // the only way out.
        upgradeDialog.isCancelable = !response.isForceUpdate()
        dialog = upgradeDialog
        upgradeDialog.show(activity.supportFragmentManager, "app_upgrade")
    }

    private fun download(response: AppUpgradeResponse, upgradeDialog: AppCheckUpgradeDialog) {
        val context: Context = activity.applicationContext
        val notifications = NotificationManagerCompat.from(context)
        // Notification channels exist only from Android 8; creating the same channel id again does
        // not make a second one, so every download may call this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifications.createNotificationChannel(
                NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManager.IMPORTANCE_LOW).setName("应用更新").build()
            )
        }
        val helper = DownloadNotificationHelper(context, CHANNEL_ID)
        val icon = R.mipmap.record_ic_launcher
        val listener = object : DownloadListener {
            override fun onStart() {}

            override fun onProgress(downloadedSize: Long, totalSize: Long) {
                // When the download reports no total, the announced fileSize is used instead.
                // Example: 2,500,000 of 10,000,000 bytes gives 0.25, which is shown as 25 of 100.
                // With no total at all, progress stays 0.
                val total = if (totalSize > 0) totalSize else response.fileSize
                val progress = if (total > 0) downloadedSize.toFloat() / total else 0f
                upgradeDialog.refreshProgressViewStatus(progress)
                notify(notifications, helper.buildNotificationInternal(context, icon, null, null,
                    com.google.android.exoplayer2.core.R.string.exo_download_downloading,
                    100, (progress * 100).toInt(), total <= 0, true, false))
            }

            override fun onSuccess(downloadFile: File) {
                // Every notification uses NOTIFICATION_ID, so the completed notice replaces the
                // progress one.
                notify(notifications, helper.showCompletedNotification(context, icon, null, downloadFile.name))
                upgradeDialog.refreshViewStatusWithDownloadComplete()
            }

            override fun onError(error: String?) {
                notify(notifications, helper.showFailedNotification(context, icon, null, error))
                // On failure the dialog closes, even for a forced update, and a toast tells the
                // user.
                upgradeDialog.dismissAllowingStateLoss()
                ToastUtils.showToast(R.string.app_upgrade_failed_tips)
            }
        }
        // Only the file name is passed; StorageDirType.UPDATE selects the folder, and isDownloaded
        // and install look for the file in FileUtils2.getUpdateDir.
        HttpManager.download(DownloadTask(response.fileUrl, apkFile(response).name, listener, StorageDirType.UPDATE))
    }

    private fun notify(notifications: NotificationManagerCompat, notification: android.app.Notification) {
        // Without the notification permission the download still runs; only the notification is lost.
        runCatching { notifications.notify(NOTIFICATION_ID, notification) }
    }

    private fun install(apk: File) {
        runCatching {
            // The file is shared through the app's content provider, because a plain file Uri
            // cannot be handed to another app on newer Android.
            val uri = RecordStoreFileProvider.getFileUri(activity, apk)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // The read grant lets the installer open the Uri, and NEW_TASK starts the
                // installer in its own task.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
        }.onFailure { ToastUtils.showToast(R.string.app_upgrade_failed_tips) }
    }

    companion object {
        private const val CHANNEL_ID = "app_upgrade_download"
        /**
         * Every update of the download goes to this single id, so only one upgrade notification is
         * shown at a time.
         */
        private const val NOTIFICATION_ID = 0x7531
    }
}
