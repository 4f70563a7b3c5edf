/*
 * Adds a new StartAlertAniBoxView through l3, configured by the given init block.
 */
package app.startalert.view

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.startAlertAniBox(init: StartAlertAniBoxView.() -> Unit) {
    l3(StartAlertAniBoxView(), init)
}
