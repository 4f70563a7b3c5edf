/*
 * Composed view that renders its GameTagsState as one GameTags child. Tag padding is fixed at 16,
 * spacing comes from the state, and each time the attr block runs, the GameModuleTag list is
 * converted by ModuleMapper.toTagItems and wrapped in a new ObservableList.
 */
package app.components

import app.report2.ModuleMapper
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.reactive.collection.ObservableList as f_2

/**
 * 游戏标签页
 */
class GameTagsPage : p0_2<GameTagsState, EmptyListState>() {

    override fun P3(): e2_2<*, *>.() -> Unit = {
        GameTags {
            attr {
                tagPadding = 16f
                tagSpacing = this@GameTagsPage.e2().spacing
                tagItems = f_2(
                    ModuleMapper.toTagItems(this@GameTagsPage.e2().items).toMutableList()
                )
            }
        }
    }

    override fun X1() = GameTagsState()

    override fun Y1() = EmptyListState()
}
