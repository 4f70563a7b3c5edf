/*
 * Renders one entry of a ranked game list and reports when it is clicked or appears. P3 reads the
 * entry and its index, then hands them to a chain of companion builders. Each builder returns a
 * receiver lambda that a style function or child builder fills: a rank badge row, the avatar
 * image, and an info column with the name, the platform tag and either game tags or a description.
 * Layout numbers come from the fields GameRankItemState declares, such as itemWidth, the insets
 * and widthRatio. Click and appearance handlers both go through reportItemEvent and differ only in
 * ReportStatus.
 */
package app.tips.secondary

import app.components.CounterState
import app.components.GameBaseComponent
import app.components.GameTagsComponent
import app.components.GameTagsPage
import app.components.GameTagsState
import app.components.addGameTag
import app.components.PlatformTag as platformTag
import app.hostapi.ThemeColors
import app.jalderel.base.getCommonModule
import app.jalderel.base.loadCommonImage
import app.jalderel.base.loadRemoteImage
import app.model.RankModule
import app.model.ReportStatus
import app.report2.getPage
import app.report2.StartUrls
import com.tencent.kuikly.core.views.View as a
import com.tencent.kuikly.core.views.Text as a
import com.tencent.kuikly.core.views.Image as a
import com.tencent.kuikly.core.views.TextAttr as ag_2
import com.tencent.kuikly.core.views.ImageAttr as d7_2
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.TextView as gg_2
import com.tencent.kuikly.core.views.DivEvent as h6_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.views.ImageView as r7_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ComposeEvent as n0_2
import com.tencent.kuikly.core.base.event.didAppear as d
import ui.dsl.addCaption12
import ui.dsl.addHeading14

/**
 * The state type comes from X1 as a fresh GameRankItemState, and P3 passes all rendering to the
 * companion builders.
 */
class GameRankItem : GameBaseComponent<GameRankItemState, n0_2>() {
    override fun X1(): GameRankItemState {
        return GameRankItemState()
    }

    override fun Y1(): n0_2 {
        return n0_2()
    }

    override fun P3(): e2_2<*, *>.() -> Unit {
        // rankItemData and rankIndex are read once, when P3 is called, and the returned lambda
        // captures them; deeper builders read other fields through rankItem.e2() at the time they
        // run.
        val rankItemData = this.e2().rankItemData
        val rankIndex = this.e2().rankIndex
        return {
            buildItem(rankItemData, rankIndex, this@GameRankItem)
        }
    }

    companion object {
        private fun e2_2<*, *>.buildItem(rankItemData: RankModule, rankIndex: Int, rankItem: GameRankItem) {
            a(buildItemView(rankItemData, rankIndex, rankItem))
        }

        /**
         * Styling and event binding come first, then three builders in a fixed order: badge row,
         * avatar, info column. The itemView given to bindClickEvent is this div view, which
         * reportItemEvent later uses to look up the page.
         */
        private fun buildItemView(
            rankItemData: RankModule,
            rankIndex: Int,
            rankItem: GameRankItem
        ): i6_2.() -> Unit {
            return {
                R(styleItemContainer(rankItem))
                B(bindClickEvent(rankItemData, this, rankItem))
                a(buildRankBadgeRow(rankIndex, rankItem))
                a(buildAvatar(rankItemData, rankItem))
                a(buildInfoColumn(rankItem, rankItemData))
            }
        }

        /**
         * itemWidth and both insets are read here and again in styleNameValue's width sum, so
         * changing them moves the container and the name width together.
         */
        private fun styleItemContainer(rankItem: GameRankItem): g6_2.() -> Unit {
            return {
                C0(rankItem.e2().itemWidth)
                w1(rankItem.scaleValue(80f))
                b4()
                U3()
                f3(rankItem.e2().itemHeight)
                t4(rankItem.e2().leftInset)
                u4(rankItem.e2().rightInset)
                V0(rankItem.e2().trackInfo)
                E2(8f)
            }
        }

        private fun buildInfoColumn(
            rankItem: GameRankItem,
            rankItemData: RankModule
        ): i6_2.() -> Unit {
            return {
                R(styleInfoColumn())
                a(buildNameRow(rankItem, rankItemData))
                // When tag_list has entries, the game tags follow the name row; otherwise
                // descValue is shown unless it is empty, so an entry with neither has only the
                // name row.
                if (rankItem.e2().rankItemData.gameInfoValue.tag_list.isNotEmpty()) {
                    addGameTag(buildGameTag(rankItem))
                } else {
                    if (rankItemData.descValue != "") {
                        a(buildGameText(rankItemData, rankItem))
                    }
                }
            }
        }

        private fun styleInfoColumn(): g6_2.() -> Unit {
            return {
                g0(1f)
                f3(12f)
                a4()
                k4()
            }
        }

        /**
         * The name text comes first, then the platform row, and both depend on the same platid
         * value.
         */
        private fun buildNameRow(
            rankItem: GameRankItem,
            rankItemData: RankModule,
        ): i6_2.() -> Unit {
            return {
                R(styleNameRow())
                a(buildNameText(rankItem, rankItemData))
                a(buildPlatformRow(rankItem))
            }
        }

        private fun styleNameRow(): g6_2.() -> Unit {
            return {
                b4()
                U3()
            }
        }

        private fun buildNameText(
            rankItem: GameRankItem,
            rankItemData: RankModule
        ): gg_2.() -> Unit {
            return {
                R(styleNameValue(rankItem, rankItemData))
            }
        }

        private fun styleNameValue(rankItem: GameRankItem, rankItemData: RankModule): ag_2.() -> Unit {
            return {
                // For platid values 1 and 2 the name is narrowed by 18. The platform tag beside it
                // gets the same platid value.
                var widthRatio = if (rankItem.e2().rankItemData.gameInfoValue.platid.toInt() == 1 || rankItem.e2().rankItemData.gameInfoValue.platid.toInt() == 2) true else false
                // Worked example with the defaults widthRatio 0.5, itemWidth 260 and zero insets:
                // 0.5 × 260 = 130, or 112 when platid is 1 or 2. A card with containerWidth 300
                // passes itemWidth 270, which gives 135 or 117.
                var defaultValue = rankItem.e2().widthRatio * (rankItem.e2()
                    .itemWidth - rankItem.e2().leftInset - rankItem.e2().rightInset)

                width(
                    if (widthRatio) {
                        defaultValue - 18f
                    } else {
                        defaultValue
                    }
                )
                addHeading14(rankItemData.titleValue)
                T3(rankItem.e2().textColor)
                s4(1)
                q4(22f)
            }
        }

        private fun buildPlatformRow(
            rankItem: GameRankItem,
        ): i6_2.() -> Unit {
            return {
                R(stylePlatformRow(rankItem))
                platformTag(buildPlatformTag(rankItem))
            }
        }


        private fun stylePlatformRow(rankItem: GameRankItem): g6_2.() -> Unit {
            return {
                w1(rankItem.scaleValue(22f))
                b4()
                U3()
            }
        }

        private fun buildPlatformTag(rankItem: GameRankItem): GameTagsComponent.() -> Unit {
            return {
                R(stylePlatformTag(rankItem))
            }
        }

        private fun stylePlatformTag(rankItem: GameRankItem): CounterState.() -> Unit {
            return {
                f3(4f)
                // The platform tag is driven by the same platid value that decides the name width.
                count = rankItem.e2().rankItemData.gameInfoValue.platid.toInt()
            }
        }

        private fun buildGameTag(rankItem: GameRankItem): GameTagsPage.() -> Unit {
            return {
                R(styleGameTag(rankItem))
            }
        }

        /**
         * items is the same tag_list that buildInfoColumn tests, so this runs only when that list
         * is non-empty.
         */
        private fun styleGameTag(rankItem: GameRankItem): GameTagsState.() -> Unit {
            return {
                h3(4f)
                items = rankItem.e2().rankItemData.gameInfoValue.tag_list
            }
        }

        private fun buildGameText(
            rankItemData: RankModule,
            rankItem: GameRankItem
        ): gg_2.() -> Unit {
            return {
                R(styleGameText(rankItemData, rankItem))
            }
        }

        /**
         * This is reached only when tag_list is empty and descValue is non-empty; T3 gets a fixed
         * literal here, whereas the name passes the textColor field.
         */
        private fun styleGameText(rankItemData: RankModule, rankItem: GameRankItem): ag_2.() -> Unit {
            return {
                h3(4f)
                addCaption12(rankItemData.descValue)
                T3(0xFFB4B4B6)
                s4(1)
                q4(rankItem.scaleValue(18f))
            }
        }

        /**
         * imageUrlValue is also the URL sent with every report for this entry, and E3 gets equal
         * arguments.
         */
        private fun styleAvatar(rankItemData: RankModule, rankItem: GameRankItem): d7_2.() -> Unit {
            return {
                loadRemoteImage(rankItemData.imageUrlValue)
                f3(12f)
                E3(rankItem.scaleValue(60f), rankItem.scaleValue(60f))
                E2(8f)
                M0()
            }
        }

        private fun buildAvatar(
            rankItemData: RankModule,
            rankItem: GameRankItem
        ): r7_2.() -> Unit {
            return {
                R(styleAvatar(rankItemData, rankItem))
            }
        }

        /**
         * Mirror of styleLeafLeft with the same E3 arguments but a different svg and different o2
         * arguments; both are used only for rankIndex 0.
         */
        private fun styleLeafRight(rankItem: GameRankItem): d7_2.() -> Unit {
            return {
                o2(rankItem.scaleValue(10f), right = 0f)
                E3(rankItem.scaleValue(10f), rankItem.scaleValue(13f))
                loadCommonImage("pages/rank/rank-leaf-right.svg")
                i1()
            }
        }

        private fun buildLeafRight(rankItem: GameRankItem): r7_2.() -> Unit {
            return {
                R(styleLeafRight(rankItem))
            }
        }

        private fun styleLeafLeft(rankItem: GameRankItem): d7_2.() -> Unit {
            return {
                o2(rankItem.scaleValue(10f), 2f)
                E3(rankItem.scaleValue(10f), rankItem.scaleValue(13f))
                loadCommonImage("pages/rank/rank-leaf-left.svg")
                i1()
            }
        }

        private fun buildLeafLeft(rankItem: GameRankItem): r7_2.() -> Unit {
            return {
                R(styleLeafLeft(rankItem))
            }
        }

        private fun styleRankIcon(rankItem: GameRankItem): g6_2.() -> Unit {
            return {
                C0(rankItem.scaleValue(26f))
                w1(rankItem.scaleValue(26f))
                p3(true)
                k4()
                U3()
            }
        }

        private fun buildRankText(
            rankItem: GameRankItem,
            rankIndex: Int
        ): gg_2.() -> Unit {
            return {
                R(styleRankNumber(rankItem, rankIndex))
            }
        }

        private fun buildRankBadgeRow(
            rankIndex: Int,
            rankItem: GameRankItem
        ): i6_2.() -> Unit {
            return {
                R(styleRankIcon(rankItem))
                // only the first entry gets the leaf decoration
                if (rankIndex == 0) {
                    a(buildLeafLeft(rankItem))
                    a(buildLeafRight(rankItem))
                }
                a(buildRankText(rankItem, rankIndex))
            }
        }

        private fun styleRankNumber(rankItem: GameRankItem, rankIndex: Int): ag_2.() -> Unit {
            return {
                C0(rankItem.scaleValue(26f))
                x4()
                // The shown rank is one-based, so index 0 displays 1.
                w4("${rankIndex + 1}")
                // The Y3 argument shrinks as the shown number gains digits: index 8 shows 9 with
                // scaleValue(22f), index 9 shows 10 with 18, and index 99 shows 100 with 14.
                if (rankIndex < 9) {
                    Y3(rankItem.scaleValue(22f))
                } else if (rankIndex < 99) {
                    Y3(rankItem.scaleValue(18f))
                } else {
                    Y3(rankItem.scaleValue(14f))
                }
                // Indexes 0, 1 and 2 each get their own literal, and every later index shares one.
                T3(
                    when (rankIndex) {
                        0 -> 0xFFFFCE09
                        1 -> 0xFF468FFF
                        2 -> 0xFFB47436
                        else -> 0xFFDFDFE0
                    }
                )
                e4()
                W3(ThemeColors.numberLabel)
                q4(rankItem.scaleValue(20f))
                s4(1)
            }
        }

        private fun bindClickEvent(
            rankItemData: RankModule,
            itemView: i6_2,
            rankItem: GameRankItem
        ): h6_2.() -> Unit {
            // On click, jumpUrlValue is wrapped by StartUrls.wrapH5Url and opened through
            // getCommonModule, then IMG_CLICK is reported. The handler given to d, the imported
            // didAppear, reports EXPOSE.
            return {
                Z1 {
                    val safeUrl = StartUrls.wrapH5Url(this, rankItemData.jumpUrlValue)
                    getCommonModule().openUrl(safeUrl)
                    reportItemEvent(itemView, rankItemData, rankItem, ReportStatus.IMG_CLICK)

                }
                d { reportItemEvent(itemView, rankItemData, rankItem, ReportStatus.EXPOSE) }
            }
        }

        private fun reportItemEvent(itemView: i6_2, rankItemData: RankModule, rankItem: GameRankItem, status: ReportStatus) {
            val view = itemView
            // The page is looked up from the item's div view on every report rather than being
            // kept.
            val reportManager = getPage(view)

            // Arguments in order: entry id, 0, status, reportModuleInfo, image URL, game_base_id,
            // title, then gap, 0, gap. HomeGameRankCard sets gap to its position, so each report
            // carries that position twice.
            reportManager.reportModuleInfo(
                rankItemData.idValue,
                0,
                status,
                rankItem.e2().reportModuleInfo,
                rankItemData.imageUrlValue,
                rankItemData.gameInfoValue.game_base_id,
                rankItemData.titleValue,
                rankItem.e2().gap,
                0,
                rankItem.e2().gap
            )
        }
    }
}
