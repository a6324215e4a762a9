package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Returns the coroutine scope associated with this view model, creating it on first access.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
public val ViewModel.viewModelScope: CoroutineScope
    get() {
        // Fast path that reuses the scope stored under JOB_KEY, so repeated accesses share one
        // scope.
        val scope: CoroutineScope? = this.getTag(JOB_KEY)
        if (scope != null) {
            return scope
        }
        // SupervisorJob keeps one failed child coroutine from cancelling its siblings.
        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

internal const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
