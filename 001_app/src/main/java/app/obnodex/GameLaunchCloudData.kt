package app.obnodex

// 云端返回的数据数据实体
data class GameLaunchCloudData(

  var gameGuideRes: String = "",  // 游戏指南资源

  var h265BlackList: String = "",  // h265 黑名单，用于 h265

  var solutionConfig: String = "",  // 分辨率
)
