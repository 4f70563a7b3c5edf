/*
 * Adds a new RankBlock through addChild, applying the caller's init.
 */
package app.tips.secondary

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.rankBlock(init: RankBlock.() -> Unit) {
    addChild(RankBlock(), init)
}
