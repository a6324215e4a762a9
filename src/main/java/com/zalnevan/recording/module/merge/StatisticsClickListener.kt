package com.zalnevan.recording.module.merge

import android.view.View

import shared.common.core.activity.stack.ActivityUtils
import shared.common.core.click.DebouncedClickListener

internal class StatisticsClickListener : DebouncedClickListener() {
    override fun onSingleClick(view: View) {
        ActivityUtils.finishTopActivity()
    }
}
