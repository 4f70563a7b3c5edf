/*
 * Builder extension that creates a DoubleColumnTileBlockView and passes it with init to l3.
 */
package app.components

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.container(init: DoubleColumnTileBlockView.() -> Unit) {
    l3(DoubleColumnTileBlockView(), init)
}
