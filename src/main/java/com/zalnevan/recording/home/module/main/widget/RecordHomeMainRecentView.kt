/*
 * A frame view that shows a list of recent recordings, or a placeholder when there are none, and
 * passes every tap from the list and the "more" control to one optional RecentListener. All
 * adapter callbacks and the more-click handler are wired once in init. Each one reads the listener
 * field only when an event fires, so setListener may be called at any time, and passing null
 * silences them all. Callers push data through showRecords and call refreshAdapter to redraw the
 * current items.
 */
package com.zalnevan.recording.home.module.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import listener.RecordAudioListener
import listener.DebouncedClickListener
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import app.recording.binding.HomeRecentViewBinding
import recording.list.adapter.RecordAudioAdapter
import recording.adapter.BaseRecyclerAdapter

class RecordHomeMainRecentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: HomeRecentViewBinding
    private val adapter: RecordAudioAdapter

    init {
        // Passing true attaches the inflated layout as a child of this frame, so no separate
        // addView is needed.
        binding = HomeRecentViewBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = RecordAudioAdapter(context)

        binding.homeRecentRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.homeRecentRecyclerView.adapter = adapter

        binding.homeRecentMoreView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                listener?.onMoreClick()
            }
        })

        adapter.setRecordAudioListener(object : RecordAudioListener {
            override fun onViewClick(entity: RecordAudioEntity?) {
                listener?.onItemClick(entity)
            }

            override fun onPlayClick(entity: RecordAudioEntity?) {
                listener?.onItemSecondaryClick(entity)
            }

            override fun onMoreClick(entity: RecordAudioEntity?) {
                listener?.onItemOptionClick(entity)
            }
        })
        adapter.setItemFilter(object : BaseRecyclerAdapter.ItemFilter {
            override fun accept(position: Int): Boolean {
                // The adapter's item filter asks the listener about the item at this position.
                // With no listener set it returns false. Otherwise it returns whatever the
                // listener's onItemLongPress gives back.
                return listener?.onItemLongPress(adapter.getItem(position)) ?: false
            }
        })
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                listener?.onItemSelected(adapter.getItem(position))
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        // This redraws every row without changing the items, for example after an entity's fields
        // change in place.
        adapter.notifyDataSetChanged()
    }

    fun showRecords(list: List<RecordAudioEntity>?) {
        // A null list and an empty list both show the placeholder. The adapter's items are left
        // untouched in that case, so the old rows stay in the adapter while the list is hidden.
        if (list == null || list.isEmpty()) {
            binding.homeRecentEmptyView.visibility = View.VISIBLE
            binding.homeRecentRecyclerView.visibility = View.GONE
        } else {
            binding.homeRecentEmptyView.visibility = View.GONE
            binding.homeRecentRecyclerView.visibility = View.VISIBLE
            adapter.replaceItems(list)
        }
    }

    interface RecentListener {
        fun onMoreClick()
        fun onItemClick(entity: RecordAudioEntity?)
        fun onItemSecondaryClick(entity: RecordAudioEntity?)
        fun onItemOptionClick(entity: RecordAudioEntity?)
        fun onItemLongPress(entity: RecordAudioEntity?): Boolean
        fun onItemSelected(entity: RecordAudioEntity?)
    }

    /**
     * This initializer runs after the init block. That causes no harm, because the callbacks in
     * init only read the field later, when an event happens.
     */
    private var listener: RecentListener? = null

    fun setListener(listener: RecentListener?) {
        this.listener = listener
    }
}
