/*
 * Carries what GameStoreContent hands to its inner component: the GameStoreState, a fixed Y
 * offset, and slots for a ListView ref and a PageListView ref. These fields return null or 0 until
 * they are set, and only contentOffsetY is declared through observable.
 */
package app.gamestore

import com.tencent.kuikly.core.views.PageListView as ka_2
import com.tencent.kuikly.core.views.ListView as z8_2
import com.tencent.kuikly.core.base.ViewRef as f2_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import app.home.GameStoreState
import com.tencent.kuikly.core.reactive.handler.observable

class GameStoreContentInnerAttr : m0_2()
{
    private var store: GameStoreState? = null

    private var offsetYValue: Float = 0.toFloat()

    /**
     * Stays null until setAnimationItems is called, so callers of getAnimationItems must handle
     * null; headerItems below follows the same rule.
     */
    private var animationItems: f2_2<z8_2<*, *>>? = null

    // 使用响应式状态管理内容偏移，当状态改变时会自动触发UI更新
    var contentOffsetY: Float by this.observable(0f)

    private var headerItems: f2_2<ka_2<*, *>>? = null

    fun getStore(): GameStoreState?
    {
        return this.store
    }

    fun setStore(value: GameStoreState?)
    {
        this.store = value
    }

    fun getOffsetYValue(): Float
    {
        return this.offsetYValue
    }

    fun setOffsetYValue(value: Float)
    {
        this.offsetYValue = value
    }

    fun getAnimationItems(): f2_2<z8_2<*, *>>?
    {
        return this.animationItems
    }

    fun setAnimationItems(value: f2_2<z8_2<*, *>>?)
    {
        this.animationItems = value
    }

    fun getHeaderItems(): f2_2<ka_2<*, *>>?
    {
        return this.headerItems
    }

    fun setHeaderItems(value: f2_2<ka_2<*, *>>?)
    {
        this.headerItems = value
    }
}
