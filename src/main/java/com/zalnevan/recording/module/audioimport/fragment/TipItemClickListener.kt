/*
 * Opens the customer-service activity when the final tutorial item is tapped. It uses the
 * fragment's activity at click time as the launch context.
 */
package com.zalnevan.recording.module.audioimport.fragment

import android.view.View
import com.dordenia.common.utils.ActivityUtils
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import app.recording.core.module.audioimport.adapter.AudioTipAdapter
import com.zalnevan.recording.module.about.CustomerWXActivity

/**
 * 使用教程点击事件，点击最后一项时打开客服页面
 */
class TipItemClickListener(private val adapter: AudioTipAdapter, private val fragment: AudioImportFragment) :
    BaseRecyclerAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        // The position != 0 guard means a single-item list never opens it. With seven items, only
        // position 6 does.
        if (position != 0 && position == adapter.itemCount - 1) {
            ActivityUtils.startActivity(fragment.requireActivity(), CustomerWXActivity::class.java)
        }
    }
}
