package androidx.lifecycle

import androidx.annotation.MainThread

/**
 * Returns the ViewModel of type [VM] from this `ViewModelProvider`.
 *
 * @return A ViewModel that is an instance of the given type VM.
 */
@MainThread
public inline fun <reified VM : ViewModel> ViewModelProvider.get(): VM {
    // The reified VM supplies the class, so callers write get<MyViewModel>() without passing a
    // Class.
    return get(VM::class.java)
}
