/*
 * Adds configure, which runs init on a new ChildBuilder through body.
 */
package app.ui

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.configure(init: ChildBuilder<*, *>.() -> Unit) {
    body(ChildBuilder(), init)
}
