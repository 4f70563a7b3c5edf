package app.model

/**
 * A member's VIP level and its number; _DEFAULT stands for a level that was not given.
 */
enum class VipLevel(val value: Int) {
    _DEFAULT(-1),
    NO_VIP(0),
    VIP_LEVEL_1(1),
    VIP_LEVEL_2(2),
    VIP_LEVEL_3(3),
    VIP_LEVEL_4(4),
    VIP_LEVEL_5(5),
    VIP_LEVEL_6(6);

    val level: Int
        get() = value

    companion object {
        fun fromValue(value: Int): VipLevel = entries.firstOrNull { it.value == value } ?: _DEFAULT

        fun fromLevel(level: Int): VipLevel = fromValue(level)
    }
}
