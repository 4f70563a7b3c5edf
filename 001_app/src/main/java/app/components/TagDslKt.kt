package app.components

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/**
 * DSL helper that adds a new VipPlaceholderView child configured by init.
 */
fun BodyBuilder<*, *>.addTagBlock(init: VipPlaceholderView.() -> Unit) {
    addChild(VipPlaceholderView(), init)
}
