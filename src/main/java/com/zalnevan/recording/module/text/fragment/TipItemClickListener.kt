/*
 * Handles taps in the import tip list shown by LocalVoiceFragment: a tap on the last row opens
 * CustomerWXActivity from the fragment's activity, and all other rows do nothing.
 */
package com.zalnevan.recording.module.text.fragment

import android.view.View
import com.zalnevan.recording.module.about.CustomerWXActivity
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import app.recorder.core.module.audioimport.adapter.AudioTipAdapter
import com.dordenia.common.utils.ActivityUtils

class TipItemClickListener(private val adapter: AudioTipAdapter, private val fragment: LocalVoiceFragment) : BaseRecyclerAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        if (position == 0) return
        // itemCount is read on every tap, so the last row follows the adapter's current size.
        if (position == adapter.itemCount - 1) {
            ActivityUtils.startActivity(
                fragment.requireActivity(),
                CustomerWXActivity::class.java
            )
        }
    }
}
