package app.gamedetail

import h8.BodyBuilder

/**
 * Adds a new GameDetailScreen as a child and runs init on it.
 */
fun BodyBuilder<*, *>.panel(init: GameDetailScreen.() -> Unit) {
    addChild(GameDetailScreen(), init)
}
