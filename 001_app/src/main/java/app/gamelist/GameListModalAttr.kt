/*
 * Holds the tab the modal shows, which defaults to the all-games list.
 */
package app.gamelist

import com.tencent.kuikly.core.base.ComposeAttr

class GameListModalAttr : ComposeAttr() {
    // 当前Tab
    var tab: GameListType = GameListType.FREE_PLAY_ALL
}
