/*
 * Provides a generic RecyclerView adapter base that holds an optional mutable item list, caps how
 * many rows are shown and wires item click and long-click callbacks. Subclasses supply holders
 * through newViewHolder, and onCreateViewHolder wraps that call by attaching the listeners.
 * Listeners must therefore be registered before holders are created to reach them. The row count
 * and every position-based read go through getItemCount, which applies the display cap. addData,
 * setData and clearData mutate or replace mDataList and then notify the adapter.
 */
package com.zalnevan.recording.usual.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.BaseClickListener

/**
 * RecyclerView适配器基类
 * @param context 上下文对象
 * @param data 数据集合，可为null（后续通过addData/setData填充）
 * @param VH ViewHolder泛型，必须继承自RecyclerView.ViewHolder
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(
    context: Context,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    protected var mContext: Context = context

    /**
     * Keeps the caller's list by reference, so addData and clearData change that same list in
     * place.
     */
    protected var mDataList: MutableList<T>? = data

    /**
     * 子类需实现：创建对应的ViewHolder实例
     */
    abstract fun newViewHolder(parent: ViewGroup, viewType: Int): VH

    // 点击/长按监听器
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null
    /**
     * Consulted only through dispatchPlayState and never attached to views here.
     */
    private var mOnItemPlayStateListener: OnItemPlayStateListener? = null

    // 限制最大显示数量（-1表示不限制）
    protected var mMaxShowCount: Int = -1

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        mOnItemLongClickListener = listener
    }

    fun setOnItemPlayStateListener(listener: OnItemPlayStateListener?) {
        mOnItemPlayStateListener = listener
    }

    // --- 工具方法 ---
    /**
     * 获取指定位置的数据项（越界/空数据返回null）
     */
    fun getItem(position: Int): T? {
        // The bounds check uses the capped count, so with mMaxShowCount 5 and ten items,
        // getItem(7) returns null.
        return if (position in 0 until itemCount) mDataList?.get(position) else null
    }

    /**
     * 移除指定位置的数据项（越界/空数据返回null）
     */
    fun removeItem(position: Int): T? {
        return if (position in 0 until itemCount) mDataList?.removeAt(position) else null
    }

    /**
     * 限制列表最大显示数量
     * @param maxShowCount 最大显示数量（>0 生效）
     */
    fun limitShowCount(maxShowCount: Int) {
        // Zero or a negative value turns the cap off again, since getItemCount only applies values
        // above zero.
        this.mMaxShowCount = maxShowCount
    }

    /**
     * 是否设置了最大显示数量
     */
    fun hasMaxShowCount(): Boolean {
        return mMaxShowCount > 0
    }

    /**
     * 是否禁用所有监听器（子类可重写）
     */
    protected open fun isListenerDisabled(): Boolean {
        // Read only in onCreateViewHolder, so a changed result affects only holders created
        // afterwards.
        return false
    }

    override fun getItemCount(): Int {
        val size = mDataList?.size ?: 0
        // Values of zero or below mean no cap; otherwise the smaller of size and cap wins, so size
        // 8 with cap 5 gives 5 and size 3 with cap 5 gives 3.
        return if (mMaxShowCount <= 0) size else if (size >= mMaxShowCount) mMaxShowCount else size
    }

    /**
     * 判断数据是否为空（null或空集合）
     */
    fun isDataEmpty(): Boolean {
        return mDataList.isNullOrEmpty()
    }

    // --- 数据操作方法 ---
    /**
     * 添加数据至列表
     * @param addData 待添加数据集合
     * @param appendTail true=插入尾部；false=插入头部
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addData(addData: MutableList<T>?, appendTail: Boolean = true) {
        if (addData == null) return
        if (mDataList == null) {
            mDataList = mutableListOf()  // 空数据时初始化列表
        }
        if (appendTail) {
            // Both oldSize and the count after adding are capped, so with cap 5, three items and
            // four added, the notification covers two rows starting at position 3.
            val oldSize = itemCount
            mDataList?.addAll(addData)
            notifyItemRangeInserted(oldSize, itemCount - oldSize)
        } else {
            mDataList?.addAll(0, addData)
            notifyItemRangeInserted(0, addData.size)
        }
    }

    /**
     * 替换/设置数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<T>?) {
        // The list is kept by reference, and null leaves the adapter with zero rows.
        mDataList = data
        notifyDataSetChanged()
    }

    /**
     * 清空数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        // With a null list this only notifies; otherwise the list given to setData or the
        // constructor is emptied in place.
        mDataList?.clear()
        notifyDataSetChanged()
    }

    /**
     * Item点击事件监听接口
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int, viewHolder: RecyclerView.ViewHolder)
    }

    interface OnItemPlayStateListener {
        fun onItemPlayState(position: Int): Boolean
    }


    /**
     * 内部类：处理Item点击事件
     */
    class ItemClickHandler(
        private val holder: RecyclerView.ViewHolder,
        private val adapter: BaseRecyclerAdapter<*, *>
    ) : BaseClickListener() {
        override fun onViewClick(v: View?) {
            val position = holder.bindingAdapterPosition
            // A holder that is being removed or not yet laid out reports NO_POSITION, so the click
            // is dropped rather than passing an invalid index.
            if (position == RecyclerView.NO_POSITION) return

            // 点击事件回调
            if (v != null) {
                // The listener is read at click time, so replacing it affects holders that already
                // exist, and setting it to null makes their clicks do nothing.
                adapter.mOnItemClickListener?.onItemClick(v, position)
            }
        }
    }

    /**
     * Being final, it cannot be overridden, so every holder comes from newViewHolder and passes
     * through the listener wiring below.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = newViewHolder(parent, viewType)

        // 绑定点击监听
        if (mOnItemClickListener != null && !isListenerDisabled()) {
            holder.itemView.setOnClickListener(ItemClickHandler(holder, this))
        }

        if (mOnItemLongClickListener != null && !isListenerDisabled()) {
            holder.itemView.setOnLongClickListener{ v ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION && v != null) {
                    mOnItemLongClickListener?.onItemLongClick(v, position, holder)
                }
                // Returning true consumes the long press, so the click callback does not
                // also fire after it.
                true
            }
        }
        return holder
    }

    fun dispatchPlayState(position: Int): Boolean {
        // Without a registered listener, every position reports false.
        return mOnItemPlayStateListener?.onItemPlayState(position) ?: false
    }
}
