package app.style

/**
 * 游戏信息（游戏介绍页解析结果）
 */
class GameInfo(
    /**
     * 游戏id
     */
    val appId: String,

    /**
     * 游戏名
     */
    val gameName: String,

    /**
     * 游戏类型
     */
    val gameType: Int,

    /**
     * 游戏评级
     */
    val levelS2: Int,

    /**
     * 登录方式
     */
    val loginType: Int,

    /**
     * 描述
     */
    val gameDesc: String,

    /**
     * 服务id
     */
    val serviceId: String,

    /**
     * 当前端是否在支持列表中
     */
    val isSupported: Boolean,

    /**
     * 游戏客户端类型
     */
    val availableClientTypesStr: List<String>,

    /**
     * 是否开启账号权限
     */
    val isAccount: Boolean,

    /**
     * 账号是否允许登录
     */
    val isAccountAllowLogin: Boolean,

    /**
     * 试玩时长（毫秒），-1 为不限
     */
    val tryTime: Int,

    /**
     * 游戏状态：3 我的游戏，1 可试玩，-1 其他
     */
    val gameState: Int,

    /**
     * 普通价格系数
     */
    val factor: Int,

    /**
     * 会员价格系数
     */
    val discountFactor: Int,

    /**
     * 两种价格是否相同
     */
    val isSame: Boolean,

    /**
     * 游戏扩展信息
     */
    val gameExtInfo: GameExtInfo,

    /**
     * qq登录启动参数
     */
    val gameQQ: LaunchParam,

    /**
     * vx渠道启动参数
     */
    val gameWX: LaunchParam,

    /**
     * qq登录 wegame 启动参数
     */
    val ticketGameQQ: LaunchParam,

    /**
     * vx登录 wegame 启动参数
     */
    val ticketGameWX: LaunchParam,

    /**
     * 游戏标签
     */
    val tagInfo: TagBitData
)
