package app.home

/** How the game store orders a category's games: the hot ones or the new ones first. */
enum class FilterType {
    HOT,
    NEW
}
