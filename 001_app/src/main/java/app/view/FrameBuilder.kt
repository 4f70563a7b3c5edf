/*
 * Plain root container view. In onInit it applies applyFrameLayout and then applyFrameStyle to its
 * attr, and it has no fields to configure.
 */
package app.view

import model.FrameModel
import com.tencent.kuikly.core.base.ContainerAttr as ExtraSchedInfo

/**
 * 普通的根布局
 */
class FrameBuilder : BaseKRView<ExtraSchedInfo, FrameModel>() {
    override fun createAttr(): ExtraSchedInfo = ExtraSchedInfo()
    override fun createModel(): FrameModel = FrameModel()

    override fun onInit() {
        super.onInit()
        attr { applyDefaults(this) }
    }

    private fun applyDefaults(attr: ExtraSchedInfo) {

        attr.applyFrameLayout()
        attr.applyFrameStyle()
    }
}
