/*
 * Renders a ranked-games card: a square background image, a title row with the module's
 * titleValue, and one GameRankItem for each entry of rankListValue. P3 reads rankModule once and
 * passes it, with the card as ctx, through companion builders that each return a receiver lambda
 * filled by a style function. Each item's fields are set from the card's own. containerWidth sets
 * the item width, position becomes the item's gap for reports and also picks the background image,
 * and reportModuleInfo is handed to every item. Rows are indexed from 0, which makes the first row
 * the one with the leaf decoration.
 */
package app.tips.secondary

import app.components.GameBaseComponent
import app.jalderel.base.loadCommonImage
import app.model.Module
import app.model.RankModule
import com.tencent.kuikly.core.views.View as a
import com.tencent.kuikly.core.views.Text as a
import com.tencent.kuikly.core.views.Image as a
import com.tencent.kuikly.core.views.TextAttr as ag_2
import com.tencent.kuikly.core.views.ImageAttr as d7_2
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.TextView as gg_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.views.ImageView as r7_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ComposeEvent as n0_2
import ui.dsl.addHeading16

class HomeGameRankCard : GameBaseComponent<RankCardState, n0_2>() {
    override fun X1(): RankCardState {
        return RankCardState()
    }

    override fun Y1(): n0_2 {
        return n0_2()
    }

    override fun P3(): e2_2<*, *>.() -> Unit {
        val rankModule = this.e2().rankModule
        return {
            buildCardRoot(rankModule, this@HomeGameRankCard)
        }
    }

    companion object {
        private fun e2_2<*, *>.buildCardRoot(rankModule: Module, ctx: HomeGameRankCard) {
            a(buildCardContent(rankModule, ctx))
        }

        /**
         * Built in this order: background box, title row, rank list.
         */
        private fun buildCardContent(rankModule: Module, ctx: HomeGameRankCard): i6_2.() -> Unit {
            return {
                R(styleCardRoot(ctx))
                a(buildCardView(ctx))

                a(buildCardTitleRow(ctx, rankModule))

                a(buildRankList(rankModule, ctx))
            }
        }

        private fun styleCardRoot(ctx: HomeGameRankCard): g6_2.() -> Unit {
            return {
                f3(ctx.e2().barWidth)
                C0(ctx.e2().containerWidth)
                w1(ctx.e2().maxHeight)
                y2(0xFF181B1F)
                E2(8f)
                p3(true)
                r3()
                a4()
            }
        }

        private fun buildRankList(rankModule: Module, ctx: HomeGameRankCard): i6_2.() -> Unit {
            return {
                R(styleItemRow(ctx))

                println("module.rank_list: ${rankModule.rankListValue.size}")
                // An empty rankListValue yields no items. forEachIndexed supplies the 0-based
                // index that becomes rankIndex, so the first entry shows rank 1.
                rankModule.rankListValue.forEachIndexed { index, rankItemData ->
                    gameRankItem({
                        buildRankItem(rankItemData, index, ctx, this)
                    })
                }
            }
        }

        private fun buildRankItem(
            rankItemData: RankModule,
            index: Int,
            ctx: HomeGameRankCard,
            view: GameRankItem
        ) {
            view.R({
                configureItemAttr(rankItemData, index, ctx, this)
            })
        }

        private fun configureItemAttr(
            rankItemData: RankModule,
            index: Int,
            ctx: HomeGameRankCard,
            attr: GameRankItemState
        ) {
            attr.rankItemData = rankItemData
            attr.rankIndex = index
            // The item width is containerWidth minus 30, so 300 becomes 270, which GameRankItem
            // then scales by widthRatio for the name.
            attr.itemWidth = ctx.e2().containerWidth - 30f
            attr.itemHeight = 16f
            // GameRankItem sends gap twice in every report, so each report carries this card's
            // position.
            attr.gap = ctx.e2().position
            // GameRankItemState declares this field lateinit and every item report reads it, so
            // this assignment must stay.
            attr.reportModuleInfo = ctx.e2().reportModuleInfo
        }



        private fun styleItemRow(ctx: HomeGameRankCard): g6_2.() -> Unit {
            return {
                C0(ctx.e2().containerWidth)
                g0(1f)
                a4()
            }
        }

        private fun buildCardTitleRow(
            ctx: HomeGameRankCard,
            rankModule: Module
        ): i6_2.() -> Unit {
            return {
                R(styleCardTitleBox(ctx))
                a(buildCardTitle(rankModule))
            }
        }

        private fun styleCardTitle(rankModule: Module): ag_2.() -> Unit {
            return {
                addHeading16(rankModule.titleValue)
            }
        }

        private fun styleCardTitleBox(ctx: HomeGameRankCard): g6_2.() -> Unit {
            return {
                C0(ctx.e2().containerWidth)
                w1(60f)
                t4(16f)
                v4(16f)
                b4()
                U3()
            }
        }

        private fun buildCardTitle(rankModule: Module): gg_2.() -> Unit {
            return {
                R(styleCardTitle(rankModule))
            }
        }

        private fun buildCardView(ctx: HomeGameRankCard): i6_2.() -> Unit {
            return {
                R(styleCardBox(ctx))
                a(buildCardImage(ctx))
            }
        }

        private fun buildCardImage(ctx: HomeGameRankCard): r7_2.() -> Unit {
            return {
                R(styleCardImage(ctx))
            }
        }

        private fun styleCardImage(ctx: HomeGameRankCard): d7_2.() -> Unit {
            return {
                // three background images, used in turn by position
                val seq = ctx.e2().position % 3 + 1
                // Position 0 gives rank1-bg.png, 4 gives rank2 and 5 gives rank3. This expects a
                // non-negative position, since Kotlin's % keeps the sign of the dividend.
                loadCommonImage("pages/rank/rank$seq-bg.png")
                E3(ctx.scaleValue(128f), ctx.scaleValue(128f))


            }
        }

        private fun styleCardBox(ctx: HomeGameRankCard): g6_2.() -> Unit {
            return {
                C0(ctx.scaleValue(128f))
                w1(ctx.scaleValue(128f))
                q3()
                p1(0f)
                X0(0f)
            }
        }
    }
}
