package app.gamedetail

import h8.BodyBuilder

/**
 * Adds a new GameDetailRecommendView as a child and runs init on it.
 */
fun BodyBuilder<*, *>.widget(init: GameDetailRecommendView.() -> Unit) {
    addChild(GameDetailRecommendView(), init)
}
