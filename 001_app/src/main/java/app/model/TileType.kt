package app.model

/**
 * What a tile module holds; _DEFAULT when not given.
 */
enum class TileType(val value: Int) {
    _DEFAULT(-1),
    ModuleContentType_GAME(0),
    ModuleContentType_ACTIVITY(1);

    companion object {
        fun fromInt(value: Int): TileType = entries.firstOrNull { it.value == value } ?: _DEFAULT
    }
}
