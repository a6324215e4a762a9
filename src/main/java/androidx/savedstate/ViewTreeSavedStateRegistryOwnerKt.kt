package androidx.savedstate

import android.view.View

/**
 * Return the [SavedStateRegistryOwner] to which this [View] reports, or `null` if
 * one is not accessible.
 */
public fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? =
    ViewTreeSavedStateRegistryOwner.get(this)
