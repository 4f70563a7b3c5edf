package app.support

import core.BodyBuilder

/**
 * Adds a new SupportDialog as a child, with init applied to it.
 */
fun BodyBuilder<*, *>.addSupportDialog(init: SupportDialog.() -> Unit) {
    addChild(SupportDialog(), init)
}
