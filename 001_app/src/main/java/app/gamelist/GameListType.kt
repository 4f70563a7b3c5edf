package app.gamelist

/** The free-play game lists: all of them, the new ones, the ones free for a limited time. */
enum class GameListType {
    FREE_PLAY_ALL,
    FREE_PLAY_NEWS,
    FREE_PLAY_LIMIT_FREE
}
