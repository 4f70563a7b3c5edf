/*
 * Collects the string identifiers of configuration entries as static constants. Most values follow
 * the pattern android-phone- plus a hyphenated name, but a few start with web-, android-game- or
 * phone-. Two fields match only when their strings match, whatever the field names say. Nothing
 * here validates or looks up the values.
 */
package app.constants;

import androidx.annotation.NonNull;

public final class PhoneConfigKeys {
    @NonNull
    public static final String VIRTUAL_LAYOUT_CACHE = "android-phone-virtual-layout-cache";

    @NonNull
    public static final String VIRTUAL_LAYOUT_MULTI_MODE = "android-phone-virtual-layout-multi-mode";

    /** 手游虚拟按键配置命名 */
    @NonNull
    public static final String VIRTUAL_BTN_ACTIVITY_VALUE = "dnf-virtual-btn-activity-value";
    @NonNull
    public static final String TIME_COUNTDOWN_STRATEGY = "android-phone-time-countdown-strategy";

    /**
     * Begins with web- rather than android-phone-, so it is unlike the keys around it.
     */
    @NonNull
    public static final String PIXEL_VIDEO_CONFIG = "web-douyu-pixel-video-config";

    @NonNull
    public static final String GAME_GUIDE_RES = "android-phone-game-guide-res";

    @NonNull
    public static final String H265_BLACKLIST = "android-phone-h265-blacklist";

    /*退出的提示语等*/
    @NonNull
    public static final String CLOUD_DESKTOP_QUIT_TIPS = "android-phone-cloud-desktop-quit-tips";

    /**
     * 主页广告配置
     */
    @NonNull
    public static final String MAIN_PAGE_AD = "android-phone-main-page-ad";

    /*云电脑解决方案*/
    @NonNull
    public static final String CLOUD_PC_SOLUTION = "android-phone-cloud-pc-solution";
    /**
     * Lacks the android- start and so differs from NAVIGATE_H5_HOST, whose value is
     * android-phone-navigate-h5-host. The two are distinct keys despite their similar field names.
     */
    @NonNull
    public static final String NAVIGATE_H5_HOST_SHORT = "phone-navigate-h5-host";

    /*Android 升级配置*/
    @NonNull
    public static final String UPGRADE_APP = "android-phone-upgrade-app-v3";

    /**
     * The -v3 suffix is part of the string, so an entry under any other suffix is a different key.
     */
    @NonNull
    public static final String MAIN_PAGE = "android-phone-main-page-v3";
    @NonNull
    public static final String GAME_CATEGORY = "android-phone-game-category";

    @NonNull
    public static final String EXTRA_DATA = "android-phone-extra-data";

    /*插件信息*/
    @NonNull
    public static final String PLUGIN_INFO = "android-phone-plugin-info";

    @NonNull
    public static final String ROUTER_SALE_INFO = "android-phone-router-sale-info";

    @NonNull
    public static final String USE_SURFACE_VIEW = "android-phone-use-surfaceview";

    @NonNull
    public static final String GAME_QUALITY_AB_TEST = "android-phone-game-quality-ab-test";

    @NonNull
    public static final String GAME_PLUGIN_INFO = "android-phone-game-plugin-info";

    @NonNull
    public static final String GAME_USER_TEST_VERSION = "android-phone-game-user-test-version";

    @NonNull
    public static final String GLOBAL_MAINTAIN = "android-phone-global-maintain";

    @NonNull
    public static final String GAME_AUTO_DOWNLOAD = "android-phone-game-auto-matic-download";

    /**
     * Holds the same string as GAME_GUIDE_RES, so both fields give equal values wherever a key is
     * compared.
     */
    @NonNull
    public static final String GAME_GUIDE_RES_ALT = "android-phone-game-guide-res";

    @NonNull
    public static final String NAVIGATE_DOWNLOAD_HOST = "android-phone-navigate-download-host";

    @NonNull
    public static final String DYNAMIC_SO_INFO = "android-phone-dynamic-so-info";

    /**
     * Same string as H265_BLACKLIST, so either field yields an equal value.
     */
    @NonNull
    public static final String H265_BLACKLIST_ALT = "android-phone-h265-blacklist";

    /**
     * Uses the android-game- start instead of android-phone-.
     */
    @NonNull
    public static final String PRIVACY_POPUP_CONFIG = "android-game-privacy-popup-window-config";

    @NonNull
    public static final String INSIDE_NAVIGATE_H5_HOST = "android-phone-inside-navigate-h5-host";

    @NonNull
    public static final String NAVIGATE_H5_HOST = "android-phone-navigate-h5-host";

    @NonNull
    public static final String LAUNCH_QUEUE_CONFIG = "android-phone-launch-queue-ope-config";

    @NonNull
    public static final String OPERATE_BANNER_LIST = "android-phone-operate-banner-list";

    @NonNull
    public static final String CLOUD_GAME_SOLUTION = "android-phone-cloud-game-solution";

    @NonNull
    public static final String SEARCH_WISH = "android-phone-search-wish";

    /**
     * The -v2 suffix belongs to the string itself, as with the -v3 keys above.
     */
    @NonNull
    public static final String PLAY_MENU_BANNER_LIST_V2 = "android-phone-play-menu-banner-list-v2";

    /**
     * Starts with web-home- rather than android-phone-.
     */
    @NonNull
    public static final String HOME_RESOURCE_LOCATION_CONFIG = "web-home-resource-location-config";

    /**
     * Shared instance made at class load. The keys are static fields, so callers can read them
     * without it.
     */
    @NonNull
    public static final PhoneConfigKeys INSTANCE = new PhoneConfigKeys();
}
