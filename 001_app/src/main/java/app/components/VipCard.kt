/*
 * Renders a VIP status card from the attributes vipType, vipLevel, points, nextLevelPoints and
 * progressRate. buildContent hands the card to static companion builders, which nest a root row, a
 * conditional branch and image and text children. Each child is styled in its own attr block that
 * reads those attributes. A vipType of "normal" shows an upgrade prompt; any other value shows
 * level badge icons, a points line and a progress bar whose fill scales with progressRate. An
 * "expire" type dims the whole card, and isVip picks the fill style.
 */
package app.components

import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ColorStop
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.Direction as GradientDirection
import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.directives.ConditionView as BranchNode
import ui.conditional.addElse
import ui.conditional.addIf
import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView as ImageBuilder
import com.tencent.kuikly.core.views.ImageViewBuilders as ImageDirective
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView as TextBuilder
import com.tencent.kuikly.core.views.TextViewBuilders as TextDirective
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.views.ImageViewBuilders
import com.tencent.kuikly.core.views.TextViewBuilders

class VipCard : BasePage<VipExperienceAttr, EmptyDialogState>() {

    override fun createState(): VipExperienceAttr = VipExperienceAttr()
    override fun createData(): EmptyDialogState = EmptyDialogState()

    /**
     * The card is captured so the static companion builders can read its attributes while building
     * and styling.
     */
    override fun buildContent(): (BodyBuilder<*, *>) -> Unit {
        val vip = this@VipCard
        return { buildVipCard(vip, it) }
    }

    /**
     * The folder follows vipType through isVip. For example, "svip" at level 2 gives
     * vip/vip/v2.svg, and "expire" at level 2 gives vip/default/v2.svg.
     */
    val vipIconPath: String
        get() = if (isVip) "vip/vip/v${getViewAttr().vipLevel}.svg" else "vip/default/v${getViewAttr().vipLevel}.svg"

    val vipTextPath: String
        get() = if (isVip) "vip/vip/vip-text.svg" else "vip/default/vip-text.svg"

    private val isExpired: Boolean
        get() = getViewAttr().vipType == "expire"

    private val isNormal: Boolean
        get() = getViewAttr().vipType == "normal"

    /**
     * True only for exactly "vip" or "svip"; "normal", "expire" and any other value give false.
     */
    private val isVip: Boolean
        get() = getViewAttr().vipType == "vip" || getViewAttr().vipType == "svip"

    companion object {
        private fun buildVipCard(vip: VipCard, body: BodyBuilder<*, *>) {
            body.withDivView {
                buildVipCardBody(vip, this)
            }
        }

        /**
         * addIf and addElse form one branch pair. When vipType is "normal" the upgrade prompt is
         * built; otherwise the badge and progress rows are built.
         */
        private fun buildVipCardBody(vip: VipCard, container: DivView) {
            container.attr { styleVipCardRoot(vip, this) }

            container.addIf({ getNormalState(vip) }) {
                buildUpgradeBranch(this)
            }
            container.addElse {
                buildNormalBranch(vip, this)
            }
        }

        /**
         * Expired cards keep their full layout but are drawn at half opacity.
         */
        private fun styleVipCardRoot(vip: VipCard, attr: ViewAttr) {
            attr.flexDirectionRow()
            attr.alignItemsCenter()
            attr.flex(1f)
            if (vip.isExpired) {
                attr.opacity(0.5f)
            }
        }

        private fun getNormalState(vip: VipCard): Boolean {
            return vip.isNormal
        }


        private fun buildNormalBranch(vip: VipCard, branch: BranchNode) {
            branch.withDivView { buildNormalContent(vip, this) }
        }

        /**
         * Two children side by side: the badge icons first, then the info column with points and
         * progress bar.
         */
        private fun buildNormalContent(vip: VipCard, container: DivView) {
            container.attr { styleUpgradeRow(this) }

            container.withDivView { buildVipBadgeRow(vip, this) }
            container.withDivView { buildVipInfoRow(vip, this) }
        }


        private fun buildVipBadgeRow(vip: VipCard, row: DivView) {
            row.attr { styleBadgeRow(this) }

            ImageViewBuilders.a(row) { buildVipBadgeIcon(vip, this) }

            ImageViewBuilders.a(row) { buildVipTextIcon(vip, this) }
        }

        private fun styleBadgeRow(attr: ViewAttr) {
            attr.flexDirectionRow()
            attr.alignItemsCenter()
        }

        private fun buildVipBadgeIcon(vip: VipCard, image: ImageBuilder) {
            image.attr { styleVipBadgeIcon(vip, this) }
        }

        /**
         * The folder is chosen by vipLevel rather than vipType. Level 3 loads vip/vip/v3.svg, and
         * level 0 loads vip/default/v0.svg.
         */
        private fun styleVipBadgeIcon(vip: VipCard, attr: ImageAttr) {
            attr.width(36f)
            attr.height(27f)
            attr.loadCommonImage(
                if (vip.getViewAttr().vipLevel > 0) "vip/vip/v${vip.getViewAttr().vipLevel}.svg"
                else "vip/default/v${vip.getViewAttr().vipLevel}.svg"
            )
            attr.resizeContain()
            attr.marginBottom(2f)
        }

        private fun buildVipTextIcon(vip: VipCard, image: ImageBuilder) {
            image.attr { styleVipTextIcon(vip, this) }
        }

        /**
         * Uses the same level test as the badge icon, so the two images always come from the same
         * folder.
         */
        private fun styleVipTextIcon(vip: VipCard, attr: ImageAttr) {
            attr.marginLeft(2f)
            attr.width(52f)
            attr.height(28f)
            attr.loadCommonImage(
                if (vip.getViewAttr().vipLevel > 0) "vip/vip/vip-text.svg"
                else "vip/default/vip-text.svg"
            )
            attr.resizeContain()
        }

        private fun buildVipInfoRow(vip: VipCard, row: DivView) {
            row.attr { styleInfoRow(this) }

            row.withDivView { buildVipPriceColumn(vip, this) }

            row.withDivView { buildProgressBar(vip, this) }
        }

        /**
         * flex 1 lets the info column take the row width left over after the badge icons and the
         * 10 left margin.
         */
        private fun styleInfoRow(attr: ViewAttr) {
            attr.marginLeft(10f)
            attr.flex(1f)
        }

        private fun buildVipPriceColumn(vip: VipCard, column: DivView) {
            column.attr { stylePriceColumn(this) }

            TextViewBuilders.a(column) { buildVipLevelText(vip, this) }

            TextViewBuilders.a(column) { buildPriceText(vip, this) }
        }

        /**
         * Bottom alignment puts the size-12 points number and the size-10 total on a shared bottom
         * edge.
         */
        private fun stylePriceColumn(attr: ViewAttr) {
            attr.flexDirectionRow()
            attr.alignItems(AlignItems.FLEX_END)
        }

        private fun buildVipLevelText(vip: VipCard, text: TextBuilder) {
            text.attr { styleVipLevelText(vip, this) }
        }

        /**
         * Shows the current points. Together with stylePriceText the row reads like 120/500 for
         * 120 points and a nextLevelPoints of 500.
         */
        private fun styleVipLevelText(vip: VipCard, attr: TextAttr) {
            attr.text(vip.getViewAttr().points.toString())
            attr.fontSize(12f)
            attr.lineHeight(14f)
            attr.fontWeightBold()
            attr.color(ColorValue.WHITE)
        }

        private fun buildPriceText(vip: VipCard, text: TextBuilder) {
            text.attr { stylePriceText(vip, this) }
        }

        private fun stylePriceText(vip: VipCard, attr: TextAttr) {
            attr.text("/${vip.getViewAttr().nextLevelPoints}")
            attr.fontSize(10f)
            attr.lineHeight(14f)
            attr.color(ColorValue(4290032822L))
        }

        private fun buildProgressBar(vip: VipCard, track: DivView) {
            track.attr { styleProgressTrack(this) }

            track.withDivView { buildProgressFill(vip, this) }
        }

        /**
         * A bar 5 high with radius 2.5, half its height, so both ends are fully rounded.
         * positionRelative makes it the anchor for the absolutely placed fill.
         */
        private fun styleProgressTrack(attr: ViewAttr) {
            attr.marginTop(4f)
            attr.height(5f)
            attr.borderRadius(2.5f)

            attr.background(ColorValue(255, 255, 255, 0.2f))
            attr.positionRelative()
            attr.overflow(false)
        }

        /**
         * The arrow is a child of the fill, so its absolute position follows the fill's right edge
         * as the width changes.
         */
        private fun buildProgressFill(vip: VipCard, fill: DivView) {
            fill.attr { styleProgressFill(vip, this) }

            ImageViewBuilders.a(fill) { buildProgressArrow(this) }
        }

        /**
         * For example, a screen width of 375 and a progressRate of 40 give (375 - 220) * 40 / 100
         * = 62 wide. VIP cards get a left-to-right gradient fill; all others get a plain
         * semi-transparent fill.
         */
        private fun styleProgressFill(vip: VipCard, attr: ViewAttr) {
            attr.positionAbsolute()
            attr.left(0f)
            attr.top(0f)
            // fill width is the progress rate (in percent) of the screen width less 220
            attr.width((attr.pageData().screenWidth() - 220f) * vip.getViewAttr().progressRate / 100f)
            attr.height(5f)
            attr.borderRadius(2.5f)

            if (vip.isVip) {
                attr.linearGradient(
                    GradientDirection.TO_RIGHT,
                    ColorStop(ColorValue(170, 111, 43, 1f), 0f),
                    ColorStop(ColorValue(255, 246, 236, 1f), 1f)
                )
            } else {
                attr.background(ColorValue(255, 255, 255, 0.5f))
            }
            attr.overflow(false)
        }

        private fun buildProgressArrow(image: ImageBuilder) {
            image.attr { styleProgressArrow(this) }
        }

        /**
         * Sits on the fill's right end. Width 12 with right -6 centers it horizontally on that
         * end. Top -2.5 with height 10 puts its midpoint at 2.5, the middle of the 5-high bar.
         */
        private fun styleProgressArrow(attr: ImageAttr) {
            attr.width(12f)
            attr.height(10f)
            attr.loadCommonImage("vip/progress/arrow.png")
            attr.resizeContain()
            attr.positionAbsolute()
            attr.right(-6f)
            attr.top(-2.5f)
        }

        private fun styleUpgradeRow(attr: ViewAttr) {
            attr.flexDirectionRow()
            attr.alignItemsCenter()
            attr.flex(1f)
        }

        /**
         * Built only when vipType is "normal". It has a fixed title and subtitle and reads no
         * per-user attributes.
         */
        private fun buildUpgradeBranch(branch: BranchNode) {
            branch.withDivView { buildUpgradeRow(this) }
        }

        private fun buildUpgradeRow(row: DivView) {
            row.attr { styleUpgradeRowBox(this) }

            TextViewBuilders.a(row) { buildUpgradeTitle(this) }

            TextViewBuilders.a(row) { buildUpgradeSubtitle(this) }
        }

        private fun styleUpgradeRowBox(attr: ViewAttr) {
            attr.flexDirectionRow()
            attr.alignItemsCenter()
        }

        private fun buildUpgradeTitle(text: TextBuilder) {
            text.attr { styleUpgradeTitle(this) }
        }

        /**
         * The text is painted with a three-stop gradient, with stops at 17, 52 and 95 percent of
         * its width.
         */
        private fun styleUpgradeTitle(attr: TextAttr) {
            attr.text("开通VIP")
            attr.fontSize(22f)
            attr.lineHeight(22f)
            attr.fontWeightBold()
            attr.linearGradient(
                GradientDirection.TO_RIGHT,
                ColorStop(ColorValue(167, 110, 61, 1f), 0.17f),
                ColorStop(ColorValue(255, 206, 148, 1f), 0.52f),
                ColorStop(ColorValue(255, 252, 246, 1f), 0.95f)
            )
        }

        private fun buildUpgradeSubtitle(text: TextBuilder) {
            text.attr { styleUpgradeSubtitle(this) }
        }

        private fun styleUpgradeSubtitle(attr: TextAttr) {
            attr.marginLeft(10f)
            attr.text("22项权益升级解锁")
            attr.fontSize(12f)
            attr.lineHeight(18f)
            attr.color(ColorValue(4292861920L))
        }
    }
}
