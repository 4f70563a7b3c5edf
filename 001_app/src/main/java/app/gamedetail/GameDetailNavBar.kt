/*
 * Draws the game detail top bar as a single row, with a back icon on the left, an optional title
 * in the middle and a more icon on the right, spread apart by space-between. The state object
 * supplies the title and the share flag. The event object supplies the two click handlers, which
 * are looked up at the moment of each click. The title block exists only while the title is
 * non-empty. The more icon is always built, but it turns invisible and ignores taps while sharing
 * is hidden.
 */
package app.gamedetail

import app.jalderel.base.loadCommonImage
import app.jalderel.base.loadPageImage
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.base.Event as EventBuilder
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView as ImageBuilder
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView as TextBuilder
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import app.util.DeviceState
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.event.ClickParams as ClickEvent
import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.directives.ConditionView as BranchNode
import ui.conditional.addIf as vif
import ui.dsl.resetLayout

/**
 * 游戏详情页导航栏
 */
class GameDetailNavBar : BasePage<GameDetailNavBarViewAttr, ReserveGiftInfo>() {
    override fun createState(): GameDetailNavBarViewAttr = GameDetailNavBarViewAttr()
    override fun createViewModel(): ReserveGiftInfo = ReserveGiftInfo()
    override fun renderBody(): BodyBuilder<*, *>.() -> Unit {
        return {
            View { renderNavBarContent() }
        }
    }

    private fun DivView.renderNavBarContent() {
        attr { navBarAttr() }
        Image { backIconImage() }
        vif({ hasTitle() }) {
            moreVif()
        }
        Image { moreIconImage() }
    }

    private fun ViewAttr.navBarAttr() {
        flexDirectionRow()
        alignItems(AlignItems.CENTER)
        justifyContentSpaceBetween()
        // A status bar of 24, for example, gives a bar height of 74 with 24 of top padding, so the
        // icons and title still sit in a 50-point content row.
        if (DeviceState.isImmersive() || DeviceState.isFullScreen()) {
            // Extend the bar under the status bar
            height(pageData().statusBarHeight() + 50f)
            paddingTop(pageData().statusBarHeight())
        } else {
            height(50f)
        }
        paddingLeft(12f)
        paddingRight(12f)
    }

    private fun BranchNode.moreVif() {
        View {
            renderMoreIcon()
        }
    }

    private fun DivView.renderMoreIcon() {
        val iconSize = 24f
        attr { applyMoreLayout(iconSize) }
        Text {
            buildTitleText(iconSize)
        }
    }

    private fun ViewAttr.applyMoreLayout(iconSize: Float) {
        // Flex 1 lets the title block take all the width left between the two 24-point icons,
        // minus its 12-point margins on each side.
        flex(1f)
        marginLeft(12f)
        marginRight(12f)
        flexDirectionRow()
        alignItemsCenter()
        height(iconSize)
    }

    private fun TextBuilder.buildTitleText(iconSize: Float) {
        attr { titleTextAttr(iconSize) }
    }

    private fun TextAttr.titleTextAttr(iconSize: Float) {
        var title: String = viewAttr().title
        // A 12-character title becomes its first 10 characters plus "...", 13 characters in all. A
        // title of exactly 10 characters is left as is.
        if (title.length > 10) {
            // Keep at most 10 characters, then an ellipsis
            title = title.substring(0, 10)
            title += "..."
        }
        text(title)
        fontSize(18f)
        // The line height equals the icon size, so the single text line matches the 24-point icons
        // in height.
        lineHeight(iconSize)
        flexDirectionRow()
        fontColor(ColorValue.defaultColor())
        numberOfLines(1)
        includeFontPadding()
        resetLayout()
        backgroundColorWhite()
    }

    private fun ImageBuilder.moreIconImage() {
        attr { moreIconAttr() }
        event { moreIconEvent() }
    }

    private fun ImageAttr.moreIconAttr() {
        size(24f, 24f)
        loadPageImage("navbar/more_icon.svg")
        // Zero alpha hides the icon without removing it, so it keeps its 24-point slot and the row
        // layout does not shift.
        if (viewAttr().hideShare) {
            alpha(0f)
        } else {
            alpha(1f)
        }
    }

    private fun EventBuilder.moreIconEvent() {
        click {
            onMoreClick(it)
        }
    }

    private fun onMoreClick(ce: ClickEvent) {
        // The hidden icon is still laid out and can receive taps, so the handler is skipped while
        // sharing is hidden. An unset handler makes the tap do nothing.
        if (!viewAttr().hideShare) {
            viewEvent().moreClickHandler?.invoke()
        }
    }

    private fun ImageBuilder.backIconImage() {
        attr { backIconAttr() }
        event { backIconEvent() }
    }

    private fun ImageAttr.backIconAttr() {
        size(24f, 24f)
        loadCommonImage("back_icon.svg")
    }

    private fun EventBuilder.backIconEvent() {
        click {
            onBackClick(it)
        }
    }

    private fun onBackClick(ce: ClickEvent) {
        // The back tap goes straight to the handler with no state check.
        viewEvent().backClickHandler?.invoke()
    }

    /**
     * This check drives the conditional title block. An empty title removes the block, leaving
     * only the two icons at either end of the row.
     */
    private fun hasTitle(): Boolean {
        return viewAttr().title.isNotEmpty()
    }
}
