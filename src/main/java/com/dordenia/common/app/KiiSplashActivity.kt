/*
 * Compares the version string stored in SPManager with the current "versionName-versionCode" when
 * the activity is created. It calls onFirstLaunch when nothing is stored and onVersionUpdated when
 * the stored value differs, then stores the current value. Both checks read the stored value
 * before saveCurrentVersion overwrites it.
 */
package com.dordenia.common.app

import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.AppConfig
import app.storage.SPManager
import com.dordenia.common.utils.AppInfoHelper

abstract class KiiSplashActivity<T : ViewBinding> : KiiBaseActivity<T>() {
    public companion object {
        const val VERSION_KEY: String = "sp_flag_app_version_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no version is stored, isVersionChanged returns false, so a fresh install gets only
        // onFirstLaunch.
        if (isFirstLaunch()) {
            onFirstLaunch()
        }
        if (isVersionChanged()) {
            onVersionUpdated()
        }
        // Saving after both checks gives the next start the value to compare against.
        saveCurrentVersion()
    }

    /**
     * 应用是否第一次安装并启动
     */
    public fun isFirstLaunch(): Boolean {
        val lastVersionName: String? = SPManager.getString(VERSION_KEY, null)
        return lastVersionName.isNullOrEmpty()
    }

    /**
     * 应用版本是否更新(相比最近一次启动)
     */
    public fun isVersionChanged(): Boolean {
        val lastVersionName: String = SPManager.getString(VERSION_KEY, null) ?: return false
        val currentVersionName: String = getAppVersionName()
        return lastVersionName != currentVersionName
    }

    open fun onFirstLaunch() {}

    open fun onVersionUpdated() {}

    fun saveCurrentVersion() {
        val currentVersionName: String = getAppVersionName()
        SPManager.putString(VERSION_KEY, currentVersionName)
    }

    fun getAppVersionName(): String {
        val appContext: Context = AppConfig.getAppContext()
        // For example, versionName 1.2.0 with versionCode 12 gives "1.2.0-12", so a change to the
        // code alone also counts as an update.
        return "${AppInfoHelper.versionName(appContext)}-${AppInfoHelper.versionCode(appContext)}"
    }
}
