/*
 * Carries a game's trial and login-support flags and its purchase button text and URL.
 */
package app.style

data class GameExtInfo(
    val supportTrial: Boolean,
    val isSupportCanp: Boolean,
    val isSupportWx: Boolean,
    val isSupportWeGame: Boolean,
    val purchaseBtnText: String,
    val purchaseBtnUrl: String
) {
    /**
     * Prints under the label SKGameExtInfo, not the class name.
     */
    override fun toString(): String {
        return "SKGameExtInfo(supportTrial=$supportTrial, isSupportCanp=$isSupportCanp, isSupportWx=$isSupportWx, isSupportWeGame=$isSupportWeGame, purchaseBtnText=$purchaseBtnText, purchaseBtnUrl=$purchaseBtnUrl)"
    }
}
