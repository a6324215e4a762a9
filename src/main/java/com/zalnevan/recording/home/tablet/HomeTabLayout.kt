/*
 * A bottom tab strip that gives each HomeTabTypes an equal-width cell, showing its icon and name.
 * tabTypes is the source of truth. rebuildTabs inflates one child per entry in list order, and
 * updateSelection then colours children by matching child index to tabTypes index. selectedIndex
 * is shared by programmatic selection (setCurrentHomeTab) and taps (onTabClicked). Only taps
 * notify the OnTabSelectListener. Call setHomeTabTypes before setCurrentHomeTab, because the
 * latter only searches the current list.
 */
package com.zalnevan.recording.home.tablet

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
import ext.CyclicListUtils

class HomeTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /***选择监听***/
    private var listener: HomeTabController.OnTabSelectListener? = null

    /***选中游标***/
    private var selectedIndex = 0
    /**
     * This is read through getTabType on the current selectedIndex, so it follows both taps and
     * setCurrentHomeTab.
     */
    val currentHomeTab: HomeTabTypes?
        get() = getTabType(selectedIndex)

    private val container = LinearLayout(context)
    private val tabTypes = ArrayList<HomeTabTypes>()

    init {
        setWillNotDraw(false)
        // Disabling child clipping lets tab contents draw outside this layout's bounds.
        setClipChildren(false)
        setClipToPadding(false)
        container.orientation = LinearLayout.HORIZONTAL

        addView(
            container,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * 设置首页Tab类型
     *
     * @param types Tab类型
     */
    fun setHomeTabTypes(types: List<HomeTabTypes>?) {
        // A null or empty list is ignored, so the previous tabs stay on screen.
        if (types == null || types.isEmpty()) return
        tabTypes.clear()
        tabTypes.addAll(types)
        // selectedIndex is not reset here, so after a rebuild the same position is highlighted
        // again.
        rebuildTabs()
    }

    /**
     * 设置当前选中Tab
     *
     * @param tab 当前选中Tab
     */
    fun setCurrentHomeTab(tab: HomeTabTypes) {
        var index = 0
        for (tabTypes: HomeTabTypes in this.tabTypes) {
            // Matching uses identity (===). A tab that isn't in the list leaves the selection
            // unchanged, and the listener is never called from here.
            if (tab === tabTypes) {
                selectedIndex = index
                updateSelection(selectedIndex)
                break
            }
            index++
        }
    }

    fun setOnSelectListener(listener: HomeTabController.OnTabSelectListener?) {
        this.listener = listener
    }

    fun addTabView(index: Int, view: View, homeTabTypes: HomeTabTypes) {
        val typeImage = view.findViewById<ImageView>(R.id.home_tab_type_image_view)
        val typeText = view.findViewById<TextView>(R.id.home_tab_type_text_view)

        typeImage?.setImageResource(homeTabTypes.normalIcon())
        typeText?.text = homeTabTypes.tabName()

        view.setOnClickListener {
            // Each click handler captures its own index, so the index must match the child's
            // position in container.
            onTabClicked(this, index, it)
        }
        // A zero width with weight 1 splits the row evenly. With five tabs, each takes a fifth of
        // the width.
        val params = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
        params.weight = 1F
        params.gravity = Gravity.CENTER
        container.addView(view, index, params)
    }

    fun rebuildTabs() {
        container.removeAllViews()
        var index = 0
        for (tabTypes: HomeTabTypes in tabTypes) {
            // The view is inflated with no root, so its layout params come only from addTabView.
            val itemView = inflate(context, R.layout.record_home_tabtype_view, null)
            addTabView(index, itemView, tabTypes)
            index++
        }
        updateSelection(selectedIndex)
    }

    fun updateSelection(selectedIndex: Int) {
        var index = 0
        val childCount = container.childCount
        while (index < childCount) {
            val itemView = container.getChildAt(index)
            val typeImage = itemView.findViewById<ImageView>(R.id.home_tab_type_image_view)
            val typeText = itemView.findViewById<TextView>(R.id.home_tab_type_text_view)
            // The child index is reused as the tabTypes index. This holds only because rebuildTabs
            // adds children in list order.
            val homeTabTypes = getTabType(index)

            // A child without the expected image or text view is skipped for that part instead of
            // failing.
            if (homeTabTypes != null && typeImage != null) {
                val resId =
                    if (selectedIndex == index) homeTabTypes.selectedIcon() else homeTabTypes.normalIcon()
                typeImage.setImageResource(resId)
            }
            if (typeText != null) {
                val color =
                    if (selectedIndex == index) Color.parseColor("#0075F1") else Color.parseColor(
                        "#979CB0"
                    )
                typeText.setTextColor(color)
            }
            index++
        }
    }

    fun getTabType(index: Int): HomeTabTypes? {
        return CyclicListUtils.safeGet(tabTypes, index)
    }

    /*** Tab Clicked Event ***/
    companion object {
        private fun onTabClicked(layout: HomeTabLayout, index: Int, view: View) {
            // Tapping the already selected tab only reports a reselect. The index and colours stay
            // as they are.
            if (layout.selectedIndex == index) {
                layout.listener?.onTabReselected(layout.getTabType(index))
                return
            }
            // The index is updated before the callback, so currentHomeTab inside onTabSelected
            // already returns the new tab.
            layout.selectedIndex = index
            layout.listener?.onTabSelected(layout.getTabType(index))
            layout.updateSelection(layout.selectedIndex)
        }
    }
}
