package app.model

/**
 * The kind of an item in a module; _DEFAULT when not given.
 */
enum class ItemType(val value: Int) {
    _DEFAULT(-1);

    companion object {
        fun fromValue(value: Int): ItemType = entries.firstOrNull { it.value == value } ?: _DEFAULT
    }
}
