package app.banner

import com.tencent.kuikly.core.base.ViewContainer as e2_2

/**
 * TabNavigation组件
 *
 * Tab 导航组件，支持 Tab 切换和点击事件
 */
fun e2_2<*, *>.tabNavigation(init: TabNavigationPage.() -> Unit) {
    // Each call creates a fresh TabNavigationPage and passes init with it.
    l3(TabNavigationPage(), init)
}
