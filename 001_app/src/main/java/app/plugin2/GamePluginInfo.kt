package app.plugin2

/**
 * 游戏模块版本和下载信息
 */
data class GamePluginInfo(
    val md5: String = "",
    var url: String = "",
    val size: Long = 0, // 插件包大小
    val versionName: String = "",
    val downloadType: Int = 0, // 下载模式
    val delVersionName: String = "", // 需要删除的版本
    val hitFilter: Boolean = true,
    val matchVersion: MutableList<String>? = null,
    val matchHotFixVersion: MutableList<Int>? = null,
    val updateInfo: String = "",
    val forceBlockIfFailed: Boolean = false,
    val blockTipsInfo: String = "",
    val canUpgradeApp: Boolean = false,
    val strategyList: MutableList<PluginStrategyInfo>? = null,
    var strategyInfo: PluginStrategyInfo? = null,
    var cacheInfo: String? = ""

)
