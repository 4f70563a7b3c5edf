package app.model

/**
 * The kind of a home module (the platform's number); _DEFAULT when not given.
 */
enum class ModuleType(val value: Int) {
    _DEFAULT(-1),
    ModuleType_LIST(0),
    ModuleType_BANNER(1),
    ModuleType_BIGCARD(2),
    ModuleType_TILE(3),
    ModuleType_TILE_SLIDE(4),
    ModuleType_RANK(5),
    ModuleType_COMMUNITY(6),
    ModuleType_ACTIVITY_LIST(7),
    ModuleType_ACTIVITY_BIG(8);

    companion object {
        fun fromValue(value: Int): ModuleType = entries.firstOrNull { it.value == value } ?: _DEFAULT
    }
}
