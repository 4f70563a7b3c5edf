/*
 * Defines a launch-button panel that picks one of three button layouts from the selected game
 * version's level and wires each to its own actions. Callers hand a game id and version list to
 * updateGameVersions, which resets state and selects index 0 through updateGameVersionData. That
 * method derives gameLevel and needWegame and then calls refreshLaunchState to push launch data
 * into the LevelA button. Child views reached through refs receive the same data both when their
 * ref is first set and on every later refresh, so the order of data arrival and view creation does
 * not matter.
 */
package app.dsl

import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ColorStop
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.Direction
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewRef
import ui.conditional.addElseIf as velseif
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.layout.FlexAlign
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.layout.FlexJustifyContent
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.module.CalendarModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList
import com.tencent.kuikly.core.views.View
import app.dsl2.LevelABtn
import app.dsl2.LevelABtnView
import app.dsl.configure as BtnPermissionTag
import app.levelb.levelBBtn as LevelBBtn
import levelc.levelCBtn as LevelCBtn
import app.jalderel.base.getCommonModule
import app.jalderel.base.getDeviceShareCacheModule
import app.report2.BuildType
import app.gameversion.GameVersionItem
import app.gameversion.GameVersionSelect

class LaunchBtnView : ComposeView<LaunchBtnAttr, LaunchBtnEvent>() {
    /**
     * Stays "" until updateGameVersions is called; the first branch of body also compares it
     * against the literal id "980000".
     */
    private var gameId: String by observable("")
    var gameVersionIndex: Int by observable(0)
    private var gameVersion: ObservableList<GameVersionItem> by observableList()

    companion object {
        // Storage key under which handleReadGameVersion saves the read timestamp and from which
        // updateGameVersions restores it.
        const val READ_VERSION_EVENT_KEY = "start-jalderel-read-new-game-version"
    }
    private var readNewVersionTimestamp: Long by observable(0L) // 上次阅读新版本的时间戳，用于游戏版本选择器是否显示「新」

    private var levelARef: ViewRef<LevelABtnView>? = null
    /**
     * Reset to 0 on every refresh and filled from the device cache only when needWegame is true.
     */
    private var localVersionCount = 0
    private var permissionTagRef: ViewRef<BtnPermissionTagView>? = null
    private var quickGameName: String by observable("") // 快游戏名称
    /**
     * Starts at 100, so the 100–199 layout is the one that renders before any versions are loaded.
     */
    var gameLevel: Int by observable(100) // 接入等级
    private var needWegame: Boolean by observable(false) // 是否需要wegame
    private var maintainEndTime: Long by observable(0L)
    /**
     * Set to false by the LevelB close handler and back to true only by updateGameVersions, so a
     * dismissal lasts until the next version list arrives.
     */
    var levelBBtnVisible: Boolean by observable(true) // 控制LevelB按钮显示/隐藏
    private var supportCloudComputer: Boolean by observable(true)

    override fun createAttr(): LaunchBtnAttr {
        return LaunchBtnAttr()
    }

    override fun created() {
        super.created()
        // Cloud computer support is off for online builds and on for all other build types.
        this.supportCloudComputer = !BuildType.isOnlineBuild()
    }

    override fun createEvent(): LaunchBtnEvent {
        return LaunchBtnEvent()
    }

    /**
     * Never fails on an empty list or a bad index. With no versions it returns a fresh item
     * carrying only gameId. An out-of-range index falls back to the first item, so with 3 versions
     * an index of 5 or -1 yields item 0.
     */
    fun getCurrentGameVersion(): GameVersionItem {
        if (gameVersion.isEmpty()) {
            return GameVersionItem(gameId = gameId)
        } else if (gameVersionIndex >= gameVersion.size) {
            return gameVersion[0]
        } else if (gameVersionIndex < 0) {
            return gameVersion[0]
        } else {
            return gameVersion[gameVersionIndex]
        }
    }

    /**
     * 刷新启动方式、LevelA按钮信息与维护结束时间
     */
    fun refreshLaunchState() {
        // Reset first so a version that does not need wegame never keeps the count from a previous
        // version.
        localVersionCount = 0
        if (needWegame) {
            localVersionCount = getDeviceShareCacheModule().getGameLaunchWay(getCurrentGameVersion().gameId)
        }
        // Null before the LevelA button's ref is set; the ref callback in body binds the same data
        // at that point.
        this.levelARef?.let {
            it.view?.bindGameInfo(localVersionCount, getCurrentGameVersion())
        }
        // Scaled by 1000, so 1700 becomes 1700000; a zero value stays zero, which is what
        // LevelABtn's needWegame check relies on.
        maintainEndTime = getCurrentGameVersion().maintainEndTime * 1000
    }

    fun handleReadGameVersion() {
        // Saves the reading time into the observable, which rerenders the version selector, and
        // also persists it so a later updateGameVersions can restore it.
        val timestamp = this.acquireModule<CalendarModule>("KRCalendarModule").newCalendarInstance(0L).timeInMillis()
        KLog.i("LaunchBtn", "handleReadGameVersion read new game version currentTimestamp: $timestamp")
        this.readNewVersionTimestamp = timestamp
        getDeviceShareCacheModule().saveStorage(READ_VERSION_EVENT_KEY, JSONObject().apply {
            put("readNewVersionTimestamp", timestamp)
        }, true)
    }

    /**
     * Clears the previous list before filling it, restores the saved read timestamp, and then
     * selects index 0, which recomputes every derived field.
     */
    fun updateGameVersions(gId: String, gameVersionList: List<GameVersionItem>, quickGameName: String = "") {
        gameId = gId
        levelBBtnVisible = true // 重置Level B按钮可见性
        // A missing stored object leaves readNewVersionTimestamp at its earlier value instead of
        // resetting it.
        gameVersion.clear()
        val obj = getDeviceShareCacheModule().getStorage(READ_VERSION_EVENT_KEY, true)
        obj?.let { jsonObject ->
            this.readNewVersionTimestamp = jsonObject.optLong("readNewVersionTimestamp", 0L)
        }
        gameVersionList.forEach {
            gameVersion.add(it)
        }

        this.quickGameName = quickGameName
        updateGameVersionData(0)
    }

    /**
     * The index is stored unchecked; getCurrentGameVersion clamps any out-of-range value when it
     * reads it.
     */
    fun updateGameVersionData(index: Int) {
        gameVersionIndex = index
        KLog.i("LaunchBtn", "updateGameVersionData gameId: ${getCurrentGameVersion().gameId}")
        gameLevel = getCurrentGameVersion().gameLevel
        // needWegame is written only for online, dev and gray builds; any other build type keeps
        // the value from the previously selected version.
        if (BuildType.isOnlineBuild()) {
            // Any non-empty "wegame" entry turns it on.
            needWegame = !getCurrentGameVersion().extInfo["wegame"]?.toString().isNullOrEmpty()
        } else if (BuildType.isDevBuild() || BuildType.isGrayBuild()) {
            // A missing "wegame_launch" key turns into the string "null", so only an exact "1"
            // turns it on.
            needWegame = getCurrentGameVersion().extInfo["wegame_launch"].toString() == "1"
        }
        permissionTagRef?.view?.updateTag(getCurrentGameVersion().gameId, getCurrentGameVersion().showTags)
        // Runs last because it reads the needWegame value just computed.
        refreshLaunchState()
    }

    override fun body(): ViewBuilder {
        val ctx = this
        return {
            // A gradient backdrop drawn for every level, including levels for which no button
            // branch matches.
            View {
                attr {
                    positionAbsolute()
                    left(0f)
                    right(0f)
                    bottom(0f)
                    height(110f)
                    zIndex(-1)
                    backgroundLinearGradient(
                        Direction.TO_TOP,
                        ColorStop(Color(16, 18, 20, 1f), 0f),
                        ColorStop(Color(16, 18, 20, 0f), 1f)
                    )
                }
            }
            // The branches are checked in order, so level 300 or the listed id wins over the later
            // checks. Levels 200 and 203–299 match no branch, and neither does 201 or 202 once the
            // LevelB button is dismissed.
            vif({ ctx.gameId == "980000" || ctx.gameLevel >= 300 }) {
                View {
                    attr {
                        flexDirection(FlexDirection.COLUMN)
                        alignItems(FlexAlign.STRETCH)
                        padding(16f)
                    }
                    // The same backdrop as above, repeated inside this branch's column.
                    View {
                        attr {
                            positionAbsolute()
                            left(0f)
                            right(0f)
                            bottom(0f)
                            height(110f)
                            zIndex(-1)
                            backgroundLinearGradient(
                                Direction.TO_TOP,
                                ColorStop(Color(16, 18, 20, 1f), 0f),
                                ColorStop(Color(16, 18, 20, 0f), 1f)
                            )
                        }
                    }
                    LevelCBtn {
                        attr {
                            gameId = ctx.gameId
                            supportCloudComputer = ctx.supportCloudComputer
                            quickGameName = ctx.quickGameName
                        }
                        event {
                            // Both handlers open fixed routes, and the second one appends the
                            // current gameId as a query value.
                            onFirstClick = {
                                getCommonModule().openUrl("start://route.example/cloud_pc_launch_desktop")
                            }
                            onSecondClick = {
                                getCommonModule().openUrl("start://route.example/quick_computer_desk?w_gameid=${ctx.gameId}")
                            }
                        }
                    }
                }
            }
            // Full layout, made of the permission tag, an optional version selector, and the
            // LevelA launch button.
            velseif({ ctx.gameLevel >= 100 && ctx.gameLevel < 200 }) {
                View {
                    attr {
                        flexDirection(FlexDirection.COLUMN)
                        alignItems(FlexAlign.STRETCH)
                        padding(16f)
                    }
                    // 权益标签
                    View {
                        attr {
                            marginLeft(16f)
                        }
                        BtnPermissionTag {
                            // Sets the ref and updates the tag right away, because
                            // updateGameVersionData may already have run before this view existed.
                            ref {
                                ctx.permissionTagRef = it
                                it.view?.updateTag(ctx.getCurrentGameVersion().gameId, ctx.getCurrentGameVersion().showTags)
                            }
                        }
                    }
                    View {
                        attr {
                            flexDirection(FlexDirection.ROW)
                            justifyContent(FlexJustifyContent.SPACE_BETWEEN)
                            alignItems(FlexAlign.CENTER)
                        }
                        // 游戏版本选择器
                        vif({ ctx.gameVersion.size > 1 }) {
                            View {
                                attr {
                                    width(138f)
                                    marginRight(9f)
                                }
                                GameVersionSelect {
                                    attr {
                                        // Passes a new list built from the current versions
                                        // instead of the view's own observable list.
                                        gameVersion = ObservableList(ctx.gameVersion)
                                        selectIndex = ctx.gameVersionIndex
                                        readNewVersionTimestamp = ctx.readNewVersionTimestamp
                                        flexDirection(FlexDirection.ROW)
                                    }
                                    event {
                                        // A chosen index goes through updateGameVersionData, so
                                        // level, wegame flag, tag and launch state all follow the
                                        // selection.
                                        listener = {
                                            ctx.updateGameVersionData(it)
                                        }
                                        callback = {
                                            ctx.handleReadGameVersion()
                                        }
                                    }
                                }
                            }
                        }
                        View {
                            attr {
                                width(196f)
                            }
                            LevelABtn {
                                // Binds the current data at creation, which covers the case where
                                // refreshLaunchState ran while levelARef was still null.
                                ref {
                                    ctx.levelARef = it
                                    it.view?.bindGameInfo(ctx.localVersionCount, ctx.getCurrentGameVersion())
                                }
                                attr {
                                    gameId = ctx.gameId
                                    isLogin = ctx.attr.isLogin
                                    // Suppressed while a maintenance end time is set; for example
                                    // a maintainEndTime of 1700000 sends false even when
                                    // needWegame is true.
                                    needWegame = ctx.maintainEndTime == 0L && ctx.needWegame
                                    maintainEndTime = ctx.maintainEndTime
                                }
                                event {
                                    // Forwards the selected version's gameId, which can differ
                                    // from ctx.gameId when versions carry their own ids.
                                    handler = { eventType ->
                                        ctx.event.handler?.invoke(ctx.getCurrentGameVersion().gameId, eventType)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Level B 按钮：gameLevel为201或202且levelBBtnVisible为true时显示
            velseif({ (ctx.gameLevel == 201 || ctx.gameLevel == 202) && ctx.levelBBtnVisible }) {
                View {
                    attr {
                        flexDirection(FlexDirection.COLUMN)
                        alignItems(FlexAlign.STRETCH)
                        padding(16f)
                    }
                    LevelBBtn {
                        attr {
                            gameId = ctx.gameId
                        }
                        event {
                            // The level is checked again at click time, so the route follows the
                            // level current at that moment rather than when the view was built.
                            launchHandler = {
                                if (ctx.gameLevel == 201) {
                                    // 打开 launch_game 页面
                                    getCommonModule().openUrl("start://route.example/launch_game?gameId=${ctx.gameId}")
                                } else {
                                    // 打开 quick_computer_desk 页面
                                    getCommonModule().openUrl("start://route.example/quick_computer_desk?w_gameid=${ctx.gameId}")
                                }
                            }
                            closeHandler = {
                                // 关闭Level B Button
                                ctx.levelBBtnVisible = false
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Adds a new LaunchBtnView as a child, configured by init.
 */
fun com.tencent.kuikly.core.base.ViewContainer<*, *>.LaunchBtn(init: LaunchBtnView.() -> Unit) {
    // Creates a LaunchBtnView, adds it as a child and applies init to configure it.
    addChild(LaunchBtnView(), init)
}
