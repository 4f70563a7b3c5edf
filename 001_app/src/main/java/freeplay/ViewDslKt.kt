package freeplay

import h8.ViewContainer

/**
 * Adds a new FreePlayPage as a child and applies init to it.
 */
fun ViewContainer<*, *>.freePlayPage(init: FreePlayPage.() -> Unit) {
    addChild(FreePlayPage(), init)
}
