/*
 * Per-game plugin settings; every field defaults to empty string or false.
 */
package app.plugin2

data class PluginStrategyInfo(
    val gameId: String = "",
    val forceDelCacheIfFailed: Boolean = false,
    val blockTipsInfo: String = "",
    val forceBlockIfFailed: Boolean = false
)
