/*
 * Attributes for a game version list item, each held by an observable delegate so that assigning a
 * new value is reported to the framework.
 */
package app.gameversion

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.handler.observable

class GameVersionListItemAttr : m0_2() {
    /**
     * Starts as a placeholder item of empty strings, zeros, flags and empty collections until the
     * parent assigns real data.
     */
    var gameVersionData: GameVersionItem by observable(GameVersionItem(
            "", "", 0, true, false, true, null, 1, 1, true, 0L, emptyList(),
            0, 0L, false, false, false, false, mapOf(), null, 0L
        )
    )
    var hideNewIcon: Boolean by observable(false)
    var readNewVersionTimestamp: Long by observable(0L)
}
