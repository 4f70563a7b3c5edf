/*
 * Pairs a row height with a count, which defaults to 1.
 */
package app.tips.secondary

data class SkeletonRow(
    val height: Float,
    val count: Int = 1,
)
