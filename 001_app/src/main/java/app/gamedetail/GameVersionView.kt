/*
 * Renders a multi-version section with a header and a rounded card that lists at most the first
 * three versions. When there are more than three versions, the header also shows a tappable total
 * count with an arrow. The data comes from GameVersionAttr.versions, and visibleVersions derives
 * the capped list from it. Taps go to onMoreClick or onVersionClick on the event object; either
 * handler may be left unset.
 */
package app.gamedetail

import app.components.GameBaseComponent
import app.gameversion.GameVersionItem
import app.gameversion.GameVersionListItem
import app.jalderel.base.loadPageImage
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.directives.vfor
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.layout.FlexAlign as b_2
import com.tencent.kuikly.core.layout.FlexDirection as c
import com.tencent.kuikly.core.reactive.collection.ObservableList as f_2

class GameVersionView: GameBaseComponent<GameVersionAttr, ItemType>() {
    /**
     * 收集多版本数据数量前3个数据，用来展示列表
     */
    val visibleVersions: f_2<GameVersionItem>
        get() {
            // The list is rebuilt on every read by copying the first min(size, 3) entries into a
            // fresh list. With 5 versions, indexes 0–2 are kept; with 0 versions, the list is
            // empty.
            val data = mutableListOf<GameVersionItem>()
            val maxVisibleCount = minOf(attr.versions.size, 3)
            for(index in 0 until maxVisibleCount) {
                data.add(attr.versions[index])
            }
            return f_2(data)
        }

    override fun getBodyBuilder(): e2_2<*, *>.() -> Unit = {
        View {
            attr {
                H0(c.COLUMN)
                b1(b_2.STRETCH)
            }
            // 多版本头布局
            View {
                attr {
                    w1(24f)
                    b4()
                    o4()
                    U3()
                }
                Text {
                    attr {
                        w4("多版本")
                        Y3(16f)
                        U3(j0_2(0xFFDFDFE0))
                        f4()
                    }
                }
                // 当列表数量大于3时显示更多
                vif({ this@GameVersionView.attr.versions.size > 3 }) {
                    View {
                        attr {
                            b4()
                            U3()
                        }
                        event {
                            Z1 {
                                // If no onMoreClick handler is set, the tap is ignored.
                                this@GameVersionView.event.onMoreClick?.invoke()
                            }
                        }
                        Text {
                            attr {
                                w4("${this@GameVersionView.attr.versions.size}个")
                                Y3(14f)
                                U3(j0_2(255, 255, 255, 0.65f))
                            }
                        }
                        Image {
                            attr {
                                E3(12f, 12f)
                                f3(4f)
                                loadPageImage("gameVersion/arrow_right.svg")
                            }
                        }
                    }
                }
            }
            // 多版本列表
            View {
                attr {
                    h3(10f)
                    V0(j0_2(0xFF181B1F))
                    E2(8f)
                    p3(true)
                    g0(1f)
                }
                // Each row keeps the item from its own iteration, so its click reports that exact
                // version to onVersionClick.
                vfor({ visibleVersions }) { gameVersionItem: GameVersionItem ->
                    GameVersionListItem {
                        attr {
                            gameVersionData = gameVersionItem
                            // The new-version badge is always hidden in this compact list.
                            hideNewIcon = true
                        }
                        event {
                            callback = {
                                this@GameVersionView.event.onVersionClick?.invoke(gameVersionItem)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Framework hooks that supply the attribute and event objects this component reads through
     * attr and event.
     */
    override fun createAttr(): GameVersionAttr = GameVersionAttr()

    override fun createEvent(): ItemType = ItemType()
}
