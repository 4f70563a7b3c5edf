/*
 * Defines string constants of three kinds. Argument names such as targetPageName and launchGameId
 * are in camelCase, page names such as HomePage are in PascalCase, and one key is underscored.
 */
package app.constants;

import androidx.annotation.NonNull;

public final class RouteKeys {

    /** 目标页面名称 */
    @NonNull
    public static final String TARGET_PAGE_NAME = "targetPageName";

    /** 启动的游戏ID */
    @NonNull
    public static final String LAUNCH_GAME_ID = "launchGameId";

    /** 是否立即启动游戏 */
    @NonNull
    public static final String LAUNCH_GAME_NOW = "launchGameNow";

    @NonNull
    public static final String LAUNCH_WITH_SPECIAL = "launchWithSpecial";

    /** 关于应用页面 */
    @NonNull
    public static final String ABOUT_APP_PAGE = "AboutAppPage";

    /** 预启动页面 */
    @NonNull
    public static final String PRE_PLAYING_PAGE = "IxteNorPage";

    /** 主页页面 */
    @NonNull
    public static final String HOME_PAGE = "HomePage";

    /** 游戏详情页 */
    @NonNull
    public static final String GAME_DETAIL_PAGE = "GameDetailPage";

    @NonNull
    public static final String USER_VIP_CARD_PAGE = "UserVipCardPage";

    /** 绑定账号 */
    @NonNull
    public static final String BIND_ACCOUNT_PAGE = "BindAccountPage";

    /**
     * Unlike the page names, this value is lowercase with underscores and ends in _android.
     */
    @NonNull
    public static final String START_JALDEREL_RES_COMMON = "start_jalderel_res_common_android";

    /**
     * Shared instance made at class load. The constants are static and need no instance.
     */
    @NonNull
    public static final RouteKeys INSTANCE = new RouteKeys();
}
