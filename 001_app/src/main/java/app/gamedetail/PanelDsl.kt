/*
 * Adds a GameDetailScreen child to a container, then applies init.
 */
package app.gamedetail

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.GameDetailDescription(init: GameDetailScreen.() -> Unit) {
    addChild(GameDetailScreen(), init)
}
