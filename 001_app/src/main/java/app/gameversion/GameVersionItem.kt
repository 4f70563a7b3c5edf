package app.gameversion

import app.components.GameTagItem
import app.style.TagBitData

/**
 * 游戏版本列表单条 cell 模型
 */
data class GameVersionItem(
    val gameId: String = "",
    val gameName: String = "",
    val gameLevel: Int = 100,
    val pcGame: Boolean = true,
    val highConfig: Boolean = false,
    val isSupported: Boolean = true,
    val rightGameTag: GameTagItem? = null,
    val cunsumptionFactor: Int = 1,
    val consumptionTrueFactor: Int = 0,
    val consumingTime: Boolean = true,
    val lastPlayTime: Long = 0L,
    val tags: List<VersionTag> = emptyList(),
    val isNewVersion: Int = 0,
    val newVersionTs: Long = 0L,
    val isPermissionGame: Boolean = false,
    val isHavePermission: Boolean = false,
    val isCopyGame: Boolean = false,
    val isHaveBuyCopyGame: Boolean = false,
    /** 游戏的其他信息 */
    var extInfo: Map<String, Any> = mapOf(),
    /** 游戏标签信息 */
    val showTags: TagBitData? = null,
    /** 维护结束时间 */
    val maintainEndTime: Long = 0,
)
