package app.components

import core.BodyBuilder

/**
 * Adds a VipCard child and runs init on it.
 */
fun BodyBuilder<*, *>.addContentBlock(init: VipCard.() -> Unit) {
    addChild(VipCard(), init)
}
