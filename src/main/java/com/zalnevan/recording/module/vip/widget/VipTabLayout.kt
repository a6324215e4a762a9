/*
 * Provides a horizontally scrolling tab strip whose tabs live in one LinearLayout child and are
 * restyled from a selected index. setCurrentTab checks the index against tabTitles, stores it,
 * recolors every tab and its underline, and then scrolls the chosen tab toward the center. Touch
 * interception is shared with the parent: horizontal drags keep the gesture here, while vertical
 * drags hand it back.
 */
package com.zalnevan.recording.module.vip.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnevan.recording.R
import units.dp
import kotlin.math.abs

/**
 * VIP布局的TabLayout
 */
class VipTabLayout : HorizontalScrollView {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    // 选项卡总数
    private var tabCount: Int = 0
    // 当前选中的选项卡
    private var selectedTab: Int = 0
    // 选项卡Title
    private val tabTitles: MutableList<String> = mutableListOf()
    // 选项卡切换监听器
    private var tabSelectListener: OnTabSelectListener? = null
    // 选项卡容器
    private val tabContainer = LinearLayout(context)
    // 未选中状态的文字颜色
    private var unselectedTextColor = Color.parseColor("#999999")
    // 选中状态的文字颜色
    private var selectedTextColor = Color.parseColor("#333333")

    // 横向滑动
    private var touchDownX: Float = 0f
    /**
     * Where the current gesture started, in this view's coordinates; ACTION_MOVE compares against
     * it to tell the drag direction.
     */
    private var touchDownY: Float = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // fillViewport stretches the container to at least the visible width, so a few tabs still
        // fill the strip; the container is the scroll view's single child.
        setFillViewport(true)
        setClipChildren(false)
        clipToPadding = false
        setHorizontalScrollBarEnabled(false)
        setVerticalScrollBarEnabled(false)
        isHorizontalFadingEdgeEnabled = true
        setFadingEdgeLength(15.dp.toInt())

        addView(tabContainer)
    }

    /**
     * 滚动到当前选中的选项卡
     */
    fun scrollToSelectedTab() {
        if (tabCount <= 0) {
            return
        }

        val selectedTabView = tabContainer.getChildAt(selectedTab) ?: return

        val width = selectedTabView.right - selectedTabView.left
        // Centers the tab by taking its left edge, subtracting half the visible width less the
        // start padding, and adding half its own width. For a tab at left 300 with width 100, in a
        // 400-wide view with no padding, x = 300 - 200 + 50 = 150, so the tab's middle at 350 sits
        // at 150 + 200.
        val x = selectedTabView.left - (this.width / 2 - this.paddingStart) + width / 2

        smoothScrollTo(x, 0)
    }

    fun updateTabStyles() {
        if (tabCount <= 0) {
            return
        }

        // Relies on each child having both R.id.txt_vip_tab_title and R.id.v_vip_tab_bottom_line,
        // and null children are skipped. INVISIBLE keeps the line's space, so tab heights do not
        // change with the selection.
        for (i in 0 until tabCount) {
            val tabView = tabContainer.getChildAt(i)
            if (tabView != null) {
                val title = tabView.findViewById<TextView>(R.id.txt_vip_tab_title)
                val line = tabView.findViewById<View>(R.id.v_vip_tab_bottom_line)

                if (selectedTab == i) {
                    title.setTextColor(selectedTextColor)
                    line.visibility = View.VISIBLE
                } else {
                    title.setTextColor(unselectedTextColor)
                    line.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // Claims the gesture at the start so the parent cannot take it before the drag
            // direction is known.
            MotionEvent.ACTION_DOWN -> {
                this@VipTabLayout.touchDownX = event?.x!!
                this@VipTabLayout.touchDownY = event?.y!!
                // 禁止interceptTouch事件
                this@VipTabLayout.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // 判断滑动方向
                val lengthXPart: Float = abs(event?.x!! - this@VipTabLayout.touchDownX)
                val lengthYPart: Float = abs(event?.y!! - this@VipTabLayout.touchDownY)
                // Equal movement on both axes changes nothing and keeps the previous decision.
                if (lengthXPart > lengthYPart) {
                    // 横向滑动, 禁止interceptTouch事件
                    this@VipTabLayout.parent.requestDisallowInterceptTouchEvent(true)
                } else if (lengthYPart > lengthXPart) {
                    // 纵向滑动, 允许interceptTouch事件向上传递
                    this@VipTabLayout.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 允许interceptTouch事件向上传递
                this@VipTabLayout.parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        // Only the parent's permission is changed above; whether this view intercepts is still
        // decided by HorizontalScrollView.
        return super.onInterceptTouchEvent(event)
    }

    /**
     * 设置当前Tab
     */
    fun setCurrentTab(tab: Int) {
        // The range is checked against tabTitles, while styling and scrolling use tabCount; an
        // index outside 0 to size - 1 is ignored, and so is every index when there are no titles.
        if (tab < 0 || tab > tabTitles.size - 1) {
            return
        }

        this.selectedTab = tab

        updateTabStyles()
        scrollToSelectedTab()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.tabSelectListener = listener
    }

    interface OnTabSelectListener {
        fun onTabSelected(position: Int)

        fun onTabReselected(position: Int)
    }

}
