/*
 * Shows a game list whose tab comes from the page data. E0 maps the gameType string to a
 * GameListType, and createRootBuilder hands that type to GameListView as its tab.
 */
package app.gamedetail2

import app.components.BaseJalderelPager
import app.gamelist.GameListType
import app.gamelist.GameListView
import app.home.GameListState
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

class FreePlayGameListPage : BaseJalderelPager() {
    /**
     * Stays FREE_PLAY_ALL when gameType is empty or matches none of the three keys.
     */
    var gameType: GameListType by observable(GameListType.FREE_PLAY_ALL)
    val reactiveHandler = GameListState(this)
    override fun E0(pagerId: String, pageData: f_2) {
        super.E0(pagerId, pageData)
        val gameTypeKey = pageData.q("gameType")
        // 根据 gameType 参数设置不同的 GameListType
        if (gameTypeKey.isNotEmpty()) {
            // Keys are compared exactly, so any other spelling falls through the when and changes
            // nothing.
            when (gameTypeKey) {
                "freePlayAll" -> {
                    gameType = GameListType.FREE_PLAY_ALL
                }
                "freePlayNews" -> {
                    gameType = GameListType.FREE_PLAY_NEWS
                }
                "freePlayLimitFree" -> {
                    gameType = GameListType.FREE_PLAY_LIMIT_FREE
                }
            }
        }
    }
    override fun Q3() {
        super.Q3()
    }
    override fun createRootBuilder(): e2_2<*, *>.() -> Unit = {
            attr {
                // 设置背景颜色
                y2(0xFF101214)
            }
            GameListView {
                attr {
                    tab = gameType  // 设置游戏列表类型
                    isEmpty = true
                }
            }
    }
}
