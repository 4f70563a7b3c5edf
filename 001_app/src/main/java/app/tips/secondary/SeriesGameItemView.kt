/*
 * Renders one series game card and reports its click and exposure. The root block holds an image
 * block (cover image plus game tags) and an info block (title, one-line description, wrapping
 * label tags). Each block is built by a `build` extension that applies a matching `style`
 * extension inside `attr`. A click opens the module's jump URL and then reports `IMG_CLICK`, and
 * appearance reports `EXPOSE`. Both reports read `state.reportModuleInfo`, `state.width` and
 * `state.height`, so these must be set before the card is interacted with.
 */
package app.tips.secondary

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import app.components.GameBaseComponent
import app.components.GameTagsState
import app.components.addGameTag as gameTags
import com.tencent.kuikly.core.base.event.didAppear
import app.jalderel.base.loadRemoteImage
import com.tencent.kuikly.core.layout.FlexWrap
import app.model.ListModule
import app.model.ReportStatus
import app.report2.getPage
import app.report2.SchemeNavigator
import ui.dsl.addCaption12
import ui.dsl.addHeading14
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView as ImageBuilder
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView as TextBuilder
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.views.DivEvent as ViewEventBuilder
import com.tencent.kuikly.core.views.View as div
import com.tencent.kuikly.core.views.Image as image
import com.tencent.kuikly.core.views.Text as label

class SeriesGameItemView : GameBaseComponent<SeriesGameItemState, TipsCornerMarkBase>() {

    override fun createState(): SeriesGameItemState {
        return SeriesGameItemState()
    }

    /**
     * `state.data` is read before the lambda is returned. It must therefore be assigned before
     * this is called, or the `lateinit` access throws.
     */
    override fun createRenderer(): BodyBuilder<*, *>.() -> Unit {
        val model = state.data
        return {
            div {
                buildContent(model)
            }
        }
    }

    private fun DivView.buildContent(model: ListModule) {
        attr {
            styleRoot()
        }

        // Events are bound on the root, so the whole card is the click and exposure target. The
        // root view is passed on so reports can resolve its page.
        event {
            bindEvents(model, this@buildContent)
        }

        // Children appear in declaration order, so the image block comes before the info block.
        div {
            buildImage(model)
        }

        div {
            buildInfo(model)
        }
    }

    private fun ViewAttr.styleRoot() {
        // A width of 0 gives no margin. Any other value, such as 2, gives a margin of 16f.
        this.margin(if (state.width == 0) 0f else 16f)
        this.fillWidth()
        this.centerItems()
    }

    private fun DivView.buildInfo(model: ListModule) {
        attr {
            styleTitleRow()
        }
        label {
            nameText(model)
        }
        label {
            tagText(model)
        }
        div {
            buildTags(model)
        }
    }

    private fun ViewAttr.styleTitleRow() {
        this.padding(12f)
        this.alpha(1f)
        this.allCenter()
    }

    private fun TextBuilder.nameText(model: ListModule) {
        attr {
            this.styleNameText(model)
        }
    }

    private fun TextAttr.styleNameText(model: ListModule) {
        this.addHeading14(model.titleValue)
        this.color(0xFFFFFFFFL)
    }

    private fun TextBuilder.tagText(model: ListModule) {
        attr {
            styleTagText(model)
        }
    }

    private fun TextAttr.styleTagText(model: ListModule) {
        this.addCaption12(model.desc)
        this.color(0xFFDFDFE0L)
        this.margin(8f)
        // The description is limited to a single line.
        this.maxLines(1)
    }

    private fun DivView.buildTags(model: ListModule) {
        attr {
            styleTagRow()
        }
        // One tag box is added per entry of `label_list`. An empty list leaves an empty row.
        for (s in model.gameInfoValue.label_list) {
            div { buildTag(s) }
        }
    }

    private fun ViewAttr.styleTagRow() {
        this.margin(4f)
        this.fillWidth()
        // Wrapping lets tags that overflow the row width move onto further lines.
        this.flexWrap(FlexWrap.WRAP)
    }

    private fun DivView.buildTag(text: String) {
        attr {
            this.styleTagBox()
        }
        label {
            buildTagLabel(text)
        }
    }

    private fun ViewAttr.styleTagBox() {
        this.margin(5f)
        this.paddingLeft(5f)
        this.paddingRight(5f)
        this.paddingTop(2f)
        this.paddingBottom(2f)
        this.borderWidth(6f)
        this.cornerRadius(4f)
        this.borderColor(Border(1f, BorderStyle.SOLID, ColorValue(0x4DFFFFFFL)))
    }

    private fun TextBuilder.buildTagLabel(s: String) {
        attr {
            styleTagLabel(s)
        }
    }

    private fun TextAttr.styleTagLabel(s: String) {
        this.text(s)
        this.fontSize(scaleValue(10f))
        this.color(0xFFDFDFE0L)
    }

    private fun ViewEventBuilder.bindEvents(model: ListModule, r: DivView) {
        onClick {
            // Navigation is started before the click is reported.
            SchemeNavigator.openUrl(this, model.jumpUrlValue)
            reportEvent(r, model, ReportStatus.IMG_CLICK)
        }
        // Exposure is reported from the appear event, not when the card is built.
        didAppear {
            reportEvent(r, model, ReportStatus.EXPOSE)
        }
    }

    private fun DivView.buildImage(model: ListModule) {
        attr {
            styleImageContainer()
        }

        image {
            buildImageView(model)
        }
        // Game tags are added as a sibling after the image, inside the same fixed-size container.
        buildGameTag(model)
    }

    private fun ViewAttr.styleImageContainer() {
        // The container uses the same scaled 115 by 72 size that `styleImage` gives the image.
        this.width(scaleValue(115f))
        this.height(scaleValue(72f))
    }

    private fun ImageBuilder.buildImageView(model: ListModule) {
        attr {
            styleImage(model)
        }
    }

    private fun ImageAttr.styleImage(model: ListModule) {
        this.width(scaleValue(115f))
        this.height(scaleValue(72f))
        this.loadRemoteImage(model.imageUrlValue)
        this.cornerRadius(scaleValue(8f))
    }

    private fun DivView.buildGameTag(model: ListModule) {
        gameTags {
            this.attr {
                styleGameTag(model)
            }
        }
    }

    private fun GameTagsState.styleGameTag(model: ListModule) {
        // Items are cleared before `tag_list` is assigned, so only this model's tags are shown.
        this.clearItems()
        this.paddingHorizontal(4f)
        this.radius(4.64f)
        this.items = model.gameInfoValue.tag_list
    }

    /**
     * Resolves the page from the given view and sends the module's id, image URL and title. The
     * state's width and height are passed as the column, row and element-order values.
     */
    private fun reportEvent(
        r: DivView,
        model: ListModule,
        status: ReportStatus
    ) {
        // The module id is passed both positionally and as gameId.
        getPage(r).reportModuleInfo(
            model.idValue,
            status = status,
            moduleInfo = state.reportModuleInfo,
            gameId = model.idValue,
            cdnUrl = model.imageUrlValue,
            title = model.titleValue,
            colId = state.width,
            rowId = state.height,
            eleOrder = state.width
        )
    }
}
