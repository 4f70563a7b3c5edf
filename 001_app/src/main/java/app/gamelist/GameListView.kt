/*
 * Full-page game list for one GameListType tab. It is sized to the page, shows a NavBar only when
 * attr.isEmpty is true, and holds a scrolling List. The list content comes from the state returned
 * by getFreePlayState. onShow asks that state to load games for attr.tab, and the double-column
 * tile block appears once dataLoaded is true, mapped from allGames.
 */
package app.gamelist

import com.tencent.kuikly.core.base.ViewContainer
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.views.List
import app.components.container as DoubleColumnTileBlock
import app.components.GameBaseComponent
import app.home.getFreePlayState
import app.model.V3ReportModuleInfo
import app.navbar.view.navigationBar as NavBar
import app.report2.ModuleMapper

class GameListView : GameBaseComponent<GameListViewAttr, GameListViewState>() {

    /**
     * Gives the NavBar title and uses the same strings as GameListModal's header.
     */
    val tabTitle: String
        get() = when (attr.tab) {
            GameListType.FREE_PLAY_ALL -> "全部游戏"
            GameListType.FREE_PLAY_NEWS -> "近期上新"
            GameListType.FREE_PLAY_LIMIT_FREE -> "限时畅玩"
        }

    override fun createAttr(): GameListViewAttr = GameListViewAttr()

    override fun createEvent(): GameListViewState = GameListViewState()

    override fun body(): ViewContainer<*, *>.() -> Unit {

        // The state is fetched once when body is built and captured by the closure below, so the
        // list reads whatever that object holds later.
        val allGamesState = getFreePlayState()

        return {

            attr {
                width(pagerData.pageViewWidth)
                height(pagerData.pageViewHeight)
                backgroundColor(0xFF101214)
            }

            // The condition is passed as a lambda, so isEmpty is read when the condition is
            // checked rather than fixed at build time.
            vif({ this@GameListView.attr.isEmpty }) {

                // 顶部 NavBar
                NavBar {
                    attr {
                        title = tabTitle
                    }
                }

            }

            // 游戏列表
            List {
                attr {
                    width(pagerData.pageViewWidth)
                    alpha(1f)
                    clipToBounds(true)
                    showScrollbar = false
                    minHeight(100f)
                }
                // The tile block is left out until loading finishes, so an empty or loading list
                // shows only the bare List with its 100f minimum height.
                vif({ allGamesState.dataLoaded }) {
                    // 列表有数据的时候才需要展示
                    DoubleColumnTileBlock {
                        attr {

                            title = ""
                            radius = 10f
                            // The title is empty and a fresh V3ReportModuleInfo is passed, so the
                            // block gets no title and no module-specific report data.
                            cardList = ModuleMapper.fromTiles(allGamesState.allGames)
                            reportModuleInfo = V3ReportModuleInfo()

                        }
                    }
                }
            }
        }
    }

    /**
     * A load for the current tab is requested on every show, not only the first.
     */
    override fun onShow() {
        super.onShow()

        val allGamesState = this.getFreePlayState()
        allGamesState.loadGameList(attr.tab)
    }
}
