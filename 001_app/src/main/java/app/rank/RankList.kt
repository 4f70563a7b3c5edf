/*
 * Renders a waterfall list with one GameRankItem per RankModule in games, each wrapped in a View.
 * The loop, the list layout values and the per-item fields are all read through e2(). Scroll
 * events go to an optional scrollListener reached through f2(). Only the last item also receives
 * bottomPadding, through e3.
 */
package app.rank

import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.WaterfallList
import com.tencent.kuikly.core.views.WaterfallListAttr as ch_2
import com.tencent.kuikly.core.views.WaterfallListEvent as dh_2
import com.tencent.kuikly.core.views.WaterfallListView as eh_2
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.views.ScrollParams as nb_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import app.tips.secondary.GameRankItem
import app.tips.secondary.gameRankItem as GameRankItem
import app.tips.secondary.GameRankItemState
import com.tencent.kuikly.core.directives.LoopDirectivesView as h0_2
import com.tencent.kuikly.core.directives.vforIndex
import app.model.RankModule
import com.tencent.kuikly.core.layout.FlexJustifyContent as d_2
import app.components.GameBaseComponent

class RankList : GameBaseComponent<RankListAttr, RankListEvent>() {

    override fun X1(): RankListAttr {
        return RankListAttr()
    }

    override fun Y1(): RankListEvent {
        return RankListEvent()
    }

    override fun P3(): e2_2<*, *>.() -> Unit {
        return {
            buildWaterfall()
        }
    }

    private fun e2_2<*, *>.buildWaterfall() {
        WaterfallList {
            buildWaterfallList()
        }
    }

    private fun eh_2.buildWaterfallList() {
        attr {
            configureWaterfall()
        }

        event {
            configureWaterfallEvent()
        }

        // The list is supplied as a lambda rather than a value, so each time the loop evaluates
        // it, it reads the current games from e2().
        vforIndex({ this@RankList.e2().games }) { module, index, _ ->
            buildGameItemAt(module, index)
        }
    }

    private fun ch_2.configureWaterfall() {
        g0(1f)
        X4(1)
        k5(this@RankList.getContentWidth())
        L4(false)
        i5(itemGap)
        j5(rowGap)
        c1(d_2.SPACE_BETWEEN)
        f3(16f)
        g3(16f)
        w1(this@RankList.e2().topPadding)
    }

    private fun dh_2.configureWaterfallEvent() {
        J2 {
            notifyScroll(it)
        }
    }

    private fun notifyScroll(it: nb_2) {
        // scrollListener may be null, in which case the safe call skips the notification;
        // otherwise the listener receives the value that n() returns from the scroll params.
        f2().scrollListener?.invoke(it.n())
    }

    private fun h0_2<RankModule>.buildGameItemAt(
        module: RankModule,
        index: Int,
    ) {
        // For five games only index 4 counts as last; the size is read from e2() again for every
        // item, and an empty list builds no items, so the comparison never runs.
        val isLast = index == this@RankList.e2().games.size - 1

        View {
            buildGameView(module, index, isLast)
        }
    }

    private fun i6_2.buildGameView(
        module: RankModule,
        index: Int,
        isLast: Boolean,
    ) {
        attr { configureGameView() }

        GameRankItem {
            buildGameRankItem(module, index, isLast)
        }
    }

    private fun g6_2.configureGameView() {
        a4()
    }

    private fun GameRankItem.buildGameRankItem(
        module: RankModule,
        index: Int,
        isLast: Boolean,
    ) {
        attr { configureGameRankItem(module, index, isLast) }
    }

    private fun GameRankItemState.configureGameRankItem(
        module: RankModule,
        index: Int,
        isLast: Boolean,
    ) {
        textColor = 0xFFFFFFFF
        itemWidth = (this@RankList.e2().itemWidth)
        leftInset = 16f
        rightInset = 16f
        rankItemData = module
        rankIndex = index
        trackInfo = j0_2(0xFF181B1F)
        // Apart from the module and the index, every item receives the same values here, and none
        // is marked selected.
        selected = false

        if (isLast) {
            e3(this@RankList.e2().bottomPadding)
        }

        // This is read again for each item, so every item in the list shares the same report
        // module info.
        reportModuleInfo = this@RankList.e2().reportModuleInfo
    }

    companion object {

        const val itemGap = 10f
        const val rowGap = 12f
    }
}
