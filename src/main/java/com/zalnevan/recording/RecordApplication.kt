/*
 * Overrides the base application's hooks. It supplies settings from the manifest meta-data, a
 * debug flag from the app's debuggable flag, and the main-process setup.
 */
package com.zalnevan.recording

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import app.AppConfig
import app.net.ApiConfig
import com.dordenia.common.app.KiiBaseApplication
import com.zalnevan.recording.start.RecordProcessManager

/**
 * The program's Application. Its settings come from the manifest meta-data; API_BASE_URL is the
 * app server's base URL.
 */
class RecordApplication : KiiBaseApplication() {

    /**
     * Read once, on first use.
     */
    private val metaData: Bundle? by lazy {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
    }

    override fun getConfigMap(): Map<String, String>? =
        metaData?.let { data -> data.keySet().associateWith { data.get(it).toString() } }

    override fun getAnalyticsKey(): String = metaData?.getString("API_BASE_URL") ?: ApiConfig.baseUrl

    /**
     * Follows whether the installed build is debuggable.
     */
    override fun isDebugMode(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun onMainProcessInit() {
        AppConfig.initLogger()
        RecordProcessManager.register()
    }

    override fun onOtherProcessInit() {}
}
