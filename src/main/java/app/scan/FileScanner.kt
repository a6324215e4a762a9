/*
 * Base class holding the rules shared by the audio, video, music and document scanners: which
 * files match a type, which directories may be entered, and where to look. matchesType maps a
 * TYPE_ constant to a MediaFormatHelper check. isScannable filters directories during the
 * subclasses' recursive walks, while listMatchingFiles lists recursively without that filter.
 * getSearchDirs builds fixed folder paths from getCacheRoot, so AppConfig.instance must already
 * hold a context.
 */
package app.scan

import android.os.Build
import android.os.Environment
import app.AppConfig
import app.channel.MediaFormatHelper
import java.io.File

/**
 * 介绍：文件扫描基类
 */
open class FileScanner {

    companion object {
        const val TYPE_AUDIO = 0
        const val TYPE_VIDEO = 1
        const val TYPE_FILE = 2
    }

    /**
     * Rejects names starting with a dot, any entry named exactly "Android", and any path
     * containing the excluded recording folder, so the subclasses' recursive walks do not descend
     * into them.
     */
    fun isScannable(file: File): Boolean {
        val path = file.absolutePath
        if (path.isNullOrEmpty()) return false
        if (file.name.startsWith(".")) return false
        if (file.name == "Android") return false
        if (file.absolutePath.contains("/sampleco/recording")) return false
        return true
    }

    /**
     * Cuts the external cache path at the first occurrence of the package name. For example,
     * "/storage/emulated/0/Android/data/com.x/cache" with package "com.x" gives
     * "/storage/emulated/0/Android/data/". Returns null when there is no external cache dir.
     */
    fun getCacheRoot(): String? {
        val context = AppConfig.instance.appContext
        val cache = context.externalCacheDir?.absolutePath
        if (cache.isNullOrEmpty()) return null
        val packageName = context.packageName
        return cache.substring(0, cache.indexOf(packageName))
    }

    /**
     * Returns false for a null file or an unknown type; TYPE_FILE tests the File itself, while the
     * other two types test its absolute path.
     */
    fun matchesType(file: File?, type: Int): Boolean {
        if (file == null) return false
        return when (type) {
            TYPE_AUDIO -> MediaFormatHelper.isCompressedAudioFile(file.absolutePath)
            TYPE_VIDEO -> MediaFormatHelper.isVideoFile(file.absolutePath)
            TYPE_FILE -> MediaFormatHelper.isTxtFile(file)
            else -> false
        }
    }

    /**
     * Codes 1 to 4 each add one fixed folder, and any other value yields an empty list; these
     * codes are separate from the TYPE_ constants. The two SDK branches differ only for code 4,
     * which uses external storage at SDK 29 and below and the cache root above it.
     */
    fun getSearchDirs(type: Int): List<String>? {
        val cacheRoot = getCacheRoot() ?: return null
        val result = mutableListOf<String>()
        val version = Build.VERSION.SDK_INT

        if (version <= 29) {
            when (type) {
                1 -> {
                    result.add("${cacheRoot}com.tencent.mm/MicroMsg/Download")
                }
                2 -> {
                    result.add("${cacheRoot}com.tencent.mobileqq/Tencent/QQfile_recv")
                }
                3 -> {
                    result.add("${Environment.getExternalStorageDirectory().absolutePath}/DingTalk")
                }
                4 -> {
                    result.add("${Environment.getExternalStorageDirectory().absolutePath}/tencent/weixinWork/filecache")
                }
            }
        } else {
            when (type) {
                1 -> {
                    result.add("${cacheRoot}com.tencent.mm/MicroMsg/Download")
                }
                2 -> {
                    result.add("${cacheRoot}com.tencent.mobileqq/Tencent/QQfile_recv")
                }
                3 -> {
                    result.add("${Environment.getExternalStorageDirectory().absolutePath}/DingTalk")
                }
                4 -> {
                    result.add("${cacheRoot}com.tencent.wework/files/filecache")
                }
            }
        }
        return result
    }

    /**
     * A matching file comes back alone. A directory is expanded recursively with no isScannable
     * check, so hidden folders are included. A non-matching file or an unreadable directory gives
     * an empty list.
     */
    fun listMatchingFiles(file: File?, type: Int): List<File> {
        val result = mutableListOf<File>()
        if (file == null) return result
        if (file.isFile && matchesType(file, type)) {
            result.add(file)
            return result
        }
        if (file.isDirectory) {
            val children = file.listFiles()
            if (!children.isNullOrEmpty()) {
                children.forEach { child ->
                    result.addAll(listMatchingFiles(child, type))
                }
            }
        }
        return result
    }
}
