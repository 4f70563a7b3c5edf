/*
 * Renders a game detail screen with three states: a skeleton while loading, an error page with a
 * retry button on failure, and on success a scrolling column of sections above a pinned launch
 * button. A fixed nav bar sits on top, and its title and background fade in as the content
 * scrolls. initPageData reads the gameId and calls loadGameDetail. That method raises the loading
 * flag, calls fetchGameDetail to copy the API result into the page's fields and lists, then clears
 * the flag and passes the first version to the launch button. Notifications and event-bus
 * subscriptions reload the data when the game or the start token changes. Lifecycle hooks pause,
 * resume and destroy the banner's player and remove the notifications that were registered.
 */
package app.gamedetail2

import app.base.BackPressListener
import app.components.BaseJalderelPager
import app.hostapi.HostConstant
import app.report2.VideoSwitch
import app.report2.reportEvent
import app.report2.reportPageExpose
import app.report2.subscribeEvent
import app.report2.StartUrls
import app.gamedetail.GameDetailDescription
import app.gamedetail.GameDetailDeviceSupport
import app.gamedetail.GameDetailGameVersion
import app.gamedetail.GameDetailKeyword
import app.gamedetail.GameDetailNavBar
import app.gamedetail.GameDetailRecommend
import app.gamedetail.GameDetailTagItem
import app.gamedetail.GameDetailTags
import app.gamedetail.GameDetailTitle
import app.gamedetail.ImageAndVideoBanner
import app.gamedetail.ImageAndVideoBannerView
import app.gamedetail.ImageItem
import app.gamedetail.RecommendGameItem
import app.gamedetail.VideoItem
import game.detail.GameDetailApi
import app.gameversion.GameVersionItem
import app.dsl.LaunchBtn
import app.dsl.LaunchBtnView
import app.jalderel.base.getCommonModule
import app.jalderel.base.getNotifyModule
import app.jalderel.base.getUserModule
import app.preplay.IxteNorNoticeItem
import app.model.PageExposeData
import app.model.ServerEvent as ReportEvent
import app.view2.SKLoadErrorPage
import app.sk.SKNoticeItemView
import app.tips.secondary.view as HomeTabSkeleton
import app.tips.secondary.SkeletonRow
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewRef
import ui.conditional.addElse as velse
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.module.CalendarModule
import com.tencent.kuikly.core.module.NotifyModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.timer.setTimeout
import com.tencent.kuikly.core.views.Scroller
import com.tencent.kuikly.core.views.View

/**
 * Lifecycle order matters here: created registers notifications first, then viewDidLoad attaches
 * the back-press listener and starts the first load, and pageWillDestroy undoes the registrations.
 */
class GameDetailPage : BaseJalderelPager() {

    companion object {
        const val TAG = "GameDetailPage>>>"

        // Scroll distance over which the nav bar background fades in
        const val NAV_BAR_FADE_DISTANCE = 50f
    }

    /**
     * Id returned by addNotify for the page-show notification, kept so pageWillDestroy can remove
     * exactly this registration; it stays null if registerNotifyEvents never ran.
     */
    var pageShowNotifyId: String? = null
    /**
     * Id of the user-data-change notification, removed in pageWillDestroy the same way.
     */
    var userDataNotifyId: String? = null
    /**
     * Filled by the banner's ref callback once the success branch is built; the lifecycle hooks
     * use it to pause, resume and destroy the player, and it is nulled on destroy.
     */
    var bannerRef: ViewRef<ImageAndVideoBannerView>? = null
    /**
     * Set when the launch button is built; loadGameDetail pushes new versions through it if the
     * button already exists.
     */
    var launchBtnRef: ViewRef<LaunchBtnView>? = null
    /**
     * Plain field rather than observable; the title gets it because fetchGameDetail sets it before
     * loading flips back to false.
     */
    var gameHeat: Long = 0L
    /**
     * Last start token seen; checkUserLoginStatus reloads the detail only when the current token
     * differs from this value.
     */
    var startToken: String = ""

    /**
     * Starts true so the skeleton shows until the first load finishes; loadGameDetail sets it true
     * on entry and false when the callback ends.
     */
    private var loading by observable(true)
    /**
     * Code from the last fetch, 0 on success; -1 makes retry go home instead of reloading.
     */
    var loadCode by observable(0)
    var loadSuccess by observable(true)
    /**
     * Default failure text; loadGameDetail rewrites it on every load, with the code appended.
     */
    var loadFailedMsg by observable("\u7f51\u7edc\u52a0\u8f7d\u5f02\u5e38,\u8bf7\u91cd\u8bd5")
    var loadFileBtnText by observable("\u70b9\u51fb\u91cd\u8bd5")
    /**
     * Starts true, so the launch button treats the user as logged in until checkUserLoginStatus
     * answers.
     */
    private var isLogin by observable(true)
    /**
     * Written by the scroller's scroll event and read by the nav bar to pick its title and
     * background alpha.
     */
    var scrollY by observable(0f)
    private var gameName by observable("")
    /**
     * Passed to the launch button with the versions and exposed through getCGameNameValue.
     */
    var cGameName by observable("")
    /**
     * Used only to build the more-versions link.
     */
    var gameBaseId by observable("")

    var gameId: String = ""
    /**
     * Holds at most one item after a successful load: the first entry of versionList.
     */
    var launchVersions: List<GameVersionItem> = ArrayList()
    /**
     * Cleared and refilled in place, so the banner keeps the same list instance it was given;
     * stays empty when video is disabled.
     */
    var videoList = ObservableList<VideoItem>()
    var imageList = ObservableList<ImageItem>()
    var gameIcon: String = ""
    var gameSlogan: String = ""
    /**
     * Replaced with a new list on each successful fetch; both the tags section and the divider
     * margin check whether it is empty.
     */
    var tagList = ObservableList<GameDetailTagItem>()
    var gameDescription: String = ""
    var developer: String = ""
    var publisher: String = ""
    var publishDate: String = ""
    /**
     * Set in initPageData from VideoSwitch; when false, no videos are loaded and the player is
     * never paused or resumed.
     */
    var videoEnabled: Boolean = true
    var keywordList = ObservableList<String>()
    var deviceSupportList = ObservableList<String>()
    /**
     * Each successful fetch resets it to an empty list.
     */
    var deviceUnsupportList = ObservableList<String>()
    /**
     * Refilled in place on each fetch; more than one entry shows the version section, and the
     * first entry feeds the launch button.
     */
    var versionList = ObservableList<GameVersionItem>()
    var noticeList: List<IxteNorNoticeItem> = emptyList()
    var recommendList = ObservableList<RecommendGameItem>()

    // Closes any bottom popup when the back press is dispatched to this page
    private val backPressListener = object : BackPressListener {
        override fun onBackPress() {
            // The module is looked up on each press; the posted notification carries an empty
            // payload.
            val notifyModule = acquireModule<NotifyModule>("KRNotifyModule")
            notifyModule.postNotify("start-jalderel-event-close-bottom-pop", JSONObject())
        }
    }

    /**
     * The root builder is simply the page body.
     */
    override fun createRootBuilder(): ViewBuilder = body()

    override fun body(): ViewBuilder {
        // Captured because inside the builder lambdas `this` refers to the views being built, not
        // the page.
        val ctx = this
        return {
            attr {
                backgroundColor(Color(16, 18, 20, 1f))
            }
            // Absolute overlay at zIndex 3 keeps the nav bar above the scroller content as it
            // moves underneath.
            View {
                attr {
                    positionAbsolute()
                    top(0f)
                    left(0f)
                    right(0f)
                    zIndex(3)
                }
                GameDetailNavBar {
                    attr {
                        // No title at the top of the page; the game name appears as soon as any
                        // scroll offset exists.
                        title(if (ctx.scrollY > 0f) ctx.gameName else "")
                        // Alpha ramps linearly with scroll: scrollY 25 gives 25/50 = 0.5, anything
                        // past 50 is opaque, and 0 or less is transparent.
                        if (ctx.scrollY > NAV_BAR_FADE_DISTANCE) {
                            backgroundColor(Color(16, 18, 20, 1f))
                        } else if (ctx.scrollY > 0f) {
                            backgroundColor(Color(16, 18, 20, ctx.scrollY / NAV_BAR_FADE_DISTANCE))
                        } else {
                            backgroundColor(Color.TRANSPARENT)
                        }
                        shareVisible(HostConstant.isShareEnabled())
                    }
                    event {
                        onBack {
                            getCommonModule().navigateBack()
                        }
                        onShare {
                            getCommonModule().sharePage(gameId = ctx.gameId)
                        }
                    }
                }
            }
            // The outer condition picks the skeleton while loading; the inner one chooses content
            // or the error page once loading ends.
            vif({ !ctx.loading }) {
                vif({ ctx.loadSuccess }) {
                    // Spacer the height of the nav bar so the scroller starts below the overlay.
                    View {
                        attr {
                            size(ctx.pagerData.pageViewWidth, ctx.pagerData.navigationBarHeight)
                        }
                    }
                    Scroller {
                        attr {
                            // Height subtracts the nav bar so the spacer plus the scroller fill
                            // the page exactly.
                            size(
                                ctx.pagerData.pageViewWidth,
                                ctx.pagerData.pageViewHeight - ctx.pagerData.navigationBarHeight
                            )
                            scrollEnable(true)
                            bouncesEnable(false)
                            preloadViewDistance(150f)
                        }
                        event {
                            // Feeds the scroll offset back into scrollY, which re-renders the nav
                            // bar.
                            scroll { params ->
                                ctx.scrollY = params.offsetY
                            }
                        }
                        ImageAndVideoBanner {
                            ref {
                                ctx.bannerRef = it
                            }
                            attr {
                                videos(ctx.videoList)
                                images(ctx.imageList)
                            }
                        }
                        View {
                            attr {
                                padding(20f, 16f, 20f, 16f)
                            }
                            GameDetailTitle {
                                attr {
                                    iconUrl(ctx.gameIcon)
                                    gameName(ctx.gameName)
                                    slogan(ctx.gameSlogan)
                                    heat(ctx.gameHeat)
                                }
                            }
                            // The tags block is added only when there are tags.
                            vif({ !ctx.tagList.isEmpty() }) {
                                View {
                                    attr {
                                        marginTop(20f)
                                    }
                                    GameDetailTags {
                                        attr {
                                            tags(ctx.tagList)
                                        }
                                    }
                                }
                            }
                            View {
                                attr {
                                    // The divider sits closer (11) when tags sit above it and
                                    // further away (20) when it follows the title directly.
                                    if (!ctx.tagList.isEmpty()) {
                                        marginTop(11f)
                                    } else {
                                        marginTop(20f)
                                    }
                                    height(1f)
                                    flexDirection(FlexDirection.ROW)
                                    backgroundColor(Color(38, 40, 42, 1f))
                                }
                            }
                            View {
                                attr {
                                    marginTop(20f)
                                }
                                GameDetailDescription {
                                    attr {
                                        description(ctx.gameDescription)
                                        developer(ctx.developer)
                                        publisher(ctx.publisher)
                                        publishDate(ctx.publishDate)
                                    }
                                }
                            }
                            View {
                                attr {
                                    marginTop(12f)
                                }
                                GameDetailKeyword {
                                    attr {
                                        keywords(ctx.keywordList)
                                    }
                                }
                            }
                            View {
                                attr {
                                    marginTop(20f)
                                }
                                SKNoticeItemView {
                                    attr {
                                        notices(ctx.noticeList)
                                        // Subtracts 32 for the 16-point left and right padding of
                                        // the enclosing column.
                                        itemWidth(ctx.pagerData.pageViewWidth - 32f)
                                        lineColor(872415231L)
                                        cardBgColor(4279769887L)
                                        pressedBgColor(4279769887L)
                                        itemBgColor(4279769887L)
                                    }
                                    event {
                                        onItemClick { _, url ->
                                            if (url.isNotEmpty()) {
                                                getCommonModule().openUrl(url)
                                            }
                                        }
                                    }
                                }
                            }
                            View {
                                attr {
                                    marginTop(20f)
                                }
                                GameDetailDeviceSupport {
                                    attr {
                                        supportList(ctx.deviceSupportList)
                                        unsupportList(ctx.deviceUnsupportList)
                                    }
                                    event {
                                        // Download and install open the same download page through
                                        // the in-browser route; feedback opens a fixed survey
                                        // link.
                                        onDownloadClick { _ ->
                                            getCommonModule().openUrl(
                                                "start://route.example/open_in_browser?url=" + StartUrls.officialSite() + "/download.html"
                                            )
                                        }
                                        onFeedbackClick { _ ->
                                            getCommonModule()
                                                .openUrl("start://route.example/open_in_browser?url=https://api.example/capi/redirect/wj-collect")
                                        }
                                        onInstallClick { _ ->
                                            getCommonModule().openUrl(
                                                "start://route.example/open_in_browser?url=" + StartUrls.officialSite() + "/download.html"
                                            )
                                        }
                                    }
                                }
                            }
                            // With only one version the section is hidden; that single version
                            // reaches the user only through the launch button.
                            vif({ ctx.versionList.size > 1 }) {
                                View {
                                    attr {
                                        marginTop(20f)
                                    }
                                    GameDetailGameVersion {
                                        attr {
                                            versions(ctx.versionList)
                                        }
                                        event {
                                            onMoreClick {
                                                // The version list page is keyed by gameBaseId, not
                                                // by gameId.
                                                getCommonModule().openUrl("start://route.example/multiple_version?gameBaseId=" + ctx.gameBaseId)
                                            }
                                        }
                                    }
                                }
                            }
                            vif({ !ctx.recommendList.isEmpty() }) {
                                View {
                                    attr {
                                        marginTop(20f)
                                    }
                                    GameDetailRecommend {
                                        attr {
                                            games(ctx.recommendList)
                                        }
                                        event {
                                            onGameClick { game ->
                                                getCommonModule().openUrl("start://route.example/game_detail?gameId=" + game.gameBaseId)
                                            }
                                            onMoreClick {
                                                // Related games are looked up by the current page's
                                                // gameId.
                                                getCommonModule().openUrl("start://route.example/relate_game?gameId=" + ctx.gameId)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Pinned to the bottom over the scroller, at the same zIndex as the nav bar.
                    View {
                        attr {
                            positionAbsolute()
                            bottom(0f)
                            left(0f)
                            right(0f)
                            zIndex(3)
                        }
                        LaunchBtn {
                            ref {
                                ctx.launchBtnRef = it
                                // When the button is built after a load has finished, this seeds
                                // it with the current versions; loadGameDetail covers the case
                                // where the button already exists.
                                it.view?.updateGameVersions(ctx.gameId, ctx.launchVersions, ctx.cGameName)
                            }
                            attr {
                                isLogin(ctx.isLogin)
                                fixedBottom(true)
                            }
                            event {
                                onLaunch { launchGameId, launchWay ->
                                    KLog.i(TAG, "launchGame gameId=" + launchGameId + " launchWay=" + launchWay)
                                    // An empty id only shows a toast; no event is reported and
                                    // nothing is opened.
                                    if (launchGameId.isEmpty()) {
                                        getCommonModule().showToast("\u6e38\u620fId\u4e3a\u7a7a")
                                    } else {
                                        // The click is reported first, and the pre-play page opens
                                        // 300 ms later.
                                        ctx.reportEvent(ReportEvent.MAIN_PLAY_NOW_CLICK, mapOf("gameId" to launchGameId))
                                        setTimeout(300) {
                                            getCommonModule().openUrl(StartUrls.getPrePlayGameUrl(launchGameId, true))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                velse {
                    SKLoadErrorPage {
                        attr {
                            tipsContent = ctx.loadFailedMsg
                            btnContent = ctx.loadFileBtnText
                        }
                        event {
                            setClickHandler {
                                // retry decides between reloading and going home based on
                                // loadCode.
                                ctx.retry()
                            }
                        }
                    }
                }
            }
            velse {
                HomeTabSkeleton {
                    attr {
                        // Fixed row layout for the placeholder shown while loading.
                        skeletonItems = (
                            listOf(
                                SkeletonRow(211f, 1),
                                SkeletonRow(62f, 2),
                                SkeletonRow(22f, 3),
                                SkeletonRow(36f, 1),
                                SkeletonRow(14f, 4),
                                SkeletonRow(166f, 1),
                                SkeletonRow(68f, 6)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Destroys the player and drops its ref, removes both notifications by their stored ids, and
     * calls super last.
     */
    override fun pageWillDestroy() {
        KLog.i(TAG, "pageWillDestroy")
        bannerRef?.view?.destroyPlayer()
        bannerRef = null
        pageShowNotifyId?.let {
            getNotifyModule().removeNotify("StartPageShow", it)
        }
        userDataNotifyId?.let {
            getNotifyModule().removeNotify("StartUserDataChange", it)
        }
        super.pageWillDestroy()
    }

    override fun pageDidDisappear() {
        super.pageDidDisappear()
        // Without video enabled there is nothing to pause.
        if (videoEnabled) {
            bannerRef?.view?.pausePlayer()
        }
    }

    /**
     * Each appearance resumes the player when video is enabled and sends the exposure and show
     * reports with the current gameId.
     */
    override fun pageDidAppear() {
        super.pageDidAppear()
        if (videoEnabled) {
            bannerRef?.view?.resumePlayer()
        }
        // Same exposure report that the page-show notification sends when it names this page.
        reportPageExpose(PageExposeData(reportId = "0b323d49", pageName = "GameDetailPage"))
        reportEvent(ReportEvent.MAIN_GAME_DETAIL_SHOW, mapOf("result" to 0, "gameId" to gameId))
    }

    override fun created() {
        // Notifications are registered here, before viewDidLoad starts loading data.
        super.created()
        registerNotifyEvents()
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        // addBackPressListener removes the listener first, so repeated loads never register it
        // twice.
        addBackPressListener()
        initPageData()
    }

    override fun viewWillUnload() {
        super.viewWillUnload()
        removeBackPressListener()
    }

    /**
     * Asynchronous: when user info arrives, isLogin is true only if the info is non-null with a
     * non-empty open id; a changed start token then triggers a reload.
     */
    fun checkUserLoginStatus() {
        val ctx = this
        getUserModule().getUserInfo { userInfo ->
            ctx.isLogin = userInfo != null && userInfo.userOpenId.isNotEmpty()
            val token = ctx.getUserModule().getStartToken()
            // Example: the stored token is "a" and the module now returns "b", so the detail
            // reloads and "b" is stored; a later check that sees "b" does not reload.
            if (token != ctx.startToken) {
                ctx.log("checkUserLoginStatus and startToken change")
                ctx.loadGameDetail(ctx.gameId)
            }
            ctx.startToken = token
        }
    }

    fun removeBackPressListener() {
        backPressHandler().removeListener(backPressListener)
    }

    fun addBackPressListener() {
        // Remove-then-add keeps the listener registered exactly once.
        removeBackPressListener()
        backPressHandler().addListener(backPressListener)
    }

    /**
     * Calls back with (false, code) and leaves every field untouched when the API returns no
     * detail; otherwise copies every field, then calls back with (true, 0).
     */
    fun fetchGameDetail(gameId: String, callback: (Boolean, Int) -> Unit) {
        val ctx = this
        GameDetailApi().fetchGameDetail(this, gameId) { detail, code ->
            if (detail == null) {
                callback(false, code)
            } else {
                // Acquired only to format the publish date.
                val calendarModule = ctx.acquireModule<CalendarModule>("KRCalendarModule")
                ctx.gameBaseId = detail.gameBaseId
                ctx.gameName = detail.name
                ctx.cGameName = detail.cGameName
                ctx.gameIcon = detail.icon
                ctx.gameSlogan = detail.brief
                ctx.gameHeat = detail.playTimes
                // Cleared before the video switch is checked, so with video disabled the list ends
                // up empty.
                ctx.videoList.clear()
                if (ctx.videoEnabled) {
                    ctx.videoList.addAll(detail.videoBannerList)
                }
                val images = ArrayList<ImageItem>()
                val imageCount = detail.imageBannerList.size
                // Each image banner entry is wrapped in an ImageItem and the list is swapped in
                // with one clear-and-add.
                for (i in 0 until imageCount) {
                    images.add(ImageItem(detail.imageBannerList[i]))
                }
                ctx.imageList.clear()
                ctx.imageList.addAll(images)
                ctx.tagList = ObservableList(detail.tagList)
                ctx.gameDescription = detail.description
                ctx.developer = detail.develop_company
                ctx.publisher = detail.operator_company
                // A publishTime of 0 or less gives an empty date; otherwise the value is
                // multiplied by 1000 before formatting.
                ctx.publishDate = if (detail.publishTime > 0L) {
                    calendarModule.formatTime(detail.publishTime * 1000, "yyyy-MM-dd")
                } else {
                    ""
                }
                ctx.keywordList = ObservableList(detail.keywords)
                ctx.deviceSupportList = ObservableList(detail.supportList)
                ctx.deviceUnsupportList = ObservableList(ArrayList())
                ctx.noticeList = detail.notice
                // Refilled in place rather than replaced, matching how the version section and the
                // launch versions read it.
                ctx.versionList.clear()
                val versionCount = detail.gameVersionList.size
                for (i in 0 until versionCount) {
                    ctx.versionList.add(detail.gameVersionList[i])
                }
                ctx.recommendList = ObservableList(detail.recommendGameList)
                callback(true, 0)
            }
        }
    }

    fun getCGameNameValue(): String = cGameName

    /**
     * A load code of -1 sends the user home, since reloading the same id would fail again; any
     * other code reloads the current gameId.
     */
    fun retry() {
        if (loadCode == -1) {
            getCommonModule().openUrl("start://route.example/home")
        } else {
            loadGameDetail(gameId)
        }
    }

    /**
     * Shows the skeleton, fetches, then sets the result state before clearing loading, so the
     * correct branch appears in a single switch.
     */
    fun loadGameDetail(gameId: String) {
        loading = true
        val ctx = this
        fetchGameDetail(gameId) { success, code ->
            ctx.loadSuccess = success
            // The code is appended to the failure text, so a code of 500 ends the message with
            // "(500)"; on success this text is simply never shown.
            ctx.loadFailedMsg = "\u7f51\u7edc\u52a0\u8f7d\u5f02\u5e38,\u8bf7\u91cd\u8bd5(" + code + ")"
            ctx.loadFileBtnText = "\u70b9\u51fb\u91cd\u8bd5"
            ctx.loadCode = code
            if (success) {
                // The launch button starts with the first version only
                val versions = ArrayList<GameVersionItem>()
                // No versions leaves the launch button with an empty list.
                if (!ctx.versionList.isEmpty()) {
                    versions.add(ctx.versionList[0])
                }
                ctx.launchVersions = versions
                ctx.launchBtnRef?.view?.updateGameVersions(ctx.gameId, ctx.launchVersions, ctx.cGameName)
            } else if (code == -1) {
                // For code -1 both the message and the button text are replaced, matching retry's
                // navigation home.
                ctx.loadFailedMsg = "\u6682\u4e0d\u652f\u6301\uff0c\u8bf7\u524d\u5f80\u9996\u9875\u4f53\u9a8c\u66f4\u591a\u6e38\u620f"
                ctx.loadFileBtnText = "\u524d\u5f80\u9996\u9875"
            }
            ctx.loading = false
        }
    }

    /**
     * Both notifications are broadcast; each handler acts only when the payload names this page.
     */
    fun registerNotifyEvents() {
        val ctx = this
        pageShowNotifyId = getNotifyModule().addNotify("StartPageShow") { data ->
            KLog.i(TAG, ">>Event-PageShow data=" + data)
            // A missing payload or key becomes an empty string, which never matches.
            val pageName = data?.optString("pageName", "") ?: ""
            if (pageName == "GameDetailPage") {
                ctx.reportPageExpose(PageExposeData(reportId = "0b323d49", pageName = "GameDetailPage"))
            }
        }
        userDataNotifyId = getNotifyModule().addNotify("StartUserDataChange") { data ->
            val targetPageName = data?.optString("targetPageName", "") ?: ""
            if (targetPageName == "GameDetailPage") {
                ctx.checkUserLoginStatus()
            }
        }
    }

    fun initPageData() {
        // Set first, so the loads started below already respect the video switch.
        videoEnabled = VideoSwitch.isVideoSwitchEnabled(this, "GameDetailPage")
        if (HostConstant.isEventBusEnabled()) {
            val ctx = this
            // A game-data change replaces gameId, reloads, and returns a result object with code
            // 0.
            subscribeEvent("StartGameDataChange") { event ->
                ctx.log("initPageData " + event.dataPayload)
                ctx.gameId = event.dataPayload.optString("gameId")
                ctx.loadGameDetail(ctx.gameId)
                val result = JSONObject()
                result.put("code", 0)
                result
            }
            // User changes on the event bus go through the same token check as the notification.
            subscribeEvent("StartUserDataChange") { _ ->
                ctx.log("user info update")
                ctx.checkUserLoginStatus()
            }
        }
        // The page's own gameId comes from the launch parameters.
        gameId = pagerData.params.optString("gameId")
        log("initPageData gameId=" + gameId)
        // Stored before checkUserLoginStatus runs, so the first check reloads only if the token
        // changed in the meantime.
        startToken = getUserModule().getStartToken()
        loadGameDetail(gameId)
        checkUserLoginStatus()
    }

    fun log(msg: String) {
        // Uses the plain page name as its tag, not the TAG constant.
        KLog.i("GameDetailPage", msg)
    }
}
