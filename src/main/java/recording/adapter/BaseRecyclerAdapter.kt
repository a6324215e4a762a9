/*
 * Provides an abstract RecyclerView adapter over a nullable mutable list, with an optional cap on
 * the visible count and hooks for item clicks, long clicks and selection. Subclasses build holders
 * in createItemViewHolder, and onCreateViewHolder wraps that call to attach the listeners. Every
 * position-based read goes through getItemCount, so the maxCount cap also limits getItem and
 * removeItem. Listeners are read only when a holder is created, so set them before rows are first
 * laid out.
 */
package recording.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseRecyclerAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    context: Context,
    items: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var context = context
    var items: MutableList<T>? = items
    // Caps the visible item count when positive
    var maxCount = -1

    var onItemClickListener: OnItemClickListener? = null
        /**
         * The JVM names are changed because the generated setters would otherwise clash in
         * signature with the explicit setOnItemClickListener, setOnItemLongClickListener and
         * setItemFilter functions below.
         */
        @JvmName("assignOnItemClickListener") set
    var onItemLongClickListener: OnItemLongClickListener? = null
        @JvmName("assignOnItemLongClickListener") set
    var itemFilter: ItemFilter? = null
        @JvmName("assignItemFilter") set

    // The setter forms most callers use.
    fun setOnItemClickListener(listener: OnItemClickListener?) { onItemClickListener = listener }
    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) { onItemLongClickListener = listener }
    fun setItemFilter(filter: ItemFilter?) { itemFilter = filter }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int, holder: RecyclerView.ViewHolder)
    }

    interface ItemFilter {
        fun accept(position: Int): Boolean
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    open fun isClickDisabled(): Boolean {
        return false
    }

    fun hasMaxCount(): Boolean {
        return maxCount > 0
    }

    fun setLimit(limit: Int) {
        maxCount = limit
    }

    fun getItem(position: Int): T? {
        // Bounds come from itemCount, not the list size, so with maxCount 3 and five items,
        // position 3 returns null although the list holds that item.
        if (position in 0 until itemCount) {
            return items?.get(position)
        }
        return null
    }

    fun removeItem(position: Int): T? {
        if (position in 0 until itemCount) {
            return items?.removeAt(position)
        }
        return null
    }

    fun isEmpty(): Boolean {
        val items = items
        return items == null || items.isEmpty()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(items: List<T>?) {
        // An ArrayList argument is kept as the same instance, so the caller and the adapter share
        // later changes to it; any other list is copied into a new mutable list, and null leaves
        // the adapter with no items.
        this.items = (items as? ArrayList<T>) ?: items?.toMutableList()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        items?.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAdapterData(data: List<T>?, appendToEnd: Boolean = true) {
        if (data == null) {
            return
        }
        if (items == null) {
            items = mutableListOf()
        }
        if (appendToEnd) {
            // Both sizes are read through the capped itemCount, so only rows that become visible
            // are reported: with maxCount 5, four items and three added, previousSize is 4, the
            // count becomes 5 and one insert is notified.
            val previousSize = itemCount
            items?.addAll(data)
            notifyItemRangeInserted(previousSize, itemCount - previousSize)
        } else {
            items?.addAll(0, data)
            notifyItemRangeInserted(0, data.size)
        }
    }

    override fun getItemCount(): Int {
        val realSize = items?.size ?: 0
        // A maxCount of zero or less means no cap; otherwise the smaller of the list size and
        // maxCount is returned, so ten items with maxCount 5 give 5, and three items give 3.
        return if (maxCount <= 0 || realSize < maxCount) {
            realSize
        } else maxCount
    }

    fun isSelectable(position: Int): Boolean {
        // With no filter set, every position counts as not selectable.
        itemFilter?.let { return it.accept(position) }
        return false
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = createItemViewHolder(parent, viewType)
        if (onItemClickListener != null && !isClickDisabled()) {
            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    // The position is read at click time, so it follows moves and removals;
                    // NO_POSITION, as for a holder being removed, skips the callback.
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION && view != null) {
                        onItemClickListener?.onItemClick(view, position)
                    }
                }
            })
        }
        if (onItemLongClickListener != null && !isClickDisabled()) {
            holder.itemView.setOnLongClickListener { view ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION && view != null) {
                    onItemLongClickListener?.onItemLongClick(view, position, holder)
                }
                // Returning true consumes the long click, so the click callback does not also
                // fire after it.
                return@setOnLongClickListener true
            }
        }
        return holder
    }
}
