/*
 * Holds the string keys under which values go into key-value storage: cached game categories and
 * plugin info, plus splash-ad and protocol-acceptance flags.
 */
package com.tencent.start.common.constant

object KVStorageConstant {
    /**
     * 所有游戏分类缓存
     */
    const val KEY_GAME_CATEGORY = "all_game_category_config"

    /**
     * 开屏广告关闭
     */
    const val KEY_NOT_SHOW_SPLASH_AD = "not_show_splash_ad"

    /**
     * 游戏扩展插件信息缓存
     */
    const val KEY_GAME_PLUGIN_CACHE = "game_plugin_cache_info"

    /**
     * 免责协议是否已同意
     */
    const val KEY_ACCEPT_PROTOCOL = "accept_protocol"
}
