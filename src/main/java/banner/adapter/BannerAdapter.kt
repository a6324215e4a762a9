/*
 * Base adapter for banner pagers that keeps a real item list and can report a much larger virtual
 * count, so a pager can scroll as if endlessly. Positions handed to item lookups and click
 * callbacks are reduced modulo the real count. setItems2 fixes the count from loopEnabled at that
 * moment, so setLoopEnabled must come before it. Click listeners are attached in
 * onCreateViewHolder only if already set and isLoopEnabled() returns false, so they must be set
 * before holders are created.
 */
package banner.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

/**
 * Banner 基类适配器。
 *
 * 支持循环播放时，真实下标会被映射到一个虚拟总数里，
 * 取数和点击回调都统一换算成真实下标。
 */
@Deprecated("See JBUIVPAdapter")
abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** 虚拟最大数量，用于支持左右无限循环。 */
    private val virtualCount = 100000

    /** 当前真实数据列表。 */
    private val items: MutableList<T> = mutableListOf()

    /** 当前虚拟数据数量。 */
    private var itemCount = 0

    /** 当前真实数据数量。 */
    private var realCount = 0

    /** 是否启用无限循环。 */
    private var loopEnabled = true

    /**
     * Separate from the loopEnabled field: this override point only decides whether
     * onCreateViewHolder wires the click and long-click listeners.
     */
    open fun isLoopEnabled(): Boolean = false

    override fun getItemCount(): Int = itemCount

    /**
     * 把虚拟位置换算成真实列表位置。
     *
     * 例如：
     * 1. 真实共有 3 张图；
     * 2. 滚到 9999 时，实际应展示第 0 张；
     * 3. 滚到 10000 时，实际应展示第 1 张。
     */
    fun toRealPosition(position: Int): Int {
        if (realCount <= 0) return 0
        // A negative position gives a negative index here, which getItem2 turns into null through
        // getOrNull.
        return position % realCount
    }

    /** 设置列表数据。 */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems2(list: List<T>?) {
        if (list.isNullOrEmpty()) {
            realCount = 0
            items.clear()
            itemCount = 0
        } else {
            realCount = list.size
            items.clear()
            items.addAll(list)
            // With looping on, the count is 200000 whatever the list size, e.g. 3 images still
            // report 200000 positions.
            itemCount = if (loopEnabled) virtualCount * 2 else list.size
        }
        notifyDataSetChanged()
    }

    fun getRealCount(): Int = realCount

    /**
     * 获取虚拟位置对应的真实数据。
     */
    fun getItem2(position: Int): T? {
        return items.getOrNull(toRealPosition(position))
    }

    fun getVirtualCount(): Int {
        if (itemCount <= 0) return 0
        // Only reached when items are present, since itemCount is nonzero only then, so realCount
        // is not zero; for 3 items this gives 100000 + 100000 % 3 = 100001.
        return virtualCount + virtualCount % realCount
    }

    /**
     * 是否启用无限循环。
     */
    fun setLoopEnabled(enabled: Boolean) {
        loopEnabled = enabled
    }

    fun setOnItemClickListener2(listener: OnItemClickListener?) {
        onItemClickListener2 = listener
    }

    /** 点击事件。 */
    private var onItemClickListener2: OnItemClickListener? = null

    /**
     * 长按事件
     */
    private var onItemLongClickListener2: OnItemLongClickListener? = null

    fun setOnItemLongClickListener2(listener: OnItemLongClickListener?) {
        this.onItemLongClickListener2 = listener
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createViewHolder2(parent, viewType).apply {
            if (onItemClickListener2 != null && !isLoopEnabled()) {
                itemView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(view: View?) {
                        // 每次点击都重新取当前的 bindingAdapterPosition。
                        val pos = bindingAdapterPosition
                        // NO_POSITION means the holder is not bound to an adapter position, e.g.
                        // while it is being removed, so the click is dropped.
                        if (pos != RecyclerView.NO_POSITION && view != null) {
                            onItemClickListener2?.onItemClick(view, toRealPosition(pos))
                        }
                    }
                })
            }
            if (onItemLongClickListener2 != null && !isLoopEnabled()) {
                itemView.setOnLongClickListener {
                    val pos = bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemLongClickListener2?.onItemLongClick(it, toRealPosition(pos))
                    }
                    // 消费长按事件，点击回调不会随后再触发。
                    true
                }
            }
        }
    }

    /**
     * Subclasses build the holder here; onCreateViewHolder is final so the listener wiring always
     * runs after it.
     */
    abstract fun createViewHolder2(parent: ViewGroup, viewType: Int): VH

    /**
     * 长按事件
     *
     */
    interface OnItemLongClickListener {
        fun onItemLongClick(v: View, position: Int)
    }

    /**
     * 点击事件
     *
     */
    interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param view     view
         * @param position 坐标
         */
        fun onItemClick(view: View, position: Int)
    }
}
