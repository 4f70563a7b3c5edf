/*
 * Renders a flat list of ZoneItem entries as a lazily built grid of three per row, with each cell
 * a button holding an icon and a name. buildRowGrid splits attr.list into row lists, and vforLazy
 * turns each one into a row view. Each row then fills three slots, using a button when the row has
 * an item at that position and an empty view otherwise. The list's layout listener derives a width
 * from the list frame and stores it in the observable btnWidth, which every button and empty slot
 * reads. A button click passes its ZoneItem to the event's onItemClick.
 */
package app.zoneselect

import app.zone.ZoneItem
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.event.ClickParams
import com.tencent.kuikly.core.base.event.layoutFrameDidChange
import com.tencent.kuikly.core.directives.ConditionView
import ui.conditional.addElse as velse
import com.tencent.kuikly.core.directives.vforLazy
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.layout.FlexAlign
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.layout.FlexJustifyContent
import com.tencent.kuikly.core.layout.FlexWrap
import com.tencent.kuikly.core.layout.Frame
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.DivAttr
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView
import com.tencent.kuikly.core.views.List
import com.tencent.kuikly.core.views.ListAttr
import com.tencent.kuikly.core.views.ListEvent
import com.tencent.kuikly.core.views.ListView
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.compose.Button
import com.tencent.kuikly.core.views.compose.ButtonAttr
import com.tencent.kuikly.core.views.compose.ButtonEvent
import com.tencent.kuikly.core.views.compose.ButtonView

/**
 * Settings come from ZoneSelectThirdChildListViewAttr and clicks leave through
 * ZoneChildEvent.onItemClick; btnWidth is the only state the class holds itself.
 */
class ZoneSelectThirdChildList : ComposeView<ZoneSelectThirdChildListViewAttr, ZoneChildEvent>() {

    /**
     * Starts at 100 until the first layout change arrives. It is observable and is read inside
     * attr blocks, so buttons and empty slots pick up a new value when the layout listener writes
     * it.
     */
    private var btnWidth: Float by observable(100f)

    companion object {
        // buildRowGrid splits rows with this constant, but buildRowCell has exactly three fixed
        // slots and the width formula divides by a literal 3, so all three must change together.
        val ITEMS_PER_ROW: Int = 3
    }

    /**
     * Handed to list.attr as a function object; each call applies a fixed set of list attributes,
     * one of them derived from boxHeight.
     */
    private inner class ZoneListStyler(private val zone: ZoneSelectThirdChildList) : (ListAttr) -> Unit {

        override fun invoke(attr: ListAttr) {
            applyListAttr(attr)
        }

        private fun applyListAttr(attr: ListAttr) {
            attr.H0(FlexDirection.COLUMN)
            attr.b1(FlexAlign.STRETCH)
            // Passes boxHeight plus 16; with the default boxHeight of 200 this is 216.
            attr.w1(zone.attr.boxHeight + 12 + 4)
            attr.L4(false)
            attr.l(12f, 10f, 4f, 10f)
        }
    }

    /**
     * Handed to list.event; it registers a layoutFrameDidChange handler that feeds btnWidth.
     */
    private inner class ZoneLayoutListener(private val zone: ZoneSelectThirdChildList) : (ListEvent) -> Unit {

        override fun invoke(event: ListEvent) {
            applyLayoutEvent(event)
        }

        private fun applyLayoutEvent(event: ListEvent) {
            event.layoutFrameDidChange { layout ->
                updateBtnWidthFromLayout(zone, layout)
            }
        }

        // Each button takes a third of the list width, minus spacing
        private fun updateBtnWidthFromLayout(zone: ZoneSelectThirdChildList, layout: Frame) {
            // Example: if i() returns 300, btnWidth becomes 300 / 3 - 28 = 72; a small enough
            // frame gives zero or a negative value, since nothing here clamps the result.
            zone.btnWidth = layout.i() / 3 - 28
        }
    }

    override fun body(): ViewBuilder {
        // Captured before the builder lambda because inside that lambda this refers to the
        // container being built, not to this component.
        val zone = this
        return { buildListView2(zone, this) }
    }

    override fun createAttr(): ZoneSelectThirdChildListViewAttr {
        return ZoneSelectThirdChildListViewAttr()
    }

    override fun createEvent(): ZoneChildEvent {
        return ZoneChildEvent()
    }

    private fun buildListView2(zone: ZoneSelectThirdChildList, populate: ViewContainer<*, *>) {
        populate.List {
            buildListContent(zone, this)
        }
    }

    private fun buildListContent(zone: ZoneSelectThirdChildList, list: ListView<*, *>) {
        list.attr(ZoneListStyler(zone))
        list.event(ZoneLayoutListener(zone))
        // The source lambda builds a fresh grid from attr.list each time it is called, and
        // maxItems goes in as vforLazy's second argument.
        list.vforLazy({
            getItemRows(zone)
        }, zone.attr.maxItems) { finalItem, idx, pageIndex ->
            buildRowItem(zone, this, finalItem, idx.toInt(), pageIndex.toInt())
        }
    }

    private fun getItemRows(zone: ZoneSelectThirdChildList): ObservableList<ObservableList<ZoneItem>> {
        return zone.buildRowGrid()
    }

    private fun buildRowItem(
        zone: ZoneSelectThirdChildList,
        item: ViewContainer<*, *>,
        finalItem: ObservableList<ZoneItem>,
        idx: Int,
        pageIndex: Int
    ) {
        item.View {
            buildRowCell(zone, finalItem, this)
        }
    }

    /**
     * Each of the three slots is a vif/velse pair: slot n shows a button for finalItem[n] only
     * when the row holds more than n items, so the index reads inside the button builders never
     * pass the row's end. A one-item row, such as the last of seven, gives one button and two
     * empty views.
     */
    private fun buildRowCell(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        div: DivView
    ) {
        div.attr {
            applyRowAttr(zone, this)
        }

        div.vif({ hasItems(finalItem) }) {
            buildFirstItemBranch(zone, finalItem, this)
        }
        // The empty view gets the same C0(btnWidth) call as a button, so a short row still has
        // three children and SPACE_BETWEEN spaces them as in a full row.
        div.velse {
            buildFirstFallbackBranch(zone, this)
        }
        div.vif({ hasTwoItems(finalItem) }) {
            buildSecondItemBranch(zone, finalItem, this)
        }
        div.velse {
            buildSecondFallbackBranch(zone, this)
        }
        div.vif({ hasThreeItems(finalItem) }) {
            buildThirdItemBranch(zone, finalItem, this)
        }
        div.velse {
            buildFallbackBranch(zone, this)
        }
    }

    /**
     * NOWRAP keeps all three slots on one line, and SPACE_BETWEEN pushes the first and last slots
     * to the row edges.
     */
    private fun applyRowAttr(zone: ZoneSelectThirdChildList, attr: DivAttr) {
        attr.w1(zone.attr.itemHeight)
        attr.H0(FlexDirection.ROW)
        attr.W0(FlexWrap.NOWRAP)
        attr.c1(FlexJustifyContent.SPACE_BETWEEN)
        attr.e3(zone.attr.itemGap)
    }

    private fun buildFirstItemBranch(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        branch: ConditionView
    ) {
        branch.Button {
            buildFirstItemButton(zone, finalItem, this)
        }
    }

    private fun buildFirstItemButton(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        btnView: ButtonView
    ) {
        btnView.attr {
            applyFirstButtonAttr(zone, finalItem, this)
        }
        btnView.Image {
            buildFirstItemImage(finalItem, this)
        }
        btnView.Text {
            buildFirstItemText(finalItem, this)
        }
        btnView.event {
            bindFirstItemClick(zone, finalItem, this)
        }
    }

    private fun applyFirstButtonAttr(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        attr: ButtonAttr
    ) {
        // The flag is true only when this row's first item id equals attr.activeId; the second and
        // third buttons make the same check with indices 1 and 2.
        attr.applyCenteredRow(zone.attr.activeId == finalItem[0].id)
        attr.C0(zone.btnWidth)
    }

    private fun buildFirstItemImage(
        finalItem: ObservableList<ZoneItem>,
        image: ImageView
    ) {
        image.attr {
            applyFirstImageSource(finalItem, this)
        }
    }

    private fun applyFirstImageSource(finalItem: ObservableList<ZoneItem>, attr: ImageAttr) {
        // True only when statusValue is exactly the string "1"; any other value gives false.
        attr.applyIconStyle(finalItem[0].statusValue == "1")
    }

    private fun buildFirstItemText(
        finalItem: ObservableList<ZoneItem>,
        text: TextView
    ) {
        text.attr {
            applyFirstItemText(finalItem, this)
        }
    }

    private fun applyFirstItemText(finalItem: ObservableList<ZoneItem>, attr: TextAttr) {
        attr.drawLabel("${finalItem.get(0).name}")
    }

    private fun bindFirstItemClick(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        event: ButtonEvent
    ) {
        event.click {
            dispatchFirstItemClick(zone, finalItem, it)
        }
    }

    private fun dispatchFirstItemClick(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        it: ClickParams
    ) {
        // If no onItemClick handler is set, the click has no effect; otherwise the handler
        // receives this row's first ZoneItem.
        zone.event.onItemClick?.invoke(finalItem[0])
    }

    private fun buildFirstFallbackBranch(zone: ZoneSelectThirdChildList, branch: ConditionView) {
        branch.View {
            buildFirstFallbackView(zone, this)
        }
    }

    private fun buildFirstFallbackView(zone: ZoneSelectThirdChildList, div: DivView) {
        div.attr {
            applyFirstFallbackAttr(zone, this)
        }
    }

    private fun applyFirstFallbackAttr(zone: ZoneSelectThirdChildList, attr: DivAttr) {
        attr.C0(zone.btnWidth)
    }

    /**
     * Mirrors the first-item branch with index 1 and is built only when hasTwoItems holds.
     */
    private fun buildSecondItemBranch(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        branch: ConditionView
    ) {
        branch.Button {
            buildSecondItemButton(zone, finalItem, this)
        }
    }

    private fun buildSecondItemButton(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        btnView: ButtonView
    ) {
        btnView.attr {
            applySecondButtonAttr(zone, finalItem, this)
        }
        btnView.Image {
            buildSecondItemImage(finalItem, this)
        }
        btnView.Text {
            buildSecondItemText(finalItem, this)
        }
        btnView.event {
            bindSecondItemClick(zone, finalItem, this)
        }
    }

    private fun applySecondButtonAttr(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        attr: ButtonAttr
    ) {
        attr.applyCenteredRow(zone.attr.activeId == finalItem[1].id)
        attr.C0(zone.btnWidth)
    }

    private fun buildSecondItemImage(
        finalItem: ObservableList<ZoneItem>,
        image: ImageView
    ) {
        image.attr {
            applySecondImageSource(finalItem, this)
        }
    }

    private fun applySecondImageSource(finalItem: ObservableList<ZoneItem>, attr: ImageAttr) {
        attr.applyIconStyle(finalItem[1].statusValue == "1")
    }

    private fun buildSecondItemText(
        finalItem: ObservableList<ZoneItem>,
        text: TextView
    ) {
        text.attr {
            applySecondItemText(finalItem, this)
        }
    }

    private fun applySecondItemText(finalItem: ObservableList<ZoneItem>, attr: TextAttr) {
        attr.drawLabel("${finalItem.get(1).name}")
    }

    private fun bindSecondItemClick(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        event: ButtonEvent
    ) {
        event.click {
            dispatchSecondItemClick(zone, finalItem, it)
        }
    }

    private fun dispatchSecondItemClick(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        it: ClickParams
    ) {
        zone.event.onItemClick?.invoke(finalItem[1])
    }

    /**
     * The second slot's empty view goes through buildPlaceholderView, while the first and third
     * slots use their own builders; all three apply the same C0(btnWidth).
     */
    private fun buildSecondFallbackBranch(zone: ZoneSelectThirdChildList, branch: ConditionView) {
        branch.View {
            buildPlaceholderView(zone, this)
        }
    }

    /**
     * Mirrors the first-item branch with index 2 and is built only when hasThreeItems holds.
     */
    private fun buildThirdItemBranch(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        branch: ConditionView
    ) {
        branch.Button {
            buildThirdItemButton(zone, finalItem, this)
        }
    }

    private fun buildThirdItemButton(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        btnView: ButtonView
    ) {
        btnView.attr {
            applyThirdButtonAttr(zone, finalItem, this)
        }
        btnView.Image {
            buildThirdItemImage(finalItem, this)
        }
        btnView.Text {
            buildThirdItemText(finalItem, this)
        }
        btnView.event {
            bindThirdItemClick(zone, finalItem, this)
        }
    }

    private fun applyThirdButtonAttr(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        attr: ButtonAttr
    ) {
        attr.applyCenteredRow(zone.attr.activeId == finalItem[2].id)
        attr.C0(zone.btnWidth)
    }

    private fun buildThirdItemImage(
        finalItem: ObservableList<ZoneItem>,
        image: ImageView
    ) {
        image.attr {
            applyThirdImageSource(finalItem, this)
        }
    }

    private fun applyThirdImageSource(finalItem: ObservableList<ZoneItem>, attr: ImageAttr) {
        attr.applyIconStyle(finalItem[2].statusValue == "1")
    }

    private fun buildThirdItemText(
        finalItem: ObservableList<ZoneItem>,
        text: TextView
    ) {
        text.attr {
            applyThirdItemText(finalItem, this)
        }
    }

    private fun applyThirdItemText(finalItem: ObservableList<ZoneItem>, attr: TextAttr) {
        attr.drawLabel("${finalItem.get(2).name}")
    }

    private fun bindThirdItemClick(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        event: ButtonEvent
    ) {
        event.click {
            dispatchThirdItemClick(zone, finalItem, it)
        }
    }

    private fun dispatchThirdItemClick(
        zone: ZoneSelectThirdChildList,
        finalItem: ObservableList<ZoneItem>,
        it: ClickParams
    ) {
        // Index 2 is reached only from the third slot's button, which exists only when the row has
        // three items.
        zone.event.onItemClick?.invoke(finalItem[2])
    }

    private fun buildFallbackBranch(zone: ZoneSelectThirdChildList, branch: ConditionView) {
        branch.View {
            buildFallbackView(zone, this)
        }
    }

    private fun buildFallbackView(zone: ZoneSelectThirdChildList, div: DivView) {
        div.attr {
            applyFallbackAttr(zone, this)
        }
    }

    private fun applyFallbackAttr(zone: ZoneSelectThirdChildList, attr: DivAttr) {
        attr.C0(zone.btnWidth)
    }

    private fun buildPlaceholderView(
        zone: ZoneSelectThirdChildList,
        placeholder: DivView
    ) {
        placeholder.attr {
            applyPlaceholderAttr(zone, this)
        }
    }

    private fun applyPlaceholderAttr(zone: ZoneSelectThirdChildList, attr: DivAttr) {
        attr.C0(zone.btnWidth)
    }

    private fun hasItems(finalItem: ObservableList<ZoneItem>): Boolean = finalItem.isNotEmpty()

    /**
     * Uses >= so any row with at least two entries qualifies; buildRowGrid never makes rows longer
     * than three.
     */
    private fun hasTwoItems(finalItem: ObservableList<ZoneItem>): Boolean = finalItem.size >= 2

    private fun hasThreeItems(finalItem: ObservableList<ZoneItem>): Boolean = finalItem.size >= 3

    // Splits the flat zone list into rows of ITEMS_PER_ROW entries
    fun buildRowGrid(): ObservableList<ObservableList<ZoneItem>> {
        // Example with seven items: indices 0 to 2 fill the first row, 3 to 5 the second, and item
        // 6 alone forms a third row. An empty attr.list returns an empty grid.
        val rows = ObservableList<ObservableList<ZoneItem>>()
        var row = ObservableList<ZoneItem>()

        for (idx in attr.list.indices) {
            val colIndex = idx % ITEMS_PER_ROW
            // colIndex always equals the row's current size here, because a new row starts right
            // after each index 2, so adding at colIndex appends.
            row.add(colIndex, attr.list[idx])

            // The second test flushes a final partial row; without it, a list whose size is not a
            // multiple of three would drop its last items.
            if (colIndex == ITEMS_PER_ROW - 1 || idx == attr.list.size - 1) {
                rows.add(row)
                // A new list is made instead of clearing the old one, because the old one is now
                // held inside rows.
                row = ObservableList()
            }
        }

        return rows
    }
}
