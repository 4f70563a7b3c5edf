package app.gamedetail

import com.tencent.kuikly.core.base.ViewContainer as e2_2

/**
 * 游戏详情导航栏 DSL 入口函数
 * 用于在容器视图中创建并初始化导航栏组件
 * @param init 导航栏初始化配置函数
 */
fun e2_2<*, *>.GameDetailNavBar(init: GameDetailNavBar.() -> Unit) {
    // 创建导航栏并添加到当前容器，同时应用初始化配置
    l3(GameDetailNavBar(), init)
}
