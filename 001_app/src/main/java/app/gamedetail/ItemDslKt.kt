/*
 * Adds a GameDetailVideoView child to a container, configured by init.
 */
package app.gamedetail

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.GameDetailVideo(init: GameDetailVideoView.() -> Unit) {
    l3(GameDetailVideoView(), init)
}
