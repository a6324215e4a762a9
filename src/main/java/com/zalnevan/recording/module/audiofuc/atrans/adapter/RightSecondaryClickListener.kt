/*
 * Routes a debounced right-message click to onRightItemMenuClick, then resets the selection to -1
 * and notifies a change for that row.
 */
package com.zalnevan.recording.module.audiofuc.atrans.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

class RightSecondaryClickListener(
    private val holder: RecordAudioTranslateAdapter.AudioTranslateRightViewHolder,
    private val adapter: RecordAudioTranslateAdapter
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        // bindingAdapterPosition counts within this adapter, so the index stays right even when
        // the adapter sits inside a ConcatAdapter.
        val position = holder.bindingAdapterPosition  // 返回当前有效位置
        if (position != RecyclerView.NO_POSITION) {
            adapter.getOnItemListener()?.onRightItemMenuClick(position)
            adapter.setSelectedPosition(-1)
            adapter.notifyItemChanged(position)
        }
    }
}
