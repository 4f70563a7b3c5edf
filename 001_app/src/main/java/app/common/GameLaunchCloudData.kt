package app.common

/**
 * 启动页拉取的云端配置数据
 */
data class GameLaunchCloudData(
    var privacyWindowConfig: String = "",
    var appPluginInfo: String = "",
    var gamePluginInfo: String = "",
    var gameGuideRes: String = "",
    var h265BlackList: String = "",
    var useSurfaceView: String = "",
    var solutionConfig: String = "",
    var gameTimeCountDownStrategy: String = ""
)
