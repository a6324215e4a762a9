/*
 * Finishes the current activity when a click passes DebouncedClickListener's filter.
 */
package com.zalnevan.recording.module.ns

import android.view.View
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener

class ThrottledClickListener : DebouncedClickListener() {

    override fun onDebouncedClick(v: View?) {
        ActivityUtils.finishCurrentActivity()
    }
}
