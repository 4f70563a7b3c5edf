/*
 * Turns the game-introduction response into a GameInfo. parseGameInfo reads the root data object
 * and passes the first game_infos entry to buildGameInfo. buildGameInfo reads that entry's fields
 * and its nested JSON strings (ext_fields.ext_info, my_game_info, consumption,
 * available_client_types), then derives support, trial, price and button values. It calls
 * resolveLoginConfig four times, for QQ and WX in scene 0 and scene 2, to produce the LaunchParam
 * values. It also calls buildTagInfo with the server time to decide which tags show. No state is
 * kept between calls, and any exception raised under parseGameInfo is logged and yields null.
 */
package game.info

import app.model2.JsonHelper
import app.report2.BuildType
import app.style.GameExtInfo
import app.style.GameInfo
import app.style.LaunchParam
import app.style.TagBit
import app.style.TagBitData
import com.tencent.kuikly.core.log.KLog
import login.LoginPlatform
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import java.util.ArrayList

/**
 * 游戏信息工具类。
 *
 * - 解析游戏介绍页面的游戏信息
 * - 拼接登录参数 LaunchParam
 * - 构建游戏标签信息
 */
object SKGameInfoUtil {

    // ── 拼接登录参数 ──

    /**
     * 按登录平台拼接登录参数
     *
     * @param gameInfo  game_infos[0] 的 data 部分
     * @param extInfo   解析后的 ext_info Json
     * @param loginType 登录平台
     * @param scene     场景，为 2 时按 wegame 配置解析
     */
    fun resolveLoginConfig(
        gameInfo: JsonObject2,
        extInfo: JsonObject2,
        loginType: LoginPlatform,
        scene: Int
    ): LaunchParam {
        JsonHelper.toJsonObject(gameInfo.getString("ext_fields"))
        // Starts from the game's own login_type, or 0 if absent; scene 2 replaces it, while other
        // scenes use it only as the fallback for missing ext_info keys.
        var returnLoginType = gameInfo.optInt("login_type", 0)
        // Service type starts at 2; both branches below overwrite it, and the QQ rule at the end
        // can force it back to 2.
        var returnServiceType = 2
        var returnLaunchType = 0
        if (scene == 2) {
            val gameId = gameInfo.getString("game_id")
            // The two listed game ids get different scene-2 defaults: service type 1 and login
            // type 0, instead of service type 2 and login type 5.
            val isKbg = gameId == "600015" || gameId == "601037"
            val defaultTxServiceType = if (isKbg) 1 else 2
            val defaultWGServiceType = if (isKbg) 0 else 5
            try {
                // A wegame value that parses as an integer gets the defaults; anything else is
                // parsed as a JSON object, so {"wegameLoginType":3} yields login type 3, with the
                // zone type taken from wegameZoneType or else the default.
                if (extInfo.getString("wegame").toIntOrNull() == null) {
                    val extInfoWegame =
                        JsonHelper.toJsonObject(extInfo.optString("wegame", "{}"))
                    returnLoginType = extInfoWegame.optInt("wegameLoginType", -1)
                    val extInfoZoneType = extInfoWegame.optInt("wegameZoneType", -1)
                    // Negative values, including the -1 used for absent keys, count as unset and
                    // take the default.
                    returnLoginType =
                        if (returnLoginType >= 0) returnLoginType else defaultWGServiceType
                    returnServiceType =
                        if (extInfoZoneType >= 0) extInfoZoneType else defaultTxServiceType
                    // Every scene-2 path, including the exception fallback, sets launch type 2.
                    returnLaunchType = 2
                } else {
                    returnLoginType = defaultWGServiceType
                    returnLaunchType = 2
                    returnServiceType = defaultTxServiceType
                }
            } catch (e: Exception) {
                // A failure while reading or parsing wegame falls back to the same defaults as the
                // integer case.
                returnLoginType = defaultWGServiceType
                returnLaunchType = 2
                returnServiceType = defaultTxServiceType
            }
        } else {
            val (gameLoginType, gameLaunchType, gameServiceType) = try {
                val baseLoginType = extInfo.optInt("game_login_type", returnLoginType)
                val launchType = extInfo.optInt("game_launch_type", 0)
                val serviceType = extInfo.optInt("game_zone_type", 0)
                // WX uses the wx_game_* keys only when wx_game_login_type is present and
                // non-negative; otherwise WX and QQ both read the game_* keys.
                if (loginType == LoginPlatform.WX && extInfo.optInt(
                        "wx_game_login_type",
                        -1
                    ) >= 0
                ) {
                    // Missing wx launch and zone keys become 0, and a missing wx login key keeps
                    // the game's own login_type.
                    Triple(
                        extInfo.optInt("wx_game_login_type", returnLoginType),
                        extInfo.optInt("wx_game_launch_type", 0),
                        extInfo.optInt("wx_game_zone_type", 0)
                    )
                } else {
                    Triple(baseLoginType, launchType, serviceType)
                }
            } catch (e: Exception) {
                // On failure the login type stays the game's own, and launch and service types
                // become 0.
                Triple(returnLoginType, 0, 0)
            }
            returnLoginType = gameLoginType
            returnLaunchType = gameLaunchType
            returnServiceType = gameServiceType
        }
        // For QQ, a game whose service_id is non-empty and not "0" always ends with service type
        // 2, whatever the scene or ext_info chose; for example, scene 2 with zone 5 and service_id
        // "12" returns service type 2.
        if (returnServiceType != 2 && loginType == LoginPlatform.QQ &&
            gameInfo.optString("service_id", "").let { it.isNotEmpty() && it != "0" }) {
            returnServiceType = 2
        }
        // The argument order is launch type, login type, service type.
        return LaunchParam(returnLaunchType, returnLoginType, returnServiceType)
    }


    // ── 解析游戏信息 ──

    /**
     * 解析游戏介绍页的游戏信息。
     *
     * - 根 data 层：`game_infos` 数组，取第一个元素获取游戏信息。
     * - 游戏级字段：如 `triable`、`subscribe_mode`、`permission_*`、`try_time`、`factor`、`discount_factor` 等。
     * - `ext_info` 字段：包含购买/试玩按钮文案与跳转地址等。
     */
    fun parseGameInfo(data: String?): GameInfo? {
        // Null or empty input returns null without logging.
        if (data.isNullOrEmpty()) return null
        return try {
            // A missing data object returns null.
            val root = JsonObject2(data).getObject("data") ?: return null
            val baseUrl = root.getString("image_base_url")
            val serverTime = root.getLong("server_time")
            val gameList = root.getArray("game_infos")
            // Only the first game_infos entry is used; an absent or empty array passes null, which
            // buildGameInfo turns into a null result.
            val gameInfo = if (gameList != null && gameList.size() > 0) {
                gameList.getObjectOrNull(0)
            } else null
            buildGameInfo(baseUrl, serverTime, gameInfo)
        } catch (e: Exception) {
            // Any exception from parsing or from buildGameInfo lands here, so callers get null
            // instead of a thrown error.
            KLog.e("StartGameModule", "getGameInfo parseError: ${e.message}")
            null
        }
    }

    /**
     * Takes one game_infos entry plus the root image_base_url and server_time, and returns null
     * only for a null entry; a parse error here propagates to the caller.
     */
    fun buildGameInfo(baseUrl: String, serverTime: Long, gameInfoObj: JsonObject2?): GameInfo? {
        if (gameInfoObj == null) return null
        // 基础字段
        val gameId = gameInfoObj.getString("game_id")                    // 游戏唯一 ID
        val gameName = gameInfoObj.getString("name")                      // 游戏名称
        val gameType = gameInfoObj.getInt("type")                         // 游戏类型
        val loginType = gameInfoObj.getInt("login_type")                   // 登录方式
        val gameDesc = gameInfoObj.getString("description")               // 游戏描述
        val serviceId = gameInfoObj.getString("service_id")               // 服务 id


        // The rating defaults to 101 when game_level is absent.
        val level_s2 = gameInfoObj.optInt("game_level", 101)               //游戏评级

        // ext_fields is a JSON string whose ext_info member is itself a JSON string, so it is
        // decoded twice; the result feeds the button texts, the support flags and all four login
        // configs.
        val extInfo = JsonHelper.toJsonObject(JsonHelper.toJsonObject(gameInfoObj.getString("ext_fields"))
                .getString("ext_info"))

        // 端类型：available_client_types
        val availableClientTypesStr = gameInfoObj.getString("available_client_types")
        // available_client_types holds a JSON array as a string, and each element is cast to
        // String.
        val availableClientTypesArr = JsonHelper.toJsonArray(availableClientTypesStr)
        val clientTypes = ArrayList<String>()
        for (i in 0 until availableClientTypesArr.size()) {
            clientTypes.add(availableClientTypesArr.opt(i) as String)
        }

        // 检查当前端是否在支持列表中
        val isSupported = when {
            // Support depends on the build kind: an online build needs webh5, a dev build needs
            // phone and a gray build needs ios; any other combination is unsupported.
            BuildType.isOnlineBuild() && clientTypes.contains("webh5") -> true
            BuildType.isDevBuild() && clientTypes.contains("phone") -> true
            BuildType.isGrayBuild() && clientTypes.contains("ios") -> true
            else -> false
        }

        // 订阅模式
        val subscribeMode = gameInfoObj.optInt("subscribe_mode", 1)
        // subscribe_mode 2 marks login trial; an absent key defaults to 1, which still counts as
        // subscribe use below but not as login trial.
        val isLoginTry = subscribeMode == 2

        // 账号权限类型：大于 0 表示开启
        val permissionType = gameInfoObj.optInt("permission_type", 0)
        // 账号权限值
        val permissionValue = gameInfoObj.optInt("permission_value", 0)
        val isAccount = permissionType > 0
        // Without a permission type, login is always allowed; with one, permission_value must be
        // positive. For example, type 1 with value 0 gives isAccount true and no login, which
        // enables try_time and the claim button below.
        val isAccountAllowLogin = if (!isAccount) true else permissionValue > 0

        // 试玩时长（分钟）：try_time 或 my_game_info.play_time_left
        val myGameInfoStr = gameInfoObj.getString("my_game_info")
        val myGameInfoObj = JsonHelper.toJsonObject(myGameInfoStr)
        val playTimeLeft = myGameInfoObj.optInt("play_time_left", 0)
        val isMyGame = myGameInfoObj.optInt("is_my_game", 0)

        // triable：仅 subscribe_mode=1/2 时有效，1=可试玩
        val isSubscribeUse = subscribeMode == 1 || subscribeMode == 2
        var gameState = -1
        // gameState is -1 for none, 3 for owned and 1 for trial; the trial check runs afterwards,
        // so it wins when both apply.
        if (isMyGame == 1)  gameState = 3 // 我的游戏

        if (isSubscribeUse) {
            val trial = extInfo.optString("trial", "") // 试玩类别
            val triable = gameInfoObj.getInt("triable") // 1=可试玩
            // Either ext_info trial "1" or triable 1 enables trial; triable is read only in
            // subscribe modes 1 and 2.
            if (trial == "1" || triable == 1) { //可试玩
                myGameInfoObj.optInt("play_time_left", 0)
                gameState = 1
            }
        }

        // A value of -1 means no trial time is set.
        var tryTimeMs = -1
        if (isLoginTry){ //会员试玩 1分钟单位 -> 毫秒
            if (gameState != 3) { // 正常游戏
                // Converts minutes to milliseconds: play_time_left 5 gives 5 * 60 * 1000 = 300000.
                // This is skipped only when gameState stayed 3, that is, for an owned game that is
                // not triable.
                tryTimeMs = playTimeLeft * 60 * 1000
            } else { // 我的游戏
                tryTimeMs = -1
            }
        }

        if (isAccount){
            if (!isAccountAllowLogin) {//账号试玩 分钟单位 -> 毫秒
                // The account check runs last, so a denied account's try_time replaces any
                // login-trial value; a try_time of 0 or absent yields 0 ms, not -1.
                tryTimeMs = gameInfoObj.optInt("try_time", 0) * 60 * 1000
            }
        }

        val consumptionInfoStr = gameInfoObj.getString("consumption")
        val consumptionInfo = JsonHelper.toJsonObject(consumptionInfoStr)
        val navFactor = consumptionInfo.optInt("factor", 1)            // 普通价格变化系数
        var vipFactor = consumptionInfo.optInt("discount_factor", navFactor)      // 会员价格变化系数
        // A discount_factor of 0 falls back to factor; for example, factor 3 with discount 0 gives
        // 3 and 3, so isSame is true.
        if (vipFactor == 0) vipFactor = navFactor                     // 会员价兜底

        val isSame = navFactor == vipFactor

        var purchaseBtnText = ""                                     // 购买提示
        var purchaseBtnUrl = ""                                      // 购买 jump

        // Login trial takes priority for the purchase button; the account claim button is used
        // only outside login trial when login is denied, and otherwise both values stay empty.
        if (isLoginTry) {
            purchaseBtnText = extInfo.optString("purchase_btn", "购买游戏")
            purchaseBtnUrl = extInfo.getString("obtain_game_url")
        } else if (isAccount) {
            if (!isAccountAllowLogin) {
                purchaseBtnText = extInfo.optString("detail_get_btn_text", "")    // 游戏详情领取按钮文本
                purchaseBtnUrl = extInfo.optString("detail_get_btn_target", "")   // 游戏详情领取按钮跳转地址
            }
        }
        //是否使用账号捆绑
        val clienSupportAccountBind = extInfo.getString("clien_support_account_bind") == "1"
        //是否使用微登录
        val supportWx = extInfo.getString("wx_game_login_type").isNotEmpty()
        //是否使用 wegame
        val supportWegame = extInfo.getString("wegame").isNotEmpty()

        // supportTrial comes from clien_support_account_bind, and isSupportCanp is always true.
        val gameExtInfo = GameExtInfo(
            supportTrial = clienSupportAccountBind,
            isSupportCanp=   true,
            isSupportWx=   supportWx, // 是否支持微信登录
            isSupportWeGame = supportWegame,
            purchaseBtnText =   purchaseBtnText, // 购买游戏按钮文本
            purchaseBtnUrl =   purchaseBtnUrl // 获取游戏链接
        )


        // Scene 0 gives the normal launch parameters and scene 2 the wegame-based ticket
        // parameters, once each for QQ and WX.
        val qqNormalConfig = resolveLoginConfig(gameInfoObj, extInfo, LoginPlatform.QQ, 0)
        val wxNormalConfig = resolveLoginConfig(gameInfoObj, extInfo, LoginPlatform.WX, 0)
        val qqTicketConfig = resolveLoginConfig(gameInfoObj, extInfo, LoginPlatform.QQ, 2)
        val wxTicketConfig = resolveLoginConfig(gameInfoObj, extInfo, LoginPlatform.WX, 2)

        // Tag timestamps default to 0, and buildTagInfo treats an end of 0 as having no end.
        val showTagBit = gameInfoObj.optInt("show_tag_bit", 0)
        val freeTagStartTime = gameInfoObj.optLong("free_tag_start_ts", 0)
        val freeTagEndTime = gameInfoObj.optLong("free_tag_end_ts", 0)
        val openTagStartTime = gameInfoObj.optLong("open_tag_start_ts", 0)
        val openTagEndTime = gameInfoObj.optLong("open_tag_end_ts", 0)

        // The root server_time is passed as the current time, so tag visibility follows the server
        // clock rather than the device clock.
        var tagInfo = buildTagInfo(
            showTagBit,
            serverTime, freeTagStartTime,
            freeTagEndTime, openTagStartTime,
            openTagEndTime)

        return GameInfo(
            appId = gameId,
            gameName = gameName,
            gameType = gameType,
            levelS2 = level_s2,
            loginType = loginType,
            gameDesc = gameDesc,
            serviceId = serviceId,
            isSupported = isSupported,
            availableClientTypesStr = clientTypes,
            isAccount = isAccount,
            isAccountAllowLogin = isAccountAllowLogin,
            tryTime =   tryTimeMs,
            gameState = gameState,
            factor = navFactor,
            discountFactor = vipFactor,
            isSame =   isSame,
            gameExtInfo = gameExtInfo,
            gameQQ =   qqNormalConfig,
            gameWX =  wxNormalConfig,
            ticketGameQQ =   qqTicketConfig,
            ticketGameWX =   wxTicketConfig,
            tagInfo = tagInfo
        )


    }

    /**
     * 构建标签信息
     *
     * @param showTagBit 二进制标签位
     * @param currentTimeMs 当前服务器时间
     * @param freeTagStartTime 免费标签开始时间
     * @param freeTagEndTime 免费标签结束时间
     * @param openTagStartTime 开放标签开始时间
     * @param openTagEndTime 开放标签结束时间
     */
    fun buildTagInfo(
        showTagBit: Int,           // 二进制标签位
        currentTimeMs: Long,       // 当前服务器时间
        freeTagStartTime: Long,    // 免费标签开始时间
        freeTagEndTime: Long,      // 免费标签结束时间
        openTagStartTime: Long,    // 开放标签开始时间
        openTagEndTime: Long       // 开放标签结束时间
    ): TagBitData {
        // 解析各个标签位
        val hasFreeTag = (showTagBit and 1) == 1
        // Each flag tests one bit; for example, 5 (binary 101) sets bits 1 and 4, so only testing
        // and hot can show.
        val hasOpenTag = (showTagBit and 2) == 2
        val hasCaeTag = (showTagBit and 4) == 4
        // Bits map to fields out of order: bit 1 drives testing, 2 limitedFree, 4 hot, 8 vipFree,
        // 16 spareTimeFree, 32 v6SpareTimeFree and 64 disableConsumptionFactor.
        val hasGamepadTag = (showTagBit and 8) == 8
        val hasUnused1 = (showTagBit and 16) == 16
        val hasCppDemoMiniTag = (showTagBit and 32) == 32
        // All seven tags share the free-tag time window. For example, start 100, end 0 and now 200
        // is in range because an end below 1 means no end, while end 150 would hide every tag. The
        // open-tag times are only copied into each TagBit and do not affect visibility.
        val hasMiniGameTag = (showTagBit and 64) == 64

        // 判断是否在免费标签活动时间范围内
        // 逻辑：免费标签开始时间 <= 当前时间，且结束时间未设置（< 1）或 >= 当前时间
        val isInFreeTagTime =
            currentTimeMs >= freeTagStartTime && (1L > freeTagEndTime || freeTagEndTime >= currentTimeMs)

        // 为每个标签创建 TagInfo，根据时间范围设置 isShow
        return TagBitData(
            limitedFree = TagBit(
                isShow = hasOpenTag && isInFreeTagTime,
                endTime = freeTagEndTime,
                freeStartTime = openTagStartTime,
                freeEndTime = openTagEndTime
            ),
            testing = TagBit(
                isShow = hasFreeTag && isInFreeTagTime,
                endTime = freeTagEndTime,
                freeStartTime = openTagStartTime,
                freeEndTime = openTagEndTime
            ),
            hot = TagBit(
                isShow = hasCaeTag && isInFreeTagTime,
                endTime = freeTagEndTime,
                freeStartTime = openTagStartTime,
                freeEndTime = openTagEndTime
            ),
            vipFree = TagBit(
                isShow = hasGamepadTag && isInFreeTagTime,
                endTime = freeTagEndTime,
                freeStartTime = openTagStartTime,
                freeEndTime = openTagEndTime
            ),
            spareTimeFree = TagBit(
                isShow = hasUnused1 && isInFreeTagTime,
                endTime = freeTagEndTime,
                freeStartTime = openTagStartTime,
                freeEndTime = openTagEndTime
            ),
            v6SpareTimeFree = TagBit(
                isShow = hasCppDemoMiniTag && isInFreeTagTime,
                endTime = freeTagEndTime,
                freeStartTime = openTagStartTime,
                freeEndTime = openTagEndTime
            ),
            disableConsumptionFactor = TagBit(
                isShow = hasMiniGameTag && isInFreeTagTime,
                endTime = freeTagEndTime,
                freeStartTime = openTagStartTime,
                freeEndTime = openTagEndTime
            ),
        )
    }
}
