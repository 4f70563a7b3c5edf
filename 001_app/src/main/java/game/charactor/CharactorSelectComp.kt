/*
 * Shows a bottom pop-up where the user picks one character of a game, loaded through
 * CharactorSelectModule. The entry methods show, updateGameState, updateZone and restoreState
 * store pageScope, gameId, zoneIdip and useZone, then all go through updateData. updateData
 * fetches the list, picks the starting selectedIndex and reports that pick to the handler held in
 * CharactorSelectData. PopupContentInit draws the modal body from the observable charactorList and
 * selectedIndex. Tapping a row only moves selectedIndex, and the confirm button reports it again
 * through notifySelection.
 */
package game.charactor

import area.AreaInfo
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ComposeAttr as CharactorSelectState
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.ContainerAttr as ExtraSchedInfo
import com.tencent.kuikly.core.base.ViewRef as ModalRef
import com.tencent.kuikly.core.base.PagerScope as PageScope
import bottompop.BottomPopModalFooterItem
import bottompop.BottomPopModalView
import bottompop.bottomPopModal
import solvirix.CharactorSelectModule
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList
import app.model2.CommonModule
import com.tencent.kuikly.core.directives.vforIndex as vFor
import app.report2.getCommonModule
import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.views.ScrollerAttr as BoxAttr
import com.tencent.kuikly.core.views.View as divView
import com.tencent.kuikly.core.views.Scroller as scroller
import com.tencent.kuikly.core.views.Text as text

class CharactorSelectComp : BasePage<CharactorSelectState, CharactorSelectData>() {
    /**
     * This is the event object made by createData, and its handler receives every selection this
     * component reports.
     */
    private val data get() = event

    /// 业务绑定域
    private var useZone: Boolean = false
    /**
     * updateData returns before querying while this or zoneIdip is empty, so both must be set by
     * an entry method first.
     */
    private var gameId = ""
    private var zoneIdip = ""
    /**
     * Replaced as a whole in the updateData callback, and the rows in PopupContentInit are built
     * from it.
     */
    private var charactorList: ObservableList<AreaInfo> by observableList()
    private var gameName by observable("")
    /**
     * May point past the end after a reload returns an empty list, because updateData only resets
     * it when the list is non-empty, so notifySelection checks the bounds.
     */
    private var selectedIndex by observable(0)

    /**
     * Must be set before updateData runs, because it is passed to getCharactorList; every entry
     * method assigns it first.
     */
    private lateinit var pageScope: PageScope

    /**
     * Assigned by the ref in createBodyBuilder, so show must not run before the body is built, or
     * this lateinit access throws.
     */
    lateinit var bottomPopModal: ModalRef<BottomPopModalView>

    /// 选到位置的响应
    fun notifySelection() {
        // For a three-item list with selectedIndex 1, the handler gets the second item's id and
        // name; with an empty list, 0 < 0 fails and the else branch runs.
        if (this.selectedIndex < charactorList.size) {
            val selectItem = this.charactorList[this.selectedIndex]
            data.handler?.invoke(selectItem.id, selectItem.name)
        } else {
            // Empty id and name tell the handler that nothing is selected.
            data.handler?.invoke("", "")
        }
    }

    /**
     * Opens the modal only after the query finds at least one character; otherwise it shows a
     * toast and the modal stays closed.
     */
    fun show(
        pageScope: PageScope,
        gameId: String,
        gName: String,
        historyCharactorId: String,
        zoneIdip: String,
        useZone: Boolean
    ) {
        this.pageScope = pageScope
        this.gameName = gName
        this.gameId = gameId
        this.zoneIdip = zoneIdip
        this.useZone = useZone
        // The history id lets an earlier choice be preselected when it is still in the list.
        this.updateData(historyCharactorId) { queried ->
            if (queried) {
                bottomPopModal.view?.openModal()
            } else {
                getCommonModule(this).showToast("查询不到角色")
            }
        }
    }

    fun updateGameState(pageScope: PageScope, gameId: String, useZone: Boolean) {
        // Only a change of useZone triggers a reload, so a new gameId with the same useZone is
        // ignored here.
        if (useZone == this.useZone) {
            return
        }
        this.pageScope = pageScope
        this.gameId = gameId
        this.useZone = useZone
        // No history id and no result callback, so the selection falls back to index 0 and the
        // modal is not opened.
        this.updateData("", null)
    }

    fun updateData(
        historyCharactorId: String, onResult: ((Boolean) -> Unit)?
    ) {
        // These early returns skip onResult, so show neither opens the modal nor shows the toast
        // in these cases.
        if (this.gameId.isEmpty()) {
            KLog.i("charator select comp", "updateData: gameId is empty")
            return
        }
        if (this.zoneIdip.isEmpty()) {
            KLog.i("charator select comp", "updateData: zoneIdip is empty")
            return
        }
        val module = CharactorSelectModule()
        module.getCharactorList(
            pageScope, gameId, zoneIdip, useZone
        ) {
            // The callback receives the fetched list and runs the selection and notification logic
            // below.
            this.charactorList = it
            if (this.charactorList.isNotEmpty()) {
                // Reset first, so an index left from the previous list is not reused when the
                // history id is missing or not found.
                this.selectedIndex = 0
                // 适用于跳转过来决定默认值用于渲染
                if (historyCharactorId.isNotEmpty()) {
                    // With ids [a, b, c] and history id "b", the loop stops at index 1; an id that
                    // is not in the list leaves index 0.
                    for (index in 0 until this.charactorList.size) {
                        if (this.charactorList[index].id == historyCharactorId) {
                            this.selectedIndex = index
                            break
                        }
                    }
                }
            }
            // Runs after every load, so the handler hears the default pick before any confirm tap,
            // and hears ("", "") when the list is empty.
            this.notifySelection()
            // 想外回调是否对外索引到
            onResult?.invoke(this.charactorList.isNotEmpty())
        }
    }

    /**
     * A null argument keeps the current value of that field, and the list is always reloaded with
     * the given history id.
     */
    fun restoreState(
        pageScope: PageScope,
        historyCharactorId: String,
        gameId: String?,
        zoneIdip: String?,
        useZone: Boolean?
    ) {
        this.pageScope = pageScope
        if (gameId != null) {
            this.gameId = gameId
        }
        if (zoneIdip != null) {
            this.zoneIdip = zoneIdip
        }
        if (useZone != null) {
            this.useZone = useZone
        }
        this.updateData(historyCharactorId, null)
    }

    fun updateZone(
        pageScope: PageScope, gameId: String, zoneIdip: String
    ) {
        // An unchanged zone returns early, so the gameId passed in is applied only together with a
        // new zone.
        if (zoneIdip == this.zoneIdip) {
            return
        }
        this.pageScope = pageScope
        this.gameId = gameId
        this.zoneIdip = zoneIdip
        this.updateData("", null)
    }

    override fun createState(): CharactorSelectState {
        return CharactorSelectState()
    }

    override fun createData(): CharactorSelectData {
        return CharactorSelectData()
    }

    override fun createBodyBuilder(): BodyBuilder<*, *>.() -> Unit {
        return {
            this.bottomPopModal {
                // This ref is the only place that fills the lateinit bottomPopModal used by show.
                this.ref(this) {
                    this@CharactorSelectComp.bottomPopModal = it
                }
                this.attr {
                    this.zIndex = 14
                    // The modal content is built by PopupContentInit, which reads gameName,
                    // charactorList and selectedIndex from this component.
                    this.setCreator {
                        this.attr(PopupContentInit(this, this@CharactorSelectComp))
                    }
                    this.footerBtn = (
                        ObservableList(
                            mutableListOf(
                                BottomPopModalFooterItem(
                                    "取消", false,
                                ) {
                                    // 点击事件内综合控制
                                    true
                                },
                                BottomPopModalFooterItem(
                                    "确定", true,
                                ) {
                                    // The confirm button reports the row chosen by tapping, since
                                    // tapping a row only changes selectedIndex.
                                    this@CharactorSelectComp.notifySelection()
                                    true
                                },
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Implemented as a function object over ExtraSchedInfo, so it can be passed straight to attr.
     * It adds a title row, then a scroller with one row per character.
     */
    class PopupContentInit(private val body: BodyBuilder<*, *>, private val comp: CharactorSelectComp) :
        (ExtraSchedInfo) -> Unit {
        override fun invoke(p1: ExtraSchedInfo) {
            body.divView {
                this.attr {
                    this.flexDirection(FlexDirection.ROW)
                    this.marginBottom(24f)
                }

                text {
                    this.attr {
                        this.text("${this@PopupContentInit.comp.gameName} - 选择角色")
                        this.fontWeightBold()
                        this.color(ColorValue.WHITE)
                        this.fontSize(16f)
                    }
                }
            }

            this.body.scroller {
                this.attr(ModalStyleInit)

                // Each row gets its position i, which is compared with selectedIndex for the
                // highlight and written back to selectedIndex on click.
                this.vFor({ this@PopupContentInit.comp.charactorList }) { item, i, _ ->
                    this.divView {
                        this.attr {
                            this.borderRadius(4f)
                            this.flexDirection(FlexDirection.ROW)
                            this.alignItems(AlignItems.CENTER)
                            this.padding(0f, 16f, 0f, 16f)
                            this.height(33f)
                            this.marginBottom(12f)

                            // 选中项高亮显示
                            if (i == this@PopupContentInit.comp.selectedIndex) {
                                // Only the row whose position equals selectedIndex gets this
                                // border and background; every other row gets the fainter pair
                                // below.
                                this.border(Border(1f, BorderStyle.SOLID, ColorValue(50, 139, 241, 1.0f)))
                                this.backgroundColor(ColorValue(50, 139, 241, 0.15f))
                            } else {
                                this.border(Border(1f, BorderStyle.SOLID, ColorValue(255, 255, 255, 1.0f / 10)))
                                this.backgroundColor(ColorValue(255, 255, 255, 1.0f / 20))
                            }
                        }

                        this.text {
                            this.attr {
                                this.fontSize(12f)
                                this.fontWeightBold()
                                this.color(ColorValue.WHITE)
                                this.text(item.name)
                            }
                        }

                        this.event {
                            this.click {
                                // Changes only the highlighted row, and the handler is not called
                                // until the confirm button runs notifySelection.
                                this@PopupContentInit.comp.selectedIndex = i
                            }
                        }
                    }
                }
            }
        }

        /**
         * Gives the list a fixed height of 268, so a long list scrolls inside the modal instead of
         * growing it.
         */
        object ModalStyleInit : (BoxAttr) -> Unit {
            override fun invoke(attr: BoxAttr) {
                attr.showScrollerIndicator(false)
                attr.alignItems(AlignItems.STRETCH)
                attr.height(268f)
            }
        }
    }
}
