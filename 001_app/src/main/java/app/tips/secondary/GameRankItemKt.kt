/*
 * Extension that creates a new GameRankItem and passes it, with init, to l3.
 */
package app.tips.secondary

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.gameRankItem(init: GameRankItem.() -> Unit) {
    l3(GameRankItem(), init)
}
