/*
 * Wires a HomeTabLayout to a fixed set of four tabs and relays its selection events outward.
 * Construction installs the tabs and one internal listener on the layout. That listener logs a
 * stat event for fresh selections, then forwards both event kinds to whichever outside listener is
 * stored at that moment, so callers may register late or swap it at any time.
 */
package com.zalnevan.recording.home.tablet

import app.track.StatReporter
import java.util.ArrayList

/**
 * @Desc HomeTab控制器
 */
class HomeTabController(val tabLayout: HomeTabLayout) {
    // Tab选择回调
    private var tabSelectListener: OnTabSelectListener? = null

    init {
        tabLayout.setHomeTabTypes(getDefaultTabs())
        tabLayout.setOnSelectListener(object : OnTabSelectListener {
            override fun onTabSelected(type: HomeTabTypes?) {
                // Only fresh selections are logged; reselects are forwarded without any stat
                // event.
                StatReporter.logEvent(type?.statKey)
                tabSelectListener?.onTabSelected(type)
            }

            override fun onTabReselected(type: HomeTabTypes?) {
                tabSelectListener?.onTabReselected(type)
            }
        })
    }

    /**
     * The order of this list is the order in which the tabs are handed to the layout.
     */
    fun getDefaultTabs(): List<HomeTabTypes> {
        val tabs = ArrayList<HomeTabTypes>()
        tabs.add(HomeTabTypes.TAB_TYPE_HOME)
        tabs.add(HomeTabTypes.TAB_TYPE_FILE)
        tabs.add(HomeTabTypes.TAB_TYPE_TOOL)
        tabs.add(HomeTabTypes.TAB_TYPE_MINE)
        return tabs
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.tabSelectListener = listener
    }

    fun selectTab(tab: HomeTabTypes) {
        tabLayout.setCurrentHomeTab(tab)
    }

    /**
     * Both methods have empty default bodies, so an implementer may override only the one it
     * needs.
     */
    interface OnTabSelectListener {
        /**
         * 选择某一tab
         */
        fun onTabSelected(type: HomeTabTypes?) {}

        /**
         * 重复选择
         */
        fun onTabReselected(type: HomeTabTypes?) {}
    }
}
