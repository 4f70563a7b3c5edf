package app.components

import app.report2.ModuleMapper
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.reactive.collection.ObservableList as ObservableList2

class GameTagsComponent : BasePage<CounterState, EmptyPageState>() {
    override fun body(): (BodyBuilder<*, *>.() -> Unit) = {
        GameTags {
            attr {
                // Tag items are rebuilt from the platform id in count each time this attr block
                // runs. A mutable copy is wrapped so later changes go through the observable list.
                val adapter = ModuleMapper.getPlatformTag(this@GameTagsComponent.getViewAttr().count)
                tagItems = ObservableList2(adapter.toMutableList())
            }
        }
    }

    override fun createAttr(): CounterState = CounterState()

    override fun createEvent(): EmptyPageState = EmptyPageState()
}
