/*
 * Lays out a vertical, non-reversed list and catches any Exception thrown during the layout pass,
 * printing its stack trace instead of letting it propagate.
 */
package com.zalnevan.recording.common.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * @功能: 防止warn崩溃
 */
class SafeLinearLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
