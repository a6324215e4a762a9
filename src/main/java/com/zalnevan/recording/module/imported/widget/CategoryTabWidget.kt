/*
 * Shows a horizontally scrolling row of category tabs, one per PagedResult, each inflated from a
 * layout with a title, icon, count and indicator. setTabs stores the items and rebuildTabs
 * recreates every tab view, then colors them from selectedIndex. A click or setCurrentTab sets
 * selectedIndex first, then recolors all tabs and smooth-scrolls the selected one toward the
 * middle; clicks also notify the listener. Touch interception lets vertical drags reach the parent
 * while horizontal drags stay here.
 */
package com.zalnevan.recording.module.imported.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnevan.recording.R
import com.dordenia.common.utils.runSafety
import logging.Logger
import app.result.PagedResult
import dimen.DpUtils
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

/**
 * 分类标签页
 * 标签使用 LinearLayout 水平布局
 */
class CategoryTabWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /**
     * Both callbacks have empty default bodies, so a listener overrides only the one it needs.
     */
    interface OnTabSelectListener {
        fun onTabSelected(position: Int) {}
        fun onTabReselected(position: Int) {}
    }

    private var tabCount = 0
    /**
     * Both color passes and scrollToSelected read this, so it must be assigned before they run.
     */
    private var selectedIndex = 0
    private var tabSelectListener: OnTabSelectListener? = null
    /**
     * Position of the last ACTION_DOWN; move deltas are measured from it, not from the previous
     * move.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Sole child of the scroll view; tabs are inserted in order, so a child's index equals its tab
     * position.
     */
    private val tabContainer = LinearLayout(context)
    /**
     * For each item, message is the title, total the icon resource id, and the size of items the
     * count.
     */
    private val tabItems = arrayListOf<PagedResult<*>>()

    private var unselectedColor = Color.parseColor("#999999")
    private var selectedColor = Color.parseColor("#333333")

    init {
        // Stretches the container to at least the view's width when the tabs are narrower.
        isFillViewport = true
        clipChildren = false
        clipToPadding = false
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        // 支持水平滚动时左右边缘渐变效果
        isHorizontalFadingEdgeEnabled = true
        setFadingEdgeLength(DpUtils.dpToPx(15).toInt())

        addView(tabContainer)
    }

    /**
     * 设置Tab数据
     *
     * @param tabData Tab名称列表
     * @param selectPosition 默认选中位置
     */
    fun setTabs(tabData: List<PagedResult<*>>?, selectPosition: Int? = null) {
        // Returns early and leaves the previous tabs and selection showing.
        if (tabData.isNullOrEmpty()) {
            Logger.d("tabData is null or size not match")
            return
        }
        tabItems.clear()
        tabItems.addAll(tabData)
        // A null or out-of-range position keeps the earlier selectedIndex.
        if (selectPosition != null && selectPosition in tabData.indices) {
            this.selectedIndex = selectPosition
        }
        rebuildTabs()
    }

    /**
     * Rebuilds all tab views from tabItems and colors them; it does not scroll to the selection.
     */
    fun rebuildTabs() {
        runSafety {
            tabContainer.removeAllViews()
            tabCount = tabItems.size
            for (index in 0 until tabCount) {
                val item = tabItems.getOrNull(index)
                // Inflated with no root so bindTabView can attach it at its own index with its own
                // layout params.
                val tabView = inflate(context, R.layout.record_view_category_tab_view, null)
                bindTabView(index, item, tabView)
            }
            // Runs after the loop because it looks up children that exist only once all are added.
            refreshTabColors()
        }
    }

    /**
     * 设置当前选中的Tab位置
     *
     * @param position Tab位置
     */
    fun setCurrentTab(position: Int) {
        if (position >= 0 && position < tabItems.size) {
            selectedIndex = position
            updateTabColors(position)
            scrollToSelected()
        }
    }

    /**
     * 设置Tab选择监听器
     *
     * @param listener 监听器
     */
    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        tabSelectListener = listener
    }

    /**
     * Colors each child by comparing its index with selectedIndex, not with position, so callers
     * set selectedIndex first; missing children are skipped.
     */
    private fun updateTabColors(position: Int) {
        for (index in 0 until tabCount) {
            val categoryTabView = tabContainer.getChildAt(index) ?: continue
            val textView = categoryTabView
                .findViewById<TextView>(R.id.view_category_tab_text)
            val indicatorView = categoryTabView
                .findViewById<View>(R.id.view_category_tab_indicator)
            val countView = categoryTabView
                .findViewById<TextView>(R.id.view_category_tab_count)
            if (selectedIndex == index) {
                textView.setTextColor(selectedColor)
                countView.setTextColor(selectedColor)
                indicatorView.visibility = View.VISIBLE
            } else {
                textView.setTextColor(unselectedColor)
                countView.setTextColor(unselectedColor)
                indicatorView.visibility = View.INVISIBLE
            }
        }
    }

    // 刷新标签组合的颜色
    private fun refreshTabColors() {
        for (index in 0 until tabCount) {
            val categoryTabView = tabContainer.getChildAt(index) ?: continue
            val textView = categoryTabView
                .findViewById<TextView>(R.id.view_category_tab_text)
            val indicatorView = categoryTabView
                .findViewById<View>(R.id.view_category_tab_indicator)
            val countView = categoryTabView
                .findViewById<TextView>(R.id.view_category_tab_count)
            if (selectedIndex == index) {
                textView.setTextColor(selectedColor)
                countView.setTextColor(selectedColor)
                indicatorView.visibility = View.VISIBLE
            } else {
                textView.setTextColor(unselectedColor)
                countView.setTextColor(unselectedColor)
                indicatorView.visibility = View.INVISIBLE
            }
        }
    }

    private fun onTabClick(widget: CategoryTabWidget, view: View) {
        // -1 means the clicked view is not a current tab, and the click is ignored.
        val index = widget.tabContainer
            .indexOfChild(view)
        if (index == -1) {
            return
        }
        // State, colors and scroll change before onTabSelected, so the listener sees the widget
        // already switched; tapping the current tab only fires onTabReselected.
        if (selectedIndex != index) {
            selectedIndex = index
            updateTabColors(index)
            scrollToSelected()
            tabSelectListener?.onTabSelected(index)
        } else {
            tabSelectListener?.onTabReselected(index)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                lastTouchY = ev.y
                // Claims the gesture at touch-down so the parent cannot take it before the
                // direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // 判断滑动方向
                val x = ev.x
                val y = ev.y
                val deltaX = abs(x - lastTouchX)
                val deltaY = abs(y - lastTouchY)

                // The axis that moved farther wins; equal deltas leave the previous request in
                // place. Example: down at (10,10), move to (40,20) gives 30 against 10, so the
                // parent stays blocked.
                if (deltaX > deltaY) {
                    // 横向滑动，不允许父布局拦截事件
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (deltaY > deltaX) {
                    // 纵向滑动，不拦截事件，交给父布局处理
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releases the parent when the gesture ends.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Fills one tab from its item; a null item gives an empty title, icon id 0 and a count of
     * "(0)". An item with 3 entries shows "(3)".
     */
    @SuppressLint("SetTextI18n")
    private fun bindTabView(index: Int, item: PagedResult<*>?, tabView: View) {
        val textView: TextView = tabView.findViewById(R.id.view_category_tab_text)
        val imageView: ImageView = tabView.findViewById(R.id.view_category_tab_image)
        val countView: TextView = tabView.findViewById(R.id.view_category_tab_count)
        // 标题
        textView.text = item?.message
        // 图标
        imageView.setImageResource(item?.total ?: 0)
        // 数量
        countView.text = "(${item?.items?.size ?: 0})"
        // 点击
        tabView.setOnClickListener { onTabClick(this, it) }
        // 添加到父布局
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Index-based insertion keeps child order equal to tabItems order, which onTabClick and
        // the color loops rely on.
        tabContainer.addView(tabView, index, lp)
    }

    private fun scrollToSelected() {
        if (tabCount <= 0) {
            return
        }
        // Null when selectedIndex is past the built tabs, which ends the scroll.
        val selectedTabView = tabContainer.getChildAt(selectedIndex)
        if (selectedTabView == null) {
            return
        }
        val selectedLeft = selectedTabView.left
        val selectedRight = selectedTabView.right
        // Half the tab's width; adding selectedLeft below gives the tab's center.
        val selectedCenter = (selectedRight - selectedLeft) / 2
        val scrollHalfWidth = width / 2 - paddingStart
        // Puts the tab's center at the view's half-width less start padding. Example: left 300,
        // right 400, width 360, paddingStart 0 gives 50 + 300 − 180 = 170; smoothScrollTo clamps
        // this to the scrollable range.
        val scrollLeft = selectedCenter + selectedLeft - scrollHalfWidth
        smoothScrollTo(scrollLeft, 0)
    }
}
