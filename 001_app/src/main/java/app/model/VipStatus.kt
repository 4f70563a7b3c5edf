package app.model

/**
 * A member's VIP state; _DEFAULT when not given.
 */
enum class VipStatus(val value: Int) {
    _DEFAULT(-1);

    companion object {
        fun fromValue(value: Int): VipStatus = entries.firstOrNull { it.value == value } ?: _DEFAULT
    }
}
