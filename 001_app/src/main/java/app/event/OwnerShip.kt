package app.event

/**
 *
 * @param isGameOwner      是否游戏拥有者
 * @param inSubscribeMode  是否在游戏订阅态
 *
 */
data class OwnerShip(
    var inSubscribeMode: Int = 0,
    var isGameOwner: Int = 0
)
