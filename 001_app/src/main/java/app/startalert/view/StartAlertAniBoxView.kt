/*
 * Builds an animated alert: a dimmed full backdrop holding a card with a title, optional rich-text
 * body and optional footer buttons, all read from StartAlertAniBoxViewAttr. A single observable
 * flag, showAni, drives every animated value. It starts false, so the first render uses the hidden
 * values, and V3 flips it to true so both layers move to their shown values. A footer click can
 * set it back to false. Once the flag is false, a tap on the card invokes the callback from f2().
 */
package app.startalert.view

import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.TextAttr as ItemBindingBase
import com.tencent.kuikly.core.views.RichText
import com.tencent.kuikly.core.views.TextAttr as RichTextAttr
import com.tencent.kuikly.core.views.RichTextView as RichTextBuilder
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView as TextBuilder
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.views.DivEvent as ViewEventBuilder
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.BoxShadow as ButtonInfo
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.Animation as LayerKey
import com.tencent.kuikly.core.base.Scale as ScaleValue
import com.tencent.kuikly.core.base.event.ClickParams as ClickEvent
import com.tencent.kuikly.core.base.event.ClickParams as TapEvent
import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.layout.FlexJustifyContent as JustifyContent
import com.tencent.kuikly.core.directives.ConditionView as BranchNode
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.views.compose.Button
import com.tencent.kuikly.core.views.compose.ButtonAttr
import com.tencent.kuikly.core.views.compose.ButtonView
import com.tencent.kuikly.core.views.compose.ButtonEvent as EventBuilder
import com.tencent.kuikly.core.reactive.handler.observable as b

class StartAlertAniBoxView :
    BasePage<StartAlertAniBoxViewAttr, ActionHolder>() {
    /**
     * Starts false so the first render uses the hidden values; V3 later sets it to true, and
     * hideAni sets it back to false.
     */
    private var showAni: Boolean by b(false)

    override fun P3(): (BodyBuilder<*, *>) -> Unit = {
        buildRoot(it)
    }

    override fun V3() {
        super.V3()
        // Set after super.V3(), so the values built from the initial false state are the ones the
        // change moves away from.
        showAni = true
    }

    fun hideAni() {
        showAni = false
    }

    override fun X1(): StartAlertAniBoxViewAttr = StartAlertAniBoxViewAttr()

    override fun Y1(): ActionHolder = ActionHolder()

    private fun buildRoot(body: BodyBuilder<*, *>) {
        body.attr {
            E3(V1().l(), V1().k())
            b4()
            U3()
            k4()
            // Stacking order comes from attr.limit, which defaults to 10.
            zIndex(attr.limit)
            // Shown gives black at 0.7 alpha; hidden gives fully transparent black.
            if (showAni) {
                V0(ColorValue(0, 0, 0, 0.7f))
            } else {
                V0(ColorValue(0, 0, 0, 0.0f))
            }
            // The same 0.2 value and showAni are passed to u0 here and in applyBoxAttr, so
            // backdrop and card change on the same flag.
            u0(LayerKey.j(0.2f), showAni)
        }
        body.event {
            Z1 { }
        }
        body.View { buildContent(this) }
    }

    /**
     * Children are added in order: the title block always, then the body only when contents is
     * non-empty, then the footer only when footerBtns is non-empty.
     */
    private fun buildContent(box: DivView) {
        box.attr {
            applyBoxAttr(this)
        }
        box.event {
            bindTapEvent(this)
        }
        box.View {
            buildTips(this)
        }

        box.vif({
            hasContents()
        }) {
            buildBodyIf(this)
        }
        box.vif({
            hasFooterBtns()
        }) {
            buildFooterIf(this)
        }
    }

    private fun applyBoxAttr(attr: ViewAttr) = attr.run {
        // The value passed is 0.9 of T3().l(); for example, 400 gives 360.
        C0(this@StartAlertAniBoxView.T3().l() * 0.9f)
        E2(8f)
        l(30f, 24f, 24f, 24f)
        a4()
        b1(AlignItems.STRETCH)
        p3(true)
        // BoxShadow with x offset 0, y offset 4, blur 30 and a dark colour at 0.25 alpha.
        a1(ButtonInfo(
            0f,
            4f,
            30f,
            ColorValue(29, 31, 36, 0.25f)
        ))
        // Shown means an opaque dark card at full scale; hidden means a transparent card scaled to
        // 0.9, so the card grows from 90% as it fades in.
        if (showAni) {
            V0(ColorValue(29, 31, 36, 1f))
            M3(ScaleValue(1f, 1f))
        } else {
            V0(ColorValue(29, 31, 36, 0f))
            M3(ScaleValue(0.9f, 0.9f))
        }
        u0(LayerKey.j(0.2f), showAni)
    }

    private fun buildBodyIf(branch: BranchNode) {
        branch.View {
            buildBody(this)
        }
    }

    private fun hasContents() = attr.contents.isNotEmpty()
    private fun buildBody(body: DivView) {
        body.attr {
            applyBodyAttr(this)
        }
        body.RichText {
            buildRichText(this)
        }
    }


    private fun buildRichText(richText: RichTextBuilder) {
        richText.attr {
            applyRichTextAttr(this)
        }
        // One span per content item, kept in list order.
        attr.contents.forEach { content ->
            richText.Span {
                buildSpan(content, this)
            }
        }
    }

    private fun buildSpan(content: StartAlertContentItem, span: ItemBindingBase) {
        span.w4(content.text)
        span.e4()
        span.F4()
        // Compared with true, so a null highLight is drawn like false: green when true, light grey
        // otherwise.
        if (content.highLight == true) {
            span.U3(ColorValue(28, 235, 152, 1f))
        } else {
            span.U3(ColorValue(223, 223, 224, 1f))
        }
    }

    private fun applyRichTextAttr(attr: RichTextAttr) = attr.run {
        Y3(20f)
        q4(30f)
        x4()
        g0(1f)
    }

    private fun applyBodyAttr(attr: ViewAttr) = attr.run {
        b4()
        g0(1f)
        k4()
    }

    private fun hasFooterBtns() = attr.footerBtns.isNotEmpty()
    private fun bindTapEvent(events: ViewEventBuilder) = events.run {
        X1 { onTap(it) }
    }

    /**
     * Acts only once the alert is hidden, for example after a footer button has called hideAni. A
     * null callback makes the tap do nothing.
     */
    private fun onTap(event: Any?) {
        if (!showAni) {
            f2().callback?.invoke()
        }
    }

    private fun buildFooterIf(branch: BranchNode) {
        branch.View {
            buildFooter(this)
        }
    }

    private fun buildFooter(footer: DivView) {
        footer.attr {
            applyFooterAttr(this)
        }
        attr.footerBtns.forEachIndexed { index, btn ->
            footer.Button {
                buildFooterButton(btn, index, this)
            }
        }
    }

    private fun applyFooterAttr(attr: ViewAttr) = attr.run {
        b4()
        h3(24f)
        b1(AlignItems.CENTER)
        // Two or more buttons are spread to the edges; a single button is centred.
        if (this@StartAlertAniBoxView.attr.footerBtns.size > 1) {
            c1(JustifyContent.SPACE_BETWEEN)
        } else {
            c1(JustifyContent.CENTER)
        }
    }

    private fun buildFooterButton(btn: StartAlertBtnItem, index: Int, button: ButtonView) {
        button.attr {
            applyButtonAttr(
                btn,
                index,
                this
            )
        }
        button.event { bindButtonEvent(btn, this) }
    }

    private fun applyButtonAttr(btn: StartAlertBtnItem, index: Int, attr: ButtonAttr) = attr.run {
        // Only primary == true gives the blue fill; false or null gives white at 0.1 alpha.
        if (btn.primary == true) {
            V0(ColorValue(0, 92, 234, 1f))
        } else {
            V0(ColorValue(255, 255, 255, 0.1f))
        }
        E2(4f)
        w1(36f)
        // With several buttons each gets 151 and 1 for g0; a lone button gets 160 and 0.
        if (this@StartAlertAniBoxView.attr.footerBtns.size > 1) {
            C0(151f)
            g0(1f)
        } else {
            C0(160f)
            g0(0f)
        }
        // Every button except the last gets 16 through g3; with three buttons, indices 0 and 1 get
        // it and index 2 does not.
        if (index < this@StartAlertAniBoxView.attr.footerBtns.size - 1) {
            g3(16f)
        }
        titleAttr {
            applyButtonTitle(btn, this)
        }
    }

    private fun applyButtonTitle(btn: StartAlertBtnItem, attr: TextAttr) = attr.run {
        w4(btn.text)
        e4()
        Y3(16f)
        q4(24f)
        U3(ColorValue.h())
    }

    private fun bindButtonEvent(btn: StartAlertBtnItem, events: EventBuilder) {
        events.run {
            Z1 {
                onButtonClick(btn, it)
            }
        }
    }

    // A handler that returns false keeps the alert open.
    private fun onButtonClick(btn: StartAlertBtnItem, event: ClickEvent) {
        // A button without a handler counts as true, so clicking it always hides the alert.
        val result = btn.handler?.invoke() ?: true
        if (!result) {
            return
        }
        hideAni()
    }

    private fun buildTips(tips: DivView) {
        tips.attr {
            applyTipsAttr(this)
        }
        tips.Text { buildTipsText(this) }
    }

    private fun applyTipsAttr(attr: ViewAttr) = attr.run {
        b4()
        k4()
        g0(1f)
        // Adds 12 below the title only when body content follows; otherwise 0.
        if (this@StartAlertAniBoxView.attr.contents.isNotEmpty()) {
            e3(12f)
        } else {
            e3(0f)
        }
    }

    private fun buildTipsText(text: TextBuilder) {
        text.attr {
            applyTipsTextAttr(this)
        }
    }

    private fun applyTipsTextAttr(attr: TextAttr) = attr.run {
        w4(this@StartAlertAniBoxView.attr.title)
        e4()
        Y3(20f)
        q4(30f)
        U3(ColorValue.h())
    }
}
