/*
 * Routes a debounced click on a left message's action control to onLeftItemActionClick at the
 * holder's current position, without touching the selection.
 */
package com.zalnevan.recording.module.audiofuc.atrans.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

class LeftTertiaryClickListener(
    private val holder: RecordAudioTranslateAdapter.AudioTranslateLeftViewHolder,
    private val adapter: RecordAudioTranslateAdapter
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        val position = holder.bindingAdapterPosition  // 返回当前有效位置
        // An unbound holder yields NO_POSITION, and then nothing is sent.
        if (position != RecyclerView.NO_POSITION) {
            adapter.getOnItemListener()?.onLeftItemActionClick(position)
        }
    }
}
