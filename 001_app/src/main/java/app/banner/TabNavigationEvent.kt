/*
 * Event holder for tab navigation: tabTap stores a single click callback, replacing any earlier
 * one, and the page invokes it with the tapped tab and its index.
 */
package app.banner

import app.home.TabData
import com.tencent.kuikly.core.base.ComposeEvent as n0_2

/**
 * TabNavigation 组件事件类
 */
class TabNavigationEvent : n0_2() {
    /**
     * Tab点击事件处理函数
     * @param handlerFunc 点击处理函数，接收tab数据和索引
     */
    fun tabTap(handlerFunc: (tab: TabData, index: Int) -> Unit) {
        tabTapHandler = handlerFunc
    }

    var tabTapHandler: ((tab: TabData, index: Int) -> Unit)? = null
}
