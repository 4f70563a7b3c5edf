package game.search

/** The word a search scene shows in the empty box, and where searching it goes. */
data class HotWord(
    val showText: String,
    val jumpUrl: String
)
