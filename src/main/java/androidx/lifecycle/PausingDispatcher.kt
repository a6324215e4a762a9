/*
 * Runs coroutine blocks through a DispatchQueue, so they run on the main thread only while the
 * queue is resumed or finished, and wait in the queue otherwise.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A [CoroutineDispatcher] that can be paused and resumed.
 */
internal class PausingDispatcher : CoroutineDispatcher() {
    @JvmField
    internal val dispatchQueue = DispatchQueue()
    override fun isDispatchNeeded(context: kotlin.coroutines.CoroutineContext): Boolean {
        // A dispatch is needed off the main thread, or on it while the queue is paused and not
        // finished.
        return if (Dispatchers.Main.immediate.isDispatchNeeded(context)) {
            true
        } else !dispatchQueue.canRun()
    }

    override fun dispatch(context: kotlin.coroutines.CoroutineContext, block: Runnable) {
        dispatchQueue.dispatchAndEnqueue(context, block)
    }
}
