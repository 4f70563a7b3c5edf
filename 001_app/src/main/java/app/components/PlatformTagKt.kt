/*
 * Adds a GameTagsComponent as a child of any container and configures it with init.
 */
package app.components

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/**
 * DSL 定义扩展函数
 */
fun BodyBuilder<*, *>.PlatformTag(init: GameTagsComponent.() -> Unit) {
    GameTagsComponent().also {
        addChild(it, init)
    }
}
