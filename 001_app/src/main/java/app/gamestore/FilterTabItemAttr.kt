/*
 * Holds one filter tab's index and title as plain fields, plus the observable selected index that
 * the tab compares with its own index to pick its style.
 */
package app.gamestore

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.handler.observable

class FilterTabItemAttr : m0_2() {
    private var tabIndex: Int = 0
    private var title: String = ""

    // 使用响应式状态管理选中索引，当状态改变时会自动触发UI更新
    var selectedFilterIndex: Int by this.observable(0)

    fun setTabIndex(value: Int) {
        tabIndex = value
    }

    fun getTabIndex(): Int {
        return tabIndex
    }

    fun setTitle(value: String) {
        title = value
    }

    fun getTitle(): String {
        return title
    }
}
