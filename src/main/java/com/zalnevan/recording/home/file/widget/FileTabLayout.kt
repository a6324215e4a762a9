/*
 * Horizontally scrolling tab strip kept in step with a ViewPager. One tab view is inflated into an
 * inner LinearLayout for each adapter page that has a title, and the strip registers itself as the
 * pager's page-change listener so each page selection recolors the tabs. setViewPager must be
 * called before setTabData, because setTabData drops the titles when no pager with an adapter is
 * attached. setViewPager on its own builds no tabs while the title list is empty. buildTabs and
 * highlightTab share tabCount and selectedIndex.
 */
package com.zalnevan.recording.home.file.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import base.app.recorder.home.file.widget.TabClickListener
import logging.Logger
import com.dordenia.common.utils.ScreenUtils
import com.zalnevan.recording.R

class FileTabLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : HorizontalScrollView(context, attributeSet, defStyleAttr), ViewPager.OnPageChangeListener {

    /**
     * Sole child of the scroll view. Tabs are added in page order and only the trailing pages can
     * lack a title, so child i is always tab i.
     */
    @JvmField
    val tabContainer: LinearLayout
    @JvmField
    var viewPager: ViewPager? = null

    /**
     * Taken from the adapter's count in buildTabs. It can exceed the number of tab views when
     * fewer titles than pages are supplied.
     */
    @JvmField
    var tabCount = 0
    @JvmField
    var selectedIndex = 0

    @JvmField
    val tabTitles = mutableListOf<String>()

    @JvmField
    var tabSelectListener: TabSelectListener? = null

    companion object {
        const val defaultTab = 0
    }

    init {
        // Stretches the container to at least the viewport width when the tabs together are
        // narrower.
        isFillViewport = true
        setWillNotDraw(false)
        clipChildren = false
        clipToPadding = false
        val scrollOffset = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(100f).toInt()) / 2
        tabContainer = LinearLayout(context)
        addView(tabContainer)
    }

    override fun onPageSelected(position: Int) {
        // Stored before highlighting so that a later buildTabs re-highlights the same tab.
        selectedIndex = position
        highlightTab(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    fun setOnTabSelectListener(listener: TabSelectListener?) {
        tabSelectListener = listener
    }

    fun setTabData(tabTitles: List<String>?) {
        if (tabTitles == null || tabTitles.isEmpty()) {
            Logger.warn("FileTabLayout", "TabEntities can not be null or empty!")
            return
        }
        if (viewPager == null || viewPager?.adapter == null) {
            Logger.warn("FileTabLayout", "ViewPager or ViewPager's adapter can not be NULL!")
            return
        }
        // Replaces the titles rather than appending to them, so repeated calls don't accumulate.
        this.tabTitles.clear()
        this.tabTitles.addAll(tabTitles)
        buildTabs()
    }

    fun setViewPager(viewPager: ViewPager?) {
        viewPager?.adapter?.let {
            this.viewPager = viewPager
            // Removing before adding keeps this strip registered only once, even when the same
            // pager is set again.
            viewPager.removeOnPageChangeListener(this)
            viewPager.addOnPageChangeListener(this)
            buildTabs()
            return
        }
        // Reached only when the pager or its adapter is null. Any previously set viewPager stays
        // in place.
        Logger.warn("FileTabLayout", "ViewPager or ViewPager's adapter can not be NULL!")
    }

    fun buildTabs() {
        if (viewPager == null || viewPager?.adapter == null) {
            return
        }
        // Rebuilds from scratch on every call.
        tabContainer.removeAllViews()
        viewPager?.adapter?.let {
            tabCount = it.count
            if (tabCount > 0) {
                for (i in 0 until tabCount) {
                    val tabView = View.inflate(context, R.layout.layout_file_tab_item, null)
                    // Pages without a title get no view. For example, an adapter count of 3 with 2
                    // titles yields tabs 0 and 1, while tabCount stays 3.
                    if (i < tabTitles.size) {
                        val title = tabTitles[i]
                        tabView?.findViewById<TextView>(R.id.tab_name_text)?.run {
                            text = title
                            tabView.setOnClickListener(TabClickListener(this@FileTabLayout))
                            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                                    .LayoutParams.MATCH_PARENT)
                            tabContainer.addView(tabView, i, layoutParams)
                        }
                    }
                }
            }
            // Runs even when the count is 0. highlightTab then finds nothing to do.
            highlightTab(selectedIndex)
        }

    }

    /**
     * Gives tabIndex blue text and the selected background, and gives the others gray text with
     * the background cleared via resource 0. Indexes without a tab view return null from
     * getChildAt and are skipped. selectedIndex is not changed here, and any exception is logged
     * instead of thrown.
     */
    fun highlightTab(tabIndex: Int) {
        try {
            if (tabCount > 0) {
                for (i in 0 until tabCount) {
                    val container = tabContainer.getChildAt(i)
                    container?.findViewById<TextView>(R.id.tab_name_text)?.run {
                        setTextColor(Color.parseColor(if (i == tabIndex) "#0279FF" else "#999999"))
                        if (i == tabIndex) setBackgroundResource(R.drawable.bg_file_tab_sel) else setBackgroundResource(0)
                    }
                }
            }
        } catch (t: Throwable) {
            Logger.error("Utils.runSafety", t)
        }
    }

    interface TabSelectListener {
        fun onTabSelected(position: Int)
        fun onTabReselected(position: Int)
    }
}
