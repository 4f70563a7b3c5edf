package game.search

/**
 * 游戏扩展信息
 * @property gameId String
 * @property pagerDesc String
 * @property shortDesc String
 */
@Deprecated("This class will be removed")
data class GameExtraInfo(val gameId: String, val shortDesc: String, val pagerDesc: String)
