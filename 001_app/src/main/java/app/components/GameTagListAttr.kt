/*
 * Carries a tag list's padding, spacing and highlight flag, all defaulting to zero or false, plus
 * an observable list of GameTagItem that starts empty.
 */
package app.components

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.collection.ObservableList as f_2

//游戏标签页显示
class GameTagListAttr : m0_2() { // 标签列表组件样式类
    var tagPadding: Float = 0f // 标签内部左右内边距
    var tagSpacing: Float = 0f // 标签之间的间距
    var highlighted: Boolean = false // 是否高亮

    // 标签列表
    var tagItems: f_2<GameTagItem> = f_2(mutableListOf())
}
