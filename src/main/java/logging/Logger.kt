package logging

import android.util.Log
import app.AppConfig
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * App log: every call goes to logcat under AppConfig.loggerTag; once LogInitializer has set a log
 * directory, calls at fileLevel or above are also appended to a daily file there, which the zip
 * helpers pack for export and upload. A call with one text logs it as the message.
 */
object Logger {

    @Volatile
    var logDir: File? = null

    @Volatile
    var fileLevel: Int = Log.VERBOSE

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)

    private fun write(priority: Int, tag: String?, msg: String?, tr: Throwable?) {
        // With msg null, the tag alone is the text, e.g. d("started") logs "started"; otherwise it
        // is "[tag] msg". A throwable adds its stack trace on a new line.
        val text = (if (msg == null) tag.orEmpty() else "[$tag] $msg") + (tr?.let { "\n" + Log.getStackTraceString(it) } ?: "")
        Log.println(priority, AppConfig.loggerTag, text)
        // Logcat always gets the line; the file needs a directory and a priority of at least
        // fileLevel.
        val dir = logDir ?: return
        if (priority < fileLevel) return
        // SimpleDateFormat is not thread-safe and appends must not interleave, so formatting and
        // writing share this lock.
        synchronized(this) {
            // Any write failure is dropped, so logging never throws to the caller.
            try {
                dir.mkdirs()
                val now = Date()
                // One file per local day, log_yyyyMMdd.txt; each line starts with the time and the
                // numeric priority.
                File(dir, "log_${dayFormat.format(now)}.txt").appendText("${timeFormat.format(now)} $priority $text\n")
            } catch (ignored: Exception) {
            }
        }
    }

    @JvmStatic @JvmOverloads fun d(tag: String?, msg: String? = null, tr: Throwable? = null) = write(Log.DEBUG, tag, msg, tr)
    @JvmStatic @JvmOverloads fun debug(tag: String?, msg: String? = null, tr: Throwable? = null) = write(Log.DEBUG, tag, msg, tr)
    @JvmStatic @JvmOverloads fun info(tag: String?, msg: String? = null, tr: Throwable? = null) = write(Log.INFO, tag, msg, tr)
    @JvmStatic @JvmOverloads fun log(tag: String?, msg: String? = null, tr: Throwable? = null) = write(Log.INFO, tag, msg, tr)
    @JvmStatic @JvmOverloads fun logInfo(tag: String?, msg: String? = null, tr: Throwable? = null) = write(Log.INFO, tag, msg, tr)
    @JvmStatic @JvmOverloads fun e(tag: String?, msg: String? = null, tr: Throwable? = null) = write(Log.ERROR, tag, msg, tr)
    @JvmStatic @JvmOverloads fun error(tag: String?, msg: String? = null, tr: Throwable? = null) = write(Log.ERROR, tag, msg, tr)
    @JvmStatic @JvmOverloads fun logError(tag: String?, msg: String? = null, tr: Throwable? = null) = write(Log.ERROR, tag, msg, tr)
    /**
     * The exception's message is logged as the message, followed by its trace.
     */
    @JvmStatic fun e(tag: String?, tr: Throwable?) = write(Log.ERROR, tag, tr?.message, tr)
    @JvmStatic fun error(tag: String?, tr: Throwable?) = write(Log.ERROR, tag, tr?.message, tr)

    /** Stops file output until LogInitializer runs again. */
    @JvmStatic
    fun release() {
        logDir = null
    }

    /** Packs a log file, or every file of a log directory, into one zip beside it; null when there is nothing to pack. */
    @JvmStatic
    fun zipLogs(source: File?): File? {
        val files = when {
            // A missing source gives null; a directory gives its regular files only, without
            // subdirectories.
            source == null || !source.exists() -> return null
            source.isDirectory -> source.listFiles()?.filter { it.isFile }.orEmpty()
            else -> listOf(source)
        }
        if (files.isEmpty()) return null
        // The zip goes beside the source, e.g. logs_<millis>.zip for a directory logs, so the next
        // zip of that directory does not include it.
        val zip = File(source.parentFile, "${source.nameWithoutExtension}_${System.currentTimeMillis()}.zip")
        return try {
            // Holds the write lock, so no line is appended while a file is being copied.
            synchronized(this) {
                ZipOutputStream(FileOutputStream(zip)).use { out ->
                    files.forEach { f ->
                        out.putNextEntry(ZipEntry(f.name))
                        f.inputStream().use { it.copyTo(out) }
                        out.closeEntry()
                    }
                }
            }
            zip
        } catch (e: Exception) {
            // A partial zip is removed, so callers never get a broken archive.
            zip.delete()
            null
        }
    }

    /**
     * Both aliases behave exactly like zipLogs.
     */
    @JvmStatic
    fun zipDirectory(dir: File?): File? = zipLogs(dir)

    @JvmStatic
    fun createLogFile(dir: File?): File? = zipLogs(dir)
}
