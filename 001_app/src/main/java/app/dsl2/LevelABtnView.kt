/*
 * Renders a game launch button whose label, colours, icons and click action depend on login state,
 * client support, maintenance end time and the permission or purchase state of a bound game
 * version. bindGameInfo copies a GameVersionItem into observable fields. body reads those fields
 * and the attr values to pick gradients, icons and text. onLaunchClick reads the same state to
 * open login, ignore the tap, fire the event handler with the launch way, or open an extInfo URL.
 * A LaunchWaySelect pop-up, opened from an optional side segment, changes the launch way and
 * stores it per game id.
 */
package app.dsl2

import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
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
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import app.gameversion.GameVersionItem
import app.launch.LaunchBtnIcons
import app.report2.getCalendarModule
import app.jalderel.base.getCommonModule
import app.jalderel.base.getDeviceShareCacheModule
import app.jalderel.base.getUserModule
import app.jalderel.base.loadCommonImage
import app.popup.BottomPopPage
import app.popup.LaunchWaySelect
import app.report2.BuildType
import ui.dsl.resetLayout

// ===== 主视图 =====

/**
 * 启动+权限按钮视图
 * 职责：一个组件同时处理启动和权限获取两种模式
 * - 两种主态：有权限(启动) / 无权限(权限获取)
 * - 维护态：展示维护结束时间，置灰
 * - 未登录态：展示"登录后游玩"
 * - 计费态：显示倍率和是否计时消耗
 */
class LevelABtnView : ComposeView<LevelAButtonAttr, SelectionHandlerAttr>() {

    /** 启动方案选择弹窗 */
    var launchWaySelect: ViewRef<BottomPopPage>? = null
    /** 启动方案 */
    var launchWay by observable(0)
    /** 权限标识 */
    var permission by observable(true)
    /** 是否支持当前客户端 */
    var supportNowClient by observable(true)
    /** 消耗倍率 */
    var cunsumptionFactor by observable(1)
    /** 是否计时消耗 */
    var consumingTime by observable(true)
    /** 获取游戏文案 */
    var fetchGameText by observable("获取游戏")
    /**
     * Last bound game version, starting as a default GameVersionItem until bindGameInfo runs. It
     * is not observable, so only bindGameInfo and onLaunchClick read it; rendering goes through
     * the observable fields copied from it.
     */
    private var gameVersion = GameVersionItem()

    override fun createAttr(): LevelAButtonAttr = LevelAButtonAttr()

    override fun createEvent(): SelectionHandlerAttr = SelectionHandlerAttr()

    override fun body(): ViewBuilder {
        // Captures the component, because inside the nested builder and attr lambdas this refers
        // to the child view being built.
        val ctx = this
        return {
            View {
                attr {
                    flexDirection(FlexDirection.ROW)
                    justifyContent(FlexJustifyContent.SPACE_BETWEEN)
                    alignItems(FlexAlign.CENTER)
                }
                View {
                    attr {
                        flex(1f)
                        flexDirection(FlexDirection.ROW)
                        justifyContent(FlexJustifyContent.CENTER)
                        alignItems(FlexAlign.CENTER)
                        E2(6f)
                        height(46f)
                        // The active gradient needs a supported client and a maintainEndTime of
                        // zero or less. Any positive end time, or an unsupported client, switches
                        // to the grey gradient and border.
                        if (ctx.supportNowClient && ctx.attr.maintainEndTime <= 0L) {
                            backgroundLinearGradient(
                                Direction.TO_RIGHT,
                                ColorStop(Color(36, 18, 138, 1f), 0f),
                                ColorStop(Color(2, 134, 255, 1f), 0.6444f),
                                ColorStop(Color(204, 251, 255, 1f), 1f)
                            )
                            border(Border(1f, BorderStyle.SOLID, Color(35, 87, 234, 1f)))
                        } else {
                            backgroundLinearGradient(
                                Direction.TO_RIGHT,
                                ColorStop(Color(71, 80, 93, 1f), 0f),
                                ColorStop(Color(81, 94, 107, 1f), 0.49f),
                                ColorStop(Color(117, 126, 134, 1f), 1f)
                            )
                            border(Border(1f, BorderStyle.SOLID, Color.f()))
                        }
                    }
                    // The whole button face is clickable in every state; onLaunchClick decides
                    // whether the tap does anything.
                    event {
                        click {
                            ctx.onLaunchClick()
                        }
                    }
                    // The background image needs maintainEndTime to be exactly zero, which is a
                    // stricter test than the gradient check above.
                    vif({ ctx.supportNowClient && ctx.attr.maintainEndTime == 0L }) {
                        Image {
                            attr {
                                loadCommonImage("active_btn_bg.png")
                                absolutePositionAllZero()
                                resetLayout()
                                zIndex(1)
                            }
                        }
                    }
                    // Content layer covering the full button at zIndex 2, so it sits above the
                    // zIndex 1 background image.
                    View {
                        attr {
                            absolutePositionAllZero()
                            resetLayout()
                            zIndex(2)
                            flexDirection(FlexDirection.ROW)
                            justifyContent(FlexJustifyContent.CENTER)
                            alignItems(FlexAlign.STRETCH)
                        }
                        View {
                            attr {
                                flex(1f)
                                flexDirection(FlexDirection.COLUMN)
                                alignItems(FlexAlign.CENTER)
                                k4()
                            }
                            View {
                                attr {
                                    flexDirection(FlexDirection.ROW)
                                    justifyContent(FlexJustifyContent.CENTER)
                                    alignItems(FlexAlign.CENTER)
                                }
                                // The launch icon appears only when logged in, supported and not
                                // under maintenance, which are the states where the label reads as
                                // a launch or fetch action.
                                vif({ ctx.attr.isLogin && ctx.supportNowClient && ctx.attr.maintainEndTime == 0L }) {
                                    Image {
                                        attr {
                                            size(24f, 24f)
                                            g3(4f)
                                            // Launch way 2 picks the alternate large icon; every
                                            // other value, including the default 0, uses the
                                            // standard one. Because launchWay is observable, a
                                            // choice in the pop-up swaps the icon.
                                            if (ctx.launchWay == 2) {
                                                src(LaunchBtnIcons.getIconDataLargeAlt())
                                            } else {
                                                src(LaunchBtnIcons.getIconDataLarge())
                                            }
                                        }
                                    }
                                }
                                Text {
                                    attr {
                                        color(Color.WHITE)
                                        e4()
                                        fontSize(18f)
                                        lineHeight(24f)
                                        // Label priority is unsupported client first, then
                                        // maintenance, then logged out, then permission. For
                                        // example, a logged-out user on a supported client with
                                        // maintainEndTime 0 sees 登录后游玩 whatever the permission
                                        // value.
                                        if (!ctx.supportNowClient) {
                                            // The default unsupported text depends on the build
                                            // type, and a non-empty attr.unSupportText replaces it
                                            // in every build.
                                            text(
                                                if (BuildType.isGrayBuild()) {
                                                    "暂不支持IOS端"
                                                } else if (BuildType.isDevBuild()) {
                                                    "暂不支持安卓端"
                                                } else if (BuildType.isOnlineBuild()) {
                                                    "暂不支持网页版"
                                                } else {
                                                    "暂不支持"
                                                }.run {
                                                    if (ctx.attr.unSupportText.isNotEmpty()) {
                                                        ctx.attr.unSupportText
                                                    } else {
                                                        this
                                                    }
                                                }
                                            )
                                        } else if (ctx.attr.maintainEndTime > 0) {
                                            text("维护中")
                                        } else {
                                            if (ctx.attr.isLogin.not()) {
                                                text("登录后游玩")
                                            } else {
                                                if (ctx.permission) {
                                                    text("启动游戏")
                                                } else {
                                                    // bindGameInfo fills fetchGameText from extInfo, for
                                                    // example with the purchase text of a copy game that
                                                    // has not been bought.
                                                    text(ctx.fetchGameText)
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                            // Second line under the label. The maintenance end time, formatted by
                            // the calendar module, takes precedence, and the billing line below is
                            // tried only when there is no maintenance.
                            vif({ ctx.attr.maintainEndTime > 0 }) {
                                Text {
                                    attr {
                                        b4()
                                        fontSize(10f)
                                        color(Color(223, 223, 224, 1f))
                                        text(
                                            getCalendarModule(ctx).formatTime(
                                                ctx.attr.maintainEndTime, "MM月dd日 HH:mm结束维护"
                                            )
                                        )
                                    }
                                }
                            }
                            // Shown only for factors above 1, so a factor of 2 renders 2倍计费 and a
                            // factor of 1 renders nothing.
                            velseif({ ctx.cunsumptionFactor > 1 }) {
                                // 是否计时消耗
                                Text {
                                    attr {
                                        b4()
                                        fontSize(10f)
                                        color(Color(223, 223, 224, 1f))
                                        text("${ctx.cunsumptionFactor}倍计费")
                                        // consumingTime only adds this extra attr call; the text
                                        // stays the same.
                                        if (!ctx.consumingTime) {
                                            A4()
                                        }
                                    }
                                }
                            }
                        }
                        // Side segment for choosing the launch way. It is present only when the
                        // user is logged in, the game needs it, the client is supported and there
                        // is no maintenance, and tapping it opens the LaunchWaySelect pop-up.
                        vif({ ctx.attr.isLogin && ctx.attr.needWegame && ctx.supportNowClient && ctx.attr.maintainEndTime == 0L }) {
                            View {
                                attr {
                                    flex(0f)
                                    width(34f)
                                    backgroundColor(Color(5, 71, 185, 0.4f))
                                    justifyContent(FlexJustifyContent.CENTER)
                                    alignItems(FlexAlign.CENTER)
                                }
                                Image {
                                    attr {
                                        src(LaunchBtnIcons.getIconDataSmall())
                                        size(16f, 9f)
                                    }
                                }
                                event {
                                    click {
                                        ctx.refreshLaunchWaySelect()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The pop-up is a sibling of the button rather than a child. Its ref fills
            // launchWaySelect, which refreshLaunchWaySelect and bindGameInfo use.
            LaunchWaySelect {
                ref {
                    ctx.launchWaySelect = it
                }
                event {
                    onSelect { launchWay ->
                        ctx.launchWay = launchWay
                        // Persists the chosen way under the current attr.gameId through the device
                        // share cache module.
                        getDeviceShareCacheModule().saveCacheGameLaunchWay(ctx.attr.gameId, ctx.launchWay)
                    }
                }
            }
        }
    }

    fun refreshLaunchWaySelect() {
        // Does nothing until the LaunchWaySelect ref has been delivered.
        launchWaySelect?.view?.showBottomPop()
    }

    fun onLaunchClick() {
        // Login is checked before support or maintenance, so a logged-out tap opens the login page
        // even on a greyed button.
        if (attr.isLogin.not()) {
            getUserModule().openLoginPage("startgame")
            return
        }
        // Once login is confirmed, an unsupported client or a positive maintenance time swallows
        // the tap.
        if (supportNowClient.not() || attr.maintainEndTime > 0) {
            return
        }
        // With permission, the event handler receives the current launchWay. Without it, the URL
        // comes from extInfo, and copy games take precedence over permission games when both flags
        // are set.
        if (this.permission) {
            // 设置了权限,启动
            event.handler?.invoke(launchWay)
        } else {
            // 没有权限了，进行权限获取
            val hybridUrl = if (this.gameVersion.isCopyGame) {
                (this.gameVersion.extInfo["obtain_game_url"] ?: "").toString()
            } else if (this.gameVersion.isPermissionGame) {
                (this.gameVersion.extInfo["detail_get_btn_target"] ?: "").toString()
            } else {
                ""
            }
            getCommonModule().openUrl(hybridUrl)
        }
    }

    // 业务方法
    fun bindGameInfo(launchWay: Int?, gv: GameVersionItem) {
        // Closes any open pop-up before rebinding; a null launchWay falls back to 0.
        launchWaySelect?.view?.dismissBottomPop()
        this.launchWay = launchWay ?: 0

        /* 重置默认状态 */
        this.gameVersion = gv
        // Permission defaults to true, so a game that is neither a permission game nor a copy game
        // is always launchable. In that case fetchGameText keeps its previous value, but it is not
        // displayed while permission is true.
        permission = true

        // 处理游戏本身是否有权限
        if (this.gameVersion.isPermissionGame) {
            // Example: a permission game without access and without detail_get_btn_text ends with
            // permission false and the text 获取游戏.
            permission = this.gameVersion.isHavePermission
            fetchGameText = (this.gameVersion.extInfo["detail_get_btn_text"] ?: "").toString()
            if (fetchGameText.isEmpty()) {
                fetchGameText = "获取游戏"
            }
        }

        // 处理游戏是否已购买
        if (this.gameVersion.isCopyGame) {
            // This block runs after the permission-game block, so when both flags are set the
            // purchase state and purchase text overwrite the earlier values. Example: an unbought
            // copy game without purchase_btn ends with permission false and the text 购买游戏.
            permission = this.gameVersion.isHaveBuyCopyGame
            fetchGameText = (this.gameVersion.extInfo["purchase_btn"] ?: "").toString()
            if (fetchGameText.isEmpty()) {
                fetchGameText = "购买游戏"
            }
        }

        // Support and billing fields are copied last and unconditionally, so they always match gv.
        supportNowClient = this.gameVersion.isSupported
        cunsumptionFactor = this.gameVersion.cunsumptionFactor
        consumingTime = this.gameVersion.consumingTime
    }
}

/**
 * Adds a new LevelABtnView as a child, configured by init.
 */
fun com.tencent.kuikly.core.base.ViewContainer<*, *>.LevelABtn(init: LevelABtnView.() -> Unit) {
    // Creates a fresh view, adds it as a child and applies init to configure it.
    addChild(LevelABtnView(), init)
}
