/*
 * Holds one game's detail-page data as read-only fields, which GameDetailApi fills from the server
 * reply.
 */
package game.detail

import app.gamedetail.GameDetailTagItem
import app.gamedetail.RecommendGameItem
import app.gamedetail.VideoItem
import app.gameversion.GameVersionItem
import app.preplay.IxteNorNoticeItem

/**
 * Field names differ from the reply's keys: keywords holds the names read from the reply's tags,
 * while tagList holds the parsed corner marks.
 */
class GameDetail (
    val gameBaseId: String,
    val name: String,
    val cGameName: String,
    val brief: String,
    val description: String,
    val supportList: List<String>,
    val publishTime: Long,
    val operator_company: String,
    val develop_company: String,
    val imageBannerList: List<String>,
    val videoBannerList: List<VideoItem>,
    val keywords: List<String>,
    val playTimes: Long,
    val factor: Int,
    val notice: List<IxteNorNoticeItem>,
    val icon: String,
    val tagList: List<GameDetailTagItem>,
    val gameVersionList: List<GameVersionItem>,
    val recommendGameList: List<RecommendGameItem>
)
