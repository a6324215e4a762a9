/*
 * Routes a debounced click on a right message's control to onItemClick, the same callback as the
 * left main button, and leaves the selection as it is.
 */
package com.zalnevan.recording.module.audiofuc.atrans.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

class RightTertiaryClickListener(
    private val holder: RecordAudioTranslateAdapter.AudioTranslateRightViewHolder,
    private val adapter: RecordAudioTranslateAdapter
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        val position = holder.bindingAdapterPosition  // 返回当前有效位置
        // Clicks on unbound holders are ignored.
        if (position != RecyclerView.NO_POSITION) {
            adapter.getOnItemListener()?.onItemClick(position)
        }
    }
}
