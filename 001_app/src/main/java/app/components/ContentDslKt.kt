/*
 * DSL helper that adds a new VipCard child configured by init.
 */
package app.components

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.addContentBlock(init: VipCard.() -> Unit) {
    addChild(VipCard(), init)
}
