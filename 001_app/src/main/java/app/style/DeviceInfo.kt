package app.style

/**
 * 设备信息
 */
class DeviceInfo(
    val supplyID: String,

    val buildSupplyID: String,

    /**
     * 版本号
     */
    val versionCode: Int,

    /**
     * 版本名
     */
    val versionName: String,

    val hotfixVersionCode: Int,

    val hotfixVersionName: String,

    /**
     * 平台id
     */
    val platformId: Int,

    /**
     * 渠道id
     */
    val channelId: Int,

    /**
     * 手机品牌
     */
    val brand: String,

    /**
     * 手机型号
     */
    val model: String,

    /**
     * 硬件
     */
    val hardware: String,

    /**
     * os版本
     */
    val osVersion: String,

    /**
     * 设备类型
     */
    val deviceType: Int,

    /**
     * 设备id
     */
    val deviceId: String,

    /**
     * 特殊游戏id
     */
    val specialGameId: String,
    val isDebug: Boolean,
    val showVersion: String
)
