/*
 * Keeps process-wide settings in one object. init reads debug mode, font auto mode, logger tag and
 * channel from an optional Bundle, and each falls back to its default when the Bundle or key is
 * absent; it then stores the channel and starts cache and SEO setup. application must be assigned
 * before appContext, getAppContext, initLogger or setLogLevel run, because all of them read it and
 * an unset lateinit property throws. ResourceManager takes its context from here.
 */
package app

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.dordenia.common.utils.AppInfoHelper
import logging.Logger
import logging.LogInitializer
import app.seo.SeoManager
import app.storage.CacheManager
import app.storage.SPManager

object AppConfig {
    /**
     * Exposes the object itself as a static field for Java callers.
     */
    @JvmField
    val instance: AppConfig = this

    const val debugModeKey: String = "args_debug_mode"
    var debugMode: Boolean = false

    const val fontAutoModeKey: String = "args_font_auto_mode"
    var fontAutoMode: Boolean = false

    const val loggerTagKey: String = "args_logger_tag"
    val defaultTag: String = "applog"
    var loggerTag: String = defaultTag

    const val channelValueKey: String = "args_channel_value"
    /**
     * Holds the same string as channelValueKey, so the argument key and the preference key are
     * identical.
     */
    const val channelCacheKey: String = "args_channel_value"
    var channelValue: String? = null

    lateinit var application: Application
    val appContext: Context
        @JvmName("appContextValue") get() = application.applicationContext

    fun getAppContext(): Context = appContext

    fun isDebugMode(): Boolean = debugMode

    fun isFontAutoMode(): Boolean = fontAutoMode

    fun loadChannelValue(): String? {
        return SPManager.getString(channelCacheKey)
    }

    fun init(context: Context, args: Bundle?) {
        // A null Bundle reaches the elvis operator and gives false.
        debugMode = args?.getBoolean(debugModeKey, false) ?: false
        fontAutoMode =
            args?.getBoolean(fontAutoModeKey, false) ?: false
        // getString with a default returns defaultTag when the key is missing or maps to null, and
        // the elvis operator covers a null Bundle.
        loggerTag = args?.getString(loggerTagKey, defaultTag) ?: defaultTag
        // The cache is overwritten with AppInfoHelper's channel on every init, so loadChannelValue
        // does not return this argument.
        channelValue = args?.getString(channelValueKey, null)

        // 统一channel
        SPManager.putString(channelCacheKey, AppInfoHelper.getChannel(context))

        // 缓存管理
        CacheManager.init(context)

        SeoManager.initChannel(context)
    }

    fun initLogger() {
        LogInitializer.init(appContext)
    }

    fun setLogLevel(logLevel: Int) {
        LogInitializer.init(appContext, logLevel)
    }

    fun releaseResources() {
        Logger.release()
    }
}
