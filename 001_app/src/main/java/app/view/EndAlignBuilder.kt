/*
 * Container view whose attr is set up in onInit. applyEndLayout runs first, then alignItems is set
 * from the align field.
 */
package app.view

import model.FrameModel
import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.base.ContainerAttr as ExtraSchedInfo

class EndAlignBuilder : BaseKRView<ExtraSchedInfo, FrameModel>() {
    /**
     * Defaults to STRETCH; addEndAlign assigns it before adding the builder as a child.
     */
    var align: AlignItems = AlignItems.STRETCH

    override fun createAttr(): ExtraSchedInfo = ExtraSchedInfo()
    override fun createModel(): FrameModel = FrameModel()

    override fun onInit() {
        super.onInit()
        attr { applyEndAlign(this@EndAlignBuilder, this) }
    }

    private fun applyEndAlign(builder: EndAlignBuilder,attr: ExtraSchedInfo) {
        attr.applyEndLayout()
        attr.alignItems(builder.align)
    }
}
