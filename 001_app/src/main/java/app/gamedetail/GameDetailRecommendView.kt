/*
 * Renders a recommended-games section: a header with a fixed title and a clickable view-all row,
 * then one card per entry read from e2().gifts. Clicks leave the component only through the
 * optional onViewAllClick and onItemClick callbacks reached via f2(). Each card shows a remote
 * icon and the game name. Its tags are split into platform tags beside the name and all other tags
 * in a lower row. The item description appears only when the game has no tags at all. Styling for
 * the fixed parts lives in private extension helpers in the companion object.
 */
package app.gamedetail

import app.components.GameBaseComponent
import app.components.GameTags
import app.components.TagType
import app.jalderel.base.loadCommonImage
import app.jalderel.base.loadRemoteImage
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.directives.vfor
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.layout.FlexAlign
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.views.DivAttr
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.View

class GameDetailRecommendView : GameBaseComponent<GiftListState, WebPageBindingBase>() {
    /**
     * This is a getter, not a stored value, so each read goes back to e2().gifts and sees whatever
     * list is there at that moment.
     */
    private val listData
        get() = this.e2().gifts

    override fun body(): ViewContainer<*, *>.() -> Unit = {
        View {
            attr { renderRoot() }

            View {
                attr { renderHeader() }

                Text {
                    attr { renderRelatedTitleStyle() }
                }

                View {
                    attr { renderTitleRow() }

                    event {
                        Z1 {
                            // The label is needed because inside the nested view and event blocks
                            // a bare this refers to those receivers. The safe call means a click
                            // does nothing when onViewAllClick is null.
                            this@GameDetailRecommendView.f2().onViewAllClick?.invoke()
                        }
                    }

                    Text {
                        attr { renderViewAllTextStyle() }
                    }

                    Image {
                        attr { renderArrowImageStyle() }
                    }
                }
            }

            View {
                attr { renderItemList() }

                // The list is passed as a lambda, so vfor can re-read listData itself. One card is
                // built per element, and each card's handlers and attributes capture that element
                // as item.
                vfor({ this@GameDetailRecommendView.listData }) { item ->
                    View {
                        attr { renderListItem() }

                        event {
                            Z1 {
                                // This passes the item captured for this card, so a click reports
                                // exactly the entry the card was built from. Nothing happens if
                                // onItemClick is null.
                                this@GameDetailRecommendView.f2().onItemClick?.invoke(item)
                            }
                        }

                        Image {
                            attr {
                                // Both arguments are ICON_SIZE, so the same value, 60f, is given
                                // twice.
                                this.E3(
                                    ICON_SIZE,
                                    ICON_SIZE
                                )
                                this.E2(8f)
                                // Each card loads its own icon from the item's gameIcon, unlike
                                // the header arrow, which always uses one fixed path through
                                // loadCommonImage.
                                loadRemoteImage(item.gameIcon)
                                this.M0()
                            }
                        }

                        View {
                            attr { renderDetails() }

                            // Tag and Title Row
                            View {
                                attr {
                                    this.b4()
                                    this.U3()
                                }

                                Text {
                                    attr {
                                        this.w4(item.gameName)
                                        this.Y3(14f)
                                        this.q4(22f)
                                        this.U3(Color(0xFFDFDFE0))
                                        this.g3(4f)
                                        this.f4()
                                    }
                                }

                                // Platform tags (mobile, PC, cross-platform)
                                GameTags {
                                    attr {
                                        // This keeps only the three platform tag types, in their
                                        // original order, and wraps a fresh copy in an
                                        // ObservableList. The status row uses the exact complement
                                        // of this test, so every tag lands in exactly one of the
                                        // two rows. For tags [PC_GAME, X, MOBILE_GAME], with X any
                                        // other type, this row gets PC_GAME then MOBILE_GAME, and
                                        // X goes below.
                                        tagItems = (
                                            ObservableList(
                                                item.tags
                                                    .filter {
                                                        it.type == TagType.MOBILE_GAME ||
                                                            it.type == TagType.PC_GAME ||
                                                            it.type == TagType.CROSS_PLATFORM
                                                    }
                                                    .toMutableList()
                                            )
                                        )
                                    }
                                }
                            }

                            // Status/Tags Row (right side)
                            View {
                                attr { renderStatusRow() }

                                // All remaining, non-platform tags
                                GameTags {
                                    attr {
                                        // This is the same three-type test as the platform row,
                                        // but negated. If that set of types changes, both filters
                                        // must change together, or tags would be shown twice or
                                        // dropped. An item with only platform tags still gets this
                                        // GameTags, with an empty list.
                                        item.tags
                                            .filterNot {
                                                it.type == TagType.MOBILE_GAME ||
                                                    it.type == TagType.PC_GAME ||
                                                    it.type == TagType.CROSS_PLATFORM
                                            }
                                            .toMutableList()
                                            .let {
                                                tagItems = ObservableList(it)
                                            }
                                        this.height(16f)
                                    }
                                }

                                // The description is shown only when the game has no tags
                                vif({
                                    // Both checks matter. Any tag, platform or not, hides the
                                    // description. An item with no tags and an empty gameDesc
                                    // shows no text here at all. With no tags and a non-empty
                                    // gameDesc the text appears; with a single PC_GAME tag it does
                                    // not.
                                    item.tags.isEmpty() && item.gameDesc.length > 0
                                }) {
                                    Text {
                                        attr {
                                            this.g0(1f)
                                            this.w4(item.gameDesc)
                                            this.Y3(12f)
                                            this.q4(18f)
                                            this.U3(Color(0xFFB4B4B6))
                                            this.s4(1)
                                            this.E4()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private fun DivAttr.renderContainer() {
            this.H0(FlexDirection.COLUMN)
            this.b1(FlexAlign.STRETCH)
        }

        // Root column
        private fun DivAttr.renderRoot() {
            // This only delegates, so the root gets whatever renderContainer applies:
            // FlexDirection.COLUMN and FlexAlign.STRETCH.
            renderContainer()
        }

        // Header row
        private fun DivAttr.renderHeader() {
            this.w1(24f)
            this.b4()
            this.o4()
            this.U3()
        }

        // Title Row Container
        private fun DivAttr.renderTitleRow() {
            this.b4()
            this.U3()
        }

        private fun TextAttr.renderRelatedTitleStyle() {
            // The header title and the view-all label are fixed literals, not taken from the data,
            // so they stay the same whatever list is shown.
            this.w4("相关游戏推荐")
            this.Y3(16f)
            this.q4(24f)
            this.U3(Color(0xFFDFDFE0))
            this.f4()
        }

        // View All Text Style
        private fun TextAttr.renderViewAllTextStyle() {
            this.w4("查看全部")
            this.Y3(12f)
            this.q4(18f)
            this.U3(Color(0xFFB4B4B6))
        }

        // Arrow Image Style
        private fun ImageAttr.renderArrowImageStyle() {
            this.E3(12f, 12f)
            this.f3(4f)
            // This uses a fixed path through loadCommonImage rather than an item field, so every
            // instance shows the same arrow.
            loadCommonImage("recommend/arrow_right.svg")
        }

        // Item List Container
        private fun DivAttr.renderItemList() {
            this.h3(10f)
            this.V0(Color(0xFF181B1F))
            this.E2(8f)
            this.p3(true)
            this.v4(4f)
        }

        // List item root
        private fun DivAttr.renderListItem() {
            this.w1(CARD_WIDTH)
            this.b4()
            this.U3()
            this.t4(16f)
            this.u4(16f)
        }

        // Right side details container
        private fun DivAttr.renderDetails() {
            this.g0(1f)
            this.f3(12f)
            this.H0(FlexDirection.COLUMN)
            this.k4()
        }

        // Status Row (at the bottom of the right side)
        private fun DivAttr.renderStatusRow() {
            this.h3(4f)
            this.b4()
            this.U3()
        }

        /**
         * These are shared sizes for the card layout. CARD_WIDTH feeds renderListItem, and
         * ICON_SIZE feeds both arguments of the card icon's E3 call.
         */
        const val CARD_WIDTH = 80f
        const val ICON_SIZE = 60f
        const val CARD_GAP = 8f
    }

    /**
     * A new GiftListState and WebPageBindingBase are built per component, matching the two type
     * arguments given to GameBaseComponent.
     */
    override fun createAttr() =
        GiftListState()

    override fun createEvent() =
        WebPageBindingBase()
}
