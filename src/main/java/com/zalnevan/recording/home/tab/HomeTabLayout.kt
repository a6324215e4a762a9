/*
 * Shows a row of equal-width tab items, one inflated from tab_item per TabEntity, and highlights
 * the one at currentTabIndex. setTabEntities rebuilds the children in list order, and
 * updateTabViews relies on that: it reads child i as the view for entity i. currentTabIndex is
 * changed by tab taps and by setCurrentTabType, and it is kept when the list is replaced. The
 * listener is told only about taps; choosing a tab in code with setCurrentTabType repaints the row
 * silently.
 */
package com.zalnevan.recording.home.tab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnevan.recording.R
import com.zalnevan.recording.home.tab.entity.TabEntity

class HomeTabLayout : FrameLayout {

    /**
     * Created once in the constructor; it holds exactly one child per entry of tabEntities, in the
     * same order.
     */
    private var tabContainer: LinearLayout? = null
    private val tabEntities = mutableListOf<TabEntity>()
    /**
     * Not reset or clamped when setTabEntities swaps in a new list, so a shorter list can leave it
     * past the end.
     */
    private var currentTabIndex: Int = DEFAULT_INDEX

    private var tabSelectListener: OnTabSelectListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setWillNotDraw(false)
        //允许子视图绘制到边界之外
        clipChildren = false
        clipToPadding = false

        // 装子组件的视图，主要是用于添加item
        tabContainer = LinearLayout(context)
        tabContainer?.orientation = LinearLayout.HORIZONTAL
        tabContainer?.let {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Bounds-checked lookup: a negative or past-end index returns null instead of throwing, e.g.
     * index 3 with three entities gives null.
     */
    fun getTabEntity(index: Int): TabEntity? {
        if (index in tabEntities.indices) {
            return tabEntities[index]
        }
        return null
    }

    /**
     * Repaints every item, not just the old and new selection: the title gets the selected or
     * default color, and the icon gets the selected or normal resource. An index outside the list
     * leaves every item in the unselected look.
     */
    fun updateTabViews(selectedIndex: Int) {
        for (index in tabEntities.indices) {
            val tabView = tabContainer?.getChildAt(index)
            val tabImage = tabView?.findViewById<ImageView>(R.id.tab_icon)
            val tabText = tabView?.findViewById<TextView>(R.id.tab_title)
            tabText?.setTextColor(
                Color.parseColor(
                    if (index == selectedIndex) {
                        "#4791ff"
                    } else {
                        "#666666"
                    }
                )
            )
            val tabEntity = getTabEntity(index)
            if (tabImage != null && tabEntity != null) {
                val ivId = if (index == selectedIndex) {
                    tabEntity.getSelectIcon()
                } else {
                    tabEntity.getNormalIcon()
                }
                tabImage.setImageResource(ivId)
            }
        }
    }

    fun getCurrentTabEntity(): TabEntity? {
        return getTabEntity(currentTabIndex)
    }

    /**
     * Picks the first entity whose tabType equals type. With no match, the index and the views
     * stay unchanged. The listener is not called.
     */
    fun setCurrentTabType(type: String) {
        for (index in tabEntities.indices) {
            val entity = tabEntities[index]
            if (entity.tabType == type) {
                currentTabIndex = index
                updateTabViews(currentTabIndex)
                break
            }
        }
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        tabSelectListener = listener
    }

    /**
     * A null or empty list is ignored and the existing tabs stay. Otherwise the list and the child
     * views are rebuilt together, which keeps child positions matched to entity indices.
     */
    fun setTabEntities(tabEntities: List<TabEntity>?) {
        if (tabEntities.isNullOrEmpty()) {
            return
        }
        this.tabEntities.clear()
        this.tabEntities.addAll(tabEntities)
        tabContainer?.removeAllViews()
        for (index in this.tabEntities.indices) {
            val tabItemView = View.inflate(context, R.layout.tab_item, null)
            val tabEntity = this.tabEntities[index]
            val tabIcon = tabItemView.findViewById<ImageView>(R.id.tab_icon)
            val tabTitle = tabItemView.findViewById<TextView>(R.id.tab_title)
            if (tabTitle != null && tabIcon != null && tabEntity != null) {
                tabTitle.text = tabEntity.getTabName()
                tabIcon.setImageResource(tabEntity.getNormalIcon())
            }
            // Tapping the selected tab reports a reselect; any other tab becomes current first.
            tabItemView.setOnClickListener {
                if (currentTabIndex == index) {
                    tabSelectListener?.onTabReselect(tabEntity)
                } else {
                    // The index is updated before the repaint and the callback, so a listener
                    // calling getCurrentTabEntity already gets the tapped tab.
                    currentTabIndex = index
                    updateTabViews(currentTabIndex)
                    tabSelectListener?.onTabSelect(tabEntity)
                }
            }

            // Zero width with weight 1 shares the row equally: four tabs each get a quarter of the
            // width.
            val lp = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
            lp.weight = 1f
            lp.gravity = Gravity.CENTER
            tabContainer?.addView(tabItemView, index, lp)
        }
        // Items are inflated with their normal icon, so this pass applies the selected look to the
        // current index.
        updateTabViews(currentTabIndex)
    }

    interface OnTabSelectListener {
        fun onTabSelect(tab: TabEntity)
        fun onTabReselect(tab: TabEntity)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
