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

    /**
     * Bound to the main looper, so completions land on the main thread whichever thread called
     * execute.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun <T> execute(task: () -> T, complete: ((T?) -> Unit)?) {
        ThreadPool.instance.executor.execute {
            // Any Throwable, Errors included, is logged here and never reaches the pool thread.
            val result = try {
                task()
            } catch (e: Throwable) {
                Logger.error("AsyncRunner", "task failed", e)
                null
            }
            // With no completion the result is dropped. A completion cannot tell a null result
            // from a failed task.
            if (complete != null) mainHandler.post { complete(result) }
        }
    }

    /**
     * All four aliases behave exactly like execute.
     */
    @JvmStatic fun <T> runAsync(task: () -> T, complete: ((T?) -> Unit)?) = execute(task, complete)
    @JvmStatic fun <T> runInBackground(task: () -> T, complete: ((T?) -> Unit)?) = execute(task, complete)
    @JvmStatic fun <T> executeWithResult(task: () -> T, complete: ((T?) -> Unit)?) = execute(task, complete)
    @JvmStatic fun <T> executeWithCallback(task: () -> T, complete: ((T?) -> Unit)?) = execute(task, complete)

    /** Runs the task with no completion callback; a lone trailing lambda lands here. */
    @JvmStatic fun <T> execute(task: () -> T) = execute(task, null)
}
