/*
 * Extension that creates a new HomeGameRankCard and passes it, with init, to l3.
 */
package app.tips.secondary

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.homeGameRankCard(init: HomeGameRankCard.() -> Unit) {
    l3(HomeGameRankCard(), init)
}
