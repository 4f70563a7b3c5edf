package app.gameversion

/**
 * 版本标签
 * @param value 标签值
 * @param unit 标签单位
 */
data class  VersionTag(val value: String = "", val unit: String = "")
