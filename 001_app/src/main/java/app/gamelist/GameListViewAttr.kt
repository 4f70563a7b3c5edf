package app.gamelist

import com.tencent.kuikly.core.base.ComposeAttr

/**
 * 游戏列表 (ViewAttr)
 */
class GameListViewAttr : ComposeAttr() {
    // 当前Tab
    var tab: GameListType = GameListType.FREE_PLAY_ALL

    // 为 true 时展示顶部 NavBar
    @get:JvmName("isEmptyPage") var isEmpty: Boolean = false
}
