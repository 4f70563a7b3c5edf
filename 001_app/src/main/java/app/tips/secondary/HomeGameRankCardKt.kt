package app.tips.secondary

import h8.e2_2

/**
 * Adds a new HomeGameRankCard as a child and applies init to it.
 */
fun e2_2<*, *>.homeGameRankCard(init: HomeGameRankCard.() -> Unit) {
    l3(HomeGameRankCard(), init)
}
