package androidx.lifecycle

/**
 * [LifecycleCoroutineScope] tied to this LifecycleOwner's [Lifecycle].
 *
 * This scope is bound to [Dispatchers.Main.immediate][kotlinx.coroutines.MainCoroutineDispatcher.immediate]
 */
public inline val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope
