/*
 * Container view whose attr is set up in onInit. applyStartLayout runs first, then alignItems is
 * set from the align field.
 */
package app.view

import model.FrameModel
import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.base.ContainerAttr as ExtraSchedInfo

class StartAlignBuilder : BaseKRView<ExtraSchedInfo, FrameModel>() {
    /**
     * Defaults to STRETCH; addStartAlign assigns it before adding the builder as a child.
     */
    var align: AlignItems = AlignItems.STRETCH

    override fun createAttr(): ExtraSchedInfo = ExtraSchedInfo()
    override fun createModel(): FrameModel = FrameModel()

    override fun onInit() {
        super.onInit()
        attr { applyStartAlign(this@StartAlignBuilder, this) }
    }

    private fun applyStartAlign(builder: StartAlignBuilder, attr: ExtraSchedInfo) {

        attr.applyStartLayout()

        attr.alignItems(builder.align)
    }
}
