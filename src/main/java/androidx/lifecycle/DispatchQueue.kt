package androidx.lifecycle

import android.annotation.SuppressLint
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import java.util.ArrayDeque
import java.util.Queue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A queue that can be paused to hold off dispatches of [Runnable]s, and
 * resumed to allow dispatches to continue. It calls [CoroutineDispatcher.isDispatchNeeded] on
 * Main dispatcher to determine if it should run.
 *
 * Starts out paused, and [resume] must be explicitly called to allow execution to start.
 */
internal class DispatchQueue {
    private val queue: Queue<Runnable> = ArrayDeque()

    /** Indicates whether the [DispatchQueue] has been finished  */
    private var finished = false

    /** Indicates whether the [DispatchQueue] is paused  */
    private var paused = true

    /**
     * Indicates that work is being drained.
     */
    private var draining = false

    @MainThread
    fun canRun() = finished || !paused

    /**
     * Dispatch the block if necessary, and if the queue can run
     */
    @AnyThread
    @SuppressLint("WrongThread")
    fun dispatchAndEnqueue(context: CoroutineContext, runnable: Runnable) {
        val dispatcher = Dispatchers.Main.immediate
        // Off the main thread, or when running is allowed, the block hops through the main
        // dispatcher, so enqueueing always happens on the main thread.
        if (dispatcher.isDispatchNeeded(context) || canRun()) {
            dispatcher.dispatch(context, Runnable { enqueueRunnable(this, runnable) })
        } else {
            // Already on the main thread and paused, so the block is queued directly with no hop.
            enqueue(runnable)
        }
    }

    /**
     * Drain the queue of [Runnable]s when [canRun] is true.
     */
    @MainThread
    fun drainQueue() {
        // Guards against re-entry. A runnable that enqueues more work would otherwise start a
        // nested drain and run items out of order.
        if (draining) {
            return
        }
        try {
            draining = true
            // Stops as soon as pause() is called mid-drain. The remaining items wait for resume or
            // finish.
            while (!queue.isEmpty() && canRun()) {
                queue.poll()?.run()
            }
        } finally {
            // Reset in finally so a runnable that throws does not block later drains.
            draining = false
        }
    }

    /**
     * To dispatch an item and put execution on hold until [resume] is called,
     * so items execute in order.
     */
    @MainThread
    fun enqueue(runnable: Runnable) {
        // A false return from offer becomes an IllegalStateException.
        check(queue.offer(runnable)) { "cannot enqueue any more runnables" }
        drainQueue()
    }

    /**
     * Finish the [DispatchQueue] so that [canRun] is true, and entries on the
     * queue can drain.
     */
    @MainThread
    fun finish() {
        // Once finished, canRun stays true whatever paused says, so queued items drain and later
        // blocks run at once.
        finished = true
        drainQueue()
    }

    @MainThread
    fun pause() {
        paused = true
    }

    /**
     * Un-pauses the queue, and drains any [Runnable]s that had been dispatched after
     * [pause] was called.
     */
    @MainThread
    fun resume() {
        // Consecutive calls to resume are ignored
        if (!paused) {
            return
        }

        // Ensure it is not resumed for a finished dispatcher
        check(!finished) { "Cannot resume a finished dispatcher" }
        // Clearing paused before draining lets drainQueue's canRun check pass.
        paused = false
        drainQueue()
    }

    companion object {
        // Enqueues the runnable on the given queue; called from the block dispatched in dispatchAndEnqueue
        @JvmStatic
        fun enqueueRunnable(dispatchQueue: DispatchQueue, runnable: Runnable) {
            // Runs on the main thread, since it is only reached from the block posted through the
            // main dispatcher.
            dispatchQueue.enqueue(runnable)
        }
    }
}
