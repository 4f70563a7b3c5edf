package app.view

import ui.BodyBuilder

fun BodyBuilder<*, *>.addFrame(init: FrameBuilder.() -> Unit) {
    addChild(FrameBuilder(), init)
}
