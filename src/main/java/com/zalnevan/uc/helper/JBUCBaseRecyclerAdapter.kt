/*
 * Base RecyclerView adapter that keeps a nullable, mutable item list, gives bounds-checked access
 * to it, can cap how many items are shown, and attaches item click and long-click listeners.
 * Subclasses provide the view holders; the item count from getItemCount is also the bound that
 * getItem and removeItem check against, so the display cap limits them too. Listeners are attached
 * only in onBindViewHolder, so a subclass that overrides it must call super to keep them.
 */
package com.zalnevan.uc.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

/**
 * @param <T> 数据类型
 * @param <VH> ViewHolder类型
 */
abstract class JBUCBaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> constructor(
    context: Context,
    dataList: MutableList<T>? = null
) :
    RecyclerView.Adapter<VH>() {

    protected var mContext: Context = context
    /**
     * May be null; every reader here treats null as zero items.
     */
    protected var mDataList: MutableList<T>? = dataList
    /**
     * Display cap read by getItemCount; values of zero or below mean no cap.
     */
    protected var mMaxShowCount = -1

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<T>?) {
        this.mDataList = list
        notifyDataSetChanged()
    }

    fun getItem(index: Int): T? {
        // Checks against itemCount, not the list size, so with a limit of 5 and 8 items, index 6
        // returns null.
        return if (index < 0 || index >= itemCount) null else mDataList?.get(index)
    }

    /**
     * Removes from the backing list but sends no notify call, so the caller must issue the
     * matching one.
     */
    fun removeItem(index: Int): T? {
        return if (index < 0 || index >= itemCount) null else mDataList?.removeAt(index)
    }

    val isDataEmpty: Boolean
        get() = mDataList == null || mDataList!!.isEmpty()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<T>?) {
        if (list != null) {
            // Appends to the current list in place; the refresh below runs even when nothing was
            // added.
            mDataList?.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val count = if (mDataList == null) 0 else mDataList!!.size
        // A non-positive limit means all items are shown
        if (mMaxShowCount <= 0) {
            return count
        }
        // Limit 5 with 3 items gives 3; with 8 items it gives 5.
        return if (count < mMaxShowCount) count else mMaxShowCount
    }

    fun setShowLimit(limit: Int) {
        // Sends no notify call; getItemCount uses the new limit on the next refresh.
        mMaxShowCount = limit
    }

    open fun isClickDisabled(): Boolean {
        return false
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(viewHolder: VH, position: Int) {
        if (mOnItemClickListener != null) {
            // Position is captured at bind time, and isClickDisabled is checked when the click
            // happens, not at bind.
            viewHolder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    if (!isClickDisabled() && view != null) {
                        mOnItemClickListener?.onItemClick(view, position)
                    }
                }
            })
        }
        if (mOnItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener { view: View? ->
                if (!isClickDisabled() && view != null) {
                    mOnItemLongClickListener?.onItemLongClick(view, position)
                }
                // Returning true consumes the long press, so the click callback does not also fire.
                true
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        mOnItemLongClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }

}
