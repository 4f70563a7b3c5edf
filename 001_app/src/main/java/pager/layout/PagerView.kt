/*
 * Defines a component that shows its content only when the addIf condition, the tab state's
 * activityTabPageLazyLoad, allows it. That content is an absolutely placed, rounded, clipped div
 * that holds a web view whose src is the state's text. Each scroll event from the web view goes to
 * the tab state through saveTabScrollOffset. The div's vertical offsets are worked out from that
 * same tab state's clampedScrollOffset. The companion helpers pass the tab state and the view
 * through each builder step.
 */
package pager.layout

import app.components.GameBaseComponent
import app.gamedetail2.allBorder as withSolidBorder
import app.home.TabState
import app.home.getTabState
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import com.tencent.kuikly.core.directives.ConditionView as BranchNode
import ui.conditional.addIf
import ui.dsl.WebViewComponent
import ui.dsl.addWebView

class PagerView : GameBaseComponent<PagerView.PagerState, TipsCornerMarkBase>() {

    /**
     * text starts empty and is handed unchanged to the web view as its src.
     */
    class PagerState : DialogInfo() {
        var text: String = ""
    }

    /**
     * The tab state is read once, when getContent is called. The view is captured because inside
     * the returned lambda, this is the builder.
     */
    override fun getContent(): BodyBuilder<*, *>.() -> Unit {
        val tabState = getTabState()
        val view = this
        return {
            addConditionalView(tabState, view, this)
        }
    }

    override fun createState() = PagerState()

    companion object {

        fun addConditionalView(
            tabState: TabState,
            view: PagerView,
            builder: BodyBuilder<*, *>,
        ) {
            builder.addIf(condition = { getConditionValue(tabState) }) {
                addViewBlock(tabState, view, this)
            }
        }

        // The flag is returned as Any, so whether the branch shows depends on how addIf evaluates
        // it.
        private fun getConditionValue(tabState: TabState): Any {
            return tabState.activityTabPageLazyLoad
        }

        private fun addViewBlock(tabState: TabState, view: PagerView, branch: BranchNode) {
            branch.withDivView { addViewContent(tabState, view, this) }
        }

        private fun addViewContent(tabState: TabState, view: PagerView, divView: DivView) {
            divView.attr { applyLayoutAttrs(tabState, this) }
            divView.addWebView {
                addWebViewContent(view, tabState, this)
            }
        }

        // With page height 800, contentWidth 100 and offset 0, top is 800-40-100-52=608 and bottom
        // is 100+40+52=192. An offset of 20 moves the block down: top becomes 628 and bottom 172.
        // The extra ROW_HEIGHT, compared with applyPagerLayout, places the block one row higher.
        private fun applyLayoutAttrs(tabState: TabState, attr: ViewAttr) {
            val w = PagerMetrics.measureWidth(attr.pagerData)
            attr.top(attr.pagerData.height - PADDING - w - ROW_HEIGHT + tabState.clampedScrollOffset)
            attr.bottom(w + PADDING + ROW_HEIGHT - tabState.clampedScrollOffset)
            attr.positionAbsolute()
            attr.borderRadius(10f)
            attr.overflow(true)
            attr.width(attr.pagerData.width)
        }

        private fun addWebViewContent(view: PagerView, tabState: TabState, webView: WebViewComponent) {
            webView.attr { applyWebViewAttrs(view, this) }
            webView.event { addWebViewEvent(tabState, this) }
        }

        private fun applyWebViewAttrs(view: PagerView, attr: WebViewComponent.KRWebViewProps) {
            attr.opacity(1f)
            attr.width(attr.pagerData.width)
            attr.visibility(true)
            attr.src(view.attr.text)
            attr.withSolidBorder()
        }

        private fun addWebViewEvent(tabState: TabState, events: WebViewComponent.KRWebViewEvents) {
            // Each scroll value passes through toInt and is stored in the same tab state that
            // applyLayoutAttrs reads clampedScrollOffset from.
            events.setScrollListener { dispatchSelection(tabState, it.toInt()) }
        }

        private fun dispatchSelection(tabState: TabState, index: Int) {
            tabState.saveTabScrollOffset(index)
        }
    }
}
