/*
 * Builds analytics events and sends them through a BeaconApi obtained from Koin, with one public
 * function for each kind of event. Each function looks up BeaconApi and UserAuthManager on every
 * call. It then builds a string-to-string map holding the game id, its own arguments converted
 * with toString(), and the user's two membership flags. Finally it passes that map to reportEvent
 * with a fixed event id and a constant 0. Nothing is cached between calls, and no function here
 * reads the mutable sTakeOverType field.
 */
package app.quality.report

import app.auth.UserAuthManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

/**
 * As a Kotlin object there is a single instance per class loader. KoinComponent supplies get(),
 * which looks up the global Koin context, so Koin must be started before any report function runs.
 */
object QualityReportHelper : KoinComponent {
    /** How the screen in front took its game over: 1 the cloud-PC launch. */
    var sTakeOverType = 0

    /**
     * 游戏内入口曝光
     */
    private const val EVENT_GAME_ENTRANCE_VIEW = 28434

    /**
     * 游戏内入口点击
     */
    private const val EVENT_GAME_ENTRANCE_TAP = 28435

    /**
     * 游戏内入口状态变化
     */
    private const val EVENT_GAME_ENTRANCE_STATE = 28436

    /**
     * 游戏内入口点击
     */
    private const val EVENT_GAME_ENTRANCE_CLICK = 28437

    /**
     * 游戏内入口状态检测
     */
    private const val EVENT_GAME_HANG_STATE = 28438

    /**
     * 游戏内入口点击状态检测
     */
    private const val EVENT_GAME_HANG_CLICK = 28439

    /**
     * 游戏内入口结果检测
     */
    private const val EVENT_GAME_RESULT = 28440

    /**
     * 游戏内弹窗曝光
     */
    private const val EVENT_DIALOG_SHOW = 28441

    /**
     * 游戏内弹窗点击
     */
    private const val EVENT_DIALOG_CLICK = 28442

    /**
     * 游戏内基础信息
     */
    private const val EVENT_BASIC_INFO = 28443

    /**
     * 按钮点击事件
     */
    private const val EVENT_CLICK = 28444

    /**
     * 游玩结果事件
     */
    const val EVENT_PLAY_INFO = 28445

    /**
     * 游玩质量事件
     */
    const val EVENT_PLAY_QUALITY = 28446

    /**
     * 入口曝光事件
     */
    fun reportEntranceView(
        gameId: String,
        entrance: String,
    ) {
        // The lookup runs again on every call rather than being stored. If Koin has no BeaconApi
        // definition, get throws before any event is built or sent.
        val report = get<BeaconApi>()
        // Both membership flags are read when the event is reported, not when the screen was
        // shown. So a status change between a view and a later tap can give the two events
        // different identity and type values.
        val vipManager = get<UserAuthManager>()
        // The map always pairs identity with isAnyVip and type with isSvip; every function here
        // keeps that pairing. The second argument is always 0.
        report.reportEvent(
            EVENT_GAME_ENTRANCE_VIEW,
            0,
            hashMapOf(
                "game_id" to gameId,
                "entrance" to entrance,
                "identity" to vipManager.isAnyVip.get().toString(),
                "type" to vipManager.isSvip.get().toString()
            )
        )
    }

    /**
     * 入口点击事件
     */
    fun reportEntranceTap(
        gameId: String,
        entrance: String,
        click: Int,
    ) {
        // click is sent as decimal text, so 3 becomes "3". No range check is made, so any Int the
        // caller passes is reported.
        val report = get<BeaconApi>()
        val vipManager = get<UserAuthManager>()
        report.reportEvent(
            EVENT_GAME_ENTRANCE_TAP,
            0,
            hashMapOf(
                "game_id" to gameId,
                "entrance" to entrance,
                "click" to click.toString(),
                "identity" to vipManager.isAnyVip.get().toString(),
                "type" to vipManager.isSvip.get().toString()
            )
        )
    }

    /**
     * 入口结果事件
     */
    fun reportEntranceResult(
        gameId: String,
        entrance: String,
        result: Int,
    ) {
        // result is sent as decimal text with no validation, and it goes out under the
        // entrance-result event id.
        val report = get<BeaconApi>()
        val vipManager = get<UserAuthManager>()
        report.reportEvent(
            EVENT_GAME_RESULT,
            0,
            hashMapOf(
                "game_id" to gameId,
                "entrance" to entrance,
                "result" to result.toString(),
                "identity" to vipManager.isAnyVip.get().toString(),
                "type" to vipManager.isSvip.get().toString()
            )
        )
    }

    /**
     * 弹窗曝光事件
     */
    fun reportDialogShow(
        gameId: String,
        entrance: String,
        dialogType: Int,
        isFpsType: Boolean = false,
    ) {
        // isFpsType defaults to false, so a caller that leaves it out still sends the isFpsType
        // key, with the value "false".
        val report = get<BeaconApi>()
        val vipManager = get<UserAuthManager>()
        report.reportEvent(
            EVENT_DIALOG_SHOW,
            0,
            hashMapOf(
                "game_id" to gameId,
                "entrance" to entrance,
                "dialogType" to dialogType.toString(),
                "type" to vipManager.isSvip.get().toString(),
                "identity" to vipManager.isAnyVip.get().toString(),
                "isFpsType" to isFpsType.toString()
            )
        )
    }

    /**
     * 弹窗点击情况
     */
    fun reportDialogClick(
        gameId: String,
        entrance: String,
        click: Int,
        dialogType: Int,
        isFpsType: Boolean = false,
    ) {
        // This event carries both click and dialogType. A receiver can therefore tell which button
        // was pressed on which kind of dialog without matching it to the earlier show event.
        val report = get<BeaconApi>()
        val vipManager = get<UserAuthManager>()
        report.reportEvent(
            EVENT_DIALOG_CLICK,
            0,
            hashMapOf(
                "game_id" to gameId,
                "entrance" to entrance,
                "type" to vipManager.isSvip.get().toString(),
                "identity" to vipManager.isAnyVip.get().toString(),
                "click" to click.toString(),
                "dialogType" to dialogType.toString(),
                "isFpsType" to isFpsType.toString()
            )
        )
    }

    /**
     * 基础-入口状态
     */
    fun reportBasicInfo(gameId: String) {
        // Unlike the other entrance events, this map has no entrance key. It carries only the game
        // id and the two membership flags.
        val report = get<BeaconApi>()
        val vipManager = get<UserAuthManager>()
        report.reportEvent(
            EVENT_BASIC_INFO,
            0,
            hashMapOf(
                "game_id" to gameId,
                "identity" to vipManager.isAnyVip.get().toString(),
                "type" to vipManager.isSvip.get().toString()
            )
        )
    }

    /**
     * 游戏内入口状态检测事件
     */
    fun reportHangState(
        gameId: String,
        entrance: String,
        isHangType: Boolean = false,
    ) {
        // isHangType defaults to false, and like the other Boolean arguments it is sent as the
        // text "true" or "false".
        val report = get<BeaconApi>()
        val vipManager = get<UserAuthManager>()
        report.reportEvent(
            EVENT_GAME_HANG_STATE,
            0,
            hashMapOf(
                "game_id" to gameId,
                "entrance" to entrance,
                "identity" to vipManager.isAnyVip.get().toString(),
                "type" to vipManager.isSvip.get().toString(),
                "isHangType" to isHangType.toString()
            )
        )
    }

    /**
     * 游戏内入口点击事件
     */
    fun reportHangClick(
        gameId: String,
        entrance: String,
        click: Int,
        isHangType: Boolean = false,
    ) {
        // Same fields as reportHangState plus click, sent under the hang-click event id.
        val report = get<BeaconApi>()
        val vipManager = get<UserAuthManager>()
        report.reportEvent(
            EVENT_GAME_HANG_CLICK,
            0,
            hashMapOf(
                "game_id" to gameId,
                "entrance" to entrance,
                "identity" to vipManager.isAnyVip.get().toString(),
                "click" to click.toString(),
                "type" to vipManager.isSvip.get().toString(),
                "isHangType" to isHangType.toString()
            )
        )
    }

    /**
     * 游戏内入口状态变化事件
     */
    fun reportEntranceState(
        gameId: String,
        entrance: String,
        state: Boolean,
        isFpsType: Boolean = false,
    ) {
        // state is the one Boolean here encoded as "1" or "0" rather than with toString(). For
        // example, state = true with isFpsType left at its default gives "state"="1" and
        // "isFpsType"="false".
        val report = get<BeaconApi>()
        val vipManager = get<UserAuthManager>()
        report.reportEvent(
            EVENT_GAME_ENTRANCE_STATE,
            0,
            hashMapOf(
                "game_id" to gameId,
                "entrance" to entrance,
                "state" to (if (state) "1" else "0"),
                "identity" to vipManager.isAnyVip.get().toString(),
                "type" to vipManager.isSvip.get().toString(),
                "isFpsType" to isFpsType.toString()
            )
        )
    }

    /**
     * 游戏内入口点击事件
     */
    fun reportEntranceClick(
        gameId: String,
        entrance: String,
        click: Int,
        isFpsType: Boolean = false,
    ) {
        // Same keys as reportEntranceTap plus isFpsType, but sent under a different event id.
        // Callers must pick the function whose id matches the event they mean.
        val report = get<BeaconApi>()
        val vipManager = get<UserAuthManager>()
        report.reportEvent(
            EVENT_GAME_ENTRANCE_CLICK,
            0,
            hashMapOf(
                "game_id" to gameId,
                "entrance" to entrance,
                "identity" to vipManager.isAnyVip.get().toString(),
                "type" to vipManager.isSvip.get().toString(),
                "click" to click.toString(),
                "isFpsType" to isFpsType.toString()
            )
        )
    }

    /**
     * 上报点击事件
     */
    fun reportClickEvent(
        gameId: String,
        click: Int,
        eventId: Int = EVENT_CLICK,
    ) {
        // eventId defaults to EVENT_CLICK, which is private. Callers outside this object can
        // override it only with EVENT_PLAY_INFO, EVENT_PLAY_QUALITY or a literal Int. The same
        // four-key map is sent whichever id is used.
        val report = get<BeaconApi>()
        val vipManager = get<UserAuthManager>()
        report.reportEvent(
            eventId,
            0,
            hashMapOf(
                "game_id" to gameId,
                "identity" to vipManager.isAnyVip.get().toString(),
                "type" to vipManager.isSvip.get().toString(),
                "click" to click.toString()
            )
        )
    }

    /**
     * Sends the four quality integers as text under the public EVENT_PLAY_QUALITY id. No range
     * check is made, so a value of -1 for fps is sent as "-1".
     */
    fun reportGameQuality(
        gameId: String,
        fps: Int,
        quality: Int,
        enhance: Int,
        sdrEnhance: Int,
    ) {
        // The game id and membership flags fill the same keys as in the entrance and dialog
        // events, so quality events can be joined with them on game_id.
        val report = get<BeaconApi>()
        val vipManager = get<UserAuthManager>()
        report.reportEvent(
            EVENT_PLAY_QUALITY,
            0,
            hashMapOf(
                "game_id" to gameId,
                "identity" to vipManager.isAnyVip.get().toString(),
                "type" to vipManager.isSvip.get().toString(),
                "fps" to fps.toString(),
                "quality" to quality.toString(),
                "enhance" to enhance.toString(),
                "sdrEnhance" to sdrEnhance.toString()
            )
        )
    }

    /**
     * Sends fps and result under the public EVENT_PLAY_INFO id. Like reportGameQuality, it has no
     * entrance or click keys.
     */
    fun reportGameResult(
        gameId: String,
        fps: Int,
        result: Int,
    ) {
        val report = get<BeaconApi>()
        val vipManager = get<UserAuthManager>()
        // fps and result are converted with toString() exactly as given; zero or negative values
        // are sent unchanged.
        report.reportEvent(
            EVENT_PLAY_INFO,
            0,
            hashMapOf(
                "game_id" to gameId,
                "identity" to vipManager.isAnyVip.get().toString(),
                "type" to vipManager.isSvip.get().toString(),
                "fps" to fps.toString(),
                "result" to result.toString()
            )
        )
    }
}
