/*
 * Draws a section title, then a two-column waterfall list of the cards that cardListGetter
 * returns. Card width is half of content width minus 12, and height is that width times
 * 0.95757574, both recomputed on every read. Scroll values go to onFloatChanged and each card's
 * (jumpUrl, moduleName) goes to onKeyValue. Each card's row and slot come from its index: index 5
 * gives sectionIndex 2 and itemIndex 1.
 */
package app.components

import app.banner.sectionTitle
import app.components.GameCard as addGameCard
import com.tencent.kuikly.core.views.WaterfallListView as eh_2
import com.tencent.kuikly.core.views.WaterfallListBuilders as fh_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.views.DivViewBuilders as j6
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.directives.LoopDirectives as l0_2
import com.tencent.kuikly.core.layout.FlexJustifyContent as d_2

/**
 * 游戏瀑布流列表（继承GameBaseComponent）
 *
 * 特点：
 * 1. 分类标题 + 2列瀑布流布局
 * 2. 卡片宽度按内容宽度计算，高度按固定比例计算
 * 3. 通过事件回调列表滚动和卡片跳转
 *
 * 布局特点：
 * - 卡片列间距：12px，行间距：16px
 */
class GameWaterfallList : GameBaseComponent<GameWaterfallListAttr, ValueCallbackHolder>() {

    /**
     * The render helpers are private extensions on the list and div views, so the component is
     * passed in as aPage to reach its getters and callbacks.
     */
    companion object {

        /** 卡片列间距：12px */
        const val GAP_SMALL = 12f

        /** Div间距：16px */
        const val GAP_LARGE = 16f


        /**
         * 渲染瀑布流内容区
         */
        private fun eh_2.renderWaterfall(aPage: GameWaterfallList) {

            // 瀑布流列表容器（2列瀑布流）
            R {
                g0(1f) // flex: 1
                X4(2) // 2列瀑布流
                // Passes getContentWidth(), the same value cardWidth splits, so two cardWidth
                // values plus 12 add up to it exactly.
                k5(aPage.getContentWidth())
                L4(false) // 隐藏滚动条

                // 列间距和行间距
                i5(GAP_SMALL) // 列间距：12px
                j5(GAP_LARGE) // 行间距：16px
                c1(d_2.SPACE_BETWEEN)
                f3(GAP_LARGE)
                g3(GAP_LARGE)

                // 高度
                h3(aPage.e2().itemHeight)

                w1(aPage.e2().marginTop)   //上边距
            }

            // Scroll values reach the owner only when onFloatChanged is set; otherwise the safe
            // call drops them.
            B {
                // 列表滚动事件
                J2 { scrollEvent ->
                    aPage.f2().onFloatChanged?.invoke(scrollEvent.n())
                }
            }

            // The list comes from a lambda that reads aPage.cardList, which calls cardListGetter
            // again on each evaluation. cardListGetter is lateinit, so it must be assigned before
            // this runs.
            l0_2.g(
                this,
                { aPage.cardList},
                { vForScope, tileData, index, _ ->
                    val isLastColumnMax = index == aPage.cardList.size - 1
                    // 瀑布流列表项
                    j6.a(vForScope) {
                        // isLastColumnMax is true only for the final index, for example index 4 of
                        // five cards (itemIndex 0). It is never true for an empty list.
                        renderCardItem(aPage, index, tileData, isLastColumnMax)
                    }
                }
            )
        }

        /**
         * 渲染瀑布流列表项
         */
        private fun i6_2.renderCardItem(aPage: GameWaterfallList, index: Int, cardData: GameCardData, isLastColumnMax: Boolean) {
            R {
                C0(aPage.cardWidth) // 宽度与卡片一致
            }

            // 游戏卡片
            addGameCard {
                R {
                    position = index //第几个卡

                    // 设置卡片样式
                    tileData = cardData
                    // cardWidth is (content width - 12) / 2. The literal 12 equals GAP_SMALL, so
                    // change both together. On a 375 page: (343 - 12) / 2 = 165.5 wide and 165.5 ×
                    // 0.95757574 ≈ 158.48 high. TileCardRenderer takes tileHeight as the width.
                    tileHeight = aPage.cardWidth
                    tileWidth = aPage.cardHeight

                    // 最后一张卡片设置下边距
                    if (isLastColumnMax) {
                        // marginBottom goes to e3 only for that last card; every other card skips
                        // this call.
                        e3(aPage.e2().marginBottom)
                    }

                    //上报卡模块信息
                    reportModuleInfo = aPage.e2().cardDataGetter()
                    //第几行
                    sectionIndex = index / 2
                    //该行第几个
                    itemIndex = index % 2
                }
                B {

                    // Forwards both values unchanged to onKeyValue; when that callback is unset,
                    // the tap is ignored.
                    onTextChanged = { jumpUrl, moduleName ->
                        aPage.f2().onKeyValue?.invoke(jumpUrl, moduleName)
                    }

                }
            }
        }

    }

    /**
     * 卡片数据列表
     */
    private val cardList get() = e2().cardListGetter()

    /**
     * 计算卡片宽度
     * 内容宽度减去列间距后除以列数
     */
    val cardWidth: Float get() = (getContentWidth() - 12)/2

    /**
     * 计算卡片高度（按宽度的固定比例）
     */
    val cardHeight: Float get() = cardWidth * 0.95757574f

    /**
     * 渲染内容
     */
    override fun P3() = { body: e2_2<*, *> ->
        // 分类标题
        body.sectionTitle {
            R {
                title = this@GameWaterfallList.e2().title
            }
        }
        fh_2.a(body) {
            renderWaterfall(this@GameWaterfallList)
        }
    }


    /**
     * 创建样式对象（用于 DSL 配置）
     */
    override fun X1(): GameWaterfallListAttr {
        return GameWaterfallListAttr()
    }

    /**
     * Overrides the base Y1, whose cast of a plain ComposeEvent would not produce a
     * ValueCallbackHolder.
     */
    override fun Y1(): ValueCallbackHolder {
        return ValueCallbackHolder()
    }
}
