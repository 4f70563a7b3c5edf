/*
 * Data record of plugin fields with an optional nested PluginGameStrategyInfo list; equality and
 * copy use all nineteen properties.
 */
package plugin3

/**
 * hitFilter is the only Boolean defaulting to true, gameStrategyList defaults to null, and only
 * url and needReUse can be reassigned.
 */
data class PluginInfo(
    val valid: Boolean = false,
    val md5: String = "",
    var url: String = "",
    val size: Long = 0,
    val versionName: String = "",
    val versionCode: Int = 0,
    val downloadType: Int = 0,
    val hitAppLaunch: Boolean = false,
    val hitAppIdle: Boolean = false,
    val hitFilter: Boolean = true,
    val updateInfo: String = "",
    val forceEffectNow: Boolean = false,
    val extraInfo: String = "",
    val canUpgradeApp: Boolean = false,
    val forceUpdate: Int = 0,
    val forceUpdateFailStrategy: Int = 0,
    val appVersion: String = "",
    var needReUse: Boolean = false,
    val gameStrategyList: List<PluginGameStrategyInfo>? = null
) {

}
