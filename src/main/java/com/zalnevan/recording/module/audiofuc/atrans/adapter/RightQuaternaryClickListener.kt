/*
 * Routes a debounced right-message click to onItemMenuClick, the same callback the left secondary
 * button uses, then clears the selection and rebinds the row.
 */
package com.zalnevan.recording.module.audiofuc.atrans.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

class RightQuaternaryClickListener(
    private val holder: RecordAudioTranslateAdapter.AudioTranslateRightViewHolder,
    private val adapter: RecordAudioTranslateAdapter
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        val position = holder.bindingAdapterPosition  // 返回当前有效位置
        if (position != RecyclerView.NO_POSITION) {
            adapter.getOnItemListener()?.onItemMenuClick(position)
            // The listener runs before this reset, so any selection it reads is still the old one.
            adapter.setSelectedPosition(-1)
            adapter.notifyItemChanged(position)
        }
    }
}
