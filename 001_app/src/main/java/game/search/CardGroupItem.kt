/*
 * A title paired with its list of CardItem2 entries.
 */
package game.search

data class CardGroupItem(
    val title: String,
    val subList: List<CardItem2>
)
