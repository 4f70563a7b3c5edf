/*
 * Lays out a section of cards two per row: an optional section title, then a wrapping container
 * holding one GameCard per entry of e2().cardList. Sizes come from the content width, and each
 * card's event is forwarded to the cardClick callback from f2().
 */
package app.components

import app.banner.sectionTitle as SectionTitle
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.layout.FlexJustifyContent as d_2
import com.tencent.kuikly.core.layout.FlexWrap as l_2

class DoubleColumnTileBlockView : GameBaseComponent<CardSectionState, CardClickHolder>() {

    override fun X1(): CardSectionState {
        return CardSectionState()
    }

    override fun Y1(): CardClickHolder {
        return CardClickHolder()
    }

    override fun P3(): e2_2<*, *>.() -> Unit {
        // Captured because inside the returned lambda this is the container receiver, not this
        // component.
        val me = this
        return {
            val realWidth = getContentWidth()
            val spacing = 12f
            // Two columns share the width left after a 12 spacing, so a content width of 360 gives
            // (360 - 12) / 2 = 174.
            val width = (realWidth - spacing) / 2f
            val gap = 16f

            // Scales the column width by a fixed ratio, so 174 gives about 166.6.
            val height = 0.95757574f * width
            // The title is drawn only when it is non-empty.
            if (me.e2().title.isNotEmpty()) {
                SectionTitle {
                    attr { topMargin = me.e2().padding; title = me.e2().title }
                }
            }

            View {
                attr {
                    C0(getContentWidth())
                    b4()
                    W0(l_2.WRAP)
                    c1(d_2.SPACE_BETWEEN)
                    f3(gap)
                    g3(gap)
                    h3(me.e2().radius)
                }

                me.e2().cardList.forEachIndexed { index, cardData ->
                    View {
                        attr {
                            C0(width)
                            // Indices 0 and 1 fill the first row, so only later cards get h3(gap).
                            if (index > 1) {
                                h3(gap)
                            }
                        }

                        GameCard {
                            attr {
                                position = index
                                backgroundColor = me.e2().backgroundColor
                                tileData = cardData
                                tileHeight = width
                                tileWidth = height
                                reportModuleInfo = me.e2().reportModuleInfo
                                // Row and column of the card, so index 5 gives sectionIndex 2 and
                                // itemIndex 1.
                                sectionIndex = index / 2
                                itemIndex = index % 2
                            }
                            event {
                                // Nothing happens when cardClick is null.
                                onTextChanged = { jumpUrl, id ->
                                    me.f2().cardClick?.invoke(
                                        jumpUrl,
                                        id
                                    )
                                }
                            }
                        }

                    }
                }
            }

        }
    }


}
