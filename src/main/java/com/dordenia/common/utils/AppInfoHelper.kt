/*
 * Answers questions about the app and device from PackageManager, Settings, system services and
 * SPManager, usually with several aliases per value that behave the same. The device, client and
 * cid ids all resolve through getDeviceId. It prefers the SPManager cache and fills that cache
 * from the Android id on first use, so the value stays fixed once cached. getOaid only reads back
 * what cacheOaid stored. Package lookups run inside runCatching and give null or 0 when they fail.
 */
package com.dordenia.common.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import app.AppConfig
import app.storage.SPManager
import java.security.MessageDigest

/**
 * Facts about the app and the device: names, versions, channel, process, device ids (the Android
 * id stands for the device id and client id; the OAID is whatever the OAID SDK reported and was
 * cached), plus clipboard, browser and download helpers.
 */
object AppInfoHelper {

    /**
     * These are the SPManager keys. Renaming them would lose the values already cached under the
     * old names.
     */
    private const val KEY_OAID = "app_info_oaid"
    private const val KEY_DEVICE_ID = "app_info_device_id"

    @JvmStatic
    fun getInstance(): AppInfoHelper = this

    @JvmStatic
    fun getAppName(context: Context?): String =
        context?.let { it.applicationInfo.loadLabel(it.packageManager).toString() } ?: ""

    @JvmStatic
    fun appName(context: Context?): String = getAppName(context)

    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName

    /**
     * Falls back to null if the package lookup throws. getVersionCode likewise gives 0 and reads
     * the deprecated Int versionCode.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionName(context: Context): String? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(context: Context): Int =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionCode }.getOrDefault(0)

    @JvmStatic
    fun versionName(context: Context): String? = getVersionName(context)

    @JvmStatic
    fun versionCode(context: Context): Int = getVersionCode(context)

    /** SHA-1 of the signing certificate as upper-case hex, or null when it can't be read. */
    @Suppress("DEPRECATION")
    @SuppressLint("PackageManagerGetSignatures")
    @JvmStatic
    fun getSignature(context: Context): String? = runCatching {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        // A package with no signatures makes the whole function return null, not just the lambda,
        // because runCatching is inline.
        val cert = info.signatures?.firstOrNull() ?: return null
        // Each digest byte becomes two upper-case hex digits, e.g. byte 0x0A gives "0A". SHA-1's
        // 20 bytes therefore give a 40-character result.
        MessageDigest.getInstance("SHA-1").digest(cert.toByteArray()).joinToString("") { "%02X".format(it) }
    }.getOrNull()

    /**
     * The value from AppConfig.loadChannelValue wins over AppConfig.channelValue. With neither
     * set, the channel is the empty string.
     */
    @JvmStatic
    fun getChannel(context: Context?): String = AppConfig.loadChannelValue() ?: AppConfig.channelValue ?: ""

    @JvmStatic
    fun getChannelName(context: Context?): String = getChannel(context)

    @JvmStatic
    fun getProcessName(context: Context): String? {
        // From Android P the name comes straight from Application. Older versions search the
        // running processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Gives null when this pid is not listed or runningAppProcesses is null.
        return am?.runningAppProcesses?.firstOrNull { it.pid == android.os.Process.myPid() }?.processName
    }

    /**
     * An unknown (null) process name counts as the main process, so a failed lookup still answers
     * true.
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean = getProcessName(context).let { it == null || it == context.packageName }

    /**
     * All three width getters return ScreenUtils' full display width in pixels.
     */
    @JvmStatic
    fun getScreenWidth(): Int = ScreenUtils.getScreenWidth()

    @JvmStatic
    fun screenWidth(): Int = ScreenUtils.getScreenWidth()

    @JvmStatic
    fun getDisplayWidth(): Int = ScreenUtils.getScreenWidth()

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * An empty cached string counts as no cache.
     */
    @JvmStatic
    fun getCachedDeviceId(): String? = SPManager.getString(KEY_DEVICE_ID)?.takeIf { it.isNotEmpty() }

    /** The device id: the cached one, else the Android id, which is then cached. */
    @JvmStatic
    fun getDeviceId(context: Context): String? = getCachedDeviceId()
        ?: getAndroidId(context)?.takeIf { it.isNotEmpty() }?.also { SPManager.putString(KEY_DEVICE_ID, it) }

    /**
     * The client id and cid are the device id itself, so they share its caching.
     */
    @JvmStatic
    fun getClientId(context: Context): String? = getDeviceId(context)

    @JvmStatic
    fun getCid(context: Context): String? = getDeviceId(context)

    /** Apps can't read the IMEI on current Android versions, so there is none. */
    @JvmStatic
    fun getImei(context: Context): String? = null

    /**
     * getOaid reads back what was last stored here under KEY_OAID.
     */
    @JvmStatic
    fun cacheOaid(oaid: String?) {
        SPManager.putString(KEY_OAID, oaid)
    }

    @JvmStatic
    fun getOaid(): String? = SPManager.getString(KEY_OAID)

    @JvmStatic
    fun copyToClipboard(context: Context, text: CharSequence?) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // The clip has no label. A null text is copied as an empty string, which still replaces
        // the current clip.
        cm.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }

    @JvmStatic
    fun copyText(context: Context, text: CharSequence?) = copyToClipboard(context, text)

    @JvmStatic
    fun setClipboardText(context: Context, text: CharSequence?) = copyToClipboard(context, text)

    @JvmStatic
    fun openInBrowser(context: Context, url: String?) {
        url ?: return
        runCatching {
            // NEW_TASK lets a non-activity context start the browser. If no app handles the url,
            // the exception stays inside runCatching and is dropped.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** Hands the url to the system DownloadManager; false when it can't be queued. */
    @JvmStatic
    fun startDownload(context: Context, url: String?, mimeType: String?): Boolean {
        // A null or empty url gives false without touching DownloadManager.
        if (url.isNullOrEmpty()) return false
        return runCatching {
            val uri = Uri.parse(url)
            // The file goes to the app's external Downloads folder, named after the url's last
            // path segment, and the notification stays visible after completion.
            val request = DownloadManager.Request(uri)
                .setMimeType(mimeType)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment)
            (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            // true only means the request was queued, not that the download finished.
            true
        }.getOrDefault(false)
    }
}
