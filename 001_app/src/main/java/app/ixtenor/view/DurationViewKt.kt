package app.ixtenor.view

import app.core.BodyBuilder

/**
 * Creates a fresh DurationView on every call and hands it to addChild with init.
 */
fun BodyBuilder<*, *>.addDurationView(init: DurationView.() -> Unit) {
    addChild(DurationView(), init)
}
