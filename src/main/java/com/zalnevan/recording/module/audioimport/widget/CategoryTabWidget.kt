/*
 * A horizontally scrolling strip of category tabs, one per AudioScanResult, each showing a title,
 * an icon and a file count. setTabs copies the list into tabData and calls renderTabs, which
 * inflates one child per entry into tabContainer and then colours the children by currentIndex.
 * setCurrentTab recolours and centres the chosen tab without rebuilding the children. The styling
 * and scrolling methods read tabCount, which only renderTabs sets, so they do nothing until tabs
 * have been rendered. Touch interception keeps horizontal drags inside this view and hands
 * vertical drags to the parent.
 */
package com.zalnevan.recording.module.audioimport.widget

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
import com.sound.recorder.module.scan.model.AudioScanResult
import com.sound.recorder.module.scan.widget.TabClickListener
import logging.Logger
import kotlin.math.abs
import units.dp

class CategoryTabWidget @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : HorizontalScrollView(context, attr) {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * The single direct child of the scroll view; every tab view is added to this row rather than
     * to the scroll view itself.
     */
    val tabContainer = LinearLayout(context)
    val tabData: MutableList<AudioScanResult> = mutableListOf()

    /**
     * Equals tabData.size as of the last renderTabs call; the highlight and scroll methods loop
     * over this count, not over tabData.
     */
    var tabCount: Int = 0
    /**
     * Stays unchanged when setTabs gets a null or out-of-range index, so it can point past a
     * shorter new list; in that case no tab is highlighted and scrollToCurrent stops at the null
     * child.
     */
    var currentIndex: Int = 0
    var tabSelectListener: TabSelectListener? = null

    /**
     * Position of the last ACTION_DOWN, used as the origin for the drag-direction test in
     * onInterceptTouchEvent.
     */
    var touchStartX = 0f
    var touchStartY = 0f

    /**
     * Applied to the title and count of every tab except the one at currentIndex.
     */
    var unselectedColor = Color.parseColor("#999999")
    var selectedColor = Color.parseColor("#333333")

    init {
        // 设置HorizontalScrollView的属性
        isFillViewport = true
        clipChildren = false // 允许子视图超出边界绘制
        clipToPadding = false
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        // 启用水平渐变效果
        isHorizontalFadingEdgeEnabled = true
        // 设置渐变效果的长度
        setFadingEdgeLength(15.dp.toInt())

        // Must be the only addView on this scroll view, since a HorizontalScrollView accepts a
        // single child.
        addView(tabContainer)
    }

    /**
     * A null or empty list returns early and leaves the previous tabs on screen. For example,
     * setTabs(threeTabs, 5) keeps the old currentIndex, because 5 is outside 0..2.
     */
    fun setTabs(tabs: List<AudioScanResult>?, index: Int? = DEFAULT_TAB_INDEX) {
        if (tabs.isNullOrEmpty()) {
            Logger.log("tabData is null or size not match")
            return
        }
        tabData.clear()
        tabData.addAll(tabs)
        if (index != null && index in tabs.indices) {
            currentIndex = index
        }
        renderTabs()
    }

    fun setOnTabSelectListener(listener: TabSelectListener?) {
        tabSelectListener = listener
    }

    /**
     * Rejects indexes outside 0..tabData.size-1. It only restyles and scrolls; tabSelectListener
     * is not called here.
     */
    fun setCurrentTab(index: Int) {
        if (index < 0 || index > tabData.size - 1) {
            return
        }
        currentIndex = index
        highlightSelectedTab()
        scrollToCurrent()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // 处理水平滑动时的手势冲突
        ev?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 记录起始触摸位置
                    touchStartX = it.x
                    touchStartY = it.y
                    // 允许水平滑动
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // 计算滑动距离，判断是水平还是垂直滑动
                    val dx = abs(it.x - touchStartX)
                    val dy = abs(it.y - touchStartY)

                    // When dx equals dy, neither branch runs and the previous request stays in
                    // force.
                    if (dx > dy) {
                        // 水平滑动，禁止父类拦截
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else if (dy > dx) {
                        // 垂直滑动，允许父类拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Releases the claim so the parent's interception works normally for the next
                    // gesture.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        // The result still comes from HorizontalScrollView, so its own drag detection is
        // unchanged.
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * A null tab shows no title, icon resource 0 and "(0)". For example, a tab with 12 files shows
     * "(12)".
     */
    fun bindTabView(i: Int, tab: AudioScanResult?, view: View) {
        val title = view.findViewById<TextView>(R.id.audio_tab_title)
        val icon = view.findViewById<ImageView>(R.id.audio_tab_icon)
        val count = view.findViewById<TextView>(R.id.audio_tab_count)

        title.text = tab?.title
        icon.setImageResource(tab?.iconRes ?: 0)
        count.text = "(${tab?.files?.size ?: 0})"

        view.setOnClickListener(TabClickListener(this))

        val itemLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        // Inserts the view at position i, so callers must add tabs in ascending order, as
        // renderTabs does.
        tabContainer.addView(view, i, itemLayoutParams)
    }

    /**
     * Clears the old children first, so calling it repeatedly rebuilds the row instead of
     * appending duplicates.
     */
    fun renderTabs() {
        try {
            tabContainer.removeAllViews()
            tabCount = tabData.size
            if (tabCount > 0) {
                for (i in 0 until tabCount) {
                    val data = tabData.getOrNull(i)
                    // Inflated with no parent; bindTabView supplies the layout params when it adds
                    // the view.
                    val tabView = View.inflate(context, R.layout.layout_lesson_tab_item, null)
                    bindTabView(i, data, tabView)
                }
            }

            updateTabStyles()
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * Sets the same styles as updateTabStyles: the selected tab gets selectedColor and a visible
     * marker, and all others get unselectedColor and an INVISIBLE marker, which keeps their layout
     * size.
     */
    fun highlightSelectedTab() {
        val len = tabCount
        if (len > 0) {
            for (i in 0 until len) {
                // Skips indexes that have no child view, for example when renderTabs stopped
                // early.
                val tabView = tabContainer.getChildAt(i) ?: continue
                val titleView = tabView.findViewById<TextView>(R.id.audio_tab_title)
                val selectedView = tabView.findViewById<View>(R.id.audio_tab_selected)
                val countView = tabView.findViewById<TextView>(R.id.audio_tab_count)
                if (currentIndex == i) {
                    titleView.setTextColor(selectedColor)
                    countView.setTextColor(selectedColor)
                    selectedView.visibility = VISIBLE
                } else {
                    titleView.setTextColor(unselectedColor)
                    countView.setTextColor(unselectedColor)
                    selectedView.visibility = INVISIBLE
                }
            }
        }
    }
    
    /**
     * Centres the current tab. For example, with a width of 400, paddingStart 0 and a tab spanning
     * 500..600, x = 500 - 200 + 50 = 350, which puts the tab's centre at 550 in the middle of the
     * visible 350..750.
     */
    fun scrollToCurrent() {
        if (tabCount <= 0) return
        val tabView = tabContainer.getChildAt(currentIndex) ?: return
        val x = tabView.left - (this.width / 2 - this.paddingStart) + (tabView.right - tabView.left) / 2
        smoothScrollTo(x, 0)
    }

    /**
     * Called at the end of renderTabs so that newly inflated tabs reflect currentIndex.
     */
    fun updateTabStyles() {
        val len = tabCount
        if (len > 0) {
            for (i in 0 until len) {
                val tabView = tabContainer.getChildAt(i) ?: continue
                val titleView = tabView.findViewById<TextView>(R.id.audio_tab_title)
                val selectedView = tabView.findViewById<View>(R.id.audio_tab_selected)
                val countView = tabView.findViewById<TextView>(R.id.audio_tab_count)
                if (currentIndex == i) {
                    titleView.setTextColor(selectedColor)
                    countView.setTextColor(selectedColor)
                    selectedView.visibility = VISIBLE
                } else {
                    titleView.setTextColor(unselectedColor)
                    countView.setTextColor(unselectedColor)
                    selectedView.visibility = INVISIBLE
                }
            }
        }
    }

    /**
     * The type held by tabSelectListener.
     */
    interface TabSelectListener {
        fun onTabSelected(position: Int)
        fun onTabReselected(position: Int)
    }
}
