/*
 * Routes a debounced click on a left message's main button to the adapter listener's onItemClick,
 * at the position the holder is bound to now.
 */
package com.zalnevan.recording.module.audiofuc.atrans.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

/**
 * 左侧消息 主按钮点击监听器
 */
class LeftPrimaryClickListener(
    private val holder: RecordAudioTranslateAdapter.AudioTranslateLeftViewHolder,
    private val adapter: RecordAudioTranslateAdapter
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        val position = holder.bindingAdapterPosition  // 返回当前有效位置
        // NO_POSITION means the holder is unbound or its position is pending, so the click is
        // dropped.
        if (position != RecyclerView.NO_POSITION) {
            adapter.getOnItemListener()?.onItemClick(position)
        }
    }
}
