/*
 * Renders a screen-wide section with a header and a horizontally scrolling row of game cards,
 * sized from a 375-wide design scaled to the actual screen width. createBody builds a container
 * whose header shows the section title and, when moreJumpUrl is non-empty, a tappable view all
 * text with an arrow; below it the list adds one wrapper and game card per entry in
 * attr().gameList. Data comes from FPGameCardHorizontalListAttr, and taps go to FPGameCardEvent:
 * the view all row to onMoreClick, card callbacks to onJump.
 */
package freeplay

import app.banner.BannerRenderer
import app.banner.SectionTitleAttr
import app.banner.sectionTitle
import app.components.GameBaseComponent
import app.components.TileLayout as LayoutType
import app.components.StringCallbackHolder
import app.components.TileCardRenderer
import app.components.TileState
import app.components.GameCard as gameCard
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import app.jalderel.base.loadCommonImage
import app.model.TileModule
import app.report2.BuildType
import app.report2.ModuleMapper
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView as ImageBuilder
import com.tencent.kuikly.core.views.DivView
import app.ui.ItemAlign
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView as TextBuilder
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.views.DivEvent as ViewEventBuilder
import com.tencent.kuikly.core.views.Image as image
import com.tencent.kuikly.core.views.List as list
import com.tencent.kuikly.core.views.Text as text
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.directives.ConditionView as BranchNode
import ui.conditional.addIf

/**
 * Horizontal list of game cards with a section title and an optional "view all" entry
 */
class FPGameCardHorizontalList : GameBaseComponent<FPGameCardHorizontalListAttr, FPGameCardEvent>() {
    /**
     * Design units for a 375-wide screen; cardWidth, cardHeight and itemMargin are used through
     * the scaled members below, while cardSpacing and arrowSize are used as is.
     */
    companion object {
          const val cardSpacing = 10f
        // 卡片宽高，使用375的ui设计稿
        const val cardWidth = 152f
        const val cardHeight = 140f
        const val itemMargin = 12f
        const val arrowSize = 12f
    }

    // 计算基于 375px 宽度设计稿的缩放比例
    val scale: Float
        get() = screenSize().width() / 375f


    /**
     * Example: on a 750-wide screen scale is 2, giving itemMargin 24, cardWidth 304 and cardHeight
     * 280.
     */
    val itemMargin: Float
        get() = FPGameCardHorizontalList.itemMargin * scale

    val cardWidth: Float
        get() = FPGameCardHorizontalList.cardWidth * scale

    val cardHeight: Float
        get() = FPGameCardHorizontalList.cardHeight * scale


    var verticalPadding: Float = 0f

    var horizontalPadding: Float = 0f

    /**
     * True only for a non-null, non-empty moreJumpUrl; it is the condition for adding the view all
     * row.
     */
    fun hasMoreJumpUrl() = attr().moreJumpUrl.isNullOrEmpty().not()

    override fun createAttr(): FPGameCardHorizontalListAttr = FPGameCardHorizontalListAttr()

    override fun createEvent(): FPGameCardEvent = FPGameCardEvent()

    override fun createBody(): BodyBuilder<*, *>.() -> Unit {
        return { buildRoot() }
    }

    fun BodyBuilder<*, *>.buildRoot() {
        withDivView {
            buildContent()
        }
    }

    fun DivView.buildContent() {

        attr { styleContainer() }

        withDivView {
            buildHeader()
        }

        buildGameList()
    }

    fun ViewAttr.styleContainer() {
        setWidth(screenSize().width())
        fillHeight()
    }

    fun DivView.buildHeader() {

        attr { styleHeader() }

        sectionTitle {
            buildSectionTitle()
        }

        addIf({ hasMoreJumpUrl() }) {
            buildVisibleSection()
        }
    }

    fun ViewAttr.styleHeader() {

        fillWidth()
        alignCenter()
        alignStart()

        setWidth(screenSize().width())
    }

    fun BranchNode.buildVisibleSection() {
        withDivView {
            buildTitleRow()
        }
    }

    fun DivView.buildTitleRow() {
        attr { styleTitleRow() }
        event { bindTitleClick() }

        text { buildMoreText() }

        image { buildArrowImage() }
    }

    fun ImageBuilder.buildArrowImage() {
        attr { styleArrowImage() }
    }

    fun ImageAttr.styleArrowImage() {
        setMarginStart(2f)
        // Unscaled, so the arrow stays 12 on every screen width.
        setWidth(arrowSize)
        setHeight(arrowSize)
        loadCommonImage("start_arrow_right.png")
        fitContent()
    }

    fun ViewAttr.styleTitleRow() {
        fillWidth()
        alignStart()
    }

    fun ViewEventBuilder.bindTitleClick() {
        click {
            // onMoreClick is optional; with no handler the tap does nothing.
            event().onMoreClick?.invoke()
        }
    }

    fun TextBuilder.buildMoreText() {
        attr { styleMoreText() }
    }

    fun TextAttr.styleMoreText() {
        setText("查看全部 >")

        setFontSize(12f)
        setFontFamily("Microsoft YaHei UI")
        setColor(0xFFB4B4B6)
        setLineHeight(18f)
        setMarginEnd(16f)
    }

    fun BannerRenderer.buildSectionTitle() {
        attr { styleSectionTitle() }
    }

    fun SectionTitleAttr.styleSectionTitle() {
        topMargin = 0f
        fontSize = 0f
        bottomMargin = 0f

        title = attr().title
    }

    fun BodyBuilder<*, *>.buildGameList() {
        list {
            attr {

                setItemSpacing(cardSpacing)

                setWidth(screenSize().width())

                // The scaled member cardHeight, so the list is one card tall.
                setHeight(cardHeight)

                fillWidth()

                // The list starts 16 before the container and only the first item gets a 16 start
                // margin, so the first card begins flush with the container.
                setMarginStart(-16f)
                setShowScrollBar(true)
                setBounce(false)

                // Dev and gray builds use SELF_ONLY alignment; all other builds use SELF_FIRST.
                if (BuildType.isDevBuild() || BuildType.isGrayBuild()) {
                    setItemAlign(ItemAlign.SELF_ONLY, ItemAlign.SELF_ONLY)
                } else {
                    setItemAlign(ItemAlign.SELF_FIRST, ItemAlign.SELF_FIRST)
                }
            }

            // One wrapper per tile in list order; an empty gameList gives an empty row, and an
            // unassigned one throws since it is lateinit.
            for ((i, tileItem) in attr().gameList.withIndex()) {
                withDivView {
                    buildGameItem(i, tileItem)
                }
            }
        }
    }

    fun DivView.buildGameItem(index: Int, tile: TileModule) {
        attr {
            styleGameItem(index)
        }

        gameCard {
            buildGameCard(index, tile)
        }
    }

    fun ViewAttr.styleGameItem(index: Int) {
        setMarginStart(if (index == 0) 16f else 0f)
        // Every card, the last one too, gets the scaled itemMargin after it, in addition to the
        // list's item spacing.
        setMarginEnd(itemMargin)
    }

    fun TileCardRenderer.buildGameCard(index: Int, tile: TileModule) {
        attr { styleGameCard(index, tile) }
        event { bindCardEvent() }
    }

    fun TileState.styleGameCard(index: Int, tile: TileModule) {
        // position and itemIndex both take the list index; sectionIndex is 0 for every card.
        position = index
        backgroundColor = attr().backgroundColor
        tileData = ModuleMapper.fromTile(tile)
        tileHeight = cardWidth
        tileWidth = cardHeight
        highlighted = true
        layoutType = LayoutType.FREE_PLAY
        // reportModuleInfo is lateinit, so it must be assigned whenever gameList is non-empty.
        reportModuleInfo = attr().reportModuleInfo
        sectionIndex = 0
        itemIndex = index
    }

    fun StringCallbackHolder.bindCardEvent() {
        // The jump URL and id from the card are passed unchanged to onJump, which does nothing
        // when null.
        setOnTextChanged { jumpUrl, id ->
            event().onJump?.invoke(jumpUrl, id)
        }
    }
}
