package app.norvovan

import pager.layout.PagerMetrics
import app.home.getTabState
import ui.ChildAttr
import ui.ChildEvent
import ui.ChildItem
import ui.NodeItem
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

// Adds a child placed at the right edge of the page; its scroll offset is saved to the tab state unless the tab is collapsed
fun BodyBuilder<*, *>.addChildWithInit(init: ChildItem<*, *>.() -> Unit) {
    addChild(ChildItem<ChildAttr, ChildEvent>()) {
        // The tab state is read once when the child is built, and the scroll handler uses that
        // same instance.
        val tab = getTabState()
        attr {
            val width = PagerMetrics.measureWidth(pageData())
            // marginLeft plus itemWidth equals pageWidth, so the item ends at the right edge. For
            // example, pageWidth 360 and width 100 give a margin of 220 and a width of 140.
            marginLeft(pageData().pageWidth() - 40.0f - width)
            itemWidth(width + 40.0f)
            itemHeight(52.0f)
            absolutePosition(true)
        }
        event {
            onScroll {
                if (!tab.isCollapsed()) {
                    // The offset is truncated to Int. Scrolling while collapsed leaves the saved
                    // offset unchanged.
                    tab.saveTabScrollOffset(it.offset().toInt())
                }
            }
        }
        // init runs after the default attr and event blocks are declared.
        init()
    }
}

// Same as addChildWithInit for a node item, which also takes the page height
fun BodyBuilder<*, *>.addNodeWithInit(init: NodeItem.() -> Unit) {
    addChild(NodeItem()) {
        val tab = getTabState()
        attr {
            val width = PagerMetrics.measureWidth(pageData())
            marginLeft(pageData().pageWidth() - 40.0f - width)
            itemWidth(width + 40.0f)
            itemHeight(52.0f)
            absolutePosition(true)
            // This is the only difference from addChildWithInit.
            containerHeight(pageData().pageHeight())
        }
        event {
            onScroll {
                if (!tab.isCollapsed()) {
                    tab.saveTabScrollOffset(it.offset().toInt())
                }
            }
        }
        init()
    }
}
