/*
 * Lets a container add a GameStoreCategoryTabItem by passing a new instance and init to l3.
 */
package app.gamestore

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.gameStoreCategoryTabItem(init: GameStoreCategoryTabItem.() -> Unit) {
    this.l3(GameStoreCategoryTabItem(), init)
}
