package app.ixtenor.view

import app.preplay.IxteNorNewsItem
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.directives.LoopDirectivesView as VForScope

/**
 * Row renderer with the (scope, item, index, size) callback shape; renderItem gives the positional
 * parameters names.
 */
internal class PlayerRowBuilder(
    private val page: IxteNorHomeView
) : (VForScope, Any?, Int, Int) -> Unit {
    override fun invoke(scope: VForScope, item: Any?, index: Int, size: Int) {
        renderItem(scope, item, index, size)
    }

    private fun renderItem(scope: VForScope, item: Any?, index: Int, size: Int) {
        // Throws if the item is null or not a IxteNorNewsItem, so the list must hold only that
        // type.
        val element = item as IxteNorNewsItem
        scope.withDivView(PlayerRowItem(page, element))
    }
}
