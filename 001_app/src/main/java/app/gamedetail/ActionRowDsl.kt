package app.gamedetail

import h8.BodyBuilder

/**
 * Each call builds a new GameVersionView, and init is applied to that instance only.
 */
fun BodyBuilder<*, *>.addActionRow(init: (GameVersionView.() -> Unit)) {
    l3(GameVersionView(), init)
}
