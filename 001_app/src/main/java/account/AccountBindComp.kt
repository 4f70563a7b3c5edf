/*
 * Drives a bottom pop-up modal that prepares a game launch: the user picks a QQ or WeChat account,
 * and where needed a zone and a character, then submits. Calls to showAccountBind are queued, and
 * processWaitQueue runs one task at a time through prepareCurrentTask, which chains user info,
 * game config, the cached zone choice and the character lookup before it reports (success,
 * needPop). Observable fields set by these loaders decide which sections P3 renders. The zone and
 * character sub-modals write picks back through applyZoneChoice and applyNameChoice. submitBind
 * checks and caches the choices, may bind a character, then calls onConfirm and dismisses the
 * modal.
 */
package account

import game.charactor.CharactorSelectComp
import game.charactor.charactorSelect as CharatorSelectComp
import solvirix.CharactorSelectModule as CharactorBindRequest
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.timer.clearTimeout as c
import com.tencent.kuikly.core.timer.setTimeout as g
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ViewRef as f2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import app.zoneselect.addStyledBlock as ZoneSelect
import app.zoneselect.ZoneSelectComp
import ui.conditional.addIf as vif
import app.model.ServerEvent
import app.jalderel.base.getDeviceShareCacheModule as accountCacheModule
import app.jalderel.base.getGameModule as gameConfigModule
import app.jalderel.base.getUserModule as loginModule
import app.jalderel.base.getCommonModule as toastModule
import qm.LoginOpenType as StartOpenLoginType
import app.report2.reportEvent
import bottompop.bottomPopModal as BottomPopModal
import bottompop.BottomPopModalFooterItem
import bottompop.BottomPopModalView
import account.bind.AccountBindModule
import app.startalert.ext.applyTitle as titleText
import com.tencent.kuikly.core.layout.FlexAlign
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.layout.FlexJustifyContent
import com.tencent.kuikly.core.reactive.collection.ObservableList

/**
 * 账号绑定弹窗组件：选择登录账号（QQ/微信）、分区与角色后提交绑定。
 * 多次调用 [showAccountBind] 时按等待队列串行处理。
 */
class AccountBindComp : p0_2<EmptyPageModel, AccountBindEvent>() {
    /**
     * Values for scene: with ENTRY_NORMAL, checkRoleThen skips the character lookup and isPass can
     * return true; with any other scene, such as ENTRY_RETRY, isPass is false as soon as any
     * selection section is needed.
     */
    companion object {
        const val TAG = "AccountBindComp"
        const val ENTRY_NORMAL = 0
        const val ENTRY_RETRY = 1
    }

    /** 是否正在提交绑定，防止重复提交。 */
    private var submitting = false
    /** 是否正在处理等待队列中的任务。 */
    private var updating = false
    /**
     * Assigned only in prepareCurrentTask; because it is lateinit, reading it before the first
     * task has started throws.
     */
    private lateinit var pageScope: j1_2
    /**
     * These refs are filled by the q0 blocks in P3, so the view must be built before
     * showAccountBind, the loaders or submitBind dereference them.
     */
    lateinit var zoneModalRef: f2_2<ZoneSelectComp>
    lateinit var charactorModalRef: f2_2<CharactorSelectComp>
    lateinit var bottomPopModal: f2_2<BottomPopModalView>
    /** 当前任务的来源，随绑定结果一起回传。 */
    private var scene = 0

    /**
     * A single fetcher instance is reused for every task and every fetchBindAccount call.
     */
    private val accountFetcher = AccountBindModule()

    /**
     * Set to true in showAccountBind and back to false in onLoadingFinished; P3 passes it to the
     * modal's loading attribute.
     */
    private var loading by observable(false)
    /** 当前选中的平台账号：QQ 或 WeChat。 */
    var selectType by observable(StartOpenLoginType.QQ)
    /** 启动方式，为 2 时按 WeGame 规则判断是否需要选分区。 */
    var selectLaunchWay by observable(0)
    /** 选中的游戏分区 ID。 */
    var zoneId by observable("")
    /** 选中的游戏分区名称。 */
    var zoneName by observable("")
    /** 选中分区的 IDIP。 */
    var zoneIdip by observable("")
    /** 从外部传入的游戏 ID。 */
    private var gameId by observable("")
    /** 游戏名（供 UI 展示）。 */
    private var gameName by observable("")
    /** 是否需要选账号（控制是否显示账号选择区域）。 */
    var needSelectAccount by observable(false)
    /** 是否支持 QQ 平台。 */
    var supportQQ by observable(true)
    /** 是否支持微信平台。 */
    var supportWX by observable(false)
    /** QQ 账号是否需要选择分区。 */
    var needZoneAtQQAccount by observable(false)
    /** 微信账号是否需要选择分区。 */
    var needZoneAtWxAccount by observable(false)
    /** WeGame 启动时 QQ 账号是否需要选择分区。 */
    var needZoneAtQQAccountWeGame by observable(false)
    /** WeGame 启动时微信账号是否需要选择分区。 */
    var needZoneAtWxAccountWeGame by observable(false)
    /** 选中的角色 ID。 */
    var charactorId by observable("")
    /** 选中的角色名称。 */
    var charactorName by observable("")
    /** 登录凭证 token。 */
    private var startToken = ""
    /** 当前登录用户的 openId。 */
    private var openId = ""
    /** 当前登录平台账号（与 selectType 不同：selectType 是用户「想绑定的」，nowAccountType 是「已登录的」）。 */
    var nowAccountType by observable(StartOpenLoginType.QQ)
    /** 是否已有绑定账号。 */
    var isBoundAccount by observable(false)
    /** QQ 账号昵称。 */
    var qqNickname by observable("")
    /** QQ 账号对应的 openId。 */
    private var boundQqId = ""
    /** 微信账号昵称。 */
    var wxNickname by observable("")
    /** 微信账号对应的 openId。 */
    private var boundWxId = ""
    /** 当前游戏是否需要绑定角色（控制角色选择区域显示）。 */
    var needBindCharactor by observable(false)


    /**
     * Id of the 3000 ms fallback timer. An empty string means no timer is pending, and
     * processWaitQueue relies on that to avoid arming a second one.
     */
    private var releaseTimerId = ""
    /**
     * 弹窗队列：多次调用 [showAccountBind] 时串行处理。
     * 每次入队创建一个 [WaitUpdateCompData] 对象，处理时自动出队。
     */
    private val waitQueue = mutableListOf<WaitUpdateCompData>()

    /**
     * Builds three siblings: the bottom modal that holds the account, zone and character sections,
     * then the zone selector and the character selector that feed picks back through
     * applyZoneChoice and applyNameChoice.
     */
    override fun P3(): e2_2<*, *>.() -> Unit {
        val ctx = this
        return {
            BottomPopModal {
                q0 {
                    ctx.bottomPopModal = it
                }
                attr {
                    initBody {
                        View {
                            attr {
                                c1(FlexJustifyContent.CENTER)
                                H0(FlexDirection.ROW)
                                e3(16f)
                            }
                            Text {
                                attr {
                                    // Concatenating with "" turns the observable value into the
                                    // plain String the text attribute expects.
                                    w4(ctx.gameName + "")
                                    U3(j0_2.c_3.h())
                                    Y3(18f)
                                    b4()
                                    x4()
                                }
                            }
                        }
                        // The account section renders only while needSelectAccount is true;
                        // loadGameConfig clears it when the logged-in platform is the only
                        // supported one.
                        vif({ ctx.needSelectAccount }) {
                            View {
                                attr {
                                    e3(16f)
                                }
                                View {
                                    attr {
                                        H0(FlexDirection.ROW)
                                        b1(FlexAlign.CENTER)
                                        e3(8f)
                                    }
                                    Text {
                                        attr {
                                            titleText("")
                                        }
                                    }
                                    // This notice appears whenever at least one of the two
                                    // platforms is unsupported.
                                    vif({ !ctx.supportQQ || !ctx.supportWX }) {
                                        Text {
                                            attr {
                                                w4("（该游戏不支持" + (if (!ctx.supportQQ) "QQ" else "") + "")
                                                b4()
                                                Y3(12f)
                                                U3(j0_2(180, 180, 182, 1f))
                                            }
                                        }
                                    }
                                }
                                View {
                                    attr {
                                        // With a WeChat login the column is reversed, so the
                                        // logged-in platform's item is always shown first.
                                        if (ctx.nowAccountType == StartOpenLoginType.WX) {
                                            H0(FlexDirection.COLUMN_REVERSE)
                                        } else {
                                            H0(FlexDirection.COLUMN)
                                        }
                                        b1(FlexAlign.STRETCH)
                                    }
                                    View {
                                        accountBindSelectItem {
                                            attr {
                                                // Each item receives the scope and token so it can
                                                // act on its own; isMainAccountType marks the
                                                // logged-in platform, and active follows selectType.
                                                pageScope = ctx.pageScope
                                                startToken = ctx.startToken
                                                accountType = StartOpenLoginType.QQ
                                                isMainAccountType = ctx.nowAccountType == StartOpenLoginType.QQ
                                                active = ctx.selectType == StartOpenLoginType.QQ
                                                enable = ctx.supportQQ
                                                nickname = ctx.qqNickname
                                                isBound = ctx.isBoundAccount
                                            }
                                            event {
                                                // Clicking either item refreshes the other
                                                // platform's nickname, openId and bound state
                                                // through fetchBindAccount.
                                                onClick = {
                                                    ctx.fetchBindAccount()
                                                }
                                                // The selection only switches for a supported
                                                // platform, so an unsupported item can never become
                                                // selectType from here.
                                                Z1 {
                                                    if (ctx.supportQQ) {
                                                        ctx.switchSelectType(StartOpenLoginType.QQ)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    View {
                                        accountBindSelectItem {
                                            attr {
                                                pageScope = ctx.pageScope
                                                startToken = ctx.startToken
                                                accountType = StartOpenLoginType.WX
                                                isMainAccountType = ctx.nowAccountType == StartOpenLoginType.WX
                                                active = ctx.selectType == StartOpenLoginType.WX
                                                enable = ctx.supportWX
                                                nickname = ctx.wxNickname
                                                isBound = ctx.isBoundAccount
                                            }
                                            event {
                                                onClick = {
                                                    ctx.fetchBindAccount()
                                                }
                                                Z1 {
                                                    if (ctx.supportWX) {
                                                        ctx.switchSelectType(StartOpenLoginType.WX)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The zone section shows when the selected platform needs a zone under the
                        // current launch way, and also when a character is required, because the
                        // character list is loaded per zone IDIP.
                        vif({ ctx.needsBindAccount() || ctx.needBindCharactor }) {
                            View {
                                attr {
                                    e3(16f)
                                    b1(FlexAlign.STRETCH)
                                }
                                View {
                                    attr {
                                        H0(FlexDirection.ROW)
                                        e3(8f)
                                    }
                                    Text {
                                        attr {
                                            titleText("")
                                        }
                                    }
                                }
                                accountBindChildBtn {
                                    attr {
                                        // The zone name is shown only while zoneId is set, so a
                                        // cached name with an empty id is not displayed.
                                        val zoneText = if (ctx.zoneId.isNotEmpty()) ctx.zoneName else ""
                                        label = ""
                                        content = zoneText
                                    }
                                    event {
                                        Z1 {
                                            // The current id and IDIP are passed along so the
                                            // selector can start from the existing choice.
                                            ctx.zoneModalRef.c()?.showZoneSelect(this@event, ctx.gameId, ctx.gameName, ctx.zoneId, ctx.zoneIdip)
                                        }
                                    }
                                }
                            }
                        }
                        vif({ ctx.needBindCharactor }) {
                            View {
                                attr {
                                    e3(24f)
                                    b1(FlexAlign.STRETCH)
                                }
                                View {
                                    attr {
                                        H0(FlexDirection.ROW)
                                        e3(8f)
                                    }
                                    Text {
                                        attr {
                                            titleText("")
                                        }
                                    }
                                }
                                accountBindChildBtn {
                                    attr {
                                        label = ""
                                        val name = ctx.charactorName
                                        content = if (name.isEmpty()) "" else name
                                    }
                                    event {
                                        Z1 {
                                            // Picks the nickname of the selected platform:
                                            // qqNickname for QQ, wxNickname for WX, and empty for
                                            // any other type. An empty result means no usable
                                            // account yet, so a toast is shown and the picker
                                            // stays closed.
                                            val nickname: CharSequence = if (ctx.selectType == StartOpenLoginType.QQ) ctx.qqNickname else ""
                                            if ((if (ctx.selectType == StartOpenLoginType.WX) ctx.wxNickname else nickname).isEmpty()) {
                                                this@event.toastModule().showToast("")
                                                return@Z1
                                            }
                                            // Characters are listed per zone, so the picker cannot
                                            // open until a zone IDIP is chosen.
                                            if (ctx.zoneIdip.isEmpty()) {
                                                this@event.toastModule().showToast("")
                                                return@Z1
                                            }
                                            // The last argument is true when the selected platform
                                            // differs from the logged-in one, the same flag that
                                            // switchSelectType and submitBind pass on.
                                            ctx.charactorModalRef.c()?.show(
                                                ctx,
                                                ctx.gameId,
                                                ctx.gameName,
                                                ctx.charactorId,
                                                ctx.zoneIdip,
                                                ctx.selectType != ctx.nowAccountType
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Mirrors the component's loading flag into the modal, so the modal reflects
                    // it while a task is loading.
                    loading = ctx.loading
                    // The first footer item only returns true. The second calls submitBind and
                    // then returns true even when submitBind stopped at a validation toast.
                    footerBtn = (
                        ObservableList(
                            mutableListOf(
                                BottomPopModalFooterItem("", false) { true },
                                BottomPopModalFooterItem("", true) {
                                    ctx.submitBind()
                                    true
                                }
                            )
                        )
                    )
                }
                event {
                    // A callback type of 1 leaves state untouched; any other type goes through
                    // cancelBind, which resets submitting and invokes onCancel when it is set.
                    callback = { type ->
                        if (type != 1) {
                            ctx.cancelBind()
                        }
                    }
                }
            }
            ZoneSelect {
                q0 {
                    ctx.zoneModalRef = it
                }
                event {
                    // The zone selector reports id, name and IDIP, and applyZoneChoice decides
                    // whether the character list must reload.
                    registerHandler { zoneId, zoneName, zoneIdip ->
                        ctx.applyZoneChoice(zoneId, zoneName, zoneIdip)
                    }
                }
            }
            CharatorSelectComp {
                q0 {
                    ctx.charactorModalRef = it
                }
                event {
                    // The selected character's id and name are stored and later sent in onConfirm
                    // by onBindResult.
                    onSelected { id, name ->
                        ctx.applyNameChoice(id, name)
                    }
                }
            }
        }
    }

    override fun X1(): EmptyPageModel {
        return EmptyPageModel()
    }

    override fun Y1(): AccountBindEvent {
        return AccountBindEvent()
    }

    /**
     * 展示账号绑定弹窗（外部入口）。
     *
     * @param pageScope 调用方提供的页面作用域。
     * @param scene 任务来源，随绑定结果回传。
     * @param gId 关联游戏 ID。
     * @param selectLaunchWay 启动方式。
     */
    fun showAccountBind(pageScope: j1_2, scene: Int, gId: String, selectLaunchWay: Int) {
        // Loading is turned on before the modal opens, so it opens in the loading state until this
        // task's callback reaches onLoadingFinished.
        loading = true
        bottomPopModal.c()?.openModal()
        // This callback runs only when the queue reaches this task, possibly after earlier tasks
        // have finished.
        enqueueAndShow(pageScope, scene, gId, selectLaunchWay) { success, needPop ->
            onLoadingFinished(success, needPop)
        }
    }

    /**
     * A thin pass-through to enqueueTask, keeping the same optional callback.
     */
    fun enqueueAndShow(pageScope: j1_2, scene: Int, gId: String, selectLaunchWay: Int, callback: ((Boolean, Boolean) -> Unit)? = null) {
        enqueueTask(pageScope, scene, gId, selectLaunchWay, callback)
    }

    /**
     * The task is appended and processing is attempted at once; if another task is still running,
     * this one waits in the queue.
     */
    fun enqueueTask(pageScope: j1_2, scene: Int, gameId: String, selectLaunchWay: Int, callback: ((Boolean, Boolean) -> Unit)? = null) {
        waitQueue.add(WaitUpdateCompData(pageScope, scene, gameId, selectLaunchWay, callback))
        KLog.i(TAG, "appendWaitQueue $gameId and now len ${waitQueue.size}")
        processWaitQueue()
    }

    /**
     * 处理等待队列：若正在处理则启动 3 秒的解锁定时器，
     * 否则取出队头任务执行，完成后继续处理下一个。
     */
    fun processWaitQueue() {
        // While busy, a single 3000 ms timer is armed that later clears updating. The timer only
        // clears the flag, so waiting tasks start on the next processWaitQueue call.
        if (updating) {
            if (releaseTimerId.isEmpty()) {
                releaseTimerId = g(3000) {
                    onReleaseTimerDelayed()
                }
            }
            return
        }
        // The lock is taken before dequeuing, so a nested call while this task loads lands in the
        // busy branch instead of starting a second task.
        updating = true

        if (waitQueue.isNotEmpty()) {
            // Tasks run in FIFO order. If games A and B are enqueued back to back, A runs first
            // and B stays queued until onQueueTaskDone for A calls processWaitQueue again.
            val task = waitQueue.removeAt(0)
            KLog.i(TAG, "removeAt ${task.gId} and now len ${waitQueue.size}")
            prepareCurrentTask(task.pageScope, task.sourceTarget, task.gId, task.sLaunchWay) { success, needPop ->
                onQueueTaskDone(task, success, needPop)
            }
        } else {
            // With nothing left to run, the lock is released and any pending fallback timer is
            // cancelled and forgotten.
            updating = false
            c(releaseTimerId)
            releaseTimerId = ""
        }
    }

    /**
     * 设置当前任务的数据，依次加载登录账号、游戏配置、分区缓存与角色绑定信息，
     * 完成后回调（是否加载成功，是否已满足绑定条件）。
     */
    fun prepareCurrentTask(pageScope: j1_2, scene: Int, gameId: String, selectLaunchWay: Int, callback: ((Boolean, Boolean) -> Unit)? = null) {
        // These shared fields are overwritten for the current task and are read by every loader
        // and UI section below, which is why tasks are processed one at a time.
        this.pageScope = pageScope
        this.gameId = gameId
        this.selectLaunchWay = selectLaunchWay
        this.scene = scene

        // User info loads first because loadGameConfig's platform correction reads nowAccountType
        // and selectType, and loadBindInfo needs openId and needSelectAccount from both steps.
        loadAccountThen {
            loadGameConfig { success ->
                KLog.i(TAG, "updateCompData success: $success and needSelectAccount: $needSelectAccount")
                if (success) {
                    // loadBindInfo is synchronous and runs before checkRoleThen, so the cached
                    // zoneIdip decides whether the zone picker or the character list is opened.
                    loadBindInfo()
                    if (needSelectAccount) {
                        // This fetch is not awaited; its result can arrive after the callback
                        // below has already fired.
                        fetchBindAccount()
                    }
                    checkRoleThen {
                        val isPass = isPass()
                        KLog.i(TAG, "updateCompData isPass: $isPass")
                        callback?.invoke(true, isPass)
                    }
                } else {
                    // A failed config load reports (false, true). onLoadingFinished submits only
                    // on success, so nothing is submitted.
                    callback?.invoke(false, true)
                }
            }
        }
    }

    /** 当前数据是否已满足所有需要的选择项。 */
    fun isPass(): Boolean {
        // Each needed section must be satisfied, and only a normal entry counts. Example: scene 0,
        // selectType QQ, a zone needed with zoneId "101", and a character needed gives true; the
        // same data with scene 1 gives false.
        return (!needSelectAccount || scene == ENTRY_NORMAL && selectType != StartOpenLoginType.NONE) &&
                (!needsBindAccount() || scene == ENTRY_NORMAL && zoneId.isNotEmpty()) &&
                (!needBindCharactor || scene == ENTRY_NORMAL)
    }

    /**
     * 清空已选角色并查询当前游戏是否需要绑定角色；
     * 未选分区时加载分区列表，否则加载角色列表。
     */
    fun checkRoleThen(callback: () -> Unit) {
        // The previous task's character is cleared first, so it cannot be submitted for a
        // different game.
        charactorId = ""
        charactorName = ""
        // A normal entry skips the request entirely and hides the character section.
        if (scene == ENTRY_NORMAL) {
            needBindCharactor = false
            callback()
            return
        }
        // The response tells whether a character must be bound and which role id is already bound
        // for this game.
        CharactorBindRequest().getBoundCharactor(pageScope, gameId) { need, roleId ->
            needBindCharactor = need
            if (zoneIdip.isEmpty()) {
                // With no cached IDIP, the zone picker is opened at entry if any zone flag is set
                // or a character is needed.
                if (needZoneAtWxAccount || needZoneAtQQAccount || needZoneAtQQAccountWeGame || needZoneAtWxAccountWeGame || needBindCharactor) {
                    zoneModalRef.c()?.showZoneSelectOnEntry(pageScope, gameId, "", "")
                }
            } else if (needBindCharactor) {
                // With a cached IDIP, the character picker restores the bound role for that zone
                // on the selected platform.
                charactorModalRef.c()?.restoreState(pageScope, roleId, gameId, zoneIdip, selectType != nowAccountType)
            }
            callback()
        }
    }

    /**
     * 加载游戏配置（游戏名、支持的平台、是否需要选分区/选账号），
     * 并按支持的平台修正选中的账号类型。
     */
    fun loadGameConfig(callback: (Boolean) -> Unit) {
        gameConfigModule().getGameInfo(gameId) { info, error ->
            if (info != null) {
                gameName = info.gameName
                supportQQ = info.gameExtInfo.isSupportCanp
                supportWX = info.gameExtInfo.isSupportWx
                // A serviceType of exactly 2 marks a zone as required, kept separately for each
                // platform, with the ticketGame entries used for launch way 2.
                needZoneAtQQAccount = info.gameQQ.serviceType == 2
                needZoneAtWxAccount = info.gameWX.serviceType == 2
                needZoneAtQQAccountWeGame = info.ticketGameQQ.serviceType == 2
                needZoneAtWxAccountWeGame = info.ticketGameWX.serviceType == 2
                // supportTrial alone decides whether the account section is needed; the two blocks
                // below can then turn it off.
                needSelectAccount = info.gameExtInfo.supportTrial
                if (needSelectAccount) {
                    // If WeChat is unsupported, a QQ login leaves nothing to choose, so the
                    // section is hidden; a WX selection is moved to QQ. For example, a WX login
                    // with selectType WX ends with selectType QQ and needSelectAccount still true.
                    if (!supportWX) {
                        if (nowAccountType == StartOpenLoginType.QQ) {
                            needSelectAccount = false
                        }
                        KLog.i("support", "$selectType:${StartOpenLoginType.WX}")
                        if (selectType == StartOpenLoginType.WX) {
                            selectType = StartOpenLoginType.QQ
                        }
                    }
                    // This is the mirror case: without QQ support, a WeChat login hides the
                    // section and a QQ selection is moved to WX.
                    if (!supportQQ) {
                        if (nowAccountType == StartOpenLoginType.WX) {
                            needSelectAccount = false
                        }
                        if (selectType == StartOpenLoginType.QQ) {
                            selectType = StartOpenLoginType.WX
                        }
                    }
                }
                // The show event is reported only while the modal is actually displayed.
                if (needSelectAccount) {
                    val modal = bottomPopModal.c()
                    if (modal != null && modal.isModalShowing()) {
                        reportEvent(ServerEvent.MAIN_ACCOUNT_BIND_SHOW, mapOf("gameId" to gameId))
                    }
                }
                callback(true)
            } else {
                // On a missing info, the error message is shown when an error exists, and the
                // caller is told the load failed.
                if (error != null) {
                    toastModule().showToast(error.errorMsg)
                }
                callback(false)
            }
        }
    }

    /**
     * 加载当前登录用户信息（token、openId、昵称），并以登录平台作为默认选中类型；
     * 未登录时清空 token 和 openId。
     */
    fun loadAccountThen(callback: () -> Unit) {
        loginModule().getUserInfo { response ->
            if (response != null) {
                startToken = response.startToken
                openId = response.userOpenId
                // A platformId equal to QQ's value means QQ, and every other value is treated as
                // WeChat. The logged-in user's own nickname and openId fill that platform's
                // fields.
                if (response.platformId == StartOpenLoginType.QQ.value) {
                    nowAccountType = StartOpenLoginType.QQ
                    qqNickname = response.nickName
                    boundQqId = response.userOpenId
                } else {
                    nowAccountType = StartOpenLoginType.WX
                    wxNickname = response.nickName
                    boundWxId = response.userOpenId
                }
                // The logged-in platform becomes the default selection; loadBindInfo may later
                // replace it with the cached choice.
                selectType = nowAccountType
            } else {
                // Without user info, token and openId are emptied, so fetchBindAccount only logs
                // and returns. Nicknames and bound ids keep their earlier values.
                startToken = ""
                openId = ""
            }
            callback()
        }
    }

    /**
     * 用登录 token 拉取另一平台的绑定账号信息（昵称、是否已绑定）。
     */
    fun fetchBindAccount() {
        // An empty token skips the request entirely and leaves the account fields unchanged.
        if (startToken.isNotEmpty()) {
            accountFetcher.getBindedAccount(pageScope, startToken) { bindAccountData ->
                KLog.i(TAG, "fetchBindAccountData code=$${bindAccountData.code} nowAccountType=$nowAccountType nickname=${bindAccountData.nickname}")
                if (bindAccountData.code == 0) {
                    // The response describes the platform that is not logged in: a WeChat login
                    // fills the QQ fields, and any other login fills the WeChat fields.
                    if (nowAccountType == StartOpenLoginType.WX) {
                        qqNickname = bindAccountData.nickname
                        boundQqId = bindAccountData.userId
                    } else {
                        wxNickname = bindAccountData.nickname
                        boundWxId = bindAccountData.userId
                    }
                    // A single bound flag is shared by both account items in P3.
                    isBoundAccount = bindAccountData.isBound
                } else {
                    // A non-zero code shows a toast and leaves nickname, openId and bound state
                    // unchanged.
                    toastModule().showToast("")
                }
            }
        } else {
            KLog.e(TAG, "fetchBindAccountData startToken is null")
        }
    }

    /**
     * 读取本地缓存的分区选择；需要选账号时恢复上次选择的平台类型。
     */
    fun loadBindInfo() {
        // The cache is keyed by openId and gameId; after a failed login the empty openId is still
        // used as the key.
        val info = accountCacheModule().getZoneInfo(openId, gameId)
        zoneId = info.zoneId
        zoneName = info.zoneName
        zoneIdip = info.idipValue
        if (needSelectAccount) { // 游戏需要选择账号，则尝试获取上次选择的平台
            val lastBindType = accountCacheModule().getBindAccountType(gameId)
            // A stored NONE is ignored, so the logged-in platform set by loadAccountThen stays
            // selected.
            if (lastBindType != StartOpenLoginType.NONE) selectType = lastBindType
        }
    }

    /** 当前选中的平台在当前启动方式下是否需要选择分区。 */
    fun needsBindAccount(): Boolean {
        // Launch way 2 checks the WeGame flags and any other value checks the normal ones.
        // Example: WX selected, launch way 2 and needZoneAtWxAccountWeGame true gives true even
        // when needZoneAtWxAccount is false.
        return (selectType == StartOpenLoginType.QQ && selectLaunchWay != 2 && needZoneAtQQAccount)
                || (selectType == StartOpenLoginType.WX && selectLaunchWay != 2 && needZoneAtWxAccount)
                || (selectType == StartOpenLoginType.QQ && selectLaunchWay == 2 && needZoneAtQQAccountWeGame)
                || (selectType == StartOpenLoginType.WX && selectLaunchWay == 2 && needZoneAtWxAccountWeGame)
    }

    /**
     * 切换选中的平台账号；需要绑定角色时重新加载角色列表。
     */
    fun switchSelectType(type: StartOpenLoginType) {
        // When a character is required, the picker reloads for the new platform, with the flag
        // true when it differs from the logged-in one.
        selectType = type
        if (needBindCharactor) {
            charactorModalRef.c()?.updateGameState(pageScope, gameId, selectType != nowAccountType)
        }
    }

    /**
     * 保存选中的分区；IDIP 变化且需要绑定角色时重新加载该分区的角色列表。
     */
    fun applyZoneChoice(zId: String, zName: String, zIdip: String) {
        // The old IDIP is compared before it is overwritten. Picking another zone with the same
        // IDIP keeps the current character list; a new IDIP reloads it with an empty role id.
        val sameIdip = zoneIdip == zIdip
        zoneId = zId
        zoneName = zName
        zoneIdip = zIdip
        if (!sameIdip && needBindCharactor) {
            charactorModalRef.c()?.restoreState(pageScope, "", gameId, zoneIdip, selectType != nowAccountType)
        }
    }

    /**
     * The parameter named openId carries the character id reported by the character selector.
     */
    fun applyNameChoice(openId: String, name: String) {
        charactorId = openId
        charactorName = name
    }

    /**
     * 完成等待队列项的回调与资源清理，然后处理下一个任务。
     */
    private fun onQueueTaskDone(data: WaitUpdateCompData, success: Boolean, needPop: Boolean) {
        // The task's own callback runs first, then the lock and timer are cleared and the next
        // queued task starts.
        data.updateHandler?.invoke(success, needPop)
        updating = false
        c(releaseTimerId)
        releaseTimerId = ""
        processWaitQueue()
    }

    /**
     * 结束加载态；加载成功且已满足绑定条件时直接提交。
     */
    private fun onLoadingFinished(success: Boolean, needPop: Boolean) {
        loading = false
        // When every needed choice is already satisfied (isPass was true), the binding is
        // submitted without user input.
        if (success && needPop) {
            submitBind()
        }
    }

    /**
     * 队列处理锁超时释放。
     */
    private fun onReleaseTimerDelayed() {
        KLog.i(TAG, "release updatingLockTimer")
        // Only the lock and timer id are reset here; the queue itself is not processed from this
        // timer.
        updating = false
        releaseTimerId = ""
    }

    /** 取消绑定并通知外部。 */
    fun cancelBind() {
        // Resetting submitting lets a later submitBind go through after cancelling.
        submitting = false
        f2().onCancel?.invoke()
    }

    /**
     * 提交绑定：校验登录账号与分区，保存本地选择；
     * 需要绑定角色时先请求绑定角色，再通知外部并关闭弹窗。
     */
    fun submitBind() {
        // The selected platform must have a known openId, taken either from the login in
        // loadAccountThen or from fetchBindAccount.
        if ((selectType == StartOpenLoginType.QQ && boundQqId.isEmpty()) || (selectType == StartOpenLoginType.WX && boundWxId.isEmpty())) {
            toastModule().showToast("请登录启动账号")
            return
        }
        // A missing zone blocks submission only when the zone modal reports tabs; otherwise the
        // bind continues with an empty zone.
        if (needsBindAccount() && zoneId.isEmpty()) {
            val zoneModal = zoneModalRef.c()
            if (zoneModal != null && zoneModal.hasZoneTabs()) {
                toastModule().showToast("")
                return
            }
        }
        // The guard sits after validation, so validation toasts still appear; it is set before the
        // asynchronous character bind to stop double submission.
        if (submitting) return
        submitting = true

        // Platform and zone are cached before any bind result, so a later loadBindInfo restores
        // them even if the character bind fails.
        accountCacheModule().saveBindAccountType(gameId, selectType)
        accountCacheModule().saveZoneInfo(openId, gameId, zoneId, zoneName, zoneIdip)

        // This is the openId of the chosen platform, which may differ from the logged-in user's
        // openId.
        val boundOpenId = if (selectType == StartOpenLoginType.WX) boundWxId else boundQqId
        // The character bind is requested only when a character is required and actually picked;
        // otherwise the caller is notified at once with empty character fields.
        if (needBindCharactor && charactorId.isNotEmpty()) {
            CharactorBindRequest().bindCharactor(pageScope, gameId, zoneIdip, charactorId, selectType != nowAccountType) { success, msg ->
                this.onBindResult(boundOpenId, success, msg)
            }
        } else {
            submitting = false
            f2().onConfirm?.invoke(
                scene,
                gameId,
                selectLaunchWay,
                selectType,
                boundOpenId,
                zoneId,
                zoneName,
                zoneIdip,
                "",
                "",
            )
            bottomPopModal.c()?.dismissWithIndex(1)
        }
    }

    /**
     * 角色绑定结果处理：失败时提示并清空已选角色，随后通知外部并关闭弹窗。
     */
    private fun onBindResult(boundOpenId: String, success: Boolean, msg: String) {
        // On failure the toast shows the server message and the character pick is cleared first,
        // so onConfirm receives empty id and name. The caller is still notified and the modal
        // dismissed on both outcomes.
        submitting = false
        if (!success) {
            toastModule().showToast(msg)
            charactorId = ""
            charactorName = ""
        }
        f2().onConfirm?.invoke(
            scene,
            gameId,
            selectLaunchWay,
            selectType,
            boundOpenId,
            zoneId,
            zoneName,
            zoneIdip,
            charactorId,
            charactorName,
        )
        bottomPopModal.c()?.dismissWithIndex(1)
    }
}
