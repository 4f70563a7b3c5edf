package app.components

import core.BodyBuilder

/**
 * Adds a VipPlaceholderView child and runs init on it.
 */
fun BodyBuilder<*, *>.addTagBlock(init: VipPlaceholderView.() -> Unit) {
    addChild(VipPlaceholderView(), init)
}
