package app.components

/**
 * 标签数据
 */
data class GameTagItem(
    val type: TagType,  // 标签类型
    val rankNumber: Int = 0, // 排名
    val resolution: String = "", // 分辨率
    val frameRate: String = "", // 帧率
    val text: String = "", // 标签文字
    val startUrl: String? = "",
    val tagHighlight: Boolean = true
)
