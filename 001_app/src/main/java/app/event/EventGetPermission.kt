/*
 * Wraps a single GameItem so it can be passed around as one read-only value.
 */
package app.event

import com.tencent.start.vo.GameItem

data class EventGetPermission(
    val game: GameItem
)
