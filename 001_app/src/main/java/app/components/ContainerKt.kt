package app.components

import h8.e2_2

/**
 * Despite the name, this adds a DoubleColumnTileBlockView.
 */
fun e2_2<*, *>.container(init: DoubleColumnTileBlockView.() -> Unit) {
    l3(DoubleColumnTileBlockView(), init)
}
