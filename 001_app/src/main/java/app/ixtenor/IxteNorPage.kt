package app.ixtenor

import com.tencent.kuikly.core.base.ContainerAttr as ExtraSchedInfo
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import app.ixtenor.view.IxteNorHomeView
import app.ui.TabAttr
import app.ui.TabEvent

class IxteNorPage {

    class PlayingTabAttrInitializer(
        private val page: IxteNorPage
    ) : (TabAttr) -> Unit {
        override fun invoke(attr: TabAttr) {
            attr.applyDefaults()
            // Item width and height both equal the page size, so each tab fills the whole page.
            attr.itemWidth(attr.pageSize().width())
            attr.itemHeight(attr.pageSize().height())
            // The selected index is read once, when the initializer runs.
            attr.defaultIndex(page.selectedIndex)
            attr.showIndicator(false)
            attr.keepAlive(true)
            attr.scale(1.0f)
        }
    }

    class PlayingTabEventBinder(
        private val page: IxteNorPage
    ) : (TabEvent) -> Unit {
        override fun invoke(event: TabEvent) {
            event.onTabSelected { page.selectTab(it) }
            event.onIndexChanged {
                // Payloads that are not JsonObject2 are ignored.
                val obj = it as? JsonObject2 ?: return@onIndexChanged
                val index = obj.getInt("index")
                // Out-of-range indices leave selectedIndex unchanged, but the views below are
                // still notified.
                if (index in 0 until page.tabs.size) {
                    page.selectedIndex = index
                    page.refreshTabs()
                }
                // Each tab view learns whether it is the selected one; a null view is skipped.
                page.tabViews.forEach { (tab, view) ->
                    (view.get() as IxteNorHomeView?)
                        ?.onSelectChanged(tab == page.selectedIndex)
                }
            }
        }
    }

    companion object {
        object ScaleAttrSetter : (ExtraSchedInfo) -> Unit {
            override fun invoke(attr: ExtraSchedInfo) {
                attr.scale(1.0f)
            }
        }
    }
}
