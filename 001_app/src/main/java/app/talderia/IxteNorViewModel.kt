/*
 * Loads the pre-play page data for one game with a single POST request and turns the JSON response
 * into an IxteNorPageModel that is passed to a callback. loadIxteNorData sends the request, and
 * parsePageData runs in its completion, calling the private list parsers in turn and assembling
 * their results. Games, notices, statistics and rewards are capped at fixed counts, while jump
 * links, news and game versions keep every usable entry. The object holds no mutable state, so
 * calls are independent.
 */
package app.talderia

import app.gameversion.GameVersionItem
import app.gameversion.parseItem as parseGameVersionItem
import app.hostapi.ApiUrls
import app.preplay.IxteNorGameItem
import app.preplay.IxteNorJumpItem
import app.preplay.IxteNorNewsItem
import app.preplay.IxteNorNoticeItem
import app.preplay.IxteNorPageModel
import app.preplay.IxteNorRewardInfo
import app.preplay.IxteNorRewardItem
import app.preplay.IxteNorRoleInfo
import app.preplay.IxteNorStatisticItem
import app.report2.StartNetwork
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

object IxteNorViewModel {
    /** Tab 栏图标 key */
    const val tabIconKey = "start-jalderel-pre-playing-tab-icon-key"

    /** 最多展示游戏数量 */
    private const val gameListLimit = 3

    /** 最多展示游戏预告数量 */
    private const val noticeListLimit = 3

    /** 最多展示游戏数据数量 */
    private const val statisticListLimit = 3

    /** 最多展示游戏预约奖励数量 */
    private const val rewardListLimit = 4

    /**
     * 加载页面数据
     */
    fun loadIxteNorData(
        pageScope: j1_2,
        gameId: String = "",
        callback: (code: Int, IxteNorPageModel?) -> Unit
    ) {
        // The empty gameId default is still sent under the "game_id" key.
        val params = f_2().apply {
            v("game_id", gameId)
        }
        // The response's message argument is ignored. The trace id and server time are forwarded
        // so that parsing can log the trace and hand server time to the game version parser.
        StartNetwork.postJsonWithTrace(
            pageScope,
            ApiUrls.instance.userPlayingUrl(),
            73001,
            params,
        ) { code, _, traceId, json, nowTime ->
            parsePageData(gameId, code, traceId, json, nowTime, callback)
        }
    }

    /**
     * 解析页面数据
     * @param json 页面数据JSON
     * @param nowTime 服务器时间
     */
    private fun parsePageData(
        gameId: String,
        code: Int,
        traceId: String,
        json: f_2?,
        nowTime: Long,
        callback: (code: Int, IxteNorPageModel?) -> Unit,
    ) {
        KLog.d("IxteNorViewModel", "parsePageData gameId=$gameId code=$code traceId=$traceId")
        // parsePageData invokes the callback once on every path: a non-zero code with a null model
        // on request failure, code 0 with a null model for a missing body or an empty game list,
        // and code 0 with a model otherwise. Callers must check the model for null even when the
        // code is 0.
        if (code != 0) {
            // 请求失败
            KLog.e("IxteNorViewModel", "request ERROR code=$code traceId=$traceId")
            return callback(code, null)
        }
        json ?: run {
            // 响应错误
            return callback(0, null)
        }
        val gameList = parseGameList(json)
        // An empty game list makes the whole page unusable, so nothing after this point is parsed.
        if (gameList.isEmpty()) {
            // 游戏预约列表数据有误
            return callback(0, null)
        }
        val statisticList = parseStatisticList(json)
        val jumpList = mutableListOf<IxteNorJumpItem>()
        json.m("jump_list")?.let {
            // Entries whose lookup yields null are skipped, and jump links have no count limit.
            for (i in 0 until it.b()) {
                val jsonItem = it.k(i) ?: continue
                val jumpId = jsonItem.q("id")
                val jumpIcon = jsonItem.q("icon")
                val jumpName = jsonItem.q("name")
                val jumpUrl = jsonItem.q("url")
                jumpList.add(IxteNorJumpItem(jumpId, jumpIcon, jumpName, jumpUrl))
            }
        }
        val noticeList = parseNoticeList(json)
        // 没有活动数据时使用空的奖励信息
        val activityJson = json.n("activity")
        // Without an "activity" value the reward info is still built, with an empty title, zero
        // status and count, and an empty reward list, so the model never holds a null reward info.
        val activityTitle = activityJson?.q("title") ?: ""
        val status = activityJson?.k("status") ?: 0
        val getNum = activityJson?.k("getNum") ?: 0
        val rewardList = activityJson?.let { parseRewardList(it) } ?: mutableListOf()
        val activityBean = IxteNorRewardInfo(activityTitle, status, getNum, rewardList)
        val newsList = mutableListOf<IxteNorNewsItem>()
        json.m("news_list")?.let {
            for (i in 0 until it.b()) {
                val jsonItem = it.k(i) ?: continue
                val newsId = jsonItem.q("id")
                val newsTitle = jsonItem.q("title")
                val newsContent = jsonItem.q("content")
                val newsUrl = jsonItem.q("url")
                val newsTime = jsonItem.q("time")
                // i is the raw position, so skipped null entries leave gaps. If entry 1 is null,
                // the news items carry 0 and 2.
                newsList.add(IxteNorNewsItem(newsId, newsTitle, newsContent, newsUrl, newsTime, i))
            }
        }
        val gameVersionList = mutableListOf<GameVersionItem>()
        json.m("game_versions")?.let {
            for (i in 0 until it.b()) {
                val jsonItem = it.k(i) ?: continue
                // Entries for which parseGameVersionItem returns null are dropped. The parser
                // receives the server time from the response rather than a local clock.
                parseGameVersionItem(jsonItem, nowTime)?.let(gameVersionList::add)
            }
        }
        val model = IxteNorPageModel(
            gameList = gameList,
            statisticList = statisticList,
            jumpList = jumpList,
            noticeList = noticeList,
            rewardInfo = activityBean,
            newsList = newsList,
            gameVersionList = gameVersionList,
        )
        return callback(0, model)
    }

    /**
     * 解析游戏预约列表数据
     * @param json 页面数据JSON
     * @return 游戏预约列表数据
     */
    private fun parseGameList(json: f_2): List<IxteNorGameItem> {
        // Entries are kept in response order even when their fields are empty. roleInfo stays null
        // when the "role" lookup yields null.
        val gameList = mutableListOf<IxteNorGameItem>()
        // 解析游戏列表
        json.m("game_list")?.let {
            for (i in 0 until it.b()) {
                val jsonItem = it.k(i) ?: continue
                val gameBaseId = jsonItem.q("game_base_id")
                val gameSchemeId = jsonItem.q("last_game_id")
                val gameName = jsonItem.q("name")
                val bgUrl = jsonItem.q("bg")
                val coverUrl = jsonItem.q("cover")
                val iconUrl = jsonItem.q("icon")
                val colorStr = jsonItem.q("color")
                // 解析预约角色
                val roleInfo = jsonItem.n("role")?.let { roleJson ->
                    val roleId = roleJson.q("id")
                    val roleName = roleJson.q("name")
                    val roleIcon = roleJson.q("icon")
                    IxteNorRoleInfo(roleId, roleName, roleIcon)
                }
                gameList.add(
                    IxteNorGameItem(
                        gameBaseId,
                        gameSchemeId,
                        gameName,
                        bgUrl,
                        coverUrl,
                        iconUrl,
                        colorStr,
                        roleInfo
                    )
                )
                // The limit is checked after adding, and null entries do not count toward it. With
                // five entries where the second is null, entries 0, 2 and 3 are kept.
                if (gameList.size >= gameListLimit) {
                    break
                }
            }
        }
        return gameList
    }

    /**
     * 解析游戏数据
     * @param json 游戏数据JSON
     * @return 游戏数据列表
     */
    private fun parseStatisticList(json: f_2): List<IxteNorStatisticItem> {
        val statisticList = mutableListOf<IxteNorStatisticItem>()
        json.m("statistic_list")?.let {
            for (i in 0 until it.b()) {
                val jsonItem = it.k(i) ?: continue
                val name = jsonItem.q("name")
                val value = jsonItem.q("value")
                val type = jsonItem.q("type")
                statisticList.add(IxteNorStatisticItem(name, value, type))
                // Same cap-after-add rule, stopping at three statistics.
                if (statisticList.size >= statisticListLimit) {
                    break
                }
            }
        }
        return statisticList
    }

    /**
     * 解析游戏预告列表数据
     * @param json 页面数据JSON
     * @return 游戏预告的列表数据
     */
    private fun parseNoticeList(json: f_2): List<IxteNorNoticeItem> {
        val noticeList = mutableListOf<IxteNorNoticeItem>()
        // Notices sit one level down, under "item_list" inside "notice". If either lookup yields
        // null, the result is an empty list.
        json.n("notice")?.let { noticeJson ->
            noticeJson.m("item_list")?.let {
                for (i in 0 until it.b()) {
                    val jsonItem = it.k(i) ?: continue
                    val noticeId = jsonItem.q("id")
                    val noticeCover = jsonItem.q("cover")
                    val noticeTitle = jsonItem.q("title")
                    val noticeUrl = jsonItem.q("url")
                    val noticeType = jsonItem.k("type")
                    noticeList.add(
                        IxteNorNoticeItem(noticeId, noticeCover, noticeTitle, noticeUrl, noticeType)
                    )
                    // At most three notices are kept.
                    if (noticeList.size >= noticeListLimit) {
                        break
                    }
                }
            }
        }
        return noticeList
    }

    /**
     * 解析游戏预约奖励列表数据
     * @param json 游戏预约奖励内部数据JSON
     * @return 游戏预约奖励列表数据
     */
    private fun parseRewardList(json: f_2): List<IxteNorRewardItem> {
        // Receives the activity value, not the page root, so "reward_list" is looked up inside the
        // activity.
        val rewardList = mutableListOf<IxteNorRewardItem>()
        json.m("reward_list")?.let {
            for (i in 0 until it.b()) {
                val jsonItem = it.k(i) ?: continue
                val name = jsonItem.q("name")
                val icon = jsonItem.q("icon")
                val num = jsonItem.k("num")
                rewardList.add(IxteNorRewardItem(name, icon, num))
                // Rewards allow four items, one more than the other capped lists.
                if (rewardList.size >= rewardListLimit) {
                    break
                }
            }
        }
        return rewardList
    }

}
