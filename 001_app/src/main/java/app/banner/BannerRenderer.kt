/*
 * Builds a banner section from the component's attributes: a bold white title with margins when
 * the title is non-empty, otherwise a spacer whose height is the offset, otherwise nothing at all.
 * The builder lambda reads those attributes when it runs, so it shows their values at that point.
 */
package app.banner

import app.components.GameBaseComponent
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.views.Text as withText

class BannerRenderer : GameBaseComponent<SectionTitleAttr, TipsCornerMarkBase>() {
    /**
     * Supplies a fresh SectionTitleAttr with its default values.
     */
    override fun createState(): SectionTitleAttr {
        return SectionTitleAttr()
    }

    override fun createBuilder(): (BodyBuilder<*, *>.() -> Unit) {
        return {
            // A non-empty title takes priority, and the offset is then ignored; an empty title
            // with offset 0 renders nothing.
            if (this@BannerRenderer.attr.title.length > 0) withDivView {
                attr {
                    // Both side margins reuse the fontSize attribute, so horizontal spacing scales with
                    // that value.
                    margin(
                        this@BannerRenderer.attr.topMargin,
                        (this@BannerRenderer.attr.fontSize),
                        this@BannerRenderer.attr.bottomMargin,
                        (this@BannerRenderer.attr.fontSize)
                    )
                }
                withText {
                    attr {
                        text(this@BannerRenderer.attr.title)
                        // Text size stays at 16 whatever the fontSize attribute holds, since that
                        // attribute only feeds the margins.
                        fontSize(16f)
                        color(0xFFFFFFFF)
                        fontWeightBold()
                    }
                }
            }
            // Without a title, fall back to a plain view sized by the offset.
            else if (this@BannerRenderer.attr.offset > 0f) withDivView {
                attr { height(this@BannerRenderer.attr.offset) }
            }
        }
    }
}
