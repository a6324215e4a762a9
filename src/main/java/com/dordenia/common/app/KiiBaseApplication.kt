/*
 * Base application that applies a WebView data-directory suffix in attachBaseContext, then in
 * onCreate registers activity stack callbacks, initialises AppConfig from a Bundle of
 * subclass-supplied values, installs configuration, base URL and an Rx error handler, and defers
 * further module and SDK setup through DeferredInitHelper. After that it branches to
 * onMainProcessInit or onOtherProcessInit. Low-memory, trim and terminate callbacks forward to
 * AppConfig.
 */
package com.dordenia.common.app

import app.activity.ActivityStackManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.AppConfig
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.DeferredInitHelper
import app.compat.QueuedWorkFixer
import app.compat.QueuedWorkHelper
import app.compat.WebViewDataDirFixer
import config.ConfigHelper
import logging.Logger
import app.net.ApiConfig
import rx.RxPlugins
import startup.ModuleInitializer

abstract class KiiBaseApplication : Application() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        initContext(base)
    }

    private fun initContext(context: Context?) {
        WebViewDataDirFixer.applyDataDirSuffix(context)
    }

    abstract fun getConfigMap(): Map<String, String>?
    abstract fun getAnalyticsKey(): String
    abstract fun isDebugMode(): Boolean
    open fun isFontAutoMode(): Boolean = false
    open fun getChannel(): String? = null

    /**
     * AppConfig is initialised first; the deferred block runs later, so those modules are not
     * ready when onCreate returns.
     */
    private fun initModules() {
        val args = Bundle().apply {
            putString("args_logger_tag", LOG_TAG)
            putString("args_channel_value", getChannel())
            putBoolean("args_debug_mode", isDebugMode())
            putBoolean("args_font_auto_mode", isFontAutoMode())
        }
        AppConfig.instance.init(this, args)

        ConfigHelper.setConfig(getConfigMap())
        // The value of getAnalyticsKey() becomes the network base URL.
        ApiConfig.baseUrl = getAnalyticsKey()
        setupRxErrorHandler()
        DeferredInitHelper.post {
            ModuleInitializer.initDeferredModules()
            initSdks()
        }
    }

    private fun initSdks() {
        QueuedWorkHelper.INSTANCE.clearQueuedWork()
        QueuedWorkFixer.INSTANCE.installHandlerCallback()
    }

    private fun setupRxErrorHandler() {
        // Uncaught Rx errors are logged instead of rethrown.
        val handler: (Throwable) -> Unit = { Logger.error("RxJava uncaught exception", it) }
        RxPlugins.setErrorHandler(handler)
    }

    override fun onCreate() {
        super.onCreate()

        // 初始化Logger基本参数, 初始化网络依赖, 初始化全局交互
        AppConfig.application = this
        // Registered before initModules so activity callbacks are tracked from the start.
        ActivityStackManager.registerCallbacks(this)
        initModules()

        // 初始化不同进程
        if (AppInfoHelper.isMainProcess(this)) {
            onMainProcessInit()
        } else {
            onOtherProcessInit()
        }
    }

    protected abstract fun onMainProcessInit()

    protected abstract fun onOtherProcessInit()

    override fun onLowMemory() {
        super.onLowMemory()
        AppConfig.instance.initLogger()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level is passed unchanged as the log level.
        AppConfig.instance.setLogLevel(level)
    }

    override fun onTerminate() {
        super.onTerminate()
        AppConfig.instance.releaseResources()
    }

    companion object {
        const val LOG_TAG = "JB"
    }
}
