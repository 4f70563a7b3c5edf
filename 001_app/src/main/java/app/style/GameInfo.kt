package app.style

/**
 * 游戏信息
 */
class GameInfo(
    /**
     * 游戏id
     */
    val gameId: String,

    /**
     * 游戏名
     */
    val gameName: String,

    /**
     * 最小游玩人数
     */
    val minPlayers: Int,

    /**
     * 最大游玩人数
     */
    val maxPlayers: Int,

    /**
     * 排序
     */
    val sortOrder: Int,

    /**
     * 描述
     */
    val description: String,

    /**
     * 服务id
     */
    val serviceId: String,

    /**
     * 是否是限免游戏
     */
    val isLimited: Boolean,

    /**
     * 游戏客户端类型
     */
    val available_client_types: List<String>,

    /**
     * 是否测试游戏
     */
    val isTestable: Boolean,

    /**
     * 是否vip游戏
     */
    val isVip: Boolean,
    val rank: Int,

    /**
     * 游戏优先级
     */
    val priority: Int,

    /**
     * 游戏权重
     */
    val weight: Int,

    /**
     * 客户端等级
     */
    val level: Int,

    /**
     * 是否启用
     */
    val isEnabled: Boolean,

    /**
     * 游戏扩展信息
     */
    val gameExtInfo: GameExtInfo,

    /**
     * qq登录启动参数
     */
    val qqLaunchParam: LaunchParam,

    /**
     * vx渠道启动参数
     */
    val wxLaunchParam: LaunchParam,

    /**
     * qq登录强制WeGame启动参数
     */
    val qqLaunchParamForceWeGame: LaunchParam,

    /**
     * vx登录强制WeGame启动参数
     */
    val wxLaunchParamForceWeGame: LaunchParam,

    /**
     * 游戏标签
     */
    val showTagBit: TagBitData
)
