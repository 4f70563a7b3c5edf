package app.game2

/**
 * 快速启动的文件 信息
 */
data class QuickLaunchFileItem(val path: String,
                               val lnkName: String, val appName: String,
                               val fileCreateTime: Long,
                               val isLnkFile: Boolean, val iconPath: String, val isAddByTitanMenu: Boolean,
                               val fileKey: String,
                               val iconPathTimestamp: String, val iconPathSign: String)
