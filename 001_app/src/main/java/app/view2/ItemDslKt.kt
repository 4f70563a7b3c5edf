package app.view2

import h8.e2_2

/**
 * Each call creates a fresh GameTagView; none is shared between calls.
 */
fun e2_2<*, *>.item(init: GameTagView.() -> Unit) {
    l3(GameTagView(),init)
}
