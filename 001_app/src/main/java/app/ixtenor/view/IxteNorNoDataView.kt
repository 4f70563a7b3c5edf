/*
 * Shows a page of recommended games in a two-column list, below an empty-state banner and a title.
 * Each frame change works out the card size from the frame width and requests the recommended
 * list. The callback pairs the games into row items inside the reactive pageDataList, which vfor
 * renders as one row per item. For every card, a click opens a URL and reports a click event, and
 * appearing on screen reports a show event.
 */
package app.ixtenor.view

import app.console.SceneDataRequest
import app.jalderel.base.getCommonModule
import app.report2.StartUrls
import app.style.GameCardData
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.ListAttr
import com.tencent.kuikly.core.views.ListView
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView as TextBuilder
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.views.List as list
import com.tencent.kuikly.core.views.Text as text
import com.tencent.kuikly.core.views.View as view
import app.view2.SKEmptyView
import app.view2.SKEmptyViewAttr
import app.view2.item
import app.view2.skEmptyView
import com.tencent.kuikly.core.reactive.collection.ObservableList as ObservableList2
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.ContainerAttr as ExtraSchedInfo
import com.tencent.kuikly.core.base.ViewContainer as ViewDsl
import com.tencent.kuikly.core.base.event.didAppear as onAppear
import com.tencent.kuikly.core.reactive.handler.ReactiveDelegates
import com.tencent.kuikly.core.layout.Frame
import com.tencent.kuikly.core.reactive.handler.PropertyConfig
import com.tencent.kuikly.core.directives.vfor

class IxteNorNoDataView : BasePage<ModelRecordD, ModelRecordE>() {

    /**
     * Reactive source for the vfor rows, so changing this list redraws the rows. Each response
     * clears it and then refills it.
     */
    var pageDataList: ObservableList2<PageListItem> by ReactiveDelegates.observableList(this, PropertyConfig.defaultConfig())

    /**
     * Half of the frame width after both list paddings are taken off. For a 375-wide frame: (375 -
     * 2 * 16) / 2 = 171.5. Every card uses this value as its cardHeight.
     */
    private var cardViewWidth: Float by ReactiveDelegates.observable(this, PropertyConfig.defaultConfig(), 0.0f)

    companion object {
        const val TAG = "IxteNorNoDataView"
        const val LIST_PADDING = 16.0f
        const val ITEM_SPACING = 12.0f
    }

    override fun createRootBuilder(): ViewDsl<*, *>.() -> Unit {
        val _ref = this
        // Keeps a reference to the page, because inside the returned lambda `this` is the view
        // container.
        return { this.buildRootView(_ref, this) }
    }

    override fun onFrameChanged(frame: Frame) {
        super.onFrameChanged(frame)
        this.cardViewWidth = (frame.width - 2 * LIST_PADDING) / 2
        // A new request goes out on every frame change. The callback clears the list before
        // adding, so repeated responses replace the rows rather than add to them.
        this.subscribeSceneData()
    }

    fun handleClickEvent(id: String, jumpUrl: String) {
        KLog.i(TAG, "clickEventHandler id=$id jumpUrl=$jumpUrl")
        // A non-empty jumpUrl wins first. Otherwise a non-empty id builds the game detail URL. If
        // both are empty, only an "invalid parameter" toast is shown.
        if (jumpUrl.isNotEmpty()) {
            this.getCommonModule().openUrl(jumpUrl)
        } else if (id.isNotEmpty()) {
            val url = StartUrls.getGameDetailUrl(id)
            this.getCommonModule().openUrl(url)
        }  else {
            this.getCommonModule().showToast("参数不合法")
        }
    }

    override fun createPageData(): ModelRecordD {
        return ModelRecordD()
    }

    override fun createPageState(): ModelRecordE {
        return ModelRecordE()
    }

    fun subscribeSceneData() {
        SceneDataRequest.requestPlayingRecommendList(this) { code, gameList ->
            KLog.i(TAG, "requestSceneData code=$code size=${gameList?.size}")
            // The clear also runs when gameList is null. A null result therefore leaves the page
            // with no rows and shows no toast, because that toast sits inside the let block.
            pageDataList.clear()
            gameList?.let {
                val pageDataListTemp = mutableListOf<PageListItem>()
                // Two games share one row: each even index starts a new row item.
                for (index in gameList.indices) {
                    if (index % 2 == 0) {
                        var pageItem = PageListItem(this)
                        pageItem.cardItem1 = gameList[index]
                        // With an odd count, such as 5 games, indices 0, 2 and 4 make three rows.
                        // The third row's cardItem2 is not taken from the list.
                        if (index + 1 < gameList.size) {
                            pageItem.cardItem2 = gameList[index + 1]
                        }
                        // Half the spacing goes on each inner side, so the two cards in a row end
                        // up ITEM_SPACING apart.
                        pageItem.cardItem1.paddingRight = ITEM_SPACING / 2
                        pageItem.cardItem2.paddingLeft = ITEM_SPACING / 2
                        // An empty image URL falls back to the default small logo.
                        if (pageItem.cardItem1.imgUrl.isEmpty()) {
                            pageItem.cardItem1.imgUrl = "https://cdn.assets.example/pre_play/ic_default_logo_small.png"
                        }
                        if (pageItem.cardItem2.imgUrl.isEmpty()) {
                            pageItem.cardItem2.imgUrl = "https://cdn.assets.example/pre_play/ic_default_logo_small.png"
                        }
                        pageDataListTemp.add(element = pageItem)
                    }
                }
                // Rows are built in a temporary list and added in one call, so the observable list
                // gets a single batch.
                this.pageDataList.addAll(pageDataListTemp)
                // The "no recommendation data" toast appears only when a non-null response
                // produces no rows.
                if (pageDataList.isEmpty()) {
                    this.getCommonModule().showToast("暂无推荐数据")
                }
            }
        }
    }

    fun reportGameClick(isShow: Boolean, item: GameCardData) {
        val params = HashMap<String, Any>()
        params["game_id"] = item.id
        params["module_name"] = "playing_recommond"
        // isShow selects the event id: 600002 when a card appears and 600003 when it is clicked.
        val eventId = if (isShow) 600002 else 600003
        this.getCommonModule().reportWithData(eventId, 0, params)
    }

    private object ContainerStyle {
        fun applyStyle(attrSetter: ExtraSchedInfo) {
            attrSetter.backgroundColor(0xFF101214L)
            attrSetter.flex(1.0f)
        }
    }

    private object ContentStyle {
        fun applyStyle(attr: ListAttr) {
            attr.flex(1.0f)
            attr.paddingLeft(16.0f)
            attr.paddingRight(16.0f)
            attr.showScrollerIndicator(true)
            attr.paddingBottom(20.0f)
        }
    }

    private object TagStyle {
        fun applyStyle(attr: ViewAttr) {
            attr.paddingTop(11.0f)
            attr.paddingBottom(7.0f)
            attr.flexDirectionRow()
            attr.justifyContentSpaceBetween()
        }
    }

    /**
     * Styles the root as a dark, flexing container, then adds the single list that holds all
     * content.
     */
    private fun ViewDsl<*, *>.buildRootView(_ref: IxteNorNoDataView, viewDsl: ViewDsl<*, *>) {
        viewDsl.attr {
            ContainerStyle.applyStyle(this)
        }
        with(viewDsl) {
            list {
                buildContent(_ref)
            }
        }
    }

    private fun ListView<*, *>.buildContent(_ref: IxteNorNoDataView) {
        val viewBuilder = this
        viewBuilder.attr {
            ContentStyle.applyStyle(this)
        }
        with(viewBuilder) {
            // The empty-state banner and the title are always added before the rows, whether or
            // not any data has arrived.
            skEmptyView { buildEmptyView() }
            text { buildTitleText() }
            vfor({ _ref.pageDataList }) { cardItem ->
                view {
                    buildGameCardItems(_ref, cardItem)
                }
            }
        }
    }

    private fun SKEmptyView.buildEmptyView() {
        this.attr {
            this.applyEmptyViewStyle()
        }
    }

    private fun SKEmptyViewAttr.applyEmptyViewStyle() {
        this.defaultTips = "还没有在玩的游戏，推荐下面这些"
        this.logoSize = 70f
        this.logoMargin = 80f
        this.textMargin = 40f
    }

    /**
     * Lays out one row item as a horizontal pair spread to both edges. Both cards get the same
     * cardHeight.
     */
    private fun DivView.buildGameCardItems(_ref: IxteNorNoDataView, cardItem: PageListItem) {
        val viewBuilder = this
        viewBuilder.attr {
            TagStyle.applyStyle(this)
        }
        with(viewBuilder) {
            item {
                this.attr {
                    this.cardItem = cardItem.cardItem1
                    this.cardHeight = _ref.cardViewWidth
                }
                this.event {
                    setHandlerFunc { id, jumpUrl ->
                        _ref.handleClickEvent(jumpUrl = jumpUrl, id = id)
                        // A click both navigates and reports, with isShow false, for this row's
                        // first card.
                        _ref.reportGameClick(false, cardItem.cardItem1)
                    }
                    onAppear {
                        _ref.reportGameClick(true, cardItem.cardItem1)
                    }
                }
            }
            item {
                this.attr {
                    this.cardItem = cardItem.cardItem2
                    this.cardHeight = _ref.cardViewWidth
                }
                this.event {
                    setHandlerFunc { id, jumpUrl ->
                        _ref.handleClickEvent(jumpUrl = jumpUrl, id = id)
                        // Same click handling as the first card, but it reports the second card's
                        // data.
                        _ref.reportGameClick(false, cardItem.cardItem2)
                    }
                    onAppear {
                        _ref.reportGameClick(true, cardItem.cardItem2)
                    }
                }
            }
        }
    }

    private fun TextBuilder.buildTitleText() {
        this.attr {
            this.applyTitleTextStyle()
        }
    }

    /**
     * Styles the fixed "limited-time recommendation" heading in bold white at size 14.
     */
    private fun TextAttr.applyTitleTextStyle() {
        this.text("限时推荐")
        this.fontSize(14f)
        this.color(ColorValue.WHITE)
        this.fontWeightBold()
    }
}
