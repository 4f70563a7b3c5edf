package app.gamestore

import h8.e2_2

/**
 * Each call passes a new GameStoreCategoryTabItem and init to l3 on this builder.
 */
fun e2_2<*, *>.gameStoreCategoryTabItem(init: GameStoreCategoryTabItem.() -> Unit) {
    this.l3(GameStoreCategoryTabItem(), init)
}
