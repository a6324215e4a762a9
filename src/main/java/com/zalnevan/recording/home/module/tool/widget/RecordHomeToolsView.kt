/*
 * A vertical block with a title above a four-column grid of record function types. Tapping a grid
 * cell passes that cell's RecordFuncType to the registered ToolsClickListener. updateContent sets
 * the title and the list together. setTitleVisibility can hide the title row.
 */
package com.zalnevan.recording.home.module.tool.widget

import app.recording.adapter.RecordFuncAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.recording.binding.HomeToolsViewBinding
import com.zalnevan.recording.module.constant.RecordFuncType
import recording.adapter.BaseRecyclerAdapter

class RecordHomeToolsView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null
) : LinearLayout(context, set) {

    private val binding: HomeToolsViewBinding = HomeToolsViewBinding.inflateInto(
        LayoutInflater.from(context), this
    )

    private val adapter: RecordFuncAdapter = RecordFuncAdapter(context)

    private var listener: ToolsClickListener? = null

    init {
        orientation = VERTICAL
        // Four columns fill row by row, so six tools give a row of four and then a row of two.
        binding.homeToolsViewRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.homeToolsViewRecyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The listener is read at click time, so setListener can be called before or after
                // items arrive. While it is null, clicks are dropped.
                listener?.onToolsClickedAction(adapter.getItem(position))
            }
        })
    }

    interface ToolsClickListener {
        /**
         * 点击页面上的每一个快捷功能
         *
         * @param type 功能类型
         */
        fun onToolsClickedAction(type: RecordFuncType?)
    }


    fun setListener(listener: ToolsClickListener?) {
        this.listener = listener
    }


    fun setTitle(title: String?) {
        binding.homeToolsViewTitle.text = title
    }


    /**
     * 设置每个功能的数据集合
     *
     * @param types 记账功能集合
     */
    fun setTools(types: List<RecordFuncType>?) {
        // The whole adapter list is replaced, not merged, so earlier items don't persist.
        adapter.replaceItems(types)
    }


    /**
     * 更新内容的方法
     *
     * @param title 标题
     * @param types 功能列表
     */
    fun updateContent(title: String?, types: List<RecordFuncType>?) {
        setTitle(title)
        setTools(types)
    }


    /**
     * 设置标题组件是否显示
     *
     * @param isShow 是否显示
     */
    fun setTitleVisibility(isShow: Boolean) {
        // GONE removes the title's space from the layout, so the grid moves up. INVISIBLE would
        // keep the gap.
        binding.homeToolsViewTitle.visibility = if (isShow) VISIBLE else GONE
    }

}
