/*
 * Builds the game store body inside a condition read from TabState, nesting a
 * GameStoreContentInner in a HomeAnimationList. The inner component receives GameStoreState, a
 * fixed top offset computed in P3, and an initial contentOffsetY from state.zeroOffset. Its events
 * feed back into the same state: height changes go to setContentOffsetY, load requests go to
 * loadData, and jumps go to openUrl after JumpUrls.wrapH5Url. Separately, Q3 refreshes the state
 * unless it reports dataLoaded.
 */
package app.gamestore

import app.ui.HomeAnimationList
import app.jalderel.base.getCommonModule
import app.components.GameBaseComponent
import com.tencent.kuikly.core.views.ListView as z8_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.base.ComposeEvent as n0_2
import app.home.GameStoreState
import app.home.TabState
import app.home.getGameStoreState
import app.home.getTabState
import com.tencent.kuikly.core.directives.ConditionView as i_2
import ui.conditional.addIf as vif
import app.report2.StartUrls as JumpUrls

class GameStoreContent: GameBaseComponent<m0_2, n0_2>()
{
    override fun X1(): m0_2 { return m0_2() }
    override fun Y1(): n0_2 { return n0_2() }

    override fun P3(): e2_2<*, *>.() -> Unit {
        val tabState = this.getTabState()
        val state = this.getGameStoreState()
        // Uses page height. For example, with height 800 and an offset limit of 0, the
        // result is 800 - 102 - 54 - 24 - 32 - 67 = 521. It is computed once per P3 call.
        val defaultTop = this.getPageHeight() - listHeight - iconSize - titleHeight - 16f * 2 - itemHeight + state.contentOffsetLimit
        return {
            animationBuilder(tabState, state, defaultTop, this)
        }
    }

    companion object {
        const val listHeight = 102f
        const val itemHeight = 67f
        const val iconSize = 54f
        const val titleHeight = 24f

        /**
         * 构建动画内容，根据 tabState 显示或隐藏
         */
        fun animationBuilder(tabState: TabState, state: GameStoreState, defaultTop: Float, parent: e2_2<*, *>) {
            // The condition is a lambda, so gameStoreTabPageLazyLoad is read from tabState when
            // the condition is evaluated, not fixed when this builder runs.
            parent.vif({ tabState.gameStoreTabPageLazyLoad }) {
                buildVifContent(state, defaultTop, this)
            }
        }
        // region defineVif builder
        private fun buildVifContent(state: GameStoreState, defaultTop: Float, vifView: i_2) {
            vifView.HomeAnimationList {
                buildAnimationList(state, defaultTop, this)
            }
        }

        private fun buildAnimationList(state: GameStoreState, defaultTop: Float, parent: z8_2<*, *>) {
            parent.GameStoreContentInner { 
                buildGameStoreContent(state, defaultTop, this)
            }
        }

        private fun buildGameStoreContent(state: GameStoreState, defaultTop: Float, component: GameStoreContentInner) {
            component.attr {
                bindContentAttr(state, defaultTop, this)
            }
            component.event {
                bindContentEvent(state, this)
            }
        }

        private fun bindContentAttr(state: GameStoreState, defaultTop: Float, attr: GameStoreContentInnerAttr) {
            attr.setStore(state)
            // Stored through a plain setter, unlike contentOffsetY on the next line, which is
            // declared observable.
            attr.setOffsetYValue(defaultTop)
            // Only the starting value comes from state.zeroOffset; later changes arrive through
            // the state's own handling of height events.
            attr.contentOffsetY = state.zeroOffset
        }

        private fun bindContentEvent(state: GameStoreState, event: GameStoreContentInnerEvent) {
            event.onHeightChange {
                onContentHeightChange(state,it)
            }
            event.onJump { jumpUrl, name ->
                handleJump(event, jumpUrl, name)
            }
            event.onLoad {
                triggerContentLoad(state)
            }
        }

        private fun onContentHeightChange(state: GameStoreState, height: Float) {
            // The reported height is stored as the state's content offset through
            // setContentOffsetY.
            state.setContentOffsetY(height)
        }

        private fun handleJump(event: GameStoreContentInnerEvent, jumpUrl: String, name: String) {
            // The raw jumpUrl goes through JumpUrls.wrapH5Url, which is given the event, before
            // openUrl receives it.
            val finalUrl = JumpUrls.wrapH5Url(event, jumpUrl)
            event.getCommonModule().openUrl(finalUrl)
        }

        private fun triggerContentLoad(state: GameStoreState) {
            // Each onLoad event calls loadData directly, without the dataLoaded check that Q3
            // performs.
            state.loadData()
        }
   }
    // endregion
    override fun Q3() {
        super.Q3()
        val state = getGameStoreState()
        // Refresh runs only while dataLoaded is false; super.Q3 runs first in both cases.
        if (state.dataLoaded) {
            return
        }
        state.refresh()
    }
}
