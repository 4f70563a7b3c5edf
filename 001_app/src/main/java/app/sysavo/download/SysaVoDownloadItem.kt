package app.sysavo.download

/**
 * 架构说明:游戏安装包下载项
 */
data class SysaVoDownloadItem(

    /**
     * 推送标题
     */
    val pushTitle: String,

    /**
     * 推送消息
     */
    val pushMessage: String,

    /**
     * 游戏图标地址
     */
    val gameIcon: String,

    /**
     * 游戏包名
     */
    val gamePkgName: String,

    /**
     * 游戏名称
     */
    val gameName: String,

    /**
     * 游戏下载地址
     */
    val gameDownloadUrl: String,

    /**
     * 游戏下载包 size
     */
    val gameSize: Long,

    /**
     * 游戏md5 值
     */
    val gameMd5: String,

    /**
     * 应用id
     */
    val appId: String,

    /**
     * 跳转路由
     */
    val jumpRoute: String
)
