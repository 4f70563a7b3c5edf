package app.model

/**
 * A game server's state; _DEFAULT when not given.
 */
enum class ServerStatus(val value: Int) {
    _DEFAULT(-1);

    companion object {
        fun fromValue(value: Int): ServerStatus = entries.firstOrNull { it.value == value } ?: _DEFAULT
    }
}
