/*
 * Aggregates one page's data: six lists plus a single non-null reward info, all required at
 * construction.
 */
package app.preplay

import app.gameversion.GameVersionItem

data class IxteNorPageModel(
    val gameList: List<IxteNorGameItem>,
    val statisticList: List<IxteNorStatisticItem>,
    val jumpList: List<IxteNorJumpItem>,
    val noticeList: List<IxteNorNoticeItem>,
    val rewardInfo: IxteNorRewardInfo,
    val newsList: List<IxteNorNewsItem>,
    val gameVersionList: List<GameVersionItem>
)
