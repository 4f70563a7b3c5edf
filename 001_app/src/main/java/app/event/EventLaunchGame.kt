/*
 * Immutable value bundling a game id, an integer source code and the view item it refers to.
 */
package app.event

import com.tencent.start.component.dynamicui.vo.ViewItemGameStatusAware

data class EventLaunchGame(
    val gameId: String,
    val fromSource: Int,
    val viewItem: ViewItemGameStatusAware
)
