/*
 * Data class whose only property defaults to empty, so default-constructed instances are equal.
 */
package game.search

data class SearchResultRecommendBlankItem(val reserve: String = "")
