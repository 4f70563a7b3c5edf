/*
 * Builds a scrollable pre-play home page for one game and connects it to account binding, game
 * launch, in-app navigation and event reporting. created copies the host's attributes into fields
 * and works out layout sizes. viewDidLoad then either renders the page model it was handed or
 * requests one through IxteNorViewModel. refreshPageData copies that model into the observable
 * lists and colour fields that body and listBody read, so each section redraws when they change. A
 * single AccountBind child serves the launch button, the role switcher and the automatic launch;
 * its completion event updates the shown zone and role and then starts the game or reloads the
 * data.
 */
package app.ixtenor.view

import account.AccountBind
import account.AccountBindComp as AccountBindView
import app.hostapi.ApiUrls
import app.jalderel.base.loadCommonImage as assetSrc
import app.jalderel.base.getCommonModule as commonModule
import app.jalderel.base.getDeviceShareCacheModule as gameModule
import app.jalderel.base.getUserModule as loginModule
import app.jalderel.base.loadRemoteImage as remoteSrc
import app.jalderel.base.loadCommonImage as svgSrc
import app.dsl.LaunchBtn
import app.dsl.LaunchBtnView
import app.view2.cardItem as SKNoticeItemView
import app.preplay.IxteNorJumpItem
import app.preplay.IxteNorNewsItem
import app.preplay.IxteNorNoticeItem
import app.preplay.IxteNorPageModel
import app.preplay.IxteNorRewardItem
import app.preplay.IxteNorStatisticItem
import app.ixtenor.data.RewardStatus
import app.talderia.IxteNorViewModel
import app.report2.SKColorUtil as ColorStringParser
import app.report2.StartUrls
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ColorStop
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.Direction
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewRef
import com.tencent.kuikly.core.base.event.layoutFrameDidChange
import ui.conditional.addElse as velse
import com.tencent.kuikly.core.directives.vfor
import com.tencent.kuikly.core.directives.vforIndex
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.List
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import kotlin.math.min
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/**
 * Adds the logged-out page, IxteNorHomeView2, despite this function's name.
 */
fun BodyBuilder<*, *>.ixteNorHomeView(init: IxteNorHomeView2.() -> Unit) {
    addChild(IxteNorHomeView2(), init)
}

/**
 * Pre-playing home page view.
 */
class IxteNorHomeView : ComposeView<IxteNorHomeViewAttr, IxteNorHomeViewEvent>() {
    /**
     * Source for refreshPageData and exposeItem. It is set once in created from attr.gameInfo and
     * replaced by the result of every reloadPageData call.
     */
    private var pageModel: IxteNorPageModel? by observable<IxteNorPageModel?>(null)
    /**
     * Set to true in viewDidLoad when a model was passed in, and afterwards written by
     * selectCurrentView.
     */
    var isCurrentSelect by observable(false)
    /**
     * refreshPageData resets this to true on every pass, and the account-bind task callback clears
     * it when it reports success and pass. It decides what a tap on the role row does, whether the
     * switch icon shows and how the role label is padded.
     */
    var canSwitchGameInfo by observable(true)

    // 游戏数据列表
    var statisticList by observableList<IxteNorStatisticItem>()
    /**
     * refreshPageData clears and refills each of these lists. Because they are observable lists,
     * the vif and vfor blocks in listBody redraw whenever their contents change.
     */
    var jumpList by observableList<IxteNorJumpItem>()
    var noticeInfoList by observableList<IxteNorNoticeItem>()

    var rewardTitle by observable("")
    /**
     * Selects the label of the reward button. The values 1, 2 and 3 each map to a text, and any
     * other value gives an empty label; the button itself appears only when RewardStatus.isValid
     * accepts the value.
     */
    var rewardStatus by observable(0)
    var rewardGetNum by observable(0)
    var rewardList by observableList<IxteNorRewardItem>()
    var newsList by observableList<IxteNorNewsItem>()

    /**
     * Filled by the ref block of the AccountBind child in body. Every use goes through ?. so that
     * calls made before the child exists do nothing.
     */
    private var accountBindRef: ViewRef<AccountBindView>? = null
    /**
     * Filled by the LaunchBtn ref block. refreshPageData pushes the model's game versions into it,
     * and that push is silently skipped while the ref is still null.
     */
    private var launchBtnRef: ViewRef<LaunchBtnView>? = null
    /**
     * groupId and gameId are copied from attr in created. gameId keys every data request, colour
     * lookup, launch call and report.
     */
    private var groupId = ""
    private var gameId = ""

    /**
     * When true, the first account-bind task callback after a refresh opens the account-bind flow
     * in launch mode. The flag is then cleared, so the automatic launch happens at most once.
     */
    private var pendingLaunch = false

    /**
     * Shown as the bold page title and copied from attr.gameName.
     */
    private var userNameText = ""
    /**
     * Fallback role name, used when neither the model nor the bind result supplies a non-empty
     * role.
     */
    private var defaultRoleName = ""
    /**
     * When empty, the avatar falls back to the bundled default face image.
     */
    private var avatarUrl = ""

    // 游戏区服\角色列表
    var userSelectZoneName by observable("")
    var userSelectGameRole by observable("")

    // 游戏颜色相关
    private var themeColor = 0xFF101214L
    /**
     * RGB seed for the three theme colours. It starts at DEFAULT_THEME_SEED and is replaced only
     * when the matching game's colour parses to a positive value. updateGameColors adds the alpha
     * bits.
     */
    private var themeSeed = DEFAULT_THEME_SEED
    /**
     * themeSeed with BTN_ALPHA_MASK applied. It colours the reward button and the notice card
     * badge.
     */
    private var btnThemeColor by observable(0L)
    var gameThemeStartColor by observable(0L)
    var gameThemeMidColor by observable(0L)

    // last vertical scroll offset of the content list
    private var listScrollOffset = 0f
    /**
     * Opacity of the solid header behind the title area. The list scroll handler sets it to the
     * scroll offset divided by the header height, capped at 1.
     */
    var topHeadBgChaneOpacity by observable(0f)
    /**
     * Chooses between the solid theme fill and the no-data image in the background layer.
     * updateValidFlag sets it.
     */
    var hasValidPageData by observable(false)
    /**
     * Content width, which is the page width minus PAGE_HORIZONTAL_PADDING. Most card widths and
     * heights in listBody are derived from it.
     */
    private var viewLayoutWidth by observable(0f)
    /**
     * Measured width of the avatar, role and zone row. It reserves space for that row and shrinks
     * the title's maximum width to match.
     */
    var userInfoLayoutWidth by observable(0f)
    /**
     * Measured height of the reward content column. It sizes the decorative layer that gives the
     * reward card its height.
     */
    var rewardCenterViewHeight by observable(0f)
    /**
     * Side length of each square reward tile. It is computed once in created so that COLUMN_COUNT
     * tiles and their gaps fit the card.
     */
    var rewardCardViewSize by observable(0f)
    /**
     * Starts at 0 and becomes 1 after the reward content is first measured, which lifts the
     * absolutely positioned content above the decorative layer drawn after it.
     */
    var rewardCenterLayoutZIndex by observable(0)
    /**
     * Same measure-then-raise pattern as the reward card, applied to the news card.
     */
    var newsCenterViewHeight by observable(0f)
    var newsCenterLayoutZIndex by observable(0)

    override fun createAttr(): IxteNorHomeViewAttr = IxteNorHomeViewAttr()
    override fun createEvent(): IxteNorHomeViewEvent = IxteNorHomeViewEvent()

    /**
     * Stacks four full-page layers by zIndex: background 0, scrolling list 1, header fade 2 and
     * launch bar 3. An AccountBind child that has no visible frame of its own is placed alongside
     * them. All layers are absolutely positioned at the page origin, so each one overlays the
     * others instead of flowing below them.
     */
    override fun body(): ViewBuilder {
        val ctx = this
        return {
            // The background layer: a stretched top gradient image, the game's top image, and
            // under it either a solid theme fill or a no-data image.
            View {
                attr {
                    zIndex(0)
                    flex(1f)
                    absolutePosition(0f, 0f)
                    justifyContentFlexStart()
                    width(pagerData.pageViewWidth)
                    height(pagerData.pageViewHeight)
                }
                Image {
                    attr {
                        zIndex(1)
                        flex(1f)
                        absolutePosition(0f, 0f)
                        width(pagerData.pageViewWidth)
                        // Height follows width through ASPECT_RATIO. For example, a 375-wide page
                        // gives 375 / 1.3111888 ≈ 286.
                        height(pagerData.pageViewWidth / ASPECT_RATIO)
                        remoteSrc("https://cdn.assets.example/jalderel-assets/pre_play/top_gradient_bg_v3.png")
                        resizeStretch()
                    }
                }
                View {
                    View {
                        attr {
                            flex(1f)
                            width(pagerData.pageViewWidth)
                            height(pagerData.pageViewHeight)
                        }
                        // Uses attr.topBgUrl, or the default image when that string is empty. Its
                        // height matches the gradient image above it.
                        Image {
                            attr {
                                val bgUrl = ctx.attr.topBgUrl
                                remoteSrc(
                                    if (bgUrl.isEmpty()) "https://cdn.assets.example/jalderel-assets/pre_play/bg_default_pre_playing.png" else bgUrl
                                )
                                height(pagerData.pageViewWidth / ASPECT_RATIO)
                            }
                        }
                        // With valid data, a flex fill in themeColor covers the rest of the page
                        // below the top image.
                        vif({ ctx.hasValidPageData }) {
                            View {
                                attr {
                                    flex(1f)
                                    backgroundColor(ctx.themeColor)
                                }
                            }
                        }
                        // Otherwise fewer than two modules have content, and a stretched no-data
                        // picture fills that space.
                        velse {
                            Image {
                                attr {
                                    flex(1f)
                                    remoteSrc("https://cdn.assets.example/jalderel-assets/pre_play/bg_no_biz_data_v3.png")
                                    resizeStretch()
                                }
                            }
                        }
                    }
                }
            }
            // The scrolling content layer. Its List pads its top by headerHeight so the first row
            // starts below the header area.
            View {
                attr {
                    zIndex(1)
                    flex(1f)
                    absolutePosition(0f, 0f)
                    width(pagerData.pageViewWidth)
                    height(pagerData.pageViewHeight)
                }
                // Builds the content through listBody, applied to this container, so the list
                // hierarchy lives in its own method.
                ctx.listBody().invoke(this)
            }
            // 顶部渐变背景
            View {
                attr {
                    zIndex(2)
                    flex(1f)
                    absolutePosition(0f, 0f)
                    justifyContentFlexStart()
                    width(pagerData.pageViewWidth)
                    height(ctx.attr.headerHeight)
                }
                // The header fades in with scrolling: its opacity is topHeadBgChaneOpacity, 0 at
                // the top of the list and 1 once the list has scrolled one header height.
                View {
                    attr {
                        flex(1f)
                        absolutePosition(0f, 0f)
                        flexDirectionColumn()
                        opacity(ctx.topHeadBgChaneOpacity)
                        width(pagerData.pageViewWidth)
                        height(ctx.attr.headerHeight)
                    }
                    // The top 70% of the header is a solid themeColor band.
                    View {
                        attr {
                            flex(1f)
                            absolutePosition(0f, 0f)
                            width(pagerData.pageViewWidth)
                            height(ctx.attr.headerHeight * 0.7f)
                            backgroundColor(ctx.themeColor)
                        }
                    }
                    // The remaining 30% starts where the band ends and grades from themeColor
                    // through a fixed dark tone at 0.7 to fully transparent. This softens the edge
                    // over the list content.
                    View {
                        attr {
                            flex(1f)
                            absolutePosition(ctx.attr.headerHeight * 0.7f, 0f)
                            width(pagerData.pageViewWidth)
                            height(ctx.attr.headerHeight * 0.3f)
                            backgroundLinearGradient(
                                Direction.TO_BOTTOM,
                                ColorStop(Color(ctx.themeColor), 0f),
                                ColorStop(Color(0xB3101214L), 0.7f),
                                ColorStop(Color(0L), 1f)
                            )
                        }
                    }
                }
            }
            // 启动按钮
            View {
                // The launch bar is pinned to the bottom edge across the full width, above every
                // other layer.
                attr {
                    positionAbsolute()
                    left(0f)
                    right(0f)
                    bottom(0f)
                    zIndex(3)
                }
                LaunchBtn {
                    ref {
                        ctx.launchBtnRef = it
                    }
                    attr {
                        // The button is treated as logged in whenever the host's userInfo carries
                        // a non-empty userId.
                        isLogin(ctx.attr.userInfo.userId.isNotEmpty())
                    }
                    event {
                        // Launching does not start the game directly. It opens the account-bind
                        // flow in mode 0 with the gameId and launch way from the button, and the
                        // game starts in EventCompletion when the result type is 0.
                        onLaunch { gameId, launchWay ->
                            ctx.accountBindRef?.view?.showAccountBind(ctx, 0, gameId, launchWay)
                        }
                    }
                }
            }
            // Shared account-bind component. The ref exposes it to the launch button, the role
            // switcher and refreshPageData, and its events report the chosen zone and role back to
            // the page.
            AccountBind {
                ref {
                    ctx.accountBindRef = it
                }
                event {
                    // Every completion updates the shown zone and role. A resultType of 0 then
                    // launches the game in the chosen zone; any other result reloads page data
                    // only when the role name changed.
                    EventCompletion { resultType, gameId, launchWay, launchAccount, launchUserId, zoneId, zoneName, zoneIdip, charactorId, charactorName ->
                        KLog.i(
                            LOG_TAG,
                            "$resultType|$gameId|$launchWay|$launchAccount|$launchUserId|$zoneId|$zoneName|$zoneIdip|$charactorId|$charactorName"
                        )
                        // Captured before the role is overwritten, because the reload decision
                        // below compares against the previous value.
                        val lastGameRole = ctx.userSelectGameRole
                        ctx.userSelectZoneName = zoneName
                        // An empty role from the bind result falls back to defaultRoleName, so the
                        // role label is not left blank.
                        ctx.userSelectGameRole = if (charactorName.isEmpty()) ctx.defaultRoleName else charactorName
                        // For example, resultType 0 with zoneId "12" opens the launch URL built
                        // from gameId and "12". A non-zero result with a new role name triggers
                        // reloadPageData instead.
                        if (resultType == 0) {
                            ctx.jumpApp(StartUrls.getLaunchGameUrl(gameId, zoneId))
                        } else if (charactorName != lastGameRole) {
                            // The role affects role-specific statistics, so a role change needs
                            // fresh data. If the role is unchanged, nothing is reloaded.
                            ctx.reloadPageData()
                        }
                    }
                    // Cancelling is only logged; the zone and role stay as they were.
                    EventCancel {
                        KLog.i(LOG_TAG, "cancel")
                    }
                }
            }
        }
    }

    /**
     * Runs before viewDidLoad. It captures the host attributes into fields and derives the layout
     * sizes that later code reads.
     */
    override fun created() {
        super.created()
        // For example, a 375-wide page gives a viewLayoutWidth of 345.
        viewLayoutWidth = pagerData.pageViewWidth - PAGE_HORIZONTAL_PADDING
        // Leaves room for the card padding and three gaps between four tiles. For example, (345 -
        // 30 - 20 × 3) / 4 = 63.75.
        rewardCardViewSize = (viewLayoutWidth - PAGE_HORIZONTAL_PADDING - REWARD_ITEM_MARGIN * 3) / COLUMN_COUNT
        groupId = attr.groupId
        gameId = attr.gameId
        pendingLaunch = attr.pendingLaunch
        userNameText = attr.gameName
        defaultRoleName = attr.defaultRoleName
        avatarUrl = attr.avatarUrl
        // When the host passes a model here, viewDidLoad can render at once without a request.
        pageModel = attr.gameInfo
    }

    /**
     * Decides between the preloaded model and a network load. Exposure is reported only for a
     * preloaded model; after a load, exposure waits for selectCurrentView.
     */
    override fun viewDidLoad() {
        super.viewDidLoad()
        KLog.i(LOG_TAG, "viewDidLoad gameId=[${groupId}-${gameId}]")
        // A preloaded model means this page is the one on screen, so it is marked selected and its
        // items are reported as exposed.
        if (pageModel != null) {
            isCurrentSelect = true
            refreshPageData()
            exposeItem()
        } else {
            // No model yet, so the data is requested and the callback fills the page.
            reloadPageData()
        }
    }

    /**
     * Builds the scrolling content in order: title and role row, statistics card, jump entries,
     * notices, reward card, news card and a bottom spacer. Every section except the title row and
     * the spacer is wrapped in a vif on its list being non-empty, so empty modules take no space.
     */
    fun listBody(): ViewBuilder {
        val ctx = this
        return {
            List {
                attr {
                    flex(1f)
                    // Top padding equal to the header height keeps the first row clear of the
                    // header fade layer.
                    paddingTop(ctx.attr.headerHeight)
                }
                event {
                    // 滚动时调整顶部背景透明度
                    scroll { params ->
                        ctx.listScrollOffset = params.offsetY
                        // A header height of 0 gives opacity 0, which avoids dividing by zero.
                        val headerHeight = ctx.attr.headerHeight
                        // For example, with headerHeight 88, an offset of 44 gives 0.5 and an
                        // offset of 200 is capped at 1.
                        ctx.topHeadBgChaneOpacity = if (headerHeight > 0f) {
                            min(ctx.listScrollOffset / headerHeight, 1f)
                        } else {
                            0f
                        }
                    }
                }
                // 游戏标题和用户信息
                View {
                    // The title sits on the left and the user info block on the right. Title width
                    // is limited so that it never runs under the user info.
                    attr {
                        flexDirectionRow()
                        justifyContentSpaceBetween()
                    }
                    Text {
                        attr {
                            text(ctx.userNameText)
                            fontSize(18f)
                            // Page width minus 32, minus the measured user info width, minus 6.
                            // For example, 375 - 32 - 120 - 6 = 217.
                            maxWidth(pagerData.pageViewWidth - 32f - ctx.userInfoLayoutWidth - 6f)
                            lines(1)
                            textOverFlowTail()
                            color(Color.WHITE)
                            fontWeightBold()
                        }
                    }
                    View {
                        attr {
                            flexDirectionRow()
                        }
                        // Logged out: opens the login page. Logged in and switchable: opens the
                        // account-bind flow in switch mode and reports a "roleInfo" click. Logged
                        // in but not switchable: the tap does nothing.
                        event {
                            click {
                                if (ctx.attr.userInfo.userId.isEmpty()) {
                                    ctx.launchSwitchAccount()
                                } else if (ctx.canSwitchGameInfo) {
                                    ctx.launchSwitchAccountInfo()
                                    ctx.reportStatistic(false, "roleInfo")
                                }
                            }
                        }
                        // The visible avatar, role and zone row is absolutely positioned above its
                        // sibling. Its measured width is copied into userInfoLayoutWidth, and the
                        // sibling then uses that width to reserve the same space in the flex row.
                        View {
                            attr {
                                zIndex(2)
                                flex(1f)
                                height(20f)
                                flexDirectionRow()
                                alignItemsCenter()
                                justifyContentFlexEnd()
                                absolutePosition(0f, 0f)
                            }
                            event {
                                // Widths of 10 or less are ignored, so a collapsed or early frame
                                // cannot shrink the reserved space to nothing.
                                layoutFrameDidChange { layoutFrame ->
                                    if (layoutFrame.width > 10f) {
                                        ctx.userInfoLayoutWidth = layoutFrame.width
                                    }
                                }
                            }
                            Image {
                                attr {
                                    // An empty avatarUrl falls back to the bundled default face.
                                    if (ctx.avatarUrl.isEmpty()) {
                                        assetSrc("default_face.svg")
                                    } else {
                                        remoteSrc(ctx.avatarUrl)
                                    }
                                    resizeCover()
                                    borderRadius(10f)
                                    width(20f)
                                    height(20f)
                                }
                            }
                            Text {
                                // Logged out shows the login prompt followed by padding spaces. A
                                // switchable role shows the role name alone, and a role that
                                // cannot be switched shows it followed by the same padding.
                                attr {
                                    text(
                                        if (ctx.attr.userInfo.userId.isEmpty()) {
                                            "点击登录" + "     "
                                        } else if (ctx.canSwitchGameInfo) {
                                            ctx.userSelectGameRole
                                        } else {
                                            ctx.userSelectGameRole + "     "
                                        }
                                    )
                                    fontSize(10f)
                                    lineHeight(14f)
                                    maxWidth(60f)
                                    lines(1)
                                    textOverFlowTail()
                                    marginLeft(8f)
                                    color(Color.WHITE)
                                }
                            }
                            // The thin divider between role and zone appears only when both texts
                            // are non-empty.
                            vif({ ctx.userSelectZoneName.isNotEmpty() && ctx.userSelectGameRole.isNotEmpty() }) {
                                View {
                                    attr {
                                        backgroundColor(0x4DFFFFFFL)
                                        width(1f)
                                        height(12f)
                                        marginLeft(3f)
                                    }
                                }
                            }
                            Text {
                                attr {
                                    text(ctx.userSelectZoneName)
                                    fontSize(10f)
                                    lineHeight(14f)
                                    maxWidth(60f)
                                    lines(1)
                                    textOverFlowTail()
                                    marginLeft(3f)
                                    color(Color.WHITE)
                                }
                            }
                            // The switch arrow is shown only while the role can be switched,
                            // matching the click handler above.
                            vif({ ctx.canSwitchGameInfo }) {
                                Image {
                                    attr {
                                        svgSrc("start_ic_switch.svg")
                                        marginLeft(3f)
                                        width(12f)
                                        height(8f)
                                    }
                                }
                            }
                        }
                        // The in-flow placeholder for the row above. Its width comes from the
                        // measured row, and it draws a stretched background image behind that row.
                        View {
                            attr {
                                flexDirectionRow()
                                height(20f)
                                marginRight(8f)
                                width(ctx.userInfoLayoutWidth)
                            }
                            Image {
                                attr {
                                    flex(1f)
                                    height(20f)
                                    remoteSrc("https://cdn.assets.example/jalderel-assets/pre_play/bg_user_role_short.png")
                                    resizeStretch()
                                }
                            }
                        }
                    }
                }
                // 数据统计
                vif({ ctx.statisticList.size > 0 }) {
                    // The statistics card stacks three parts. Its height comes from the in-flow
                    // decorative image; the value row (z 2) and the theme gradient (z 1) are
                    // absolutely positioned over that image.
                    View {
                        attr {
                            backgroundColor(0xFF26282AL)
                            borderRadius(8f)
                            marginTop(CARD_MARGIN_TOP)
                            border(Border(0.5f, BorderStyle.SOLID, Color(0x1AD9D9D9L)))
                            overflow(true)
                        }
                        // Values are spaced evenly across the card width, each with its value
                        // above its name.
                        View {
                            attr {
                                flexDirectionRow()
                                justifyContentSpaceBetween()
                                alignItemsCenter()
                                padding(0f, 14f, 0f, 14f)
                                width(ctx.viewLayoutWidth)
                                // Card height is viewLayoutWidth times GAME_RECORD_RATIO. For
                                // example, 345 × 0.20991254 ≈ 72.4.
                                height(ctx.viewLayoutWidth * GAME_RECORD_RATIO)
                                zIndex(2)
                                flex(1f)
                                absolutePosition(0f, 0f)
                            }
                            vfor({ ctx.statisticList }) { statisticItem ->
                                View {
                                    attr {
                                        alignItemsCenter()
                                    }
                                    Text {
                                        attr {
                                            text(statisticItem.value)
                                            fontSize(16f)
                                            color(Color.WHITE)
                                            fontWeightBold()
                                        }
                                    }
                                    Text {
                                        attr {
                                            text(statisticItem.name)
                                            fontSize(11f)
                                            color(Color.WHITE)
                                        }
                                    }
                                }
                            }
                        }
                        // The theme gradient runs toward the bottom-right from the start colour,
                        // through the mid colour at 0.3, to transparent at 0.5. It is 1.2 times
                        // the content width and is offset by half the card height.
                        View {
                            attr {
                                margin(0f, ctx.viewLayoutWidth * GAME_RECORD_RATIO / 2, 0f, 0f)
                                width(ctx.viewLayoutWidth * 1.2f)
                                height(ctx.viewLayoutWidth * GAME_RECORD_RATIO)
                                zIndex(1)
                                flex(1f)
                                absolutePosition(0f, 0f)
                                backgroundLinearGradient(
                                    Direction.TO_BOTTOM_RIGHT,
                                    ColorStop(Color(ctx.gameThemeStartColor), 0f),
                                    ColorStop(Color(ctx.gameThemeMidColor), 0.3f),
                                    ColorStop(Color(0L), 0.5f)
                                )
                            }
                        }
                        // Right-aligned decorative image. Being the only in-flow child, it sets
                        // the card's height.
                        View {
                            attr {
                                width(ctx.viewLayoutWidth)
                                flex(1f)
                                flexDirectionRow()
                                justifyContentFlexEnd()
                            }
                            Image {
                                attr {
                                    remoteSrc("https://cdn.assets.example/jalderel-assets/pre_play/bg_game_record_x3.png")
                                    resizeStretch()
                                    // Width keeps the image's 388:145 proportion at the card
                                    // height. For example, 72.4 × 388 / 145 ≈ 193.8.
                                    width(ctx.viewLayoutWidth * GAME_RECORD_RATIO * 388f / 145f)
                                    height(ctx.viewLayoutWidth * GAME_RECORD_RATIO)
                                }
                            }
                        }
                    }
                }
                // 跳转入口
                vif({ ctx.jumpList.size > 0 }) {
                    // A horizontal list of jump entries. Each cell is a quarter of the content
                    // width, so any entries beyond four are reached by scrolling sideways.
                    List {
                        attr {
                            flexDirectionRow()
                            showScrollerIndicator(false)
                        }
                        vfor({ ctx.jumpList }) { jumpItem ->
                            View {
                                attr {
                                    width(ctx.viewLayoutWidth / COLUMN_COUNT)
                                    alignItemsCenter()
                                }
                                event {
                                    // Each jump entry opens its url and reports a click with the
                                    // entry itself, which reportStatistic files under jumpList
                                    // with the url as item id.
                                    click {
                                        ctx.jumpApp(jumpItem.url)
                                        ctx.reportStatistic(false, jumpItem)
                                    }
                                }
                                View {
                                    attr {
                                        width(40f)
                                        height(40f)
                                        backgroundColor(0x26FFFFFFL)
                                        borderRadius(20f)
                                        border(Border(0.5f, BorderStyle.SOLID, Color(0x1AFFFFFFL)))
                                        allCenter()
                                    }
                                    Image {
                                        attr {
                                            remoteSrc(jumpItem.icon)
                                            width(20f)
                                            height(20f)
                                        }
                                    }
                                }
                                Text {
                                    attr {
                                        text(jumpItem.name)
                                        margin(5f)
                                        fontSize(12f)
                                        color(Color.WHITE)
                                    }
                                }
                            }
                        }
                    }
                }
                // 公告
                vif({ ctx.noticeInfoList.size > 0 }) {
                    // The notice list is drawn by the card component with the same theme colours
                    // as the other cards. baseSize passes the content width for it to lay out
                    // against.
                    SKNoticeItemView {
                        attr {
                            marginTop(SECTION_MARGIN_TOP)
                            items = ctx.noticeInfoList
                            baseSize = ctx.viewLayoutWidth
                            badgeColor = ctx.btnThemeColor
                            gradientStart = ctx.gameThemeStartColor
                            gradientMiddle = ctx.gameThemeMidColor
                            // A gradient end of 0L matches the transparent end stop used by the
                            // other theme gradients on this page.
                            gradientEnd = 0L
                        }
                        event {
                            // Each tapped notice opens the url the component hands back and
                            // reports a click filed under noticeList.
                            setHandlerFunc { notice, url ->
                                ctx.jumpApp(url)
                                ctx.reportStatistic(false, notice)
                            }
                        }
                    }
                }
                // 奖励
                vif({ ctx.rewardList.size > 0 }) {
                    // The reward card uses the measure-then-raise layout: the content column is
                    // absolutely positioned, and the card's own height comes from a decorative
                    // layer sized to the measured content height.
                    View {
                        attr {
                            marginTop(CARD_MARGIN_TOP)
                            backgroundColor(0xFF26282AL)
                            border(Border(0.5f, BorderStyle.SOLID, Color(0x1AD9D9D9L)))
                            borderRadius(8f)
                        }
                        // The header row and the tile row sit in an absolutely positioned column.
                        // Its zIndex starts at 0 and rises to 1 after the first measurement.
                        View {
                            attr {
                                padding(10f, CARD_PADDING, 10f, CARD_PADDING)
                                flexDirectionColumn()
                                width(ctx.viewLayoutWidth)
                                zIndex(ctx.rewardCenterLayoutZIndex)
                                flex(1f)
                                absolutePosition(0f, 0f)
                            }
                            event {
                                // Only a positive height counts. The first one raises the content
                                // above the decorative layer and stores the height that sizes it.
                                layoutFrameDidChange { layoutFrame ->
                                    if (layoutFrame.height > 0f) {
                                        ctx.rewardCenterLayoutZIndex = 1
                                        ctx.rewardCenterViewHeight = layoutFrame.height
                                    }
                                }
                            }
                            View {
                                attr {
                                    flexDirectionRow()
                                    justifyContentSpaceBetween()
                                    marginBottom(10f)
                                }
                                View {
                                    attr {
                                        flexDirectionRow()
                                    }
                                    Text {
                                        attr {
                                            text(ctx.rewardTitle)
                                            fontSize(14f)
                                            color(Color.WHITE)
                                            fontWeightBold()
                                        }
                                    }
                                }
                                // The status button appears only for statuses that
                                // RewardStatus.isValid accepts. It is filled with btnThemeColor.
                                vif({ RewardStatus.isValid(ctx.rewardStatus) }) {
                                    View {
                                        attr {
                                            padding(2f, 11f, 2f, 11f)
                                            backgroundColor(ctx.btnThemeColor)
                                            borderRadius(2f)
                                        }
                                        Text {
                                            attr {
                                                // Status 1, 2 or 3 picks one of three Chinese
                                                // labels; any other status gives an empty text.
                                                text(
                                                    when (ctx.rewardStatus) {
                                                        1 -> "去完成"
                                                        2 -> "去领取"
                                                        3 -> "已领取"
                                                        else -> ""
                                                    }
                                                )
                                                fontSize(12f)
                                                color(Color.WHITE)
                                            }
                                            event {
                                                click {
                                                    // The button and every reward tile open the same
                                                    // gift-centre URL for the current gameId.
                                                    ctx.jumpApp(StartUrls.getGiftCenterUrl(ctx.gameId))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            View {
                                attr {
                                    flexDirectionRow()
                                    justifyContentFlexStart()
                                }
                                vforIndex({ ctx.rewardList }) { rewardItem, index, _ ->
                                    View {
                                        attr {
                                            alignItemsCenter()
                                            // Only tiles after the first get a left margin. Four
                                            // tiles therefore have three gaps, which matches the
                                            // REWARD_ITEM_MARGIN × 3 subtracted in created.
                                            if (index == 0) {
                                                marginLeft(0f)
                                            } else {
                                                marginLeft(REWARD_ITEM_MARGIN)
                                            }
                                        }
                                        event {
                                            click {
                                                ctx.jumpApp(StartUrls.getGiftCenterUrl(ctx.gameId))
                                            }
                                        }
                                        View {
                                            attr {
                                                // Tiles are square at rewardCardViewSize, for
                                                // example 63.75 × 63.75 on a 375-wide page.
                                                width(ctx.rewardCardViewSize)
                                                height(ctx.rewardCardViewSize)
                                                backgroundColor(0xFF26282AL)
                                                borderRadius(4f)
                                                border(Border(0.5f, BorderStyle.SOLID, Color(0x1AD9D9D9L)))
                                                justifyContentCenter()
                                                alignItemsCenter()
                                            }
                                            Image {
                                                attr {
                                                    // The icon fills 80% of the tile, for example 51
                                                    // points on a 63.75 tile, and is cropped to cover
                                                    // that area.
                                                    width(ctx.rewardCardViewSize * 0.8f)
                                                    height(ctx.rewardCardViewSize * 0.8f)
                                                    resizeCover()
                                                    remoteSrc(rewardItem.icon)
                                                }
                                            }
                                        }
                                        Text {
                                            attr {
                                                width(ctx.rewardCardViewSize)
                                                marginTop(8f)
                                                text(rewardItem.name)
                                                lines(1)
                                                textAlignCenter()
                                                fontSize(11f)
                                                color(Color.WHITE)
                                            }
                                        }
                                        Text {
                                            attr {
                                                width(ctx.rewardCardViewSize)
                                                // The item count is prefixed with an asterisk, so 5
                                                // shows as "*5".
                                                text("*${rewardItem.num}")
                                                lines(1)
                                                textAlignCenter()
                                                fontSize(11f)
                                                color(Color.WHITE)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The decorative layer is built only once the measured height passes
                        // MIN_REWARD_VIEW_HEIGHT. Until then the card has no in-flow child to give
                        // it height.
                        vif({ ctx.rewardCenterViewHeight > MIN_REWARD_VIEW_HEIGHT }) {
                            View {
                                attr {
                                    height(ctx.rewardCenterViewHeight)
                                    flexDirectionRow()
                                    justifyContentSpaceBetween()
                                }
                                View {
                                    attr {
                                        height(ctx.rewardCenterViewHeight)
                                        flexDirectionColumn()
                                        justifyContentFlexEnd()
                                    }
                                    View {
                                        attr {
                                            // A square gradient as tall as the content, offset by
                                            // half its height, fading toward the top-right from
                                            // the theme start colour to transparent.
                                            margin(0f, ctx.rewardCenterViewHeight / 2, 0f, 0f)
                                            width(ctx.rewardCenterViewHeight)
                                            height(ctx.rewardCenterViewHeight)
                                            alignSelfCenter()
                                            backgroundLinearGradient(
                                                Direction.TO_TOP_RIGHT,
                                                ColorStop(Color(ctx.gameThemeStartColor), 0f),
                                                ColorStop(Color(ctx.gameThemeMidColor), 0.3f),
                                                ColorStop(Color(0L), 0.5f)
                                            )
                                        }
                                    }
                                }
                                View {
                                    attr {
                                        height(ctx.rewardCenterViewHeight)
                                        flexDirectionRow()
                                        justifyContentFlexEnd()
                                    }
                                    View {
                                        attr {
                                            backgroundImage("https://cdn.assets.example/jalderel-assets/pre_play/texture_sj_circle_x2.png")
                                            height(ctx.rewardCenterViewHeight)
                                            // The right-hand texture keeps a 273:298
                                            // width-to-height proportion. For example, a height of
                                            // 120 gives a width of about 109.9.
                                            width(ctx.rewardCenterViewHeight * 273f / 298f)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // 资讯
                vif({ ctx.newsList.size > 0 }) {
                    // The news section: a title row with a "more" link, then a card built with the
                    // same measure-then-raise layout as the reward card.
                    View {
                        attr {
                            marginTop(SECTION_MARGIN_TOP)
                        }
                        View {
                            attr {
                                flexDirectionRow()
                                justifyContentSpaceBetween()
                            }
                            Text {
                                attr {
                                    text("资讯")
                                    fontSize(TITLE_TEXT_SIZE)
                                    fontWeightBold()
                                    lineHeight(24f)
                                    color(Color.WHITE)
                                }
                            }
                            View {
                                attr {
                                    height(24f)
                                    flexDirectionRow()
                                    alignItemsCenter()
                                }
                                event {
                                    click {
                                        // Opens the news list for the group, not for the single
                                        // game.
                                        ctx.jumpApp(ApiUrls.gameInformationListUrl(ctx.groupId))
                                        // Builds an IxteNorNewsItem with fixed field values so
                                        // that reportStatistic files this click under newsList.
                                        ctx.reportStatistic(false, IxteNorNewsItem("newsMore", "", "", "", "", 0))
                                    }
                                }
                                Text {
                                    attr {
                                        text("更多")
                                        fontSize(13f)
                                        lineHeight(13f)
                                        color(Color.GRAY)
                                    }
                                }
                                Image {
                                    attr {
                                        assetSrc("start_arrow_right.png")
                                        size(12f, 12f)
                                        marginLeft(3f)
                                        resizeContain()
                                    }
                                }
                            }
                        }
                        View {
                            attr {
                                marginTop(12f)
                                backgroundColor(0xFF26282AL)
                                border(Border(0.5f, BorderStyle.SOLID, Color(0x1AD9D9D9L)))
                                borderRadius(8f)
                            }
                            // The news items sit in an absolutely positioned column with 20 of
                            // bottom padding. Its measured height sizes the decorative row after
                            // it.
                            View {
                                attr {
                                    padding(0f, CARD_PADDING, 20f, CARD_PADDING)
                                    flexDirectionColumn()
                                    width(ctx.viewLayoutWidth)
                                    zIndex(ctx.newsCenterLayoutZIndex)
                                    flex(1f)
                                    absolutePosition(0f, 0f)
                                }
                                event {
                                    // Only a positive height counts. It lifts the column above the
                                    // decorative row and records the height that the row copies.
                                    layoutFrameDidChange { layoutFrame ->
                                        if (layoutFrame.height > 0f) {
                                            ctx.newsCenterLayoutZIndex = 1
                                            ctx.newsCenterViewHeight = layoutFrame.height
                                        }
                                    }
                                }
                                vfor({ ctx.newsList }) { newsItem ->
                                    View {
                                        attr {
                                            width(ctx.viewLayoutWidth)
                                            marginTop(12f)
                                        }
                                        event {
                                            click {
                                                // Tapping a news item opens its url and reports a
                                                // click with its id.
                                                ctx.jumpApp(newsItem.url)
                                                ctx.reportStatistic(false, newsItem)
                                            }
                                        }
                                        View {
                                            attr {
                                                flexDirectionRow()
                                                justifyContentSpaceBetween()
                                            }
                                            Text {
                                                attr {
                                                    flex(1f)
                                                    text(newsItem.title)
                                                    fontSize(14f)
                                                    lines(1)
                                                    textOverFlowTail()
                                                    color(Color.WHITE)
                                                }
                                            }
                                            Text {
                                                attr {
                                                    text(newsItem.time)
                                                    fontSize(13f)
                                                    lines(1)
                                                    color(Color(0x66EAEBEBL))
                                                }
                                            }
                                        }
                                        // The summary line is shown only for non-empty content and
                                        // is cut to two lines.
                                        vif({ newsItem.content.isNotEmpty() }) {
                                            Text {
                                                attr {
                                                    text(newsItem.content)
                                                    fontSize(13f)
                                                    lineHeight(18f)
                                                    marginTop(6f)
                                                    lines(2)
                                                    color(Color(0x66EAEBEBL))
                                                }
                                            }
                                        }
                                        // The last news item gets no divider below it
                                        vif({ newsItem.index != ctx.newsList.size - 1 }) {
                                            // The divider test compares the item's own index field
                                            // with the list size, so it depends on those indices
                                            // running from 0 to size - 1 in list order.
                                            View {
                                                attr {
                                                    height(1f)
                                                    marginTop(15f)
                                                    backgroundColor(0x1AFFFFFFL)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // An in-flow decorative row as tall as the measured news column, which
                            // gives the card its height. Its height is 0 until the first
                            // measurement.
                            View {
                                attr {
                                    width(ctx.viewLayoutWidth)
                                    height(ctx.newsCenterViewHeight)
                                    flexDirectionRow()
                                    justifyContentSpaceBetween()
                                }
                                View {
                                    attr {
                                        width(ctx.viewLayoutWidth / 2)
                                        height(ctx.newsCenterViewHeight)
                                        flexDirectionColumn()
                                        justifyContentFlexEnd()
                                    }
                                    View {
                                        attr {
                                            // The left half holds a square gradient half the
                                            // content width wide, offset by half the card height
                                            // and fading toward the top-right.
                                            margin(0f, ctx.newsCenterViewHeight / 2f, 0f, 0f)
                                            width(ctx.viewLayoutWidth / 2)
                                            height(ctx.viewLayoutWidth / 2)
                                            backgroundLinearGradient(
                                                Direction.TO_TOP_RIGHT,
                                                ColorStop(Color(ctx.gameThemeStartColor), 0f),
                                                ColorStop(Color(ctx.gameThemeMidColor), 0.3f),
                                                ColorStop(Color(0L), 0.5f)
                                            )
                                        }
                                    }
                                }
                                View {
                                    attr {
                                        // The right texture is scaled from a 343-wide reference to
                                        // 108 wide with a 108:180 proportion. For example, 345 ×
                                        // 108 / 343 ≈ 108.6 wide and 180 × 108.6 / 108 ≈ 181 tall.
                                        val squareWidth = ctx.viewLayoutWidth * 108 / 343
                                        width(squareWidth)
                                        height(180 * squareWidth / 108)
                                        flexDirectionRow()
                                        justifyContentFlexEnd()
                                    }
                                    Image {
                                        attr {
                                            // Computed again because each attr block has its own
                                            // scope.
                                            val squareWidth = ctx.viewLayoutWidth * 108 / 343
                                            width(squareWidth)
                                            height(180 * squareWidth / 108)
                                            remoteSrc("https://cdn.assets.example/jalderel-assets/pre_play/texture_sj_square_x3.svg")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A fixed 200 at the end of the list lets the last card scroll up past the
                // bottom-anchored launch bar.
                View {
                    attr {
                        height(200f)
                    }
                }
            }
        }
    }

    /**
     * Called by the host when this page gains or loses selection. Every selection reports exposure
     * again, so switching back and forth repeats the reports.
     */
    fun selectCurrentView(isSelect: Boolean) {
        KLog.i(LOG_TAG, "selectCurrentView gameId=[${groupId}-${gameId}] isSelect=$isSelect")
        isCurrentSelect = isSelect
        if (isSelect) {
            exposeItem()
        }
    }

    /**
     * Requests fresh data for gameId. The callback stores the result and rebuilds every section,
     * and it does not report exposure.
     */
    fun reloadPageData() {
        KLog.i(LOG_TAG, "reloadPageData gameId=[${groupId}-${gameId}]")
        // The result code is only logged. Whatever result the callback receives becomes the new
        // page model.
        IxteNorViewModel.loadIxteNorData(this, gameId) { code, result ->
            KLog.i(LOG_TAG, "requestPageData requestGameId=$gameId code=$code finish")
            pageModel = result
            refreshPageData()
        }
    }

    /**
     * Adds a fixed alpha byte to the RGB seed for each theme colour. For example, the default seed
     * 0x5CEA gives 0xBF005CEA, 0x55005CEA and 0x11005CEA. A seed that already has alpha bits can
     * only gain bits from the OR.
     */
    fun updateGameColors() {
        btnThemeColor = themeSeed or BTN_ALPHA_MASK
        gameThemeStartColor = themeSeed or GAME_START_ALPHA_MASK
        gameThemeMidColor = themeSeed or GAME_MID_ALPHA_MASK
    }

    /**
     * Rebuilds all sections from pageModel. The lists are cleared first, so repeated calls never
     * duplicate entries. The theme colours, reward fields, launch versions and validity flag are
     * then rederived, and the account-bind task is queued to decide switchability and any pending
     * launch.
     */
    fun refreshPageData() {
        KLog.i(LOG_TAG, "refreshPageData gameId=$gameId")
        statisticList.clear()
        jumpList.clear()
        noticeInfoList.clear()
        rewardList.clear()
        newsList.clear()
        // Switching is allowed until the queued bind task reports otherwise, so each refresh
        // starts from the permissive state.
        canSwitchGameInfo = true
        // Starts from the default role and is replaced by a non-empty role name from the matching
        // game entry.
        var mCurrentSelectRoleName = defaultRoleName

        val model = pageModel
        if (model != null) {
            KLog.i(LOG_TAG, "refreshPageData gameId=[${groupId}-${gameId}] gameListSize=${model.gameList.size}")
            // Every entry whose launchGameId equals gameId is applied. If several match, the last
            // positive colour and the last non-empty role win.
            model.gameList.forEach { gameInfo ->
                if (gameId == gameInfo.launchGameId) {
                    val gameColor = ColorStringParser.parseColorToLong(gameInfo.color)
                    // A colour that parses to 0 or less leaves the current seed unchanged, whether
                    // that is the default or a colour set by an earlier refresh.
                    if (gameColor > 0L) {
                        themeSeed = gameColor
                    }
                    val mRoleInfo = gameInfo.roleInfo
                    if (mRoleInfo != null && mRoleInfo.name.isNotEmpty()) {
                        mCurrentSelectRoleName = mRoleInfo.name
                    }
                }
            }

            // Applied after the loop, so the colours reflect the seed the loop chose.
            updateGameColors()

            // Lists are refilled from the model in the same order as the sections on screen. The
            // reward title, status and count are copied from rewardInfo.
            statisticList.addAll(model.statisticList)
            jumpList.addAll(model.jumpList)
            noticeInfoList.addAll(model.noticeList)
            rewardList.addAll(model.rewardInfo.rewardList)
            rewardTitle = model.rewardInfo.title
            rewardStatus = model.rewardInfo.status
            rewardGetNum = model.rewardInfo.getNum
            newsList.addAll(model.newsList)
            // Hands the model's version list to the launch button. This is skipped while its ref
            // is still null.
            launchBtnRef?.view?.updateGameVersions(gameId, model.gameVersionList)
            // Computed after all lists are refilled, because it counts the non-empty modules.
            updateValidFlag()
            KLog.i(LOG_TAG, "refreshPageData hasValidPageData=$hasValidPageData")

            // Queues a mode-1 bind check for gameId. Its callback can disable role switching and
            // carries out the one pending automatic launch.
            accountBindRef?.view?.enqueueTask(this, 1, gameId, 0) { success, isPass ->
                KLog.d(LOG_TAG, "refreshPageData updateCompData success=$success isPass=$isPass")
                // Switching is disabled only when the task both succeeded and passed; any other
                // outcome keeps it enabled.
                if (success && isPass) {
                    canSwitchGameInfo = false
                }
                // 需要自动拉起游戏
                if (pendingLaunch) {
                    // Cleared before the bind flow is shown, so a later refresh cannot launch a
                    // second time.
                    pendingLaunch = false
                    // The stored launch way for this game is looked up at this point and passed to
                    // the bind flow in launch mode 0, the same mode the launch button uses.
                    val launchWay = gameModule().getGameLaunchWay(gameId)
                    KLog.i(LOG_TAG, "launchGame launchGameId=$gameId(gameId=${this.gameId}) launchWay=$launchWay")
                    accountBindRef?.view?.showAccountBind(this, 0, gameId, launchWay)
                }
            }
        }

        // 游戏区服和游戏角色
        userSelectZoneName = gameModule().getZoneInfo(attr.userInfo.userId, gameId).zoneName
        // The zone name is read for the current user and game even without a model. The role is
        // set from the name chosen above, or the default role when there is no model.
        userSelectGameRole = mCurrentSelectRoleName
    }

    // page data is valid when at least two modules have content
    fun updateValidFlag() {
        // Counts modules with content. For example, statistics and news alone give 2, which is
        // valid; rewards alone give 1, which shows the no-data background.
        var count = if (statisticList.isEmpty()) 0 else 1
        if (jumpList.isNotEmpty()) {
            count++
        }
        if (noticeInfoList.isNotEmpty()) {
            count++
        }
        if (rewardList.isNotEmpty()) {
            count++
        }
        if (newsList.isNotEmpty()) {
            count++
        }
        hasValidPageData = count >= 2
    }

    /**
     * Opens the account-bind flow in mode 1 for role switching, using the game's stored launch
     * way.
     */
    fun launchSwitchAccountInfo() {
        val launchWay = gameModule().getGameLaunchWay(gameId)
        KLog.i(LOG_TAG, "launchSwitchAccountInfo launchWay=$launchWay")
        accountBindRef?.view?.showAccountBind(this, 1, gameId, launchWay)
    }

    /**
     * Opens the login page with this page's source tag. The completion callback is empty, so the
     * page does not refresh itself after login here.
     */
    fun launchSwitchAccount() {
        loginModule().openLoginPage("pre_playing_page") { }
    }

    /**
     * Every navigation on the page goes through here: the url is wrapped by StartUrls.wrapH5Url
     * before the common module opens it.
     */
    private fun jumpApp(url: String) {
        val fullUrl = StartUrls.wrapH5Url(this, url)
        commonModule().openUrl(fullUrl)
    }

    /**
     * Reports exposure from pageModel rather than the on-screen lists. Statistics count once as a
     * whole module, while jump entries, notices and news items each report separately; rewards are
     * not reported. With no model, nothing is sent.
     */
    fun exposeItem() {
        KLog.i(LOG_TAG, "exposeItem groupId=$groupId")
        pageModel?.let {
            if (it.statisticList.isNotEmpty()) {
                reportStatistic(true, "statisticList")
            }
            it.jumpList.forEach { item ->
                reportStatistic(true, item)
            }

            it.noticeList.forEach { item ->
                reportStatistic(true, item)
            }

            it.newsList.forEach { item ->
                reportStatistic(true, item)
            }
        }
    }

    /**
     * Converts a report target into a module name and item id and sends them with gameId.
     */
    fun reportStatistic(isExpose: Boolean, reportObject: Any?) {
        var moduleName = ""
        var itemId = ""
        // A String becomes the module name with an empty item id. Jump entries use their url as
        // id, and notices and news use their id. Any other type, null included, sends both fields
        // empty.
        when (reportObject) {
            is String -> {
                moduleName = reportObject
            }

            is IxteNorJumpItem -> {
                moduleName = "jumpList"
                itemId = reportObject.url
            }

            is IxteNorNoticeItem -> {
                moduleName = "noticeList"
                itemId = reportObject.id
            }

            is IxteNorNewsItem -> {
                moduleName = "newsList"
                itemId = reportObject.id
            }
        }

        // All three keys are always present, and an empty string stands for a missing module or
        // item.
        val params = HashMap<String, Any>()
        params["game_id"] = gameId
        params["module_name"] = moduleName
        params["item_id"] = itemId
        // 600002: exposure, 600003: click
        val eventId = if (isExpose) 600002 else 600003
        // The exposure or click event id is sent with 0 as its second argument and the parameter
        // map.
        commonModule().reportWithData(eventId, 0, params)
    }

    /**
     * Layout sizes, ratios and colour constants shared by body, listBody and the colour helpers.
     */
    companion object {
        const val LOG_TAG = "IxteNorHomeView>>>"
        /**
         * Width-to-height ratio of the top background images.
         */
        const val ASPECT_RATIO = 1.3111888F
        /**
         * Subtracted once for viewLayoutWidth and again inside the reward tile width calculation.
         */
        const val PAGE_HORIZONTAL_PADDING = 30f
        const val CARD_MARGIN_TOP = 16f
        const val CARD_PADDING = 15f
        const val TITLE_TEXT_SIZE = 16f
        const val SECTION_MARGIN_TOP = 22f
        const val MIN_REWARD_VIEW_HEIGHT = 50f
        /**
         * Statistics card height as a fraction of the content width. It also sets the height of
         * the decorative image and of the gradient layer.
         */
        const val GAME_RECORD_RATIO = 0.20991254F
        /**
         * Tiles and jump cells across the content width. Reward sizing assumes COLUMN_COUNT - 1
         * gaps, written as 3.
         */
        const val COLUMN_COUNT = 4
        /**
         * Gap between reward tiles. It is applied to every tile except the first.
         */
        const val REWARD_ITEM_MARGIN = 20f
        /**
         * RGB-only seed with no alpha byte, so updateGameColors supplies the opacity.
         */
        const val DEFAULT_THEME_SEED = 0x5CEAL
        /**
         * Alpha bytes ORed onto the seed for the button colour and for the two gradient stops,
         * from the most to the least opaque.
         */
        const val BTN_ALPHA_MASK = 0xBF000000L
        const val GAME_START_ALPHA_MASK = 0x55000000L
        const val GAME_MID_ALPHA_MASK = 0x11000000L
    }
}
