/*
 * Builds one row of a loop list from an IxteNorJumpItem, and can be passed straight to a loop
 * because it implements the item-builder function type. Each row is an outer div sized by
 * BarSizing and made clickable by ItemAction. Inside it, a styled div holds an image set up from
 * the item, followed by a bold brand-blue label showing nameAlias. The index and size arguments go
 * unused.
 */
package app.ixtenor.view

import app.preplay.IxteNorJumpItem
import app.hostapi.ThemeColors
import app.ui.toImage
import app.ui.toText
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.directives.LoopDirectivesView as VForScope

internal class SectionRowBuilder(
    private val page: IxteNorHomeView
) : (VForScope, Any?, Int, Int) -> Unit {
    override fun invoke(scope: VForScope, item: Any?, index: Int, size: Int) {
        renderItem(scope, item, index, size)
    }

    private fun renderItem(scope: VForScope, item: Any?, index: Int, size: Int) {
        // The cast throws on null or any other type, so the list must hold only IxteNorJumpItem.
        val element = item as IxteNorJumpItem
        scope.withDivView {
            attr(BarSizing(page))
            event(ItemAction(page, element))
            withDivView {
                attr(ItemBarStyle)
                toImage(ItemViewSetupAction(element))
            }
            toText {
                attr {
                    text(element.nameAlias)
                    margin(5.0F)
                    fontSize(12.0F)
                    boldFont()
                    color(ColorValue(ThemeColors.colorBrandBlue))
                }
            }
        }
    }
}
