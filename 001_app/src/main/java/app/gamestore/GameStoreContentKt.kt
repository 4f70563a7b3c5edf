package app.gamestore

import h8.e2_2

/**
 * Each call passes a new GameStoreContent and init to l3 on this builder.
 */
fun e2_2<*, *>.gameStoreContent(init: GameStoreContent.() -> Unit) {
    this.l3(GameStoreContent(), init)
}
