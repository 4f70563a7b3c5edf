/*
 * Shows a centered, wrapping row of keywords in small grey text, one item per keyword, with " | "
 * after every keyword but the last. vforIndex walks the keywords list held by the state object and
 * passes each item its index. That index decides whether the separator is added.
 */
package app.gamedetail

import app.components.GameBaseComponent
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView as TextBuilder
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.layout.FlexWrap
import com.tencent.kuikly.core.directives.LoopDirectivesView as VForScope
import com.tencent.kuikly.core.directives.vforIndex
import com.tencent.kuikly.core.reactive.collection.ObservableList as ObservableList2
import com.tencent.kuikly.core.base.ComposeEvent as FrameRatioItemBinding

/**
 * 关键字标签列表
 */
class KeywordListView : GameBaseComponent<KeywordListViewAttr, FrameRatioItemBinding>() {
    override fun createState(): KeywordListViewAttr = KeywordListViewAttr()
    override fun createViewModel(): FrameRatioItemBinding = FrameRatioItemBinding()
    override fun renderBody(): BodyBuilder<*, *>.() -> Unit {
        return {
            View { renderKeywordList() }
        }
    }

    private fun DivView.renderKeywordList() {
        attr {
            applyWrapAttr()
        }
        // Each keyword and its separator form one item. When the row wraps, a separator therefore
        // stays at the end of its keyword instead of starting a new line.
        vforIndex({ keywordsOf() }) { keyword, index, _ ->
            renderTags(keyword, index)
        }
    }

    private fun ViewAttr.applyWrapAttr() {
        flexDirectionRow()
        justifyContentCenter()
        flexWrap(FlexWrap.WRAP)
    }

    private fun keywordsOf(): ObservableList2<String> {
        return viewAttr().keywords
    }

    private fun VForScope<String>.renderTags(text: String, index: Int) {
        View {
            renderTag(index, text)
        }
    }

    private fun DivView.renderTag(index: Int, text: String) {
        attr {
            applyRowAttr()
        }
        Text {
            renderKeyword(text)
        }
        // For [RPG, Action, Online] the size is 3, so indices 0 and 1 get a separator and index 2
        // does not, giving "RPG | Action | Online".
        if (index < viewAttr().keywords.size - 1) {
            Text {
                buildSeparatorText()
            }
        }
    }

    private fun ViewAttr.applyRowAttr() {
        flexDirection(FlexDirection.ROW)
        flexWrap(FlexWrap.WRAP)
    }

    private fun TextBuilder.renderKeyword(text: String) {
        attr {
            applyKeywordAttr(text)
        }
    }

    private fun TextAttr.applyKeywordAttr(text: String) {
        text(text)
        fontSize(TAG_FONT_SIZE)
        lineHeight(14f)
        flexDirectionRow()
        fontColor(TEXT_STYLE)
    }

    private fun TextBuilder.buildSeparatorText() {
        attr { buildSeparatorAttr() }
    }

    private fun TextAttr.buildSeparatorAttr() {
        // Spaces keep the separator apart from its neighbours. Its font size, line height and
        // color match the keyword text, so both line up at 14 points.
        text(" $SEPARATOR ")
        fontSize(TAG_FONT_SIZE)
        lineHeight(14f)
        flexDirectionRow()
        fontColor(TEXT_STYLE)
    }

    companion object {
        @JvmField
        val TEXT_STYLE = ColorValue(137, 138, 140, 1f)
        const val SEPARATOR = "|"
        const val TAG_FONT_SIZE = 11f
    }
}
