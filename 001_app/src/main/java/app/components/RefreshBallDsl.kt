/*
 * Each call builds a fresh RefreshBallAnimation and passes it, with init, to l3.
 */
package app.components

import com.tencent.kuikly.core.base.ViewContainer as e2_2

// 添加刷新小球动画组件的DSL函数
fun e2_2<*, *>.addRefreshBall(init: RefreshBallAnimation.() -> Unit) {
    l3(RefreshBallAnimation(), init)
}
