/*
 * Keeps a title button's shown text, type and target as immutable strings.
 */
package game.search

data class TitleButton(
    val text: String,
    val type: String,
    val target: String
)
