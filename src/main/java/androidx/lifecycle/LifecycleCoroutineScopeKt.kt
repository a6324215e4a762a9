/*
 * Lazily creates one LifecycleCoroutineScopeImpl per Lifecycle on a SupervisorJob and
 * Dispatchers.Main.immediate, and caches it in mInternalScopeRef.
 */
package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * [LifecycleCoroutineScope] tied to this [Lifecycle].
 *
 * This scope is bound to [Dispatchers.Main.immediate][kotlinx.coroutines.MainCoroutineDispatcher.immediate]
 */
public val Lifecycle.coroutineScope: LifecycleCoroutineScope
    get() {
        // The loop is needed because another thread may store its scope between the get and the
        // compareAndSet; the losing caller then loops and returns that scope.
        while (true) {
            val existing = mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(
                this,
                SupervisorJob() + Dispatchers.Main.immediate
            )
            if (mInternalScopeRef.compareAndSet(null, newScope)) {
                // Only the caller whose compareAndSet succeeded calls register, so each cached
                // scope registers once.
                newScope.register()
                return newScope
            }
        }
    }
