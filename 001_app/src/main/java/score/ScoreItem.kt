/*
 * One icon-and-label rating option whose selection state can change in place.
 */
package score

data class ScoreItem (
    val imgResId: Int,
    val text: String,
    var isSelected: Boolean
)
