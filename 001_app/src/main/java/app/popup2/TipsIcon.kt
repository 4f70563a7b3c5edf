/*
 * Pairs an icon id with its aspect-ratio string, each mirrored by a getter.
 */
package app.popup2

data class TipsIcon(
    val iconId: Int,
    val iconRatio: String//长宽比
) {
    val iconIdValue get() = iconId
    val iconRatioValue get() = iconRatio
}
