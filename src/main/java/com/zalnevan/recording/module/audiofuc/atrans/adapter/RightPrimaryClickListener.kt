/*
 * Routes a debounced click on a right message's main control to onRightItemExtraMenuClick, then
 * clears the selection and rebinds that row.
 */
package com.zalnevan.recording.module.audiofuc.atrans.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

class RightPrimaryClickListener(
    private val holder: RecordAudioTranslateAdapter.AudioTranslateRightViewHolder,
    private val adapter: RecordAudioTranslateAdapter
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        val position = holder.bindingAdapterPosition  // 返回当前有效位置
        if (position != RecyclerView.NO_POSITION) {
            // The listener is nullable, yet the selection reset and redraw below still run when no
            // listener is set.
            adapter.getOnItemListener()?.onRightItemExtraMenuClick(position)
            adapter.setSelectedPosition(-1)
            adapter.notifyItemChanged(position)
        }
    }
}
