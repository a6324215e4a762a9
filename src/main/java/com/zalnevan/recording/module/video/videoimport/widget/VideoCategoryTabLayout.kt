/*
 * Shows a horizontally scrolling strip of category tabs, one inflated view per entry in the public
 * `tabs` list, each with a name, an icon and a bracketed video count. Callers fill `tabs` and then
 * call populateTabs, which rebuilds every child view and applies the selected and unselected
 * colors. setCurrentTab moves the highlight and smooth-scrolls that tab toward the center. A click
 * is mapped back to its child index by TabClickListener and reported to the listener. tabCount is
 * a snapshot taken by populateTabs, so changes to `tabs` show only after another populateTabs
 * call.
 */
package com.zalnevan.recording.module.video.videoimport.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalnevan.recording.R

import units.dp

import com.app.recording.module.video.videoimport.data.VideoCategory
import logging.Logger

class VideoCategoryTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /**
     * Copied from tabs.count() only in populateTabs, and every styling loop uses it, so it matches
     * the child views rather than the live list.
     */
    private var tabCount = 0
    /**
     * populateTabs never resets this, so the selection carries over a rebuild; if it is past the
     * new end, no tab is highlighted and scrollToSelected finds no child.
     */
    private var selectedIndex = 0
    private var listener: OnTabSelectListener? = null

    /**
     * Set only on ACTION_DOWN, so each ACTION_MOVE compares the total drag since the finger went
     * down, not the last step.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    private val tabContainer = LinearLayout(context)
    val tabs: MutableList<VideoCategory> = ArrayList()
    private var unselectedColor = Color.parseColor("#999999")
    private var selectedColor = Color.parseColor("#333333")

    init {
        // Stretches tabContainer to at least the scroll view's width when the tabs together are
        // narrower.
        isFillViewport = true
        clipChildren = false
        clipToPadding = false

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        isHorizontalFadingEdgeEnabled = true
        setFadingEdgeLength(15.dp.toInt())

        addView(tabContainer)
    }

    private inner class TabClickListener : OnClickListener {
        override fun onClick(v: View?) {
            // Returns -1 for a view that isn't a direct child of tabContainer; such clicks are
            // ignored.
            val itemIndex = tabContainer.indexOfChild(v)
            if (itemIndex != -1) {
                if (selectedIndex != itemIndex) {
                    // setCurrentTab never calls onTabSelected, so the selection is reported here.
                    setCurrentTab(itemIndex)
                    listener?.onTabSelected(itemIndex)
                } else {
                    listener?.onTabReselected(itemIndex)
                }
            }
        }
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    private fun bindTabView(index: Int, tab: VideoCategory?, tabView: View) {
        val tvName: TextView = tabView.findViewById(R.id.tab_text_title)
        val imageView: ImageView = tabView.findViewById(R.id.tab_image_icon)
        val tvCount: TextView = tabView.findViewById(R.id.tab_text_count)

        tvName.text = tab?.name
        imageView.setImageResource(tab?.iconRes ?: 0)
        // For example, a category with 12 video files shows "(12)"; a null tab or a null file list
        // shows "(0)".
        tvCount.text = "(${tab?.videoFiles?.count() ?: 0})"

        tabView.setOnClickListener(TabClickListener())
        // populateTabs clears the container first, so index always equals the current child count,
        // and child order matches `tabs` order, which TabClickListener's index lookup relies on.
        tabContainer.addView(
            tabView,
            index,
            FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Any exception is logged and swallowed, which can leave the strip partly built with tabCount
     * already updated.
     */
    fun populateTabs() {
        try {
            tabContainer.removeAllViews()
            tabCount = tabs.count()
            for (i in 0 until tabCount) {
                val tabView = View.inflate(context, R.layout.view_video_category_tab, null)
                bindTabView(i, tabs.getOrNull(i), tabView)
            }
            refreshTabStyles()
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    private fun scrollToSelected() {
        if (tabCount <= 0) {
            return
        }
        val tabView = tabContainer.getChildAt(selectedIndex) ?: return
        // Puts the tab's center at the middle of the visible width. For example, with left 400,
        // right 500, width 360 and no padding: 400 - 180 + 50 = 270, so the visible range 270..630
        // is centered on 450.
        val x = (tabView.left - (width / 2 - paddingStart) + (tabView.right - tabView.left) / 2).toInt()
        smoothScrollTo(x, 0)
    }

    /**
     * Sets the title and count colors and makes the indicator visible only for selectedIndex;
     * called from setCurrentTab.
     */
    private fun updateTabStyles() {
        for (i in 0 until tabCount) {
            val tv = tabContainer.getChildAt(i) ?: continue
            val name: TextView = tv.findViewById(R.id.tab_text_title)
            val ll: View = tv.findViewById(R.id.tab_indicator)
            val count: TextView = tv.findViewById(R.id.tab_text_count)
            if (selectedIndex == i) {
                name.setTextColor(selectedColor)
                count.setTextColor(selectedColor)
                ll.visibility = View.VISIBLE
            } else {
                name.setTextColor(unselectedColor)
                count.setTextColor(unselectedColor)
                ll.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Applies the same coloring as updateTabStyles after populateTabs rebuilds the children.
     */
    private fun refreshTabStyles() {
        for (i in 0 until tabCount) {
            val tv = tabContainer.getChildAt(i) ?: continue
            val name: TextView = tv.findViewById(R.id.tab_text_title)
            val ll: View = tv.findViewById(R.id.tab_indicator)
            val count: TextView = tv.findViewById(R.id.tab_text_count)
            if (selectedIndex == i) {
                name.setTextColor(selectedColor)
                count.setTextColor(selectedColor)
                ll.visibility = View.VISIBLE
            } else {
                name.setTextColor(unselectedColor)
                count.setTextColor(unselectedColor)
                ll.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Hands the gesture to the parent only when the drag is mainly vertical; when dx equals dy the
     * previous request stays in force. The return value still comes from super, so this view's own
     * scroll interception is unchanged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev!!.x
                lastTouchY = ev.y
                // 禁止父布局拦截
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val x = ev!!.x
                val y = ev.y
                val dx = Math.abs(x - lastTouchX)
                val dy = Math.abs(y - lastTouchY)
                if (dx > dy) {
                    // 水平滑动，禁止父布局拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (dy > dx) {
                    // 垂直滑动，允许父布局拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    //==============================================================================================
    // 对外暴露
    //==============================================================================================
    fun setCurrentTab(index: Int) {
        // Checked against `tabs`, not tabCount, so an index that exists in the list but has not
        // been populated yet still updates selectedIndex, with no child to style or scroll to.
        // With an empty list every index is rejected.
        if (index < 0 || index > tabs.count() - 1) {
            return
        }

        selectedIndex = index
        updateTabStyles()
        scrollToSelected()
    }

    //==============================================================================================
    // 接口定义
    //==============================================================================================
    interface OnTabSelectListener {
        /**
         * Called only from a click on a tab other than the current one, never from setCurrentTab.
         */
        fun onTabSelected(position: Int)
        fun onTabReselected(position: Int)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
