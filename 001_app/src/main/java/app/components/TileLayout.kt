package app.components

/**
 * How a game tile lays out its cover and texts: the free-play list's form or the usual one.
 */
enum class TileLayout {
    NORMAL,
    FREE_PLAY,
}
