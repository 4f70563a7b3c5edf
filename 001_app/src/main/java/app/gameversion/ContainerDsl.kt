/*
 * Container extension that passes a new GameVersionSelect and its init block to l3.
 */
package app.gameversion

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.GameVersionSelect(init: GameVersionSelect.() -> Unit) {
    l3(
        GameVersionSelect(),
        init
    )
}
