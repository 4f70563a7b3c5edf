/*
 * Lets any ViewContainer add a TileBlock, handing it and init to l3.
 */
package app.tips.secondary

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.list(init: TileBlock.() -> Unit) {
    l3(TileBlock(), init)
}
