package androidx.lifecycle

import android.view.View

/**
 * Return the [ViewModelStoreOwner] to which this [View] reports, or `null` if
 * one is not accessible.
 */
public fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? =
    ViewTreeViewModelStoreOwner.get(this)
