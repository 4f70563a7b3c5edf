package app.rank

import h8.e2_2

/**
 * Each call creates a new RankList and hands it, with init, to l3.
 */
fun e2_2<*, *>.rankList(init: RankList.() -> Unit) {
    l3(RankList(), init)
}
