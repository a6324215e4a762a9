/*
 * A base RecyclerView adapter that puts an optional header view at position 0 and an optional
 * footer view at the last position around a list of data items, leaving subclasses to build only
 * the item view holders. When a header is set, an adapter position maps to a data index by
 * subtracting one, and getItemViewType, getItemCount, getItem and removeItem all rely on that
 * mapping. setData and addData can cap the stored list at a maximum count, then refresh the whole
 * list. Click listeners are attached only when holders are created, so listeners set later reach
 * only holders created after that.
 */
package com.zalnevan.recording.usual.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

abstract class HeaderFooterAdapter<T>(
    context: Context,
    dataList: MutableList<T>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_NORMAL = 0
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_FOOTER = 2
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }

    protected var mContext: Context = context
    protected var mDataList: MutableList<T>? = dataList
    private var mHeaderView: View? = null
    private var mFooterView: View? = null

    // Upper limit of shown items; zero or less means no limit
    private var mMaxShowCount: Int = 0

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null

    fun getDataSize(): Int {
        return mDataList?.size ?: 0
    }

    /**
     * Subclasses return true to stop click and long-click listeners from being attached; this is
     * read only in onCreateViewHolder, so it affects only holders created afterwards.
     */
    protected open fun isClickDisabled(): Boolean {
        return false
    }


    class HeaderFooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun isEmpty(): Boolean {
        return mDataList.isNullOrEmpty()
    }

    /**
     * Returns null for the header slot and for any position outside the data. With a header, three
     * items and a footer, itemCount is 5, and position 4 maps to data index 3, which equals the
     * size, so the result is null.
     */
    fun getItem(position: Int): T? {
        return if (mHeaderView == null || position != 0) {
            val dataPos = getDataPosition(position)
            val dataList = mDataList
            if (dataPos >= 0 && dataPos < (dataList?.size ?: 0)) dataList?.get(dataPos) else null
        } else {
            null
        }
    }

    /**
     * Header and footer only share a position when itemCount is 1, which cannot happen if both are
     * set, because they alone make the count 2.
     */
    final override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 && mHeaderView != null -> VIEW_TYPE_HEADER
            position == itemCount - 1 && mFooterView != null -> VIEW_TYPE_FOOTER
            else -> VIEW_TYPE_NORMAL
        }
    }

    /**
     * Positions of zero or less clamp to index 0, so with a header, position 0 also maps to index
     * 0, and callers must exclude the header slot themselves.
     */
    private fun getDataPosition(position: Int): Int {
        return if (position <= 0) 0 else {
            if (mHeaderView != null) position - 1 else position
        }
    }

    override fun getItemCount(): Int {
        var count = 0
        mDataList?.run { count += size }
        if (mHeaderView != null) {
            count += 1
        }
        if (mFooterView != null) {
            count += 1
        }
        return count
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(dataList: List<T>?) {
        if (dataList.isNullOrEmpty()) {
            return
        }
        var list = mDataList
        if (list == null) {
            list = mutableListOf()
            mDataList = list
        }
        // Only the room left under the cap is filled: with a cap of 10, 7 stored items and 5
        // incoming, the loop adds the first 3 incoming items. If the list is already at or over
        // the cap, the range is empty and nothing is added.
        if (mMaxShowCount > 0) {
            val maxCount = mMaxShowCount - list.size
            for (index in 0 until maxCount) {
                if (index < dataList.size) {
                    dataList.getOrNull(index)?.run { list.add(this) }
                } else {
                    break
                }
            }
        } else {
            list.addAll(dataList)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: MutableList<T>?) {
        dataList?.run {
            // When capped, the first mMaxShowCount items are copied into a new list; otherwise the
            // caller's list object itself is kept, so later changes the caller makes to it show up
            // here. Passing null clears the data.
            if (mMaxShowCount > 0 && isNotEmpty()) {
                val subList = mutableListOf<T>()
                for (index in 0 until mMaxShowCount) {
                    if (index < size) {
                        getOrNull(index)?.run { subList.add(this) }
                    } else {
                        break
                    }
                }
                mDataList = subList
            } else {
                mDataList = this
            }
        } ?: run { mDataList = dataList }
        notifyDataSetChanged()
    }

    fun addFooterView(footerView: View?) {
        footerView?.run {
            val hadFooter = mFooterView != null
            mFooterView = this
            // Counted after mFooterView is set, so itemCount - 1 is the footer slot; a second footer
            // replaces the first there, so the count stays and that slot changes.
            if (hadFooter) notifyItemChanged(itemCount - 1) else notifyItemInserted(itemCount - 1)
        }
    }

    fun addHeaderView(headerView: View?) {
        headerView?.run {
            val hadHeader = mHeaderView != null
            mHeaderView = this
            // A second header replaces the first in its slot, so the count stays and slot 0 changes.
            if (hadHeader) notifyItemChanged(0) else notifyItemInserted(0)
        }
    }

    fun setMaxShowCount(max: Int) {
        mMaxShowCount = max
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        mOnItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    protected fun removeItem(position: Int): T? {
        // An adapter position: it maps to a data index past the header, and the header and footer
        // slots remove nothing.
        val dataPos = getDataPosition(position)
        // Sends no notify call, so the caller must report the removal to the RecyclerView.
        return if (position >= 0 && position < itemCount && (mHeaderView == null || position != 0) &&
            dataPos < getDataSize()
        ) {
            mDataList?.removeAt(dataPos)
        } else {
            null
        }
    }

    /**
     * Called only for VIEW_TYPE_NORMAL; header and footer holders are built here from the stored
     * views.
     */
    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            VIEW_TYPE_NORMAL -> createViewHolder(parent)
            // If no header view is stored, an empty View is used so that a holder can still be
            // returned.
            VIEW_TYPE_HEADER -> HeaderFooterViewHolder(mHeaderView ?: View(parent.context))
            VIEW_TYPE_FOOTER -> HeaderFooterViewHolder(mFooterView ?: View(parent.context))
            else -> throw IllegalArgumentException("illegal view type: $viewType")
        }
        // Listeners are skipped for header and footer holders, and for every holder while
        // isClickDisabled returns true.
        if (mOnItemClickListener != null && !isClickDisabled() &&
            !arrayOf(VIEW_TYPE_HEADER, VIEW_TYPE_FOOTER).contains(viewType)
        ) {
            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // The position is read when the click happens, not when the holder is created,
                    // so it stays correct after inserts or removals. The getItem check drops the
                    // header and footer slots and positions that no longer hold data.
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION && getItem(position) != null && v != null) {
                        mOnItemClickListener?.onItemClick(v, position)
                    }
                }

            })
        }
        if (mOnItemLongClickListener != null && !isClickDisabled() &&
            !arrayOf(VIEW_TYPE_HEADER, VIEW_TYPE_FOOTER).contains(viewType)
        ) {
            holder.itemView.setOnLongClickListener { v ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION && getItem(position) != null && v != null) {
                    mOnItemLongClickListener?.onItemLongClick(v, position)
                }
                // Returning true consumes the long press, so the click callback does not also
                // fire after it.
                true
            }
        }
        return holder
    }
}
