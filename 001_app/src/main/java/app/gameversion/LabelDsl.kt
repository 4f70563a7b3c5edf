/*
 * Container extension that passes a new GameVersionSelectPop and its init block to l3.
 */
package app.gameversion

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.GameVersionSelectPop(init: GameVersionSelectPop.() -> Unit) {
    l3(
        GameVersionSelectPop(),
        init
    )
}
