/*
 * Debounced click handler that finishes the top activity through ActivityUtils; the base class
 * decides when onDebouncedClick fires.
 */
package com.zalnevan.recording.module.merge

import android.view.View

import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener

internal class StatisticsClickListener : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        ActivityUtils.finishTopActivity()
    }
}
