/*
 * Builds the ranking content as a chain of nested builders: a HomeAnimationList holding a
 * RankContentInner, whose RankContentAttr gets a top inset and the current scroll progress from
 * the shared RankingState. Offsets reported back through onOffsetChange go into that same
 * RankingState via updateContentOffsetY, so the state both feeds the content offset and receives
 * it.
 */
package app.rank

import app.ui.HomeAnimationList
import com.tencent.kuikly.core.views.ListView as z8_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ComposeEvent as n0_2
import app.home.RankingState
import app.home.useRankingState
import app.components.GameBaseComponent

class RankContent : GameBaseComponent<RankContentState, n0_2>() {

    override fun P3(): e2_2<*, *>.() -> Unit {
        // The state and the inset below are read once, when P3 runs, and the returned lambda
        // captures them instead of reading them again each time it runs.
        val rankingState = useRankingState()
        // Height left below the fixed parts, grown by the maximal content offset
        val animationTopInset =
            T3().k() - headerHeight - itemHeight - paddingTop - paddingBottom + rankingState.maxContentOffset

        return {
            buildRankContent(animationTopInset, rankingState)
        }
    }

    override fun Y1(): n0_2 {
        return n0_2()
    }

    override fun X1(): RankContentState {
        return RankContentState()
    }

    companion object {
        /**
         * These four constants sum to 231, so with T3().k() at 800 and maxContentOffset at 0 the
         * inset is 800 - 231 = 569.
         */
        const val headerHeight = 102f
        const val itemHeight = 67f
        const val paddingTop = 30f
        const val paddingBottom = 32f

        private fun e2_2<*, *>.buildRankContent(
            animationTopInset: Float,
            rankingState: RankingState,
        ) {
            HomeAnimationList { buildAnimationList(animationTopInset, rankingState) }
        }

        private fun z8_2<*, *>.buildAnimationList(
            animationTopInset: Float,
            rankingState: RankingState,
        ) {
            RankContentInner { buildRankContentInner(animationTopInset, rankingState) }
        }

        private fun RankContentInner.buildRankContentInner(
            animationTopInset: Float,
            rankingState: RankingState,
        ) {
            attr { configureRankContentAttr(animationTopInset, rankingState) }
        }

        private fun RankContentAttr.configureRankContentAttr(
            animationTopInset: Float,
            rankingState: RankingState,
        ) {
            topInset = animationTopInset
            contentOffsetY = rankingState.scrollProgress

            // Each reported offset is passed straight to RankingState, with no clamping or
            // filtering here.
            onOffsetChange = {
                updateOffset(rankingState, it)
            }
        }

        private fun updateOffset(rankingState: RankingState, it: Float) {
            rankingState.updateContentOffsetY(it)
        }
    }
}
