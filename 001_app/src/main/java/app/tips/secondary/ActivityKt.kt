/*
 * Builder helpers that add a new component through addChild with the caller's init; activityCard
 * adds a PostCardBlock.
 */
package app.tips.secondary

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.activityBlock(init: ActivityBlock.() -> Unit) {
    addChild(ActivityBlock(), init)
}

fun BodyBuilder<*, *>.activityCard(init: PostCardBlock.() -> Unit) {
    addChild(PostCardBlock(), init)
}
