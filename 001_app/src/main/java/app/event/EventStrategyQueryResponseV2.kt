/*
 * Mutable holder whose var properties all have defaults, so a no-argument instance can be filled
 * later; interestsMap, gameCoin and scheduleInfo alone default to null.
 */
package app.event

data class EventStrategyQueryResponseV2(
    var currentServerTime: Long = 0,
    var svip: SVIP = SVIP(),
    var vip: VipStatus = VipStatus(),
    var timeInfo: TimeInfo = TimeInfo(),
    var permissionInfo: PermissionInfo = PermissionInfo(),
    var consumptionInfo: ConsumptionInfo = ConsumptionInfo(),
    var ownerShip: OwnerShip = OwnerShip(),
    var interestsMap: Map<String, InterestsItem>? = null,
    var gameCoin: GameCoin? = null,
    var scheduleInfo: ScheduleInfo? = null,
    var firstMessage: Boolean = false,
    var generateId: String = "",
)
