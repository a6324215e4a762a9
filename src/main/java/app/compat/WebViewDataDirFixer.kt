/*
 * On Android 9 and later, gives WebView in any process other than the main one its own data
 * directory suffix. This keeps processes from sharing one WebView data directory.
 */
package app.compat

import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import com.dordenia.common.utils.AppInfoHelper

object WebViewDataDirFixer {

    /**
     * Android9.0及以上: 非主进程为WebView设置以进程名为后缀的数据目录
     */
    fun applyDataDirSuffix(context: Context?) {
        if(context == null) return
        runCatching {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = AppInfoHelper.getProcessName(context)
                val packageName = AppInfoHelper.getPackageName(context)
                // The main process is the one whose name equals the package name, and it keeps the
                // default directory.
                if(!(processName == packageName)) {
                    // When no process name is available, the pid is used instead, so the result is
                    // "fix" followed by the pid.
                    val dirSuffix = processName ?: "fix${Process.myPid()}"
                    // This throws if WebView was already used in this process. runCatching
                    // swallows that, so callers must run this before any WebView is created.
                    WebView.setDataDirectorySuffix(dirSuffix)
                }
            }
        }
    }
}
