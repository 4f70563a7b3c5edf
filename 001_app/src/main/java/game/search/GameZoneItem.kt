package game.search

/**
 * Zones nest through leafItems, and selected counts in equality; skipping selected means leafItems
 * must be named.
 */
data class GameZoneItem(
    val id: Int,
    val zoneId: String,
    val zoneName: String,
    val status: Int,
    var selected: Boolean = false,
    val leafItems: List<GameZoneItem>
)
