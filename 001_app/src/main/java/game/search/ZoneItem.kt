/*
 * Holds a zone's numeric id, zoneId and name, plus a mutable selected flag that starts false.
 */
package game.search

data class ZoneItem(
    val id: Int,
    val zoneId: String,
    val zoneName: String,
    var selected: Boolean = false,
) {
    override fun toString(): String {
        return "ZoneItem(id=$id, zoneId=$zoneId, zoneName=$zoneName, selected=$selected)"
    }
}
