/*
 * Adds a new StartAlertView through l3, configured by the given init block.
 */
package app.startalert.view

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.startAlertBox(init: StartAlertView.() -> Unit) {
    l3(StartAlertView(), init)
}
