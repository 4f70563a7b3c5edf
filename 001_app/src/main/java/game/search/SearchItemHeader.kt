/*
 * A header with a title, an optional description, and a first-header flag.
 */
package game.search

data class SearchItemHeader(
    val title: String,
    val desc: String = "",
    val firstHeader: Boolean = false
)
