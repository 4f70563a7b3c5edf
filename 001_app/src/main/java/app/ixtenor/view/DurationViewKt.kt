/*
 * Container extension that adds a new DurationView child configured by init.
 */
package app.ixtenor.view

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.addDurationView(init: DurationView.() -> Unit) {
    addChild(DurationView(), init)
}
