/*
 * Data record whose fields all have defaults, allowing no-argument construction.
 */
package plugin3

data class PluginGameStrategyInfo(
    val gameId: String = "",
    val forceUpdate: Int = 0,
    var forceUpdateFailStrategy: Int = 0,
    var hitGameLaunch: Boolean = false
) {

}
