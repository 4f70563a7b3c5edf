/*
 * Builds the home recommendation tab. While home data is loaded, it shows a pull-to-refresh
 * waterfall list with one section per entry in homeState.homeTabDataList. Otherwise it shows an
 * empty view when retCode is 0, or an error page with a retry button. Each section gets a title,
 * then either one rank block for the whole group or one block per module, chosen by module type,
 * and each block carries a V3ReportModuleInfo for reporting. Pulling the Refresh header sets the
 * observable isRefreshing, starts the refresh ball and reloads through homeState.loadData. The
 * reload's callback clears the flag and ends the refresh through the captured view ref.
 */
package app.tips.secondary

import banner.BannerBlock
import com.tencent.kuikly.core.reactive.handler.observable
import app.report2.BuildType
import app.report2.reportEvent
import app.components.PageBinding
import app.components.RefreshBallAnimation
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ViewRef as ModalRef
import ui.conditional.addElse as velse
import ui.conditional.addElseIf as velseif
import com.tencent.kuikly.core.directives.vforLazy
import ui.conditional.addIf as vif
import app.view2.SKLoadErrorPage
import freeplay.FPGameCardHorizontalList
import app.home.useHomeState
import app.model.ModuleType
import app.model.ModuleType2
import app.model.ServerEvent
import app.model.TabId
import app.model.V3ReportModuleInfo
import app.banner.sectionTitle as SectionTitle
import com.tencent.kuikly.core.views.Refresh
import com.tencent.kuikly.core.views.RefreshState
import com.tencent.kuikly.core.views.RefreshView
import com.tencent.kuikly.core.views.View
import unnamed.ActivityBannerBlock
import com.tencent.kuikly.core.views.WaterfallList as HomeAnimationWaterfallList
import app.components.addRefreshBall
import unnamed.activityBanner

class HomeTab : PageBinding() {
    companion object {
        /**
         * Cap on big-card items in non-debug builds: a module with 15 items shows the first 10,
         * and one with 7 shows all 7.
         */
        const val maxCardCount = 10
    }

    /**
     * True while the Refresh header is in any state other than IDLE, until loadData's callback
     * sets it back to false; the refresh ball's attr reads it.
     */
    private var isRefreshing by observable(false)

    override fun body(): BodyBuilder<*, *>.() -> Unit {
        val homeState = useHomeState(this)
        // Filled by the Refresh ref callback, so it is only non-null once the header view exists;
        // loadData's callback uses it to end the refresh.
        var refreshRef: ModalRef<RefreshView>? = null

        val ctx = this

        return {
            // The three branches are checked in order: loaded data, then retCode 0, then any other
            // retCode.
            vif({ homeState.dataLoaded }) {
                // Fires when this branch's content is built, with the page mode fixed to normal.
                reportEvent(ServerEvent.MAIN_HOME_SHOW, mapOf("page_mode" to "normal"))
                HomeAnimationWaterfallList {
                    var refreshBall: RefreshBallAnimation? = null
                    Refresh {
                        ref {
                            refreshRef = it
                        }

                        attr {
                            triggerDistance(60f)
                            autoBounceBack(true)
                        }

                        event {
                            onRefreshStateChanged { state ->
                                val wasRefreshing = ctx.isRefreshing
                                // The previous value is read first so the ball animation toggles
                                // only on the transition into a non-IDLE state, not on every later
                                // state change of the same pull.
                                ctx.isRefreshing = state != RefreshState.IDLE
                                if (ctx.isRefreshing && !wasRefreshing) {
                                    refreshBall?.toggleBallAnim()
                                }
                                // Only the REFRESHING state reloads; other non-IDLE states just
                                // keep the flag set.
                                if (state == RefreshState.REFRESHING) {
                                    // reload data
                                    homeState.loadData {
                                        // Both steps run only when the reload finishes; until then
                                        // the header stays in its refreshing state.
                                        ctx.isRefreshing = false
                                        refreshRef?.view?.endRefresh()
                                    }
                                }
                            }
                        }

                        // Keeps a handle to the ball so the state handler above can toggle its
                        // animation.
                        addRefreshBall {
                            refreshBall = this
                            attr {
                                isRefreshing = ctx.isRefreshing
                            }
                        }
                    }

                    // set by a banner module so that the next section title gets a smaller top margin
                    var isAfterBanner = false

                    vforLazy({ homeState.homeTabDataList }) { group, index, _ ->
                        View {
                            // The default title gap is 20, or 10 when the previous module built
                            // was a banner, and the flag is cleared so only one title is affected.
                            var titleTopMargin = 20f
                            if (isAfterBanner) {
                                titleTopMargin = 10f
                                isAfterBanner = false
                            }
                            SectionTitle {
                                attr {
                                    topMargin = titleTopMargin
                                    title = group.titleValue
                                    // The first section gets no offset; every later section gets
                                    // 20.
                                    offset = if (index == 0) 0.0f else 20f
                                }
                            }
                            // Only the group's first module is checked, so every group must hold
                            // at least one module; a rank group is drawn as a single block fed the
                            // whole module list.
                            if (group.moduleListValue[0].typeValue == ModuleType.ModuleType_RANK) {
                                rankBlock {
                                    attr {
                                        topModuleId = group.idValue
                                        dataList = group.moduleListValue
                                        // The report info for the rank block takes its module id,
                                        // name, order, algorithm type and recommend id from the
                                        // first module, and its type is always RANK.
                                        reportModuleInfo = V3ReportModuleInfo(
                                            tabId = TabId.HOME_RECOMMAND,
                                            moduleGroupId = group.idValue,
                                            moduleGroupName = group.titleValue,
                                            moduleGroupOrder = group.orderValue,
                                            moduleId = group.moduleListValue[0].idValue,
                                            moduleName = group.moduleListValue[0].titleValue,
                                            moduleOrder = group.moduleListValue[0].orderValue,
                                            moduleType = ModuleType2.RANK,
                                            algoid = group.moduleListValue[0].algoInfoItem.getAlgoType(),
                                            recommendId = group.moduleListValue[0].recommendIdValue
                                        )
                                    }
                                }
                            } else {
                                // Non-rank groups draw each module in turn; moduleIndex is the
                                // module's position inside its group.
                                group.moduleListValue.forEachIndexed { moduleIndex, module ->
                                    val moduleType = module.typeValue

                                    // Built once per module and passed to whichever block its type
                                    // selects; the report type is derived from the module type's
                                    // string form.
                                    val reportInfo = V3ReportModuleInfo(
                                        tabId = TabId.HOME_RECOMMAND,
                                        moduleGroupId = group.idValue,
                                        moduleGroupName = group.titleValue,
                                        moduleGroupOrder = group.orderValue,
                                        moduleId = module.idValue,
                                        moduleName = module.titleValue,
                                        moduleOrder = module.orderValue,
                                        moduleType = ModuleType2.fromServerStr(module.typeValue.toString()),
                                        algoid = module.algoInfoItem.getAlgoType(),
                                        recommendId = module.recommendIdValue
                                    )

                                    when (moduleType) {
                                        ModuleType.ModuleType_BANNER -> {
                                            // Read by the title of the next section built.
                                            isAfterBanner = true

                                            // Building a banner module also publishes its items to
                                            // the shared home state, so every rebuild of this item
                                            // overwrites bannerList.
                                            homeState.bannerList = module.bannerListItems

                                            // update background
                                            if (module.bannerListItems.size > 0) {
                                                // The page background follows the first banner's
                                                // image; an empty banner list leaves the background
                                                // as it was.
                                                homeState.backgroundState.setSrc(
                                                    module.bannerListItems[0].imageUrl
                                                )
                                            }
                                            println("BannerBlock ${module.bannerListItems.size}")
                                            addChild(BannerBlock()) {
                                                attr {
                                                    dataList = module.bannerListItems
                                                    reportModuleInfo = reportInfo
                                                }
                                            }
                                        }

                                        ModuleType.ModuleType_TILE -> {
                                            list {
                                                attr {
                                                    title = module.titleValue
                                                    dataList = module.tileListValue
                                                    reportModuleInfo = reportInfo
                                                }
                                            }
                                        }

                                        ModuleType.ModuleType_LIST -> {
                                            listBlock {
                                                attr {
                                                    title = module.titleValue
                                                    dataList = module.listListValue
                                                    // Receives the module's index within its group, not
                                                    // the section index.
                                                    pageIndex = moduleIndex
                                                    reportModuleInfo = reportInfo
                                                }
                                            }
                                        }

                                        ModuleType.ModuleType_ACTIVITY_BIG -> {
                                            activityBanner {
                                                attr {
                                                    title = module.titleValue
                                                    dataList = module.activityListItems
                                                    reportModuleInfo = reportInfo
                                                }
                                            }
                                        }

                                        ModuleType.ModuleType_COMMUNITY -> {
                                            addCommunityBlock {
                                                attr {
                                                    sectionTitle = module.titleValue
                                                    dataList = module.communityList
                                                    reportModuleInfo = reportInfo
                                                }
                                            }
                                        }

                                        ModuleType.ModuleType_BIGCARD -> {
                                            BigCard {
                                                attr {
                                                    // Debug builds show every big card; other builds
                                                    // pass at most maxCardCount through subList, which
                                                    // is a view over the original list rather than a
                                                    // copy.
                                                    dataList = if (BuildType.isDebugBuild()) {
                                                        module.bigcardListItems
                                                    } else {
                                                        if (module.bigcardListItems.size > maxCardCount) {
                                                            module.bigcardListItems.subList(0, maxCardCount)
                                                        } else {
                                                            module.bigcardListItems
                                                        }
                                                    }
                                                    reportModuleInfo = reportInfo
                                                }
                                            }
                                        }

                                        ModuleType.ModuleType_TILE_SLIDE -> {
                                            FPGameCardHorizontalList {
                                                attr {
                                                    title = module.titleValue
                                                    gameList = module.tileListValue
                                                    reportModuleInfo = reportInfo
                                                }
                                            }
                                        }

                                        ModuleType.ModuleType_ACTIVITY_LIST -> {
                                            activityBlock {
                                                attr {
                                                    title = module.titleValue
                                                    dataList = module.activityListItems
                                                    reportModuleInfo = reportInfo
                                                }
                                            }
                                        }

                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Data not loaded and retCode 0 draws an empty placeholder view.
            velseif({ homeState.retCode == 0 }) {
                view {
                }
            }
            // Any other retCode shows the error page, with the code embedded in its tip text.
            velse {
                SKLoadErrorPage {
                    attr {
                        viewHeight = 100f
                        tipsContent = "数据加载异常,请重试(${homeState.retCode})"
                        btnContent = "点击重试"
                    }
                    event {
                        // Retries with loadData and no completion callback, so no refresh state is
                        // touched here.
                        setClickHandler { homeState.loadData() }
                    }
                }
            }
        }
    }
}
