/*
 * Lets a view react to window insets while keeping the padding and layout size it had before any
 * insets arrived. doOnApplyWindowInsets takes that snapshot once, installs a listener that passes
 * each insets pass plus the snapshot to the callback through dispatchInsets, then requests insets,
 * waiting for attach if the view is not attached yet.
 */
package app.insets

import android.view.View
import android.view.WindowInsets

fun View.doOnApplyWindowInsets(f: (View, WindowInsets, PaddingSnapshot) -> Unit) {
    // The snapshot is taken once, before any inset callback runs, so every callback sees the same
    // starting padding rather than padding already changed by an earlier pass.
    val snapshot: PaddingSnapshot = snapshotPadding(this)
    this.setOnApplyWindowInsetsListener { view: View, insets: WindowInsets ->
        dispatchInsets(f, snapshot, view, insets)
    }
    requestApplyInsetsWhenAttached()
}

fun dispatchInsets(
    f: (View, WindowInsets, PaddingSnapshot) -> Unit,
    snapshot: PaddingSnapshot,
    v: View,
    insets: WindowInsets,
): WindowInsets {
    f.invoke(v, insets, snapshot)
    // The insets go back to the framework exactly as received; the callback has no way to replace
    // them.
    return insets
}

fun snapshotPadding(view: View): PaddingSnapshot {
    // The view must already have layout params, since width and height are read from them without
    // a null check.
    val layoutParams = view.layoutParams
    return PaddingSnapshot(
        view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom,
        layoutParams.width, layoutParams.height
    )
}

fun View.requestApplyInsetsWhenAttached() {
    if (this.isAttachedToWindow) {
        this.requestApplyInsets()
    } else {
        this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself on the first attach, so the insets request is made
                // only once.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) { }
        })
    }
}
