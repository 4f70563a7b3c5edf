package app.ui

import app.view.BodyBuilder

/**
 * Every call gets a fresh ChildBuilder, so no state carries over between calls.
 */
fun BodyBuilder<*, *>.configure(init: ChildBuilder<*, *>.() -> Unit) {
    body(ChildBuilder(), init)
}
