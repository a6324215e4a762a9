package ta

import android.os.Handler
import android.os.Looper
import com.dordenia.common.utils.ThreadPool
import logging.Logger

/**
 * Runs a task on the shared thread pool and hands its result to complete on the main thread;
 * complete gets null when the task throws. The other names are the same call.
 */
object AsyncRunner {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    @JvmOverloads
    fun <T> execute(task: () -> T, complete: ((T?) -> Unit)? = null) {
        ThreadPool.instance.executor.execute {
            val result = try {
                task()
            } catch (e: Throwable) {
                Logger.error("AsyncRunner", "task failed", e)
                null
            }
            if (complete != null) mainHandler.post { complete(result) }
        }
    }

    @JvmStatic @JvmOverloads fun <T> run(task: () -> T, complete: ((T?) -> Unit)? = null) = execute(task, complete)
    @JvmStatic @JvmOverloads fun <T> runAsync(task: () -> T, complete: ((T?) -> Unit)? = null) = execute(task, complete)
    @JvmStatic @JvmOverloads fun <T> runInBackground(task: () -> T, complete: ((T?) -> Unit)? = null) = execute(task, complete)
    @JvmStatic @JvmOverloads fun <T> runOnIO(task: () -> T, complete: ((T?) -> Unit)? = null) = execute(task, complete)
    @JvmStatic @JvmOverloads fun <T> runOnIo(task: () -> T, complete: ((T?) -> Unit)? = null) = execute(task, complete)
    @JvmStatic @JvmOverloads fun <T> runWithCallback(task: () -> T, complete: ((T?) -> Unit)? = null) = execute(task, complete)
    @JvmStatic @JvmOverloads fun <T> executeWithResult(task: () -> T, complete: ((T?) -> Unit)? = null) = execute(task, complete)
    @JvmStatic @JvmOverloads fun <T> executeWithCallback(task: () -> T, complete: ((T?) -> Unit)? = null) = execute(task, complete)
    @JvmStatic @JvmOverloads fun <T> executeAndThen(task: () -> T, complete: ((T?) -> Unit)? = null) = execute(task, complete)
}
