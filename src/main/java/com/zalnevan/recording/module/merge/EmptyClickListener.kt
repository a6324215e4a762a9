/*
 * Click listener whose onClick does nothing, so clicks have no effect.
 */
package com.zalnevan.recording.module.merge

import android.view.View

internal class EmptyClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
