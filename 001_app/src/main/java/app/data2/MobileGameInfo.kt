package app.data2

/**
 * 移动端游戏数据结构
 */
data class MobileGameInfo(
    val appId: String,
    val name: String,
    val sub_title: String,
    val show_tag: List<String>,
    val square_game_icon: String,
    val vertical_game_icon: String,
    val landscape_game_icon: String,
    val pager_b_icon: String,
    val pager_f_icon: String
)
