/*
 * Renders the free-play page from the FreePlayState bound on its attribute object. The body builds
 * either nothing or one container. Inside it, one of three branches is chosen from that state, and
 * a game-list modal can be added on top. The content branch shows a user card when user info
 * exists, then one block per module for each tile group: a sliding list or a two-column grid.
 * Clicks, "more", retry and user-card taps all go to optional handlers on the page's event object.
 * The two observable fields gameType and showModal drive the modal, and closing it clears
 * showModal.
 */
package freeplay

import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.directives.ConditionView
import ui.conditional.addElse as velse
import ui.conditional.addElseIf as velseif
import com.tencent.kuikly.core.directives.vfor
import com.tencent.kuikly.core.directives.vforIndex
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.DivAttr
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.View
import app.components.container as DoubleColumnTileBlock
import app.components.GameBaseComponent
import app.gamelist.GameListModal
import app.gamelist.GameListModalAttr
import app.gamelist.GameListModalState as GameListModalEvent
import app.gamelist.GameListModal as GameListModalView
import app.gamelist.gameListModal
import app.gamelist.GameListType
import app.home.FreePlayState
import app.home.TileGroup
import app.home.TileModule
import app.model.ModuleType
import app.report2.ModuleMapper
import app.view2.SKLoadErrorPage
import app.view2.SKLoadErrorView
import app.view2.SKLoadErrorViewAttr
import app.view2.SKLoadErrorViewEvent

class FreePlayContentInner : GameBaseComponent<FreePlayPageState, FreePlayPageData>() {
    /**
     * Observable tab passed to the game-list modal each time its attributes are bound; it starts
     * on the all-games free-play tab.
     */
    var gameType by observable(GameListType.FREE_PLAY_ALL)
    /**
     * Observable flag tested by the modal's own condition; while false the modal is not built, and
     * its close handler sets it back to false.
     */
    var showModal by observable(false)

    override fun body(): ViewBuilder {
        // The state is read once; without it nothing is rendered
        val state = attr.freePlayState ?: return { buildEmptyPage() }
        return { buildPage(state, this@FreePlayContentInner) }
    }

    companion object {
        /**
         * Used both as the bottom margin of two-column blocks and as the corner radius of
         * sliding-list wrappers.
         */
        const val LARGE_PADDING = 20f
        const val SMALL_PADDING = 5f
        const val MEDIUM_PADDING = 12f

        private fun ViewContainer<*, *>.buildEmptyPage() = Unit

        /**
         * Wraps all content in a single View so the conditional chain and the modal share one
         * parent.
         */
        private fun ViewContainer<*, *>.buildPage(state: FreePlayState, page: FreePlayContentInner) {
            View {
                buildPageContent(state, page, this)
            }
        }

        private fun buildPageContent(
            state: FreePlayState,
            page: FreePlayContentInner,
            view: DivView
        ) {
            view.attr { applyFullOpacity() }
            // The else-if and else attach to this condition, so exactly one of three branches
            // shows: dataLoaded true gives content, otherwise retCode 0 gives the empty
            // placeholder, and any other code gives the error page.
            view.vif({ isLoading(state) }) { buildPageIf(state, page, this) }
            view.velseif({ isEmptyResult(state) }) { buildEmptyBranch(this) }
            view.velse { buildErrorBranch(state, page, this) }
            // Starts a separate condition rather than joining the chain above, so the modal can
            // appear alongside whichever branch is showing.
            view.vif({ getShowModalFlag(page) }) {
                buildGameListModalIf(
                    page,
                    this
                )
            }
        }

        private fun DivAttr.applyFullOpacity() {
            opacity(1f)
        }

        private fun buildPageIf(state: FreePlayState, page: FreePlayContentInner, branch: ConditionView) {
            branch.View {
                buildHeaderSection(state, page, this)
            }
        }

        private fun buildHeaderSection(
            state: FreePlayState,
            page: FreePlayContentInner,
            view: DivView
        ) {
            view.attr { applyTransparentStyle() }
            view.vif({ hasUserInfo(state) }) { buildHeaderSectionIf(state, page, this) }
            // One container per tile group; inside it the modules are listed with their index, so
            // only the first module can carry the group title.
            view.vfor({ getBannerData(state) }) { group ->
                View {
                    vforIndex({ group.tileLists }) { module, index, _ ->
                        View {
                            buildModuleItem(group, module, index == 0, page, this)
                        }
                    }
                }
            }
        }

        /**
         * Picks the widget by module type: slide modules get a padded horizontal card list, and
         * every other type gets a two-column tile block. For a group with three modules, index 0
         * shows groupTitle and indexes 1 and 2 show an empty title.
         */
        private fun buildModuleItem(
            group: TileGroup,
            module: TileModule,
            isFirst: Boolean,
            page: FreePlayContentInner,
            view: DivView
        ) {
            if (module.moduleType == ModuleType.ModuleType_TILE_SLIDE) {
                view.View {
                    attr { tileSlideStyle() }
                    FPGameCardHorizontalList {
                        attr {
                            backgroundColor = 0xFFFFFFFF
                            title = if (isFirst) group.groupTitle else ""
                            gameList = module.list
                            moreJumpUrl = module.moreJumpUrl
                            reportModuleInfo = module.reportModuleInfo
                        }
                        event {
                            // The "more" action always jumps to the module's own moreJumpUrl; each
                            // card click jumps to the URL the list reports. If jumpHandler is
                            // unset, both do nothing.
                            jumpAction { page.event.jumpHandler?.invoke(module.moreJumpUrl) }
                            clickHandler { jumpUrl, _ ->
                                page.event.jumpHandler?.invoke(jumpUrl)
                            }
                        }
                    }
                }
            } else {
                view.DoubleColumnTileBlock {
                    attr {
                        backgroundColor = 0xFFFFFFFF
                        radius = 0f
                        padding = 0f
                        title = if (isFirst) group.groupTitle else ""
                        // Tiles are converted by ModuleMapper into the card list the two-column
                        // block expects.
                        cardList = ModuleMapper.fromTiles(module.list)
                        reportModuleInfo = module.reportModuleInfo
                        marginBottom(LARGE_PADDING)
                    }
                    event {
                        // Card clicks forward only the jump URL; the second callback argument is
                        // ignored.
                        onCardClick { jumpUrl, _ ->
                            page.event.jumpHandler?.invoke(
                                jumpUrl
                            )
                        }
                    }
                }
            }
        }

        private fun DivAttr.tileSlideStyle() {
            paddingLeft(16f)
            paddingRight(16f)
            cornerRadius(LARGE_PADDING)
        }

        private fun buildHeaderSectionIf(
            state: FreePlayState,
            page: FreePlayContentInner,
            branch: ConditionView
        ) {
            // Built only inside the hasUserInfo branch, which is what lets bindUserInfo assert
            // fpUserInfo as non-null.
            branch.View { buildUserSection(state, page, this) }
        }

        private fun buildUserSection(
            state: FreePlayState,
            page: FreePlayContentInner,
            view: DivView
        ) {
            view.attr { applySectionSpacing() }
            view.FPUserInfoCard { buildUserInfoCard(state, page, this) }
        }

        private fun DivAttr.applySectionSpacing() {
            paddingTop(SMALL_PADDING)
            cornerRadius(MEDIUM_PADDING)
        }

        private fun buildUserInfoCard(
            state: FreePlayState,
            page: FreePlayContentInner,
            card: FreePlayUserInfoCard
        ) {
            card.attr { bindUserInfo(state) }
            card.event { bindUserInfoEvents(page) }
        }

        private fun FreePlayUserInfoState.bindUserInfo(state: FreePlayState) {
            // The non-null assertion depends on this being reached only when fpUserInfo != null;
            // calling it from anywhere else with null user info would throw.
            userInfo = state.fpUserInfo!!
        }

        private fun FreePlayUserInfoEvent.bindUserInfoEvents(page: FreePlayContentInner) {
            clickHandler { page.event.actionHandler?.invoke() }
        }

        private fun getBannerData(state: FreePlayState) = state.tileGroupLists

        private fun DivAttr.applyTransparentStyle() {
            transparent()
        }

        /**
         * Guards the user-card branch, keeping the non-null assertion in bindUserInfo valid.
         */
        private fun hasUserInfo(state: FreePlayState) = state.fpUserInfo != null

        /**
         * Only checked when dataLoaded is false; a zero code then selects the empty placeholder,
         * which renders an empty View.
         */
        private fun isEmptyResult(state: FreePlayState) = state.retCode == 0

        private fun buildEmptyBranch(branch: ConditionView) {
            branch.View { buildEmptyPlaceholder(this) }
        }

        private fun buildEmptyPlaceholder(view: DivView) = Unit

        /**
         * Despite its name, true here selects the content branch, not a loading view.
         */
        private fun isLoading(state: FreePlayState) = state.dataLoaded

        private fun buildErrorBranch(
            state: FreePlayState,
            page: FreePlayContentInner,
            branch: ConditionView
        ) {
            // Fallback for any nonzero retCode while dataLoaded is false.
            branch.SKLoadErrorPage { buildErrorPage(state, page, this) }
        }

        private fun buildErrorPage(
            state: FreePlayState,
            page: FreePlayContentInner,
            errorPage: SKLoadErrorView
        ) {
            errorPage.attr { configureErrorPage(state) }
            errorPage.event { bindErrorPageEvents(page) }
        }

        private fun SKLoadErrorViewAttr.configureErrorPage(state: FreePlayState) {
            viewHeight = 100f
            // The tip text ends with the return code in parentheses, so retCode 404 shows "(404)"
            // at its end.
            tipsContent = "数据加载异常,请重试(${state.retCode})"
            btnContent = "点击重试"
        }

        private fun SKLoadErrorViewEvent.bindErrorPageEvents(page: FreePlayContentInner) {
            // Retry only forwards to the page's retryHandler; it does not reset any state here.
            setClickHandler { page.event.retryHandler?.invoke() }
        }

        private fun getShowModalFlag(page: FreePlayContentInner) = page.showModal

        private fun buildGameListModalIf(
            page: FreePlayContentInner,
            branch: ConditionView
        ) {
            branch.gameListModal {
                buildGameListModal(page, this)
            }
        }

        private fun buildGameListModal(
            page: FreePlayContentInner,
            modal: GameListModalView
        ) {
            // Attributes and events are bound each time the modal's branch is built, so the tab
            // reflects gameType at that moment.
            modal.attr { bindGameListModal(page) }
            modal.event { bindGameListModalEvents(page) }
        }

        private fun GameListModalAttr.bindGameListModal(page: FreePlayContentInner) {
            tab = page.gameType
        }

        private fun GameListModalEvent.bindGameListModalEvents(page: FreePlayContentInner) {
            // Closing sets the observable flag to false, which makes the condition at 66 drop the
            // modal.
            closeHandler = { closeGameListModal(page) }
        }

        private fun closeGameListModal(page: FreePlayContentInner) {
            page.showModal = false
        }
    }

    /**
     * Supplies the attribute object whose freePlayState the body reads.
     */
    override fun createAttr() = FreePlayPageState()

    override fun createEvent() = FreePlayPageData()
}

/** The free-play content's state: the page's free-play data, once it is bound. */
class FreePlayPageState : com.tencent.kuikly.core.base.ComposeAttr() {
    /**
     * Null until bindContent is called; while null, the body builds nothing.
     */
    var freePlayState: FreePlayState? = null

    /**
     * Stores the state by reference; the page reads it when its body is built.
     */
    fun bindContent(state: FreePlayState) { freePlayState = state }
}
