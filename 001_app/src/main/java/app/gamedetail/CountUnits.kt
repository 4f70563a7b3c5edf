package app.gamedetail

import com.tencent.kuikly.core.base.ViewContainer as e2_2

/**
 * 播放量单位列表
 * 定义不同数量级的单位及其对应的数值阈值
 * 例如：100000000=亿，10000=万
 * 用于格式化显示播放量
 */
val units = listOf(
    Pair(100000000L, "亿"), // 1亿 = 1e8
    Pair(10000L, "万"),    // 1万 = 1e4
)

/**
 * 游戏详情标题 DSL 入口函数
 * 用于在容器视图中创建并初始化游戏详情标题组件
 * @param init 标题初始化配置函数
 */
fun e2_2<*, *>.GameDetailTitle(init: GameDetailTitleView.() -> Unit) {
    // 创建标题组件并添加到当前容器，同时应用初始化配置
    l3(GameDetailTitleView(), init)
}
