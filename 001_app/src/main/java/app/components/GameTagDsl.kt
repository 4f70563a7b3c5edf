/*
 * Each call builds a fresh GameTagsPage and passes it, with init, to l3.
 */
package app.components

import com.tencent.kuikly.core.base.ViewContainer as e2_2

// 添加标签组件的DSL函数
fun e2_2<*, *>.addGameTag(init: GameTagsPage.() -> Unit) {
    l3(GameTagsPage(), init)
}
