/*
 * Builds a bottom pop-up zone picker for one game. loadZones fetches and caches the game's zone
 * tree into zoneTabs, buildRenderRows lays out one tab's children in rows of three inside
 * zoneRenderData, and the rendered buttons, child blocks and last-login button write the choice
 * into selectedZone. showZoneSelect opens the modal after loading and pre-selects the zone
 * matching the given id or idip as historyZoneItem, while showZoneSelectOnEntry confirms without
 * opening the modal when there is exactly one tab. The attr blocks read the observable fields
 * zoneTabs, zoneRenderData, historyZoneItem and selectedZone, and confirming reports the choice
 * through pageScope and invokes f2().handler with id, name and idip.
 */
package app.zoneselect

import app.gamedetail2.allBorder as withSolidBorder
import app.model.ServerEvent
import app.report2.reportWithId
import app.zone.ZoneItem as ZoneItemStruct
import app.zone.ZoneListModule
import bottompop.bottomPopModal as BottomPopModal
import bottompop.BottomPopModalFooterItem
import bottompop.BottomPopModalView
import bottompop.BottomPopModalViewAttr
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Scroller
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.TextAttr as ag_2
import com.tencent.kuikly.core.views.ScrollerView as cd_2
import com.tencent.kuikly.core.views.ImageAttr as d7_2
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.TextView as gg_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.views.ImageView as r7_2
import com.tencent.kuikly.core.base.Border as a0_2
import com.tencent.kuikly.core.base.BorderStyle as c0_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ViewRef as f2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.views.compose.Button
import com.tencent.kuikly.core.views.compose.ButtonAttr as a_2
import com.tencent.kuikly.core.views.compose.ButtonView as t_2
import com.tencent.kuikly.core.directives.ConditionView as i_2
import com.tencent.kuikly.core.directives.vforIndex
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.layout.FlexAlign as b_2
import com.tencent.kuikly.core.layout.FlexJustifyContent as d_2
import com.tencent.kuikly.core.layout.FlexWrap as l_2
import com.tencent.kuikly.core.reactive.collection.ObservableList as f_2
import kotlin.math.ceil
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.base.event.ClickParams
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

/**
 * Keeps state between calls: gameId and zoneTabs act as a cache keyed by game, requestInFlight
 * blocks overlapping fetches, and pageScope is kept from the last load so the footer buttons can
 * report events.
 */
class ZoneSelectComp : p0_2<GameVersion, HandlerHolder>() {
    /**
     * Set on every loadZones call; while it is still null, neither footer button reports anything.
     */
    var pageScope: j1_2? = null
    /**
     * Top level of the zone tree as fetched. It is emptied at the start of each new fetch and
     * supplies the entries of the tab header scroller.
     */
    var zoneTabs: f_2<ZoneItemStruct> by observableList()
    /**
     * Rows of at most columnCount nodes built by buildRenderRows from one tab; each row drives a
     * line of buttons plus the expandable child blocks beneath it.
     */
    var zoneRenderData: f_2<f_2<ZoneItemStruct>> by observableList()
    /**
     * Filled by the ref callback in buildPopContent, so it can only be used after the view tree
     * has been built.
     */
    lateinit var bottomPopModal: f2_2<BottomPopModalView>
    /**
     * Zone matched from the id or idip passed in; while it is non-null the last-login section is
     * shown.
     */
    var historyZoneItem: ZoneItemStruct? by observable(null)
    /**
     * Current choice. It is cleared each time buildRenderRows lays out a tab, and confirmSelection
     * reads it.
     */
    var selectedZone: ZoneItemStruct? by observable(null)
    private var gameId: String = ""
    private var gameName: String by observable("")
    /**
     * Children per rendered row in buildRenderRows; the child-block height calculation uses its
     * own literal 3.
     */
    private val columnCount = 3
    private var totalZoneCount = 0
    /**
     * Set before fetchZoneList and reset only inside its result callback; while true, loadZones
     * answers false at once.
     */
    private var requestInFlight = false
    override fun X1(): GameVersion {
        return GameVersion()
    }

    override fun Y1(): HandlerHolder {
        return HandlerHolder()
    }

    override fun Q3() {
        super.Q3()
    }

    /**
     * Returns the builder that mounts the whole UI as one bottom pop modal.
     */
    override fun P3(): (e2_2<*, *>.() -> Unit) = {
        buildPopModal(this)
    }

    private fun buildPopModal(root: e2_2<*, *>) {
        root.BottomPopModal { buildPopContent(this) }
    }

    private fun buildPopContent(modalRoot: BottomPopModalView) {
        // Captures the modal's reference into bottomPopModal so onZoneListShown can open it later.
        modalRoot.q0(modalRoot) { bottomPopModal = it }
        modalRoot.attr { buildPopContentBody(this) }
    }

    private fun buildPopContentBody(attr: BottomPopModalViewAttr) {
        attr.zIndex = 12
        attr.initBody { buildInitBody(this) }
        // The first footer item runs onCancelPressed and the second runs onConfirmPressed; each
        // callback's Boolean is handed back to its footer item.
        attr.footerBtn = (
            f_2(
                listOf(
                    BottomPopModalFooterItem("取消", false) { onCancelPressed() },
                    BottomPopModalFooterItem("确定", true) { onConfirmPressed() }
                )
            )
        )
    }

    /**
     * Reports the confirm event with result 0 and no zone data, then returns true unconditionally.
     */
    private fun onCancelPressed(): Boolean {
        sendSelectConfirm()
        return true
    }

    private fun onConfirmPressed(): Boolean {
        return confirmSelection()
    }

    /**
     * Skips reporting when no load has set pageScope yet.
     */
    private fun sendSelectConfirm() {
        pageScope?.let {
            reportWithId(it, ServerEvent.MAIN_SERVER_SELECT_CONFIRM, mapOf("result" to 0, "gameId" to gameId))
        }
    }

    /**
     * Children in order: title row, the last-login section only while historyZoneItem is set, the
     * tab header scroller, then the scroller of zone rows.
     */
    private fun buildInitBody(childInit: e2_2<*, *>) {
        childInit.View { buildTitleRow(this) }
        // vif re-checks hasSelectedZone, so the section appears once saveHistoryZone finds a zone.
        childInit.vif({ hasSelectedZone() }) { buildConditionalSection(this) }
        childInit.View { buildZoneStatusView(this) }
        childInit.Scroller { buildZoneScroller(this) }
    }

    private fun buildTitleRow(root: i6_2) {
        root.attr { styleTitleRow(this) }
        root.Text { buildTitleText(this) }
        root.View { buildTitleContent(this) }
    }

    private fun styleTitleRow(attr: g6_2) {
        attr.H0(FlexDirection.ROW)
        attr.W0(l_2.NOWRAP)
        attr.c1(d_2.SPACE_BETWEEN)
        attr.b1(b_2.CENTER)
        attr.e3(24f)
        attr.p3(true)
    }

    private fun buildTitleContent(root: i6_2) {
        root.attr { styleRow(this) }
        // Legend pairs: applyIconStyle(true) sits beside the first label and applyIconStyle(false)
        // beside the second, matching how zone buttons pass statusValue == "1".
        root.View { buildLeftGroup(this) }
        root.View { buildRightGroup(this) }
    }

    private fun buildLeftGroup(root: i6_2) {
        root.attr { styleLeftGroup(this) }
        root.Image { buildLeadingIcon(this) }
        root.Text { buildAvailableLabel(this) }
    }

    private fun styleLeftGroup(attr: g6_2) {
        attr.H0(FlexDirection.ROW)
        attr.W0(l_2.WRAP)
        attr.b1(b_2.CENTER)
        attr.g3(16f)
    }

    private fun buildLeadingIcon(root: r7_2) {
        root.attr { styleIconShown(this) }
    }

    private fun styleIconShown(attr: d7_2) {
        attr.applyIconStyle(true)
    }

    private fun buildAvailableLabel(root: gg_2) {
        root.attr { styleAvailableLabel(this) }
    }

    private fun styleAvailableLabel(attr: ag_2) {
        attr.U3(j0_2(176, 176, 176, 1f))
        attr.w4("可用")
        attr.Y3(13f)
        attr.b4()
    }

    private fun buildRightGroup(root: i6_2) {
        root.attr { styleRightGroup(this) }
        root.Image { buildRightIcon(this) }
        root.Text { buildMaintainLabel(this) }
    }

    private fun styleRightGroup(attr: g6_2) {
        attr.H0(FlexDirection.ROW)
        attr.W0(l_2.WRAP)
        attr.b1(b_2.CENTER)
    }

    private fun buildRightIcon(root: r7_2) {
        root.attr { styleIconHidden(this) }
    }

    private fun styleIconHidden(attr: d7_2) {
        attr.applyIconStyle(false)
    }

    private fun buildMaintainLabel(root: gg_2) {
        root.attr { styleMaintainLabel(this) }
    }

    /**
     * Runs when loadZones finishes. visible is true only if zoneTabs is non-empty, so zoneTabs[0]
     * exists. The first tab is laid out before saveHistoryZone so that a matched history zone can
     * replace that layout and selection. Only then is the modal opened and the show event
     * reported. When visible is false nothing happens, including when a fetch is already running.
     */
    private fun onZoneListShown(zoneId: String, zoneIdip: String, pageScope: j1_2, visible: Boolean) {
        if (visible) {
            buildRenderRows(zoneTabs[0])
            saveHistoryZone(zoneId, zoneIdip)
            bottomPopModal.c()?.openModal()
            reportWithId(pageScope, ServerEvent.MAIN_SERVER_SELECT_SHOW, mapOf("gameId" to gameId))
        }
    }

    private fun styleMaintainLabel(attr: ag_2) {
        attr.U3(j0_2(176, 176, 176, 1f))
        attr.w4("维护")
        attr.Y3(13f)
        attr.b4()
    }

    private fun buildTitleText(root: gg_2) {
        root.attr { styleTitleText(this) }
    }

    private fun styleTitleText(attr: ag_2) {
        attr.U3(j0_2.c_3.h())
        // gameName is observable and is set in showZoneSelect before loading, so the title follows
        // the latest game.
        attr.w4(gameName + " - 区服状态")
        attr.Y3(16f)
        attr.d4()
        attr.g0(1f)
        attr.F4()
    }

    private fun hasSelectedZone(): Boolean = historyZoneItem != null

    private fun buildConditionalSection(root: i_2) {
        root.View { buildCurrentZoneRow(this) }
    }

    private fun buildZoneStatusView(root: i6_2) {
        root.attr { styleStatusColumn(this) }
        root.Text { buildSelectServerText(this) }
        root.Scroller { buildHistoryScroller(this) }
    }

    private fun styleStatusColumn(attr: g6_2) {
        attr.H0(FlexDirection.COLUMN)
        attr.W0(l_2.WRAP)
        attr.b1(b_2.STRETCH)
    }

    private fun buildSelectServerText(root: gg_2) {
        root.attr { styleSelectServerText(this) }
    }

    private fun styleSelectServerText(attr: ag_2) {
        attr.U3(j0_2.c_3.h())
        attr.c4()
        attr.Y3(14f)
        attr.e3(8f)
        attr.w4("选择服务器")
    }

    /**
     * One entry per top-level tab. Tapping an entry lays out the zone rows from that tab, which
     * also clears selectedZone.
     */
    private fun buildHistoryScroller(root: cd_2<*, *>) {
        root.attr {
            L4(false)
            H0(FlexDirection.ROW)
            e3(12f)
            w1(22f)
        }
        root.vforIndex(
            { resolveHistoryItems() },
            { history, index, count ->
                View {
                    attr {
                        g3(40f)
                        H0(FlexDirection.COLUMN)
                        b1(b_2.CENTER)
                        w1(22f)
                    }
                    event { Z1 { buildRenderRows(history) } }
                    Text {
                        attr {
                            // A tab counts as selected when its name occurs anywhere in the
                            // selected zone's pathValue text. The label and the bar below share
                            // this test.
                            val selected = selectedZone?.pathValue.toString().contains(history.name)
                            if (selected) {
                                U3(j0_2(50, 139, 241, 1f))
                            } else {
                                U3(j0_2(180, 180, 182, 1f))
                            }
                            Y3(13f)
                            q4(20f)
                            w1(20f)
                            b4()
                            w4(history.name)
                        }
                    }
                    View {
                        attr {
                            w1(2f)
                            C0(26f)
                            E2(2f)
                            h3(2f)
                            // Same test as the label above, here coloring the bar under the tab
                            // name.
                            val selected = selectedZone?.pathValue.toString().contains(history.name)
                            if (selected) {
                                V0(j0_2(50, 139, 241, 1f))
                            } else {
                                V0(j0_2.c_3.f())
                            }
                        }
                    }
                }
            }
        )
    }

    private fun resolveHistoryItems(): f_2<ZoneItemStruct> {
        return zoneTabs
    }

    private fun buildZoneScroller(root: cd_2<*, *>) {
        root.attr {
            L4(false)
            H0(FlexDirection.COLUMN)
            W0(l_2.WRAP)
            w1(268f)
        }
        root.vforIndex(
            { resolveZoneRenderItems() },
            { row, index, count ->
                View {
                    attr {
                        H0(FlexDirection.COLUMN)
                        W0(l_2.WRAP)
                    }
                    View {
                        attr {
                            H0(FlexDirection.ROW)
                            W0(l_2.NOWRAP)
                            e3(8f)
                        }
                        vforIndex(
                            {
                                row
                            },
                            { tabNode, tabIndex, tabCount ->
                                Button {
                                    attr {
                                        g3(12f)
                                        // A leaf button is highlighted only when it is the
                                        // selected zone, and a parent button is highlighted when
                                        // the selected zone's parent equals its id. E.g. a parent
                                        // with id 5 and selectedZone.parent 5 passes true; a leaf
                                        // with id 7 and selectedZone.id 8 passes false.
                                        if (tabNode.childList.isEmpty() || selectedZone?.parent != tabNode.id) {
                                            this.applyRowStyle(tabNode.childList.isEmpty() && selectedZone?.id == tabNode.id)
                                        } else {
                                            this.applyRowStyle(true)
                                        }
                                    }
                                    Image {
                                        // statusValue "1" picks the icon style also shown by the
                                        // first legend entry.
                                        attr { this.applyIconStyle(tabNode.statusValue == "1") }
                                    }
                                    Text {
                                        attr { this.drawLabel("" + tabNode.name) }
                                    }
                                    event {
                                        Z1 {
                                            // A parent that already holds the selected child is left as it is
                                            if (tabNode.childList.isNotEmpty() && selectedZone?.parent == tabNode.id) {
                                                return@Z1
                                            } else if (tabNode.childList.isNotEmpty()) {
                                                // Tapping a parent selects its first child, which
                                                // also expands that parent's child block below,
                                                // because that block depends on selectedZone.parent.
                                                selectedZone = tabNode.childList[0]
                                            } else {
                                                selectedZone = tabNode
                                            }
                                        }
                                    }
                                }
                            }
                        )
                    }
                    View {
                        attr {
                            H0(FlexDirection.COLUMN)
                            W0(l_2.WRAP)
                            e3(8f)
                        }
                        // Iterates the same row a second time, so each node gets a block under the
                        // button line that is expanded only for the parent of the selected zone.
                        vforIndex(
                            {
                                row
                            },
                            { childNode, childIndex, childCount ->
                                View {
                                    attr {
                                        // Expanded styling for the parent of the current
                                        // selection; every other node gets the plain border from
                                        // withSolidBorder.
                                        if (childNode.childList.isNotEmpty() && selectedZone?.parent == childNode.id) {
                                            H0(FlexDirection.COLUMN)
                                            b1(b_2.STRETCH)
                                            j(a0_2(1f, c0_2.SOLID, j0_2(255, 255, 255, 0.1f)))
                                            V0(j0_2(50, 139, 241, 0.05f))
                                        } else {
                                            withSolidBorder()
                                        }
                                    }
                                    vif({ childNode.childList.isNotEmpty() && selectedZone?.parent == childNode.id }) {
                                        addBlock {
                                            attr {
                                                // Rows of three children; more than 30 rows fall back to a fixed height
                                                val numRows = ceil(childNode.childList.size / 3f).toInt()
                                                // E.g. 5 children give ceil(5/3f) = 2 rows, a height
                                                // of 84 and maxItems 2. 100 children give 34 rows,
                                                // the fixed height of 126 and maxItems 30. Exactly
                                                // 30 rows give a height of 1260 and maxItems 30.
                                                var containerHeight = numRows * 42f
                                                if (numRows > 30) {
                                                    containerHeight = 126f
                                                }
                                                val visibleLimit = if (numRows < 30) numRows else 30
                                                list = childNode.childList
                                                itemHeight = 34f
                                                maxItems = visibleLimit
                                                activeId = selectedZone?.id ?: ""
                                                boxHeight = containerHeight
                                                itemGap = 8f
                                            }
                                            // Whatever zone the x2 handler passes becomes
                                            // selectedZone directly.
                                            event { x2 { zone -> selectedZone = zone } }
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        )
    }

    private fun resolveZoneRenderItems(): f_2<f_2<ZoneItemStruct>> {
        return zoneRenderData
    }

    private fun styleRow(attr: g6_2) {
        attr.H0(FlexDirection.ROW)
        attr.W0(l_2.WRAP)
        attr.b1(b_2.CENTER)
    }

    // Lays the children of a tab out in rows of columnCount; a single entry becomes the selection
    private fun buildRenderRows(node: ZoneItemStruct) {
        // Cleared first so a previous tab's choice never survives a new layout; it is set again
        // only in the single-entry cases below.
        selectedZone = null
        val rows = ArrayList<f_2<ZoneItemStruct>>()
        // A leaf tab is shown as one row containing the tab itself, and the selection stays null.
        if (node.childList.isEmpty()) {
            val row = f_2<ZoneItemStruct>()
            row.add(node)
            rows.add(row)
            zoneRenderData.clear()
            zoneRenderData.addAll(rows)
            return
        }
        for (index in node.childList.indices) {
            // E.g. 7 children with columnCount 3: indices 0, 3 and 6 open new rows, and index / 3
            // places the children into rows of 3, 3 and 1.
            if (index % columnCount == 0) {
                rows.add(f_2())
            }
            rows[index / columnCount].add(node.childList[index])
        }
        // Applies only when the tab has exactly one child. That child's sole grandchild is
        // selected if it has exactly one; otherwise the child itself is selected, even when it has
        // several children.
        if (rows.size == 1 && rows[0].size == 1) {
            if (rows[0][0].childList.size == 1) {
                selectedZone = rows[0][0].childList[0]
            } else {
                selectedZone = rows[0][0]
            }
        }
        // zoneRenderData is replaced only after rows is complete.
        zoneRenderData.clear()
        zoneRenderData.addAll(rows)
    }

    private fun applyColumnStyle(attr: g6_2) {
        attr.H0(FlexDirection.COLUMN)
        attr.b1(b_2.FLEX_START)
        attr.e3(20f)
    }

    private fun buildLastLoginText(root: gg_2) {
        root.attr { styleLastLoginText(this) }
    }

    private fun styleLastLoginText(attr: ag_2) {
        attr.U3(j0_2.c_3.h())
        attr.w4("上次登录")
        attr.c4()
        attr.Y3(14f)
        attr.e3(16f)
    }

    private fun buildCurrentZoneRow(root: i6_2) {
        root.attr { applyColumnStyle(this) }
        root.Text { buildLastLoginText(this) }
        root.Button { buildSwitchButton(this) }
    }

    private fun buildSwitchButton(root: t_2) {
        root.attr { styleSwitchButton(this) }
        root.Image { buildSwitchIcon(this) }
        root.Text { buildSwitchLabel(this) }
        root.event { Z1 { onSwitchClick(it) } }
    }

    private fun styleSwitchButton(attr: a_2) {
        // Highlighted when the current selection has the same id as the history zone.
        attr.applyRowStyle(historyZoneItem?.id == selectedZone?.id)
    }

    private fun buildSwitchIcon(root: r7_2) {
        root.attr { styleSwitchIcon(this) }
    }

    private fun styleSwitchIcon(attr: d7_2) {
        attr.applyIconStyle(historyZoneItem?.statusValue == "1")
    }

    private fun buildSwitchLabel(root: gg_2) {
        root.attr { styleSwitchLabel(this) }
    }

    private fun styleSwitchLabel(attr: ag_2) {
        // Concatenation turns the nullable name into a String for drawLabel.
        attr.drawLabel("" + historyZoneItem?.name)
    }

    /**
     * The click parameters are not used; any tap re-selects the history zone.
     */
    private fun onSwitchClick(event: ClickParams) {
        selectMatchingZone()
    }

    // Opens the tab whose name occurs in the history zone's path and selects the history zone
    private fun selectMatchingZone() {
        // Returns without change when there is no history zone. The first tab whose name is a
        // substring of the history path wins: if the path contains both tab names A and AB,
        // whichever comes first in zoneTabs is chosen. When no tab matches, the layout and
        // selection stay as they were.
        val historyPath = historyZoneItem?.pathValue ?: return
        for (i in zoneTabs.indices) {
            if (historyPath.contains(zoneTabs[i].name)) {
                buildRenderRows(zoneTabs[i])
                // Assigned after buildRenderRows, because that call clears the selection.
                selectedZone = historyZoneItem
                break
            }
        }
    }

    private fun confirmSelection(): Boolean {
        // Missing fields become empty strings. A selection counts when it has an id or an idip, so
        // a zone with only an idip still confirms.
        val zoneId = selectedZone?.id ?: ""
        val zoneName = selectedZone?.name ?: ""
        val zoneIdip = selectedZone?.idip ?: ""
        if (zoneId.length > 0 || zoneIdip.length > 0) {
            pageScope?.let {
                reportWithId(
                    it,
                    ServerEvent.MAIN_SERVER_SELECT_CONFIRM,
                    mapOf("result" to 1, "gameId" to gameId, "zoneId" to zoneId, "zoneName" to zoneName, "zoneIdip" to zoneIdip)
                )
            }
            // Invoked after reporting, even when pageScope is null, with the same three values
            // that were reported.
            f2().handler?.invoke(zoneId, zoneName, zoneIdip)
            return true
        } else {
            // With no usable selection nothing is reported or handed on.
            return false
        }
    }

    /**
     * False during a fetch, since loadZones clears the list before requesting.
     */
    fun hasZoneTabs(): Boolean {
        return zoneTabs.isNotEmpty()
    }

    /**
     * Does nothing when there are no tabs or when both zoneId and zoneIdip are empty. Otherwise it
     * looks the zone up in the whole tree and, if one is found, opens its tab and selects it
     * through selectMatchingZone.
     */
    private fun saveHistoryZone(zoneId: String, zoneIdip: String) {
        if (!zoneTabs.isEmpty()) {
            if (zoneId.length > 0 || zoneIdip.length > 0) {
                historyZoneItem = ZoneListModule().findZone(zoneId, zoneIdip, zoneTabs)
                selectMatchingZone()
            }
        }
    }

    /**
     * The title is updated immediately, while the modal opens only after loadZones reports
     * success.
     */
    fun showZoneSelect(pageScope: j1_2, gId: String, gName: String, zoneId: String, zoneIdip: String) {
        this.gameName = gName
        loadZones(pageScope, gId) { visible -> this.onZoneListShown(zoneId, zoneIdip, pageScope, visible) }
    }

    /**
     * Three outcomes: the same game with tabs already loaded answers true at once without
     * fetching; a pending request answers false and drops this call; otherwise it fetches. gameId
     * is recorded before the response, so a repeat call for the same game during the fetch lands
     * in the pending branch. An empty result leaves zoneTabs empty, so the next call fetches
     * again.
     */
    private fun loadZones(pageScope: j1_2, gameId: String, callback: (Boolean) -> Unit) {
        this.pageScope = pageScope
        if (gameId == this.gameId && zoneTabs.isNotEmpty()) {
            callback(true)
        } else if (requestInFlight) {
            KLog.i("zone select", "请求中")
            callback(false)
        } else {
            requestInFlight = true
            this.gameId = gameId
            // Cleared before fetching so the new game's tabs never mix with the old ones.
            zoneTabs.clear()
            ZoneListModule().fetchZoneList(
                pageScope, gameId,
                { jsonList, count ->
                    run {
                        requestInFlight = false
                        totalZoneCount = count
                        // count is kept in totalZoneCount; only the tab list decides the
                        // callback's answer.
                        zoneTabs.addAll(jsonList)
                        if (zoneTabs.isNotEmpty()) {
                            callback(true)
                        } else {
                            KLog.e("zoneSelectComp", "zone data is empty")
                            callback(false)
                        }
                    }
                }
            )
        }
    }

    /**
     * Used on entry without opening the modal: with exactly one tab, the matching zone is selected
     * and confirmed directly.
     */
    fun showZoneSelectOnEntry(pageScope: j1_2, gId: String, zoneId: String, zoneIdip: String) {
        loadZones(pageScope, gId) { visible -> this.onZoneSelectedInit(zoneId, zoneIdip, visible) }
    }

    private fun onZoneSelectedInit(zoneId: String, zoneIdip: String, visible: Boolean) {
        // With several tabs or a failed load this does nothing.
        if (visible && zoneTabs.size == 1) {
            buildRenderRows(zoneTabs[0])
            saveHistoryZone(zoneId, zoneIdip)
            // If neither the first-tab layout nor the history lookup yields a selection,
            // confirmSelection returns false and nothing is reported.
            confirmSelection()
        }
    }
}
