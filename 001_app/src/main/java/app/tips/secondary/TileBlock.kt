/*
 * Shows a list of tile modules as a double-column tile container. It maps dataList through
 * ModuleMapper.fromTiles, and on a card click it wraps the jump URL with StartUrls.wrapH5Url and
 * opens it through the common module.
 */
package app.tips.secondary

import app.jalderel.base.getCommonModule
import com.tencent.kuikly.core.reactive.handler.observable
import app.report2.ModuleMapper
import app.report2.StartUrls
import app.components.container as DoubleColumnTileBlock
import app.components.GameBaseComponent
import com.tencent.kuikly.core.base.ComposeAttr as BaseAttr
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import app.model.TileModule
import app.model.V3ReportModuleInfo

class TileBlock : GameBaseComponent<TileBlock.TileBlockAttr, TipsCornerMarkBase>() {
    class TileBlockAttr : BaseAttr() {
        var title: String = ""

        /**
         * Must be set before body's attr block reads it, or lateinit access throws; the same holds
         * for reportModuleInfo.
         */
        lateinit var dataList: List<TileModule>

        lateinit var reportModuleInfo: V3ReportModuleInfo
    }

    /**
     * Half the frame width after 32 is removed for margins, recomputed on each layout.
     */
    private var cardViewWidth by observable(0f)

    override fun body(): BodyBuilder<*, *>.() -> Unit {
        val ctx = this
        return {
            DoubleColumnTileBlock {
                attr {
                    radius = 0f
                    title = ctx.baseAttr().title
                    cardList = ModuleMapper.fromTiles(ctx.baseAttr().dataList)
                    reportModuleInfo = ctx.baseAttr().reportModuleInfo
                }
                event {
                    cardClick = { jumpUrl, id ->
                        val realJumpUrl = StartUrls.wrapH5Url(this, jumpUrl)
                        getCommonModule().openUrl(realJumpUrl)
                    }
                }
            }
        }
    }

    override fun viewDidLayout() {
        super.viewDidLayout()
        // For a 375-wide frame: (375 - 32) / 2 = 171.5.
        cardViewWidth = (frame.width - 8f * 2 * 2) / 2
    }

    /**
     * Supplies the TileBlockAttr instance that holds title, dataList and reportModuleInfo.
     */
    override fun createAttr(): TileBlockAttr {
        return TileBlockAttr()
    }
}
