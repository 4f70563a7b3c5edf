package game.search

/**
 * What a game card's action does: start a cloud game, open a mobile game, or nothing.
 */
enum class GameActionType {
    NONE,
    GAME_START,
    GAME_MOBILE
}
