/*
 * Adds a new FrameBuilder as a child of any ViewContainer, set up by init.
 */
package app.view

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.addFrame(init: FrameBuilder.() -> Unit) {
    addChild(FrameBuilder(), init)
}
