/*
 * Loads the game catalogue through the bridge's requestGameList call, turns the returned JSON text
 * into GameInfo records and keeps a copy in gameInfoDao. loadFromLocal starts the request on the
 * injected dispatcher and reports either the raw string or the module, error and sub codes through
 * a LiveData. convertResult parses that string into a list with parseGameInfo. onResultSaved then
 * writes the games that pass the platform filter into the DAO, and fetchFromRemote returns those
 * rows. shouldFetch asks for a new load only when the stored rows are null or empty.
 */
package app.data2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.constants.PlatformConstants
import app.data.DataResource
import app.data.DataStatus
import app.data.RequestParams
import app.errormsg.setValueOnMain
import app.game.store.GameInfo
import app.game.store.GameInfoDao
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.sdk.listener.CGGameListResultListener
import app.util2.Logger2
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

class GameListDataResource(
    val api: ZennoRioBridge,
    private val gameInfoDao: GameInfoDao,
    private val dispatcher: ExecutorCoroutineDispatcher
) : RequestParams<String, List<GameInfo>>() {

    /**
     * Sent to requestGameList as the list of wanted fields. parseGameInfo reads many of these same
     * keys from each game's ext_fields object, so a field removed here that parseGameInfo reads
     * with !! would make every parse fail.
     */
    private val fieldNames = listOf(
        "type",
        "service_id",
        "mb_enable",
        "icon_set",
        "image_portrait",
        "image_landscape",
        "skip_payment",
        "free_tag_start_ts",
        "free_tag_end_ts",
        "open_tag_start_ts",
        "open_tag_end_ts",
        "publish_time",
        "develop_company",
        "operator_company",
        "category",
        "description",
        "max_controller_count",
        "extension_type",
        "subscribe_mode",
        "game_type",
        "xianfeng_arm_custom_bussid",
        "xianfeng_arm_game_env",
        "xianfeng_arm_game_id",
        "xianfeng_qq_app_id",
        "xianfeng_wx_app_id",
        "xianfeng_qq_code",
        "ext_info"
    )

    /**
     * Returns every row stored in the DAO, which onResultSaved fills after a successful parse;
     * this method makes no api request.
     */
    override fun fetchFromRemote(): List<GameInfo> {
        return gameInfoDao.getAll()
    }

    /**
     * 解析游戏信息
     */
    private fun parseGameInfo(obj: JsonElement, imageBaseUrl: String): GameInfo {
        // Each game must be a JSON object holding an ext_fields object. If ext_fields or any other
        // key read with !! is missing, the parse throws. It also throws when a value is not a
        // valid int, long or float. convertResult catches the exception and turns the whole list
        // into an error result.
        val gameObj = obj.jsonObject
        val extFieldsObj = gameObj["ext_fields"]!!.jsonObject

        // Client type arrays are kept as their JSON text, so [1,2] is stored as the string
        // "[1,2]". An absent key yields an empty string.
        val reserveClientTypes = if (gameObj.containsKey("reserve_client_types")) {
            (gameObj["reserve_client_types"])?.run {
                this.jsonArray.toString()
            } ?: ""
        } else {
            ""
        }
        val availableClientTypes = if (gameObj.containsKey("available_client_types")) {
            (gameObj["available_client_types"])?.run {
                this.jsonArray.toString()
            } ?: ""
        } else {
            ""
        }
        // ext_info is required; content gives the primitive's text without JSON quotes.
        val extInfo = extFieldsObj["ext_info"]!!.jsonPrimitive.content
        // consumption is optional. When it is absent, consumptionFactor falls back to 1f, and the
        // discount factor and discount end time fall back to 0.
        val consumptionObj = gameObj["consumption"]?.run {
            this.jsonObject
        }

        // Required fields use !!, and optional ones fall back to a default. Most defaults are 0 or
        // an empty string, but realStatus defaults to 1 and isPcMobileCrossPlay and gamePlatId
        // default to -1. gamingEnable is always set to -1, whatever the JSON holds.
        return GameInfo(
            gameId = gameObj["game_id"]!!.jsonPrimitive.content,
            name = gameObj["name"]!!.jsonPrimitive.content,
            iconImage = gameObj["icon_image"]!!.jsonPrimitive.content,
            type = extFieldsObj["type"]!!.jsonPrimitive.int,
            loginType = gameObj["login_type"]!!.jsonPrimitive.int,
            serviceId = extFieldsObj["service_id"]!!.jsonPrimitive.content,
            imageBaseUrl = imageBaseUrl,
            iconSet = extFieldsObj["icon_set"]!!.jsonPrimitive.content,
            skipPayment = extFieldsObj["skip_payment"]!!.jsonPrimitive.int,
            showTagBit = gameObj["show_tag_bit"]!!.jsonPrimitive.int,
            freeTagStartTs = extFieldsObj["free_tag_start_ts"]!!.jsonPrimitive.long,
            openTagEndTs = extFieldsObj["open_tag_end_ts"]?.run {
                this.jsonPrimitive.long
            } ?: 0,
            publishTime = extFieldsObj["publish_time"]!!.jsonPrimitive.long,
            developCompany = extFieldsObj["develop_company"]!!.jsonPrimitive.content,
            operatorCompany = extFieldsObj["operator_company"]!!.jsonPrimitive.content,
            category = extFieldsObj["category"]!!.jsonPrimitive.content,
            description = extFieldsObj["description"]!!.jsonPrimitive.content,
            maxControllerCount = extFieldsObj["max_controller_count"]!!.jsonPrimitive.int,
            extensionType = extFieldsObj["extension_type"]!!.jsonPrimitive.content,
            subscribeMode = extFieldsObj["subscribe_mode"]!!.jsonPrimitive.int,
            playTimeLeft = gameObj["play_time_left"]?.run {
                this.jsonPrimitive.long
            } ?: 0,
            isMyGame = gameObj["is_my_game"]?.run {
                this.jsonPrimitive.int
            } ?: 0,
            modifyTime = gameObj["modify_time"]!!.jsonPrimitive.long,
            gamingEnable = -1,
            mbEnable = extFieldsObj["mb_enable"]?.run {
                this.jsonPrimitive.int
            } ?: 0,
            extInfo = extInfo,
            permissionType = gameObj["permission_type"]?.run {
                this.jsonPrimitive.int
            } ?: 0,
            tryTime = gameObj["try_time"]?.run {
                this.jsonPrimitive.int
            } ?: 0,
            permissionValue = gameObj["permission_value"]?.run {
                this.jsonPrimitive.int
            } ?: 0,
            paidTimeLeft = gameObj["paid_time_left"]?.run {
                this.jsonPrimitive.int
            } ?: 0,
            consumptionFactor = consumptionObj?.get("factor")?.run {
                this.jsonPrimitive.float
            } ?: 1f,
            consumptionDiscountFactor = consumptionObj?.get("discount_factor")?.run {
                this.jsonPrimitive.float
            } ?: 0f,
            consumptionDiscountEndTime = consumptionObj?.get("discount_end_time")?.run {
                this.jsonPrimitive.long
            } ?: 0,
            gameLevel = gameObj["game_level"]?.run {
                this.jsonPrimitive.int
            } ?: 0,
            recommRate = gameObj["recomm_rate"]?.run {
                this.jsonPrimitive.content
            } ?: "",
            reserveClientTypes = reserveClientTypes,
            availableClientTypes = availableClientTypes,
            imageBanner = gameObj["image_banner"]?.run {
                this.jsonPrimitive.content
            } ?: "",
            imagePortrait = extFieldsObj["image_portrait"]?.run {
                this.jsonPrimitive.content
            } ?: "",
            imageLandscape = extFieldsObj["image_landscape"]?.run {
                this.jsonPrimitive.content
            } ?: "",
            realStatus = gameObj["real_status"]?.run {
                this.jsonPrimitive.int
            } ?: 1,
            freeTagEndTs = extFieldsObj["free_tag_end_ts"]!!.jsonPrimitive.long,
            openTagStartTs = extFieldsObj["open_tag_start_ts"]?.run {
                this.jsonPrimitive.long
            } ?: 0,
            isPcMobileCrossPlay = gameObj["is_pc_mobile_cross_play"]?.run {
                this.jsonPrimitive.int
            } ?: -1,
            gamePlatId = gameObj["game_platid"]?.run {
                this.jsonPrimitive.int
            } ?: -1,
            allowPre = gameObj["allow_pre"]?.run {
                this.jsonPrimitive.int
            } ?: 0
        )

    }

    /**
     * A non-empty stored list suppresses a new load. A null or empty list, such as before any
     * successful save, triggers one.
     */
    override fun shouldFetch(data: List<GameInfo>?): Boolean {
        return data == null || data.isEmpty()
    }

    /**
     * Returns the LiveData at once, before it holds any value. The request runs in a GlobalScope
     * coroutine on dispatcher, so the LiveData is only set when a listener callback fires. The
     * coroutine is not tied to any caller's lifecycle.
     */
    override fun loadFromLocal(): LiveData<DataResource<String>> {
        val resource = MutableLiveData<DataResource<String>>()
        GlobalScope.launch(dispatcher) {
            api.requestGameList(_token, _appVersion, _supplyId, _resVersion, fieldNames, object : CGGameListResultListener {
                override fun onSuccess(gameList: String) {
                    resource.setValueOnMain(DataResource.success(gameList))
                }

                // The three codes are logged and forwarded unchanged, so convertResult can pass
                // them on.
                override fun onError(module: Int, errorCode: Int, subCode: Int) {
                    Logger2.e("load from api onError: $module - $errorCode - $subCode")
                    resource.setValueOnMain(DataResource.errorWithCodes(module, errorCode, subCode))
                }
            })
        }
        return resource
    }

    /**
     * Parses only a successful response that carries data. Any other response becomes an error
     * result that keeps the original module, errorCode and subCode.
     */
    override fun convertResult(response: DataResource<String>): DataResource<List<GameInfo>> {
        return if (response.status == DataStatus.SUCCESS && response.data != null) {
            val runCatching = runCatching {
                // Expected shape is {"data":{"image_base_url":...,"game_infos":[...]}}.
                // image_base_url is optional, defaults to an empty string, and is given to every
                // parsed game.
                val rootObject = Json.parseToJsonElement(response.data!!).jsonObject
                val dataObj = rootObject["data"]!!.jsonObject
                val imageBaseUrl = dataObj["image_base_url"]?.run { this.jsonPrimitive.content } ?: ""
                dataObj["game_infos"]!!.jsonArray.map { game ->
                    parseGameInfo(game, imageBaseUrl)
                }
            }
            // One malformed game fails the whole list: the result is an error holding the
            // exception, never a partial list.
            if (runCatching.isFailure) {
                DataResource.errorWithException(runCatching.exceptionOrNull())
            } else {
                DataResource.success(runCatching.getOrNull()!!)
            }
        } else {
            DataResource.errorWithCodes(
                response.module,
                response.errorCode,
                response.subCode
            )
        }
    }

    /**
     * Only a successful result with data is saved. The insert runs later in a GlobalScope
     * coroutine on dispatcher, so this method returns before any row is written.
     */
    override fun onResultSaved(result: DataResource<List<GameInfo>>) {
        if (result.status == DataStatus.SUCCESS && result.data != null) {
            GlobalScope.launch(dispatcher) {
                // Games are inserted one at a time, and only those whose gamePlatId passes
                // isDefaultPlatform. A game without game_platid carries -1 into that check.
                result.data!!.filter {
                    PlatformConstants.isDefaultPlatform(it.gamePlatId)
                }.forEach {
                    gameInfoDao.insert(it)
                }
            }
        }
    }
}
