/*
 * Attributes for GameTagsPage: the tag list and spacing it reads, plus helpers that set equal left
 * and right padding or a border radius.
 */
package app.components

import app.model.GameModuleTag
import com.tencent.kuikly.core.base.ComposeAttr as m0_2

/**
 * 游戏标签页状态
 */
class GameTagsState : m0_2() {

    /**
     * 标签列表数据
     */
    var items: List<GameModuleTag> = emptyList()
    var spacing: Float = 0f

    fun clearItems() {
        items = emptyList()
    }

    fun paddingHorizontal(value: Float) = apply { paddingLeft(value); paddingRight(value) }

    fun radius(value: Float) = borderRadius(value)
}
