/*
 * Builds string-only parameter maps for dialog and tips analytics and sends each one through
 * BeaconApi.reportErrorWithPayload with a fixed event code and 0 as the second argument. Each
 * report method gets BeaconApi from Koin when it is called and builds a new HashMap. The methods
 * that accept a GameItem first call fillCommonParams to add the membership and free-tag flags,
 * then write their own keys. Ints are turned into strings with toString, and booleans become "1"
 * or "0" through toFlag. The Int constants are values for the type, reason and user_select
 * arguments, grouped as their comments label them.
 */
package app.game.wrapper

import app.auth.UserAuthManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.tencent.start.vo.GameItem
import report2.BeaconApi

/**
 * 统一数据上报
 *
 * 注意：所有参数必须使用string类型。
 */
object PlayAcyReporter : KoinComponent {
    // 弹窗类型: type
    const val TYPE_ONE = 1
    const val TYPE_TWO = 2
    const val TYPE_THREE = 3

    // 触发来源：reason
    const val SOURCE_ONE = 1
    const val SOURCE_TWO = 2

    // 用户选择行为: user_select
    const val ACTION_ONE = 1
    const val ACTION_TWO = 2
    const val ACTION_THREE = 3

    const val ACTION_FOUR = 4
    const val ACTION_FIVE = 5

    const val ACTION_SIX = 6
    const val ACTION_SEVEN = 7
    const val ACTION_EIGHT = 8

    // 填充会员状态及游戏免费标签等公共参数
    fun fillCommonParams(
        dialogAnalysisParams: HashMap<String, String>,
        item: GameItem? = null
    ) {
        // Called by each report method that accepts a GameItem, before that method writes its own
        // keys. vip and svip are always written. The three free-tag keys are written only when
        // item is non-null, so a call without an item leaves them out instead of sending "0".
        val authManager = get<UserAuthManager>()
        dialogAnalysisParams["vip"] = authManager.isVip.get().toFlag()
        dialogAnalysisParams["svip"] = authManager.isSvip.get().toFlag()
        item?.run {
            dialogAnalysisParams["all_free"] = isFreeTimeTagActive.toFlag()
            dialogAnalysisParams["idle_free"] = isIdleFreeTagActive.toFlag()
            dialogAnalysisParams["vip_free"] = isVipFreeTagActive.toFlag()
        }
    }

    /**
     * This is a member extension, so it can be called only where PlayAcyReporter is the receiver,
     * such as inside its own methods; true gives "1" and false gives "0".
     */
    fun Boolean.toFlag(): String = if (this) "1" else "0"

    /**
     * Unlike the newer methods, it adds no vip or free-tag params, and it sends the selection
     * under the key "action" instead of "user_select". With the defaults it sends an empty game_id
     * with reason "0" and action "0".
     */
    @[Deprecated(message = "后续使用reportDialogClickWithPlayBiz来替代")]
    fun reportDialogClick(
        gameId: String = "",
        reason: Int = 0,
        userSelect: Int = 0
    ) {
        val report = get<BeaconApi>()
        val dialogAnalysisParams = HashMap<String, String>()
        dialogAnalysisParams["game_id"] = gameId
        dialogAnalysisParams["reason"] = reason.toString()
        dialogAnalysisParams["action"] = userSelect.toString()
        report.reportErrorWithPayload(29701, 0, dialogAnalysisParams)
    }

    @[Deprecated(message = "后续使用reportTipsShowWithPlayBiz来替代")]
    fun reportTipsShow(
        gameId: String = "",
        reason: Int = 0
    ) {
        val report = get<BeaconApi>()
        val dialogAnalysisParams = HashMap<String, String>()
        dialogAnalysisParams["game_id"] = gameId
        dialogAnalysisParams["reason"] = reason.toString()
        report.reportErrorWithPayload(29764, 0, dialogAnalysisParams)
    }

    @[Deprecated(message = "后续使用reportTipsShowWithPlayBiz来替代")]
    /**
     * Same shape as reportTipsShow, but it uses code 29763 and a type key instead of reason.
     */
    fun reportTypeShow(
        gameId: String = "",
        type: Int = 0
    ) {
        val report = get<BeaconApi>()
        val dialogAnalysisParams = HashMap<String, String>()
        dialogAnalysisParams["game_id"] = gameId
        dialogAnalysisParams["type"] = type.toString()
        report.reportErrorWithPayload(29763, 0, dialogAnalysisParams)
    }

    /**
     * 弹窗用户选择行为上报
     * @param gameId 游戏id
     * @param type 弹窗类型
     * @param userSelect 用户选择行为
     * @param reason 触发来源(默认-1)
     */
    fun reportUserSelect(
        gameId: String = "",
        type: Int,
        userSelect: Int,
        reason: Int = -1,
        item: GameItem? = null
    ) {
        val report = get<BeaconApi>()
        val dialogAnalysisParams = HashMap<String, String>()
        fillCommonParams(dialogAnalysisParams, item)
        dialogAnalysisParams["game_id"] = gameId
        dialogAnalysisParams["type"] = type.toString()
        dialogAnalysisParams["reason"] = reason.toString()
        dialogAnalysisParams["user_select"] = userSelect.toString()
        // Example: reportUserSelect("g1", TYPE_ONE, ACTION_TWO) sends game_id=g1, type=1,
        // reason=-1, user_select=2, plus vip and svip, under code 29744.
        report.reportErrorWithPayload(29744, 0, dialogAnalysisParams)
    }

    /**
     * Uses code 29744 like reportUserSelect but never writes user_select, so its events carry no
     * such key.
     */
    fun reportEvent(
        gameId: String = "",
        type: Int,
        reason: Int = -1,
        item: GameItem? = null
    ) {
        val report = get<BeaconApi>()
        val dialogAnalysisParams = HashMap<String, String>()
        fillCommonParams(dialogAnalysisParams, item)
        dialogAnalysisParams["game_id"] = gameId
        dialogAnalysisParams["reason"] = reason.toString()
        dialogAnalysisParams["type"] = type.toString()
        report.reportErrorWithPayload(29744, 0, dialogAnalysisParams)
    }

    /**
     * 弹窗选择行为上报
     * @param gameId 游戏id
     * @param type 弹窗类型
     * @param userSelect 用户选择行为
     * @param reason 触发来源(默认-1)
     */
    fun reportSelectAction(
        gameId: String = "",
        type: Int,
        userSelect: Int,
        reason: Int = -1,
        item: GameItem? = null
    ) {
        val report = get<BeaconApi>()
        val dialogAnalysisParams = HashMap<String, String>()
        fillCommonParams(dialogAnalysisParams, item)
        dialogAnalysisParams["game_id"] = gameId
        dialogAnalysisParams["type"] = type.toString()
        dialogAnalysisParams["reason"] = reason.toString()
        dialogAnalysisParams["user_select"] = userSelect.toString()
        // Code 29745 is also used by reportActionResult, which sends the same keys except
        // user_select.
        report.reportErrorWithPayload(29745, 0, dialogAnalysisParams)
    }

    fun reportActionResult(
        gameId: String = "",
        type: Int,
        reason: Int = -1,
        item: GameItem? = null
    ) {
        val report = get<BeaconApi>()
        val dialogAnalysisParams = HashMap<String, String>()
        fillCommonParams(dialogAnalysisParams, item)
        dialogAnalysisParams["game_id"] = gameId
        dialogAnalysisParams["type"] = type.toString()
        dialogAnalysisParams["reason"] = reason.toString()
        report.reportErrorWithPayload(29745, 0, dialogAnalysisParams)
    }
}
