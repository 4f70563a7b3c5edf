/*
 * Defines the route address space for the app: the start scheme, the route.example host, the page
 * paths used as keys of StartRoute's handler map, and the integer result codes StartRoute puts in
 * StartRouteResponse. isStartUri and buildStartUrl are string helpers over these constants, and
 * neither of them parses a URI. Paths are compared against Uri.path, so each one keeps its leading
 * slash.
 */
package app.route

/**
 * 各个业务界面路径
 */
object RouteConstant {

    /**
     * Joins SCHEME_START and HOST_START; buildStartUrl appends a path to it directly, so it has no
     * trailing slash.
     */
    val BASE_URL = "start://route.example"

    fun isStartUri(uri: String): Boolean {
        return uri.startsWith("start") && uri.contains(RouteConstant.HOST_START)
    }

    fun buildStartUrl(path: String): String {
        return RouteConstant.BASE_URL + path
    }

    const val LOG_TAG = "StartRoute"

    /**
     * navigate compares this exactly against the parsed host of the URI.
     */
    const val HOST_START = "route.example"

    /**
     * Each path constant is an exact key into StartRoute's handler map, and some also appear in
     * its isWebRoute and isUserCenterRoute lists.
     */
    const val OPEN_PATH = "/open"

    const val HOME_PATH = "/home"

    const val RANK_PATH = "/rank"

    const val FREE_PLAY_PATH = "/free_play"

    const val GAMESTORE_PATH = "/gamestore"

    const val USER_CENTER_PATH = "/user_center"

    const val NEW_USER_CENTER_PATH = "/new_user_center"

    const val SEARCH_PATH = "/search"

    const val FEEDBACK_PATH = "/feedback"

    /**
     * H5_PATH, the two browser paths and CLOUD_PC_H5_PATH are the routes whose url query parameter
     * gets its fragment reattached in navigate.
     */
    const val H5_PATH = "/h5"

    const val OPEN_IN_BROWSER_PATH = "/open_in_browser"

    const val OPEN_IN_START_BROWSER_PATH = "/open_in_start_browser"

    const val GIFT_CENTER_PATH = "/gift_center"

    const val TIME_CARD_PATH = "/time_card"

    const val GAME_TIME_CARD_PATH = "/game_time_card"

    const val MY_ASSETS_PATH = "/my_assets"

    const val DIALOG_PATH = "/dialog"

    const val ARTICLE_PATH = "/article"

    const val THIRD_GAME_DETAIL_PATH = "/third_game_detail"

    const val THIRD_PROGRAM_PATH = "/third_program"

    const val OPEN_JALDEREL_PATH = "/open_jalderel"

    const val ALL_GAME_LIST_PATH = "/all_game_list"

    const val GAME_DETAIL_PATH = "/game_detail"

    const val MOBILE_GAME_DETAIL_PATH = "/mobile_game_detail"

    const val LAUNCH_GAME_PATH = "/launch_game"

    const val QUICK_COMPUTER_DESK_PATH = "/quick_computer_desk"

    const val OPEN_IN_PLAY_MENU_PATH = "/open_in_play_menu"

    const val MULTIPLE_VERSION_PATH = "/multiple_version"

    const val GAME_LAUNCH_PATH = "/game_launch"

    const val PRE_PLAY_GAME_PATH = "/pre_play_game"

    const val DOWNLOAD_MANAGER_PATH = "/download_manager"

    const val QQ_PAY_PATH = "/qq_pay"

    const val SETTING_PATH = "/setting"

    const val USER_RIGHT_DETAIL_PATH = "/user_right_detail"

    const val BIND_PHONE_PATH = "/bind_phone"

    /**
     * dispatchNavigate falls back to this page, with errorWhenLatestVersion=true, when a path has
     * no handler.
     */
    const val UPGRADE_PATH = "/upgrade"

    const val INTERNAL_MESSAGE_PATH = "/internal_message"

    const val VIP_CENTER_PATH = "/vip_center"

    const val VIP_CENTER_NEW_PATH = "/vip_center_new"

    const val VIP_BENEFIT_LIST_PATH = "/vip_benefit_list"

    const val VIP_BENEFIT_DETAIL_PATH = "/vip_benefit_detail"

    const val VIP_RENEWAL_PATH = "/vip_renewal"

    const val VIP_PAY_LOG_PATH = "/vip_pay_log"

    const val TIME_LIST_PATH = "/time_list"

    const val FEEDBACK_LIST_PATH = "/feedback_list"

    const val FEEDBACK_SEND_PATH = "/feedback_send"

    const val FEEDBACK_FAQ_PATH = "/feedback_faq"

    const val CDKEY_PATH = "/cdkey"

    const val MAIN_PAGE_WELFARE_CENTER_PATH = "/main_page_welfare_center"

    const val WELFARE_CENTER_PATH = "/welfare_center"

    const val CLOUD_PC_HOME_PATH = "/cloud_pc_home"

    const val CLOUD_PC_LAUNCH_DESKTOP_PATH = "/cloud_pc_launch_desktop"

    const val CLOUD_PC_SETTING_PATH = "/cloud_pc_setting"

    const val CLOUD_PC_DIALOG_PATH = "/cloud_pc_dialog"

    const val CLOUD_PC_USER_CENTER_PATH = "/cloud_pc_user_center"

    const val CLOUD_PC_PERMISSION_MANAGER_PATH = "/cloud_pc_permission_manager"

    const val CLOUD_PC_USER_INFORMATION_PATH = "/cloud_pc_user_information"

    const val CLOUD_PC_BIND_PHONE_PATH = "/cloud_pc_bind_phone"

    const val CLOUD_PC_SYSTEM_RECOVER_PATH = "/cloud_pc_system_recover"

    const val CLOUD_PC_FEEDBACK_PATH = "/cloud_pc_feedback"

    const val CLOUD_PC_FEEDBACK_LIST_PATH = "/cloud_pc_feedback_list"

    const val CLOUD_PC_FEEDBACK_SEND_PATH = "/cloud_pc_feedback_send"

    const val CLOUD_PC_FEEDBACK_FAQ_PATH = "/cloud_pc_feedback_faq"

    const val CLOUD_PC_INTERNAL_MESSAGE_PATH = "/cloud_pc_internal_message"

    const val CLOUD_PC_COIN_PATH = "/cloud_pc_coin"

    const val CLOUD_PC_COIN_LOG_PATH = "/cloud_pc_coin_log"

    const val CLOUD_PC_FREE_TIME_PATH = "/cloud_pc_free_time"

    const val CLOUD_PC_USE_HISTORY_PATH = "/cloud_pc_use_history"

    const val CLOUD_PC_DISK_PATH = "/cloud_pc_disk"

    const val CLOUD_PC_DISK_LOG_PATH = "/cloud_pc_disk_log"

    const val SVIP_CENTER_PATH = "/svip_center"

    const val CLOUD_PC_H5_PATH = "/cloud_pc_h5"

    /**
     * These are the result codes carried by StartRouteResponse, and RESULT_ERROR (0) is also the
     * response's default value.
     */
    const val RESULT_SUCCESS = 1

    const val RESULT_PENDING = 2

    /**
     * This is the only result for which dispatchNavigate also opens the upgrade page.
     */
    const val RESULT_NOT_FOUND = 3

    const val RESULT_INVALID_ARGS = 4

    const val RESULT_EXCEPTION = 5

    const val RESULT_UNSUPPORTED_SCHEME = 6

    const val RESULT_ERROR = 0

    /**
     * Returned when no handler map has been set; it is kept apart from RESULT_NOT_FOUND, so no
     * upgrade page opens in that case.
     */
    const val RESULT_NOT_REGISTERED = 7

    /**
     * navigate accepts only this exact scheme, and any other, http included, yields
     * RESULT_UNSUPPORTED_SCHEME.
     */
    const val SCHEME_START = "start"

    const val SCHEME_HTTP = "http"

    const val RELATE_GAME_PATH = "/relate_game"

    const val POINTS_MALL_PATH = "/points_mall"

    const val DURATION_PATH = "/duration"
}
