package app.banner

import app.components.GameBaseComponent
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.views.Text as withText

class BannerRenderer : GameBaseComponent<SectionTitleAttr, TipsCornerMarkBase>() {
    override fun createState(): SectionTitleAttr {
        return SectionTitleAttr()
    }

    override fun createBuilder(): (BodyBuilder<*, *>.() -> Unit) {
        return {
            // A non-empty title takes precedence over the offset; with an empty title and an
            // offset of zero or less, nothing is rendered.
            if (attr.title4.length > 0) withDivView {
                attr {
                    // Both side margins reuse attr.fontSize, so horizontal spacing scales with
                    // that value.
                    margin(
                        attr.topMargin,
                        (attr.fontSize),
                        attr.bottomMargin,
                        (attr.fontSize)
                    )
                }
                withText {
                    attr {
                        text(attr.title4)
                        fontSize(16f)
                        color(0xFFFFFFFF)
                        fontWeightBold()
                    }
                }
            }
            // Without a title, fall back to a plain view sized by the offset.
            else if (attr.offset > 0f) withDivView {
                attr { height(attr.offset) }
            }
        }
    }
}
