package androidx.lifecycle

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * [CoroutineScope] that cancels its [coroutineContext] when closed. It backs
 * `ViewModel`'s `viewModelScope`.
 */
internal class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {
    /**
     * Cancels the context's job, and with it every coroutine launched in this scope.
     */
    override fun close() {
        coroutineContext.cancel()
    }

    override val coroutineContext = context
}
