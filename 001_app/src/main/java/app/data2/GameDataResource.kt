/*
 * Fetches one game's details through the bridge's requestMyGameInfos, asking for the "ext_info"
 * field, and turns the first entry of the JSON reply into a GameInfo. The parsed entry is cached
 * in GameInfoDao only when isDefaultPlatform accepts its platform id. loadData returns the parsed
 * object and fails if parsing fails. loadGameInfo returns the raw reply text and ignores any parse
 * or cache failure. Both methods share parseGameInfo, and each reports its outcome through a
 * DataResource that the listener assigns.
 */
package app.data2

import zennorio.bridge.ZennoRioBridge
import app.game.store.GameInfo
import app.game.store.GameInfoDao
import app.data.DataResource
import com.tencent.start.sdk.listener.CGGameListResultListener
import app.util2.Logger2
import app.constants.PlatformConstants
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * api supplies the game data and gameInfoDao receives cached entries; the class holds no other
 * state, so separate calls do not affect each other.
 */
class GameDataResource(
    val api: ZennoRioBridge,
    val gameInfoDao: GameInfoDao
) {

    /**
     * The result is success with the parsed GameInfo, errorWithCodes when the listener reports an
     * error, errorWithException when parsing fails, or loading if neither callback has run yet.
     */
    fun loadData(
        gameId: String,
        startToken: String,
        appVersion: String,
        supplyId: String,
        resVersion: String,
    ): DataResource<GameInfo> {
        Logger2.d("GameDataResource loadData gameId $gameId")
        // Starts as loading with no data. The method returns whatever the listener assigned before
        // requestMyGameInfos returned, so if neither callback has run by then, the caller gets
        // this loading value.
        var dataBoundResource: DataResource<GameInfo> = DataResource.loading(data = null)
        api.requestMyGameInfos(
            gameId, startToken, appVersion, supplyId, resVersion,
            listOf("ext_info"),
            object : CGGameListResultListener {
                override fun onError(code: Int, subCode: Int, detail: Int) {
                    Logger2.e("GameDataResource Error when requestGame gameId $gameId $code $subCode $detail")
                    // The error codes are passed through unchanged, and nothing is cached on this
                    // path.
                    dataBoundResource = DataResource.errorWithCodes(code, subCode, detail)
                }

                override fun onSuccess(gameList: String) {
                    Logger2.print(gameList)

                    // runCatching turns any parse exception, such as a missing required key, an
                    // empty game_infos array or a non-numeric int field, into a failure result
                    // instead of letting it escape the callback.
                    val result = runCatching { parseGameInfo(gameList) }
                    dataBoundResource = if (result.isFailure) {
                        DataResource.errorWithException(result.exceptionOrNull())
                    } else {
                        // Only platform ids accepted by isDefaultPlatform are stored. When
                        // game_platid is absent the id is -1, and the entry is cached only if the
                        // check accepts -1.
                        result.getOrNull()?.let { gameInfo ->
                            if (PlatformConstants.isDefaultPlatform(gameInfo.gamePlatId)) {
                                gameInfoDao.insert(gameInfo)
                            }
                        }
                        // This !! cannot fail, because this branch runs only on success and
                        // parseGameInfo returns a non-null GameInfo.
                        DataResource.success(result.getOrNull()!!)
                    }
                }
            }
        )

        return dataBoundResource
    }

    /**
     * Sends the same request as loadData but hands back the unparsed reply text, so callers still
     * get data when the reply does not fit GameInfo.
     */
    fun loadGameInfo(
        gameId: String,
        startToken: String,
        appVersion: String,
        supplyId: String,
        resVersion: String,
    ): DataResource<String> {
        Logger2.d("GameDataResource loadGameInfo gameId $gameId")
        var dataBoundResource: DataResource<String> = DataResource.loading(data = null)
        api.requestMyGameInfos(
            gameId, startToken, appVersion, supplyId, resVersion,
            listOf("ext_info"),
            object : CGGameListResultListener {
                override fun onError(code: Int, subCode: Int, detail: Int) {
                    Logger2.e("GameDataResource Error when loadGameInfo gameId $gameId $code $subCode $detail")
                    dataBoundResource = DataResource.errorWithCodes(code, subCode, detail)
                }

                override fun onSuccess(gameList: String) {
                    Logger2.print(gameList)
                    // 解析或缓存失败时忽略，仍返回原始数据
                    runCatching {
                        val gameInfo = parseGameInfo(gameList)
                        if (PlatformConstants.isDefaultPlatform(gameInfo.gamePlatId)) {
                            gameInfoDao.insert(gameInfo)
                        }
                    }
                    // Success is reported with the original string whether or not parsing or the
                    // insert threw.
                    dataBoundResource = DataResource.success(gameList)
                }
            }
        )

        return dataBoundResource
    }

    /**
     * Expects a reply shaped like {"data":{"image_base_url":...,"game_infos":[{...}]}}. Only the
     * first element of game_infos is read, and first() throws on an empty array.
     */
    private fun parseGameInfo(gameList: String): GameInfo {
        // 取game_infos中的第一项
        val data = Json.parseToJsonElement(gameList).jsonObject["data"]!!.jsonObject
        // image_base_url is optional and becomes an empty string when it is missing.
        val baseUrl = data["image_base_url"]?.jsonPrimitive?.content ?: ""
        val gameJson = data["game_infos"]!!.jsonArray.first().jsonObject
        val myGameInfo = gameJson["my_game_info"]!!.jsonObject
        val extInfo =
            gameJson["ext_fields"]!!.jsonObject["ext_info"]!!.jsonPrimitive.content
        // consumption is optional; when the object is absent, all three consumption fields take
        // their defaults.
        val consumption = gameJson["consumption"]?.jsonObject
        // The client-type arrays are kept as JSON text, so [1,2] becomes the string "[1,2]". A
        // missing key gives an empty string, and a key holding a non-array value throws.
        val reserveClientTypes = if (gameJson.containsKey("reserve_client_types")) {
            gameJson["reserve_client_types"]?.jsonArray?.toString() ?: ""
        } else {
            ""
        }
        var availableClientTypes = if (gameJson.containsKey("available_client_types")) {
            gameJson["available_client_types"]?.jsonArray?.toString() ?: ""
        } else {
            ""
        }
        // Fields read with !! are required and throw when absent, and int or long reads throw on
        // non-numeric values. Optional fields fall back to defaults: factor 1, discount 0,
        // realStatus 1, cross-play and platform -1, and 0 or an empty string elsewhere.
        return GameInfo(
            gameId = gameJson["game_id"]!!.jsonPrimitive.content,
            name = gameJson["name"]!!.jsonPrimitive.content,
            iconImage = gameJson["icon_image"]!!.jsonPrimitive.content,
            type = gameJson["type"]!!.jsonPrimitive.int,
            loginType = gameJson["login_type"]!!.jsonPrimitive.int,
            serviceId = gameJson["service_id"]!!.jsonPrimitive.content,
            imageBaseUrl = baseUrl,
            iconSet = gameJson["icon_set"]!!.jsonPrimitive.content,
            skipPayment = gameJson["skip_payment"]!!.jsonPrimitive.int,
            showTagBit = gameJson["show_tag_bit"]!!.jsonPrimitive.int,
            freeTagStartTs = gameJson["free_tag_start_ts"]!!.jsonPrimitive.long,
            freeTagEndTs = gameJson["free_tag_end_ts"]!!.jsonPrimitive.long,
            openTagStartTs = gameJson["open_tag_start_ts"]?.jsonPrimitive?.long ?: 0L,
            openTagEndTs = gameJson["open_tag_end_ts"]?.jsonPrimitive?.long ?: 0L,
            publishTime = gameJson["publish_time"]!!.jsonPrimitive.long,
            developCompany = gameJson["develop_company"]!!.jsonPrimitive.content,
            operatorCompany = gameJson["operator_company"]!!.jsonPrimitive.content,
            category = gameJson["category"]!!.jsonPrimitive.content,
            description = gameJson["description"]!!.jsonPrimitive.content,
            maxControllerCount = gameJson["max_controller_count"]!!.jsonPrimitive.int,
            extensionType = gameJson["extension_type"]!!.jsonPrimitive.content,
            subscribeMode = gameJson["subscribe_mode"]!!.jsonPrimitive.int,
            playTimeLeft = myGameInfo["play_time_left"]!!.jsonPrimitive.long,
            isMyGame = myGameInfo["is_my_game"]!!.jsonPrimitive.int,
            modifyTime = gameJson["modify_time"]!!.jsonPrimitive.long,
            gamingEnable = gameJson["gaming_enable"]!!.jsonPrimitive.int,
            mbEnable = gameJson["mb_enable"]?.jsonPrimitive?.int
                ?: 0,
            extInfo = extInfo,
            permissionType = gameJson["permission_type"]?.jsonPrimitive?.int
                ?: 0,
            tryTime = gameJson["try_time"]?.jsonPrimitive?.int
                ?: 0,
            permissionValue = gameJson["permission_value"]?.jsonPrimitive?.int
                ?: 0,
            paidTimeLeft = gameJson["paid_time_left"]?.jsonPrimitive?.int
                ?: 0,
            consumptionFactor = consumption?.get("factor")?.jsonPrimitive?.float ?: 1f,
            consumptionDiscountFactor = consumption?.get("discount_factor")?.jsonPrimitive?.float ?: 0f,
            consumptionDiscountEndTime = consumption?.get("discount_end_time")?.jsonPrimitive?.long ?: 0L,
            gameLevel = gameJson["game_level"]?.jsonPrimitive?.int
                ?: 0,
            recommRate = gameJson["recomm_rate"]?.jsonPrimitive?.content ?: "",
            reserveClientTypes = reserveClientTypes,
            availableClientTypes = availableClientTypes,
            imageBanner = gameJson["image_banner"]?.jsonPrimitive?.content ?: "",
            imagePortrait = gameJson["image_portrait"]?.jsonPrimitive?.content ?: "",
            imageLandscape = gameJson["image_landscape"]?.jsonPrimitive?.content ?: "",
            realStatus = gameJson["real_status"]?.jsonPrimitive?.int
                ?: 1,
            // PC与手机跨端联机相关字段，默认值均为-1
            isPcMobileCrossPlay = gameJson["is_pc_mobile_cross_play"]?.jsonPrimitive?.int ?: -1,
            gamePlatId = gameJson["game_platid"]?.jsonPrimitive?.int ?: -1,
            allowPre = gameJson["allow_pre"]?.jsonPrimitive?.int
                ?: 0,
        )
    }
}
