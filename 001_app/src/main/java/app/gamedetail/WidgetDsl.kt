/*
 * Adds a GameDetailRecommendView child to a container, then applies init.
 */
package app.gamedetail

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.GameDetailRecommend(init: GameDetailRecommendView.() -> Unit) {
    addChild(GameDetailRecommendView(), init)
}
