/*
 * Returns what ViewTreeLifecycleOwner.get reports for this view, or null.
 */
package androidx.lifecycle

import android.view.View

public fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
    return ViewTreeLifecycleOwner.get(this)
}
