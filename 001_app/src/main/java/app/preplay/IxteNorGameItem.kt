/*
 * Immutable record for one game entry; roleInfo defaults to null when none is supplied.
 */
package app.preplay

data class IxteNorGameItem(
    val groupId: String,
    val launchGameId: String,
    val name: String,
    val bg: String,
    val cover: String,
    val icon: String,
    val color: String,
    val roleInfo: IxteNorRoleInfo? = null
)
