package game.search

/** A game's availability: playable, or under maintenance of the whole service or of the game. */
enum class GameStatus {
    NORMAL,
    SERVER_MAINTAIN,
    GAME_MAINTAIN
}
