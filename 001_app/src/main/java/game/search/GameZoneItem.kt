package game.search

/**
 * Zones nest through leafItems, and selected counts in equality; skipping isSelected means leafItems
 * must be named.
 */
data class GameZoneItem(
    val id: Int,
    val zoneId: String,
    val zoneName: String,
    val status: Int,
    var isSelected: Boolean = false,
    val leafItems: List<GameZoneItem>
)
