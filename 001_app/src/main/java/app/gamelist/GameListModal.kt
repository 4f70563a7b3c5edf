/*
 * Shows a game list as a modal overlay with its own header. The header shows the title for
 * attr.tab and a back icon whose click calls dismiss. Below the header, a GameListView is given
 * the same tab to render the list. Closing goes through event.closeHandler, so whoever adds this
 * modal must set that handler for the back icon to do anything.
 */
package app.gamelist

import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Modal
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import app.components.GameBaseComponent

class GameListModal : GameBaseComponent<GameListModalAttr, GameListModalState>() {

    override fun createAttr(): GameListModalAttr {
        return GameListModalAttr()
    }

    override fun createEvent(): GameListModalState {
        return GameListModalState()
    }

    override fun body(): ViewContainer<*, *>.() -> Unit = {
        Modal(true) {

            attr {
                // A z-index of 100 keeps the overlay above sibling views that have a lower
                // z-index.
                zIndex(100)
            }
            View {
                attr {
                    backgroundColor(0xFF101214)

                }

                View {
                    attr {
                        height(54f)
                        fillWidth()
                    }
                    Text {
                        attr {
                            text(
                                when (this@GameListModal.attr.tab) {
                                    GameListType.FREE_PLAY_ALL -> "全部游戏"
                                    GameListType.FREE_PLAY_NEWS -> "近期上新"
                                    GameListType.FREE_PLAY_LIMIT_FREE -> "限时畅玩"
                                }
                            )
                            textColor(Color.h())
                            fontSize(16f)

                        }
                    }
                }

                Image {
                    attr {
                        // The top padding adds the status bar height so the icon sits below it;
                        // with a 44f status bar the top padding is 59f.
                        padding(
                            pagerData.statusBarHeight + 15f,
                            10f,
                            15f,
                            10f
                        )
                        size(24f, 24f)
                        loadCommonImage("back_icon.svg")
                    }
                    event {
                        click {
                            this@GameListModal.dismiss()
                        }
                    }
                }


            }
            // isEmpty is left at its default of false, so this list draws no NavBar of its own and
            // the modal header stands in for it.
            GameListView {
                attr {
                    tab = this@GameListModal.attr.tab
                }
            }

        }
    }

    /**
     * Only forwards to closeHandler; if no handler has been set the call does nothing and the
     * modal stays open.
     */
    fun dismiss() {
        this.event.closeHandler?.invoke()
    }
}
