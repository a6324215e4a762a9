/*
 * Backs a RecyclerView with a list of items. When looping is on, it reports a fixed, very large
 * item count, and adapter positions wrap around the real items by modulo. Subclasses build view
 * holders through createItemViewHolder, and onCreateViewHolder wraps each one with click and
 * long-press handlers that turn the adapter position into a real index before calling the
 * listeners. setItems and addItems recompute realCount and totalCount and refresh the whole list.
 * Listeners and isClickDisabled are checked only when a holder is created, so they must be set
 * before holders exist.
 */
package vpager

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

abstract class LoopPagerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private var itemClickListener: OnItemClickListener? = null
    private var itemLongClickListener: OnItemLongClickListener? = null

    private var loopEnabled = false
    /**
     * Half of the looped item count: with looping on, totalCount is always loopBase * 2 =
     * 200_000_000, whatever the list size, so there is room to scroll far either way from the
     * start position.
     */
    private val loopBase = 100_000_000
    private val items = mutableListOf<T>()

    /**
     * realCount is the number of stored items; totalCount is what getItemCount reports, equal to
     * realCount without looping and 200_000_000 with it, or 0 when there are no items.
     */
    private var realCount = 0
    private var totalCount = 0

    interface OnItemClickListener {
        fun onItemClick(view: View, realPosition: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, realPosition: Int)
    }

    /**
     * Read once per holder in onCreateViewHolder; returning true leaves that holder with no click
     * or long-press handler, and later changes do not affect holders already created.
     */
    open fun isClickDisabled(): Boolean {
        return false
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        itemLongClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(newItems: List<T>?) {
        // Null or empty input changes nothing and skips the refresh; otherwise the new items are
        // appended after the existing ones, duplicates included.
        if (newItems.isNullOrEmpty()) return
        items.addAll(newItems)
        totalCount = if (loopEnabled) loopBase * 2 else items.size
        realCount = items.size
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<T>?) {
        // Unlike addItems, null or empty input clears everything, so getItemCount becomes 0 even
        // with looping on.
        if (newItems.isNullOrEmpty()) {
            totalCount = 0
            items.clear()
            realCount = 0
        } else {
            totalCount = if (loopEnabled) loopBase * 2 else newItems.size
            realCount = newItems.size
            items.clear()
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    fun setLoopEnabled(enabled: Boolean) {
        if (this.loopEnabled == enabled) return
        this.loopEnabled = enabled
        if (items.isNotEmpty()) {
            // A copy is needed because setItems clears items before adding newItems; passing items
            // itself would leave the list empty.
            val currentItems = mutableListOf<T>()
            currentItems.addAll(items)
            setItems(currentItems)
        }
    }

    fun getStartPosition(): Int {
        return if (totalCount <= 0) {
            0
        } else {
            // When looping, starts mid-range on a position that maps to item 0. Example: realCount 3
            // gives 100_000_000 - 1, and 99_999_999 % 3 is 0. Without looping it starts at 0.
            // totalCount > 0 implies realCount > 0, so no division by zero.
            if (loopEnabled) loopBase - (loopBase % realCount) else 0
        }
    }

    fun getItem(position: Int): T? {
        val index = toRealPosition(position)
        return items.getOrNull(index)
    }

    fun getRealCount(): Int = realCount

    final override fun getItemCount(): Int = totalCount

    /**
     * Maps an adapter position to an index in items by modulo; for example, realCount 3 and
     * position 100_000_001 give 2. With no items it returns 0, and getItem then yields null
     * through getOrNull.
     */
    fun toRealPosition(position: Int) = if (realCount <= 0) 0 else (position % realCount)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = createItemViewHolder(parent, viewType)

        // item点击事件
        if (itemClickListener != null && !isClickDisabled()) {
            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    // The position is read at click time, not at creation, because a holder is
                    // rebound to other positions; NO_POSITION means it is not bound right now.
                    val position = holder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return
                    itemClickListener?.let { listener ->
                        view ?: return
                        listener.onItemClick(view, toRealPosition(position))
                    }
                }
            })
        }

        // item长按事件
        if (itemLongClickListener != null && !isClickDisabled()) {
            holder.itemView.setOnLongClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION && it != null) {
                    itemLongClickListener?.onItemLongClick(it, toRealPosition(position))
                }
                // Returning true consumes the long press, so the click callback does not also
                // fire after it.
                return@setOnLongClickListener true
            }
        }
        return holder
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

}
