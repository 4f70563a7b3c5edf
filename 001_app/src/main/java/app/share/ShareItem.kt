package app.share

/**
 * 分享面板里的一项：分享目标、名称与图标
 */
data class ShareItem(val target: Int, val title: String, val icon: Int)
