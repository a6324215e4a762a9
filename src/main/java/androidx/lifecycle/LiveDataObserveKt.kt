package androidx.lifecycle

import androidx.annotation.MainThread

/**
 * Adds an [Observer] that passes each change to [onChanged] within the lifespan of the
 * given [owner].
 *
 * @param onChanged The callback that will receive the events
 *
 * @return Returns the new registered [Observer]
 */
@Suppress("UNCHECKED_CAST")
@MainThread
@Deprecated("This extension method is not required when using Kotlin 1.4. You should remove \"import androidx.lifecycle.observe\"")
public inline fun <T> LiveData<T>.observe(
    owner: LifecycleOwner,
    noinline onChanged: (t: T) -> Unit
): Observer<T> {
    // The Observer is returned because callers need this exact instance to remove it later.
    val observer = Observer<T> { onChanged.invoke(it) }
    observe(owner, observer)
    return observer
}
