package app.ixtenor.view

import app.preplay.IxteNorStatisticItem
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.directives.LoopDirectivesView as VForScope

internal class GameRowBuilder(
    private val page: IxteNorHomeView
) : (VForScope, Any?, Int, Int) -> Unit {
    override fun invoke(scope: VForScope, item: Any?, index: Int, size: Int) {
        renderItem(scope, item, index, size)
    }

    private fun renderItem(
        scope: VForScope,
        item: Any?,
        index: Int,
        size: Int
    ) {
        // Throws if the item is null or not a IxteNorStatisticItem; the list feeding this
        // builder must hold only that type.
        val element = item as IxteNorStatisticItem
        scope.withDivView(RowSection(page, element))
    }
}
