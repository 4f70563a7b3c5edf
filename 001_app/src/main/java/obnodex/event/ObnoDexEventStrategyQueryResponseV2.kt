package obnodex.event

import app.obnodex.model.UserPCAssets as UserPcAssets

/**
 * 新版策略查询的结果
 */
data class ObnoDexEventStrategyQueryResponseV2(
    var userPCAssets: UserPcAssets? = null
)
