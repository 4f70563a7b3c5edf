/*
 * Builds the Games tab page. When logged out it shows the home view, and once loaded with no games
 * it shows the add component. Otherwise it shows a row of game-name labels over a Tab with one
 * ixteNorBlock per game. loadTabs fills the observable tabs list from IxteNorViewModel, picks the
 * tab matching launchGameId, then scrolls the Tab there. Notifications subscribed in created can
 * put a launchGameId into pageData.params and trigger a reload, and pageWillDestroy removes them.
 * When the Tab's index changes, selectedIndex is updated, saved to shared storage, and each block
 * is told whether it is current.
 */
package app.ixtenor

import com.tencent.kuikly.core.base.ContainerAttr as ExtraSchedInfo
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import app.components.BaseJalderelPager
import app.ixtenor.view.IxteNorHomeView
import app.ixtenor.view.addComponent
import app.ixtenor.view.ixteNorBlock
import app.ixtenor.view.ixteNorHomeView
import app.jalderel.base.getDeviceShareCacheModule
import app.jalderel.base.getNotifyModule
import app.jalderel.base.getUserModule
import app.style.UserInfo
import app.report2.BuildType
import app.talderia.IxteNorViewModel
import app.ui.Tab
import app.ui.TabAttr
import app.ui.TabEvent
import app.ui.TabView
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewRef
import com.tencent.kuikly.core.directives.vforIndex
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList
import com.tencent.kuikly.core.timer.setTimeout
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import ui.conditional.addElse as velse
import ui.conditional.addElseIf as velseif
import ui.conditional.addIf as vif

/**
 * The Games tab's page: one tab a game the user is playing, a login prompt when logged out, and
 * recommendations when there is no game.
 */
class IxteNorPage : BaseJalderelPager() {

    /**
     * Observable, so its contents drive both vforIndex loops: the header labels and the Tab pages.
     */
    var tabs by observableList<GameLaunchParams>()
    /**
     * Read by label colours, pendingLaunch and the Tab's defaultIndex; written by loadTabs and
     * onIndexChanged.
     */
    var selectedIndex by observable(0)
    /**
     * Keyed by tab index and filled by each block's ref callback; loadTabs clears it so refs from
     * an older list are not kept.
     */
    val tabViews = LinkedHashMap<Int, ViewRef<IxteNorHomeView>>()
    /**
     * isLogin and loaded together choose which branch of the root builder is shown.
     */
    private var isLogin by observable(false)
    private var loaded by observable(false)
    /**
     * Not observable, so assigning it does not by itself re-run the blocks' attr.
     */
    private var userInfo = UserInfo()
    /**
     * Null until the Tab branch has been built, so selectTab and label clicks do nothing before
     * then.
     */
    private var tabRef: ViewRef<TabView>? = null
    /**
     * Maps each notification name to the id addNotify returned, which removeNotify needs.
     */
    private val subscriptions = HashMap<String, String>()
    /**
     * Token seen by the last loadTabs, recorded even when logged out.
     */
    private var startToken = ""

    override fun created() {
        super.created()
        loadTabs()
        // A screen showing the page tells it its user at the start too: the same user's token reloads nothing.
        for (name in listOf("StartUserDataChange", "StartGameDataChange")) {
            subscriptions[name] = getNotifyModule().addNotify(name) { data ->
                // a game handed to the page (StartHomeEventManager.sendLaunchGameToIxteNorPage) is the one it selects, and launches if asked
                data?.optString("launchGameId")?.takeIf { it.isNotEmpty() }?.let {
                    // Stored in params so the next loadTabs selects this game; an absent
                    // launchGameNow is read as false.
                    pageData.params.put("launchGameId", it).put("launchGameNow", data.optBoolean("launchGameNow"))
                }
                // StartGameDataChange always reloads. If the token is unchanged, a launchGameId
                // sent with StartUserDataChange waits in params for a later reload.
                if (name != "StartUserDataChange" || getUserModule().getStartToken() != startToken) loadTabs()
            }
        }
    }

    override fun pageWillDestroy() {
        // Every subscription is removed before the base class tears the page down.
        subscriptions.forEach { (name, id) -> getNotifyModule().removeNotify(name, id) }
        super.pageWillDestroy()
    }

    /** The games the user plays, each a tab; the one the page was opened with is selected. */
    fun loadTabs() {
        // Recorded before the login check, so a logged-out load still updates the token used for
        // comparison.
        startToken = getUserModule().getStartToken()
        isLogin = BuildType.isLoggedIn()
        // When logged out, tabs and loaded keep their old values; the root shows the home view
        // whatever they are.
        if (!isLogin) return
        val launchGameId = pageData.params.optString("launchGameId", "")
        // A null user falls back to an empty UserInfo.
        getUserModule().getUserInfo { userInfo = it ?: UserInfo() }
        IxteNorViewModel.loadIxteNorData(this, launchGameId) { code, model ->
            KLog.i("IxteNorPage", "loadTabs code=$code games=${model?.gameList?.size}")
            // Refs are cleared before tabs is rebuilt; the new blocks register their refs again
            // when they are built.
            tabViews.clear()
            tabs.clear()
            // With a null model or game list, tabs stays empty and loaded becomes true, so the add
            // component shows. Every tab gets the same model as its extraInfo.
            model?.gameList?.forEach {
                tabs.add(GameLaunchParams(it.groupId, it.launchGameId, true, it.name, it.icon, it.bg, model))
            }
            // For games with ids [x, y], launchGameId "y" gives 1. "z" gives -1, which is coerced
            // to 0.
            selectedIndex = tabs.indexOfFirst { it.launchGameId == launchGameId }.coerceAtLeast(0)
            loaded = true
            // Deferred with zero delay, so the scroll runs after this callback has finished
            // rebuilding tabs.
            setTimeout(0) { selectTab(selectedIndex) }
        }
    }

    fun selectTab(index: Int) {
        tabRef?.view?.scrollToPageIndex(index)
    }

    /** Keeps the selected tab for the main tab bar's icon (IxteNorViewModel.tabIconKey). */
    fun refreshTabs() {
        // Saves {"iconIndex": selectedIndex} under the shared key.
        getDeviceShareCacheModule().saveStorage(IxteNorViewModel.tabIconKey, JsonObject2().apply { put("iconIndex", selectedIndex) })
    }

    override fun createRootBuilder(): ViewBuilder {
        // Captures the page, because inside the builder lambdas `this` is a different receiver.
        val ctx = this
        return {
            attr { ScaleAttrSetter(this) }
            // Checked first, so a logged-out user sees the home view whatever loaded and tabs
            // hold.
            vif({ !ctx.isLogin }) {
                ixteNorHomeView { }
            }
            // Before the first load finishes, loaded is false and the else branch builds an empty
            // header and Tab.
            velseif({ ctx.loaded && ctx.tabs.isEmpty() }) {
                addComponent { }
            }
            velse {
                View {
                    attr {
                        // over the top of the tabs' pages, which fill the page and keep their top for it
                        positionAbsolute()
                        zIndex(1)
                        flexDirectionRow()
                        backgroundColor(0xFF101214L)
                    }
                    vforIndex({ ctx.tabs }) { tab, index, _ ->
                        Text {
                            attr {
                                text(tab.gameName)
                                fontSize(14f)
                                padding(10f)
                                // Only the selected tab's label is white.
                                color(if (index == ctx.selectedIndex) Color.WHITE else Color.GRAY)
                            }
                            event {
                                // Asks the Tab to pick the page; selectedIndex itself is changed
                                // only in onIndexChanged.
                                click { ctx.tabRef?.view?.pickTab(index) }
                            }
                        }
                    }
                }
                Tab {
                    ref { ctx.tabRef = it }
                    attr(PlayingTabAttrInitializer(ctx))
                    event(PlayingTabEventBinder(ctx))
                    vforIndex({ ctx.tabs }) { tab, index, _ ->
                        ixteNorBlock {
                            ref { ctx.tabViews[index] = it }
                            attr {
                                groupId = tab.groupId
                                gameId = tab.launchGameId
                                gameName = tab.gameName
                                iconUrl = tab.gameIconUrl
                                topBgUrl = tab.bg
                                gameInfo = tab.extraInfo
                                userInfo = ctx.userInfo
                                avatarUrl = ctx.userInfo.avatar
                                // Only the selected block gets a pending launch, and only while
                                // params still carry launchGameNow as true.
                                pendingLaunch = index == ctx.selectedIndex && ctx.pageData.params.optBoolean("launchGameNow", false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets each Tab page to the full pager size, with no indicator, starting at the page's
     * selectedIndex when built.
     */
    class PlayingTabAttrInitializer(
        private val page: IxteNorPage
    ) : (TabAttr) -> Unit {
        override fun invoke(attr: TabAttr) {
            attr.applyDefaults()
            attr.itemWidth(attr.pageSize().width())
            attr.itemHeight(attr.pageSize().height())
            attr.defaultIndex(page.selectedIndex)
            attr.showIndicator(false)
            attr.keepAlive(true)
            attr.scale(1.0f)
        }
    }

    class PlayingTabEventBinder(
        private val page: IxteNorPage
    ) : (TabEvent) -> Unit {
        override fun invoke(event: TabEvent) {
            event.onTabSelected { page.selectTab(it) }
            event.onIndexChanged {
                // Payloads that are not a JsonObject2 are ignored.
                val obj = it as? JsonObject2 ?: return@onIndexChanged
                val index = obj.getInt("index")
                // An out-of-range index leaves selectedIndex and the stored icon index as they
                // were, but the blocks are still notified below.
                if (index in 0 until page.tabs.size) {
                    page.selectedIndex = index
                    page.refreshTabs()
                }
                // Each block learns whether its index equals selectedIndex; with selectedIndex 1,
                // only block 1 gets true.
                page.tabViews.forEach { (tab, view) ->
                    (view.get() as IxteNorHomeView?)
                        ?.selectCurrentView(tab == page.selectedIndex)
                }
            }
        }
    }

    companion object {
        /**
         * Sets the root container's scale to 1.0.
         */
        object ScaleAttrSetter : (ExtraSchedInfo) -> Unit {
            override fun invoke(attr: ExtraSchedInfo) {
                attr.scale(1.0f)
            }
        }
    }
}
