/*
 * Mutable holder of three Int fields and a gameZoneId string; every field has a default, so it can
 * be built with no arguments.
 */
package app.event

data class GameCoin(
    var balance: Int = 0,
    var startCoinLack: Int = 0,
    var startCoinAgree: Int = 0,
    var gameZoneId: String = ""
)
