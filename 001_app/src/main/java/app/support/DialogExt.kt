/*
 * Adds a SupportDialog child to any container, applying the init block.
 */
package app.support

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.addSupportDialog(init: SupportDialog.() -> Unit) {
    addChild(SupportDialog(), init)
}
