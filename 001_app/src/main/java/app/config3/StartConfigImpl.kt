package app.config3

import android.content.Context
import logging.Logger2
import config.AppConfig

/**
 * 平台配置
 */
class StartConfigImpl(applicationContext: Context) : AppConfig(applicationContext) {

    override val supplyType: String
        get() = "androidphone"

    /**
     * Stores back the value getSupplyId returns, logging it first.
     */
    override fun updateSupplyId() {
        val supplyId = getSupplyId()
        Logger2.d("StartConfigImpl -> updateSupplyId -> $supplyId")
        setSupplyId(supplyId)
    }
}
