package game.search

/**
 * All three ids default to empty strings, so any can be omitted.
 */
data class ArmGameLoginItem(
    val qqAppId: String = "",
    val wxAppId: String = "",
    val qqCode: String = ""
)
