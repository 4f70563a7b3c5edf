/*
 * Requests one game's detail from the server and turns the JSON reply into a GameDetail.
 * fetchGameDetail posts the game id through StartNetwork, and the companion's onGameDetailResult
 * parses the reply and reports through a callback of (detail, code). Each list is built by
 * re-parsing a nested string field with JsonHelper, walking its array and skipping null or empty
 * entries. A failure yields a null detail with -999 or the server's code, and success yields the
 * detail with code 0.
 */
package game.detail

import app.components.parseRankItems
import app.gamedetail.GameDetailTagItem
import app.gamedetail.RecommendGameItem
import app.gamedetail.VideoItem
import app.gamedetail.fromItem
import app.gameversion.parseGameVersions
import app.hostapi.ApiUrls
import app.model2.BaseModule
import app.model2.JsonHelper
import app.preplay.IxteNorNoticeItem
import app.report2.StartNetwork
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.base.PagerScope as PageScope
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * Registered as a BaseModule under the name TAG; the class has no fields, so each fetch stands on
 * its own.
 */
class GameDetailApi : BaseModule() {

    /**
     * The result reaches cb only through onGameDetailResult: a null detail with -999 when the
     * request fails, null with the server's nonzero code, or the parsed detail with 0.
     */
    fun fetchGameDetail(pageScope: PageScope, gameId: String, cb: (GameDetail?, Int) -> Unit) {
        val arg = JsonObject2().apply {
            // The request body carries only the game id, under the key game_id.
            put("game_id", gameId)
        }
        val url = ApiUrls.gameDetailUrl()
        // The reply object, success flag and error message go straight to the companion parser;
        // nothing else runs here after the post.
        StartNetwork.postJsonWithCallback(pageScope, url, 73011, true, arg) { resObj, succ, errMsg ->
            onGameDetailResult(cb, resObj, succ, errMsg)
        }
    }

    override fun moduleName(): String = TAG

    companion object {
        const val TAG = "GameDetailApi"

        /**
         * Works only from its arguments. The success flag is checked first, so resObj is never
         * read after a failed request.
         */
        private fun onGameDetailResult(
            cb: (GameDetail?, Int) -> Unit,
            resObj: JsonObject2,
            succ: Boolean,
            errMsg: String
        ) {
            if (!succ) {
                KLog.e(TAG, "fetchGameDetailData failed: $errMsg")
                // -999: the request itself failed, no response code available
                cb(null, -999)
                return
            }
            // Zero means success. Any other code is passed to cb unchanged, so callers can tell
            // server errors from the -999 request failure; the trace_id is only logged.
            val code = resObj.getInt("code")
            if (code != 0) {
                KLog.e(TAG, "fetchGameDetailData code: $code, traceId: ${resObj.getString("trace_id")}")
                cb(null, code)
                return
            }
            // Every nested piece arrives as a string and is re-parsed with JsonHelper.
            // detail_media, tags, notice and the other sections are each read this way before
            // their arrays are walked.
            val data = JsonHelper.toJsonObject(resObj.getString("data"))
            val mediaObj = JsonHelper.toJsonObject(data.getString("detail_media"))
            val videoArray = JsonHelper.toJsonArray(mediaObj.getString("videos"))
            val imageArray = JsonHelper.toJsonArray(mediaObj.getString("images"))
            val videoList = ArrayList<VideoItem>()
            val imageList = ArrayList<String>()

            // Video entries become VideoItem(url, cover) in reply order.
            val vSize = videoArray.size()
            for (i in 0 until vSize) {
                val vObj = JsonHelper.toJsonObject(videoArray.getString(i))
                val url = vObj.getString("video_url")
                val cover = vObj.getString("video_cover_url")
                if (url.isNotEmpty() && url.isNotEmpty()) {
                    videoList.add(VideoItem(url, cover))
                }
            }

            val imgArraySize = imageArray.size()
            for (i in 0 until imgArraySize) {
                val imgUrl = imageArray.getString(i)
                // Null or empty image URLs are dropped, so imageList can be shorter than the
                // images array.
                if (!imgUrl.isNullOrEmpty()) {
                    imageList.add(imgUrl)
                }
            }
            val tagArray = JsonHelper.toJsonArray(data.getString("tags"))
            val tagList = ArrayList<String>()
            val tagArraySize = tagArray.size()
            for (i in 0 until tagArraySize) {
                // Entries that are not objects come back null and are skipped. Only each tag's
                // name is kept, and it ends up in GameDetail.keywords.
                val tagObj = tagArray.getJsonObject(i)
                if (tagObj != null) {
                    tagList.add(tagObj.getString("name"))
                }
            }
            val cornerMarkArray = JsonHelper.toJsonArray(data.getString("corner_marks"))
            val cornerMarkList = ArrayList<GameDetailTagItem>()
            val cornerArraySize = cornerMarkArray.size()
            for (i in 0 until cornerArraySize) {
                val cornerObj = cornerMarkArray.getJsonObject(i)
                if (cornerObj != null) {
                    // fromItem may return null for an entry, which is then dropped rather than
                    // failing the whole parse.
                    val item = fromItem(cornerObj)
                    if (item != null) {
                        cornerMarkList.add(item)
                    }
                }
            }
            val noticeObj = JsonHelper.toJsonObject(data.getString("notice"))
            val noticeArray = JsonHelper.toJsonArray(noticeObj.getString("item_list"))
            val noticeList = ArrayList<IxteNorNoticeItem>()
            val noticeArraySize = noticeArray.size()
            for (i in 0 until noticeArraySize) {
                // Fields map in order onto IxteNorNoticeItem's constructor arguments: id,
                // cover, title, url, type.
                val noticeObj = noticeArray.getJsonObject(i)
                // Non-object entries are skipped. Inside the loop, noticeObj is the current item
                // and shadows the outer notice object.
                if (noticeObj != null) {
                    noticeList.add(IxteNorNoticeItem(
                        noticeObj.getString("id"),
                        noticeObj.getString("cover"),
                        noticeObj.getString("title"),
                        noticeObj.getString("url"),
                        noticeObj.getInt("type")
                    ))
                }
            }
            // available_client_types becomes supportList, with null or empty strings left out.
            val supportsArray = JsonHelper.toJsonArray(data.getString("available_client_types"))
            val supports = ArrayList<String>()
            val supportsArraySize = supportsArray.size()
            for (i in 0 until supportsArraySize) {
                val support = supportsArray.getString(i)
                if (!support.isNullOrEmpty()) {
                    supports.add(support)
                }
            }
            // server_time is read from the top-level reply, not from data, and is passed to
            // parseGameVersions along with the versions array.
            val serverTime = resObj.getLong("server_time")
            val versionArray = JsonHelper.toJsonArray(data.getString("game_versions"))
            val versionList = parseGameVersions(versionArray, serverTime)
            val recommendGameInfosObj = JsonHelper.toJsonObject(data.getString("recommend_game_info"))
            // Recommendations sit one level deeper, under recommend_game_info and then
            // recommend_game_infos.
            val recommendGameInfosArray = JsonHelper.toJsonArray(recommendGameInfosObj.getString("recommend_game_infos"))
            val recommendList = ArrayList<RecommendGameItem>()
            val recommendSize = recommendGameInfosArray.size()
            for (i in 0 until recommendSize) {
                val recommendObj = recommendGameInfosArray.getJsonObject(i)
                if (recommendObj != null) {
                    // Each recommendation's tag_list is turned into rank items by parseRankItems
                    // before its RecommendGameItem is built.
                    val rankItems = parseRankItems(
                        JsonHelper.toJsonArray(recommendObj.getString("tag_list"))
                    )
                    recommendList.add(
                        RecommendGameItem(
                            recommendObj.getString("game_base_id"),
                            recommendObj.getString("name"),
                            recommendObj.getString("icon"),
                            recommendObj.getString("desc"),
                            rankItems
                        )
                    )
                }
            }
            // Only c_game_name uses optString with an empty default; every other scalar is read
            // with getString, getLong or getInt.
            val detail = GameDetail(
                gameBaseId = data.getString("game_base_id"),
                name = data.getString("name"),
                cGameName = data.optString("c_game_name", ""),
                brief = data.getString("brief"),
                description = data.getString("description"),
                supportList = supports,
                publishTime = data.getLong("publish_time"),
                operator_company = data.getString("operator_company"),
                develop_company = data.getString("develop_company"),
                imageBannerList = imageList,
                videoBannerList = videoList,
                keywords = tagList,
                playTimes = data.getLong("play_times"),
                factor = data.getInt("factor"),
                notice = noticeList,
                icon = data.getString("icon"),
                tagList = cornerMarkList,
                gameVersionList = versionList,
                recommendGameList = recommendList,
            )
            // Code 0 goes out with the detail, the same value the reply's code holds on success.
            cb(detail, 0)
        }
    }
}
