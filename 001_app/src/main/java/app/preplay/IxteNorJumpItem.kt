/*
 * Immutable jump entry holding an id, icon, name and target url.
 */
package app.preplay

data class IxteNorJumpItem(
    val id: String,
    val icon: String,
    val name: String,
    val url: String
)
