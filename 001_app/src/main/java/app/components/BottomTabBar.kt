/*
 * Draws a four-tab bottom navigation bar and reports taps. buildContent makes the fixed tab list
 * and passes it to the companion builders. These lay out a thin divider above a row of equal-width
 * items, each with an icon and a label. Style blocks compare each item's index with selectedIndex
 * to pick the active icon file and label color. A tap stores the index, sends it as a string to
 * the common module's selectTab, then calls the index-changed callback if one is set.
 */
package app.components

import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ContainerAttr as BodyAttr
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import app.jalderel.base.getCommonModule
import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.base.event.ClickParams as ClickEvent
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView as ImageBuilder
import com.tencent.kuikly.core.views.ImageViewBuilders as ImageDirective
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView as TextBuilder
import com.tencent.kuikly.core.views.TextViewBuilders as TextDirective
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.views.DivEvent as ViewEventBuilder
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.views.ImageViewBuilders
import com.tencent.kuikly.core.views.TextViewBuilders

class BottomTabBar : BasePage<DialogInfo, IntCallbackHolder>() {
    /**
     * Observable index of the highlighted tab. It starts at 0, so the first tab shows as active.
     * onTabClicked writes it, and the icon and label style blocks read it.
     */
    private var selectedIndex by observable(0)

    override fun createState(): DialogInfo = DialogInfo()
    override fun createData(): IntCallbackHolder = IntCallbackHolder()

    override fun buildContent(): (BodyBuilder<*, *>) -> Unit {
        // List order fixes each tab's index, and that index also picks its icon file in
        // styleTabIcon, so the first entry uses the tab1 images.
        val tabs = listOf(
            BottomTabItem("首页"),
            BottomTabItem("在玩"),
            BottomTabItem("福利"),
            BottomTabItem("我的")
        )

        return { buildTabBar(tabs, this@BottomTabBar, it) }
    }


    /**
     * Implements the function type, so the object itself can be passed straight to body.attr.
     */
    object TabBarStyle : (BodyAttr) -> Unit {
        override fun invoke(attr: BodyAttr) {
            applyStyle(attr)
        }

        private fun applyStyle(attr: BodyAttr) {
            attr.flexDirectionColumn()
            attr.positionRelative()
        }
    }

    companion object {
        const val TAB_HEIGHT = 56f


        /**
         * Children are added in order, so the column shows the divider first and the tab row under
         * it.
         */
        private fun buildTabBar(tabs: List<BottomTabItem>, page: BottomTabBar, body: BodyBuilder<*, *>) {
            body.attr(TabBarStyle)

            body.withDivView { buildBarContainer(this) }
            body.withDivView { buildTabItems(tabs, page, this) }
        }

        private fun buildBarContainer(container: DivView) {
            container.attr { styleBarContainer(this) }
        }

        /**
         * A line one unit high across the full screen width, drawn above the tab row.
         */
        private fun styleBarContainer(attr: ViewAttr) {
            attr.height(1f)
            attr.width(attr.pageData().screenWidth())

            attr.backgroundColor(872415231L)
        }

        private fun buildTabItems(tabs: List<BottomTabItem>, page: BottomTabBar, container: DivView) {
            container.attr { styleBarBackground(this) }


            tabs.forEachIndexed { index, tab ->
                container.withDivView { buildTabItem(page, index, tab, this) }
            }
        }

        private fun buildTabItem(page: BottomTabBar, index: Int, tab: BottomTabItem, item: DivView) {
            item.attr { styleTabItem(this) }
            item.event { bindTabClick(page, index, this) }

            ImageViewBuilders.a(item) { buildTabIcon(index, page, this) }

            TextViewBuilders.a(item) { buildTabLabel(index, page, tab, this) }
        }

        /**
         * flex 1 on every item makes the tabs share the row's width equally.
         */
        private fun styleTabItem(attr: ViewAttr) {
            attr.flex(1f)
            attr.flexDirectionColumn()
            attr.justifyContentCenter()
            attr.alignItemsCenter()
            attr.paddingTop(8f)
            attr.paddingBottom(8f)
        }

        private fun bindTabClick(page: BottomTabBar, index: Int, event: ViewEventBuilder) {
            event.click {
                onTabClicked(page, index, event, it)
            }
        }

        /**
         * The selection is stored first, then the common module is told, then the optional
         * callback runs. The safe call skips a null callback.
         */
        private fun onTabClicked(page: BottomTabBar, index: Int, event: ViewEventBuilder, eventData: ClickEvent) {
            page.selectedIndex = index

            event.getCommonModule().selectTab(index.toString())
            page.getViewEvent().getOnIndexChanged()?.invoke(index)
        }

        private fun buildTabIcon(index: Int, page: BottomTabBar, image: ImageBuilder) {
            image.attr { styleTabIcon(index, page, this) }
        }

        /**
         * The file name comes from the one-based tab number plus a suffix when selected. For
         * example, index 1 while selected gives navi/tab2-active.png, and index 0 unselected gives
         * navi/tab1.png.
         */
        private fun styleTabIcon(index: Int, page: BottomTabBar, attr: ImageAttr) {
            val activeSuffix = if (index == page.selectedIndex) "-active" else ""
            attr.size(32f, 32f)
            attr.marginBottom(2f)
            attr.loadCommonImage("navi/tab${index + 1}${activeSuffix}.png")
        }

        private fun buildTabLabel(index: Int, page: BottomTabBar, tab: BottomTabItem, text: TextBuilder) {
            text.attr { styleTabLabel(index, page, tab, this) }
        }

        /**
         * Label text is the tab's name. The first color goes to the selected tab and the second to
         * all others.
         */
        private fun styleTabLabel(index: Int, page: BottomTabBar, tab: BottomTabItem, attr: TextAttr) {
            val isSelected = index == page.selectedIndex
            attr.text(tab.name)
            attr.fontSize(10f)
            if (isSelected) {
                attr.color(ColorValue(4278298367L))
            } else {
                attr.color(ColorValue(4290032822L))
            }
        }

        private fun styleBarBackground(attr: ViewAttr) {
            attr.height(TAB_HEIGHT)

            attr.flexDirectionRow()

            attr.backgroundColor(4280230437L)
        }
    }

}

/**
 * Passes a new BottomTabBar and the caller's init block to addKey.
 */
fun BodyBuilder<*, *>.addBottomTabBar(init: (BottomTabBar.() -> Unit)) {
    addKey(BottomTabBar(), init)
}
