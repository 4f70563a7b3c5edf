/*
 * Builds internal route URLs by appending a path, and then a query, to BASE_URL. wrapH5Url sends
 * http/https links through the H5 route, with the link URL-encoded by the page's codec module. Any
 * other link comes back unchanged. gameId and zoneId go into the query exactly as passed, and
 * launchNow is written as 1 or 0.
 */
package app.report2

import com.tencent.kuikly.core.base.PagerScope as PageScope

/**
 * 内部路由 URL 的构建。
 */
object StartUrls {

    const val BASE_URL = "start://route.example"

    // 路由 path
    const val H5_PATH = "/h5"
    /**
     * Each path begins with a slash because buildUrl joins it to BASE_URL with no separator.
     */
    const val OPEN_IN_BROWSER_PATH = "/open_in_start_browser"
    const val LAUNCH_GAME_PATH = "/launch_game"
    const val GAME_DETAIL_PATH = "/game_detail"
    const val PRE_PLAY_GAME_PATH = "/pre_play_game"
    const val GIFT_CENTER_PATH = "/gift_center"

    /** 拼接完整路由 URL */
    fun buildUrl(path: String) = "$BASE_URL$path"

    /** 官网（下载页在其下，同 ApkUtil 的下载页） */
    fun officialSite(): String = "https://portal.example/m"

    // ── H5 打开 ──────────────────────────────────────────────────────────────

    /**
     * 外部 http/https 链接：编码后拼到 [H5_PATH]?url= 下
     * 其他 url：原样返回
     */
    fun wrapH5Url(pagerScope: PageScope, pageUrl: String): String =
        if (isHttpUrl(pageUrl)) "${buildUrl(H5_PATH)}?url=${getCodecModule(pagerScope).urlEncode(pageUrl)}" else pageUrl

    // ── 游戏详情页 ─────────────────────────────────────────────────────────

    fun getGameDetailUrl(gameId: String): String =
        "${buildUrl(GAME_DETAIL_PATH)}?gameId=$gameId"

    // ── 礼包中心 ──────────────────────────────────────────────────────────

    fun getGiftCenterUrl(gameId: String): String =
        "${buildUrl(GIFT_CENTER_PATH)}?gameId=$gameId"

    // ── 启动游戏 ─────────────────────────────────────────────────────────

    fun getLaunchGameUrl(gameId: String, zoneId: String): String =
        "${buildUrl(LAUNCH_GAME_PATH)}?gameId=$gameId&zoneId=$zoneId"

    // ── 预玩 ──────────────────────────────────────────────────────────────

    fun getPrePlayGameUrl(gameId: String, launchNow: Boolean = false): String =
        "${buildUrl(PRE_PLAY_GAME_PATH)}?gameId=$gameId&launchNow=${if (launchNow) 1 else 0}"

    // ── 工具方法 ──────────────────────────────────────────────────────────

    /** 判断字符串是否为 http/https 链接 */
    fun isHttpUrl(url: String): Boolean =
        url.startsWith("http://") || url.startsWith("https://")
}
