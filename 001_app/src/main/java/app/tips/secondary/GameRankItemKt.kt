package app.tips.secondary

import h8.e2_2

/**
 * Adds a new GameRankItem as a child and applies init to it.
 */
fun e2_2<*, *>.gameRankItem(init: GameRankItem.() -> Unit) {
    l3(GameRankItem(), init)
}
