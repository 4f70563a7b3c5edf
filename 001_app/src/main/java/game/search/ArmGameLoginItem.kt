package game.search

/**
 * All three ids default to empty strings, so any can be omitted.
 */
data class ArmGameLoginItem(
    val qqAppId: String = "",
    val wxAppId: String = "",
    val qqCode: String = ""
) {
    // The cloud device's session asks for the ids as calls; the QQ login's scope is the QQ code.
    fun qqAppId() = qqAppId
    fun wxAppId() = wxAppId
    fun qqScope() = qqCode
}
