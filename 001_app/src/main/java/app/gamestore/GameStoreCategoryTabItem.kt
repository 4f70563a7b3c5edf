/*
 * Draws one category tab as a View holding an icon Image and a title Text, and reports its
 * exposure and clicks. P3 passes both the component and the enclosing container down the builder
 * chain. The container is needed only by reportTabEvent, which reaches the report call through
 * parent.getCommonModule(). The selected look depends on selectedCategoryIndex matching
 * getCategoryIndex, tested separately for the box and for the title. Category index 0 is treated
 * specially: it gets a bundled icon instead of a remote one.
 */
package app.gamestore

import app.jalderel.base.getCommonModule
import app.jalderel.base.loadCommonImage
import app.jalderel.base.loadRemoteImage
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.TextAttr as ag_2
import com.tencent.kuikly.core.views.ImageAttr as d7_2
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.TextView as gg_2
import com.tencent.kuikly.core.views.DivEvent as h6_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.views.ImageView as r7_2
import com.tencent.kuikly.core.base.Border as a0_2
import com.tencent.kuikly.core.base.Direction as a1_2
import com.tencent.kuikly.core.base.BorderStyle as c0_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ColorStop as l0_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.base.event.ClickParams as c
import com.tencent.kuikly.core.base.event.didAppear as d
import app.model.ModuleType
import app.model.ReportStatus
import app.model.TabId
import ui.dsl.addHeading10

class GameStoreCategoryTabItem : p0_2<GameStoreCategoryTabItemAttr, CategoryTabEvent>() {

    override fun X1(): GameStoreCategoryTabItemAttr {
        return GameStoreCategoryTabItemAttr()
    }

    override fun Y1(): CategoryTabEvent {
        return CategoryTabEvent()
    }

    override fun P3(): e2_2<*, *>.() -> Unit {
        val component = this
        return {
            categoryTabItemBuilder(component, this)
        }
    }

    companion object {
        fun categoryTabItemBuilder(component: GameStoreCategoryTabItem, parent: e2_2<*, *>) {
            parent.View {
                categoryTabItemView(component, parent, this)
            }
        }

        private fun categoryTabItemView(component: GameStoreCategoryTabItem, parent: e2_2<*, *>, view: i6_2) {
            view.attr {
                categoryTabItemAttr(component, this)
            }
            view.event {
                categoryTabItemEvent(component, parent, this)
            }
            view.Image {
                tabIconBuilder(component, this)
            }
            view.Text {
                tabTitleBuilder(component, this)
            }
        }

        private fun categoryTabItemAttr(component: GameStoreCategoryTabItem, attr: g6_2) {
            attr.C0(56f)
            attr.w1(54f)
            attr.g3(6f)
            attr.E2(6f)
            attr.a4()
            attr.U3()
            // Selected: a diagonal gradient whose two stops differ in alpha, plus a visible
            // border. Unselected: a gradient whose two stops share one colour, with a border of
            // the same width and style but colour 0x00000000.
            if (component.e2().selectedCategoryIndex == component.e2().getCategoryIndex()) {
                attr.z0(
                    a1_2.TO_BOTTOM_RIGHT,
                    l0_2(j0_2(0x00005CEA), 0.00f),
                    l0_2(j0_2(0x66005CEA), 1.00f)
                )
                attr.j(a0_2(1f, c0_2.SOLID, j0_2(0xCC005CEA)))
            } else {
                attr.z0(
                    a1_2.TO_BOTTOM,
                    l0_2(j0_2(0x4D000000), 0.00f),
                    l0_2(j0_2(0x4D000000), 1.00f)
                )
                attr.j(a0_2(1f, c0_2.SOLID, j0_2(0x00000000)))
            }
        }

        private fun categoryTabItemEvent(component: GameStoreCategoryTabItem, parent: e2_2<*, *>, event: h6_2) {
            // Click and appear both call reportTabEvent and differ only in the ReportStatus they
            // pass.
            event.Z1 {
                onCategoryTabClick(component, parent, it)
            }
            // d is the imported didAppear handler; each time it fires, an EXPOSE report is sent.
            event.d {
                onCategoryTabExpose(component, parent, null)
            }
        }

        private fun onCategoryTabClick(component: GameStoreCategoryTabItem, parent: e2_2<*, *>, ev: c) {
            // The report is sent before the callback runs, so it goes out even when no callback is
            // set.
            reportTabEvent(component, parent, ReportStatus.BUTTON_CLICK)
            component.f2().getOnClick()?.invoke()
        }

        private fun onCategoryTabExpose(component: GameStoreCategoryTabItem, parent: e2_2<*, *>, ev: Any?) {
            reportTabEvent(component, parent, ReportStatus.EXPOSE)
        }

        private fun tabIconBuilder(component: GameStoreCategoryTabItem, builder: r7_2) {
            builder.attr {
                tabIconAttr(component, this)
            }
        }

        private fun tabIconAttr(component: GameStoreCategoryTabItem, attr: d7_2) {
            attr.C0(24f)
            attr.w1(24f)
            attr.h3(6f)
            // Index 0 always uses the bundled icon path and ignores getCategoryId. Any other index
            // passes the category id to loadRemoteImage as the image source. Example: index 0
            // still shows the bundled icon even when an id has been set.
            if (component.e2().getCategoryIndex() == 0) {
                attr.loadCommonImage("pages/gameStore/total-icon.svg")
            } else {
                attr.loadRemoteImage(component.e2().getCategoryId())
            }
        }

        private fun tabTitleBuilder(component: GameStoreCategoryTabItem, builder: gg_2) {
            builder.attr {
                tabTitleAttr(component, this)
            }
        }

        private fun tabTitleAttr(component: GameStoreCategoryTabItem, attr: ag_2) {
            attr.h3(4f)
            attr.addHeading10(component.e2().getCategoryName())
            attr.q4(14f)
            attr.x4()
            // Same selection test as categoryTabItemAttr, so the title switches between 0xFFFFFFFF
            // and 0xFFDFDFE0 together with the box style.
            if (component.e2().selectedCategoryIndex == component.e2().getCategoryIndex()) {
                attr.T3(0xFFFFFFFF)
            } else {
                attr.T3(0xFFDFDFE0)
            }
        }

        private fun reportTabEvent(component: GameStoreCategoryTabItem, parent: e2_2<*, *>, status: ReportStatus) {
            // Builds a fresh map for each report. moduleId and col_id both carry the category
            // index, and row_id is fixed at 0. For example, tab 3 reports moduleId 3, row_id 0 and
            // col_id 3 with the given status. The map then goes to reportWithData with the
            // constant arguments below.
            val itemData = HashMap<String, Any>()
            itemData["tabId"] = TabId.HOME_STORE
            itemData["moduleId"] = component.e2().getCategoryIndex()
            itemData["moduleName"] = component.e2().getCategoryName()
            itemData["moduleType"] = ModuleType.ModuleType_LIST
            itemData["row_id"] = 0
            itemData["col_id"] = component.e2().getCategoryIndex()
            itemData["status"] = status
            parent.getCommonModule().reportWithData(
                610001,
                0,
                itemData
            )
        }
    }
}
