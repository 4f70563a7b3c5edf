/*
 * Builds endpoint URLs by joining fixed paths onto the host strings held in HostConstant. Each
 * function reads its host at call time, so a URL reflects whatever HostConstant.initHosts last
 * set. Before setEnvType runs, the hosts are empty strings and the results are bare paths such as
 * "/GetGameList". Most endpoints sit on mwebHost, account binding on myHost, and the h5game pages
 * on startHost. The asset bases stay the same in every environment.
 */
package app.hostapi

/** API URLs built on the hosts of [HostConstant]. */
object ApiUrls {
    // some callers reach the object through its instance
    val instance: ApiUrls get() = this

    // === CDN / local asset bases ===
    const val assetsBase = "https://cdn.gamehub.example/assets/"
    /**
     * Same CDN host as assetsBase; only the path segment differs.
     */
    const val jalderelAssetsBase = "https://cdn.gamehub.example/jalderel-assets/"
    const val webAssetsBase = "https://cdn.gamehub.example/web-assets/"
    /**
     * Plain http on localhost port 3022, with no switch by environment.
     */
    const val localDevBase = "http://localhost:3022/"

    /**
     * The host is read on each call rather than cached.
     */
    fun gameListUrl(): String = "${HostConstant.mwebHost}/GetGameList"
    fun gameDetailUrl(): String = "${HostConstant.mwebHost}/GetGameDetail"
    /**
     * The three account-binding URLs use myHost and a versioned capi path, unlike the mweb action
     * names.
     */
    fun bindAccountUrl(): String = "${HostConstant.myHost}/capi/user/v3/account/bind"
    fun bindedAccountUrl(): String = "${HostConstant.myHost}/capi/user/v3/binded-account"
    fun unbindAccountUrl(): String = "${HostConstant.myHost}/capi/user/v3/account/unbind"
    fun bindGameRoleUrl(): String = "${HostConstant.mwebHost}/BindGameRole"
    fun gameRolesUrl(): String = "${HostConstant.mwebHost}/GetGameRoles"
    fun vipBenefitListUrl(): String = "${HostConstant.mwebHost}/GetVipBenefitList"
    fun gameTagListUrl(): String = "${HostConstant.mwebHost}/GetGameTagList"

    fun userInfoUrl(): String = "${HostConstant.mwebHost}/GetUserInfo"
    fun homeTabsUrl(): String = "${HostConstant.mwebHost}/GetHomeTabs"
    fun redDotUrl(): String = "${HostConstant.mwebHost}/GetRedDot"

    fun sceneModuleUrl(): String = "${HostConstant.mwebHost}/GetSceneModule"
    fun searchRecommendUrl(): String = "${HostConstant.mwebHost}/SearchRecommend"

    fun queryGameZoneUrl(): String = "${HostConstant.mwebHost}/QueryGameZone"
    fun userPlayingUrl(): String = "${HostConstant.mwebHost}/GetUserPlaying"
    fun addGameToPlayingListUrl(): String = "${HostConstant.mwebHost}/AddGameToPlayingList"
    fun boundGameRoleUrl(): String = "${HostConstant.mwebHost}/GetBoundGameRole"

    fun myGameListUrl(): String =
        "${HostConstant.startHost}/h5game/my-game-list?ADTAG=0"

    /**
     * gameId is inserted as given as the last path segment, so "123" ends the URL with
     * "/information-list/123".
     */
    fun gameInformationListUrl(gameId: String): String =
        "${HostConstant.startHost}/h5game/information-list/$gameId"
}
