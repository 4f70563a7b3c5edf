/*
 * Holds storage key strings as public static constants, read straight off the class. The values
 * are lowercase and underscore-separated. The two fields whose values end in an underscore read as
 * prefixes that take a suffix.
 */
package app.constants;

import androidx.annotation.NonNull;

public final class GameStorageKeys {

    /** 用户是否接受协议 */
    @NonNull
    public static final String ACCEPT_PROTOCOL = "accept_protocol";
    @NonNull
    public static final String ALL_GAME_CATEGORY_CONFIG = "all_game_category_config";

    @NonNull
    public static final String NOT_SHOW_SPLASH_AD = "not_show_splash_ad";

    /** 插件下载信息*/
    @NonNull
    public static final String GAME_PLUGIN_CACHE_INFO = "game_plugin_cache_info";

    /** 最近游戏 */
    @NonNull
    public static final String RECENT_GAMES_PREFIX = "recent_games_";

    /** 特殊游戏信息 */
    @NonNull
    public static final String SPECIAL_GAME_INFO_PREFIX = "special_game_info_";

    /** 是否转换为通用版的app标识*/
    @NonNull
    public static final String CONVERT_GENERAL_APP = "convert_general_app";

    /** 转换提示弹窗的显示标识*/
    @NonNull
    public static final String SHOW_CONVERT_GAME_DIALOG = "show_convert_g_a_g_d";

    /** 当前app图标的标识类型*/
    @NonNull
    public static final String CURRENT_APP_ICON_TYPE = "current_app_icon_type";

    /**
     * Shared instance made at class load. The keys are static, so reading them needs no instance,
     * and the implicit public constructor still allows other instances.
     */
    @NonNull
    public static final GameStorageKeys INSTANCE = new GameStorageKeys();
}
