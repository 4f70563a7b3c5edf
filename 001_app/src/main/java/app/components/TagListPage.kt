/*
 * Renders a list of game tags from state.tagItems, one node per item in list order. body wraps a
 * vforIndex loop in a single View. For each item, buildTagItems makes a TagSizeConfig with
 * createTagStyle from the item's type, state.tagSpacing and state.tagPadding, then dispatches on
 * TagType to a builder that sets size, images or text. Builders for every listed type except
 * INVALID bind a click that calls notifySelection, which hands the item to event.onItemSelected.
 * Five image-based types read state.highlighted to enlarge their icon by 1.18 and drop their
 * background frame.
 */
package app.components

import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView as ImageBuilder
import com.tencent.kuikly.core.views.ImageEvent as ImageEventBuilder
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView as TextBuilder
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.views.DivEvent as ViewEventBuilder
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.directives.ConditionView as BranchNode
import com.tencent.kuikly.core.directives.LoopDirectivesView as VForScope
import com.tencent.kuikly.core.directives.vforIndex
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.layout.FlexJustifyContent as JustifyContent
import ui.dsl.resetLayout

/**
 * Renders state.tagItems in list order, one styled tag per item chosen by its type. Sizing and
 * highlight are read from props, and the selection callback from state.
 */
class TagListPage : GameBaseComponent<GameTagListAttr, ObjectCallbackHolder>() {

    /**
     * Returns the build lambda run on this component's container; all tag content hangs off the
     * one View that buildTagView adds.
     */
    override fun body(): BodyBuilder<*, *>.() -> Unit = {
        buildTagView()
    }

    /**
     * The GameTagListAttr state instance supplies every value the builders read: tagItems,
     * tagSpacing, tagPadding and highlighted.
     */
    override fun createState() = GameTagListAttr()

    /**
     * Props are an ObjectCallbackHolder; no builder in this class reads props directly.
     */
    override fun createProps() = ObjectCallbackHolder()

    /**
     * The callback is read from state, not state. When no listener is set, a click does nothing.
     * Every tag type except the invalid one routes its click here with its own item.
     */
    fun notifySelection(tag: GameTagItem) {
        // The tag passed on is the GameTagItem captured when its onClick was bound in a
        // buildTagItems branch, so the listener receives that list item, not its index.
        event.onItemSelected?.invoke(tag)
    }

    private fun BodyBuilder<*, *>.buildTagView() {
        // A single root View per component; the loop renders into it, so the size set in
        // buildTagList bounds all tags.
        View {
            buildTagList()
        }
    }

    private fun DivView.buildTagList() {
        attr {
            // fillWidth and fillHeight make the list container span its parent on both axes; no
            // flex direction is set here.
            applyResetStyle()
        }
        // vforIndex is given a lambda rather than the list, so it reads state.tagItems itself.
        // Each element arrives with its position, and the third lambda parameter is ignored. In
        // the builders shown here the index only decides spacing: index 0 gets none, and later
        // items get a margin or a shift.
        vforIndex({ state.tagItems }) { tag, index, _ ->
            buildTagItems(tag, index)
        }
    }

    private fun ViewAttr.applyResetStyle() {
        fillWidth()
        fillHeight()
    }

    // 根据 TagType 分发到各自的标签样式
    private fun VForScope<GameTagItem>.buildTagItems(tag: GameTagItem, index: Int) {
        // Built once per item even for branches that never use it. TEXT, COUNT_DOWN and INVALID
        // ignore config, and the three rank types build their own.
        val config = createTagStyle(
            tag.type,
            state.tagSpacing,
            state.tagPadding,
        )
        // PC_GAME, MOBILE_GAME and CROSS_PLATFORM emit a bare Image; every other listed type emits
        // a View holding its children. Any TagType not listed falls into else and emits no node,
        // so it takes no space and has no click.
        when (tag.type) {
            TagType.PC_GAME -> {
                Image {
                    buildPcGameView(index, config, tag)
                }
            }

            TagType.MOBILE_GAME -> {
                Image {
                    buildMobileGameView(index, config, tag)
                }
            }

            // CROSS_PLATFORM renders the same single icon image as PC_GAME and MOBILE_GAME;
            // buildFreeDurationFrame is unrelated to the FREE_DURATION branch below.
            TagType.CROSS_PLATFORM -> {
                Image {
                    buildFreeDurationFrame(index, config, tag)
                }
            }

            // TEXT renders tag.text as a label via buildNewTagView; the NEW branch below is the
            // bordered icon box built by buildNewView.
            TagType.TEXT -> {
                View {
                    buildNewTagView(index, tag)
                }
            }

            TagType.NEW -> {
                View {
                    buildNewView(config, index, tag)
                }
            }

            // COUNT_DOWN shows tag.text with box and text styling identical to TEXT; only the
            // builder and click-binder names differ.
            TagType.COUNT_DOWN -> {
                View {
                    buildRankText(index, tag)
                }
            }

            // INVALID gets a 0 × 0 View and no start margin whatever its index.
            TagType.INVALID -> {
                View {
                    buildInvalidView()
                }
            }

            TagType.VIP_FREE -> {
                View {
                    buildVipFreeView(config, index, tag)
                }
            }

            TagType.VIP_SPARE_TIME_FREE -> {
                View {
                    buildVipSpareView(config, index, tag)
                }
            }

            TagType.VIP_LIMITED_TIME_FREE -> {
                View {
                    buildVipLimitedView(config, index, tag)
                }
            }

            TagType.LIMITED_TIME_FREE -> {
                View {
                    buildLimitedTimeView(config, index, tag)
                }
            }

            TagType.FREE_DURATION -> {
                View {
                    buildFreeDurationView(config, index, tag)
                }
            }

            // The three rank types share addHotRank, an extension not defined in this class. They
            // differ only in which TagType's iconPath they pass and which click binder they use.
            TagType.HOT_RANK -> {
                View {
                    buildHotRankView(index, tag)
                }
            }

            TagType.NEW_RANK -> {
                View {
                    buildNewRankView(index, tag)
                }
            }

            TagType.RESERVE_RANK -> {
                View {
                    buildReserveRankView(index, tag)
                }
            }

            // resolutionTag and frameRateTag each return a pair used as an image path and that
            // image's width. An empty path later hides that image, and if both paths are empty the
            // side padding is dropped. They run here, outside the View block, so the strings are
            // fixed for this build.
            TagType.RESOLUTION -> {
                val (resolution, resolutionWidth) = resolutionTag(tag.resolution)
                val (frame, frameWidth) = frameRateTag(tag.frameRate)
                View {
                    buildResolutionView(
                        index, config, resolution, frame, tag, resolutionWidth, frameWidth
                    )
                }
            }

            TagType.GIFT_PACK -> {
                View {
                    buildGiftPackView(config, index, tag)
                }
            }

            else -> {}
        }
    }

    /**
     * Gift pack is a fixed container at containerWidth × containerHeight with two images: the
     * bgPath frame pinned to all edges, added first, then the iconPath image at icon size. Unlike
     * the VIP and limited types, it ignores state.highlighted.
     */
    private fun DivView.buildGiftPackView(
        config: TagSizeConfig, index: Int, tag: GameTagItem
    ) {
        attr {
            applyGiftItemSize(config, index)
        }
        event {
            bindGiftClick(tag)
        }
        Image {
            buildGiftFrame(config)
        }
        Image {
            buildGiftSide(config)
        }
    }

    private fun ImageBuilder.buildGiftFrame(config: TagSizeConfig) {
        attr {
            applyGiftFrameStyle(config)
        }
    }

    private fun ImageBuilder.buildGiftSide(config: TagSizeConfig) {
        attr {
            applySideSize(config)
        }
    }

    private fun ImageAttr.applyGiftFrameStyle(config: TagSizeConfig) {
        // fillParent plus zero insets on all four sides stretches the frame over the whole gift
        // container.
        fillParent()
        top(0f)
        end(0f)
        bottom(0f)
        start(0f)
        this.loadCommonImage(config.bgPath)
    }

    private fun ImageAttr.applySideSize(config: TagSizeConfig) {
        size(config.iconWidth, config.iconHeight)
        this.loadCommonImage(config.iconPath)
    }

    /**
     * Used only by the VIP_SPARE_TIME_FREE branch's vif; like the other frame builders, it
     * stretches config.bgPath over the container.
     */
    private fun BranchNode.buildIconFrameVif(config: TagSizeConfig) {
        Image {
            buildGiftIcon(config)
        }
    }

    private fun ImageBuilder.buildGiftIcon(config: TagSizeConfig) {
        attr {
            applyIconImage(config)
        }
    }

    /**
     * The container keeps the unscaled config size. Every item after the first gets a 6f start
     * margin, so items at indexes 0, 1 and 2 get gaps of 0, 6 and 6.
     */
    private fun ViewAttr.applyGiftItemSize(config: TagSizeConfig, index: Int) {
        width(config.containerWidth)
        height(config.containerHeight)
        fixed()
        if (index > 0) {
            marginStart(6f)
        }
    }

    private fun ViewEventBuilder.bindGiftClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun ImageAttr.applyIconImage(config: TagSizeConfig) {
        fillParent()
        top(0f)
        end(0f)
        bottom(0f)
        start(0f)
        this.loadCommonImage(config.bgPath)
    }

    /**
     * Each of the five scaled types computes the icon size once here: when state.highlighted is
     * true both sides grow by 1.18, so a 40 × 16 icon becomes 47.2 × 18.88. These locals are
     * captured by the attr lambdas, which also read state.highlighted themselves to choose
     * container size and offset.
     */
    private fun DivView.buildVipFreeView(
        config: TagSizeConfig, index: Int, tag: GameTagItem,
    ) {
        var scaledWidth = config.iconWidth
        var scaledHeight = config.iconHeight
        // 高亮时图标放大 1.18 倍
        if (state.highlighted) {
            scaledWidth *= 1.18f
            scaledHeight *= 1.18f
        }
        attr {
            applyCompactSize(config, scaledWidth, scaledHeight, index)
        }
        event {
            bindSideClick(tag)
        }
        // While highlighted, the background frame is left out entirely, so a highlighted tag is
        // just the enlarged icon in a box of the same size.
        vif({ !state.highlighted }) {
            buildFrameView(config)
        }
        Image {
            buildLimitedImage(scaledWidth, scaledHeight, config)
        }
    }

    private fun BranchNode.buildFrameView(config: TagSizeConfig) {
        Image {
            buildFrameBackground(config)
        }
    }

    private fun ImageBuilder.buildFrameBackground(config: TagSizeConfig) {
        attr {
            applyFrameBackground(config)
        }
    }

    /**
     * The VIP_FREE frame is stretched over the container by fillParent and zero insets, and it is
     * built only while not highlighted.
     */
    private fun ImageAttr.applyFrameBackground(config: TagSizeConfig) {
        fillParent()
        top(0f)
        end(0f)
        bottom(0f)
        start(0f)
        this.loadCommonImage(config.bgPath)
    }

    private fun ViewEventBuilder.bindSideClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun ImageBuilder.buildLimitedImage(
        scaledWidth: Float,
        scaledHeight: Float,
        config: TagSizeConfig
    ) {
        attr {
            applyFrameSizeBig(scaledWidth, scaledHeight, config)
        }
    }

    private fun ImageAttr.applyFrameSizeBig(
        scaledWidth: Float,
        scaledHeight: Float,
        config: TagSizeConfig
    ) {
        // Only unhighlighted icons are shifted, by minus half the width difference: container 60
        // and icon 40 give shiftX(-10). Highlighted icons sit in a container of their own size and
        // get no shift.
        if (!state.highlighted) {
            shiftX(-(config.containerWidth - config.iconWidth) / 2f)
        }
        size(scaledWidth, scaledHeight)
        this.loadCommonImage(config.iconPath)
    }

    private fun ViewAttr.applyCompactSize(
        config: TagSizeConfig,
        scaledWidth: Float,
        scaledHeight: Float,
        index: Int,
    ) {
        // Unhighlighted, the box matches the config container so the frame has room around the
        // icon. Highlighted, it becomes exactly the scaled icon size, for example 47.2 × 18.88 for
        // a 40 × 16 icon.
        if (!state.highlighted) {
            width(config.containerWidth)
            height(config.containerHeight)
        } else {
            width(scaledWidth)
            height(scaledHeight)
        }
        fixed()
        if (index > 0) {
            marginStart(6f)
        }
    }

    private fun DivView.buildVipSpareView(
        config: TagSizeConfig, index: Int, tag: GameTagItem,
    ) {
        var scaledWidth = config.iconWidth
        var scaledHeight = config.iconHeight
        // Same 1.18 scaling and highlight rules as VIP_FREE, including the half-difference icon
        // offset in applyRightImageSize. The frame comes from buildIconFrameVif.
        if (state.highlighted) {
            scaledWidth *= 1.18f
            scaledHeight *= 1.18f
        }
        attr {
            applyItemSizeWithIndex(config, scaledWidth, scaledHeight, index)
        }
        event {
            bindVipSpareClick(tag)
        }
        vif({ !state.highlighted }) {
            buildIconFrameVif(config)
        }
        Image {
            buildGiftImage(scaledWidth, scaledHeight, config)
        }
    }

    private fun ImageBuilder.buildGiftImage(
        scaledWidth: Float,
        scaledHeight: Float,
        config: TagSizeConfig
    ) {
        attr {
            applyRightImageSize(scaledWidth, scaledHeight, config)
        }
    }

    private fun ViewAttr.applyItemSizeWithIndex(
        config: TagSizeConfig,
        scaledWidth: Float,
        scaledHeight: Float,
        index: Int,
    ) {
        if (!state.highlighted) {
            width(config.containerWidth)
            height(config.containerHeight)
        } else {
            width(scaledWidth)
            height(scaledHeight)
        }
        fixed()
        if (index > 0) {
            marginStart(6f)
        }
    }

    private fun ViewEventBuilder.bindVipSpareClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun ImageAttr.applyRightImageSize(
        scaledWidth: Float,
        scaledHeight: Float,
        config: TagSizeConfig
    ) {
        if (!state.highlighted) {
            shiftX(-(config.containerWidth - config.iconWidth) / 2f)
        }
        size(scaledWidth, scaledHeight)
        this.loadCommonImage(config.iconPath)
    }

    private fun DivView.buildVipLimitedView(
        config: TagSizeConfig, index: Int, tag: GameTagItem,
    ) {
        var scaledWidth = config.iconWidth
        var scaledHeight = config.iconHeight
        // Same 1.18 scaling and half-difference offset; the frame comes from buildBadgeImage and
        // the icon from applyImageSizeMid.
        if (state.highlighted) {
            scaledWidth *= 1.18f
            scaledHeight *= 1.18f
        }
        attr {
            applyItemSize(config, scaledWidth, scaledHeight, index)
        }
        event {
            bindVipLimitedClick(tag)
        }
        vif({ !state.highlighted }) {
            buildBadgeImage(config)
        }
        Image {
            buildVipLimitedImage(scaledWidth, scaledHeight, config)
        }
    }

    private fun ViewAttr.applyItemSize(
        config: TagSizeConfig,
        scaledWidth: Float,
        scaledHeight: Float,
        index: Int
    ) {
        if (!state.highlighted) {
            width(config.containerWidth)
            height(config.containerHeight)
        } else {
            width(scaledWidth)
            height(scaledHeight)
        }
        fixed()
        if (index > 0) {
            marginStart(6f)
        }
    }

    private fun ViewEventBuilder.bindVipLimitedClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun BranchNode.buildBadgeImage(config: TagSizeConfig) {
        Image {
            buildLabelImage(config)
        }
    }

    private fun ImageBuilder.buildLabelImage(config: TagSizeConfig) {
        attr {
            applyLabelImage(config)
        }
    }

    private fun ImageAttr.applyLabelImage(config: TagSizeConfig) {
        fillParent()
        top(0f)
        end(0f)
        bottom(0f)
        start(0f)
        this.loadCommonImage(config.bgPath)
    }

    private fun ImageBuilder.buildVipLimitedImage(
        scaledWidth: Float,
        scaledHeight: Float,
        config: TagSizeConfig
    ) {
        attr {
            applyImageSizeMid(scaledWidth, scaledHeight, config)
        }
    }

    private fun ImageAttr.applyImageSizeMid(
        scaledWidth: Float,
        scaledHeight: Float,
        config: TagSizeConfig
    ) {
        if (!state.highlighted) {
            shiftX(-(config.containerWidth - config.iconWidth) / 2f)
        }
        size(scaledWidth, scaledHeight)
        this.loadCommonImage(config.iconPath)
    }

    private fun DivView.buildLimitedTimeView(
        config: TagSizeConfig, index: Int, tag: GameTagItem,
    ) {
        var scaledWidth = config.iconWidth
        var scaledHeight = config.iconHeight
        // Same 1.18 scaling and container rule, but the unhighlighted icon offset in
        // applyReserveSize uses a quarter of the width difference instead of half.
        if (state.highlighted) {
            scaledWidth *= 1.18f
            scaledHeight *= 1.18f
        }
        attr {
            applyLimitedSize(config, scaledWidth, scaledHeight, index)
        }
        event {
            bindLabelClick(tag)
        }
        vif({ !state.highlighted }) {
            buildNewImage(config)
        }
        Image {
            buildReserveImage(scaledWidth, scaledHeight, config)
        }
    }

    private fun ImageBuilder.buildReserveImage(
        scaledWidth: Float,
        scaledHeight: Float,
        config: TagSizeConfig
    ) {
        attr {
            applyReserveSize(scaledWidth, scaledHeight, config)
        }
    }

    private fun ViewAttr.applyLimitedSize(
        config: TagSizeConfig,
        scaledWidth: Float,
        scaledHeight: Float,
        index: Int,
    ) {
        if (!state.highlighted) {
            width(config.containerWidth)
            height(config.containerHeight)
        } else {
            width(scaledWidth)
            height(scaledHeight)
        }
        fixed()
        if (index > 0) {
            marginStart(6f)
        }
    }

    private fun ImageAttr.applyReserveSize(
        scaledWidth: Float,
        scaledHeight: Float,
        config: TagSizeConfig
    ) {
        // A quarter, not a half: container 60 and icon 40 give shiftX(-5).
        if (!state.highlighted) {
            shiftX(-(config.containerWidth - config.iconWidth) / 4f)
        }
        size(scaledWidth, scaledHeight)
        this.loadCommonImage(config.iconPath)
    }

    private fun ViewEventBuilder.bindLabelClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun BranchNode.buildNewImage(config: TagSizeConfig) {
        Image {
            applyNewImageStyle(config)
        }
    }

    private fun ImageBuilder.applyNewImageStyle(config: TagSizeConfig) {
        attr {
            applyNewIconStyle(config)
        }
    }

    private fun ImageAttr.applyNewIconStyle(config: TagSizeConfig) {
        fillParent()
        top(0f)
        end(0f)
        bottom(0f)
        start(0f)
        this.loadCommonImage(config.bgPath)
    }

    private fun DivView.buildNewView(
        config: TagSizeConfig, index: Int, tag: GameTagItem,
    ) {
        // NEW box is sized to containerWidth × containerHeight without fixed(). It holds one
        // iconPath image at icon size, and state.highlighted does not affect it.
        attr {
            applyNewItemStyle(config, index)
        }
        event {
            bindNewClick(tag)
        }
        Image {
            buildNewIcon(config)
        }
    }

    private fun ImageBuilder.buildNewIcon(config: TagSizeConfig) {
        attr {
            applyNewSize(config)
        }
    }

    private fun ViewAttr.applyNewItemStyle(
        config: TagSizeConfig,
        index: Int,
    ) {
        // The padding uses 3.5, 6, 3 and 6, and the corners mix 1.6 and 4.8 radii. A 0.8 border is
        // drawn over a transparent background.
        padding(
            3.5f, 6f, 3f, 6f
        )
        width(config.containerWidth)
        height(config.containerHeight)
        if (index > 0) {
            marginStart(6f)
        }
        cornerRadius(
            1.6f, 4.8f, 4.8f, 1.6f
        )
        borderWidth(0.8f)
        backgroundColor(ColorValue.TRANSPARENT)
    }

    private fun ImageAttr.applyNewSize(config: TagSizeConfig) {
        size(config.iconWidth, config.iconHeight)
        this.loadCommonImage(config.iconPath)
    }

    private fun ViewEventBuilder.bindNewClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun DivView.buildFreeDurationView(
        config: TagSizeConfig, index: Int, tag: GameTagItem,
    ) {
        var scaledWidth = config.iconWidth
        var scaledHeight = config.iconHeight
        // FREE_DURATION follows the same 1.18 scaling and frame-hiding rule; its unhighlighted
        // offset divides the width difference by 5.
        if (state.highlighted) {
            scaledWidth *= 1.18f
            scaledHeight *= 1.18f
        }
        attr {
            applyRankSize(config, scaledWidth, scaledHeight, index)
        }
        event {
            bindReserveRankClick(tag)
        }
        vif({ !state.highlighted }) {
            buildRankIcon(config)
        }
        Image {
            buildTagImage(scaledWidth, scaledHeight, config)
        }
    }

    private fun ViewAttr.applyRankSize(
        config: TagSizeConfig,
        scaledWidth: Float,
        scaledHeight: Float,
        index: Int,
    ) {
        if (!state.highlighted) {
            width(config.containerWidth)
            height(config.containerHeight)
        } else {
            width(scaledWidth)
            height(scaledHeight)
        }
        fixed()
        if (index > 0) {
            marginStart(6f)
        }
    }

    private fun ViewEventBuilder.bindReserveRankClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun BranchNode.buildRankIcon(config: TagSizeConfig) {
        Image {
            buildFrameIcon(config)
        }
    }

    private fun ImageBuilder.buildFrameIcon(config: TagSizeConfig) {
        attr {
            applyFrameIcon(config)
        }
    }

    private fun ImageAttr.applyFrameIcon(config: TagSizeConfig) {
        fillParent()
        top(0f)
        end(0f)
        bottom(0f)
        start(0f)
        this.loadCommonImage(config.bgPath)
    }

    private fun ImageBuilder.buildTagImage(
        scaledWidth: Float,
        scaledHeight: Float,
        config: TagSizeConfig
    ) {
        attr {
            applyImageSizeBig(scaledWidth, scaledHeight, config)
        }
    }

    private fun ImageAttr.applyImageSizeBig(
        scaledWidth: Float,
        scaledHeight: Float,
        config: TagSizeConfig
    ) {
        if (!state.highlighted) {
            // A fifth of the difference: container 60 and icon 40 give shiftX(-4).
            shiftX(-(config.containerWidth - config.iconWidth) / 5f)
        }
        size(scaledWidth, scaledHeight)
        this.loadCommonImage(config.iconPath)
    }

    /**
     * The COUNT_DOWN box sets no width or height, so it is sized by its text plus padding. It is
     * laid out as a row aligned to the start of the cross axis.
     */
    private fun DivView.buildRankText(index: Int, tag: GameTagItem) {
        attr {
            applyRankStyle(index)
        }
        event {
            bindRankClick(tag)
        }
        Text {
            buildRankTextLabel(tag)
        }
    }

    private fun ViewEventBuilder.bindRankClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun TextBuilder.buildRankTextLabel(tag: GameTagItem) {
        attr {
            applyRankTextStyle(tag)
        }
    }

    private fun TextAttr.applyRankTextStyle(tag: GameTagItem) {
        // Bold 12f text with 8f letter spacing in an opaque light grey (223, 223, 224, alpha 1);
        // TEXT tags use the same values through applyTextLabelStyle.
        fontFamily("Microsoft YaHei UI")
        text(tag.text)
        letterSpacing(8f)
        bold()
        fontSize(12f)
        textColor(ColorValue(223, 223, 224, 1f))
    }

    private fun ViewAttr.applyRankStyle(index: Int) {
        if (index > 0) {
            marginStart(6f)
        }
        rowDirection()
        alignItems(AlignItems.FLEX_START)
        padding(3.5f, 6f, 3f, 6f)
        cornerRadius(1.6f, 4.8f, 4.8f, 1.6f)
        backgroundColor(ColorValue.TRANSPARENT)
    }

    private fun DivView.buildInvalidView() {
        attr {
            applyInvalidSize()
        }
    }

    private fun ViewAttr.applyInvalidSize() {
        // Sets 0 × 0 and no margin even when index > 0, so an INVALID item adds neither width nor
        // a gap of its own.
        width(0f)
        height(0f)
    }

    private fun DivView.buildHotRankView(index: Int, tag: GameTagItem) {
        // Config is rebuilt with the literal HOT_RANK type at the shared spacing and padding, and
        // only its iconPath is used. The config from buildTagItems is not passed in.
        val config = createTagStyle(
            TagType.HOT_RANK, state.tagSpacing, state.tagPadding
        )
        // addHotRank also receives the raw state spacing and padding, so rank layout is decided
        // inside that extension rather than by TagSizeConfig dimensions.
        this.addHotRank(index, tag.rankNumber, config.iconPath, state.tagSpacing, state.tagPadding)
        event {
            bindItemClick(tag)
        }
    }

    private fun ViewEventBuilder.bindItemClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun DivView.buildNewRankView(index: Int, tag: GameTagItem) {
        // Same as HOT_RANK except that the icon path comes from the NEW_RANK style; it still goes
        // through addHotRank.
        val config = createTagStyle(
            TagType.NEW_RANK, state.tagSpacing, state.tagPadding
        )
        this.addHotRank(index, tag.rankNumber, config.iconPath, state.tagSpacing, state.tagPadding)
        event {
            bindNewRankClick(tag)
        }
    }

    private fun ViewEventBuilder.bindNewRankClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun DivView.buildReserveRankView(index: Int, tag: GameTagItem) {
        // Reserve rank passes the RESERVE_RANK icon path to the same addHotRank layout.
        val config = createTagStyle(
            TagType.RESERVE_RANK, state.tagSpacing, state.tagPadding
        )
        this.addHotRank(index, tag.rankNumber, config.iconPath, state.tagSpacing, state.tagPadding)
        event {
            bindReserveRankItemClick(tag)
        }
    }

    private fun ViewEventBuilder.bindReserveRankItemClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    /**
     * This click binder is used only by the resolution tag's container.
     */
    private fun ViewEventBuilder.bindResetClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    /**
     * A fixed 59 × 22 base image is loaded from a constant path, independent of config, so it does
     * not follow tagSpacing or tagPadding.
     */
    private fun ImageAttr.applyResolutionBackground() {
        height(22f)
        width(59f)
        this.loadCommonImage("tag/resolution_center_bg.png")
    }

    // 画质/帧率标签：背景、居中底图，以及非空时的画质图和帧率图
    private fun DivView.buildResolutionView(
        index: Int,
        config: TagSizeConfig,
        resolution: String,
        frame: String,
        tag: GameTagItem,
        resolutionWidth: Float,
        frameWidth: Float,
    ) {
        // Children are added in this order: the full-size bgPath frame, then a centred overlay
        // holding the fixed base image, then the resolution image and the frame-rate image, each
        // only when its path is non-empty.
        attr {
            applyTextLabel(index, config, resolution, frame)
        }
        event {
            bindResetClick(tag)
        }
        Image {
            buildResolutionFrame(config)
        }
        View {
            buildIconView()
        }
        // The conditions close over local strings computed once in buildTagItems, so showing or
        // hiding them does not call resolutionTag or frameRateTag again.
        vif({ resolution.isNotEmpty() }) {
            buildTextFrame(resolutionWidth, resolution)
        }
        vif({ frame.isNotEmpty() }) {
            buildSubTextFrame(frameWidth, frame, resolution)
        }
    }

    private fun ImageBuilder.buildResolutionFrame(config: TagSizeConfig) {
        attr {
            applyIconStyle(config)
        }
    }

    private fun ImageAttr.applyIconStyle(config: TagSizeConfig) {
        fillParent()
        // resetLayout from ui.dsl is applied after fillParent and before the image loads, as also
        // done in the centred overlay.
        resetLayout()
        this.loadCommonImage(config.bgPath)
    }

    private fun DivView.buildIconView() {
        attr {
            applyCenteredLabel()
        }
        Image {
            buildIconImage()
        }
    }

    private fun BranchNode.buildTextFrame(
        resolutionWidth: Float,
        resolution: String,
    ) {
        Image {
            buildTextImage(resolutionWidth, resolution)
        }
    }

    private fun BranchNode.buildSubTextFrame(
        frameWidth: Float,
        frame: String,
        resolution: String,
    ) {
        Image {
            buildTwoTextImage(frameWidth, frame, resolution)
        }
    }

    private fun ViewAttr.applyTextLabel(
        index: Int,
        config: TagSizeConfig,
        resolution: String,
        frame: String,
    ) {
        if (index > 0) {
            marginStart(6f)
        }
        // Height comes from config, while width fills the parent. Side padding of 17.45 and 25.8
        // applies when either image exists. With both paths empty, the padding is skipped and
        // minHeight is set to 0, leaving an unpadded box that still has containerHeight.
        height(config.containerHeight)
        fillWidth()
        alignItems(AlignItems.CENTER)
        if (resolution.isNotEmpty() || frame.isNotEmpty()) {
            padding(0f, 17.45f, 0f, 25.8f)
        } else {
            minHeight(0f)
        }
    }

    private fun ImageBuilder.buildIconImage() {
        attr {
            applyResolutionBackground()
        }
    }

    private fun ViewAttr.applyCenteredLabel() {
        // matchParent with resetLayout overlays the whole tag, and centring on both axes places
        // the 59 × 22 base image in its middle.
        matchParent()
        resetLayout()
        fillWidth()
        alignItems(AlignItems.CENTER)
        justifyContent(JustifyContent.CENTER)
    }

    private fun DivView.buildNewTagView(index: Int, tag: GameTagItem) {
        attr {
            applyNewTagStyle(index)
        }
        event {
            bindNewTagClick(tag)
        }
        Text {
            buildTextLabelView(tag)
        }
    }

    private fun ImageEventBuilder.bindTextClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun ImageBuilder.buildFreeDurationFrame(
        index: Int,
        config: TagSizeConfig,
        tag: GameTagItem
    ) {
        attr {
            applyFrameSize(index, config)
        }
        // These bare-image tags have no wrapper View, so the click is bound on the image's own
        // ImageEventBuilder.
        event {
            bindFrameClick(tag)
        }
    }

    private fun ImageAttr.applyFrameSize(
        index: Int,
        config: TagSizeConfig
    ) {
        // Bare-image tags shift non-first items by 8f instead of taking the 6f start margin used
        // by View-based tags. The image uses icon size and iconPath, not container size.
        if (index > 0) {
            shiftX(8f)
        }
        size(config.iconWidth, config.iconHeight)
        this.loadCommonImage(config.iconPath)
    }

    /**
     * Same row direction, alignment, padding, corners and transparent background as
     * applyRankStyle, so TEXT and COUNT_DOWN boxes look identical.
     */
    private fun ViewAttr.applyNewTagStyle(index: Int) {
        if (index > 0) {
            marginStart(6f)
        }
        rowDirection()
        alignItems(AlignItems.FLEX_START)
        padding(3.5f, 6f, 3f, 6f)
        cornerRadius(1.6f, 4.8f, 4.8f, 1.6f)
        backgroundColor(ColorValue.TRANSPARENT)
    }

    private fun TextBuilder.buildTextLabelView(tag: GameTagItem) {
        attr {
            applyTextLabelStyle(tag)
        }
    }

    private fun TextAttr.applyTextLabelStyle(tag: GameTagItem) {
        fontFamily("Microsoft YaHei UI")
        text(tag.text)
        letterSpacing(8f)
        bold()
        fontSize(12f)
        textColor(ColorValue(223, 223, 224, 1f))
    }

    private fun ViewEventBuilder.bindNewTagClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun ImageBuilder.buildPcGameView(
        index: Int,
        config: TagSizeConfig,
        tag: GameTagItem
    ) {
        // PC_GAME is a single image at icon size; its click goes through bindMobileClick, which,
        // like bindTextClick and bindFrameClick, binds on the image's event builder.
        attr {
            applyImageSize(index, config)
        }
        event {
            bindMobileClick(tag)
        }
    }

    private fun ImageAttr.applyImageSize(
        index: Int,
        config: TagSizeConfig
    ) {
        if (index > 0) {
            shiftX(8f)
        }
        size(config.iconWidth, config.iconHeight)
        this.loadCommonImage(config.iconPath)
    }

    private fun ImageEventBuilder.bindMobileClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun ImageBuilder.buildTwoTextImage(
        frameWidth: Float,
        frame: String,
        resolution: String
    ) {
        attr {
            applyTwoTextStyle(frameWidth, frame, resolution)
        }
    }

    // 帧率图：画质图存在时向右偏移
    private fun ImageAttr.applyTwoTextStyle(
        frameWidth: Float,
        frame: String,
        resolution: String
    ) {
        // Height 10.19 matches the resolution image. With a resolution image present, the
        // frame-rate image is shifted by 2.46; otherwise shiftX(0) is set explicitly, so the
        // offset is reset each time this attr block runs.
        height(10.19f)
        width(frameWidth)
        this.loadCommonImage(frame)
        if (resolution.isNotEmpty()) {
            shiftX(2.46f)
        } else {
            shiftX(0f)
        }
    }

    private fun ImageBuilder.buildTextImage(
        resolutionWidth: Float,
        resolution: String
    ) {
        attr {
            applyTextStyle(resolutionWidth, resolution)
        }
    }

    /**
     * The resolution image is 10.19 high at the width from resolutionTag, with the path loaded as
     * given.
     */
    private fun ImageAttr.applyTextStyle(imageWidth: Float, path: String) {
        height(10.19f)
        width(imageWidth)
        this.loadCommonImage(path)
    }

    private fun ImageAttr.applyBadgeSize(
        index: Int,
        config: TagSizeConfig
    ) {
        // Used by MOBILE_GAME, with the same layout as applyImageSize and applyFrameSize: an 8f
        // shift after the first item, icon size and iconPath.
        if (index > 0) {
            shiftX(8f)
        }
        size(config.iconWidth, config.iconHeight)
        this.loadCommonImage(config.iconPath)
    }

    private fun ImageEventBuilder.bindFrameClick(tag: GameTagItem) {
        onClick {
            notifySelection(tag)
        }
    }

    private fun ImageBuilder.buildMobileGameView(
        index: Int,
        config: TagSizeConfig,
        tag: GameTagItem
    ) {
        // MOBILE_GAME is a bare image sized by applyBadgeSize, with its click bound through
        // bindTextClick on the image's events.
        attr {
            applyBadgeSize(index, config)
        }
        event {
            bindTextClick(tag)
        }
    }
}
