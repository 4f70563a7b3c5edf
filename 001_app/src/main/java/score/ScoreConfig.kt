/*
 * An immutable rating request, the type stored in GameTestConfig.needScore.
 */
package score

data class ScoreConfig(
    val type: Int,
    val gameId:String,
    val taskAndGroup: String,
    val value: String,
    val isShowNotShowAgain: Boolean
)
