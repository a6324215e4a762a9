/*
 * Provides an abstract RecyclerView adapter that can show one header row before the data and one
 * footer row after it, each backed by a View the caller supplies. toDataPosition turns adapter
 * positions into data indices, and getItemViewType picks header, footer or normal rows, so getItem
 * returns null for the header and footer slots. When maxCount is positive, it caps how many items
 * replaceItems and addData store in the list itself. Click and long-click listeners go only on
 * normal rows, and only if they are set before the holder is created.
 */
package recording.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

@Suppress("unused")
abstract class HeaderFooterAdapter<T : Any>(
    context: Context,
    items: MutableList<T>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context = context
    var items: MutableList<T>? = items
    protected var footerView: View? = null
    protected var headerView: View? = null
    /**
     * A value of zero or less means no limit on how many items replaceItems and addData store.
     */
    var maxCount = 0

    var onItemClickListener: OnItemClickListener? = null
    var onItemLongClickListener: OnItemLongClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    open fun isClickDisabled(): Boolean {
        return false
    }

    private fun toDataPosition(position: Int): Int {
        // Negative positions and position 0 both map to data index 0; getItem and removeItem check
        // the header slot first, so with a header, position 0 never reaches the data.
        if (position <= 0) {
            return 0
        }
        return if (headerView != null) position - 1 else position
    }

    fun getItem(position: Int): T? {
        if (headerView != null && position == 0) {
            return null
        }
        val dataPosition = toDataPosition(position)
        // With a header, three items and a footer, position 4 maps to data index 3, which is out
        // of range, so the footer slot also returns null.
        if (dataPosition in 0 until (items?.size ?: 0)) {
            return items?.get(dataPosition)
        }
        return null
    }

    fun getDataCount(): Int {
        return items?.size ?: 0
    }

    fun removeItem(position: Int): T? {
        // The position is an adapter position checked against itemCount, which counts the header
        // and footer; it is mapped to a data index, and header and footer rows remove nothing.
        if (headerView != null && position == 0) {
            return null
        }
        val dataPosition = toDataPosition(position)
        if (position in 0 until itemCount && dataPosition in 0 until (items?.size ?: 0)) {
            return items?.removeAt(dataPosition)
        }
        return null
    }

    fun isEmpty(): Boolean {
        val items = items
        return items == null || items.isEmpty()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(items: MutableList<T>?) {
        // Null, empty or uncapped input is stored as the same instance; otherwise only the first
        // maxCount elements are copied into a new list, so seven items with maxCount 5 keep five.
        if (items == null || items.isEmpty() || maxCount <= 0) {
            this.items = items
        } else {
            this.items = mutableListOf()
            for (i in 0 until maxCount) {
                if (i < items.size) {
                    items.getOrNull(i)?.let { this.items?.add(it) }
                }
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<T>?) {
        if (data == null || data.isEmpty()) {
            return
        }
        if (items == null) {
            items = mutableListOf()
        }
        if (maxCount > 0) {
            val curCount = items?.size ?: 0
            // Only the room left under the cap is filled: with maxCount 10 and eight stored items,
            // at most two new items are taken; once the list is full, loadCount is zero or
            // negative and the loop adds nothing.
            val loadCount = maxCount - curCount
            for (i in 0 until loadCount) {
                if (i < data.size) {
                    data.getOrNull(i)?.let { items?.add(it) }
                }
            }
        } else {
            items?.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The count is the stored items plus one each for the header and the footer, so three
        // items with both give five rows.
        var total = items?.size ?: 0
        if (headerView != null) {
            total++
        }
        if (footerView != null) {
            total++
        }
        return total
    }

    final override fun getItemViewType(position: Int): Int {
        return if (position == 0 && headerView != null) {
            TYPE_HEADER
        } else if (position == itemCount - 1 && footerView != null) {
            TYPE_FOOTER
        } else {
            TYPE_NORMAL
        }
    }

    fun addFooter(footer: View?) {
        if (footer != null) {
            val hadFooter = footerView != null
            footerView = footer
            // itemCount already includes the new footer here, so the last index is the position of
            // the footer; a footer that replaces one is reported as a change there.
            if (hadFooter) notifyItemChanged(itemCount - 1) else notifyItemInserted(itemCount - 1)
        }
    }

    fun addHeader(header: View?) {
        if (header != null) {
            // Setting a header when one already exists replaces it in its slot, so the item count
            // does not change and a change is reported instead of an insert.
            val hadHeader = headerView != null
            headerView = header
            if (hadHeader) notifyItemChanged(0) else notifyItemInserted(0)
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            TYPE_NORMAL -> createViewHolder(parent)
            TYPE_HEADER -> {
                // A missing header view falls back to an empty View, so a holder is still
                // returned.
                SimpleViewHolder(headerView ?: View(parent.context))
            }
            TYPE_FOOTER -> {
                SimpleViewHolder(footerView ?: View(parent.context))
            }
            else -> throw IllegalArgumentException("illegal view type: $viewType")
        }
        if (onItemClickListener != null && !isClickDisabled() && !arrayOf(
                TYPE_HEADER, TYPE_FOOTER
            ).contains(viewType)
        ) {
            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    val position = holder.bindingAdapterPosition
                    // The listener gets the adapter position, which counts the header row, so
                    // callers should map it with getItem instead of indexing items directly; rows
                    // whose getItem is null are skipped.
                    if (position != RecyclerView.NO_POSITION && getItem(position) != null && view != null) {
                        onItemClickListener?.onItemClick(view, position)
                    }
                }
            })
        }
        if (onItemLongClickListener != null && !isClickDisabled() && !arrayOf(
                TYPE_HEADER, TYPE_FOOTER
            ).contains(viewType)
        ) {
            holder.itemView.setOnLongClickListener { view ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION && getItem(position) != null && view != null) {
                    onItemLongClickListener?.onItemLongClick(view, position)
                }
                // Returning true consumes the long click, so the click callback does not also
                // fire after it.
                return@setOnLongClickListener true
            }
        }
        return holder
    }

    class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_HEADER = 1
        const val TYPE_FOOTER = 2
    }
}
