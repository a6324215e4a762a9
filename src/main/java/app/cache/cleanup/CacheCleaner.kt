/*
 * Deletes the direct children of the cache directory whose last-modified time is more than 30 days
 * ago, and does the work on a background task via AsyncRunner. The cleaning flag makes a call to
 * startCleanup return immediately while a run is in progress, and the background task resets it
 * when it finishes.
 */
package app.cache.cleanup

import ta.AsyncRunner
import com.dordenia.common.utils.FileUtils
import java.io.File

/**
 * Cache 清理类
 * 清理缓存目录下的过期文件
 */
object CacheCleaner {

    /** 判断缓存过期的时间(ms)规则，这里设置为30天 */
    const val EXPIRE_MILLIS = 30 * 24 * 3600L * 1000L // 30天的毫秒数

    /** 是否正在清理缓存 */
    private var cleaning = false

    /** 开始清理缓存 */
    fun startCleanup() {
        // 避免多次触发时开启多个子线程进行清理
        if (cleaning) {
            return
        }
        // The flag is set before dispatch, so a second call made before the task starts still
        // returns early.
        cleaning = true
        AsyncRunner.execute { cleanExpiredFiles() }
    }

    /**
     * 清理过期的文件
     */
    private fun cleanExpiredFiles() {
        val cacheDir = StorageDirs.getCacheDir()
        cacheDir ?: return
        // Only top-level entries are checked; listFiles returns null if the directory cannot be
        // read.
        val files = cacheDir.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (file in files) {
                if (isExpired(file)) {
                    FileUtils.delete(file)
                }
            }
        }
        cleaning = false
    }

    /** 判断文件是否过期 */
    fun isExpired(file: File?): Boolean {
        file ?: return false
        if (!file.exists()) {
            return false
        }
        val lastModifyTime = file.lastModified()
        val currentMillis = System.currentTimeMillis()
        // The comparison is strict: a file modified exactly 2,592,000,000 ms ago is not yet
        // expired.
        return (currentMillis - lastModifyTime) > EXPIRE_MILLIS
    }
}
