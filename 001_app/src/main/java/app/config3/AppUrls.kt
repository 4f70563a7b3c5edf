/*
 * Builds the addresses of in-app web pages and one API endpoint by appending a path constant from
 * the companion object to a base URL from the injected BaseUrlConfig, sometimes followed by query
 * parameters. Every /h5game path, plus the article and quick-computer pages, uses gameBaseUrl;
 * ipUrl alone uses apiBaseUrl; the rest use webBaseUrl, and adOptOutUrl uses none. The base is
 * fetched from the config on every call and is not stored here. Ids and tags are inserted
 * verbatim, so callers must pass values that are already valid inside a URL.
 */
package app.config3

import org.koin.core.component.KoinComponent
import config.BaseUrlConfig

class AppUrls(private val startBaseUrl: BaseUrlConfig) : KoinComponent {

    fun quickComputerDeskUrl(): String {
        return startBaseUrl.gameBaseUrl() + QUICK_COMPUTER_PAGE
    }

    /**
     * 热榜
     * @param rankId
     */
    fun rankUrl(rankId: String, adTag: String? = ""): String {
        // RANK_PATH already ends in ?rankId=, so the tag is joined with & here. A null or empty
        // adTag becomes 0: rankId 12 with adTag null gives base + /h5game/rank?rankId=12&ADTAG=0.
        return startBaseUrl.gameBaseUrl() + RANK_PATH + rankId + "&ADTAG=${if (adTag.isNullOrEmpty()) "0" else adTag}"
    }

    fun relatedGamesUrl(gameId: String): String {
        return startBaseUrl.gameBaseUrl() + RELATED_GAMES_PATH + "$gameId"
    }

    fun articleUrl(articleId: String): String {
        // The id goes after the # in ARTICLE_PATH, so it is part of the fragment that the page
        // reads and is not sent in the request.
        return startBaseUrl.gameBaseUrl() + ARTICLE_PATH + articleId
    }

    fun multipleVersionUrl(gameId: String): String {
        return startBaseUrl.gameBaseUrl() + MULTIPLE_VERSION_PATH + "$gameId"
    }

    /**
     * 我的游戏列表
     */
    fun myGameListUrl(): String {
        // MY_GAME_LIST_PATH already carries ADTAG=0, so this page takes no adTag argument.
        return startBaseUrl.gameBaseUrl() + MY_GAME_LIST_PATH
    }

    /**
     * 首页更多游戏
     */
    fun gameStoreUrl(adTag: String? = ""): String {
        // This follows the same ADTAG rule as rankUrl but opens the query with ?. An adTag of home
        // gives base + /h5game/gamestore?ADTAG=home, and an empty string gives ?ADTAG=0.
        return startBaseUrl.gameBaseUrl() + GAME_STORE_PATH + "?ADTAG=${if (adTag.isNullOrEmpty()) "0" else adTag}"
    }

    /**
     * 限时免费界面
     */
    fun freePlayUrl(adTag: String? = ""): String {
        return startBaseUrl.gameBaseUrl() + FREE_PLAY_PATH + "?ADTAG=${if (adTag.isNullOrEmpty()) "0" else adTag}"
    }

    /**
     * 会员中心
     */
    fun vipCenterUrl(): String {
        return startBaseUrl.gameBaseUrl() + VIP_CENTER_PATH
    }

    /**
     * VIP特权详情
     */
    fun vipBenefitDetailUrl(benefitId: String, vipLevel: String): String {
        // Both values are inserted as given: benefitId 3 and vipLevel 2 give base +
        // /h5game/vip-benefit-detail?benefitId=3&vipLevel=2.
        return startBaseUrl.gameBaseUrl() + VIP_BENEFIT_DETAIL_PATH + "?benefitId=$benefitId&vipLevel=$vipLevel"
    }

    fun vipBenefitListUrl(): String {
        return startBaseUrl.gameBaseUrl() + VIP_BENEFIT_LIST_PATH
    }

    fun assetsDurationUrl(): String {
        return startBaseUrl.webBaseUrl() + ASSETS_DURATION_PAGE
    }

    fun assetsIndexUrl(): String {
        return startBaseUrl.webBaseUrl() + ASSETS_INDEX_PAGE
    }

    fun assetsDurationZeroUrl(): String {
        return startBaseUrl.webBaseUrl() + ASSETS_DURATION_ZERO_PAGE
    }

    fun interestsUrl(): String {
        return startBaseUrl.webBaseUrl() + INTERESTS_PAGE
    }

    fun interestsLinkUrl(): String {
        // INTERESTS_LINK holds the same path as INTERESTS_PAGE, so this returns the same string as
        // interestsUrl.
        return startBaseUrl.webBaseUrl() + INTERESTS_LINK
    }

    /**
     * 积分商城
     */
    fun pointsMallUrl(): String {
        return startBaseUrl.webBaseUrl() + POINTS_MALL_PAGE
    }

    fun vipTab0Url(): String {
        // The tab index sits after the #, so tab 0 and tab 1 differ only in the fragment that the
        // page's script reads. vipTab1Url and both time tabs follow the same pattern.
        return startBaseUrl.webBaseUrl() + VIP_TAB0_PAGE
    }

    fun timeTab0Url(): String {
        return startBaseUrl.webBaseUrl() + TIME_TAB0_PAGE
    }

    fun vipTab1Url(): String {
        return startBaseUrl.webBaseUrl() + VIP_TAB1_PAGE
    }

    fun timeTab1Url(): String {
        return startBaseUrl.webBaseUrl() + TIME_TAB1_PAGE
    }

    fun balanceInfoUrl(gameId: String, gameZoneId: String): String {
        // BALANCE_INFO_PAGE ends in a # route, so game_id and game_zone belong to the fragment. A
        // gameId of 5 and a zone of 1 give base +
        // /vip2/h5.html#/game/balance-info?game_id=5&game_zone=1.
        return startBaseUrl.webBaseUrl() + BALANCE_INFO_PAGE + "?game_id=$gameId&game_zone=$gameZoneId"
    }

    fun balanceInfoLinkUrl(gameId: String, gameZoneId: String): String {
        // BALANCE_INFO_LINK equals BALANCE_INFO_PAGE, so this returns the same string as
        // balanceInfoUrl for the same arguments.
        return startBaseUrl.webBaseUrl() + BALANCE_INFO_LINK + "?game_id=$gameId&game_zone=$gameZoneId"
    }

    fun advUrl(): String {
        return startBaseUrl.webBaseUrl() + ADV_PAGE
    }

    fun myActivityUrl(): String {
        return startBaseUrl.webBaseUrl() + MY_ACTIVITY_PAGE
    }

    fun vipLogUrl(): String {
        return startBaseUrl.webBaseUrl() + VIP_LOG_PAGE
    }

    fun wealUrl(): String {
        return startBaseUrl.webBaseUrl() + WEAL_PAGE
    }

    /**
     * CDKEY兑换
     */
    fun cdkeyUrl(): String {
        return startBaseUrl.webBaseUrl() + CDKEY_PAGE
    }

    /**
     * 礼包中心
     *
     * @param gameId 游戏Id
     * @param adTag  广告
     */
    fun giftCenterUrl(gameId: String, adTag: String? = ""): String {
        // The gameId becomes a path segment and the tag becomes a query: gameId 42 with no tag
        // gives base + /h5game/gift-center/42?ADTAG=0.
        return startBaseUrl.gameBaseUrl() + GIFT_CENTER_PATH + gameId + "?ADTAG=${if (adTag.isNullOrEmpty()) "0" else adTag}"
    }

    /**
     * 收件箱
     */
    fun privmailUrl(): String {
        return startBaseUrl.webBaseUrl() + PRIVMAIL_PATH
    }

    /**
     * 账号中心的手机绑定
     */
    fun bindPhoneUrl(): String {
        return startBaseUrl.webBaseUrl() + BIND_PHONE_PAGE
    }

    /**
     * userId注销地址
     */
    fun destroyUrl(): String {
        return startBaseUrl.webBaseUrl() + DESTROY_PAGE
    }

    /**
     * 广告退出链接
     */
    fun adOptOutUrl(): String {
        // This is a fixed absolute address and stays the same whatever base URLs are configured.
        return "https://ads.privacy.qq.com/ads/adoptout.html"
    }

    fun ipUrl(): String {
        return startBaseUrl.apiBaseUrl() + IP_PATH
    }

    /**
     * 用户协议
     * @param index 0是文件存储协议，1是语音协议
     */
    fun agreementUrl(index: Int): String {
        // Index 0 selects storage and 1 selects audio. Any other value throws
        // ArrayIndexOutOfBoundsException, and the array is rebuilt on every call.
        val arrayOf = arrayOf(STORAGE_AGREEMENT_PAGE, AUDIO_AGREEMENT_PAGE)
        return startBaseUrl.webBaseUrl() + arrayOf[index]
    }

    fun userInfoUrl(): String {
        return startBaseUrl.webBaseUrl() + USER_INFO_PAGE
    }

    /** The cloud PC's coins page. */
    fun getCoinsUrl(): String {
        return startBaseUrl.webBaseUrl() + COINS_PAGE
    }

    /** The cloud PC's free time page. */
    fun getFreeTimeUrl(): String {
        return startBaseUrl.webBaseUrl() + FREE_TIME_PAGE
    }

    /** The cloud PC's use history page. */
    fun getPlayHistoryUrl(): String {
        return startBaseUrl.webBaseUrl() + PLAY_HISTORY_PAGE
    }

    /** The launch page's help on what holds a game's launch (its wait reason). */
    fun buildHelpUrl(gameId: String, helpType: Int): String {
        // helpType is written as a decimal number: gameId g1 and helpType 2 give base +
        // /h5game/launch-help?game_id=g1&help_type=2.
        return startBaseUrl.gameBaseUrl() + LAUNCH_HELP_PATH + "?game_id=$gameId&help_type=$helpType"
    }

    companion object {
        /**
         * Every path starts with / and is appended directly to a base URL. Entries containing #
         * place their route, and any query after it, in the URL fragment.
         */
        const val POINTS_MALL_PAGE =
            "/vip2/h5.html#/points_mall/index"                              //H5 积分商城

        const val ASSETS_DURATION_PAGE =
            "/vip2/h5.html#/my-assets/duration-detail"                             //H5 我的畅玩时长

        const val INTERESTS_PAGE = "/user/m/interests.html"
        const val RELATED_GAMES_PATH = "/h5game/relatedGames/"
        const val MULTIPLE_VERSION_PATH = "/h5game/multipleVersionList/"
        const val MY_GAME_LIST_PATH = "/h5game/my-game-list?ADTAG=0"
        const val VIP_CENTER_PATH = "/h5game/vip-center/index"
        const val VIP_BENEFIT_LIST_PATH = "/h5game/vip-benefit-list"
        const val VIP_BENEFIT_DETAIL_PATH = "/h5game/vip-benefit-detail"

        //互动h5链接  ----  start
        const val WEAL_PAGE = "/vip2/h5.html#/weal/index"

        const val GAME_STORE_PATH = "/h5game/gamestore"

        /**
         * This ends with an open rankId= parameter, which rankUrl fills with the id and then
         * extends with &ADTAG.
         */
        const val RANK_PATH = "/h5game/rank?rankId="

        const val FREE_PLAY_PATH = "/h5game/freeplay"

        const val GIFT_CENTER_PATH = "/h5game/gift-center/"

        //互动h5链接  ----  end
        const val IP_PATH = "/gapi/common/ip"
        const val VIP_TAB0_PAGE = "/vip2/h5.html#/vip/index?tab_idx=0"
        const val VIP_TAB1_PAGE = "/vip2/h5.html#/vip/index?tab_idx=1"
        const val VIP_LOG_PAGE = "/a202108/m/vip/log.html"

        const val CDKEY_PAGE = "/a202108/m/cdkey.html"                  //H5 启动 CDKEY兑换页

        const val PRIVMAIL_PATH = "/privmail/m/"   //H5 收件箱

        const val BIND_PHONE_PAGE = "/a202108/m/bind/phone.html"                  //H5 我的账号 绑定手机号

        const val DESTROY_PAGE = "/user/m/destroy.html"                 //H5 userId注销地址

        //协议地址
        const val STORAGE_AGREEMENT_PAGE = "/agreement/m/storage.html"  //文件存储协议

        const val AUDIO_AGREEMENT_PAGE = "/agreement/m/audio.html"      //语音协议

        const val USER_INFO_PAGE = "/user/m/info.html"                  //用户信息收集
        const val LAUNCH_HELP_PATH = "/h5game/launch-help"
        const val COINS_PAGE = "/user/m/coins.html"
        const val FREE_TIME_PAGE = "/user/m/free-time.html"
        const val PLAY_HISTORY_PAGE = "/user/m/play-history.html"

        /**
         * This is the duration-detail route of ASSETS_DURATION_PAGE with an extra /0 segment.
         */
        const val ASSETS_DURATION_ZERO_PAGE =
            "/vip2/h5.html#/my-assets/duration-detail/0"         //H5 我的畅玩时长 0

        const val INTERESTS_LINK =
            "/user/m/interests.html"                                       //H5 游戏偏好选择（启动）

        const val DOWNLOAD_STATUS_PATH =
            "/capi/yyb/v1/download/status"                           // 获取启动游戏下载状态

        const val ASSETS_INDEX_PAGE =
            "/vip2/h5.html#/my-assets/index"                              //H5 我的启动资产页

        const val TIME_TAB0_PAGE =
            "/vip2/h5.html#/time/index?tab_idx=0"                       // 赠送时长页面，0代表页面后面的参数

        const val TIME_TAB1_PAGE =
            "/vip2/h5.html#/time/index?tab_idx=1"                       // 赠送时长页面，1代表页面后面的参数

        const val ADV_PAGE = "/vip2/h5.html#/adv/index"

        const val MY_ACTIVITY_PAGE =
            "/act/my_activity/sy.html#/index"                 // 我的活动h5页面

        const val BALANCE_INFO_PAGE =
            "/vip2/h5.html#/game/balance-info"                       // 游戏余额信息h5页面

        const val BALANCE_INFO_LINK =
            "/vip2/h5.html#/game/balance-info"                       // 游戏余额信息h5页面

        const val ARTICLE_PATH =
            "/androidgame/index.html#/article/"                          // 新闻公告跳转的webview

        // 急速云电脑H5页面地址
        const val QUICK_COMPUTER_PAGE =
            "/game/quick-computer-desk/h5.html#/home"
    }

}
