package app.config3

import android.content.Context
import app.util2.Logger2
import config.AppConfig

/**
 * 平台配置
 */
class StartConfigImpl(applicationContext: Context) : AppConfig(applicationContext) {

    override val supplyType: String
        get() = "androidphone"

    /**
     * Stores the channel built into the package as the supply id, logging it first.
     */
    override fun updateSupplyId() {
        val supplyId = getBuildInSupplyId()
        Logger2.d("StartConfigImpl -> updateSupplyId -> $supplyId")
        updateSupplyIdInner(supplyId)
    }
}
