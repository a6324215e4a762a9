package logging

import android.content.Context
import android.util.Log
import app.storage.FileUtils2

/** Points the Logger's file output at the app's log directory; below level, lines go to logcat only. */
object LogInitializer {

    /**
     * With the default level, every call is also written to the file.
     */
    @JvmStatic
    @JvmOverloads
    fun init(context: Context, level: Int = Log.VERBOSE) {
        Logger.logDir = FileUtils2.getLogDir(context)
        Logger.fileLevel = level
    }
}
