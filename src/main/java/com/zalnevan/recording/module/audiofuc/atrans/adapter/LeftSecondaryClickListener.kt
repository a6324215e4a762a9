/*
 * Routes a debounced left-message click to onItemMenuClick, then clears the adapter's selection
 * and redraws that row.
 */
package com.zalnevan.recording.module.audiofuc.atrans.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

class LeftSecondaryClickListener(
    private val holder: RecordAudioTranslateAdapter.AudioTranslateLeftViewHolder,
    private val adapter: RecordAudioTranslateAdapter
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        val position = holder.bindingAdapterPosition  // 返回当前有效位置
        if (position != RecyclerView.NO_POSITION) {
            adapter.getOnItemListener()?.onItemMenuClick(position)
            // Resets the selection to -1 after the listener runs; notifyItemChanged then rebinds
            // this row so its view shows the cleared state.
            adapter.setSelectedPosition(-1)
            adapter.notifyItemChanged(position)
        }
    }
}
