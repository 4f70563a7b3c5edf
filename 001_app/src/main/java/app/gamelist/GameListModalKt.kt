/*
 * DSL helper that adds a new GameListModal child and applies init to it.
 */
package app.gamelist

import com.tencent.kuikly.core.base.ViewContainer

fun ViewContainer<*, *>.gameListModal(init: GameListModal.() -> Unit) {
    this.addChild(GameListModal(), init)
}
