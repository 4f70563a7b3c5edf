package com.tencent.start.common.constant

/**
 * config表相关常量
 */
object CfgConstant {
    /**
     * 首页视图缓存
     */
    const val CONFIG_HOME_PAGE = "android-phone-main-page"

    /**
     * 首页视图缓存V2
     */
    const val CONFIG_HOME_PAGE_V2 = "android-phone-main-page-v2"

    /**
     * 首页版本选择参数
     */
    const val CONFIG_HOME_PAGE_SELECT_VERSION = "android-phone-home-page-select-version"

    /**
     * 用户ab测试
     */
    const val CONFIG_GAME_AB_TEST = "android-phone-game-quality-ab-test"

    /**
     * 自定义额外数据
     */
    const val CONFIG_GAME_EXTRA_DATA = "android-phone-extra-data"

    /**
     * 自定义游戏分类
     */
    const val CONFIG_GAME_CATEGORY = "android-phone-game-category"

    /**
     * 自定义游戏基包信息
     */
    const val CONFIG_GAME_PLUGIN_INFO = "android-phone-game-plugin-info"

    /**
     * 扩展功能插件信息
     */
    const val CONFIG_PLUGIN_INFO = "android-phone-plugin-info"

    /**
     * 用户自选体验版本
     */
    const val CONFIG_GAME_USER_TEST_V = "android-phone-game-user-test-version"

    /**
     * 是否使用SurfaceView
     */
    const val CONFIG_USE_SURFACEVIEW = "android-phone-use-surfaceview"

    /**
     * 路由销售信息
     */
    const val CONFIG_ROUTER_SALE = "android-phone-router-sale-info"
}
