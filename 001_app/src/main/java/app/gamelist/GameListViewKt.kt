/*
 * DSL helper, named like the class, that adds a GameListView child and runs init.
 */
package app.gamelist

import com.tencent.kuikly.core.base.ViewContainer

fun ViewContainer<*, *>.GameListView(init: GameListView.() -> Unit) {
    this.addChild(GameListView(), init)
}
