/*
 * Draws one filter tab: a View container whose attributes, click handler and Text child are set by
 * the companion's builder functions, which P3 returns as a lambda over the current component.
 * Selection is decided in two places, the container's attr and the text's attr. Each compares
 * selectedFilterIndex with getTabIndex on component.e2(), so both must use the same test. A click
 * only forwards to the optional callback from component.f2().getOnClick(); it does not change the
 * selected index itself.
 */
package app.gamestore

import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.TextAttr as ag_2
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.TextView as gg_2
import com.tencent.kuikly.core.views.DivEvent as h6_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.base.Border as a0_2
import com.tencent.kuikly.core.base.BorderStyle as c0_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.base.event.ClickParams as c
import ui.dsl.addCaption12
import app.gamestore.CategoryTabEvent as DownloadManager

class FilterTabItem : p0_2<FilterTabItemAttr, DownloadManager>() {

    override fun X1(): FilterTabItemAttr {
        return FilterTabItemAttr()
    }

    override fun Y1(): DownloadManager {
        return DownloadManager()
    }

    override fun P3(): e2_2<*, *>.() -> Unit {
        // The title is read once here and captured by the returned lambda, so later setTitle calls
        // are not seen by that lambda.
        val title = this.e2().getTitle()
        val component = this
        return {
            filterTabItemBuilder(component, title, this)
        }
    }

    companion object {
        fun filterTabItemBuilder(component: FilterTabItem, title: String, builder: e2_2<*, *>) {
            builder.View {
                filterTabItemView(component, title, this)
            }
        }

        private fun filterTabItemView(component: FilterTabItem, title: String, view: i6_2) {
            view.attr {
                filterTabItemAttr(component, this)
            }
            view.event {
                filterTabItemEvent(component, this)
            }
            view.Text {
                filterTabTextBuilder(title, component, this)
            }
        }

        private fun filterTabItemAttr(component: FilterTabItem, attr: g6_2) {
            attr.w1(24f)
            attr.g3(12f)
            attr.t4(16f)
            attr.u4(16f)
            attr.E2(100f)
            attr.Y3()
            
            // Read inside the attr block rather than in P3, so it is evaluated each time this
            // block runs. Example: selectedFilterIndex 2 with tab index 2 takes the selected
            // branch, while tab index 1 takes the other. Both default to 0, so a tab whose index
            // is never set counts as selected.
            val isSelected = component.e2().selectedFilterIndex == component.e2().getTabIndex()
            if (isSelected) {
                // 选中状态：半透明白色背景与边框
                attr.y2(0x19FFFFFF)
                attr.j(a0_2(1f, c0_2.SOLID, j0_2(0x39FFFFFF)))
            } else {
                // 未选中状态：透明背景
                attr.y2(0x00000000)
                attr.j(a0_2(1f, c0_2.SOLID, j0_2(0x00000000)))
            }
        }

        private fun filterTabItemEvent(component: FilterTabItem, event: h6_2) {
            event.Z1 {
                onFilterTabClick(component, it)
            }
        }

        private fun onFilterTabClick(component: FilterTabItem, ev: c) {
            // The callback is optional; with none set, the ?. makes a click do nothing.
            component.f2().getOnClick()?.invoke()
        }

        private fun filterTabTextBuilder(title: String, component: FilterTabItem, builder: gg_2) {
            builder.attr {
                filterTabTextAttr(title, component, this)
            }
        }

        private fun filterTabTextAttr(title: String, component: FilterTabItem, attr: ag_2) {
            attr.addCaption12(title)
            attr.q4(18f)
            
            // Same test as filterTabItemAttr, so the text colour and the background switch
            // together.
            val isSelected = component.e2().selectedFilterIndex == component.e2().getTabIndex()
            if (isSelected) {
                attr.T3(0xFFFFFFFF)
            } else {
                attr.T3(0xFFB4B4B6)
            }
        }
    }

}
