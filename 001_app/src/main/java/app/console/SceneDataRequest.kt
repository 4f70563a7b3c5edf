/*
 * Sends four kinds of data requests to backend endpoints and turns each JSON reply into a result
 * for a callback. Every method builds a JSONObject body and posts it through
 * StartNetwork.postJsonWithTrace with its own numeric argument. It then calls back with the reply
 * code plus the parsed result or null. Three methods hand parsing to a response type's
 * fromJsonObject and map a thrown exception to code -101. requestPlayingRecommendList instead
 * walks the JSON by hand into GameCardData objects. The object keeps no state between calls.
 */
package app.console

import app.hostapi.ApiUrls
import app.model.GetGameListRsp
import app.model.GetGameTagListRsp
import app.model.GetSceneModuleRsp
import com.tencent.kuikly.core.base.PagerScope as PageScope
import app.report2.StartNetwork
import app.style.GameCardData
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

/**
 * 场景数据请求工具类
 * 统一管理游戏列表和场景推荐数据的网络请求
 */
object SceneDataRequest {

    const val TAG = "SceneDataRequest"
    /**
     * Scene id used by requestPlayingRecommendList; any other scene goes through requestSceneData.
     */
    const val DEFAULT_SCENE_ID = "playing_recommond"

    /**
     * 请求游戏列表
     * @param pageScope PageScope 作用域
     * @param tagName 游戏标签名称（为空时不发送）
     * @param order 排序方式，默认0
     * @param callback 结果回调 (返回码, 响应数据)
     */
    fun requestGameList(
        pageScope: PageScope,
        tagName: String = "",
        order: UInt = 0u,
        callback: (Int, GetGameListRsp?) -> Unit
    ) {
        val params = JSONObject()
        // An empty tagName leaves tag_name out of the body, while order is always sent, 0 by
        // default.
        if (tagName.isNotEmpty()) {
            params.put("tag_name", tagName)
        }
        params.put("order", order)

        val url = ApiUrls.gameListUrl()
        // The callback is invoked for every outcome; a parse error is logged and reported as -101.
        StartNetwork.postJsonWithTrace(pageScope, url, 73002, params) { code, message, traceId, data, elapsedTime ->
            if(code == 0 && data != null) {
                try {
                    val rsp = GetGameListRsp.fromJsonObject(data)
                    callback(code, rsp)
                } catch (e: Exception) {
                    KLog.e(TAG, "requestGameList Error=${e.message}")
                    // -101 marks a reply that came back with code 0 but could not be parsed.
                    callback(-101, null)
                }
            } else {
                // A nonzero code passes through unchanged; code 0 with null data also lands here
                // and is returned as 0 with a null response.
                callback(code, null)
            }
        }
    }

    /**
     * 请求游戏标签列表
     * @param pageScope PageScope 作用域
     * @param callback 结果回调 (返回码, 响应数据)
     */
    fun requestGameTagList(
        pageScope: PageScope,
        callback: (Int, GetGameTagListRsp?) -> Unit
    ) {
        // The tag list request sends an empty body.
        val params = JSONObject()

        val url = ApiUrls.gameTagListUrl()
        // Same contract as requestGameList: every outcome invokes the callback.
        StartNetwork.postJsonWithTrace(pageScope, url, 73003, params) { code, message, traceId, data, elapsedTime ->

            if(code == 0 && data != null) {
                try {
                    val rsp = GetGameTagListRsp.fromJsonObject(data)
                    callback(code, rsp)
                } catch (e: Exception) {
                    KLog.e(TAG, "requestGameTagList ERROR=${e.message}")
                    callback(-101, null)
                }
            } else {
                callback(code, null)
            }
        }
    }

    /**
     * 请求正在玩推荐列表
     * @param pageScope PageScope 作用域
     * @param callback 结果回调 (返回码, 游戏卡片列表)
     */
    fun requestPlayingRecommendList(
        pageScope: PageScope,
        callback: (Int, List<GameCardData>?) -> Unit
    ) {
        val params = JSONObject()
        params.put("scene_id", DEFAULT_SCENE_ID)

        val url = ApiUrls.sceneModuleUrl()
        // Uses the same URL and numeric argument 73004 as requestSceneData, but parses the reply
        // by hand instead of through GetSceneModuleRsp.
        StartNetwork.postJsonWithTrace(pageScope, url, 73004, params) { code, message, traceId, data, elapsedTime ->
            if (code == 0) {
                // Code 0 always yields a list, though it may be empty: null data, an empty list
                // array, a missing module_list or a module of another type all give an empty list
                // rather than null.
                val cardDataList = mutableListOf<GameCardData>()
                if (data != null) {
                    //根据data解析数据
                    val listArray = data.optJSONArray("list")
                    if (listArray != null && listArray.length() > 0) {
                        // Only the first entry of list is read, and below it only the first entry
                        // of its module_list; later entries are ignored.
                        val firstListItem = listArray.opt(0)
                        val tableData = firstListItem as JSONObject
                        val moduleList = tableData.optJSONArray("module_list")
                        if (moduleList != null && moduleList.length() > 0) {
                            val firstModuleItem = moduleList.opt(0)
                            val moduleItem = firstModuleItem as JSONObject
                            val type = moduleItem.optInt("type")
                            // Only a module of type 2 has its tile_list read.
                            if (type == 2) {
                                // 获取 tile_list
                                val tileList = moduleItem.optJSONArray("tile_list")
                                if (tileList != null) {
                                    val tileCount = tileList.length()
                                    for (i in 0 until tileCount) {
                                        val tileItem = tileList.opt(i)
                                        val tile = tileItem as JSONObject
                                        // Each tile becomes one card in tile order, so three tiles
                                        // give three cards.
                                        val cardData = GameCardData(pageScope)
                                        // 提取基本信息
                                        cardData.id = tile.optString("id")
                                        cardData.name = tile.optString("title")
                                        cardData.desc = tile.optString("desc")
                                        cardData.imgUrl = tile.optString("image_url")
                                        cardData.jumpUrl = tile.optString("jump_url")
                                        // 提取 game_info
                                        val gameInfo = tile.optJSONObject("game_info")
                                        // platId is set only when game_info exists; otherwise the
                                        // card keeps whatever value GameCardData starts with.
                                        if (gameInfo != null) {
                                            cardData.platId = gameInfo.optInt("platid")
                                        }
                                        cardDataList.add(cardData)
                                    }
                                }
                            }

                        }
                    }
                }
                callback(code, cardDataList)
            } else {
                // A nonzero code returns null, which tells failure apart from a successful but
                // empty recommendation list.
                callback(code, null)
            }
        }
    }

    /**
     * 请求场景数据
     * @param pageScope PageScope 作用域
     * @param sceneId 场景ID
     * @param callback 结果回调 (返回码, 响应数据)
     */
    fun requestSceneData(
        pageScope: PageScope,
        sceneId: String,
        callback: (Int, GetSceneModuleRsp?) -> Unit
    ) {
        val params = JSONObject()
        // sceneId is sent exactly as given, with no check for an empty string.
        params.put("scene_id", sceneId)

        val url = ApiUrls.sceneModuleUrl()
        // As with the list requests, every outcome here invokes the callback.
        StartNetwork.postJsonWithTrace(pageScope, url, 73004, params) { code, message, traceId, data, elapsedTime ->
            if (code == 0 && data != null) {
                try {
                    val rsp = GetSceneModuleRsp.fromJsonObject(data)
                    callback(code, rsp)
                } catch (e: Exception) {
                    KLog.e(TAG, "requestSceneData sceneId=$sceneId ERROR=${e.message}")
                    // Logs the scene id so a parse failure can be traced to its scene, then
                    // reports -101 like the other parsers.
                    callback(-101, null)
                }
            } else {
                callback(code, null)
            }
        }
    }
}
