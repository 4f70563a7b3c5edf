/*
 * Builds a community post card as a tree of nested views. buildContent works out the inner width
 * and passes it, with a fixed ratio, to buildPostContainer. From there each build function creates
 * one child view and hands its attributes to a matching style function, going down through the
 * layout, body, header, footer and action row. In the footer the inner width is split between a
 * framed image and a cover image. A click opens the post's jump URL and reports IMG_CLICK, and
 * appearing on screen reports EXPOSE; both reports go through reportEvent, which reads
 * state.reportModuleInfo and state.mode.
 */
package app.tips.secondary

import app.components.GameBaseComponent
import app.jalderel.base.loadPageImage
import app.jalderel.base.loadRemoteImage
import app.model.CommunityModule
import app.model.ReportStatus
import app.report2.getPage
import app.report2.SchemeNavigator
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
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import com.tencent.kuikly.core.base.event.ClickParams as ClickEvent
import com.tencent.kuikly.core.base.event.didAppear
import ui.dsl.addCaption12
import ui.dsl.addHeading12
import ui.dsl.addHeading14
import ui.dsl.resetLayout

class PostCardView : GameBaseComponent<PostCardState, TipsCornerMarkBase>() {

    private companion object {
        /**
         * The companion functions capture nothing. The card, post data, inner width and ratio are
         * passed down explicitly at every level, so any new builder must thread the same arguments
         * through.
         */
        fun buildPostContainer(
            card: PostCardView,
            community: CommunityModule,
            width: Float,
            ratio: Float,
            body: BodyBuilder<*, *>
        ) {
            body.apply {
                withDivView {
                    buildPostLayout(card, community, width, ratio, this)
                }
            }
        }

        /**
         * Styles and binds events on the outer div and then nests the body inside it. The click
         * and appear handlers therefore cover the whole padded card, not just its content.
         */
        fun buildPostLayout(
            card: PostCardView,
            community: CommunityModule,
            width: Float,
            ratio: Float,
            view: DivView
        ) {
            view.apply {
                attr {
                    styleContainer(card, this)
                }
                event {
                    bindEvents(community, view, card, this)
                }
                withDivView {
                    buildBody(card, community, width, ratio, this)
                }
            }
        }

        /**
         * Uses the full content width for the container. buildContent subtracts the 16f padding on
         * each side from this same value to get the inner width, so a change to the padding here
         * must also change that subtraction. Mode 0 gets no top margin, and any other mode gets
         * 16f.
         */
        fun styleContainer(card: PostCardView, viewAttr: ViewAttr) {
            viewAttr.apply {
                width(card.getContentWidth())
                marginTop(if (card.state.mode == 0) 0f else 16f)
                backgroundColor(0xFF181B1FL)
                borderRadius(8f)
                padding(16f)
            }
        }

        fun bindEvents(
            community: CommunityModule,
            view: DivView,
            card: PostCardView,
            eventBuilder: ViewEventBuilder
        ) {
            eventBuilder.apply {
                // The event builder itself is passed on to SchemeNavigator.openUrl together with
                // the post's jump URL.
                click {
                    onCardClick(this@apply, community, view, card, it)
                }
                didAppear {
                    // The appear callback's value is not used, so null is passed through.
                    onExpose(view, community, card, null)
                }
            }
        }

        /**
         * Navigation is started before the click is reported. Both use the same post, and the
         * click parameter is passed in without being read.
         */
        fun onCardClick(
            eventBuilder: ViewEventBuilder,
            community: CommunityModule,
            view: DivView,
            card: PostCardView,
            clickEvent: ClickEvent
        ) {
            SchemeNavigator.openUrl(
                eventBuilder,
                community.jumpUrlValue
            )
            reportEvent(view, community, card, ReportStatus.IMG_CLICK)
        }

        fun onExpose(
            view: DivView,
            community: CommunityModule,
            card: PostCardView,
            value: Any?
        ) {
            reportEvent(view, community, card, ReportStatus.EXPOSE)
        }

        /**
         * Stacks three children in a column, set by styleCardRoot: the title and description
         * header, then the two-image footer, then the author row.
         */
        fun buildBody(
            card: PostCardView,
            community: CommunityModule,
            width: Float,
            ratio: Float,
            view: DivView
        ) {
            view.apply {
                attr {
                    styleCardRoot(this)
                }
                withDivView {
                    buildHeader(card, community, width, this)
                }
                withDivView {
                    buildFooter(width, ratio, card, community, this)
                }
                withDivView {
                    buildActionRow(card, community, this)
                }
            }
        }

        /**
         * The header is a column with the title row above the tag-and-description block.
         */
        fun buildHeader(
            card: PostCardView,
            community: CommunityModule,
            width: Float,
            view: DivView
        ) {
            view.apply {
                attr {
                    styleContentRoot(this)
                }
                withDivView {
                    buildUserRow(card, community, this)
                }
                withDivView {
                    buildTagRow(community, width, this)
                }
            }
        }

        /**
         * Puts the small icon and the post title side by side, centred vertically. The text shown
         * comes from titleValue, even though the helper is named buildNameText.
         */
        fun buildUserRow(
            card: PostCardView,
            community: CommunityModule,
            view: DivView
        ) {
            view.apply {
                attr {
                    styleUserRow(this)
                }
                ImageDirective.addImage(this) {
                    buildAvatarImage(card, this)
                }
                TextDirective.addText(this) {
                    buildNameText(community, this)
                }
            }
        }

        fun buildNameText(
            community: CommunityModule,
            textBuilder: TextBuilder
        ) {
            textBuilder.apply {
                attr {
                    styleNameText(community, this)
                }
            }
        }

        /**
         * lines(1) keeps the title to a single line, and the 8f left margin separates it from the
         * icon.
         */
        fun styleNameText(community: CommunityModule, textAttr: TextAttr) {
            textAttr.apply {
                marginLeft(8f)
                addHeading14(community.titleValue)
                color(0xFFFFFFFFL)
                lines(1)
            }
        }

        fun styleUserRow(viewAttr: ViewAttr) {
            viewAttr.apply {
                flexDirectionRow()
                alignItemsCenter()
            }
        }

        fun buildAvatarImage(
            card: PostCardView,
            imageBuilder: ImageBuilder
        ) {
            imageBuilder.apply {
                attr {
                    styleAvatarImage(card, this)
                }
            }
        }

        /**
         * The icon is scaled from 14f on both sides and loaded from a page-local asset, not a
         * remote URL.
         */
        fun styleAvatarImage(card: PostCardView, imageAttr: ImageAttr) {
            imageAttr.apply {
                width(card.scaleValue(14f))
                height(card.scaleValue(14f))
                loadPageImage("community/icon_top.svg")
            }
        }

        /**
         * The row is relative so that the absolutely positioned tag text is placed against it. The
         * tag overlays the start of the description text that follows it.
         */
        fun buildTagRow(
            community: CommunityModule,
            width: Float,
            view: DivView
        ) {
            view.apply {
                attr {
                    styleTagRow(this)
                }
                TextDirective.addText(this) {
                    buildTagText(community, this)
                }
                TextDirective.addText(this) {
                    buildCountText(community, width, this)
                }
            }
        }

        fun styleTagRow(viewAttr: ViewAttr) {
            viewAttr.apply {
                positionRelative()
            }
        }

        fun buildTagText(
            community: CommunityModule,
            textBuilder: TextBuilder
        ) {
            textBuilder.apply {
                attr {
                    styleTagText(community, this)
                }
            }
        }

        /**
         * The tag is pinned at top 12f and left 0, which matches the description's 12f top margin.
         * This puts the "#"-prefixed game name over the start of the description's first line, in
         * green.
         */
        fun styleTagText(community: CommunityModule, textAttr: TextAttr) {
            textAttr.apply {
                positionAbsolute()
                top(12f)
                left(0f)
                addHeading12("#" + community.gameInfoValue.name)
                color(0xFF1CEB98)
            }
        }

        fun buildCountText(
            community: CommunityModule,
            width: Float,
            textBuilder: TextBuilder
        ) {
            textBuilder.apply {
                attr {
                    styleCountText(community, width, this)
                }
            }
        }

        /**
         * Indents the first line of the description so it starts after the overlaid tag. wordCount
         * is the character count of the game name, and each character is allowed 12f plus 14f
         * extra. For example, a 4-character name gives 14 + 12 × 4 = 62f of indent. The text is
         * limited to two lines at the inner width.
         */
        fun styleCountText(community: CommunityModule, width: Float, textAttr: TextAttr) {
            val wordCount = community.gameInfoValue.name.length.toFloat()
            textAttr.apply {
                marginTop(12f)
                text(community.desc)
                fontSize(12f)
                lineHeight(12f)
                color(0xFFDFDFE0)
                textIndent(14 + 12f * wordCount)
                lines(2)
                width(width)
            }
        }

        fun styleContentRoot(viewAttr: ViewAttr) {
            viewAttr.apply {
                flexDirectionColumn()
            }
        }

        /**
         * A row with space-between: the framed remote image sits on the left and the cover image
         * on the right.
         */
        fun buildFooter(
            width: Float,
            ratio: Float,
            card: PostCardView,
            community: CommunityModule,
            view: DivView
        ) {
            view.apply {
                attr {
                    styleFooter(this)
                }
                withDivView {
                    buildFooterContent(width, ratio, card, community, this)
                }
                ImageDirective.addImage(this) {
                    buildCoverImage(width, ratio, card, community, this)
                }
            }
        }

        /**
         * The 5f top margin separates the footer from the description.
         */
        fun styleFooter(viewAttr: ViewAttr) {
            viewAttr.apply {
                marginTop(5f)
                flexDirectionRow()
                justifyContentSpaceBetween()
            }
        }

        fun buildFooterContent(
            width: Float,
            ratio: Float,
            card: PostCardView,
            community: CommunityModule,
            view: DivView
        ) {
            view.apply {
                attr {
                    styleFooterBox(width, ratio, card, this)
                }
                ImageDirective.addImage(this) {
                    buildFooterImage(community, this)
                }
            }
        }

        /**
         * The box takes ratio of the inner width. For example, with an inner width of 300 and a
         * ratio of 0.31, the box is 93 wide. Its height is scaled from 130f, the same as the cover
         * image, so both images line up. overflow(true) with the 8f radius keeps the child image
         * inside the rounded box.
         */
        fun styleFooterBox(
            width: Float,
            ratio: Float,
            card: PostCardView,
            viewAttr: ViewAttr
        ) {
            viewAttr.apply {
                width(width * ratio)
                height(card.scaleValue(130f))
                borderRadius(8f)
                overflow(true)
                positionRelative()
            }
        }

        fun buildFooterImage(
            community: CommunityModule,
            imageBuilder: ImageBuilder
        ) {
            imageBuilder.apply {
                attr {
                    styleFooterIcon(community, this)
                }
            }
        }

        /**
         * Shows imageUrlValue, which is the same URL that reportEvent sends as cdnUrl. resizeCover
         * fills the box and crops whatever does not fit.
         */
        fun styleFooterIcon(community: CommunityModule, imageAttr: ImageAttr) {
            imageAttr.apply {
                resetLayout()
                resizeCover()
                loadRemoteImage(community.imageUrlValue)
            }
        }

        fun buildCoverImage(
            width: Float,
            ratio: Float,
            card: PostCardView,
            community: CommunityModule,
            imageBuilder: ImageBuilder
        ) {
            imageBuilder.apply {
                attr {
                    styleCoverImage(width, ratio, card, community, this)
                }
            }
        }

        /**
         * Takes the remaining inner width minus the 5f gap, and the gap is then added back as the
         * left margin. With an inner width of 300 and a ratio of 0.31, that is 300 × 0.69 − 5 =
         * 202 wide plus 5 margin, and together with the 93-wide box the row fills exactly 300. If
         * the ratio or the gap changes, both images must stay in step.
         */
        fun styleCoverImage(
            width: Float,
            ratio: Float,
            card: PostCardView,
            community: CommunityModule,
            imageAttr: ImageAttr
        ) {
            imageAttr.apply {
                width(width * (1f - ratio) - 5f)
                height(card.scaleValue(130f))
                marginLeft(5f)
                borderRadius(8f)
                resizeCover()
                loadRemoteImage(community.big_image_url)
                // Draws the cover image at 85% opacity over the dark card background.
                opacity(.85f)
            }
        }

        /**
         * The author row: the avatar and nickname, centred vertically 16f below the footer.
         */
        fun buildActionRow(
            card: PostCardView,
            community: CommunityModule,
            view: DivView
        ) {
            view.apply {
                attr {
                    styleActionRow(this)
                }
                ImageDirective.addImage(this) {
                    buildActionIcon(card, community, this)
                }
                TextDirective.addText(this) {
                    buildActionText(community, this)
                }
            }
        }

        fun styleActionRow(viewAttr: ViewAttr) {
            viewAttr.apply {
                marginTop(16f)
                flexDirectionRow()
                alignItemsCenter()
            }
        }

        fun buildActionIcon(
            card: PostCardView,
            community: CommunityModule,
            imageBuilder: ImageBuilder
        ) {
            imageBuilder.apply {
                attr {
                    styleActionIcon(card, community, this)
                }
            }
        }

        /**
         * The width and height are scaled from 20f and the radius from 10f, so the avatar is drawn
         * as a circle at any scale.
         */
        fun styleActionIcon(
            card: PostCardView,
            community: CommunityModule,
            imageAttr: ImageAttr
        ) {
            imageAttr.apply {
                width(card.scaleValue(20f))
                height(card.scaleValue(20f))
                borderRadius(card.scaleValue(10f))
                resizeCover()
                loadRemoteImage(community.avatar)
            }
        }

        fun buildActionText(
            community: CommunityModule,
            textBuilder: TextBuilder
        ) {
            textBuilder.apply {
                attr {
                    styleActionText(community, this)
                }
            }
        }

        /**
         * Shows the author nickname in grey, 6f to the right of the avatar.
         */
        fun styleActionText(community: CommunityModule, textAttr: TextAttr) {
            textAttr.apply {
                marginLeft(6f)
                addCaption12(community.nick)
                color(0xFFB4B4B6)
                flexDirectionRow()
            }
        }

        fun styleCardRoot(viewAttr: ViewAttr) {
            viewAttr.apply {
                flexDirectionColumn()
            }
        }

        fun reportEvent(
            view: DivView,
            community: CommunityModule,
            card: PostCardView,
            reportStatus: ReportStatus
        ) {
            // Both events send the same fields and differ only in status. Mode is passed as both
            // rowId and eleOrder. reportModuleInfo must already be set on the state, or the
            // lateinit read throws.
            getPage(view).reportModuleInfo(
                community.id,
                status = reportStatus,
                moduleInfo = card.state.reportModuleInfo,
                cdnUrl = community.imageUrlValue,
                title = community.titleValue,
                rowId = card.state.mode,
                eleOrder = card.state.mode
            )
        }
    }

    /**
     * A fresh state leaves post and reportModuleInfo unset. Both must be assigned before
     * buildContent or any report reads them, or the lateinit access throws.
     */
    override fun createState(): PostCardState = PostCardState()

    /**
     * state.post and the inner width are read once, when buildContent runs, and the returned
     * lambda captures those values. For example, a content width of 332 gives an inner width of
     * 332 − 32 = 300.
     */
    override fun buildContent(): BodyBuilder<*, *>.() -> Unit {
        val community = state.post
        val width = getContentWidth() - 2 * 16f
        // Saved because inside the returned lambda, this refers to the container receiver and not
        // to the component.
        val card = this
        return {
            // share of the inner width taken by the first image
            buildPostContainer(card, community, width, 0.31f, this)
        }
    }
}
